/*
 * Binds message rows in a list. createHolder looks up the row's views, bind fills the body, time,
 * label and unread orb from a MessageRowInfo, applyTheme tints the label, and loadImage chooses
 * between a network image, a placeholder and a plain colour background. bind and applyTheme cast
 * their arguments to MessageRowViewHolder and MessageRowInfo, so they only work with holders made
 * by createHolder and with message infos. Connectivity is read on each image load: offline loads
 * get a placeholder, while online loads that fail fall back to the colour through
 * ImageLoadFailureListener and setFallbackBackground.
 */
package o

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo
import com.prirero.android.homefeed.HomeFeedViewModel
import com.vattenfall.prirero.R
import util.ImageLoader

class MessageRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

    /**
     * Holds the views only message rows have; each stays null when createHolder finds no view with
     * that id, and bind then skips it.
     */
    class MessageRowViewHolder(view: View) : BaseRowInflater.RowViewHolder(view) {

        var label: TextView? = null
        var body: TextView? = null
        var time: TextView? = null
        var orb: ImageView? = null
    }

    override fun loadImage(
        url: String?,
        image: ImageView?,
        info: BaseRowInfo?,
        placeholderName: String?
    ) {
        // A null info stays null through this cast, but an info of another type throws
        // ClassCastException.
        val messageInfo = info as MessageRowInfo?

        if (image == null) return

        // With neither a URL nor a placeholder there is nothing to show, so the old bitmap is
        // cleared and the visibility is left unchanged.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(placeholderName)) {
            image.setImageBitmap(null)
            return
        }

        image.visibility = View.VISIBLE
        // A view tagged with no_placeholder is only cleared and loads nothing, even when a URL is
        // present.
        if (image.getTag(R.id.no_placeholder) != null) {
            image.setImageBitmap(null)
        } else {
            // An empty placeholder name falls back to the shared no-photo icon.
            val placeHolder = if (TextUtils.isEmpty(placeholderName)) {
                HomeFeedViewModel.resolveUrl("icon.nophoto/file.png")
            } else {
                HomeFeedViewModel.resolveUrl(placeholderName!!)
            }


            val hasInternet: Boolean = NetworkWatcher.isOnline()
            // A null URL always gets the colour background; a URL pointing at the no-photo icon
            // gets the colour only while online, and offline it still goes to the loader with the
            // placeholder.
            if (url == null || (url.contains("icon.nophoto/file.png") && hasInternet)) {
                setFallbackBackground(image, messageInfo)
            } else {
                // Online loads pass no placeholder and the listener paints the colour on failure;
                // offline loads pass the placeholder and the listener adds nothing on failure,
                // because hasInternet is false.
                ImageLoader.load(url, image,
                    if (hasInternet) null else placeHolder, true,
                    ImageLoadFailureListener(hasInternet, image, messageInfo))
            }
        }
    }

    override fun applyTheme(holder: BaseRowInflater.RowViewHolder?, info: BaseRowInfo?) {
        holder as MessageRowViewHolder
        info as MessageRowInfo
        super.applyTheme(holder, info)
        holder.label?.apply {
            // mutate() keeps the new colour from reaching other views that share this background's
            // state; the cast throws if the label background is not a GradientDrawable.
            val drawable = background.mutate() as GradientDrawable
            drawable.setColor(ColorStateList.valueOf(info.labelBackgroundColor))
            setTextColor(ColorStateList.valueOf(info.labelTextColor))
        }
    }

    override fun bind(holder: BaseRowInflater.RowViewHolder?, info: BaseRowInfo?) {
        holder as MessageRowViewHolder
        info as MessageRowInfo
        super.bind(holder, info)

        val body = info.body
        // Empty text makes the body INVISIBLE rather than GONE, so it still takes up its space in
        // the row layout.
        with(holder.body) {
            if (this == null) return@with
            if (!TextUtils.isEmpty(body)) {
                setText(body)
                visibility = View.VISIBLE
            } else {
                visibility = View.INVISIBLE
            }
        }

        val time = info.time
        with(holder.time) {
            if (this == null) return@with
            if (!TextUtils.isEmpty(time)) {
                setText(time)
                visibility = View.VISIBLE
            } else {
                visibility = View.INVISIBLE
            }
        }

        with(holder.orb) {
            if (this == null) return@with
            // Any status other than exactly "read", null included, shows the orb; its drawable is
            // created only when the view has none, so a recycled row keeps the one it already has.
            if ("read" != info.status) {
                visibility = View.VISIBLE
                if (drawable == null) {
                    setImageDrawable(UnreadOrbDrawable())
                }
            } else {
                visibility = View.GONE
            }
        }

        val label = info.label
        with(holder.label) {
            if (this == null) return@with
            if (!TextUtils.isEmpty(label)) {
                setText(label)
                // Accessibility reads the title and label together; for example, title "Invoice"
                // and label "New" give "Invoice New".
                setContentDescription("${info.title} ${info.label}")
                visibility = View.VISIBLE
            } else {
                visibility = View.INVISIBLE
            }
        }

        // A null result from reading hide_img counts as false; renderableNavDoc must be set before
        // bind runs, or the !! throws.
        val hideImages = CouchTyper.asBoolean(
            renderableNavDoc!!.mustacheTemplates["hide_img"]
        ) ?: false
        if (hideImages){
            holder.image?.visibility = View.GONE
        }

    }

    /**
     * Each view is looked up once per row view, and later bind calls reuse these references.
     */
    override fun createHolder(convertView: View): BaseRowInflater.RowViewHolder {
        val holder = MessageRowViewHolder(convertView)

        holder.titleView = convertView.findViewById(com.pspdfkit.R.id.title)
        holder.subtitleView = convertView.findViewById(R.id.subtitle)
        holder.image = convertView.findViewById<ImageView>(R.id.image_sender)
        holder.badgeView = convertView.findViewById(R.id.badge)
        holder.body = convertView.findViewById(com.pspdfkit.R.id.body)
        holder.time = convertView.findViewById(com.pspdfkit.R.id.time)
        holder.orb = convertView.findViewById(R.id.image_orb)
        holder.label = convertView.findViewById(R.id.label)

        return holder
    }

    companion object {

        // Colours the image background from the row's title when no image is shown.
        @JvmStatic
        internal fun setFallbackBackground(view: ImageView?, info: MessageRowInfo?) {
            // Does nothing when either argument is null, so callers can pass the nullable info
            // straight through.
            if (view != null && info != null) {
                view.background = ColorDrawable(AvatarColorGenerator.DEFAULT.colorFor(info.title))
            }
        }
    }
}
