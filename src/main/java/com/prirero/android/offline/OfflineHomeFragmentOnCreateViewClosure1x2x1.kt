/*
 * Builds the offline home screen in Compose from an OfflineHomeState: OfflineHomeScreen lays out a
 * Scaffold whose column stacks the banner, the notice card and a lazy list of menu rows. The
 * banner loads its image through Coil inside produceState and sizes itself from the loaded bitmap
 * and the screen width. The notice's button calls refresh on the fragment's view model, and the
 * state's isRefreshing flag spins its icon. Each row turns a click into local broadcasts or a tab
 * switch, and back presses go to a handler built from the fragment.
 */
package com.prirero.android.offline

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import coil.Coil
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.size.Scale
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.vattenfall.prirero.R
import common.TabNavigation
import o.Localizer
import o.OfflineHomeState
import kotlin.math.max
import kotlin.math.min

/**
 * Root content of the offline home screen: the title bar, the event's offline banner, the offline notice
 * with its retry button and the menu rows that work offline. Back finishes the activity.
 */
@Composable
internal fun OfflineHomeScreen(
    fragment: OfflineHomeFragment,
    isDarkAppearance: Boolean,
    strings: Localizer,
    barColor: Color,
    barTextColor: Color,
    uiState: OfflineHomeState,
    buttonColor: Color,
    buttonContentColor: Color,
    contentView: View
) {
    BackHandler(onBack = OfflineHomeFragmentOnCreateViewClosure1x2x1x1(fragment))
    MaterialTheme {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(strings.translate(strings.translate("offline.home.screen_title")), color = barTextColor) },
                    backgroundColor = barColor
                )
            },
            backgroundColor = if (isDarkAppearance) Color(0xFF18191A) else Color(0xFFF2F2F2)
        ) { _ ->
            Column {
                OfflineBanner(uiState.imageUrl)
                OfflineNotice(fragment, isDarkAppearance, strings, buttonColor, buttonContentColor, uiState)
                LazyColumn(modifier = Modifier.padding(top = 12.dp)) {
                    // Only the row whose index equals lastIndex gets isLast true, so every row but
                    // the final one draws a divider; an empty list renders nothing.
                    itemsIndexed(uiState.rows) { index, row ->
                        OfflineRow(row, index == uiState.rows.lastIndex, contentView)
                    }
                }
            }
        }
    }
}

/**
 * The banner, loaded without disk caching; while it loads its height is 45, a failed load takes no space.
 */
@Composable
private fun OfflineBanner(imageUrl: String?) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The state starts as null, meaning still loading, and the producer restarts whenever imageUrl
    // changes; it sets the value once, to success or failure, when the request returns.
    val image by produceState<Result<ImageBitmap>?>(null, imageUrl) {
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .diskCachePolicy(CachePolicy.DISABLED)
            .memoryCachePolicy(CachePolicy.READ_ONLY)
            .scale(Scale.FIT)
            .build()
        val result = Coil.imageLoader(context).execute(request)
        // Only a BitmapDrawable yields a bitmap; any other drawable, even from a successful
        // request, is turned into a failure below.
        val bitmap = (result.drawable as? BitmapDrawable)?.bitmap
        value = if (result is ErrorResult || bitmap == null) {
            Result.failure(result.let { (it as? ErrorResult)?.throwable ?: IllegalStateException("no bitmap") })
        } else {
            Result.success(bitmap.asImageBitmap())
        }
    }
    // Three cases follow: loading (null state) keeps the height at exactly 45 dp, failure
    // collapses it to 0 dp, and success uses the computed maximum with 45 dp as the minimum.
    val loaded = image?.getOrNull()
    val failed = image?.isFailure == true
    // Scaled height, capped at a fraction of the available size and never below 45.
    val maxHeight = loaded?.let {
        val available = screenWidthDp.toFloat()
        // Example: a 1000 by 500 bitmap on a 400 dp wide screen gives 500/1000*400 = 200, capped
        // at 400/2.15 ≈ 186.05, which is above 45, so the result is about 186.05 and truncates to
        // 186 dp below.
        max(45.0f, min(it.height.toFloat() / it.width * available, available / 2.15f))
    }
    val minImageHeight = if (failed) 0.dp else 45.dp
    val maxImageHeight = if (failed) 0.dp else (maxHeight?.toInt() ?: 45).dp
    // The empty Row keeps the banner's space reserved while loading, so the content below does not
    // jump when the image arrives.
    if (loaded != null) {
        Image(
            bitmap = loaded,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().heightIn(minImageHeight, maxImageHeight),
            contentScale = ContentScale.Crop
        )
    } else {
        Row(modifier = Modifier.fillMaxWidth().heightIn(minImageHeight, maxImageHeight)) {}
    }
}

