package com.prirero.android.adapters.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter;

import core.Units;

/**
 * Keeps elevated (card) blocks apart from the list edges and from each other, so their shadows
 * stay visible; flat blocks keep touching their neighbours.
 */
public class CardMarginDecoration extends RecyclerView.ItemDecoration {

    private final BlocksListRecyclerAdapter adapter;
    private final int margin;

    public CardMarginDecoration(BlocksListRecyclerAdapter adapter) {
        this.adapter = adapter;
        this.margin = (int) Units.dpToPx(8);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() || !adapter.isElevated(position)) {
            return;
        }
        outRect.left += margin;
        outRect.right += margin;
        outRect.top += margin / 2;
        outRect.bottom += margin / 2;
    }
}
