/*
 * Holds a row's host, service and state, and its companion provides three standalone helpers. The
 * first draws a padded, clickable row with an optional small icon and a secondary-coloured text.
 * The second builds the error result for a failed image request, and the third decides whether a
 * bitmap config may be used for a request. The secondary constructor derives the state from a
 * RowSource.Config through RowStates, while the no-argument one leaves all three fields null.
 * toComposable must open and close its composer groups in matching order, and it registers itself
 * as the restart block so the row can recompose with the same arguments.
 */
package o

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.compose.ui.unit.LayoutDirection
import coil.request.NullRequestDataException
import com.prirero.android.models.AppScriptInfo

open class SupplementaryRow() {
    @JvmField
    var host: RowHost? = null
    @JvmField
    var service: RowService? = null
    @JvmField
    var state: RowState? = null

    /**
     * Fills all three fields; config is used only to build the state and is not kept.
     */
    constructor(
        host: RowHost,
        service: RowService,
        config: RowSource.Config
    ) : this() {

        this.host = host
        this.service = service

        state = RowStates.from(config)
    }


    companion object {

        /**
         * Emits one row node, a padded, clickable container whose children are the icon followed
         * by the text, each skipped when its source is null or empty. A click passes the item's
         * action and script info to onClick.
         */
        @JvmStatic
        fun toComposable(
            resource: SupplementaryItem,
            onClick: (String, AppScriptInfo) -> Unit,
            parentComposer: ComposerHandle,
            changed: Int
        ) {
            // Each start call below is paired with an end call further down, closed in reverse
            // order; adding or removing one without its partner leaves the composer's group stack
            // unbalanced.
            val composer = parentComposer.startRestartGroup(1625921657)

            val verticalAlignment = Alignments.Companion.rowAlignment()
            // The row gets 16dp of padding at the start and end and 12dp below, with none on top.
            val bottomPadding = Dimens.dp(12.0f)
            val startPadding = Dimens.dp(16.0f)
            val endPadding = Dimens.dp(16.0f)

            // Padded, clickable row container
            val modifier = Clickables.clickable(
                Paddings.padding(
                    UiModifier.Companion,
                    start = startPadding,
                    end = endPadding,
                    bottom = bottomPadding
                ),
                onClick = {
                    onClick(
                        resource.action,
                        resource.scriptInfo
                    )
                }
            )

            composer.startReplaceableGroup(693286680)
            val measurePolicy = RowLayouts.measurePolicy(
                Arrangements.rowArrangement(), verticalAlignment, composer, 48
            )
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(Locals.density()) as ScreenDensity
            val layoutDirection = composer.consume(Locals.layoutDirection()) as LayoutDirection
            val viewSettings = composer.consume(Locals.viewSettings()) as ViewSettings
            val nodeFactory = UiNode.Companion.nodeFactory()
            val content = Materializers.materializerOf(modifier)
            // A node may only be created under the UI applier, so any other applier is rejected
            // before a node is touched.
            if (composer.getApplier() !is UiApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // On the first composition a new node is created; on recomposition the existing node
            // is reused.
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Reuse is switched off while the node's measure policy, density, layout direction and
            // view settings are written, then switched back on.
            composer.disableReusing()
            Updaters.set(composer, measurePolicy, UiNode.Companion.setMeasurePolicy())
            Updaters.set(composer, density, UiNode.Companion.setDensity())
            Updaters.set(composer, layoutDirection, UiNode.Companion.setLayoutDirection())
            Updaters.set(composer, viewSettings, UiNode.Companion.setViewSettings())
            composer.enableReusing()
            // Applies the materialized container modifier to the node before its children are
            // emitted.
            content(NodeUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)

            var icon = resource.icon
            // An empty icon string is treated like null, so no image request is made for it.
            if (icon.isNullOrEmpty()) {
                icon = null
            }
            composer.startReplaceableGroup(-802495341)
            if (icon != null) {
                val url = Images.imageUrl(icon)
                composer.startReplaceableGroup(1998134191)
                val painter = ImageSupport.painterFor(url, composer)
                composer.endReplaceableGroup()
                // The icon is drawn at 12 by 12 dp.
                ImageComposables.image(
                    painter,
                    null,
                    Sizes.size(UiModifier.Companion, Dimens.dp(12.0f), Dimens.dp(12.0f)),
                    null, null, 0.0f, null, composer, 432, 120
                )
            }
            composer.endReplaceableGroup()

            // The text is skipped when null or empty; otherwise it gets 4dp of padding and the
            // secondary text colour.
            if (!resource.text.isNullOrEmpty()) {
                TextComposables.text(
                    resource.text,
                    Paddings.padding(UiModifier.Companion, Dimens.dp(4.0f)),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    TextStyling(
                        AppColors.secondaryText(),
                        // 12 as a packed sp text unit
                        TextUnits.fromPacked(0x100000000L or (12.0f.toBits().toLong() and 0xffffffffL))
                    ),
                    composer, 48, 0, 32764
                )
            }

            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // When a scope is returned, it reruns toComposable with the same item and callback and
            // with the lowest bit of changed set.
            composer.endRestartGroup()?.updateScope { nextComposer, _ ->
                toComposable(resource, onClick, nextComposer as ComposerHandle, changed or 1)
            }
        }

        // Error result: the fallback drawable for missing data, otherwise the error drawable.
        @JvmStatic
        fun errorResult(request: LoadRequest, e: Throwable): FailedLoad {
            var drawable: Drawable? = null
            // Only a NullRequestDataException tries the fallback drawable, resource id and default
            // first.
            if (e is NullRequestDataException) {
                drawable = RequestDrawables.resolve(
                    request, request.fallbackDrawable, request.fallbackResId,
                    request.defaults.fallback
                )
            }
            // Any other error, or a fallback that resolves to nothing, uses the error set instead;
            // the result can still carry a null drawable when neither set resolves.
            if (drawable == null) {
                drawable = RequestDrawables.resolve(
                    request, request.errorDrawable, request.errorResId,
                    request.defaults.error
                )
            }
            return FailedLoad(drawable, request, e)
        }

        // Hardware bitmaps need permission and an attached view that is hardware accelerated.
        @JvmStatic
        fun isConfigAllowed(request: LoadRequest, config: Bitmap.Config): Boolean {
            // Any config other than HARDWARE is allowed at once, as is every config below API 26;
            // the SDK check comes first so HARDWARE, which exists only from API 26, is never read
            // on older devices.
            if (!(Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE)) {
                return true
            }
            // A request that disallows hardware bitmaps rejects HARDWARE outright.
            if (!request.allowHardware) {
                return false
            }
            val target = request.target
            // Only view targets are inspected. A view that is not yet attached passes, because
            // acceleration is checked only once it is attached, and other target kinds pass as
            // well.
            if (target is ViewLoadTarget) {
                val view: View = target.getView()
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }
            return true
        }
    }
}
