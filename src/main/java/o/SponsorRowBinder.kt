/*
 * Binds sponsor rows through a Holder that adds a required label view. applyTheme colours the
 * label's background shape and text from the SponsorRowInfo. bind shows the sponsor text in the
 * label and hides the image when the nav doc's hide_img template is true. loadImage clears the
 * image when there is neither URL nor name, and otherwise loads it with an 8 dp corner radius.
 * Every override casts its arguments, so only Holder and SponsorRowInfo work here.
 */
package o

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.prirero.android.helpers.CouchTyper
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo
import util.ImageLoader

class SponsorRowBinder: BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

    override fun createHolder(view: View): BaseRowInflater.RowViewHolder {
        return Holder(view).apply {
            titleView = view.findViewById<TextView>(com.pspdfkit.R.id.title)
            image = view.findViewById<ImageView>(com.vattenfall.prirero.R.id.image_sender)
            // The !! fails at holder creation if the layout has no label, since the lateinit field
            // is used unconditionally later.
            label = view.findViewById<TextView>(com.vattenfall.prirero.R.id.label)!!
        }
    }

    override fun applyTheme(holder: BaseRowInflater.RowViewHolder?, info: BaseRowInfo?) {
        holder as Holder
        val i = info as SponsorRowInfo
        super.applyTheme(holder, i)
        (holder.label.background.mutate() as GradientDrawable).setColor(ColorStateList.valueOf(i.backgroundColor))
        holder.label.setTextColor(ColorStateList.valueOf(i.textColor))
    }

    override fun bind(holder: BaseRowInflater.RowViewHolder?, info: BaseRowInfo?) {
        holder as Holder
        info as SponsorRowInfo
        super.bind(holder, info)

        // display sponsor info in label
        if (!info.text.isNullOrEmpty()) {
            holder.label.text = info.text
            holder.label.contentDescription = "${info.prefix} ${info.text}"
            holder.label.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the label's space in the layout, unlike GONE.
            holder.label.visibility = View.INVISIBLE
        }

        // A missing hide_img, or a null result from CouchTyper.asBoolean, counts as false. bind
        // only hides the image; loadImage is what sets it visible again.
        val hideImage: Boolean = CouchTyper.asBoolean(renderableNavDoc?.mustacheTemplates?.get("hide_img") ?: false) ?: false

        if (hideImage) {
            holder.image?.visibility = View.GONE
        }
    }

    override fun loadImage(url: String?, view: ImageView?, info: BaseRowInfo?, name: String?) {
        info as SponsorRowInfo
        if (url.isNullOrEmpty() && name.isNullOrEmpty()) {
            view?.setImageBitmap(null)
            return
        }
        view?.apply {
            visibility = View.VISIBLE
            // A view tagged no_placeholder is shown but cleared instead of loaded.
            if (getTag(com.vattenfall.prirero.R.id.no_placeholder) != null) {
                setImageBitmap(null)
                return
            }
            // The radius is 8 dp in pixels at the system density; density 2.75 gives 22.
            ImageLoader.load(url, this, null, radius = (Resources.getSystem().displayMetrics.density * 8f).toInt(),
                    text = name)
        }
    }

    class Holder constructor(rowView: View): BaseRowInflater.RowViewHolder(rowView) {
        lateinit var label: TextView
    }
}
