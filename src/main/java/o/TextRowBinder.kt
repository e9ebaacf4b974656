package o

import android.view.View
import android.widget.TextView

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class TextRowBinder: RowBinder<TextRowBinder.Holder, BaseRowInfo>() {

    override fun createHolder(view: View): Holder {
        return Holder(view).apply {
            body = view.findViewById<TextView>(com.pspdfkit.R.id.body)
        }
    }

    override fun applyStyle(holder: Holder, info: BaseRowInfo) {
        val i = info as TextRowInfo
        super.applyStyle(holder, i)

        // Both the title and subtitle styles go onto the body view; the subtitle style is applied
        // last.
        holder.body?.apply {
            Themer.apply("title", this, styles(), ThemeStore.colorsFor(RowRenderType.TextRow)["title"] as ContrastModeColor?)
            Themer.apply("subtitle", this, styles(), ThemeStore.colorsFor(RowRenderType.TextRow)["subtitle"] as ContrastModeColor?)
        }
    }

    override fun bind(holder: Holder, info: BaseRowInfo) {
        val i = info as TextRowInfo
        super.bind(holder, i)
        holder.body?.text = i.text
        // Each part is shown only when its text is non-empty, so empty parts take no space.
        holder.title?.showIf(!i.title.isNullOrEmpty())
        holder.subtitle?.showIf(!i.subtitle.isNullOrEmpty())
        holder.body?.showIf(!i.text.isNullOrEmpty())
    }

    class Holder constructor(rowView: View): RowBinder.RowHolder(rowView) {
        var body: TextView? = null
    }
}
