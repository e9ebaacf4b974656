package o

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.image.ScaleMode

open class BaseRowInflater<I : BaseRowInfo> : AbstractRowInflater<I>() {

    override fun createInfoObject(): I {
        return newRowInfo()
    }

    /**
     * Routes pre-calculation through renderRow so that overrides of renderRow take effect.
     */
    override fun preCalculateRow(renderValues: RenderValues): I {
        return renderRow(renderValues)
    }

    /**
     * Override this method if you want to add any custom fields to the RowInfo inflated in your
     * extending class.
     *
     * @return a new row info object
     */
    protected open fun newRowInfo(): I {
        return BaseRowInfo() as I
    }

    /**
     * Render the values from the NavDoc
     *
     * @param renderValues the values to render
     * @return the rendered values in RowInfo
     */
    open fun renderRow(renderValues: RenderValues): I {
        // Calls the base version directly to get the info object, since this class's own
        // preCalculateRow calls back into renderRow.
        val info = super.preCalculateRow(renderValues)

        info.title = renderString(renderValues, "title")
        info.subtitle = renderString(renderValues, "subtitle")
        info.badge = renderString(renderValues, "badge")
        info.img = renderString(renderValues, "img")
        info.placeholderImg = renderString(renderValues, "placeholder_img")
        info.imgScaleMode = ScaleMode.fromString(renderString(renderValues, "img_scale_mode"))
        info.backgroundImg = renderString(renderValues, "background_img")

        val swipeActions = renderValues["swipe_actions"]
        // When swipe_actions is absent, swipeActions keeps whatever value newRowInfo set.
        if (swipeActions != null) {
            info.swipeActions = ObjectMapperFactory.getObjectMapper().convertValue(swipeActions, SwipeActionListType())
        }
        return info
    }

}
