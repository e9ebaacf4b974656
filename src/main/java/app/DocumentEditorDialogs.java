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

import com.pspdfkit.internal.ye;

public final class DocumentEditorDialogs {
    public MessageDialog currentDialog;

    public final void showProgress(Context context, int i) {
        View view = (ViewGroup) LayoutInflater.from(context).inflate(com.pspdfkit.R.layout.pspdf__document_editor_alert_dialog, new LinearLayout(context), false);
        ImageView imageView = (ImageView) view.findViewById(com.pspdfkit.R.id.pspdf__alert_dialog_img);
        ((TextView) view.findViewById(com.pspdfkit.R.id.pspdf__alert_dialog_label)).setText(i);
        ProgressDrawable progressDrawable = new ProgressDrawable(context, imageView);
        ProgressDrawable.Ring ring = progressDrawable.ring;
        ring.backgroundColor = -1;
        progressDrawable.setAlpha(255);
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true);
        progressDrawable.ring.colors = new int[]{typedValue.data};
        progressDrawable.ring.colorIndex = 0;
        progressDrawable.ring.colorIndex = 0;
        imageView.setImageDrawable(progressDrawable);
        progressDrawable.start();
        MessageDialog create = new MessageDialog.Builder(context).setView(view).setCancelable(false).create();
        create.show();
        this.currentDialog = create;
    }

    public final void showMessage(Context context, int i) {
        Dialog dialog = this.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            this.currentDialog.dismiss();
        }
        MessageDialog create = new MessageDialog.Builder(context).setMessage(i).setPositiveButton(ye.a(context, com.pspdfkit.R.string.pspdf__ok, null), (dialogInterface, which) -> dialogInterface.dismiss()).setCancelable(true).create();
        create.show();
        this.currentDialog = create;
    }
}
