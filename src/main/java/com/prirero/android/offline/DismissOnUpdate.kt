/*
 * Dismisses the given dialog; each filtered dismiss update calls it.
 */
package com.prirero.android.offline

import o.OfflineUpdate

internal suspend fun dismissOnUpdate(dialog: OfflineDialog, value: OfflineUpdate) = dialog.dismiss()
