/*
 * Shows a list of blocks in a RecyclerView and builds each row through a fresh BlockCreator that
 * is attached to the row's holder. The view type carries both the block type and whether the block
 * is elevated, which is marked by adding 1000. createView reverses that sum to build the matching
 * holder, and bindView then fills the holder. While more data loads, a null entry at the end of
 * the list stands for a progress footer. Calls to setLoading(true) and setLoading(false) must
 * alternate. Sticky header positions are recorded as rows are bound, and getStickyHeader looks
 * back from a position to the nearest recorded one.
 */
package com.prirero.android.adapters.recyclerviews;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.BlockType;
import com.vattenfall.prirero.R;

import java.util.List;
import java.util.TreeMap;

import o.ErrorReporter;
import o.Logger;

public class BlocksListRecyclerAdapter extends RecyclerView.Adapter<BlockCreator.BlockViewHolder> {

    public static final String INTENT_UPDATE_ADAPTER = BlocksListRecyclerAdapter.class.getSimpleName() + "#UpdateAdapter";
    public static final String UPDATE_ADAPTER_POSITION = BlocksListRecyclerAdapter.class.getSimpleName() + "#UpdateAdapterPosition";

    /**
     * Held by reference, not copied, so the loading placeholder that setLoading adds and removes
     * also appears in the caller's list.
     */
    private List<BlockInfo> blocksList;
    private JsonNode navThemeDirectives;

    public static final int LOADING_VIEW_ID = -100;
    private boolean isLoading = false;

    /**
     * Keyed by adapter position and filled only in onBindViewHolder, so a header is known only
     * after its row has been bound once.
     */
    private TreeMap<Integer, BlockInfo> headers = new TreeMap<>();



    public BlocksListRecyclerAdapter(List<BlockInfo> blocksList, JsonNode navThemeDirectives) {
        this.blocksList = blocksList;
        this.navThemeDirectives = navThemeDirectives;
        if (!hasObservers())
            setHasStableIds(true);  // setHasStableIds throws once observers are registered
    }

    public List<BlockInfo> getList() {
        // While loading, the list ends with a null placeholder that callers must not see.
        if (isLoading) {
            throw new RuntimeException("Cannot get list while loading");
        }
        return blocksList;
    }


