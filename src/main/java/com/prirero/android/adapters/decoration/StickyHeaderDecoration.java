/*
 * Draws section headers on top of a RecyclerView's rows, taking the headers from a
 * BlocksListRecyclerAdapter. onDrawOver walks the visible children, and for each child whose
 * position has a sticky header with a new id it draws that header. getHeader supplies the header
 * as a measured and laid-out view holder, cached by header id. getHeaderTop places it: the first
 * visible child's header is pinned at the top until the next header row pushes it up, and any
 * other header is drawn at its child's own top.
 */
package com.prirero.android.adapters.decoration;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter;
import com.prirero.android.models.block.BlockCreator;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Header holders keyed by sticky header id, so each header is created, bound and measured only
     * once.
     */
    private Map<String, RecyclerView.ViewHolder> cache;
    private BlocksListRecyclerAdapter adapter;

    public StickyHeaderDecoration(BlocksListRecyclerAdapter adapter) {
        this.adapter = adapter;
        this.cache = new HashMap<>();
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        String previousStickyId = null;

        for(int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            if (!hasHeader(position)) {
                continue;
            }
            String stickyId = adapter.getStickyHeader(position).getId();

            // equalsIgnoreCase(null) is false, so the first child with a header is drawn; later
            // adjacent children with the same header id are skipped.
            if(!stickyId.equalsIgnoreCase(previousStickyId)) {
                RecyclerView.ViewHolder headerView = getHeader(parent, position);
                c.save();
                final int left = child.getLeft();
                final int top = getHeaderTop(parent, child, i);

                // The canvas is moved to the header's place before drawing, and the view's
                // translation is set to the same offset; save and restore keep the shift from
                // reaching later draws.
                c.translate(left, top);
                headerView.itemView.setTranslationX(left);
                headerView.itemView.setTranslationY(top);
                headerView.itemView.draw(c);

                c.restore();

                previousStickyId = stickyId;
            }
        }
    }


    private boolean hasHeader(int position) {
        return adapter.getStickyHeader(position) != null;
    }

    /**
     * On a cache miss it creates a holder with the view type at this child's position and binds it
     * with that position. It then measures the view to the parent's exact width minus its
     * horizontal padding, with the height left unspecified, and lays it out at the origin.
     */
    private RecyclerView.ViewHolder getHeader(@NonNull RecyclerView parent, int position) {
        final String key = adapter.getStickyHeader(position).getId();

        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        else {
            final int layoutResId = adapter.getItemViewType(position);
            BlockCreator.BlockViewHolder holder = adapter.createView(parent, layoutResId);
            adapter.bindView(holder, position);

            View header = holder.itemView;

            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);

            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

            header.measure(childWidth, childHeight);

            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

            // Later lookups with the same id return this holder as it is, with no new bind or
            // measure.
            this.cache.put(key, holder);

            return holder;
        }
    }

    /**
     * Only index 0 gets sticky behaviour; for other children the result is simply the child's y.
     */
    private int getHeaderTop(@NonNull RecyclerView parent, View child, int alreadyIterated) {
        int top = (int) child.getY();
        int childCount = parent.getChildCount();

        // The header of the first visible child sticks to the top until the next sticky header pushes it up
        if (alreadyIterated == 0) {
            for (int i = alreadyIterated + 1; i < childCount; ++i) {
                View nextChild = parent.getChildAt(i);
                int nextPosition = parent.getChildAdapterPosition(nextChild);
                if (nextPosition != RecyclerView.NO_POSITION && adapter.isStickyHeader(nextPosition)) {
                    // The next header's y minus that header's own height; for example y=30 and
                    // height 50 gives -20, so the pinned header is drawn 20 pixels above the top.
                    int topWhenPushed = (int) parent.getChildAt(i).getY() - parent.getChildAt(i).getHeight();
                    if (topWhenPushed < 0) {
                        return topWhenPushed;
                    }
                    break;
                }
            }
            // If no push applies, a first child scrolled partly off screen (say y=-15) still has
            // its header drawn at 0.
            top = Math.max(0, top);
        }

        return top;
    }
}
