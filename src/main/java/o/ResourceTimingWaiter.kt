/*
 * Links a view to a deferred request result: each holder registers with the view's forView()
 * registry when built and leaves it on detach. The companion also draws a composable loading
 * screen, a full-size centred box with a circular progress indicator in the theme's progress
 * colour. The job field is volatile, so a Deferred assigned on one thread is seen by others.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalComposeApi::class)

package o

import android.view.View
import androidx.compose.runtime.Applier
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater as PaddingMeasure
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import app.center
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.Deferred

open class ResourceTimingWaiter(
    private val view: View,
    @Volatile
    var job: Deferred<RequestResult>
) : Detachable {
    /**
     * Registration runs in the constructor, so every instance is attached as soon as it exists,
     * with no separate call needed.
     */
    init {
        view.forView().attach(this)
    }

    override fun detach() {
        // If tryDetach returns true the method stops here; otherwise detachAll on the same
        // registry runs.
        if (view.forView().tryDetach(this)) {
            return
        }
        view.forView().detachAll()
    }

    companion object {
        // Loading screen: a box holding a progress indicator tinted with the theme's colour.
        @JvmStatic
        fun LoadingScreen(composer: Composer, changed: Int) {
            // Every group opened after this is closed in reverse order below; a mismatched start
            // or end would corrupt the composer's slot table.
            val restartComposer = composer.startRestartGroup(-13357722)
            // The function takes no inputs, so with no changed bits it may reuse the previous
            // output whenever the composer allows skipping.
            if (changed == 0 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
            } else {
                val tracer = ComposeTracing.compositionTracer
                // The trace call runs only while a trace is in progress and does no drawing.
                if (tracer != null && tracer.isTraceInProgress()) {
                    Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.LoadingScreen (LoadingScreen.kt:12)", "")
                }
                val alignment = Alignment.center()
                val modifier = SizeModifiers.fillMaxSize(Modifier)
                restartComposer.startReplaceableGroup(733328855)
                val measurePolicy = BoxLayout.rememberBoxMeasurePolicy(alignment, false, restartComposer, 6)
                restartComposer.startReplaceableGroup(-1323940314)
                // Density, layout direction and view configuration are read before the node exists
                // so they can be pushed onto it below.
                val density = restartComposer.consume(CompositionLocals.localDensity()) as Density
                val layoutDirection = restartComposer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
                val viewConfiguration = restartComposer.consume(CompositionLocals.localViewConfiguration()) as ViewConfiguration
                val factory: () -> ComposeUiNode = ComposeUiNode.nodeFactory()
                val materializer: (PaddingMeasure<ComposeUiNode>, Composer, Int) -> Unit = Layouts.materializerOf(modifier)
                check(restartComposer.applier is Applier<*>) { "Invalid applier" }
                restartComposer.startReusableNode()
                // On first composition a new layout node is built from the factory; on later
                // passes the existing node is reused.
                if (restartComposer.inserting) {
                    restartComposer.createNode(factory)
                } else {
                    restartComposer.useNode()
                }
                restartComposer.disableReusing()
                // These setters run between disableReusing and enableReusing, so the node receives
                // the current policy and locals on every pass.
                NodeUpdater.set(restartComposer, measurePolicy, ComposeUiNode.measurePolicySetter())
                NodeUpdater.set(restartComposer, density, ComposeUiNode.densitySetter())
                NodeUpdater.set(restartComposer, layoutDirection, ComposeUiNode.layoutDirectionSetter())
                NodeUpdater.set(restartComposer, viewConfiguration, ComposeUiNode.viewConfigurationSetter())
                restartComposer.enableReusing()
                // The materializer applies the fill-max-size modifier to the node before its
                // children are emitted.
                materializer.invoke(PaddingMeasure<ComposeUiNode>(restartComposer), restartComposer, 0)
                restartComposer.startReplaceableGroup(2058660585)
                restartComposer.startReplaceableGroup(-2137368960)
                // Example: 0xFF2196F3 as an Int is negative, so toULong sign-extends it to
                // 0xFFFFFFFFFF2196F3. Shifting left by 32 drops those extra bits and gives
                // 0xFF2196F300000000, so the low half is zero.
                val progressColor: Int = Themer.getProgressColor()
                // The theme colour is an ARGB int; the colour value keeps it in its upper 32 bits.
                ProgressIndicators.circular(null, Color(progressColor.toULong() shl 32), 0.0f, restartComposer, 0, 5)
                // The groups close in this order: the two inner replaceable groups, the node, then
                // the two outer groups.
                restartComposer.endReplaceableGroup()
                restartComposer.endReplaceableGroup()
                restartComposer.endNode()
                restartComposer.endReplaceableGroup()
                restartComposer.endReplaceableGroup()
            }
            // If a scope is returned, recomposition calls this function again with changed or 1.
            // That value is never 0, so the skip check above fails and the screen is redrawn.
            restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
                LoadingScreen(nextComposer, changed or 1)
            }
        }
    }
}
