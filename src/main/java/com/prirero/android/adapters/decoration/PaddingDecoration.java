package com.prirero.android.adapters.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads every item of the list by the given horizontal and vertical amounts; the list gets bottomSpace
 * below its last item, so it can be scrolled clear of views floating over the list. That space is the
 * list's own bottom padding, not the item's offset, which a StaggeredGridLayoutManager would take out of
 * an item of fixed height.
 */
public class PaddingDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;
    private final int bottomSpace;

    public PaddingDecoration(int horizontal, int vertical, int bottomSpace) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left += horizontal;
        outRect.right += horizontal;
        outRect.top += vertical;
        outRect.bottom += vertical;
        if (parent.getPaddingBottom() != bottomSpace) {
            parent.setClipToPadding(false);
            parent.setPadding(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingRight(), bottomSpace);
        }
    }
}
