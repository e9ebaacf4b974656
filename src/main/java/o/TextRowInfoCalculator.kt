package o

import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

class TextRowInfoCalculator : BaseRowInfoCalculator() {

    class Task(
        private val target: QueuedExecutor,
        private val runnable: Runnable
    ) : Runnable {
        override fun run() {
            // Throws when the queue refuses the runnable, so the task cannot be dropped silently.
            target.runnables.offer(runnable) || throw IllegalStateException("cannot enqueue any more runnables")
            target.dispatch()
        }
    }

    /**
     * The row text comes from the "body" template. Other fields come from the base calculator.
     */
    override fun buildInfo(values: RenderValues): BaseRowInfo {
        return super.buildInfo(values).apply {
            val info = this as TextRowInfo
            info.text = renderString(values, "body")
        }
    }

    override fun createInfoObject(): RowInfo {
        return TextRowInfo("")
    }

    /**
     * Gives the same result as buildInfo, so the precalculated and built infos match.
     */
    override fun preCalculateRow(values: RenderValues): RowInfo {
        return super.buildInfo(values).apply {
            val info = this as TextRowInfo
            info.text = renderString(values, "body")
        }
    }

    override fun newInfo(): BaseRowInfo {
        return TextRowInfo("")
    }
}
