/*
 * Jackson binds four snake_case coordinates; the constructor takes lower-left y, upper-right y,
 * then both x values.
 */
package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonProperty

data class PdfRect(
    @JsonProperty("lower_left_y") val lowerLeftY: Float,
    @JsonProperty("upper_right_y") val upperRightY: Float,
    @JsonProperty("lower_left_x") val lowerLeftX: Float,
    @JsonProperty("upper_right_x") val upperRightX: Float
)
