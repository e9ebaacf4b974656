/*
 * Applies JSON theme data to Android views: colors, drawables, text styling, layout parameters and
 * visibility. Theme objects may hold selector keys such as "_phone_landscape", whose object values
 * count only when every named condition holds. resolveNode merges the active branches into the
 * base fields with mergeJson, repeats until a pass merges nothing, and caches each step in
 * resolvedCache until clearCache. Each apply method takes the child under its key when there is
 * one, resolves it, and turns fields such as background_color, font_color, corner_radius and
 * hidden into view settings. applyToolbar and setCurrentBackground store the last background in
 * currentBackground, which resolveDefaultColor reads and reset clears.
 */
package com.prirero.android.helpers

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.Pair
import android.util.StateSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.button.MaterialButton
import com.pspdfkit.R
import com.prirero.android.helpers.ContrastModeHelper.Appearance
import com.prirero.android.models.enums.TextGravity
import com.prirero.android.models.enums.VerticalGravity
import com.prirero.android.utils.image.ScaleMode
import com.viewpagerindicator.CirclePageIndicator
import com.makeramen.roundedimageview.RoundedImageView
import androidx.cardview.widget.CardView
import common.CheckmarkDrawable
import common.CheckmarkSelectorDrawable
import android.graphics.drawable.ColorDrawable
import o.ServiceLocator
import core.Units
import androidx.core.widget.ImageViewCompat
import o.Logger
import app.MainApplication
import common.PaddingApplier
import androidx.core.content.ContextCompat
import o.ProgressView
import common.TintedDrawable
import java.util.concurrent.ConcurrentHashMap

object Themer {

    /**
     * These helpers are fetched once, when the object is first used, and every method shares them.
     * All color parsing and image loading in this object goes through themeHelper.
     */
    private val themeHelper = ThemeHelper.getInstance()
    private val contrastModeHelper = ServiceLocator.contrastModeHelper
    private val appHelper = MainApplication.getInstance()
    private val TAG = "Themer"
    /**
     * Holds the last toolbar or screen background. It is read by resolveDefaultColor as the base
     * color for contrast lookups. A toolbar color that does not parse leaves it as it was.
     */
    private var currentBackground: Int? = 0

    /**
     * Recomputed on every read. The !! does not throw, because currentBackground is only ever
     * given Int values. In Default appearance the stored background is returned as is; otherwise
     * contrastModeHelper's Primary color is returned, with that background passed as the second
     * argument.
     */
    @JvmStatic
    val resolveDefaultColor: Int?
        get() = if (contrastModeHelper.appearance !== Appearance.Default) {
            contrastModeHelper.colorOf(
                ContrastModeColor.Primary,
                currentBackground!!
            )
        } else {
            currentBackground!!
        }

    /**
     * The condition behind a ThemeSelector. It is evaluated on every isActive read and never
     * stored. An orientation change therefore shows up in the next resolution that is not already
     * in resolvedCache.
     */
    fun interface Predicate {
        fun test(): Boolean
    }

    /**
     * Conditions that a theme key can name after underscores. A key naming at least one of them
     * marks a branch that resolveNode merges only when all the named conditions hold. Android
     * always holds and iOS never does, so "_ios" branches are always dropped.
     */
    enum class ThemeSelector private constructor(
        private val suffix: String,
        private val predicate: Predicate
    ) {

        Android("_android", { true }),
        iOS("_ios", { false }),
        Landscape("_landscape", {
            appHelper.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }),
        Phone("_phone", { !appHelper.isTablet() }),
        Portrait("_portrait", {
            appHelper.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }),
        Tablet("_tablet", { appHelper.isTablet() });

        /**
         * A predicate that throws counts as inactive. A failing configuration lookup then drops
         * its branch and theme resolution goes on.
         */
        val isActive: Boolean
            get() {
                try {
                    return predicate.test()
                } catch (ex: Exception) {
                    return false
                }

            }

        companion object {

            /**
             * Splits the key on underscores and lower-cases each piece, so "_Phone_landscape"
             * gives [Phone, Landscape]. The empty piece before the first underscore becomes "_"
             * and matches nothing. Names that are not ThemeSelectors are skipped, so "_selected"
             * or "_disabled" give an empty list and stay ordinary fields. A null spec, or one
             * without a leading underscore, gives an empty list.
             */
            @JvmStatic
            fun parseSelectors(spec: String?): List<ThemeSelector> {
                val result = ArrayList<ThemeSelector>()

                if (spec == null || !spec.startsWith("_")) {
                    return result
                }

                val suffices = ArrayList<String>()
                // dropLastWhile strips only trailing empty pieces, so "_phone_" still yields only
                // Phone.
                for (suffix in spec.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                    suffices.add("_" + suffix.toLowerCase())
                }
                for (suffix in suffices) {
                    val selector = findByName(suffix)
                    if (selector != null) {
                        result.add(selector)
                    }
                }

                return result
            }

            /**
             * The match is exact and case-sensitive against the stored suffix; parseSelectors
             * lower-cases the names first so that they can match.
             */
            private fun findByName(name: String): ThemeSelector? {
                for (selector in ThemeSelector.values()) {
                    if (selector.suffix == name) {
                        return selector
                    }
                }
                return null
            }
        }
    }

    /**
     * Suffixes for state variants. They are not ThemeSelectors, so resolveNode keeps them as plain
     * fields. This object reads only Selected, through path, as the pressed or selected variant of
     * colors and images.
     */
    enum class SpecificThemeSelector(val suffix: String) {

        Disabled("_disabled"),
        Highlighted("_highlighted"),
        Selected("_selected"),
        Secondary("_secondary"),
        Placeholder("_placeholder")
    }

    /**
     * Maps each input node to its resolved node and to whether an active selector was merged.
     * Jackson nodes compare by content, so equal theme nodes share one entry. An entry reflects
     * orientation and device type at the moment it was first resolved, and it stays until
     * clearCache. Returned nodes are shared between callers and must not be modified.
     */
    private val resolvedCache = ConcurrentHashMap<JsonNode, Pair<JsonNode, Boolean>>()

    /**
     * Overlays value on a deep copy of fallback. A null, missing or JSON-null value returns
     * fallback; a missing fallback returns value. Two arrays are concatenated with fallback's
     * items first, and two objects are merged field by field. Any other pair returns fallback
     * unchanged, so at the top level a scalar value never replaces a scalar fallback.
     */
    @JvmStatic
    fun mergeJson(fallback: JsonNode?, value: JsonNode?): JsonNode? {
        if (value == null || value.isMissingNode() || value.isNull) {
            return fallback
        }
        if (fallback == null || fallback.isMissingNode()) {
            return value
        }
        if (fallback.isArray && value.isArray) {
            return (fallback as ArrayNode).deepCopy().addAll(value as ArrayNode)
        }
        // Example: fallback {"a":{"x":1},"b":1,"c":[1]} and value {"a":{"y":2},"b":2,"c":[2]} give
        // {"a":{"x":1,"y":2},"b":2,"c":[1,2]}. Fields found only in fallback remain.
        if (fallback.isObject && value.isObject) {
            val result = (fallback as ObjectNode).deepCopy()
            val fieldNames = value.fieldNames()
            while (fieldNames.hasNext()) {
                val fieldName = fieldNames.next()
                val leftNode = result.path(fieldName)
                val rightNode = value.path(fieldName)


                // Nested objects go through the same rules recursively. A failure is logged, and
                // the field keeps fallback's object.
                if (leftNode.isObject && rightNode.isObject) {
                    try {
                        result.put(
                            fieldName,
                            mergeJson((leftNode as ObjectNode).deepCopy(), rightNode)
                        )
                    } catch (ex: Exception) {
                        Logger.log(TAG, "Unable to merge json map")
                    }

                } else if (leftNode.isArray && rightNode.isArray) {
                    result.put(
                        fieldName,
                        (leftNode as ArrayNode).deepCopy().addAll(rightNode as ArrayNode)
                    )
                } else if (leftNode.isArray && !rightNode.isArray
                    || leftNode.isObject && !rightNode.isObject
                ) {
                    // An array or object in fallback is kept when value has a different kind of
                    // node in that field. For example, {"a":{"x":1}} merged with {"a":"red"} keeps
                    // the object.
                    continue
                } else {
                    // New fields, and scalars over scalars, take value's node. An explicit JSON
                    // null in value is stored as null, because path returns the NullNode of a
                    // field that is present.
                    result.put(fieldName, rightNode)
                }
            }
            return result
        }
        return fallback
    }

