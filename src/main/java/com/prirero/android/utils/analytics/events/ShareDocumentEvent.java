/*
 * Share analytics event that builds a ShareDocumentProperty from the document's document_id
 * analytic param. A null document logs a warning, and null params leave the id unset. In both
 * cases the property is still attached.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.models.navdoc.DocumentNavDoc;

import o.Logger;
import common.ShareDocumentProperty;

public class ShareDocumentEvent extends Event{

    private static final String SHARE_DOCUMENT_EVENT = "share_document_evt";

    public ShareDocumentEvent(DocumentNavDoc navDocument){
        super(SHARE_DOCUMENT_EVENT);
        initProperty(navDocument);
    }

    private void initProperty(DocumentNavDoc navDocument){
        ShareDocumentProperty p = new ShareDocumentProperty();

        if(navDocument != null){
            if(navDocument.getAnalyticParams() != null){
                // Cast to String; an absent key leaves the id null.
                p.setDocumentId((String) navDocument.getAnalyticParams().get("document_id"));
            }
        } else {
            Logger.warn("navDocument is NULL");
        }

        super.setProperty(p);
    }
}
