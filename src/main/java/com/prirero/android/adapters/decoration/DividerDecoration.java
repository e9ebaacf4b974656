package com.prirero.android.adapters.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.navdoc.BlocksListNavDoc;

import core.Units;

/**
 * Separates the blocks of a list as the nav doc's list divider says: a "space" divider leaves a gap
 * of its size (in dp) below each block, a "line" divider also fills that gap with its colour. No
 * divider follows the last block or precedes the loading footer.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final BlocksListRecyclerAdapter adapter;
    private final BlocksListNavDoc.ListDivider divider;
    private final int size;
    private final Paint paint = new Paint();

    public DividerDecoration(BlocksListRecyclerAdapter adapter, BlocksListNavDoc.ListDivider divider) {
        this.adapter = adapter;
        this.divider = divider;
        this.size = (int) Units.dpToPx(divider.getSize());
        paint.setColor(ThemeHelper.getInstance().parseColorOr(divider.getColor(), Color.TRANSPARENT));
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean hasDivider(int position) {
        return position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1
                && adapter.getItemViewType(position + 1) != BlocksListRecyclerAdapter.LOADING_VIEW_ID;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (hasDivider(parent.getChildAdapterPosition(view))) {
            outRect.bottom += size;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!BlocksListNavDoc.ListDivider.TYPE_LINE.equals(divider.getType())) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent.getChildAdapterPosition(child))) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }
}
