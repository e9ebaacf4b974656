/*
 * Holds a scanner screen's settings, bound by Jackson from JSON keys: the QR text, an embedded QR
 * image, scripts to run on scan and on dismiss, content to expand at start, and whether the QR
 * code comes first. After deserialization these values are only read through getters.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.HashMap;

public class ScannerNavDoc extends NavDoc {

    /**
     * Bound from the "actions" object; either script is null when its key is absent.
     */
    public class Actions implements Serializable {
        private static final long serialVersionUID = 6845667321743707033L;
        @JsonProperty("scan")
        private AppScriptInfo scan;

        @JsonProperty("on_dismiss")
        private AppScriptInfo dismiss;

        public AppScriptInfo getScan() {
            return scan;
        }

        public AppScriptInfo getDismiss() {
            return dismiss;
        }
    }

    private static final long serialVersionUID = 499524139350696891L;

    @JsonProperty("qr")
    private String qr;

    @JsonProperty("qr_image_embed")
    private String qrImageUrl;

    @JsonProperty("actions")
    private Actions actions;

    @JsonProperty("start_expanded")
    private HashMap<String, Object> initialContentToExpand;

    /**
     * Stays true when the JSON omits the key.
     */
    @JsonProperty("is_qr_code_first")
    private boolean isQrCodeFirst = true;

    public String getQr() {
        return qr;
    }

    public String getQrImageUrl() {
        return qrImageUrl;
    }

    public Actions getActions() {
        return actions;
    }

    public boolean isQrCodeFirst() {
        return isQrCodeFirst;
    }

    public HashMap<String, Object> getInitialContentToExpand() {
        return initialContentToExpand;
    }

    @Override
    public String toString() {
        // Leaves out initialContentToExpand.
        return "ScannerNavDoc{" +
                "qr='" + qr + '\'' +
                ", qrImageUrl='" + qrImageUrl + '\'' +
                ", actions=" + actions +
                ", is_qr_code_first='" + isQrCodeFirst + '\'' +
                '}';
    }
}
