// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.pspdfkit.document.PdfDocument;

import java.io.IOException;

/** Shows one page of an open document at a time. */
public class PdfFragment extends Fragment {
    private PdfDocument document;
    private int pageIndex;
    private ImageView pageView;

    public static PdfFragment newInstance(PdfDocument document) {
        PdfFragment fragment = new PdfFragment();
        fragment.document = document;
        return fragment;
    }

    public PdfDocument getDocument() {
        return document;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= document.getPageCount()) {
            throw new IllegalArgumentException("Page " + pageIndex + " is not in the document.");
        }
        this.pageIndex = pageIndex;
        showPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = new ImageView(inflater.getContext());
        return pageView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        showPage();
    }

    private void showPage() {
        if (pageView == null || document == null || document.getPageCount() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(612, 792, Bitmap.Config.ARGB_8888);
        try {
            document.renderPage(pageIndex, bitmap);
        } catch (IOException | RuntimeException | LinkageError e) {
            // The host has no PDF engine: the page stays blank.
        }
        pageView.setImageBitmap(bitmap);
    }
}
