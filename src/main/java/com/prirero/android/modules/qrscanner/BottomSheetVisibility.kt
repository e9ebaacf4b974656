/*
 * Names the three states a bottom sheet can be shown in.
 */
package com.prirero.android.modules.qrscanner

enum class BottomSheetVisibility {
    HIDDEN, COLLAPSED, EXPANDED,
}
