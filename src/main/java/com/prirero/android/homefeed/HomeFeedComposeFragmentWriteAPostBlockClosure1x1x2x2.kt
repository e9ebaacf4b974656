package com.prirero.android.homefeed

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Label of the write-a-post button, in the navigation bar's title colour. */
@Composable
internal fun HomeFeedComposeFragmentWriteAPostBlockClosure1x1x2x2(fragment: HomeFeedComposeFragment) {
    Text(
        text = fragment.trHelper.translate("feed.post"),
        color = Color(fragment.themeHelper.navigationBarTitleColor())
    )
}
