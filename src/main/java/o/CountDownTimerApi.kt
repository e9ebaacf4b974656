package o

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

// The names o/ResourceProvider.kt's compiled CountDownTimer composable calls: the served Compose calls they stand for,
// and the countdown view it shows, written from it.

/** AndroidView with the compiled default mask (the modifier's bit keeps Modifier, the update's keeps none). */
object AndroidViewHost {
    fun <T : View> show(factory: (Context) -> T, modifier: Modifier?, update: (T) -> Unit, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) {
            AndroidView(factory, if (default.isDefault(1) || modifier == null) Modifier else modifier,
                if (default.isDefault(2)) ({}) else update)
        }
}

/**
 * Counts down to [time] (epoch milliseconds) as minutes and seconds, refreshed each second. At the end it shows 0:00 while
 * [alwaysOn], else it hides.
 */
class TimerView(context: Context) : AppCompatTextView(context) {
    var time = 0L
    var alwaysOn = false
    var timerHandler: Handler? = Handler(Looper.getMainLooper())

    @SuppressLint("SetTextI18n")
    fun refresh() {
        val left = ((time - System.currentTimeMillis()) / 1000).coerceAtLeast(0)
        text = "%d:%02d".format(left / 60, left % 60)
        visibility = if (left > 0 || alwaysOn) VISIBLE else GONE
        if (left > 0) timerHandler?.postDelayed({ refresh() }, 1000)
    }

    override fun onDetachedFromWindow() {
        timerHandler?.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}

/** A view model factory made of the given initializers (ViewModelProvider.Factory.from). */
fun FontLoaderArray(vararg initializers: androidx.lifecycle.viewmodel.ViewModelInitializer<*>) =
    androidx.lifecycle.ViewModelProvider.Factory.from(*initializers)
