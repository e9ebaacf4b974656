package com.prirero.android.ui.views.agenda

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Page indicator of the sessions pager (fragment_sessions_nav); its binding is the only caller. */
class TitlePageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
