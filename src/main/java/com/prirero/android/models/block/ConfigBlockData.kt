/*
 * Block data for configuration blocks, filled from the ds, searchable and nav_bar_actions JSON
 * keys. Its setters are private, so code outside the class can only read these values.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.DataSource
import com.prirero.android.models.actions.NavigationBarAction

class ConfigBlockData<C : BlockContent?> : BlockData<C, List<NavigationBarAction>>() {
    @JsonProperty("ds")
    var dataSource: DataSource? = null
        private set

    @JsonProperty("searchable")
    var searchable = false
        private set

    @JsonProperty("nav_bar_actions")
    private var navBarActions: List<NavigationBarAction>? = null

    /**
     * A missing or null nav_bar_actions value yields an empty list rather than null.
     */
    override fun getActions(): List<NavigationBarAction> = navBarActions ?: emptyList()
}
