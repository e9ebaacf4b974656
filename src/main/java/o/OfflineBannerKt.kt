/*
 * Draws the connection banner from two app-wide sources: the AppState connection-state flow and
 * the SyncState syncing LiveData, turned into a flow. The connection state is reduced to one
 * online flag. That flag sets the colour, picks the localized header key and decides whether the
 * refresh icon appears. The click handler branches on the same flag, so the tap action matches the
 * look from the latest recomposition.
 */
@file:JvmName("OfflineBannerKt")

package o

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.asFlow
import com.vattenfall.prirero.R
import kotlinx.coroutines.launch

/**
 * A 28 dp strip, green while online and grey while offline, with the header text and, while
 * offline, a refresh icon that turns while a sync runs. Tapping it while online starts the app over
 * on the coordinator's scope; tapping while offline checks the connection again.
 */
@Composable
fun OfflineBanner() {
    val instance = AppState.getInstance()
    val connectivity = instance.getConnectionStates().collectAsState()
    // derivedStateOf makes readers recompose only when the online result flips, not on every
    // change between other connection states.
    val isOnline by remember(connectivity) { derivedStateOf { connectivity.value == ConnectionState.Connected } }
    // remember keeps one flow across recompositions instead of calling asFlow again each time. The
    // value reads false until the LiveData delivers one.
    val sync = remember { SyncState.syncing.asFlow() }.collectAsState(false)
    Row(
        modifier = Modifier
            .height(28.dp)
            .background(if (isOnline) Color(0xFF2DD268) else Color(0xFF4B4C4E), RectangleShape)
            .fillMaxWidth()
            .clickable {
                if (isOnline) {
                    val coordinator = OfflineCoordinator.getInstance()
                    // The coroutine runs on the coordinator's scope rather than the composition,
                    // so leaving the screen does not cancel it.
                    coordinator.scope.launch(block = InvokeAllClosure2(coordinator, true))
                } else {
                    instance.checkConnection()
                }
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = Localizer.translate(if (isOnline) "offline.header.online" else "offline.header.offline"),
            modifier = Modifier.padding(start = 0.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
            color = LocalContentColor.current,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The icon turns a full circle each second only while a sync runs.
        val transition = rememberInfiniteTransition()
        // With no sync the animation runs from 0 to 0, so the transition keeps repeating while the
        // icon holds still.
        val targetRotation = if (sync.value) 360f else 0f
        val rotation by transition.animateFloat(0f, targetRotation, infiniteRepeatable(tween(1000, easing = LinearEasing)))
        // The rotation is set up whether or not the icon is drawn, so it keeps running while the
        // banner shows online.
        if (!isOnline) {
            Icon(
                painter = painterResource(R.drawable.ic_offline_refresh),
                contentDescription = null,
                modifier = Modifier.rotate(rotation),
                tint = LocalContentColor.current,
            )
        }
    }
}
