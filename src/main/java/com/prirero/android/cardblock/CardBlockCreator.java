/*
 * Builds and styles the view for a card block. setupBlockView reads the element list from the
 * block info's embedded data, adds each element's view to the card layout and hides the
 * placeholder, all on the first call only. themeBlockView then sets the card background from the
 * theme or the contrast mode and wires a click that runs the card's script action. The view holder
 * must be set before the first setupBlockView call, because element views are only added while it
 * exists.
 */
package com.prirero.android.cardblock;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirero.android.cardblock.data.CardBlockAction;
import com.prirero.android.cardblock.data.CardBlockContent;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;
import com.vattenfall.prirero.R;

import java.util.ArrayList;
import java.util.List;

import androidx.cardview.widget.CardView;
import o.Logger;
import common.ActionManager;
import o.ServiceLocator;

public class CardBlockCreator extends NewBlockCreator<CardBlockContent, CardBlockCreator.CardBlockViewHolder> {

    /**
     * A null list means the elements are not built yet. Once it is non-null, setupBlockView skips
     * the build, so views are never added twice.
     */
    private List<CardElementImpl> cardElements;
    private final ContrastModeHelper contrastModeHelper = ServiceLocator.INSTANCE.getContrastModeHelper();

    /**
     * Opaque white, used as the default card background and as the fallback colour in every branch
     * below.
     */
    public static final String CARD_DEFAULT_WHITE_BACKGROUND_COLOR = "#ffffffff";

    @Override
    public BlockCreator setupBlockView() {
        super.setupBlockView();

        // If the view holder was null on this first call, the list still becomes non-null, and
        // later calls never add the element views.
        if (cardElements == null) {
            cardElements = new ArrayList<>();

            CardBlockInfo blockInfo = (CardBlockInfo) getBlockInfo();
            // A null element list from the data throws inside addCardElementsViews, and the catch
            // there logs it, so no element views are added.
            if (blockInfo.getEmbeddedBlockData() != null)
                cardElements = blockInfo.getEmbeddedBlockData().getElements();

            addCardElementsViews();
            hideCardPlaceHolder();
        }
        return this;
    }

    public void addCardElementsViews() {
        try {
            if (viewHolder != null) {
                // Each element builds its view against the whole item view and is then appended in
                // list order.
                for (CardElement cardElement : cardElements) {
                    cardElement.setupView(viewHolder.itemView);

                    View cardElementView = cardElement.getView();
                    viewHolder.blockCardLayout.addView(cardElementView);
                }
            }
        } catch (Exception exception) {
            Logger.write(exception);
        }
    }

    public void hideCardPlaceHolder() {
        if (viewHolder != null) {
            // CardView extends FrameLayout, so these params give full width and content height in
            // place of the placeholder's size.
            viewHolder.blockCardLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder.cardBlockPlaceholder.setVisibility(View.GONE);
        }
    }

    @Override
    public BlockCreator themeBlockView() {
        // The background and the click action are set separately. Missing embedded data is handled
        // by the catch in the first call and by the early return in the second.
        setCardBackgroundColor();
        setActionClickListener();
        return this;
    }

    public void setCardBackgroundColor() {
        try {
            CardBlockInfo blockInfo = (CardBlockInfo) getBlockInfo();
            // If contrast mode has an appearance, the Background3 colour wins over any theme
            // colour. Otherwise a non-empty theme colour is passed to ThemeHelper with white as
            // the fallback argument. For example, "#ff0000" without contrast mode gives red.
            if (blockInfo.getEmbeddedBlockData().getCardBlockTheme() != null
                    && blockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor() != null
                    && !blockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor().isEmpty()) {

                String backgColor = blockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor();
                ((CardView) viewHolder.rootCardView)
                        .setCardBackgroundColor(contrastModeHelper.hasAppearance() ?
                                contrastModeHelper.colorOf(ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)) :
                                ThemeHelper
                                        .getInstance()
                                        .parseColorOr(backgColor, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)));
            } else {
                ((CardView) viewHolder.rootCardView)
                        .setCardBackgroundColor(contrastModeHelper.hasAppearance() ?
                                contrastModeHelper.colorOf(ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)) :
                                Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
            }
        } catch (Exception exception) {
            // Any exception, such as null embedded data, is logged and then gets the same default
            // colour as the else branch.
            showErrorLog("Block-Card - Exception while setting the background color card: " + exception);
            ((CardView) viewHolder.rootCardView)
                    .setCardBackgroundColor(contrastModeHelper.hasAppearance() ?
                            contrastModeHelper.colorOf(ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)) :
                            Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
        }
    }

    /**
     * A click builds one runscript URL from the action path and the params JSON, then runs it.
     * Without embedded data no listener is set. Params are appended as JSON text; a null params
     * node appears as the word null.
     */
    private void setActionClickListener() {
        if (((CardBlockInfo) getBlockInfo()).getEmbeddedBlockData() == null)
            return;
        CardBlockAction cardBlockAction = ((CardBlockInfo) getBlockInfo()).getEmbeddedBlockData().getCardBlockAction();
        if (cardBlockAction != null) {
            viewHolder.rootCardView.setOnClickListener(v -> {
                final List<String> runscriptBlockActions = new ArrayList<>();
                runscriptBlockActions.add("spotme://runscript?{\"path\":\"" + cardBlockAction.getActionPath() + "\",\"params\":" + cardBlockAction.getActionParams() + "}");
                ActionManager.handleActions(runscriptBlockActions, v);
            });
        }
    }

    /**
     * Goes to Logger.log, not to Logger.write, which addCardElementsViews uses for exceptions.
     */
    public void showErrorLog(String errorLog) {
        Logger.log(errorLog);
    }

    /**
     * The root view itself is the card and must be a CardView for the background casts above
     * to work.
     */
    public static class CardBlockViewHolder extends BlockViewHolder {
        public ViewGroup rootCardView;
        public LinearLayout blockCardLayout;
        public ImageView cardBlockPlaceholder;

        /**
         * The view must contain both ids with these widget types, or the casts fail.
         */
        public CardBlockViewHolder(ViewGroup view) {
            super(view);
            this.rootCardView = view;
            this.blockCardLayout = (LinearLayout) view.findViewById(R.id.blockCardLayout);
            this.cardBlockPlaceholder = (ImageView) view.findViewById(R.id.cardBlockPlaceholder);
        }

        public LinearLayout getBlockCardLayout() {
            return blockCardLayout;
        }
    }

    /**
     * Replaces the holder that every view method uses. It must be set before setupBlockView for
     * the element views to be added.
     */
    public void setCardBlockViewHolder(CardBlockViewHolder cardBlockViewHolder) {
        this.viewHolder = cardBlockViewHolder;
    }

    /**
     * A non-null list set before setupBlockView is used as is. The block info's elements are not
     * read, and no element views are added.
     */
    public void setCardElements(List<CardElementImpl> cardElements) {
        this.cardElements = cardElements;
    }
}
