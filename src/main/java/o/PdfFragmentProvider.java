/*
 * Gives access to a PdfFragment and can also exit its active mode.
 */
package o;

import com.pspdfkit.ui.PdfFragment;

public interface PdfFragmentProvider extends ActiveModeExitable {
    PdfFragment getFragment();
}
