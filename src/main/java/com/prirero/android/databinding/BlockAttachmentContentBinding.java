/*
 * Binds the attachment layout's root RelativeLayout and nine required children: a remove button,
 * camera, gallery and preview images, a preview container, a PlayerOverlayView, and three
 * RelativeLayouts. inflate creates the layout and optionally adds it to a parent, then hands the
 * view to bind. bind looks each child up by id and either returns a holder with all of them or
 * throws naming the first id it could not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vattenfall.prirero.R;

import o.PlayerOverlayView;
import androidx.viewbinding.ViewBindings;

public final class BlockAttachmentContentBinding {
    public final Button btnRemove;
    public final ImageView ivCamera;
    public final ImageView ivGallery;
    public final ImageView ivImage;
    public final LinearLayout llPreview;
    /**
     * Root of the inflated layout, returned by both getters.
     */
    private final RelativeLayout rootView;
    public final PlayerOverlayView pvVideo;
    public final RelativeLayout rlCamera;
    public final RelativeLayout rlGallery;
    public final RelativeLayout rlPicker;

    public final View getRoot() {
        return this.getRootLayout();
    }

    public final RelativeLayout getRootLayout() {
        return this.rootView;
    }

    private BlockAttachmentContentBinding(RelativeLayout rootView, Button btnRemove, ImageView ivCamera, ImageView ivGallery, ImageView ivImage, LinearLayout llPreview, PlayerOverlayView pvVideo, RelativeLayout rlCamera, RelativeLayout rlGallery, RelativeLayout rlPicker) {
        this.rootView = rootView;
        this.btnRemove = btnRemove;
        this.ivCamera = ivCamera;
        this.ivGallery = ivGallery;
        this.ivImage = ivImage;
        this.llPreview = llPreview;
        this.pvVideo = pvVideo;
        this.rlCamera = rlCamera;
        this.rlGallery = rlGallery;
        this.rlPicker = rlPicker;
    }

    public static BlockAttachmentContentBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return BlockAttachmentContentBinding.inflate(inflater, null, false);
    }

    public static BlockAttachmentContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view itself, so bind receives the
        // layout root rather than the parent.
        View view = inflater.inflate(2131623973, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return BlockAttachmentContentBinding.bind(view);
    }

    public static BlockAttachmentContentBinding bind(View view) {
        // Holds the id of the first required child view that is missing.
        int id;
        // Each lookup sets id before its null test, so on a break id names the missing view;
        // lookups run in field order and stop at the first null.
        missingId: {
            id = R.id.btnRemove;
            Button btnRemove = (Button) ViewBindings.findChildViewById(view, id);
            if (btnRemove == null) {
                break missingId;
            }

            id = R.id.ivCamera;
            ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivCamera == null) {
                break missingId;
            }

            id = R.id.ivGallery;
            ImageView ivGallery = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivGallery == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.llPreview;
            LinearLayout llPreview = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llPreview == null) {
                break missingId;
            }

            id = R.id.pvVideo;
            // The cast fails with ClassCastException if this id is bound to a view of another
            // type.
            PlayerOverlayView pvVideo = (PlayerOverlayView) ViewBindings.findChildViewById(view, id);
            if (pvVideo == null) {
                break missingId;
            }

            id = R.id.rlCamera;
            RelativeLayout rlCamera = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rlCamera == null) {
                break missingId;
            }

            id = R.id.rlGallery;
            RelativeLayout rlGallery = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rlGallery == null) {
                break missingId;
            }

            id = R.id.rlPicker;
            RelativeLayout rlPicker = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rlPicker == null) {
                break missingId;
            }

            // Reached only when all nine children were found; the root cast requires the layout's
            // top view to be a RelativeLayout.
            return new BlockAttachmentContentBinding((RelativeLayout) view, btnRemove, ivCamera, ivGallery, ivImage, llPreview, pvVideo, rlCamera, rlGallery, rlPicker);
        }
        // getResourceName gives the full package:type/entry name and throws
        // Resources.NotFoundException for an id with no name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
