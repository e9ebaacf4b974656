/*
 * Keeps a per-id cache of float arrays, and builds a clickable block that shows an optional image
 * and an optional title. firstValue reads only the cache, while EmptyBlock reads only its model
 * and listener. EmptyBlock steps the composer through nested groups in a fixed order: a restart
 * group, then replaceable groups, then one reusable layout node that gets its measure policy,
 * density, layout direction and view configuration, then the children. It closes every group in
 * reverse order and registers a restart lambda that calls it again. Each start call must stay
 * paired with its end call, or the group structure breaks.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package o

import com.prirero.android.models.AppScriptInfo
import common.ComposerHolder
import common.ComposerScope
import java.util.HashMap
import kotlin.Unit
import kotlin.jvm.internal.Intrinsics

class RumMonitorBuilderCompanion {
    /**
     * Outer key is any id and inner key is a string. Each value is a float array, and firstValue
     * reads only index 0 of it.
     */
    @JvmField
    var cache = HashMap<Any?, HashMap<String, FloatArray>>()

    /**
     * Returns NaN when the id is absent, the xId is absent, the stored value is null or the array
     * is empty. For example, cache[id]["x"] = [2f, 5f] gives 2f.
     */
    fun firstValue(id: Any?, xId: String?): Float {
        if (!cache.containsKey(id)) return Float.NaN
        cache[id]?.let { hashMap ->
            if (hashMap.containsKey(xId)) {
                hashMap[xId]?.let {
                    if (it.isNotEmpty()) {
                        return it[0]
                    }
                }
            }
        }
        return Float.NaN
    }
    companion object {
        @JvmStatic
        fun EmptyBlock(
            childNativeView: EmptyBlockModel,
            screenLoadListener: (String, AppScriptInfo) -> Unit,
            parent: ComposerScope, i: Int
        ) {
            // Paired with endRestartGroup further down, which hands back the scope used for
            // recomposition.
            val composer: ComposerScope = parent.startRestartGroup(185732935)
            val tracer = ComposerHolder.tracer
            // The trace call runs only when a tracer exists and a trace is in progress.
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.Empty (EmptyBlockComposable.kt:19)", "")
            }
            // The base chain fills the maximum width, then applies 16dp of padding.
            val modifier = EstimationHolder.padding(AnimationRunner.fillMaxWidth(CursorHandleDefault.Empty), DpConverter.toDp(16.0F))
            val info = childNativeView.scriptInfo()
            // The block only reacts to clicks when it carries script info
            val m = if (info == null) CursorHandleDefault.Empty else Clickables.clickable(CursorHandleDefault.Empty, false, null, null, { screenLoadListener(childNativeView.key(), info) }, 7)
            // The click modifier, or an empty one, is chained after the padding, and materialize
            // then turns the combined chain into the node's modifier.
            val modifier2 = modifier.then(m ?: CursorHandleDefault.Empty)
            val durationAnimationSpec = AlignmentHolder.Defaults.horizontalAlignment()
            composer.startReplaceableGroup(-483455358)
            val vectorConverter = ExpandShrinkMeasure.instance
            // The column policy comes from the default vertical arrangement and the default
            // horizontal alignment. It is later written into the node through measurePolicySetter.
            val animationSpec = ColumnPolicies.columnMeasurePolicy(ExpandShrinkMeasure.verticalArrangement(), durationAnimationSpec, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            // Density, layout direction and view configuration come from composition locals. Each
            // is then written into the node by its matching setter.
            val density = composer.consume(SnackbarLocals.localDensity()) as EmptyLambdaHolder
            val layoutDirection = composer.consume(SnackbarLocals.localLayoutDirection()) as androidx.compose.ui.unit.LayoutDirection
            val viewConfiguration = composer.consume(SnackbarLocals.localViewConfiguration()) as BaselineMeasure
            val companion = SheetStateHolder.factory
            val constructor = SheetStateHolder.Factory.nodeConstructor()
            val measurePolicy = ScrimRenderer.materialize(modifier2)
            // Fails before any node is started if the applier is not an EmptyBoxMeasure.
            if (composer.applier() !is EmptyBoxMeasure) {
                throw IllegalStateException("Invalid applier".toString())
            }
            composer.startReusableNode()
            // During insertion a new node is built through the factory constructor; otherwise the
            // existing node is reused.
            if (composer.inserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // Reuse is turned off only while the four setters write into the node.
            composer.disableReusing()
            WrapWidthModifier.set(composer, animationSpec, SheetStateHolder.Factory.measurePolicySetter())
            WrapWidthModifier.set(composer, density, SheetStateHolder.Factory.densitySetter())
            WrapWidthModifier.set(composer, layoutDirection, SheetStateHolder.Factory.layoutDirectionSetter())
            WrapWidthModifier.set(composer, viewConfiguration, SheetStateHolder.Factory.viewConfigurationSetter())
            composer.enableReusing()
            // Applies the materialized modifier to the node before any child content is emitted.
            measurePolicy.invoke(PaddingMeasure(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            val columnScope = AnimateHelper.scope
            val uri = childNativeView.imageUri()
            // This group opens whether or not a URI exists, so the group structure stays the same
            // in both cases.
            composer.startReplaceableGroup(-653101033)
            if (uri != null) {
                val value = ImageUrls.resolve(uri, null, false, 6, null)
                composer.startReplaceableGroup(1998134191)

                // The inner group closes right after the painter loads and before the 120dp image
                // is drawn.
                PainterLoader.load(value, composer).let {
                    composer.endReplaceableGroup()
                    Images.image(it as ImagePainter, uri, AnimationRunner.size(CursorHandleDefault.Empty, DpConverter.toDp(120.0F)), null, null, 0.0F, null, composer, 384, 120)
                }
            }
            composer.endReplaceableGroup()
            val title = childNativeView.title()
            // The title text is emitted only when the model has a title.
            if (title != null) {
                TapDetector.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534)
            }
            // These calls close, in reverse order, the two inner groups, the node, and the two
            // outer replaceable groups.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // When this is non-null, the registered lambda calls EmptyBlock again with the same
            // model and listener and with the lowest bit of i set.
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope { nextComposer: ComposerScope, _: Any? ->
                    EmptyBlock(childNativeView, screenLoadListener, nextComposer, i or 1)
                }
                return
            }
            return
        }
    }
}
