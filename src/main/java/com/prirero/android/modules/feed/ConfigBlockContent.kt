/*
 * An empty block content type for config blocks.
 */
package com.prirero.android.modules.feed

import com.prirero.android.models.block.BlockContent

internal class ConfigBlockContent : BlockContent()
