/*
 * Holds the rows of a RecyclerView that is backed by a renderable nav document, leaving view
 * holder creation and binding to subclasses. Rows live in list, and each mutator changes the list
 * first and then sends the matching RecyclerView notification. Theme directives for the document
 * and its rows are looked up in ThemeHelper's current theme, and themeView applies the row
 * directives to an item's root view.
 */
package com.prirero.android.adapters.recyclerviews;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerModelAdapter<ND extends RenderableNavDoc, VH extends RecyclerModelAdapter.ViewHolder, I extends RowInfo>
        extends RecyclerView.Adapter<VH> {
    public static String IMG = "img";
    protected ND navDoc;
    protected List<I> list = new ArrayList<>();

    public RecyclerModelAdapter() {

    }

    public RecyclerModelAdapter(ND navDoc) {
        this.navDoc = navDoc;
    }

    @Override
    public abstract VH onCreateViewHolder(ViewGroup viewGroup, int i);

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public abstract void onBindViewHolder(VH vh, int i);

    /**
     * Notifies both the changed row and the row above it; position must lie inside the list, or
     * set throws.
     */
    public void replaceItem(I item, int position) {
        list.set(position, item);
        notifyItemChanged(position);
        notifyPreviousItemChanged(position);
    }

    /**
     * After the insert, the row now just above the new item is also renotified; position may equal
     * the list size to append.
     */
    public void addItem(int position, I item) {
        list.add(position, item);
        notifyItemInserted(position);
        notifyPreviousItemChanged(position);
    }

    /**
     * Position 0 has no previous row, so nothing is notified for it.
     */
    public void notifyPreviousItemChanged(int position) {
        int previousPosition = position - 1;

        if (previousPosition >= 0) {
            notifyItemChanged(previousPosition);
        }
    }

    public I getItem(int position) {
        return list.get(position);
    }

    /**
     * Replaces every row and then redraws the whole list with notifyDataSetChanged.
     */
    public void setList(List<I> pages) {
        list.clear();
        list.addAll(pages);
        notifyDataSetChanged();
    }

    protected JsonNode getNavThemeDirectives() {
        return ThemeHelper.getInstance().currentTheme().getNav(navDoc);
    }

    protected JsonNode getRowDirectives() {
        // The row directives depend on the document's row render type, the nav-level directives
        // and any override set on the document.
        return ThemeHelper.getInstance().currentTheme().getRow(navDoc.getRowRenderType(), getNavThemeDirectives(), navDoc.getRowThemeOverride());
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Returns -1 when the list is empty.
     */
    public int getLastPosition() {
        return getItemCount() - 1;
    }

    public void themeView(VH viewHolder, I thing) {
        // The item argument is not consulted here: the same row directives style every row, with
        // Background3 passed to Themer.
        JsonNode row = getRowDirectives();
        Themer.applyView(viewHolder.itemView, row, ContrastModeColor.Background3);
    }

    /**
     * View holder used by the adapter
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
