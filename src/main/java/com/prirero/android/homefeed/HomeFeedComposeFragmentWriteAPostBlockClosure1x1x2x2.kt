package com.prirero.android.homefeed

import androidx.compose.runtime.Composable
import androidx.fragment.app.strictmode.FragmentStrictMode
import shared.LabelText
import shared.TextColor

internal class HomeFeedComposeFragmentWriteAPostBlockClosure1x1x2x2(
    private val fragment: HomeFeedComposeFragment
) : @Composable FragmentStrictMode.LabelContentScope.() -> Unit {

    @Composable
    override fun invoke(p1: FragmentStrictMode.LabelContentScope) {
        LabelText(
            text = fragment.trHelper.text("feed.post"),
            color = TextColor(fragment.themeHelper.navbarText().toULong() shl 32)
        )
    }
}