/**
 * The card telling the user the app is offline, with a retry button that checks the connection again.
 */
@Composable
private fun OfflineNotice(
    fragment: OfflineHomeFragment,
    isDarkAppearance: Boolean,
    strings: Localizer,
    buttonColor: Color,
    buttonContentColor: Color,
    uiState: OfflineHomeState
) {
    val cardBackground = if (isDarkAppearance) Color(0xFF252627) else Color.White
    Column(
        modifier = Modifier
            .padding(top = 12.dp)
            .background(cardBackground)
            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier.padding(bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_offline),
                contentDescription = null,
                modifier = Modifier.padding(end = 12.dp).size(36.dp),
                tint = if (isDarkAppearance) Color(0xFFE4E6EB) else Color(0xFFC0C0C1)
            )
            Text(
                text = strings.translate("offline.notification.title"),
                color = if (isDarkAppearance) Color(0xFFE4E6EB) else Color(0xFF1A1A1A),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Text(
            text = strings.translate("offline.home.message"),
            modifier = Modifier.padding(bottom = 12.dp),
            color = if (isDarkAppearance) Color(0xFFB0B3B8) else Color(0xFF4E4E4E),
            fontSize = 14.sp
        )
        // The content colour is used for both the enabled and the disabled content.
        Button(
            onClick = fragment.viewModel::refresh,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = buttonColor,
                contentColor = buttonContentColor,
                disabledBackgroundColor = Color.Unspecified,
                disabledContentColor = buttonContentColor
            )
        ) {
            Text(
                text = strings.translate("offline.notification.refresh"),
                modifier = Modifier.padding(end = 8.dp),
                color = buttonContentColor
            )
            // A full linear turn each second while refreshing, no turn otherwise.
            val transition = rememberInfiniteTransition()
            // When isRefreshing is false, the start and target are both 0, so the icon stays
            // still; when it turns true, the target changes to 360 and the remembered transition
            // starts turning the icon.
            val rotation by transition.animateFloat(
                initialValue = 0.0f,
                targetValue = if (uiState.isRefreshing) 360.0f else 0.0f,
                animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Restart)
            )
            Icon(
                painter = painterResource(R.drawable.ic_offline_refresh),
                contentDescription = null,
                modifier = Modifier.rotate(rotation),
                tint = buttonContentColor
            )
        }
    }
}

/**
 * One menu row: an item row sends each of its targets as its own EXECUTE_PRIRERO_FUNCTION broadcast, a tab row
 * opens the tab of its title; other row types render nothing.
 */
@Composable
private fun OfflineRow(row: Row, isLast: Boolean, contentView: View) {
    when (row) {
        is ItemRow -> OfflineRowItem(row.title, isLast) {
            // A null target list sends nothing, and so does an empty one; each target gets its own
            // intent, so the receiver sees one broadcast per target.
            row.target?.forEach { target ->
                val intent = Intent(AppScriptsExecutor.EXECUTE_PRIRERO_FUNCTION)
                intent.putExtra("target", target)
                // LocalBroadcastManager delivers only within this process, to receivers registered
                // with the instance for the view context's application.
                LocalBroadcastManager.getInstance(contentView.context).sendBroadcast(intent)
            }
        }
        is TabBarItemRow -> OfflineRowItem(row.title, isLast) {
            TabNavigation.navigator().openTab(row.title)
        }
        else -> Unit
    }
}

/**
 * Shared look for both clickable row kinds: padded title text with an optional divider under it.
 */
@Composable
private fun OfflineRowItem(title: String, isLast: Boolean, onClick: () -> Unit) {
    // The clickable modifier covers the full width of the column, including the divider, so the
    // whole row responds to taps.
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Text(text = title, modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp), fontSize = 16.sp)
        if (!isLast) {
            Divider()
        }
    }
}
