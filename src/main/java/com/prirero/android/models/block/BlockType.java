/*
 * Maps each kind of content block to its wire type string, a numeric adapter view type, a normal
 * and an elevated layout resource, a view-holder class and a default-elevation flag.
 * fromTypeString turns an incoming type string into an entry and fromViewType turns a view type
 * back into one, both falling back to UNKNOWN. createBlockViewHolder then inflates the layout
 * picked by the elevated flag and builds the holder reflectively, so every holder class listed
 * here needs a public constructor that takes a single ViewGroup.
 */
package com.prirero.android.models.block;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.models.block.common.AttachmentBlockCreator;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.block.common.ListHeaderBlockCreator;
import com.prirero.android.models.block.common.SeparatorBlockCreator;
import com.prirero.android.models.block.common.ToggleBlockCreator;
import com.prirero.android.models.block.common.select.SelectBlockCreator;
import com.prirero.android.modules.feed.CommentBlockCreator;
import com.prirero.android.modules.feed.InlineBlockCreator;
import com.prirero.android.modules.feed.TopicBlockCreator;
import com.prirero.android.modules.meeting.MeetingBlockCreator;

import o.ErrorReporter;

/**
 * Declaration order matters: both lookups scan values() in order and return the first match, so
 * entries sharing a key resolve to the one declared earliest.
 */
public enum BlockType {

  @SuppressWarnings("unused")
  TEXT(Constants.BLOCK_TEXT,
      2131624004, 2131624005,
      1, TextBlockCreator.TextBlockViewHolder.class, true),

  @SuppressWarnings("unused")
  IMAGE(Constants.BLOCK_IMAGE,
      2131623987, 2131623988,
      2, ImageBlockCreator.ImageBlockViewHolder.class, true),

  /**
   * Shares its holder class with SLIDER but uses its own layout, the same one for both elevation
   * states.
   */
  @SuppressWarnings("unused")
  BANNER_IMAGE(Constants.BLOCK_BANNER,
      2131623975, 2131623975,
      3, SliderBlockCreator.SliderBlockViewHolder.class, false),

  LIST(Constants.BLOCK_LIST,
      2131623989, 2131623990,
      4, ListBlockCreator.ListBlockViewHolder.class, true),

  LIST_ROW(Constants.BLOCK_LIST_ROW,
      2131623992, 2131623993,
      5, ListRowBlockCreator.ListRowBlockViewHolder.class, false),

  SLIDER(Constants.BLOCK_SLIDER,
      2131623999, 2131624001,
      6, SliderBlockCreator.SliderBlockViewHolder.class, true),

  FEED_TOPIC(Constants.BLOCK_FEED_TOPIC,
      2131623983, 2131623984,
      7, TopicBlockCreator.FeedTopicViewHolder.class, true),

  @SuppressWarnings("unused")
  FEED_COMMENT(Constants.BLOCK_FEED_COMMENT,
      2131623980, 2131623981,
      8, CommentBlockCreator.FeedCommentViewHolder.class, true),

  EDIT_TEXT(Constants.BLOCK_COMMON_EDIT_TEXT,
      2131623985, 2131623986,
      9, HintEditTextBlockCreator.HintEditTextViewHolder.class, false),

  TOGGLE(Constants.BLOCK_TOGGLE,
      2131624006, 2131624007,
      10, ToggleBlockCreator.ToggleViewHolder.class, false),

  ATTACHMENT(Constants.BLOCK_COMMON_ATTACH_IMAGE_PREVIEW,
      2131623972, 2131623974,
      11, AttachmentBlockCreator.AttachmentViewHolder.class, true),

  @SuppressWarnings("unused")
  FEED_INLINE(Constants.BLOCK_FEED_INLINE,
      2131623982, 2131623982,
      12, InlineBlockCreator.InlineBlockViewHolder.class, false),

  EMPTY_STATE(Constants.BLOCK_EMPTY_STATE,
      2131623979, 2131623979,
      13, EmptyStateBlockCreator.EmptyStateBLockViewHolder.class, false),

  LIST_HEADER(Constants.BLOCK_LIST_HEADER,
      2131623991, 2131623991,
      14, ListHeaderBlockCreator.ListHeaderBlockViewHolder.class, false),

  SEPARATOR(Constants.BLOCK_SEPARATOR,
      2131623998, 2131623998,
      15, SeparatorBlockCreator.SeparatorBlockViewHolder.class, false),

  CARD(Constants.BLOCK_CARD,
      2131623976, 2131623977,
      16, CardBlockCreator.CardBlockViewHolder.class, false),

  MEETING(Constants.BLOCK_MEETING,
      2131623994, 2131623994,
      17, MeetingBlockCreator.MeetingViewHolder.class, false),

  SELECT(Constants.BLOCK_COMMON_EDIT_SELECT,
      2131623995, 2131623995,
      18, SelectBlockCreator.SelectBlockViewHolder.class, false),

