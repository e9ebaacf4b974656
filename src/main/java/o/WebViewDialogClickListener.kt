/*
 * Dialog click listener that calls AppSettings.open for the activity, whichever button was
 * pressed.
 */
package o

import android.content.DialogInterface
import com.prirero.android.PrireRoActivity

class WebViewDialogClickListener(private val activity: PrireRoActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AppSettings.open(activity)
    }
}
