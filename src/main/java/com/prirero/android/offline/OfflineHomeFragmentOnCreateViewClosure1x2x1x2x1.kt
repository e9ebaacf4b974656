package com.prirero.android.offline

import common.ColorValues
import common.ScreenBars
import common.Strings
import common.UiComposer

/**
 * Title bar content of the offline home screen.
 */
internal class OfflineHomeFragmentOnCreateViewClosure1x2x1x2x1(
    private val strings: Strings,
    private val appColor: Long,
    private val appTextColor: Long
) : (UiComposer, Int) -> Unit {

    override fun invoke(composer: UiComposer, changed: Int) {
        // Skips only when the changed bits show no parameter changed and the composer allows
        // skipping; otherwise the title bar is drawn again.
        if ((changed and 0xb) == 2 && composer.isSkipping()) {
            composer.skipGroup()
        } else {
            // The title key is translated, and that result is passed through translate a second
            // time.
            ScreenBars.TitleBar(
                strings.translate(strings.translate("offline.home.screen_title")),
                ColorValues.fromLong(appColor),
                ColorValues.fromLong(appTextColor),
                null, 0.0f, null, composer, 3072, 48
            )
        }
    }
}
