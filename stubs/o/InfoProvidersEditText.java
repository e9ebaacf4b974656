// Stand-in for the PSPDFKit SDK's labelled text field (the SDK is not served here); holds only what the app's code calls.
package o;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A text field that shows its label as the hint while it is empty, and tells its listener when its text changes. */
public class InfoProvidersEditText extends AppCompatEditText {
    public interface Listener {
        void notifyChanged();
    }

    boolean showHint = true;
    Listener listener;
    private final String label;

    public InfoProvidersEditText(Context context, String label) {
        super(context);
        this.label = label;
        watch();
    }

    public InfoProvidersEditText(Context context, AttributeSet attrs, String label) {
        super(context, attrs);
        this.label = label;
        watch();
    }

    public InfoProvidersEditText(Context context, AttributeSet attrs, int defStyleAttr, String label) {
        super(context, attrs, defStyleAttr);
        this.label = label;
        watch();
    }

    private void watch() {
        setHint(label);
        addTextChangedListener(new InfoProvidersTextWatcher(this));
        addTextChangedListener(new InfoProvidersChangeWatcher(this));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The edited text: the label stays the hint only while there is no text. */
    static void access$5100(InfoProvidersEditText editText, Editable text) {
        editText.showHint = text.length() == 0;
    }

    /** Shows the label as the hint. */
    static void access$5400(InfoProvidersEditText editText) {
        editText.setHint(editText.label);
    }
}
