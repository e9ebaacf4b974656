// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.ui.dialog;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/** What the sharing dialog shows: its title and button, the document's pages and name, and whether it saves. */
public final class DocumentSharingDialogConfiguration implements Parcelable {
    public final String dialogTitle;
    public final String positiveButtonText;
    public final int currentPage;
    public final int documentPages;
    public final String initialDocumentName;
    public final boolean initialPagesSpinnerAllSelected;
    public final boolean savingFlow;

    private DocumentSharingDialogConfiguration(String dialogTitle, String positiveButtonText, int currentPage,
            int documentPages, String initialDocumentName, boolean initialPagesSpinnerAllSelected, boolean savingFlow) {
        this.dialogTitle = dialogTitle;
        this.positiveButtonText = positiveButtonText;
        this.currentPage = currentPage;
        this.documentPages = documentPages;
        this.initialDocumentName = initialDocumentName;
        this.initialPagesSpinnerAllSelected = initialPagesSpinnerAllSelected;
        this.savingFlow = savingFlow;
    }

    public static DocumentSharingDialogConfiguration create(String dialogTitle, String positiveButtonText, int currentPage,
            int documentPages, String initialDocumentName, boolean initialPagesSpinnerAllSelected, boolean savingFlow) {
        return new DocumentSharingDialogConfiguration(dialogTitle, positiveButtonText, currentPage, documentPages,
                initialDocumentName, initialPagesSpinnerAllSelected, savingFlow);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(dialogTitle);
        out.writeString(positiveButtonText);
        out.writeInt(currentPage);
        out.writeInt(documentPages);
        out.writeString(initialDocumentName);
        out.writeInt(initialPagesSpinnerAllSelected ? 1 : 0);
        out.writeInt(savingFlow ? 1 : 0);
    }

    public static final Creator<DocumentSharingDialogConfiguration> CREATOR = new Creator<DocumentSharingDialogConfiguration>() {
        @Override
        public DocumentSharingDialogConfiguration createFromParcel(Parcel in) {
            return create(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readString(),
                    in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public DocumentSharingDialogConfiguration[] newArray(int size) {
            return new DocumentSharingDialogConfiguration[size];
        }
    };

    /** The defaults of a sharing dialog for a one-page document: share the current page. */
    public static final class Builder {
        public String dialogTitle = "Share";
        public String positiveButtonText = "Share";
        public int currentPage = 0;
        public int documentPages = 1;
        public String initialDocumentName = "";
        public boolean initialPagesSpinnerAllSelected = false;
        public boolean savingFlow = false;

        public Builder(Context context) {
        }
    }
}
