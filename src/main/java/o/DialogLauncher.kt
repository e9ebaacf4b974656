/*
 * Creates an error dialog fragment, stores the code, key, title and button text as its arguments
 * and shows it. The fragment reads them back when it builds its dialog. launch and showError do
 * the same thing.
 */
package o

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows an error dialog: the translation of an i18n key followed by its error code, with an
 * optional title and dismiss button text (the translated "general.dismiss" when null).
 */
object DialogLauncher {
    private const val TAG = "DialogLauncher"
    /**
     * launch writes these keys and onCreateDialog reads them, so both sides have to use the same
     * strings.
     */
    private const val ARG_CODE = "error_code"
    private const val ARG_KEY = "i18n_key"
    private const val ARG_TITLE = "title"
    private const val ARG_BUTTON = "button"

    @JvmStatic
    fun launch(fragmentManager: FragmentManager, errorCode: Int, i18nKey: String, title: String?, buttonText: String?) {
        val dialog = ErrorDialogFragment()
        // The values are kept as fragment arguments, so a fragment that is recreated builds the
        // same dialog again.
        dialog.arguments = bundleOf(ARG_CODE to errorCode, ARG_KEY to i18nKey, ARG_TITLE to title, ARG_BUTTON to buttonText)
        dialog.show(fragmentManager, TAG)
    }

    @JvmStatic
    fun showError(fragmentManager: FragmentManager, errorCode: Int, i18nKey: String, title: String?, buttonText: String?) {
        launch(fragmentManager, errorCode, i18nKey, title, buttonText)
    }

    /**
     * A static nested class with a no-argument constructor, which FragmentManager can recreate on
     * its own.
     */
    class ErrorDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = requireArguments()
            // A missing key translates the empty string, and a missing code reads as 0. Code 404
            // gives the translated text followed by " (404)".
            val message = Localizer.translate(args.getString(ARG_KEY).orEmpty()) + " (" + args.getInt(ARG_CODE) + ")"
            return MaterialAlertDialogBuilder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(message)
                .setPositiveButton(args.getString(ARG_BUTTON) ?: Localizer.translate("general.dismiss"), null)
                .create()
        }
    }
}
