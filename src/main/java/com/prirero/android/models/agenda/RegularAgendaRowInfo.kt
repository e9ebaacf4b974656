/*
 * Models one regular agenda row whose tags and inline images come from JSON, and fills a recycled
 * RegularAgendaViewHolder with them. bindToViewHolder sets the texts and rebuilds the tag chips
 * and image views inside two flexbox layouts. It then picks the bottom padding from their
 * visibility, shows and themes the registration check mark, applies contrast colors, and keeps the
 * binding. Inline images load through ImageLoader and fall back to an initials avatar or a
 * placeholder icon. setIndicatorVisibility only has an effect after a bind has stored the binding.
 */
package com.prirero.android.models.agenda

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.flexbox.FlexboxLayout
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.EventTheme
import com.vattenfall.prirero.R
import java.io.Serializable
import com.prirero.android.homefeed.HomeFeedViewModel
import common.CheckmarkDrawable
import common.hide
import common.show
import core.Units
import o.AvatarColorGenerator
import o.InitialsAvatar
import o.NameInitials
import o.ServiceLocator
import util.ImageLoader

class RegularAgendaRowInfo : BaseAgendaRowInfo() {

    /**
     * Filled from the inline_images JSON key and read-only outside this class; null and an empty
     * list both hide the images layout.
     */
    @JsonProperty("inline_images")
    var inlineImages: List<InlineImage>? = null
        private set
    private var binding: RowAgendaRegularBinding? = null

    /**
     * One image entry; a missing url is what lets the row draw an initials avatar from the title
     * instead of loading a picture.
     */
    class InlineImage : Serializable {

        @JsonProperty("title")
        private var title: String? = null

        @JsonProperty("url")
        var url: String? = null
            private set

        fun getTitle(): String? {
            return title
        }


        override fun toString(): String {
            return "InlineImage{" +
                    "title='" + title + '\''.toString() +
                    ", url='" + url + '\''.toString() +
                    '}'.toString()
        }

        companion object {

            /**
             * A fixed serialVersionUID keeps Java serialization of this nested class stable while
             * its compiled shape changes.
             */
            private const val serialVersionUID = 7130477987343384108L
        }

    }

    @JsonProperty("tags")
    var tags: List<Tag>? = null
        private set

    /**
     * Colors stay raw strings and are only parsed at bind time, so any string deserializes and a
     * bad value only triggers the fallback colors.
     */
    class Tag : Serializable {

        @JsonProperty("label")
        var label: String? = null
            private set

        @JsonProperty("font_color")
        var fontColor: String? = null
            private set

        @JsonProperty("background_color")
        var backgroundColor: String? = null
            private set


        override fun toString(): String {
            return "Tag{" +
                    "label='" + label + '\''.toString() +
                    ", font_color='" + fontColor + '\''.toString() +
                    ", backgroundColor='" + backgroundColor + '\''.toString() +
                    '}'.toString()
        }

        companion object {

            private const val serialVersionUID = 962804084259878542L
        }

    }

