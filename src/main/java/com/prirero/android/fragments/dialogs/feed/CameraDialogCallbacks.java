/*
 * Callbacks that receive a camera dialog's result, either an image URI or a video URI together
 * with a bitmap; the interface extends Serializable.
 */
package com.prirero.android.fragments.dialogs.feed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.Serializable;

public interface CameraDialogCallbacks extends Serializable {
    void onImageAvailable(Uri imageUri);

    void onVideoAvailable(Uri videoUri, Bitmap picture);
}