    /**
     * Folds from left to right starting with MissingNode, so the first node is taken as is and
     * each later node overrides the ones before it. An empty list returns MissingNode. The !!
     * holds because the running result is never null.
     */
    @JvmStatic
    fun mergeAll(jsons: List<JsonNode>): JsonNode {
        var result: JsonNode = MissingNode.getInstance()
        for (json in jsons) {
            result = mergeJson(result, json)!!
        }
        return result
    }

    /**
     * Example on a phone:
     * {"font_size":"12","_phone":{"font_size":"14"},"_tablet":{"font_size":"18"}} resolves to
     * {"font_size":"14"}. The loop runs again on each merged result, because a merged branch can
     * bring its own nested selector keys. It stops after a pass that merges nothing. Nodes that
     * are not objects resolve to themselves.
     */
    private fun resolveNode(node0: JsonNode): JsonNode {
        var node = node0
        var tryAgain = true
        while (tryAgain) {
            var result: Pair<JsonNode, Boolean>?
            if (resolvedCache.containsKey(node)) {
                result = resolvedCache[node]
            } else {
                if (!node.isObject) {
                    result = Pair.create<JsonNode, Boolean>(node, false)
                    resolvedCache[node] = result
                } else {
                    // Works on a deep copy, so the caller's node, which is also the cache key,
                    // keeps its selector keys and its hash.
                    val copy = (node as ObjectNode).deepCopy()
                    // merged starts as the very same object as copy. Until the first mergeJson
                    // returns a new node, iterator removals also remove fields from merged.
                    var merged: JsonNode = copy
                    var hasActiveSelectors = false

                    val iterator = copy.fields()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val selectors = ThemeSelector.parseSelectors(entry.key)
                        if (!selectors.isEmpty()) {
                            // Every selector key is dropped, active or not, also from an earlier
                            // branch's merged result, so inactive branches such as "_ios" never
                            // reach the view code as plain fields.
                            iterator.remove()
                            (merged as ObjectNode).remove(entry.key)
                            val value = entry.value
                            // Selector keys whose values are not objects are removed without any
                            // merge.
                            if (value != null && value.isObject) {
                                var allActive = true
                                for (selector in selectors) {
                                    if (!selector.isActive) {
                                        allActive = false
                                        break
                                    }
                                }

                                if (allActive) {
                                    // Each active selector merges over the result of the earlier
                                    // ones, so with two active keys the later one in field order
                                    // wins only where both set the same field.
                                    merged = mergeJson(merged, value)!!
                                    hasActiveSelectors = true
                                }
                            }
                        }
                    }
                    // A true flag sends the merged node through the loop once more.
                    result = Pair.create<JsonNode, Boolean>(merged, hasActiveSelectors)
                    resolvedCache[node] = result
                }
            }

            // Whether it came from the cache or from a fresh merge, this pair decides the node and
            // whether to loop again.
            node = result!!.first
            tryAgain = result.second
        }

