/*
 * Click action for a profile row that behaves like ExecuteTargetsAction: it sends one in-process
 * broadcast per entry of the row's target list, with the entry in the "target" extra.
 */
package com.prirero.android.spotmanmenu

import android.content.Context
import android.content.Intent
import com.prirero.android.spotmanmenu.rows.Row
import androidx.localbroadcastmanager.content.LocalBroadcastManager as AppConfig

internal class ProfileExecuteTargetsAction(
    private val row: Row,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        // Nothing is sent when target is null.
        row.target?.forEach { action ->
            val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").apply {
                putExtra("target", action)
            }
            AppConfig.getInstance(context).sendBroadcast(intent)
        }
    }
}
