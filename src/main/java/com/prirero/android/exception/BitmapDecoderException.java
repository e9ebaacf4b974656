/*
 * Checked exception whose message names the URL from which bitmap data could not be decoded.
 */
package com.prirero.android.exception;

public class BitmapDecoderException extends Exception {

    private static final long serialVersionUID = -7057916622901142376L;

    public BitmapDecoderException(String url) {
        super("The Bitmap data could not be decoded from " + url);
    }
}