        return node
    }

    /////////////////////////////////////////////
    /////////////////////////////////////////////
    //////// Custom Theme Applications //////////
    /////////////////////////////////////////////
    /////////////////////////////////////////////

    @JvmStatic
    fun backgroundColor(
        key: String?,
        theme: JsonNode,
        backgroundColor: ContrastModeColor?
    ): Int {
        // In a non-Default appearance the theme is ignored, and backgroundColor must not be null
        // because of the !!. Otherwise the resolved node's background_color is parsed, with DKGRAY
        // passed as the alternative.
        if (contrastModeHelper.appearance !== Appearance.Default) {
            return contrastModeHelper.colorOf(backgroundColor!!, Color.WHITE)
        }

        // This key-or-self step recurs across the apply methods. Callers may pass a parent node
        // with a key, or the target node itself when the key is absent.
        val themeKey = if (theme.has(key)) theme.path(key) else theme
        val jsonForActiveTheme = resolveNode(themeKey)
        return themeHelper.parseColorOr(
            jsonForActiveTheme.path("background_color").asText(),
            Color.DKGRAY
        )
    }

    /**
     * Contrast appearance is not consulted here. Without a parseable background_color, both the
     * toolbar and currentBackground stay unchanged.
     */
    @JvmStatic
    fun applyToolbar(key: String?, toolbar: Toolbar, theme: JsonNode) {
        val themeKey = if (theme.has(key)) theme.path(key) else theme
        val jsonForActiveTheme = resolveNode(themeKey)

        if (jsonForActiveTheme.has("background_color")) {
            val color = themeHelper.parseColorOrNull(
                jsonForActiveTheme.path("background_color").asText()
            )
            if (color != null) {
                currentBackground = color
                toolbar.setBackgroundColor(color)
            }
        }
    }

    /** Forgets the last background, as a new event's theme is applied. */
    @JvmStatic
    fun reset() {
        currentBackground = 0
    }

    /**
     * There is no key lookup; the node is resolved as given. Unlike applyToolbar, a
     * background_color that is present but does not parse still overwrites currentBackground, with
     * whatever parseColorOr returns when DKGRAY is passed.
     */
    @JvmStatic
    fun setCurrentBackground(node: JsonNode) {
        val resolved = resolveNode(node)
        if (resolved.has("background_color")) {
            this.currentBackground = themeHelper.parseColorOr(
                resolved.path("background_color").asText(), Color.DKGRAY
            )
        }
    }

    /**
     * Only a cast: a ScrollView gets the generic view styling.
     */
    @JvmStatic
    fun applyScrollView(
        key: String?,
        view: ScrollView,
        theme: JsonNode,
        backgroundColor: ContrastModeColor?
    ) {
        applyView(key, view as View, theme, backgroundColor)
    }

    /**
     * With the empty key, the theme node itself is the target, unless it has a field whose name is
     * the empty string.
     */
    @JvmStatic
    fun applyView(view: View, theme: JsonNode, backgroundColor: ContrastModeColor?) {
        applyView("", view, theme, backgroundColor)
    }

    /**
     * theme must not be null. The node is resolved before the contrast check, but in a non-Default
     * appearance with a non-null backgroundColor the result is ignored. Otherwise background_color
     * is parsed with WHITE passed as the alternative.
     */
    @JvmStatic
    fun colorFor(key: String?, theme: JsonNode?, backgroundColor: ContrastModeColor?): Int {
        var theme = theme
        if (theme!!.has(key)) {
            theme = theme.path(key)
        }
        val source = resolveNode(theme!!)
        if (contrastModeHelper.appearance !== Appearance.Default && backgroundColor != null) {
            return contrastModeHelper.colorOf(backgroundColor, Color.WHITE)
        }
        return themeHelper.parseColorOr(source.path("background_color").asText(), Color.WHITE)
    }

    /**
     * Apply basic views styling:
     *
     *  * base color
     *  * background texture
     *  * border width
     *  * border corner radius
     *  * border color
     *
     *
     * @param view             The view you wish to apply the settings on.
     * @param theme            The theme data you wish to apply.
     * @param backgroundColor  Optional: Set a styling rule based on a specific contast mode case.
     */
    @JvmStatic
    fun applyView(
        key: String?,
        view: View,
        theme0: JsonNode,
        backgroundColor: ContrastModeColor?
    ) {
        // Steps run in this order: background image, then a solid or bordered background, then
        // visibility. The color step always runs after the image request.
        val theme = if (theme0.has(key)) theme0.path(key) else theme0
        val jsonForActiveTheme = resolveNode(theme)
        val selectedBranch = jsonForActiveTheme.path(SpecificThemeSelector.Selected.suffix)

        val target: View
        // For a CardView, the styling goes to its first child. If that lookup fails, a
        // RuntimeException is thrown.
        if (view is CardView) {
            try {
                target = (view as ViewGroup).getChildAt(0)
            } catch (ex: Exception) {
                throw RuntimeException("CardView must have at least on child view")
            }

        } else {
            target = view
        }

        //Apply background image
        if (jsonForActiveTheme.has("background_image")) {
            themeHelper.loadImage(
                jsonForActiveTheme.path("background_image").asText(),
                selectedBranch.path("background_image").asText(),
                target,
                themeHelper.cachedTheme,
                null
            )
        }

        // A contrast color takes priority over any theme color, but only when backgroundColor is
        // supplied.
        if (contrastModeHelper.appearance !== Appearance.Default && backgroundColor != null) {
            target.setBackgroundColor(contrastModeHelper.colorOf(backgroundColor, Color.WHITE))
        } else
            if (jsonForActiveTheme.has("background_color") && !TextUtils.isEmpty(jsonForActiveTheme.path(
                    "background_color"
                ).asText())
            ) {

                // Without border_color, the plain background path is used. With it, a
                // GradientDrawable carries the radius, the state colors and a 1dp stroke.
                if (!jsonForActiveTheme.has("border_color")) {
                    val bckgColor = themeHelper.parseColorOrNull(
                        jsonForActiveTheme.path("background_color").asText()
                    )
                    val selectedBackgroundColor = themeHelper.parseColorOrNull(
                        selectedBranch.path("background_color").asText()
                    )
                    // An unparseable background_color returns here, before applyHidden, so
                    // "hidden" is not applied in that case.
                    if (bckgColor == null) {
                        return
                    }
                    themeHelper.applyBackground(
                        jsonForActiveTheme.path("background_color").asText(),
                        selectedBranch.path("background_color").asText(),
                        target
                    )
                } else {
                    val drawable = GradientDrawable().mutate() as GradientDrawable

                    //Apply card corners:
                    val cornerRadius = jsonForActiveTheme.path("border_width").asText()
                    // The radius comes from the border_width field and is used as raw pixels, with
                    // no dp conversion. "8" gives 8px corners, while "0" or "-3" give square ones.
                    // Text that is not an integer makes parseInt throw NumberFormatException.
                    if (!TextUtils.isEmpty(cornerRadius)) {
                        val radius = if (Integer.parseInt(cornerRadius) > 0)
                            Integer.parseInt(cornerRadius).toFloat()
                        else
                            0f
                        drawable.cornerRadius = radius
                    }

                    if (jsonForActiveTheme.has("background_color")) {
                        themeHelper.applyStateColors(
                            drawable,
                            jsonForActiveTheme.path("background_color").asText(),
                            selectedBranch.path("background_color").asText()
                        )
                    }

                    //Apply card border
                    val borderColor = themeHelper.parseColorOrNull(
                        jsonForActiveTheme.path("border_color").asText()
                    )

                    // The stroke width is fixed at 1dp. An unparseable border_color leaves the
                    // drawable without a stroke.
                    if (borderColor != null) {
                        drawable.setStroke(Units.dpToPx(1f).toInt(), borderColor)
                    }

                    ThemeHelper.setBackground(drawable, target)
                }
            } else {
                // For a CardView this clears its child, so the card's own frame stays intact.
                target.setBackgroundColor(themeHelper.parseColorOr(null, Color.TRANSPARENT))
            }


        // Visibility is set on the original view, so for a CardView the card itself is hidden, not
        // only its child.
        applyHidden(view, jsonForActiveTheme)
    }

    /**
     * The radius is fixed at 10dp and the theme cannot change it. Without background_color, the
     * view's background is left as it was.
     */
    @JvmStatic
    fun applyCornerBackground(key: String?, view: View, theme0: JsonNode) {
        val theme = if (theme0.has(key)) theme0.path(key) else theme0
        val jsonForActiveTheme = resolveNode(theme)

        if (jsonForActiveTheme.has("background_color")) {
            val drawable = GradientDrawable().mutate() as GradientDrawable
            val radius = Units.dpToPx(10f)
            drawable.cornerRadius = radius
            themeHelper.applyMainColor(
                drawable,
                jsonForActiveTheme.path("background_color").asText()
            )
            view.background = drawable
        }
    }

    /**
     * Visibility is touched only when "hidden" exists. "true" in any letter case gives GONE, and
     * any other text gives VISIBLE. No caller in this object uses the returned flag.
     */
    private fun applyHidden(view: View, theme: JsonNode): Boolean {
        if (theme.has("hidden")) {
            if (java.lang.Boolean.parseBoolean(theme.path("hidden").asText())) {
                view.visibility = View.GONE
                return true
            } else {
                view.visibility = View.VISIBLE
            }
        }
        return false
    }

    /**
     * There is no key lookup; theme is resolved as given. bottom_border_color wins. Otherwise
     * list.separator_color is passed as both the normal and the selected color.
     */
    @JvmStatic
    fun applyBorders(view: View, theme: JsonNode) {
        val jsonForActiveTheme = resolveNode(theme)
        val selectedBranch = jsonForActiveTheme.path(SpecificThemeSelector.Selected.suffix)

        if (jsonForActiveTheme.has("bottom_border_color")) {
            themeHelper.applyBackground(
                jsonForActiveTheme.path("bottom_border_color").asText(),
                selectedBranch.path("bottom_border_color").asText(),
                view
            )
        } else if (jsonForActiveTheme.has("list") && jsonForActiveTheme.path("list")
                .has("separator_color")
        ) {
            themeHelper.applyBackground(
                jsonForActiveTheme.path("list").path("separator_color").asText(),
                jsonForActiveTheme.path("list").path("separator_color").asText(),
                view
            )
        }

        applyHidden(view, jsonForActiveTheme)
    }

    /**
     * title is read from the unresolved node, so a title given only inside a selector branch is
     * not applied. applyTextView then resolves the title node by itself.
     */
    @JvmStatic
    fun applyButton(key: String?, view: Button, theme0: JsonNode) {
        var theme = theme0
        if (theme.has(key)) {
            theme = theme.path(key)
        }
        val jsonForActiveTheme = resolveNode(theme)
        val selectedBranch = jsonForActiveTheme.path(SpecificThemeSelector.Selected.suffix)

        if (theme.has("title")) {
            applyTextView(key, view, theme.path("title"), null)
        }

        // With border_color, the background is a GradientDrawable built here, and border_width
        // serves as its radius. Without border_color, background_color alone gives a ripple whose
        // corners come from corner_radius.
        if (jsonForActiveTheme.has("border_color")) {
            val cornerRadius = jsonForActiveTheme.path("border_width").asText()
            val cornerRadiusValue = if (!TextUtils.isEmpty(cornerRadius))
                Integer.parseInt(cornerRadius)
            else
                0

            val backgroundDrawable: Drawable?

            if (jsonForActiveTheme.has("background_color")) {
                val bckgColorValue = jsonForActiveTheme.path("background_color").asText()
                val backgroundSelectedColorValue =
                    selectedBranch.path("background_color").asText()
                val borderColorValue = jsonForActiveTheme.path("border_color").asText()
                // The output of cornerRadiusToPx is truncated to whole pixels before use.
                val radius = Units.cornerRadiusToPx(cornerRadiusValue.toFloat()).toInt()

                val bckgColor = if (!TextUtils.isEmpty(bckgColorValue))
                    themeHelper.parseColorOrNull(bckgColorValue)
                else
                    null

                val selectedBackgroundColor = if (!TextUtils.isEmpty(backgroundSelectedColorValue))
                    themeHelper.parseColorOrNull(backgroundSelectedColorValue)
                else
                    null

                val borderColor = if (!TextUtils.isEmpty(borderColorValue))
                    themeHelper.parseColorOrNull(borderColorValue)
                else
                    null

                val strokeWidth = Units.dpToPx(1f).toInt()

                // When both the normal and selected colors parse, a StateListDrawable is built.
                // The wildcard state is added last because a StateListDrawable uses the first
                // state set that matches; placed first, it would hide the pressed look.
                if (bckgColor != null && selectedBackgroundColor != null) {
                    val backgroundGradient = GradientDrawable().mutate() as GradientDrawable
                    backgroundGradient.setColor(bckgColor)
                    if (borderColor != null) {
                        backgroundGradient.setStroke(
                            strokeWidth,
                            borderColor
                        )
                    }
                    backgroundGradient.cornerRadius = radius.toFloat()

                    // constantState.newDrawable shares state with the original; mutate gives the
                    // pressed copy its own, so its setColor does not recolor the normal one.
                    val pressedGradient = backgroundGradient.constantState!!.newDrawable().mutate()
                            as GradientDrawable
                    pressedGradient.setColor(selectedBackgroundColor)
                    if (borderColor != null) {
                        pressedGradient.setStroke(
                            strokeWidth,
                            borderColor
                        )
                    }
                    pressedGradient.cornerRadius = radius.toFloat()
                    backgroundDrawable = StateListDrawable()
                    (backgroundDrawable as StateListDrawable).addState(
                        intArrayOf(android.R.attr.state_pressed),
                        pressedGradient
                    )
                    (backgroundDrawable as StateListDrawable).addState(
                        intArrayOf(android.R.attr.state_selected),
                        pressedGradient
                    )
                    (backgroundDrawable as StateListDrawable).addState(
                        StateSet.WILD_CARD,
                        backgroundGradient
                    )
                } else {
                    //Apply card corners:
                    if (bckgColor != null) {
                        // With only a normal color, there is one rounded drawable and no state
                        // feedback. If no color parses, the background is null.
                        val backgroundGradient = GradientDrawable().mutate() as GradientDrawable
                        backgroundGradient.setColor(bckgColor)
                        if (borderColor != null) {
                            backgroundGradient.setStroke(strokeWidth, borderColor)
                        }
                        backgroundGradient.cornerRadius = radius.toFloat()
                        backgroundDrawable = backgroundGradient
                    } else {
                        backgroundDrawable = null
                    }
                }
            } else {
                // With border_color but no background_color, border_width is the stroke width in
                // dp instead of a radius. "2" gives a 2dp stroke with no fill and square corners.
                val borderColorValue = jsonForActiveTheme.path("border_color").asText()
                val details = GradientDrawable().mutate() as GradientDrawable
                backgroundDrawable = details
                val borderColor = themeHelper.parseColorOrNull(borderColorValue)
                if (borderColor != null) {
                    details.setStroke(Units.dpToPx(cornerRadiusValue.toFloat()).toInt(), borderColor)
                }
            }
            // backgroundDrawable is null here when background_color was present but did not parse.
            ThemeHelper.setBackground(backgroundDrawable, view)
        } else if (jsonForActiveTheme.has("background_color")) {
            //Apply card corners:
            val cornerRadius = jsonForActiveTheme.path("corner_radius").asText()
            val cornerRadiusValue = if (!TextUtils.isEmpty(cornerRadius))
                Integer.parseInt(cornerRadius)
            else
                0
            // In this branch background_color must parse, or the !! throws.
            val normal = themeHelper.parseColorOrNull(jsonForActiveTheme.path("background_color").asText())!!
            val pressed: Int
            // path never returns null, so the selected branch is always consulted, with normal
            // passed as parseColorOr's alternative.
            pressed = if (selectedBranch != null) themeHelper.parseColorOr(
                selectedBranch.path("background_color").asText(),
                normal
            ) else {
                normal
            }

            // A ColorStateList with one empty state set matches every state, so the ripple always
            // uses pressed. With no mask layer, the ripple is clipped to the rounded content
            // drawable.
            val sl = ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(pressed)
            )

            val background = GradientDrawable().mutate() as GradientDrawable
            background.setColor(normal)
            background.setCornerRadius(Units.cornerRadiusToPx(cornerRadiusValue.toFloat()).toInt().toFloat())
            view.setBackground(RippleDrawable(sl, background, null))
        }

        // The image request is made after the background, whichever branch set it.
        if (jsonForActiveTheme.has("background_image")) {
            themeHelper.loadImage(
                jsonForActiveTheme.path("background_image").asText(),
                selectedBranch.path("background_image").asText(),
                view,
                themeHelper.cachedTheme,
                null
            )
        }
    }

    /**
     * Colors go into backgroundTintList rather than a new drawable, so the MaterialButton keeps
     * its own shape. When background_color does not parse, a color resource read from the view's
     * context is passed as the alternative.
     */
    @JvmStatic
    fun applyMaterialButton(key: String?, view: MaterialButton, theme0: JsonNode) {
        var theme = theme0
        if (theme.has(key)) {
            theme = theme.path(key)
        }
        val jsonForActiveTheme = resolveNode(theme)
        val selectedBranch = jsonForActiveTheme.path(SpecificThemeSelector.Selected.suffix)

        if (theme.has("title")) {
            applyTextView(key, view, theme.path("title"), null)
        }

        if (jsonForActiveTheme.has("background_color")) {
            val normal = themeHelper.parseColorOr(
                jsonForActiveTheme.path("background_color").asText(),
                ContextCompat.getColor(view.context, 2131100060)
            )
            val pressed: Int
            pressed = if (selectedBranch != null) {
                themeHelper.parseColorOr(
                    selectedBranch.path("background_color").asText(),
                    normal
                )
            } else {
                normal
            }

            // The pressed state comes first because a ColorStateList picks the first state set
            // that matches, and the empty set matches every state.
            val colorStateList = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf()
            )

            val colorStateListColors = intArrayOf(pressed, normal)

            view.backgroundTintList = ColorStateList(colorStateList, colorStateListColors)
        }

        if (jsonForActiveTheme.has("tint_color")) {
            // tint_color must parse, or the !! throws.
            val normal = themeHelper.parseColorOrNull(jsonForActiveTheme.path("tint_color").asText())
            view.iconTint = ColorStateList.valueOf(normal!!)
        }
    }

    /**
     * A separator_color replaces the divider with a 1dp by 1dp colored drawable and sets the
     * divider height to 1dp. Without separator_color, the divider is left untouched.
     */
    @JvmStatic
    fun applyListView(key: String?, view: ListView, theme: JsonNode) {
        val rootNode = if (theme.has(key)) theme.path(key) else theme
        val jsonForActiveTheme = resolveNode(rootNode)
        val selectedBranch = jsonForActiveTheme.path(SpecificThemeSelector.Selected.suffix)


        if (jsonForActiveTheme.has("background_color")) {
            themeHelper.applyBackground(
                jsonForActiveTheme.path("background_color").asText(),
                selectedBranch.path("background_color").asText(),
                view
            )
        }
        if (jsonForActiveTheme.has("separator_color")) {
            view.dividerHeight = Units.dpToPx(1f).toInt()
            val drawable = GradientDrawable().mutate() as GradientDrawable
            drawable.setSize(Units.dpToPx(1f).toInt(), Units.dpToPx(1f).toInt())
            themeHelper.applyMainColor(
                drawable,
                jsonForActiveTheme.path("separator_color").asText()
            )
            view.divider = drawable
        }
    }

    /**
     * Contrast appearance sets a solid color and returns early. Otherwise background_color is
     * applied together with its selected variant.
     */
    @JvmStatic
    fun applyRecyclerView(
        key: String?,
        view: RecyclerView,
        theme0: JsonNode,
        backgroundColor: ContrastModeColor?
    ) {
        val theme = if (theme0.has(key)) theme0.path(key) else theme0
        val jsonForActiveTheme = resolveNode(theme)
        val selectedBranch = jsonForActiveTheme.path(SpecificThemeSelector.Selected.suffix)

        if (contrastModeHelper.appearance !== Appearance.Default && backgroundColor != null) {
            view.setBackgroundColor(contrastModeHelper.colorOf(backgroundColor, Color.WHITE))
            return
        }

        if (jsonForActiveTheme.has("background_color")) {
            themeHelper.applyBackground(
                jsonForActiveTheme.path("background_color").asText(),
                selectedBranch.path("background_color").asText(),
                view
            )
        }
    }

    /**
     * theme must not be null. Each field is optional and applied on its own; an absent field
     * leaves the view's current setting.
     */
    @JvmStatic
    fun applyImageView(key: String?, view: ImageView, theme: JsonNode?) {
        var theme = theme
        if (theme!!.has(key)) {
            theme = theme.path(key)
        }
        val jsonForActiveTheme = resolveNode(theme)

        if (jsonForActiveTheme.has("scale_mode")) {
            val scaleMode = ScaleMode.fromName(
                jsonForActiveTheme.path("scale_mode").asText()
            )

            val type = scaleMode.scaleType
            view.scaleType = type
        }

        if (jsonForActiveTheme.has("padding")) {
            // padding is a factor, not pixels: the listener's value is multiplied by it and
            // truncated. "0.5" with 40 gives 20 on every side. Unparseable text sets nothing.
            val padding = CouchTyper.asFloatOrNull(
                jsonForActiveTheme.path("padding").asText()
            )
            if (padding != null) {
                PaddingApplier.apply(view, object : PaddingApplier.Listener {
                    override fun onChange(padding0: Int) {
                        val computedPadding = (padding0 * padding).toInt()
                        view.setPadding(
                            computedPadding,
                            computedPadding,
                            computedPadding,
                            computedPadding
                        )
                    }
                })
            }
        }

        // icons_color is an object. The tint applies only when enabled is true and color exists,
        // and the color must parse, or the !! throws.
        if (jsonForActiveTheme.has("icons_color")) {
            val iconsColor = jsonForActiveTheme.path("icons_color")
            val iconsColorEnabled = iconsColor.path("enabled").asBoolean(false)
            if (iconsColorEnabled && iconsColor.has("color")) {
                val color = iconsColor.path("color").asText("#000000")
                val colorInt = themeHelper.parseColorOrNull(color)
                val colorStateList = ColorStateList.valueOf(colorInt!!)
                ImageViewCompat.setImageTintList(view, colorStateList)
            }
        }

        // corner_radius is read with asInt and converted from dp, so both "12" and 12 work.
        // is_rounded true makes the image oval, while false leaves any earlier oval setting in
        // place.
        if (view is RoundedImageView) {
            if (jsonForActiveTheme.has("corner_radius")) {
                view.setCornerRadius(Units.dpToPx(jsonForActiveTheme.get("corner_radius").asInt().toFloat()))
            }
            if (jsonForActiveTheme.has("is_rounded")) {
                if (jsonForActiveTheme.get("is_rounded").asBoolean()) {
                    view.setOval(true)
                }
            }
        }
        applyHidden(view, jsonForActiveTheme)
    }

    /**
     * Returns null when icons_color is absent or disabled, or lacks color. Otherwise it returns
     * the parsed color, with WHITE passed as the alternative.
     */
    @JvmStatic
    fun iconColor(key: String?, theme: JsonNode?): Int? {
        var theme = theme
        if (theme!!.has(key)) {
            theme = theme.path(key)
        }
        val jsonForActiveTheme = resolveNode(theme!!)
        if (jsonForActiveTheme.has("icons_color")) {
            val iconsColor = jsonForActiveTheme.path("icons_color")
            val iconsColorEnabled = iconsColor.path("enabled").asBoolean(false)
            if (iconsColorEnabled && iconsColor.has("color")) {
                return themeHelper.parseColorOr(iconsColor.path("color").asText("#000000"), Color.WHITE)
            }
        }
        return null
    }

    /**
     * Contrast appearance with a backgroundColor uses contrastModeHelper. Otherwise the color is
     * the navigation bar title's font_color from the current theme's default node, with WHITE as
     * the alternative. Items without an icon are skipped.
     */
    @JvmStatic
    fun applyMenu(menu: Menu, backgroundColor: ContrastModeColor?) {
        val color: Int
        if (contrastModeHelper.appearance !== Appearance.Default && backgroundColor != null) {
            color = contrastModeHelper.colorOf(backgroundColor, Color.WHITE)
        } else {
            color = themeHelper.parseColorOr(
                themeHelper.currentTheme().default.path("navigation_bar")
                    .path("title")
                    .path("font_color")
                    .asText(),
                Color.WHITE
            )
        }

        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)

            val drawable = item.icon
            if (drawable != null) {
                // The drawable is mutated first so that the filter does not reach other users of
                // the same drawable state.
                drawable.mutate()
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * Chooses the color the same way as applyMenu, for a single item. A missing icon returns
     * before any theme lookup.
     */
    @JvmStatic
    fun applyMenuItem(item: MenuItem, backgroundColor: ContrastModeColor?) {
        val drawable = item.icon

        if (drawable == null) {
            return
        }

        val color: Int
        if (contrastModeHelper.appearance !== Appearance.Default && backgroundColor != null) {
            color = contrastModeHelper.colorOf(backgroundColor, Color.WHITE)
        } else {
            color = themeHelper.parseColorOr(
                themeHelper.currentTheme().default.path("navigation_bar")
                    .path("title")
                    .path("font_color")
                    .asText(),
                Color.WHITE
            )
        }

        drawable.mutate()
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Unlike applyMenu, a non-Default appearance uses backgroundColor without a null check, so it
     * must be non-null then. The search icon, close icon and text field are looked up by id and
     * must exist.
     */
    @JvmStatic
    fun applySearchView(view: SearchView?, backgroundColor: ContrastModeColor?) {
        if (view == null) {
            return
        }

        val color: Int
        if (contrastModeHelper.appearance !== Appearance.Default) {
            color = contrastModeHelper.colorOf(backgroundColor!!, Color.WHITE)
        } else {
            color = themeHelper.parseColorOr(
                themeHelper.currentTheme().default.path("navigation_bar")
                    .path("title")
                    .path("font_color")
                    .asText(),
                Color.WHITE
            )
        }


        val searchIcon = view.findViewById<ImageView>(R.id.search_button)!!
        val closeIcon = view.findViewById<ImageView>(R.id.search_close_btn)!!

        searchIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        closeIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        val text = view.findViewById<EditText>(R.id.search_src_text)!!
        text.setTextColor(color)
        text.setHintTextColor(color)
    }

    /**
     * A white shape with 4dp corners is color-filtered with tint_color and outlined with a 1dp
     * stroke of the same color. Without tint_color, the background becomes transparent.
     */
    @JvmStatic
    fun applyTint(key: String?, view: View, theme0: JsonNode) {
        var theme = theme0
        if (theme.has(key)) {
            theme = theme.path(key)
        }
        val jsonForActiveTheme = resolveNode(theme)
        if (jsonForActiveTheme.has("tint_color")) {
            val drawable = GradientDrawable().mutate() as GradientDrawable
            drawable.cornerRadius = Units.dpToPx(4f)
            drawable.setColor(Color.WHITE)
            themeHelper.applyColorFilter(drawable, jsonForActiveTheme.path("tint_color").asText())
            val borderColor = themeHelper.parseColorOrNull(
                jsonForActiveTheme.path("tint_color").asText()
            )
            if (borderColor != null) {
                drawable.setStroke(Units.dpToPx(1f).toInt(), borderColor)
            }
            ThemeHelper.setBackground(drawable, view)
        } else {
            view.setBackgroundColor(Color.TRANSPARENT)
        }
        // title comes from the unresolved node and is applied only when the view is a TextView.
        if (theme.has("title") && view is TextView) {
            applyTextView(key, view, theme.get("title"), null)
        }
    }

    /**
     * The theme supplies the text styling and decides, through corner_radius, which background
     * branch runs. The tintColor, borderColor and fontColor arguments supply the colors.
     * applyTextView runs first, so any background it set is replaced here.
     */
    @JvmStatic
    fun applyTextViewBorders(
        key: String?,
        view: TextView, theme: JsonNode,
        tintColor: String?,
        borderColor: String?,
        fontColor: String?
    ) {
        applyTextView(key, view, theme, null)

        val jsonForActiveTheme = resolveNode(if (theme.has(key)) theme.path(key) else theme)

        if (jsonForActiveTheme.has("corner_radius")) {
            //Background:
            val drawable = GradientDrawable().mutate() as GradientDrawable
            val cornerRadius = jsonForActiveTheme.path("corner_radius").asText()
            val cornerRadiusValue = if (!TextUtils.isEmpty(cornerRadius))
                Integer.parseInt(cornerRadius)
            else
                0
            drawable.cornerRadius = Units.cornerRadiusToPx(cornerRadiusValue.toFloat()).toInt().toFloat()

            if (!TextUtils.isEmpty(tintColor)) {
                themeHelper.applyMainColor(drawable, tintColor!!)
            }

            if (!TextUtils.isEmpty(borderColor)) {
                val borderColor = themeHelper.parseColorOrNull(borderColor!!)
                if (borderColor != null) {
                    drawable.setStroke(Units.dpToPx(1f).toInt(), borderColor)
                }
            }

            // An empty fontColor forces white text, overriding the font_color that applyTextView
            // just applied.
            if (!TextUtils.isEmpty(fontColor)) {
                themeHelper.applyTextColor(fontColor!!, "", view)
            } else {
                view.setTextColor(Color.WHITE)
            }

            ThemeHelper.setBackground(drawable, view)
        } else
            if (!TextUtils.isEmpty(tintColor)) {
                view.setBackgroundColor(themeHelper.parseColorOr(tintColor, 0))
            } else {
                view.setBackgroundColor(Color.TRANSPARENT)
            }
    }

    /**
     * Shows the disclosure indicator tinted with the theme's disclosure color, or hides it
     * when no valid color is set.
     */
    @JvmStatic
    fun applyDisclosure(
        key: String?,
        view: ImageView,
        theme0: JsonNode
    ) {
        var theme = theme0
        if (theme.has(key)) {
            theme = theme.path(key)
        }
        val jsonForActiveTheme = resolveNode(theme)
        val disclosureColor = themeHelper.parseColorOrNull(
            jsonForActiveTheme.path("disclosure_color").asText()
        )
        if (view != null && disclosureColor != null) {
            view.visibility = View.VISIBLE
            ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(disclosureColor))
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Public entry that applies the key-or-self lookup before resolving. It shares resolvedCache
     * with every other caller.
     */
    @JvmStatic
    fun resolveNode(key: String?, theme: JsonNode): JsonNode {
        val from = if (theme.has(key)) theme.path(key) else theme
        return resolveNode(from)
    }

    /**
     * Reads the node as given, without selector resolution, so pass a resolved node when selectors
     * matter. Returns null when font_size is absent or CouchTyper yields null.
     */
    @JvmStatic
    fun fontSize(theme: JsonNode): Float? {
        if (theme.has("font_size")) {
            return CouchTyper.asFloatOrNull(
                theme.path("font_size").asText()
            )
        }
        return null
    }

    /**
     * Also reads the node as given. It never returns null despite its type: it gives either the
     * contrast color or the parsed font_color, with BLACK as the alternative in both cases.
     */
    @JvmStatic
    fun fontColor(theme: JsonNode, backgroundColor: ContrastModeColor?): Int? {
        if (contrastModeHelper.appearance !== Appearance.Default && backgroundColor != null) {
            return contrastModeHelper.colorOf(backgroundColor, Color.BLACK)
        }
        return themeHelper.parseColorOr(theme.path("font_color").asText(), Color.BLACK)
    }

    /**
     * An absent inset_color gives TRANSPARENT. A value that is present goes through parseColorOr
     * with WHITE as the alternative.
     */
    @JvmStatic
    fun insetColor(key: String?, theme: JsonNode): Int? {
        val jsonForActiveTheme = resolveNode(if (theme.has(key)) theme.path(key) else theme)
        return if (jsonForActiveTheme.has("inset_color")) {
            themeHelper.parseColorOr(
                jsonForActiveTheme.path("inset_color").asText(),
                Color.WHITE
            )
        } else {
            Color.TRANSPARENT
        }
    }

    /**
     * The steps are independent and run in this order: text size, typeface, text color, shadow,
     * horizontal alignment, vertical alignment, background and visibility.
     */
    @JvmStatic
    fun applyTextView(key: String?, view: TextView, theme0: JsonNode, backgroundColor: ContrastModeColor?) {
        val theme = if (theme0.has(key)) theme0.path(key) else theme0
        val jsonForActiveTheme = resolveNode(theme)
        val selectedBranch = jsonForActiveTheme.path(
            SpecificThemeSelector.Selected.suffix
        )

        //Text
        if (jsonForActiveTheme.has("font_size")) {
            val fontSize = CouchTyper.asFloatOrNull(
                jsonForActiveTheme.path("font_size").asText()
            )
            ThemeHelper.setTextSizeIfValid(fontSize, view)
        }
        // The typeface is reset to DEFAULT on every call, even when the theme names no font, so an
        // earlier bold or custom face is dropped.
        view.typeface = Typeface.DEFAULT

        // The contrast color takes priority. font_color and its selected variant are used only in
        // Default appearance, or when backgroundColor is null.
        if (contrastModeHelper.appearance !== Appearance.Default && backgroundColor != null) {
            view.setTextColor(
                contrastModeHelper.colorOf(
                    backgroundColor,
                    Color.BLACK
                )
            )
        } else if (jsonForActiveTheme.has("font_color")) {
            themeHelper.applyTextColor(
                jsonForActiveTheme.path("font_color").asText(),
                selectedBranch.path("font_color").asText(),
                view
            )
        }

        if (jsonForActiveTheme.has("font_shadow_color")) {
            // font_shadow_offset may be absent; in that case its empty text is passed on.
            themeHelper.applyTextShadow(
                jsonForActiveTheme.path("font_shadow_color").asText(),
                jsonForActiveTheme.path("font_shadow_offset").asText(),
                view
            )
        }

        if (jsonForActiveTheme.has("alignment")) {
            val textGravity = TextGravity.fromDbStrig(
                jsonForActiveTheme.path("alignment").asText()
            )
            // An alignment that maps to UNDEFINED leaves the current gravity unchanged.
            if (textGravity != TextGravity.UNDEFINED) {
                view.gravity = textGravity.gravity
            }
        }

        if (jsonForActiveTheme.has("alignment_vertical")) {
            val layoutParams = view.layoutParams
            // Only RelativeLayout parents are handled. Every VerticalGravity rule is removed
            // before the new one is added, so repeated calls leave one vertical rule rather than
            // conflicting ones. Assigning layoutParams again makes the view request a new layout.
            if(layoutParams is RelativeLayout.LayoutParams) {
                layoutParams.apply {
                    VerticalGravity.values().forEach { removeRule(it.alignmentRule) }

                    val alignmentRule = VerticalGravity
                        .fromDbStrig(jsonForActiveTheme.path("alignment_vertical").asText())
                        .alignmentRule

                    addRule(alignmentRule)

                    view.layoutParams = this
                }
            }
        }

        //Background:
        if (jsonForActiveTheme.has("corner_radius")) {
            // corner_radius takes precedence: the view gets a rounded drawable, filled only when
            // background_color exists, and the selected variant is not used. Without it,
            // background_color is used with its selected variant, and after that inset_color.
            val drawable = GradientDrawable().mutate() as GradientDrawable
            val cornerRadius = jsonForActiveTheme.path("corner_radius").asText()
            // Example: "6" goes through cornerRadiusToPx and is truncated to whole pixels. Empty
            // text gives 0 and square corners, while text that is not an integer throws
            // NumberFormatException.
            drawable.cornerRadius = Units.cornerRadiusToPx(
                (if (!TextUtils.isEmpty(cornerRadius))
                    Integer.parseInt(cornerRadius)
                else
                    0).toFloat()
            ).toInt().toFloat()
            if (jsonForActiveTheme.has("background_color")) {
                themeHelper.applyMainColor(
                    drawable,
                    jsonForActiveTheme.path("background_color").asText()
                )
            }
            ThemeHelper.setBackground(drawable, view)
        } else if (jsonForActiveTheme.has("background_color")) {
            themeHelper.applyBackground(
                jsonForActiveTheme.path("background_color").asText(),
                selectedBranch.path("background_color").asText(),
                view
            )
        } else if (jsonForActiveTheme.has("inset_color")) {
            // The inset shape uses a fixed value of 10 through cornerRadiusToPx; the theme cannot
            // change it.
            val drawable = GradientDrawable().mutate() as GradientDrawable
            val cornerRadius = Units.cornerRadiusToPx(10f).toInt()
            drawable.cornerRadius = cornerRadius.toFloat()
            if (jsonForActiveTheme.has("inset_color")) {
                themeHelper.applyMainColor(
                    drawable,
                    jsonForActiveTheme.path("inset_color").asText()
                )
            }
            ThemeHelper.setBackground(drawable, view)
        }

        applyHidden(view, jsonForActiveTheme)
    }

    /**
     * Recolors the view's existing background instead of building a new one, so that background
     * must be a GradientDrawable or the cast throws ClassCastException. A view without a
     * background keeps none. This method applies no corner radius and no hidden handling.
     */
    @JvmStatic
    fun applyTextViewStyle(key: String?, view: TextView, theme: JsonNode) {
        val jsonForActiveTheme = resolveNode(
            if (theme.has(key)) theme.path(key) else theme
        )
        val selectedBranch = jsonForActiveTheme.path(
            SpecificThemeSelector.Selected.suffix
        )

        //Background:
        if (view.background != null) {
            // mutate keeps the new color from reaching other views that share the same drawable
            // state. background_color is applied even when absent, as empty text.
            val drawable = view.background.mutate() as GradientDrawable
            themeHelper.applyMainColor(
                drawable,
                jsonForActiveTheme.path("background_color").asText()
            )
            ThemeHelper.setBackground(drawable, view)
        }

        //Text
        if (jsonForActiveTheme.has("font_size")) {
            val fontSize = CouchTyper.asFloatOrNull(
                jsonForActiveTheme.path("font_size").asText()
            )
            ThemeHelper.setTextSizeIfValid(fontSize, view)
        }
        view.typeface = Typeface.DEFAULT
        if (jsonForActiveTheme.has("font_color")) {
            themeHelper.applyTextColor(
                jsonForActiveTheme.path("font_color").asText(),
                selectedBranch.path("font_color").asText(),
                view
            )
        }

        if (jsonForActiveTheme.has("font_shadow_color")) {
            themeHelper.applyTextShadow(
                jsonForActiveTheme.path("font_shadow_color").asText(),
                jsonForActiveTheme.path("font_shadow_offset").asText(),
                view
            )
        }

        if (jsonForActiveTheme.has("alignment")) {
            val textGravity = TextGravity.fromDbStrig(
                jsonForActiveTheme.path("alignment").asText()
            )
            if (textGravity != TextGravity.UNDEFINED) {
                view.gravity = textGravity.gravity
            }
        }

        if (jsonForActiveTheme.has("alignment_vertical")) {
            val layoutParams = view.layoutParams
            if(layoutParams is RelativeLayout.LayoutParams) {
                layoutParams.apply {
                    VerticalGravity.values().forEach { removeRule(it.alignmentRule) }

                    val alignmentRule = VerticalGravity
                        .fromDbStrig(jsonForActiveTheme.path("alignment_vertical").asText())
                        .alignmentRule

                    addRule(alignmentRule)

                    view.layoutParams = this
                }
            }
        }
    }

    /**
     * May apply alternative color when in contrast case ON and navigation icon is available
     *
     * @param toolbar target toolbar
     */
    @JvmStatic
    fun applyToolbarIcon(toolbar: Toolbar) {
        if (contrastModeHelper.appearance === Appearance.Default) {
            return
        }
        val icon = toolbar.navigationIcon
        if (icon != null) {
            icon.setColorFilter(
                contrastModeHelper.colorOf(ContrastModeColor.Primary, Color.WHITE),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    /**
     * Distance from top according to view height. This moves the position of the target view
     *
     * @param key       Theme's key to be used for resolving comptued desired position
     * @param view      Target view
     * @param theme     Theme to dig resolvable node from
     * @param maxHeight Max height used as reference to compute vertical position
     */
    @JvmStatic
    fun applyTopMargin(key: String?, view: View, theme: JsonNode, maxHeight: Int) {
        // layoutParams must be MarginLayoutParams, or the cast throws, even when margin_top is
        // absent.
        val layout = view.layoutParams as ViewGroup.MarginLayoutParams

        val jsonForActiveTheme = resolveNode(
            if (theme.has(key)) theme.path(key) else theme
        )

        if (jsonForActiveTheme.has("margin_top")) {
            // margin_top is a fraction of maxHeight, accepted from 0 to 0.99. "0.25" with a
            // maxHeight of 800 gives a 200px top margin. Out-of-range values are reported and the
            // margin is left as it was; unparseable text makes the !! below throw.
            val textTopPosition = CouchTyper.asFloatOrNull(
                jsonForActiveTheme.path("margin_top").asText()
            )

            if (textTopPosition!! < 0f || textTopPosition > 0.99f) {
                Logger.report(
                    TAG,
                    "Unexpected vertical position: " + textTopPosition +
                            " : It takes target view " +
                            view + " away from visible screen area"
                )
                return
            }
            val topAsInt = (maxHeight * textTopPosition).toInt()
            layout.topMargin = topAsInt
            view.layoutParams = layout
        }
    }

    /**
     * tint_color wins over background_color. Only the indeterminate drawable is tinted, and an
     * unparseable color leaves it unchanged.
     */
    @JvmStatic
    fun applyProgressBar(key: String?, bar: ProgressBar, theme: JsonNode) {
        val jsonForActiveTheme = resolveNode(if (theme.has(key)) theme.path(key) else theme)

        if (jsonForActiveTheme.has("tint_color")) {
            val tintColor = jsonForActiveTheme.path("tint_color").asText()
            val intColor = themeHelper.parseColorOrNull(tintColor)
            if (intColor != null) {
                // LightingColorFilter multiplies the RGB channels by BLACK, which zeroes them, and
                // then adds intColor. Every pixel therefore takes intColor's RGB and keeps its own
                // alpha.
                bar.indeterminateDrawable.setColorFilter(
                    LightingColorFilter(Color.BLACK, intColor)
                )
            }
        } else if (jsonForActiveTheme.has("background_color")) {
            val tintColor = jsonForActiveTheme.path("background_color").asText()
            val intColor = themeHelper.parseColorOrNull(tintColor)
            if (intColor != null) {
                bar.indeterminateDrawable.setColorFilter(
                    LightingColorFilter(Color.BLACK, intColor)
                )
            }
        }


    }

    /**
     * Contrast appearance sets a solid color and returns. Otherwise the background is a faint
     * version of font_color; without font_color, the background stays unchanged.
     */
    @JvmStatic
    fun applyViewBackground(
        key: String?,
        view: View,
        theme: JsonNode,
        backgroundColor: ContrastModeColor?
    ) {
        val node = resolveNode(key, theme)

        if (contrastModeHelper.appearance !== Appearance.Default && backgroundColor != null) {
            view.setBackgroundColor(contrastModeHelper.colorOf(backgroundColor, Color.WHITE))
            return
        }

        if (node.has("font_color")) {
            // Inserting 1A after '#' adds an alpha byte to a six-digit color: "#FF0000" becomes
            // "#1AFF0000", with alpha 26 of 255. Every '#' in the text is replaced.
            val alphaFontColorHex = node.path("font_color").asText().replace("#", "#1A")
            val fontColor = themeHelper.parseColorOrNull(alphaFontColorHex)
            if (fontColor != null) {
                view.setBackgroundColor(fontColor)
            }
        }
    }

    /**
     * Here the whole theme is resolved first, and the key is looked up in the result, unlike the
     * key-or-self lookup elsewhere. Any exception along that chain, including a missing key or
     * missing font_color, is reported, and the image is left unchanged.
     */
    @JvmStatic
    fun applyExpanderColor(key: String?, view: ImageView, theme: JsonNode) {
        var theme = theme
        try {
            theme = resolveNode(theme).path(key).get("font_color")
            val expanderColor = themeHelper.parseColor(theme.asText())
            view.setImageDrawable(TintedDrawable(expanderColor))
        } catch (ex: Exception) {
            Logger.report(TAG, "Unable to set the expander color: $ex")
        }

    }

    /**
     * Contrast appearance uses Background2 for the track and Primary for the progress, and skips
     * the theme. Otherwise each of the two colors is set only if it parses, so a missing one keeps
     * the view's current color.
     */
    @JvmStatic
    fun applyProgress(key: String?, field: ProgressView?, theme: JsonNode) {
        if (field == null) {
            return
        }
        if (contrastModeHelper.appearance !== Appearance.Default) {
            field.setBackgroundColor(
                contrastModeHelper.colorOf(
                    ContrastModeColor.Background2,
                    Color.BLACK
                )
            )
            field.setProgressColor(contrastModeHelper.colorOf(ContrastModeColor.Primary, Color.WHITE))
            return
        }
        val node = resolveNode(key, theme)
        var color = node.path("progression_color").asText()
        val progressionTintColor = node.path("progression_tint_color").asText()
        // Empty means absent or empty text, since asText on a missing node gives an empty string.
        // progression_color falls back to progression_tint_color, and background_color to
        // track_tint_color.
        if (color.isEmpty()) {
            color = progressionTintColor
        }
        var tint = node.path("background_color").asText()
        val trackTintColor = node.path("track_tint_color").asText()
        if (tint.isEmpty()) {
            tint = trackTintColor
        }
        val bgColor = themeHelper.parseColorOrNull(tint)
        if (bgColor != null) {
            field.setBackgroundColor(bgColor)
        }
        val progressColor = themeHelper.parseColorOrNull(color)
        if (progressColor != null) {
            field.setProgressColor(progressColor)
        }
    }

    /**
     * Set image width as pixel value from a ratio of the parent width; height matches the parent.
     * This class relays on class [CouchTyper]
     *
     * @param key         Theme Key. Use this to make selection if needed
     * @param targetView  Target view holding image resource
     * @param theme       Theme node holding the wanted key
     * @param parentWidth Parent width. Used as reference.
     */
    @JvmStatic
    fun applyImageSize(key: String?, targetView: View, theme: JsonNode, parentWidth: Int) {
        // image_width is a fraction of parentWidth: "0.3" with 1000 gives a width of 300px. When
        // the field exists, the height is always MATCH_PARENT; without it, the layout is
        // untouched.
        val jsonForActiveTheme = resolveNode(if (theme.has(key)) theme.path(key) else theme)

        if (jsonForActiveTheme.has("image_width")) {
            val ratio = CouchTyper.asFloat(
                jsonForActiveTheme.path("image_width").asText()
            )
            val desiredImageWidth = (parentWidth * ratio).toInt()

            val layout = targetView.layoutParams
            layout.height = ViewGroup.LayoutParams.MATCH_PARENT
            layout.width = desiredImageWidth
            targetView.layoutParams = layout
        }
    }

    /**
     * tint_color goes to the fill color and circle_color to the stroke color. Each is set only if
     * it parses.
     */
    @JvmStatic
    fun applyPageIndicator(key: String?, indicator: CirclePageIndicator, theme: JsonNode) {
        val node = resolveNode(key, theme)

        if (node.has("tint_color")) {
            val tintColor = themeHelper.parseColorOrNull(node.path("tint_color").asText())
            if (tintColor != null) {
                indicator.setFillColor(tintColor)
            }
        }

        if (node.has("circle_color")) {
            val strokeColor = themeHelper.parseColorOrNull(node.path("circle_color").asText())
            if (strokeColor != null) {
                indicator.setStrokeColor(strokeColor)
            }
        }

        applyHidden(indicator, node)
    }

    /**
     * Drops every resolved result, so the next resolveNode call evaluates the selectors again
     * against the current orientation and device type.
     */
    @JvmStatic
    fun clearCache() {
        resolvedCache.clear()
    }

    /**
     * There is no key lookup; theme is resolved as given. Missing or unparseable colors are passed
     * on to CheckmarkDrawable as null.
     */
    @JvmStatic
    fun applyCheckmark(view: ImageView, theme: JsonNode) {
        val node = resolveNode(theme)
        val checkNode = node.path("checkmark_color")
        val checkColor = checkNode.asText()
        val checkedColorResolved = themeHelper.parseColorOrNull(checkColor)
        val uncheckedColorResolved = themeHelper.parseColorOrNull(node.path("background_color").asText())
        view.setImageDrawable(CheckmarkDrawable(checkedColorResolved, uncheckedColorResolved))
    }

    /**
     * Uses the same color inputs as applyCheckmark, given to CheckmarkSelectorDrawable instead.
     */
    @JvmStatic
    fun applyCheckmarkSelector(view: ImageView, theme: JsonNode) {
        val node = resolveNode(theme)
        val checkColor = node.path("checkmark_color").asText()
        val checkedColorResolved = themeHelper.parseColorOrNull(checkColor)
        val uncheckedColorResolved = themeHelper.parseColorOrNull(node.path("background_color").asText())

        view.setImageDrawable(CheckmarkSelectorDrawable(checkedColorResolved, uncheckedColorResolved))
    }

}
