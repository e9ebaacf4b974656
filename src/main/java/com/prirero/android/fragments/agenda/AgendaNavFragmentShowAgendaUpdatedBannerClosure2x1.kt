/*
 * Composable body of the agenda-updated banner: a remembered visibility flag starts true, a
 * launched effect clears it after a delay, and AnimatedVisibility plays the exit animation when
 * the flag flips.
 */
package com.prirero.android.fragments.agenda

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

internal class AgendaNavFragmentShowAgendaUpdatedBannerClosure2x1(
    private val id: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The state is keyed on the update id, so every new update shows the banner again
        // and hides it after five seconds.
        val show = remember(id) { mutableStateOf(true) }
        // A new id cancels the previous effect's pending delay, so an old timer cannot hide the
        // banner for a newer update.
        LaunchedEffect(id) {
            delay(5.seconds)
            show.value = false
        }
        AnimatedVisibility(
            visible = show.value,
            exit = fadeOut() + shrinkVertically() + slideOutVertically(),
        ) {
            Button(
                onClick = {},
                modifier = Modifier.padding(16.dp),
                content = `ComposableSingletons$AgendaNavFragmentKt`.lambda_1,
            )
        }
    }
}