    @Override
    public BlockCreator.BlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BlockCreator.BlockViewHolder holder, int position) {
        bindView(holder, position);
        // The loading row has a null block here; the exception this causes is caught inside
        // isStickyHeader, which then returns false.
        final BlockInfo block = blocksList.get(position);
        if (isStickyHeader(block)) {
            headers.put(position, block);
        }
    }

    @Override
    public void onViewRecycled(BlockCreator.BlockViewHolder holder) {
        super.onViewRecycled(holder);
        // Unregistering stops the old creator from updating a holder that may be rebound to
        // another block.
        holder.onViewRecycled();
        if (holder.getBlockCreator() != null) {
            holder.getBlockCreator().unregisterFromChanges();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last entry can be the placeholder, and only while isLoading is set.
        if (isLoading && position == blocksList.size() - 1) {
            return LOADING_VIEW_ID;
        }

        // elevated blocks use the view type (baseViewType + 1000)
        BlockType blockType = blocksList.get(position).getBlockType();

        // Example: a block with base view type 5 that is elevated gets type 1005, and createView
        // turns it back into 5 with elevation.
        return blockType.getViewType() + (isElevated(position) ? 1000 : 0);
    }


    @Override
    public long getItemId(int position) {
        // TODO return block id instead of hash
        if (blocksList.get(position) != null) {
            // The block's hashCode serves as its stable id; the null loading entry takes the
            // branch below.
            return blocksList.get(position).hashCode();
        } else { //is loading
            return -1L;
        }
    }

    @Override
    public int getItemCount() {
        return blocksList.size();
    }


    /**
     * Example with 10 blocks: true appends null at index 10, giving a size of 11. false then
     * removes index 10 and reports position 10, which equals the new size.
     */
    public void setLoading(boolean isLoadingMore) {
        if (isLoadingMore) {
            // add null item to indicate loading
            isLoading = true;
            blocksList.add(null);
            notifyItemInserted(blocksList.size() - 1);
        } else {
            // remove the null loading item
            isLoading = false;
            blocksList.remove(blocksList.size() - 1);
            notifyItemRemoved(blocksList.size());
        }
    }

    public boolean isStickyHeader(int position) {
        return isStickyHeader(blocksList.get(position));
    }

    /**
     * True only when the theme has "sticky_header" and that value reads as true. A missing theme,
     * or the null loading entry, throws; the exception is logged and false is returned.
     */
    private boolean isStickyHeader(final BlockInfo block) {
        boolean stickyHeader = false;
        try {
            if (block.getEmbeddedBlockData().getBlockTheme().has("sticky_header")) {
                stickyHeader = block.getEmbeddedBlockData().getBlockTheme().path("sticky_header").asBoolean(false);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return stickyHeader;
    }

    public BlockInfo getStickyHeader(int position) {
        try {
            if (!headers.isEmpty()) {
                // floorKey gives the greatest header position at or below the given one. With
                // headers at 0 and 7, position 5 gives 0 and position 9 gives 7. For a position
                // before the first header, floorKey returns null and TreeMap.get(null) throws, so
                // null is returned.
                return headers.get(headers.floorKey(position));
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return null;
    }


    /**
     * Uses the block type's default elevation unless the block theme sets the "card" property explicitly.
     */
    public boolean isElevated(int position) {
        BlockInfo block = blocksList.get(position);
        if (block == null) { // Loading view holder
            return false;
        }
        BlockType blockType = block.getBlockType();
        boolean defaultElevetion = blockType.isDefaultElevation();
        try {
            if (block.getEmbeddedBlockData().getBlockTheme().has("card")) {
                // An explicit "card" value overrides the type default; if reading it fails, the
                // error is reported and the default is kept.
                defaultElevetion = block.getEmbeddedBlockData().getBlockTheme().get("card").asBoolean();
            }
        } catch (Exception e) {
            ErrorReporter.reportError(getClass().getSimpleName(), e.toString());
        }
        return defaultElevetion;
    }

    public BlockCreator.BlockViewHolder createView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        boolean isElevated = false;
        // Checked before the elevation decoding, since -100 is not a block view type.
        if (viewType == LOADING_VIEW_ID) {
            return new LoadingViewHolder(
                    (ViewGroup) inflater.inflate(R.layout.row_movie_loading_footer, parent, false));
        }
        // elevated blocks use the view type (baseViewType + 1000)
        if (viewType > 1000) {
            viewType = viewType - 1000;
            isElevated = true;
        }
        BlockType blockType = BlockType.fromViewType(viewType);
        return blockType.createBlockViewHolder(parent, isElevated);
    }

    public void bindView(BlockCreator.BlockViewHolder holder, int position) {
        // Handle LoadingViewHolder
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.getIndeterminateDrawable()
                    .setColorFilter(Themer.getResolveDefaultColor(), PorterDuff.Mode.SRC_ATOP);
            return;
        }

        // A reused card holder still holds the child views of its previous block.
        if (holder instanceof CardBlockCreator.CardBlockViewHolder) {
            ((CardBlockCreator.CardBlockViewHolder) holder).getBlockCardLayout().removeAllViews();
        }
        BlockInfo blockInfo = blocksList.get(position);
        // A new creator is made on every bind and stored on the holder. That lets onViewRecycled
        // unregister it and lets the load callback check that the holder still belongs to it.
        BlockCreator blockCreator = blockInfo.getNewBlockCreator()
                .withUpdatedBlockInfo(blockInfo)
                .withViewHolder(holder);
        blockCreator.withNavThemeDirectives(navThemeDirectives).registerReloadTriggers();
        holder.setBlockCreator(blockCreator);

        // Set up and themed once its data is there: at once for embedded data, after the load for
        // a block with a source, unless the holder shows another block by then.
        blockCreator.loadLazyBlockData(() -> {
            if (holder.getBlockCreator() == blockCreator) {
                blockCreator.setupBlockView().themeBlockView();
            }
        });
    }

    /**
     * Footer row whose progress bar is tinted in bindView.
     */
    static class LoadingViewHolder extends BlockCreator.BlockViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(ViewGroup blockContainer) {
            super(blockContainer);

            progressBar = (ProgressBar) blockContainer.findViewById(R.id.progress);
        }
    }

}
