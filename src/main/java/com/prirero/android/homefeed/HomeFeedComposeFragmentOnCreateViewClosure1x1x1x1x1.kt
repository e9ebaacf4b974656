package com.prirero.android.homefeed

import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.actions.NavigationBarAction
import kotlin.jvm.internal.Intrinsics
import o.ColorKt
import o.ColumnMeasurePolicyHolder
import o.Composer
import ui.FabButton
import ui.IconCache

internal class HomeFeedComposeFragmentOnCreateViewClosure1x1x1x1x1(
    private var navigationAction: NavigationBarAction?,
    private var fragment: HomeFeedComposeFragment
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // Skips the whole group only when no parameter changed and the composer allows skipping.
        if ((flags and 11) != 2 || !composer.isSkipping()) {
            // composition trace marker
            val tracer = ColumnMeasurePolicyHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.HomeFeedComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:114)",
                    "")
            }
            // With no navigation action the button is not drawn at all.
            navigationAction?.let { action ->
                val onClick = FabClickLambda(fragment, action)
                val themeHelper: ThemeHelper = fragment.themeHelper
                // Fab background follows the theme's navigation_bar background_color, with -1 used
                // when parsing fails.
                @Suppress("UNCHECKED_CAST")
                FabButton.render(onClick,
                    null,
                    null,
                    null,
                    ColorKt.toColor(themeHelper.parseColor(themeHelper.themeJson().default
                        .path("navigation_bar")
                        .path("background_color").asText(),
                        -0x1).toLong() shl 32),
                    0L,
                    null,
                    IconCache.rememberLambda(composer,
                        -1138175359,
                        FabContentLambda(fragment)) as Function2<Composer, Int, Unit>,
                    composer,
                    12582912,
                    110)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
