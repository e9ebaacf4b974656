/*
 * Maps the JSON of a select block to a placeholder, a list title and its selectable items, each
 * empty when absent.
 */
package com.prirero.android.models.block.common.select.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockContent

data class SelectContent(
    @JsonProperty("placeholder")
    val placeHolder: String = "",

    @JsonProperty("list_title")
    val listTitle: String = "",

    @JsonProperty("items")
    val items: List<SelectableContent> = arrayListOf()
) : BlockContent()
