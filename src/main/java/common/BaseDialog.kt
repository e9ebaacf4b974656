package common

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * The plain dialog the app's own full dialogs (AccountsDialog) build on.
 */
open class BaseDialog(context: Context) : AppCompatDialog(context)
