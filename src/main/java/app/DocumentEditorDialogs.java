/*
 * Shows one dialog at a time while editing documents: either a non-cancelable spinner with a
 * label, or a dismissible message with an OK button. The last dialog shown is kept in
 * currentDialog. showMessage dismisses that dialog first if it is still on screen, so calling
 * showProgress and then showMessage replaces the spinner with the message.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.pspdfkit.internal.ye;

public final class DocumentEditorDialogs {
    /**
     * Last dialog created by either method; null until the first call.
     */
    public AlertDialog currentDialog;

    public final void showProgress(Context context, int i) {
        // A temporary LinearLayout parent lets the layout's root parameters resolve, while
        // attachToRoot false keeps the view detached so the dialog can own it.
        View view = (ViewGroup) LayoutInflater.from(context).inflate(com.pspdfkit.R.layout.pspdf__document_editor_alert_dialog, new LinearLayout(context), false);
        ImageView imageView = (ImageView) view.findViewById(com.pspdfkit.R.id.pspdf__alert_dialog_img);
        ((TextView) view.findViewById(com.pspdfkit.R.id.pspdf__alert_dialog_label)).setText(i);
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setBackgroundColor(-1);
        progressDrawable.setAlpha(255);
        TypedValue typedValue = new TypedValue();
        // Following references puts the theme's final primary colour into typedValue.data for the
        // spinner.
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true);
        progressDrawable.setColorSchemeColors(typedValue.data);
        imageView.setImageDrawable(progressDrawable);
        progressDrawable.start();
        // Not cancelable, so back presses and outside taps cannot close it; it stays until
        // dismissed through currentDialog.
        AlertDialog create = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        create.show();
        this.currentDialog = create;
    }

    public final void showMessage(Context context, int i) {
        Dialog dialog = this.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            this.currentDialog.dismiss();
        }
        AlertDialog create = new AlertDialog.Builder(context).setMessage(i).setPositiveButton(ye.a(context, com.pspdfkit.R.string.pspdf__ok, null), (dialogInterface, which) -> dialogInterface.dismiss()).setCancelable(true).create();
        create.show();
        this.currentDialog = create;
    }
}
