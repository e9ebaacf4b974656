package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo
import java.io.Serializable

/**
 * Holds a parent note's title and raw action maps read from JSON; actions is ignored by Jackson
 * and starts empty until a caller fills it.
 */
data class NoteParentInfo(
    @JsonProperty("title")
    val title: String,

    @JsonProperty("actions")
    val actionsData: List<HashMap<String, Any>>,
) : Serializable {

    @JsonIgnore
    var actions: ArrayList<AppScriptInfo> = arrayListOf()
}
