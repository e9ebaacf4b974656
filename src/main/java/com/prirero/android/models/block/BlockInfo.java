/*
 * Base type for every screen block parsed from JSON: block_type picks the subclass, and unmatched
 * types become DefaultBlockInfo. Each subclass supplies its creator, the data embedded in the
 * block and a type for parsing its BlockData, and getNewBlockCreator and getSourceLoader build on
 * these. Identity rests on an id that is either given as id or derived once from type, layout,
 * data source and embedded data, and equals and hashCode use it. The nested UiInfo turns layout
 * strings into width and height enums.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.core.type.TypeReference;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.block.common.AttachmentBlockInfo;
import com.prirero.android.models.block.common.HintEditTextBlockInfo;
import com.prirero.android.models.block.common.ListHeaderBlockInfo;
import com.prirero.android.models.block.common.SeparatorBlockInfo;
import com.prirero.android.models.block.common.ToggleBlockInfo;
import com.prirero.android.models.block.common.select.data.SelectBlockInfo;
import com.prirero.android.models.ds.SourceLoader;
import com.prirero.android.modules.feed.CommentBlockInfo;
import com.prirero.android.modules.feed.ConfigBlockInfo;
import com.prirero.android.modules.feed.InlineBlockInfo;
import com.prirero.android.modules.feed.TopicBlockInfo;
import com.prirero.android.modules.meeting.MeetingBlockInfo;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/**
 * Fields and getters are not auto-detected, so JSON binds only through the annotated fields and
 * setters.
 */
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = BlockInfo.BLOCK_TYPE_PROPERTY_NAME,
        visible = true,
        defaultImpl = DefaultBlockInfo.class
)
@JsonSubTypes({
                       // Type names must equal block_type exactly, and block-list-config is
                       // matched with hyphens, unlike the others.
                       @JsonSubTypes.Type(name = "block_text", value = TextBlockInfo.class),
                       @JsonSubTypes.Type(name = "block_image", value = ImageBlockInfo.class),
                       @JsonSubTypes.Type(name = "block_banner", value = BannerBlockInfo.class),
                       @JsonSubTypes.Type(name = "block_list", value = ListBlockInfo.class),
                       @JsonSubTypes.Type(name = "block_list_row", value = ListRowBlockInfo.class),
                       @JsonSubTypes.Type(name = "block_feed_topic", value = TopicBlockInfo.class),
                       @JsonSubTypes.Type(name = "block_feed_comment", value = CommentBlockInfo.class),
                       @JsonSubTypes.Type(name = "block_feed_reply", value = InlineBlockInfo.class),
                       @JsonSubTypes.Type(name = "block_common_edit_text", value = HintEditTextBlockInfo.class),
                       @JsonSubTypes.Type(name = "block_toggle", value = ToggleBlockInfo.class),
                       @JsonSubTypes.Type(name = "block_list_header", value = ListHeaderBlockInfo.class),
                       @JsonSubTypes.Type(name = "block_separator", value = SeparatorBlockInfo.class),
                       @JsonSubTypes.Type(name = "block_common_attach_image_preview", value = AttachmentBlockInfo.class),
                       @JsonSubTypes.Type(name = "block_empty_state", value = EmptyStateBlockInfo.class),
                       @JsonSubTypes.Type(name = "block_slider", value = SliderBlockInfo.class),
                       @JsonSubTypes.Type(name = "block_card", value = CardBlockInfo.class),
                       @JsonSubTypes.Type(name = "block_meeting", value = MeetingBlockInfo.class),
                       @JsonSubTypes.Type(name = "block_common_edit_select", value = SelectBlockInfo.class),
                       @JsonSubTypes.Type(name = "block-list-config", value = ConfigBlockInfo.class),
               })
public abstract class BlockInfo<C extends BlockContent, A> implements Serializable {
    protected static final String TAG = "BlockInfo";
    // Also read into blockType through setBlockTypePersistent, because the type property is kept
    // visible.
    static final String BLOCK_TYPE_PROPERTY_NAME = "block_type";
    private static final long serialVersionUID = -7494836538367480332L;

