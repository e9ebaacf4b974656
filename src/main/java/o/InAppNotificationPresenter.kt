/*
 * Drives an in-app notification shown as a bottom sheet. The setters find child views by tag
 * inside the sheet layout to apply the image, the colors and the click action, and each returns
 * this so calls chain before show. setInfo stores script info that is read at click time, and
 * setDelay schedules an automatic hide. show and dismiss change only the bottom sheet state.
 */
package o

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView

class InAppNotificationPresenter(inAppNotificationView: InAppNotificationView) :
    InAppNotificationActions.Builder {

    val container: ViewGroup = inAppNotificationView.bottomSheetLayout

    /**
     * Read when the card is clicked, not when setInfo runs; a later setInfo replaces both this
     * value and the click listener.
     */
    private var info: AppScriptInfo? = null
    val bottomSheetBehavior: BottomSheetBehavior<View> = inAppNotificationView.bottomSheetBehavior

    override fun setImage(
        imageBitmap: Bitmap?,
        style: InAppNotificationStyle
    ): InAppNotificationActions.Builder {

        // A null bitmap hides the image view instead of leaving empty space.
        container.findViewWithTag<ImageView>("inAppNotificationImageTag").apply {
            visibility = when (imageBitmap) {
                null -> View.GONE
                else -> View.VISIBLE
            }
            setImageBitmap(imageBitmap)
        }

        // An empty icon color skips tinting, leaving any earlier filter in place. Otherwise SRC_IN
        // recolors the image while keeping its alpha shape, with white passed as the fallback
        // color.
        style.iconColor.takeIf { it.isNotEmpty() }?.let { iconColorString ->
            container.findViewWithTag<ImageView>("inAppNotificationImageTag").setColorFilter(
                ThemeHelper.getInstance().parseColorOr(
                    iconColorString,
                    Color.WHITE
                ), PorterDuff.Mode.SRC_IN
            )
        }

        // Unlike the icon color, the text and background colors are applied with no emptiness
        // check, with white passed as the fallback.
        style.textColor.let { textColorString ->
            container.findViewWithTag<TextView>("inAppNotificationTitleTag").setTextColor(
                ThemeHelper.getInstance().parseColorOr(textColorString, Color.WHITE)
            )
            container.findViewWithTag<TextView>("inAppNotificationSubtitleTag").setTextColor(
                ThemeHelper.getInstance().parseColorOr(textColorString, Color.WHITE)
            )
        }

        style.backgroundColor.let { backgroundColorString ->

            container.findViewWithTag<CardView>("inAppNotificationContainerTag").setCardBackgroundColor(
                ThemeHelper.getInstance().parseColorOr(backgroundColorString, Color.WHITE)
            )
        }

        return this
    }

    override fun setInfo(info: AppScriptInfo): InAppNotificationActions.Builder {
        this.info = info
        container.findViewWithTag<CardView>("inAppNotificationContainerTag")
            .setOnClickListener {
                // Runs the stored app script first, then hides the sheet.
                this.info?.let { ServiceLocator.appScriptsExecutor.executeAppScript(it) }
                dismiss()
            }
        return this
    }

    override fun setDelay(delayMillis: Long): InAppNotificationActions.Builder {
        // Zero means no automatic dismiss; any other value posts a hide on the container's message
        // queue.
        if (delayMillis != 0L)
            container.postDelayed({
                dismiss()
            }, delayMillis)
        return this
    }

    override fun dismiss() {
        // Hiding only changes the sheet state; the views keep their content and listeners for the
        // next show.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun show() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