  /**
   * UNKNOWN and CONFIG reuse TEXT's layouts and holder with view type 0; fromViewType(0) yields
   * UNKNOWN because it is declared before CONFIG, and fromTypeString("") also lands on UNKNOWN.
   */
  UNKNOWN("", 2131624004, 2131624005, 0, TextBlockCreator.TextBlockViewHolder.class, false),

  /**
   * Reachable only through fromTypeString with its own constant; by view type it is shadowed by
   * UNKNOWN.
   */
  CONFIG(Constants.BLOCK_LIST_CONFIG, 2131624004, 2131624005, 0, TextBlockCreator.TextBlockViewHolder.class, false);

  private final String typeString;
  /**
   * Key used by fromViewType; values 1 to 18 are each used once, while 0 is shared by UNKNOWN and
   * CONFIG.
   */
  private final int viewType;

  private final int blockLayout;
  /**
   * Where this equals blockLayout, the elevated argument of createBlockViewHolder makes no
   * difference to what is inflated.
   */
  private final int elevatedBlockLayout;

  private final boolean defaultElevation;

  private final Class<? extends BlockCreator.BlockViewHolder> viewHolderClass;

  public static final int ELEVATION_MAGIC_NUMBER = 1000;
  public static final String ELEVATION_THEME_KEY = "card";

  BlockType(String typeString, int blockLayout, int elevatedBlockLayout, int viewType, Class<? extends BlockCreator.BlockViewHolder> viewHolderClass, boolean defaultElevation) {
    this.typeString = typeString;

    this.blockLayout = blockLayout;
    this.elevatedBlockLayout = elevatedBlockLayout;

    this.viewType = viewType;
    this.viewHolderClass = viewHolderClass;
    this.defaultElevation = defaultElevation;
  }

  /**
   * Exact, case-sensitive match; a null or unlisted string gives UNKNOWN because
   * String.equals(null) is false. For example "block_card" gives CARD, "Block_Card" gives UNKNOWN.
   */
  public static BlockType fromTypeString(String typeString) {
    for (BlockType value : values()) {
      if (value.typeString.equals(typeString)) {
        return value;
      }
    }
    return UNKNOWN;
  }

  /**
   * For example 16 gives CARD, while 0 and any unlisted number such as 42 give UNKNOWN.
   */
  public static BlockType fromViewType(int viewType) {
    for (BlockType value : values()) {
      if (value.viewType == viewType) {
        return value;
      }
    }
    return UNKNOWN;
  }

  public final String getTypeString() {
    return typeString;
  }

  public final int getViewType() {
    return viewType;
  }

  public final boolean isDefaultElevation() {
    return defaultElevation;
  }

  /**
   * Inflates with attachToRoot false so the view gets the parent's layout params without being
   * added to it; the layout root must be a ViewGroup for the cast. A missing matching constructor
   * or a throwing constructor is reported and returns null, so callers must cope with a null
   * holder.
   */
  public final BlockCreator.BlockViewHolder createBlockViewHolder(ViewGroup parent, boolean elevated) {
    ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext())
        .inflate(elevated ? elevatedBlockLayout : blockLayout, parent, false
        );
    try {
      return viewHolderClass.getConstructor(ViewGroup.class).newInstance(itemView);
    } catch (Exception e) {
      ErrorReporter.reportException(e);
      return null;
    }
  }

  /**
   * Wire strings compared exactly by fromTypeString; they are package-private, so only code in
   * this package reads them.
   */
  public static class Constants {
    static final String BLOCK_TEXT = "block_text";
    static final String BLOCK_IMAGE = "block_image";
    static final String BLOCK_BANNER = "block_banner";
    static final String BLOCK_LIST = "block_list";
    static final String BLOCK_LIST_ROW = "block_list_row";
    static final String BLOCK_SLIDER = "block_slider";
    static final String BLOCK_FEED_TOPIC = "block_feed_topic";
    static final String BLOCK_FEED_COMMENT = "block_feed_comment";
    static final String BLOCK_FEED_INLINE = "block_feed_reply";
    static final String BLOCK_COMMON_EDIT_TEXT = "block_common_edit_text";
    static final String BLOCK_COMMON_EDIT_SELECT = "block_common_edit_select";
    static final String BLOCK_TOGGLE = "block_toggle";
    static final String BLOCK_COMMON_ATTACH_IMAGE_PREVIEW = "block_common_attach_image_preview";
    static final String BLOCK_EMPTY_STATE = "block_empty_state";
    static final String BLOCK_LIST_HEADER = "block_list_header";
    static final String BLOCK_SEPARATOR = "block_separator";
    static final String BLOCK_CARD = "block_card";
    static final String BLOCK_MEETING = "block_meeting";

    /**
     * Uses hyphens where the other constants use underscores; the comparison is exact, so changing
     * the spelling changes which input resolves to CONFIG.
     */
    static final String BLOCK_LIST_CONFIG = "block-list-config";
  }
}
