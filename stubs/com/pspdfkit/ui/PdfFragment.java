// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.ui;

import androidx.fragment.app.Fragment;

/** The fragment that shows a document; the app's code only names its type. */
public class PdfFragment extends Fragment {
}
