/*
 * Describes one PDF annotation as read from or written to JSON: its page, type, timestamp and
 * colour, plus highlight fields (quad points, text, rectangle) and note fields (x and y position,
 * contents).
 */
package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL leaves out only null properties, so an empty quad list, empty text and the default
 * colour are still written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class PdfAnnotation(
    @JsonProperty("page")
    val page: Int,
    @JsonProperty("quad_points")
    val quadPoints: List<QuadPoints>? = listOf(),
    @JsonProperty("type")
    val type: String,
    @JsonProperty("timestamp")
    val timeStamp: Long,
    @JsonProperty("highlighted_text")
    val highlightedText: String? = "",
    @JsonProperty("rect")
    val highlightPdfRect: PdfRect? = null,
    @JsonProperty("pos_x")
    val notePosX: Float? = null,
    @JsonProperty("pos_y")
    val notePosY: Float? = null,
    @JsonProperty("contents")
    val contents: String = "",
    @JsonProperty("color")
    val color: String = "#ff0000"
)
