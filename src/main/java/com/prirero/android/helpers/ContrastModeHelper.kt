/*
 * Holds a contrast theme read from a JSON node. applyNode parses an appearance and nine optional
 * colours through ThemeHelper.parseColor into private fields, and colorOf and hasAppearance read
 * them back. Until applyNode runs, every colour slot is null and appearance is Default, so colorOf
 * returns its fallback. ActionRunnable adapts a Kotlin lambda to Runnable by handing it to
 * LambdaRunner.
 */
package com.prirero.android.helpers

import android.graphics.Color
import com.fasterxml.jackson.databind.JsonNode
import common.LambdaRunner

/**
 * The primary constructor is private, so other code must use the no-argument constructor, which
 * takes the shared ThemeHelper instance.
 */
class ContrastModeHelper private constructor(private val themeHelper: ThemeHelper) {

    /**
     * Default means no appearance was chosen. Any text other than exactly "dark" or "light" also
     * becomes Default, so "Dark" does.
     */
    var appearance: Appearance = Appearance.Default

    /**
     * Each colour slot is null when the node lacked its key or left it empty, and colorOf then
     * returns its fallback.
     */
    private var primaryColor: Int? = null

    private var foreground1Color: Int? = null
    private var foreground2Color: Int? = null

    private var background1Color: Int? = null
    private var background2Color: Int? = null
    private var background3Color: Int? = null
    private var background4Color: Int? = null
    private var background5Color: Int? = null

    enum class Appearance {
        Dark, Light, Default,
    }

    constructor() : this(ThemeHelper.getInstance())

    /**
     * Every slot is overwritten, so a key missing from a later node clears a colour that an
     * earlier node set. All values are parsed into locals first, so if a parse throws, no field
     * has changed yet.
     */
    fun applyNode(node: JsonNode) {

        val appearanceStr = node.path("appearance").asText()
        val appearance = when (appearanceStr) {
            "dark" -> Appearance.Dark
            "light" -> Appearance.Light
            else -> Appearance.Default
        }

        val primaryColorStr = node.path("primary_color").asText()
        val primaryColor = if (primaryColorStr.isEmpty()) null else themeHelper.parseColor(primaryColorStr)

        val foreground1ColorStr = node.path("foregroundColor1").asText()
        val foreground1Color = if (foreground1ColorStr.isEmpty()) null else themeHelper.parseColor(foreground1ColorStr)
        val foreground2ColorStr = node.path("foregroundColor2").asText()
        val foreground2Color = if (foreground2ColorStr.isEmpty()) null else themeHelper.parseColor(foreground2ColorStr)

        val background1ColorStr = node.path("backgroundColor1").asText()
        val background1Color = if (background1ColorStr.isEmpty()) null else themeHelper.parseColor(background1ColorStr)
        val background2ColorStr = node.path("backgroundColor2").asText()
        val background2Color = if (background2ColorStr.isEmpty()) null else themeHelper.parseColor(background2ColorStr)
        val background3ColorStr = node.path("backgroundColor3").asText()
        val background3Color = if (background3ColorStr.isEmpty()) null else themeHelper.parseColor(background3ColorStr)
        val background4ColorStr = node.path("backgroundColor4").asText()
        val background4Color = if (background4ColorStr.isEmpty()) null else themeHelper.parseColor(background4ColorStr)
        val background5ColorStr = node.path("backgroundColor5").asText()
        val background5Color = if (background5ColorStr.isEmpty()) null else themeHelper.parseColor(background5ColorStr)

        this.appearance = appearance

        this.primaryColor = primaryColor

        this.foreground1Color = foreground1Color
        this.foreground2Color = foreground2Color

        this.background1Color = background1Color
        this.background2Color = background2Color
        this.background3Color = background3Color
        this.background4Color = background4Color
        this.background5Color = background5Color
    }

    fun hasAppearance() = this.appearance != Appearance.Default

    /**
     * Example: if backgroundColor3 was never given, colorOf(Background3) returns Color.WHITE and
     * colorOf(Background3, Color.BLACK) returns Color.BLACK.
     */
    fun colorOf(color: ContrastModeColor, fallback: Int = Color.WHITE): Int {

        // This when covers every ContrastModeColor constant, so a new constant will not compile
        // until it gets a branch here.
        val selectedColor: Int? = when (color) {
            ContrastModeColor.Primary -> this.primaryColor

            ContrastModeColor.Foreground1 -> this.foreground1Color
            ContrastModeColor.Foreground2 -> this.foreground2Color

            ContrastModeColor.Background1 -> this.background1Color
            ContrastModeColor.Background2 -> this.background2Color
            ContrastModeColor.Background3 -> this.background3Color
            ContrastModeColor.Background4 -> this.background4Color
            ContrastModeColor.Background5 -> this.background5Color
        }

        return selectedColor ?: fallback
    }

    // This class enables passing pure lambdas to functions expecting runnables
    class ActionRunnable(var action: () -> Unit) : Runnable {

        /**
         * The lambda is read only when run is called, so reassigning action beforehand changes
         * what runs.
         */
        override fun run() {
            LambdaRunner.run(action)
        }
    }
}