    /**
     * Only a RegularAgendaViewHolder is filled; any other holder type is left untouched.
     */
    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int, simpleDayInfo: String) {
        if (holder is AgendaDayRecyclerAdapter.RegularAgendaViewHolder) {
            var binding = holder.binding

            binding.startTime.text = start
            binding.endTime.text = end
            binding.title.text = title
            // TextUtils.isEmpty treats both null and "" as empty, so either hides the subtitle
            // view.
            if (TextUtils.isEmpty(subtitle)) {
                binding.subtitle.hide()
            } else {
                binding.subtitle.text = subtitle
                binding.subtitle.show()
            }
            // A recycled holder still carries the chips and images of the row it showed before, so
            // both layouts are cleared before new children are added.
            binding.tagsLayout.removeAllViews()
            binding.imagesLayout.removeAllViews()
            val context = binding.tagsLayout.context
            var bottomPaddingDp: Int
            binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            if (!tags.isNullOrEmpty()) {
                // 4dp converted to pixels and truncated; used as right and bottom margin, so
                // wrapped lines of chips are spaced too.
                val spaceBetweenTags = Units.dpToPx(4).toInt()
                for (tag in tags!!) {
                    val textView = TextView(context)
                    val params = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
                    params.setMargins(0, 0, spaceBetweenTags, spaceBetweenTags)
                    textView.layoutParams = params
                    val drawable = context.resources.getDrawable(R.drawable.shape_tag)
                    // Each tag gets its own drawable, which is tinted in place; the background
                    // falls back to the theme primary color and the text to white when parsing
                    // fails. A tag whose color fields are missing uses the same fallbacks.
                    drawable.setColorFilter(ThemeHelper.getInstance().parseColorOr(tag.backgroundColor, ThemeHelper.getInstance().navigationBarColor()), PorterDuff.Mode.SRC_ATOP)
                    textView.background = drawable
                    textView.text = tag.label
                    textView.setTextColor(ThemeHelper.getInstance().parseColorOr(tag.fontColor, Color.WHITE))
                    // Size is in dip, not sp, so the chips keep their size when the user's font
                    // scale changes.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                    // Chips are left out of the accessibility tree, and their content description
                    // is cleared as well.
                    textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                    textView.contentDescription = null
                    binding.tagsLayout.addView(textView)
                }
                binding.tagsLayout.show()
            } else {
                binding.tagsLayout.hide()
            }
            if (!inlineImages.isNullOrEmpty()) {
                // Both values are pixels after conversion: each image is a 42dp square with a 6dp
                // right and bottom gap.
                val imageSizeDp = Units.dpToPx(42).toInt()
                val spaceBetweenImagesDp = Units.dpToPx(6).toInt()
                for (image in inlineImages!!) {
                    binding.imagesLayout.addView(getInlineImage(context, image, imageSizeDp, spaceBetweenImagesDp))
                }
                binding.imagesLayout.show()
            } else {
                binding.imagesLayout.hide()
            }

            // Smaller bottom padding when tags or images are shown below the title
            bottomPaddingDp = if (binding.tagsLayout.visibility == View.VISIBLE || binding.imagesLayout.visibility == View.VISIBLE) {
                Units.dpToPx(4).toInt()
            } else {
                Units.dpToPx(8).toInt()
            }

            // Every registered row gets the same companion CheckmarkDrawable instance.
            showOrHideRegistrationCheckMark(binding, isRegistered, RegularAgendaRowInfo.registeredImage)
            // Runs after the check mark is shown or hidden; for an unregistered row it does
            // nothing.
            themeRegistrationCheckMarkIconEventually(binding, isRegistered)

            // Must follow the visibility decisions above, since the padding value is derived from
            // them; left, top and right padding are forced to zero.
            binding.root.setPadding(0, 0, 0, bottomPaddingDp)

            // Reapplied on every bind, so a recycled holder always gets the contrast colors of the
            // current row.
            themeForContrastMode(binding)

            // The binding is kept so setIndicatorVisibility can reach the indicator later; it
            // points to whichever holder last bound this item and stays null until a
            // RegularAgendaViewHolder is bound. The indicator is tagged with this row, so a row
            // whose holder was recycled for another row no longer reaches that indicator.
            binding.indicator.root.tag = this
            this.binding = binding
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden indicator takes no layout space; nothing happens
     * before the first bind.
     */
    override fun setIndicatorVisibility(visible: Boolean) {
        binding?.indicator?.root?.takeIf { it.tag === this }?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Passes an empty JSON node in place of theme directives, with one contrast color per view:
     * Background3 for the container, Foreground2 for both times and the subtitle, Foreground1 for
     * the title.
     */
    private fun themeForContrastMode(themeForContrastMode: RowAgendaRegularBinding) {
        Themer.applyView(themeForContrastMode.rowAgendaContainer, NullNode.instance,
                ContrastModeColor.Background3)

        Themer.applyTextView(null, themeForContrastMode.startTime, NullNode.instance,
                ContrastModeColor.Foreground2)

        Themer.applyTextView(null, themeForContrastMode.endTime, NullNode.instance,
                ContrastModeColor.Foreground2)

        Themer.applyTextView(null, themeForContrastMode.subtitle, NullNode.instance,
                ContrastModeColor.Foreground2)

        Themer.applyTextView(null, themeForContrastMode.title, NullNode.instance,
                ContrastModeColor.Foreground1)
    }

    /**
     * When not registered, the view is hidden but keeps whatever drawable it had.
     */
    fun showOrHideRegistrationCheckMark(binding: RowAgendaRegularBinding, registered: Boolean, checkMark: CheckmarkDrawable?) {
        if (registered) {
            binding.registeredCheck.setImageDrawable(checkMark)
            binding.registeredCheck.show()
        } else {
            binding.registeredCheck.hide()
        }
    }

    /**
     * Change theme of checkMark right
     */
    fun themeRegistrationCheckMarkIconEventually(binding: RowAgendaRegularBinding, isRegistered: Boolean) {
        if (isRegistered) {
            val eventTheme = getEventTheme()
            // Directives are applied only when the current theme has a list_row entry under
            // sessionslist_nav; otherwise the check mark keeps its default look.
            if (eventTheme.getNav("sessionslist_nav")?.get("list_row") != null) {
                val directivesListBatch = eventTheme.getNav("sessionslist_nav").get("list_row")
                themeCheckMarkRight(binding.registeredCheck, directivesListBatch)
            }
        }
    }

    /**
     * Both arguments are asserted non-null, so a null view or null directives throws
     * NullPointerException.
     */
    fun themeCheckMarkRight(registeredCheck: ImageView?, themeDirectives: JsonNode?) {
        Themer.applyCheckmark(registeredCheck!!, themeDirectives!!)
    }

    /**
     * Reads the theme on each call instead of caching it, so theme changes show on the next bind.
     */
    fun getEventTheme(): EventTheme{
        return ThemeHelper.getInstance().currentTheme()
    }



    /**
     * Builds a fixed-size square ImageView with right and bottom margins for the flexbox. A null
     * url with initials enabled draws the avatar at once. Every other case goes through
     * ImageLoader, with the nophoto placeholder passed only when initials are disabled.
     */
    private fun getInlineImage(context: Context, imageData: InlineImage, imageSizeDp: Int, marginDp: Int): ImageView {

        val imageView = ImageView(context)
        val params = FlexboxLayout.LayoutParams(imageSizeDp, imageSizeDp)
        params.setMargins(0, 0, marginDp, marginDp)
        imageView.layoutParams = params

        val shouldShowUserInitials = ServiceLocator.miscUtils.shouldShowUserInitials


        if (imageData.url == null && shouldShowUserInitials) {
            imageView.setImageDrawable(this.buildInlineRoundImageDrawable(imageData))
        } else {
            // A null url only reaches this call when initials are disabled, and it is passed as an
            // empty string.
            ImageLoader.load(imageData.url ?: "",
                    imageView,
                    if (shouldShowUserInitials) null else HomeFeedViewModel.resolveUrl("icon.nophoto/file.png"),
                    true,
                    object : ImageLoader.Listener() {
                        // Handler() binds to the looper of the thread running this callback, so
                        // the avatar is set in a later message on that thread.
                        override fun onLoadingFailed(e: Exception?) {
                            if (!shouldShowUserInitials) return
                            val uiHandler = Handler()
                            uiHandler.post { imageView.setImageDrawable(this@RegularAgendaRowInfo.buildInlineRoundImageDrawable(imageData)) }
                        }

                        // A null resource means no image: initials mode draws the avatar,
                        // otherwise the nophoto icon is loaded with a listener that does nothing.
                        override fun onLoadingComplete(resource: Drawable?) {
                            if (resource != null)
                                imageView.setImageDrawable(resource)
                            else {
                                if (shouldShowUserInitials)
                                    imageView.setImageDrawable(this@RegularAgendaRowInfo.buildInlineRoundImageDrawable(imageData))
                                else
                                    ImageLoader.load(HomeFeedViewModel.resolveUrl("icon.nophoto/file.png"), imageView, null, true,
                                            object : ImageLoader.Listener() {})
                            }
                        }
                    }
            )
        }


        return imageView
    }

    /**
     * From getInlineImage, a url that is set but failed to load reaches the oval branch, while a
     * null url with a title gets initials from NameInitials.fromFullName.
     */
    fun buildInlineRoundImageDrawable(imageData: InlineImage): Drawable {
        val url = imageData.url
        val title = imageData.getTitle()

        // Initials are drawn only when the url is empty and the title has text; any other case
        // falls back to a plain oval tinted with the primary color. A null title counts as empty.
        return if (TextUtils.isEmpty(url) && !title.isNullOrEmpty()) {
            getRoundTextDrawable(NameInitials.fromFullName(title))
        } else {
            // A new ShapeDrawable per call, so the color filter is never shared between image
            // views.
            getOvalShapeDrawable().apply {
                setColorFilter(ThemeHelper.getInstance().navigationBarColor(), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    fun getMaterialColor(key: Any?): Int {
        return AvatarColorGenerator.DEFAULT.colorFor(key)
    }

    /**
     * A null text becomes an empty string before it reaches the avatar factory.
     */
    fun getRoundTextDrawable(text: String?): Drawable {
        return InitialsAvatar.factory.create(text.orEmpty())
    }

    fun getOvalShapeDrawable(): ShapeDrawable {
        return ShapeDrawable(OvalShape())
    }

    companion object {

        /**
         * Held in the companion, so one check mark drawable, built with two null arguments, serves
         * all rows.
         */
        private val registeredImage = CheckmarkDrawable(null, null)

        private const val serialVersionUID = -3845899632905316365L
    }
}