    private String id;
    // Raw maps from reload_on and next_page, returned exactly as received.
    @JsonProperty("reload_on") private Map<String, Object> reloadOn;
    // Bound from the layout key through setUiInfo.
    private UiInfo uiInfo;
    private BlockType blockType;
    // Comes from input_key; because setBlockInputKey and setDataSource are public, these two can
    // also change after parsing.
    private String blockInputKey;
    private DataSource dataSource;
    private String authorId;
    @JsonProperty("next_page") private Map<String, Object> nextPage;

    // Each call builds a new creator from the subclass and binds it to this info through initInfo,
    // returning what initInfo returns.
    public BlockCreator<C, A, ?> getNewBlockCreator() {
        BlockCreator<C, A, ?> creator = getBlockCreatorInner();
        return creator.initInfo(this);
    }

    // Called here only through getNewBlockCreator, which binds the result to this info.
    protected abstract BlockCreator<C, A, ?> getBlockCreatorInner();

    public abstract BlockData<C, A> getEmbeddedBlockData();

    // Gives the subclass-specific target type for turning JSON into this block's BlockData.
    public abstract TypeReference<? extends BlockData<C, A>> getLazyDataType();

    // Returns null when the block has no ds; otherwise it returns a loader for that source keyed
    // by getId, which may derive the id.
    public SourceLoader getSourceLoader() {
        if (getDataSource() != null) {
            return SourceLoader.forDataSource(getDataSource(), getId());
        }
        return null;
    }

    // When JSON gives no id, one is derived from the hash of block type, layout, data source and
    // embedded data. It is then stored, so later changes to those fields do not alter it.
    public String getId() {
        if (id == null) {
            id = String.valueOf(Arrays.hashCode(new Object[]{
                    blockType, getUiInfo(), dataSource, getEmbeddedBlockData()
            }));
        }
        return id;
    }

    @JsonProperty("id")
    void setId(String id) {
        this.id = id;
    }

    public UiInfo getUiInfo() {
        return uiInfo;
    }

    @JsonProperty("layout")
    void setUiInfo(UiInfo uiInfo) {
        this.uiInfo = uiInfo;
    }

    // Returns the enum parsed from block_type, not the raw string.
    @JsonIgnore
    public BlockType getBlockType() {
        return blockType;
    }

    public String getBlockInputKey() {
        return blockInputKey;
    }

    @JsonProperty("input_key")
    public void setBlockInputKey(String blockInputKey) {
        this.blockInputKey = blockInputKey;
    }

    public Map<String, Object> getReloadOn() {
        return reloadOn;
    }

    public Map<String, Object> getNextPage() {
        return nextPage;
    }

