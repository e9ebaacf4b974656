/*
 * Content type for card blocks with no fields of its own, used as the block generic parameter.
 */
package com.prirero.android.cardblock.data;

import com.prirero.android.models.block.BlockContent;

public class CardBlockContent extends BlockContent {

    private static final long serialVersionUID = -2160768487905871415L;

}