    @JsonProperty("block_type")
    void setBlockTypePersistent(String blockTypeString) {
        // The JSON string is converted at once, and the original text is not kept.
        this.blockType = BlockType.fromTypeString(blockTypeString);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    @JsonProperty("ds")
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public String getAuthorId() {
        return authorId;
    }

    @JsonProperty("author_id")
    void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BlockInfo)) return false;
        final BlockInfo<?, ?> blockInfo = (BlockInfo) o;
        // Two blocks are equal when id, embedded data, block type and layout all match; reload_on,
        // next_page, input key, data source and author are ignored. Calling getId here may store a
        // derived id on either object.
        return !(!Objects.equals(this.getId(), blockInfo.getId())
                || !Objects.equals(this.getEmbeddedBlockData(), blockInfo.getEmbeddedBlockData())
                || !Objects.equals(this.blockType, blockInfo.blockType) ||
                !Objects.equals(this.uiInfo, blockInfo.uiInfo));
    }

    @Override
    public int hashCode() {
        // Hashes the same four values that equals compares, so equal blocks hash alike.
        return Arrays.hashCode(new Object[]{
                this.getId(), this.getEmbeddedBlockData(), this.blockType, this.uiInfo
        });
    }

    @Override
    public String toString() {
        // Prints the raw id field, which stays null until getId derives it or JSON sets it.
        return "BlockInfo{" +
                "reloadOn=" + reloadOn +
                ", id='" + id + '\'' +
                ", uiInfo=" + uiInfo +
                ", blockType=" + blockType +
                ", nextPage=" + nextPage +
                ", blockInputKey='" + blockInputKey + '\'' +
                ", dataSource=" + dataSource +
                ", authorId=" + authorId +
                '}';
    }

    // Layout of a block: width and height arrive as strings and are stored as enums, together with
    // whether it is grouped with the next block.
    @JsonAutoDetect(
            fieldVisibility = JsonAutoDetect.Visibility.NONE,
            getterVisibility = JsonAutoDetect.Visibility.NONE,
            isGetterVisibility = JsonAutoDetect.Visibility.NONE
    )
    public static class UiInfo implements Serializable {
        private static final long serialVersionUID = 8300585176718348173L;
        Height height;
        Width width;
        /**
         * Comes from group_with_next and is false when absent.
         */
        boolean nextBlockBelowRequired;

        public boolean isNextBlockBelowRequired() {
            return nextBlockBelowRequired;
        }

        @JsonProperty("group_with_next")
        void setNextBlockBelowRequired(boolean nextBlockBelowRequired) {
            this.nextBlockBelowRequired = nextBlockBelowRequired;
        }

        public Height getHeight() {
            return height;
        }

        public void setHeight(Height height) {
            this.height = height;
        }

        public Width getWidth() {
            return width;
        }

        public void setWidth(Width width) {
            this.width = width;
        }

        /**
         * JSON strings go through these setters, so unknown values fall back to a default instead
         * of failing.
         */
        @JsonProperty("height")
        void setHeightPersistent(String heightString) {
            this.height = Height.fromHeightString(heightString);
        }

        @JsonProperty("width")
        void setWidthPersistent(String widthString) {
            this.width = Width.fromWidthString(widthString);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof UiInfo)) return false;
            final UiInfo uiInfo = (UiInfo) o;
            // Compares height, width and the grouping flag, and hashCode uses the same three.
            return !(!Objects.equals(this.height, uiInfo.height) ||
                    !Objects.equals(this.width, uiInfo.width) ||
                    !Objects.equals(this.nextBlockBelowRequired, uiInfo.nextBlockBelowRequired));
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{this.height, this.width, this.nextBlockBelowRequired});
        }

        @Override
        public String toString() {
            return "UiInfo{" +
                    "height=" + height +
                    ", width=" + width +
                    ", nextBlockBelowRequired=" + nextBlockBelowRequired +
                    '}';
        }

        public enum Width {
            HALF("half"), FULL("full");

            private final String widthString;

            Width(final String widthString) {
                this.widthString = widthString;
            }

            /**
             * Matching is exact and case-sensitive: "half" gives HALF, while "Half", null or
             * anything else gives FULL.
             */
            public static Width fromWidthString(String widthString) {
                for (Width width : Width.values()) {
                    if (width.widthString.equals(widthString)) {
                        return width;
                    }
                }
                return Width.FULL;
            }
        }

        /**
         * Each height has a JSON string and a multiplier; BANNER counts as 1, like SINGLE, and
         * BannerBlockCreator sets a banner's height from its image ratio.
         */
        public enum Height {
            SINGLE("single", 1),
            DOUBLE("double", 2),
            TRIPLE("triple", 3),
            BANNER("banner", 1);

            private final String heightString;
            private final int heightMultiplier;

            Height(final String heightString, int heightMultiplier) {
                this.heightString = heightString;
                this.heightMultiplier = heightMultiplier;
            }

            /**
             * Also case-sensitive: null or an unknown string such as "quad" yields SINGLE.
             */
            public static Height fromHeightString(String heightString) {
                for (Height height : Height.values()) {
                    if (height.heightString.equals(heightString)) {
                        return height;
                    }
                }
                return Height.SINGLE;
            }

            /**
             * For example, TRIPLE gives 3 and BANNER gives 1.
             */
            public final int getHeightMultiplier() {
                return heightMultiplier;
            }
        }
    }
}
