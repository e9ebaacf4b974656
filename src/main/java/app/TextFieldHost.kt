/*
 * Keeps a set of Long counters and an optional Image behind ImageHandle, and provides
 * simpleTextField, a Compose text field built on BasicInput.field. The composable first folds
 * per-parameter change flags into two dirty words. It then either skips, when every compared slot
 * reads as unchanged, or resolves defaults inside a defaults group. Finally it hands the values
 * and a decoration lambda to BasicInput.field. The decoration lays out an optional leading slot, a
 * weighted box holding the placeholder and the inner field, and an optional trailing slot in one
 * row. Every group opened on the composer is closed in reverse order on each path, and the restart
 * group's end registers a lambda that reruns the function with the values this pass settled on.
 */
@file:OptIn(InternalComposeApi::class)

package app

import android.media.Image
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer as ComposeScope
import androidx.compose.ui.Alignment as Alignments
import androidx.compose.ui.graphics.Brush as CursorPaint
import androidx.compose.ui.platform.ViewConfiguration as TouchConfig
import androidx.compose.ui.text.TextLayoutResult as LayoutResult
import androidx.compose.ui.text.TextStyle as TextStyleSpec
import androidx.compose.ui.text.input.VisualTransformation as VisualFilter
import androidx.compose.foundation.text.KeyboardOptions as KeyboardConfig
import common.ComposerHolder as TraceHolder
import com.prirero.android.spotmanmenu.changedInt
import o.ComposableLambdas
import o.EMPTY
import o.NodeUpdater
import o.UiModifier
import o.isTracing

/**
 * Implements ImageHandle over a nullable image and private details, and carries Long counters that
 * are plain mutable vars with no synchronization.
 */
class TextFieldHost : ImageHandle {

    /**
     * All counters start at zero. Of these, toString reads only measures, graphOptimizer, widgets,
     * graphSolved and linearSolved.
     */
    var alphaCount: Long = 0
    var betaCount: Long = 0
    var graphOptimizer: Long = 0

    var linearSolved: Long = 0
    var graphSolved: Long = 0

    var gammaCount: Long = 0
    var deltaCount: Long = 0
    var epsilonCount: Long = 0

    var zetaCount: Long = 0
    var measures: Long = 0

    var etaCount: Long = 0
    var thetaCount: Long = 0
    var iotaCount: Long = 0

    var kappaCount: Long = 0
    var lambdaCount: Long = 0
    var muCount: Long = 0

    var nuCount: Long = 0
    var xiCount: Long = 0
    var omicronCount: Long = 0

    var piCount: Long = 0
    var widgets: Long = 0

    var rhoCount: Long = 0
    var sigmaCount: Long = 0
    var tauCount: Long = 0
    var upsilonCount: Long = 0
    /**
     * Stays null until something assigns it; release dereferences it with !!, so release must come
     * after an assignment or it throws NullPointerException.
     */
    var image: Image? = null
    private var details: ImageDetails? = null
    var phiCount: Long = 0

    init {
        // The list is created and dropped right away; no reference is kept.
        ArrayList<Any>()
    }

    /**
     * Returns whatever details holds, which starts out null, so callers must handle a null result.
     */
    override fun imageDetails(): ImageDetails? {
        return details
    }

    /**
     * Closes the held image; calling this while image is null throws NullPointerException instead
     * of doing nothing.
     */
    override fun release() {
        image!!.close()
    }

    /**
     * Builds a report that opens with a header line, followed by nine name-value lines each ending
     * in a newline. Four of them print fixed zeros and the other five print the current counter
     * values.
     */
    override fun toString(): String {
        return "\n*** Metrics ***"+"\n"+
            "measures: $measures"+"\n"+
            "measuresWrap: 0"+"\n"+
            "measuresWrapInfeasible: 0"+"\n"+
            "determineGroups: 0"+"\n"+
            "infeasibleDetermineGroups: 0"+"\n"+
            "graphOptimizer: $graphOptimizer"+"\n"+
            "widgets: $widgets"+"\n"+
            "graphSolved: $graphSolved"+"\n"+
            "linearSolved: $linearSolved"+"\n"
    }

    companion object {

        // Composable text field with an optional placeholder and leading/trailing content.
        // `changed` and `changed1` carry per-parameter change flags; `defaults` has one bit
        // per parameter whose default value is to be used.
        @JvmStatic
        fun simpleTextField(
            value: String,
            onValueChange: (String) -> Unit,
            modifier: UiModifier?,
            enabled: Boolean,
            readOnly: Boolean,
            textStyle: TextStyleSpec?,
            leading: ((ComposeScope, Int) -> Unit)?,
            trailing: ((ComposeScope, Int) -> Unit)?,
            visualFilter: VisualFilter?,
            keyboardConfig: KeyboardConfig?,
            keyboardCallbacks: KeyboardCallbacks?,
            singleLine: Boolean,
            maxLines: Int,
            interactionSource: InteractionSources.Mutable?,
            placeholder: String?,
            color: Long,
            onTextLayout: ((LayoutResult) -> Unit)?,
            cursorPaint: CursorPaint?,
            parentScope: ComposeScope,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // Opens the restart group whose matching endRestartGroup sits after both branches, so
            // it is closed whether the body is skipped or composed.
            val composer = parentScope.startRestartGroup(2133062333)
            // Each parameter owns a three-bit slot starting at bit 1, and bit 0 of changed is the
            // force flag. In a slot, 2 means same, 4 different, 6 static, and 0 unknown, which is
            // the case where the composer is asked. The defaults bit for parameter index i is 1
            // shl i. Example: with defaults bit 1 set, value is marked static (6) without a
            // comparison; otherwise, with slot 0xe empty, a changed value gives 4 or'ed into
            // changed.
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changedObject(value)) 4 else 2) or changed
            } else {
                changed
            }
            // Same rule one slot up for onValueChange: 0x30 is 6 shl 3, 32 is 4 shl 3 and 16 is 2
            // shl 3.
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changedObject(onValueChange)) 32 else 16)
            }
            // The default bits are kept in locals because the resolution branch below reads them
            // again to pick default values.
            val modifierDefault = defaults and 4
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changedObject(modifier)) 256 else 128)
            }
            val enabledDefault = defaults and 8
            if (enabledDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changedBoolean(enabled)) 2048 else 1024)
            }
            val readOnlyDefault = defaults and 0x10
            if (readOnlyDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(readOnly)) 16384 else 8192)
            }
            // textStyle gets no static marking when defaulted: a defaulted style reads as same
            // (65536 = 2 shl 15). That slot is cleared later, once the real style is read from the
            // composition local, so callees compare it themselves.
            if ((changed and 0x70000) == 0) {
                dirty = dirty or (if ((defaults and 0x20) == 0 && composer.changedObject(textStyle)) 131072 else 65536)
            }
            val leadingDefault = defaults and 0x40
            if (leadingDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.changedObject(leading)) 1048576 else 524288)
            }
            val trailingDefault = defaults and 0x80
            if (trailingDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composer.changedObject(trailing)) 8388608 else 4194304)
            }
            val filterDefault = defaults and 0x100
            if (filterDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (composer.changedObject(visualFilter)) 67108864 else 33554432)
            }
            // Same treatment for keyboardConfig in the top slot 0x70000000: 536870912 is 4 shl 27
            // and 268435456 is 2 shl 27, and the slot is cleared when the default config is built.
            if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if ((defaults and 0x200) == 0 && composer.changedObject(keyboardConfig)) 536870912 else 268435456)
            }
            // dirty1 restarts the slot layout for the second flags word, with keyboardCallbacks in
            // slot 0 (0xe) and a defaults bit of 0x400, since it is parameter index 10.
            var dirty1 = if ((changed1 and 0xe) == 0) {
                changed1 or (if ((defaults and 0x400) == 0 && composer.changedObject(keyboardCallbacks)) 4 else 2)
            } else {
                changed1
            }
            val singleLineDefault = defaults and 0x800
            if (singleLineDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (composer.changedBoolean(singleLine)) 32 else 16)
            }
            val maxLinesDefault = defaults and 0x1000
            if (maxLinesDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x380) == 0) {
                // maxLines is compared as an Int through changedInt and lands in slot 2 of dirty1:
                // 256 (4 shl 6) if changed, 128 (2 shl 6) if not.
                dirty1 = dirty1 or (if (composer.changedInt(maxLines)) 256 else 128)
            }
            val sourceDefault = defaults and 0x2000
            if (sourceDefault != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0x1c00) == 0) {
                // The negated test yields the same encoding as the other slots: unchanged gives
                // 1024 (2 shl 9) and changed gives 2048 (4 shl 9).
                dirty1 = dirty1 or (if (!composer.changedObject(interactionSource)) 1024 else 2048)
            }
            val placeholderDefault = defaults and 0x4000
            if (placeholderDefault != 0) {
                dirty1 = dirty1 or 0x6000
            } else if ((changed1 and 0xe000) == 0) {
                dirty1 = dirty1 or (if (!composer.changedObject(placeholder)) 8192 else 16384)
            }
            val onTextLayoutDefault = defaults and 0x10000
            if (onTextLayoutDefault != 0) {
                dirty1 = dirty1 or 0x180000
            } else if ((changed1 and 0x380000) == 0) {
                dirty1 = dirty1 or (if (composer.changedObject(onTextLayout)) 1048576 else 524288)
            }
            if ((changed1 and 0x1c00000) == 0) {
                dirty1 = dirty1 or (if ((defaults and 0x20000) == 0 && composer.changedObject(cursorPaint)) 8388608 else 4194304)
            }
            // These start from the arguments and are overwritten only when a default applies. The
            // restart lambda at the end captures them, so a recomposition replays exactly what
            // this pass decided.
            var currentEnabled = enabled
            var currentReadOnly = readOnly
            var currentSingleLine = singleLine
            var currentMaxLines = maxLines
            var currentColor = color
            val resolvedModifier: UiModifier?
            val resolvedStyle: TextStyleSpec?
            val resolvedLeading: ((ComposeScope, Int) -> Unit)?
            val resolvedTrailing: ((ComposeScope, Int) -> Unit)?
            val resolvedKeyboardConfig: KeyboardConfig?
            val resolvedKeyboardCallbacks: KeyboardCallbacks?
            val resolvedSource: InteractionSources.Mutable?
            val resolvedPlaceholder: String?
            val resolvedOnTextLayout: ((LayoutResult) -> Unit)?
            val resolvedCursorPaint: CursorPaint?
            val resolvedFilter: VisualFilter?
            if ((dirty and 0x5b6db6db) == 306783378 && (0x168b6db and dirty1) == 4727954
                && composer.skipping) {
                // Skipping keeps the previous output in the slot table and composes no children;
                // the resolved values are just the arguments, for the restart lambda.
                composer.skipToGroupEnd()
                resolvedModifier = modifier
                resolvedStyle = textStyle
                resolvedLeading = leading
                resolvedTrailing = trailing
                resolvedKeyboardConfig = keyboardConfig
                resolvedKeyboardCallbacks = keyboardCallbacks
                resolvedSource = interactionSource
                resolvedPlaceholder = placeholder
                resolvedOnTextLayout = onTextLayout
                resolvedCursorPaint = cursorPaint
                resolvedFilter = visualFilter
            } else {
                // Defaults resolve inside their own group, which endDefaults closes after either
                // inner branch.
                composer.startDefaults()
                // The force bit arrives from the restart lambda, which passes values already
                // resolved. When the composer still trusts those defaults, they are reused. The
                // slots of defaults that came from the composition are cleared, exactly as in the
                // fresh branch, so both paths hand callees the same flags.
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaults and 0x20) != 0) {
                        dirty = dirty and 0x70000.inv()
                    }
                    if ((defaults and 0x200) != 0) {
                        dirty = dirty and 0x8fffffff.toInt()
                    }
                    if ((defaults and 0x400) != 0) {
                        dirty1 = dirty1 and 0xe.inv()
                    }
                    if ((0x8000 and defaults) != 0) {
                        dirty1 = dirty1 and 0x70000.inv()
                    }
                    if ((defaults and 0x20000) != 0) {
                        dirty1 = dirty1 and 0xfe3fffff.toInt()
                    }
                    resolvedModifier = modifier
                    resolvedStyle = textStyle
                    resolvedLeading = leading
                    resolvedTrailing = trailing
                    resolvedFilter = visualFilter
                    resolvedKeyboardConfig = keyboardConfig
                    resolvedKeyboardCallbacks = keyboardCallbacks
                    resolvedSource = interactionSource
                    resolvedPlaceholder = placeholder
                    resolvedOnTextLayout = onTextLayout
                    resolvedCursorPaint = cursorPaint
                } else {
                    // Fresh resolution: each default bit swaps in its default, and the remaining
                    // arguments pass through unchanged.
                    resolvedModifier = if (modifierDefault != 0) {
                        UiModifier.EMPTY as UiModifier
                    } else {
                        modifier
                    }
                    currentEnabled = if (enabledDefault != 0) true else currentEnabled
                    currentReadOnly = if (readOnlyDefault != 0) false else currentReadOnly
                    if ((defaults and 0x20) != 0) {
                        // A defaulted style is read from the text-style composition local, so it
                        // follows whatever style the surrounding composition provides; its slot is
                        // then cleared to unknown.
                        resolvedStyle = composer.consume(TextElements.localTextStyle() as LocalKey) as TextStyleSpec
                        dirty = dirty and 0x70000.inv()
                    } else {
                        resolvedStyle = textStyle
                    }
                    resolvedLeading = if (leadingDefault != 0) null else leading
                    resolvedTrailing = if (trailingDefault != 0) null else trailing
                    resolvedFilter = if (filterDefault != 0) {
                        VisualFilter.none()
                    } else {
                        visualFilter
                    }
                    if ((defaults and 0x200) != 0) {
                        resolvedKeyboardConfig = KeyboardConfig.defaultConfig()
                        dirty = dirty and 0x8fffffff.toInt()
                    } else {
                        resolvedKeyboardConfig = keyboardConfig
                    }
                    if ((defaults and 0x400) != 0) {
                        // The 63 has its six low bits set, as many as there are null arguments
                        // before it; the slot is cleared because this object is new on every pass.
                        resolvedKeyboardCallbacks = KeyboardCallbacks(null, null, null, null, null, null, 63)
                        dirty1 = dirty1 and 0xe.inv()
                    } else {
                        resolvedKeyboardCallbacks = keyboardCallbacks
                    }
                    if (singleLineDefault != 0) {
                        currentSingleLine = false
                    }
                    // Int.MAX_VALUE means this argument puts no cap on the line count.
                    currentMaxLines = if (maxLinesDefault != 0) Int.MAX_VALUE else currentMaxLines
                    // The default interaction source is remembered in its own replaceable group,
                    // so the same instance survives recompositions. It is created only on the
                    // first pass, when the slot still holds the Empty marker.
                    if (sourceDefault != 0) {
                        composer.startReplaceableGroup(-492369756)
                        var remembered = composer.rememberedValue()
                        if (remembered === ComposeScope.Empty) {
                            remembered = DefaultInteractionSource() as InteractionSources.Mutable
                            composer.updateRememberedValue(remembered)
                        }
                        composer.endReplaceableGroup()
                        resolvedSource = remembered as InteractionSources.Mutable
                    } else {
                        resolvedSource = interactionSource
                    }
                    // The default placeholder is an empty string; it is drawn only while value is
                    // empty.
                    resolvedPlaceholder = if (placeholderDefault != 0) "" else placeholder
                    if ((0x8000 and defaults) != 0) {
                        // The default color comes from the theme palette's content color, with 8
                        // passed as the call's flags, and the color slot of dirty1 is cleared.
                        currentColor = ThemeValues.current(composer, 8).palette.content.value
                        dirty1 = dirty1 and 0x70000.inv()
                    }
                    // The default onTextLayout is a lambda that ignores the layout result.
                    resolvedOnTextLayout = if (onTextLayoutDefault != 0) ({ _: LayoutResult -> }) else onTextLayout
                    if ((defaults and 0x20000) != 0) {
                        // The default cursor paint is a SolidPaint of the default cursor color;
                        // its slot is cleared with 0xfe3fffff because the object is built here.
                        val cursorColor = ColorValues.defaultCursorColor()
                        resolvedCursorPaint = SolidPaint(cursorColor, 0.toByte()) as CursorPaint
                        dirty1 = 0xfe3fffff.toInt() and dirty1
                    } else {
                        resolvedCursorPaint = cursorPaint
                    }
                }
                composer.endDefaults()
                // The tracing call runs only when a tracer exists and reports tracing; it has no
                // effect on the values used below.
                val tracer = TraceHolder.tracer
                if (tracer != null && tracer.isTracing()) {
                    Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.SimpleTextField (HomeFeedComposeFragment.kt:661)",
                        "")
                }
                // The transformed modifier goes to BasicInput.field, while the decoration row
                // below is materialized with resolvedModifier itself.
                val fieldModifier = FieldModifiers.transform(resolvedModifier)
                // A keyed composable lambda that BasicInput.field calls with the inner text field;
                // it builds the row around that field.
                val decoration = ComposableLambdas.create(composer, 1786519060) { innerTextField: (ComposeScope, Int) -> Unit, scope: ComposeScope, flags: Int ->
                    val mask = if ((flags and 0xe) == 0) flags or (if (scope.changedObject(innerTextField)) 4 else 2) else flags
                    // Skips when the force bit is clear, the inner field reads as same or static,
                    // and the scope is skipping; 18 is bit 1 plus bit 4.
                    if ((mask and 0x5b) == 18 && scope.skipping) {
                        scope.skipToGroupEnd()
                    } else {
                        val innerTracer = TraceHolder.tracer
                        if (innerTracer != null && innerTracer.isTracing()) {
                            Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.SimpleTextField.<anonymous> (HomeFeedComposeFragment.kt:696)",
                                "")
                        }
                        val rowAlignment = Alignments.centerVertically()
                        // Moves the modifier slot (bits 7-9) down to slot 0 and marks slot 2
                        // static. Example: modifier same gives 2 or 0x180 = 0x182.
                        val rowMask = ((dirty shr 6) and 0xe) or 0x180
                        scope.startReplaceableGroup(693286680)
                        val horizontal = Arrangements.start()
                        // With rowMask 0x182, shifting by 3 gives 0x30, so the measure policy
                        // receives flags 0x30: nothing in slot 0 and static in slot 1.
                        val shiftedRowMask = rowMask shr 3
                        val rowPolicy = RowPolicies.rowMeasurePolicy(horizontal, rowAlignment, scope,
                            (shiftedRowMask and 0xe) or (shiftedRowMask and 0x70))
                        scope.startReplaceableGroup(-1323940314)
                        // Density, layout direction and view configuration are read from
                        // composition locals and pushed onto the row node by the setters below.
                        val density = scope.consume(UiLocals.localDensity() as LocalKey) as ScreenDensity
                        val direction = scope.consume(UiLocals.localLayoutDirection() as LocalKey) as LayoutDirection
                        val touchConfig = scope.consume(UiLocals.localViewConfiguration() as LocalKey) as TouchConfig
                        val rowFactory = LayoutNodeApi.nodeFactory()
                        val rowMaterializer = Materializers.of(resolvedModifier)
                        // The modifier slot shifted left by 3 and then by 9 sits at bits 13-15,
                        // which the 0x1c00 mask drops, so rowFlags is 6 for any rowMask.
                        val rowFlags = ((((rowMask shl 3) and 0x70) shl 9) and 0x1c00) or 6
                        // Node creation requires the layout-node applier; any other applier stops
                        // composition with IllegalStateException.
                        if (scope.applier() !is NodeApplier) {
                            throw IllegalStateException("Invalid applier")
                        }
                        // Creates the row node on the first insertion and reuses the existing one
                        // on later passes; endNode at the end of the lambda closes it.
                        scope.startReusableNode()
                        if (scope.isInserting()) {
                            scope.createNode(rowFactory)
                        } else {
                            scope.useNode()
                        }
                        // Reuse is switched off while the policy and locals are written through
                        // NodeUpdater.set, and switched on again before the modifier is
                        // materialized.
                        scope.disableReusing()
                        NodeUpdater.set(scope, rowPolicy, LayoutNodeApi.measurePolicySetter())
                        NodeUpdater.set(scope, density, LayoutNodeApi.densitySetter())
                        NodeUpdater.set(scope, direction, LayoutNodeApi.layoutDirectionSetter())
                        NodeUpdater.set(scope, touchConfig, LayoutNodeApi.viewConfigurationSetter())
                        scope.enableReusing()
                        // With rowFlags 6, (6 shr 3) and 0x70 is 0, so the materializer receives
                        // flags 0.
                        rowMaterializer.invoke(SkippableNodeUpdater(scope), scope, (rowFlags shr 3) and 0x70)
                        scope.startReplaceableGroup(2058660585)
                        scope.startReplaceableGroup(-678309503)
                        if (((((rowFlags shr 9) and 0xe) and 0xb) == 2) && scope.skipping) {
                            scope.skipToGroupEnd()
                        } else {
                            val rowScope = DefaultRowScope.instance
                            // With rowMask 0x182, shifting by 6 leaves 6, which and 0x70 turns
                            // into 0, so the row scope is marked static (6).
                            val rowScopeFlags = ((rowMask shr 6) and 0x70) or 6
                            val rowScopeMask = if ((rowScopeFlags and 0xe) == 0) {
                                rowScopeFlags or (if (scope.changedObject(rowScope)) 4 else 2)
                            } else {
                                rowScopeFlags
                            }
                            if ((rowScopeMask and 0x5b) == 18 && scope.skipping) {
                                scope.skipToGroupEnd()
                            } else {
                                scope.startReplaceableGroup(-78550910)
                                // The leading lambda gets its own slot moved from bits 19-21 down
                                // to bits 1-3.
                                if (resolvedLeading != null) {
                                    resolvedLeading.invoke(scope, (dirty shr 18) and 0xe)
                                }
                                scope.endReplaceableGroup()
                                // Weight 1 with fill true makes the box take all the width left
                                // between the leading and trailing content.
                                val weighted = with(rowScope) { (UiModifier.EMPTY as UiModifier).weight(1.0f, true) }
                                scope.startReplaceableGroup(733328855)
                                // The box stacks its children from the top-start corner without
                                // passing minimum constraints on to them.
                                val boxPolicy = BoxPolicies.rememberBoxPolicy(Alignments.topStart(), false, scope, 0)
                                scope.startReplaceableGroup(-1323940314)
                                val boxDensity = scope.consume(UiLocals.localDensity() as LocalKey) as ScreenDensity
                                val boxDirection = scope.consume(UiLocals.localLayoutDirection() as LocalKey) as LayoutDirection
                                val boxTouchConfig = scope.consume(UiLocals.localViewConfiguration() as LocalKey) as TouchConfig
                                val boxFactory = LayoutNodeApi.nodeFactory()
                                val boxMaterializer = Materializers.of(weighted)
                                if (scope.applier() !is NodeApplier) {
                                    throw IllegalStateException("Invalid applier")
                                }
                                scope.startReusableNode()
                                if (scope.isInserting()) {
                                    scope.createNode(boxFactory)
                                } else {
                                    scope.useNode()
                                }
                                scope.disableReusing()
                                NodeUpdater.set(scope, boxPolicy, LayoutNodeApi.measurePolicySetter())
                                NodeUpdater.set(scope, boxDensity, LayoutNodeApi.densitySetter())
                                NodeUpdater.set(scope, boxDirection, LayoutNodeApi.layoutDirectionSetter())
                                NodeUpdater.set(scope, boxTouchConfig, LayoutNodeApi.viewConfigurationSetter())
                                scope.enableReusing()
                                boxMaterializer.invoke(SkippableNodeUpdater(scope), scope, 0)
                                scope.startReplaceableGroup(2058660585)
                                scope.startReplaceableGroup(-2137368960)
                                scope.startReplaceableGroup(1824808969)
                                // The placeholder is shown only while the field is empty.
                                if (value.length == 0) {
                                    // The last int, 32766 (0x7ffe), sets bits 1-14, so every
                                    // argument between the text and the style uses its default.
                                    // The placeholder's slot moves from bits 13-15 to slot 0, and
                                    // the style slot 0x70000 passes through unchanged.
                                    TextElements.text(resolvedPlaceholder, null, 0L, 0L, null, null,
                                        null, 0L, null, null, 0L, 0, false, 0, null, resolvedStyle, scope,
                                        (dirty1 shr 12) and 0xe, dirty and 0x70000, 32766)
                                }
                                scope.endReplaceableGroup()
                                // The inner field is composed after the placeholder, so it is laid
                                // over it in the same box and receives its own slot from mask.
                                innerTextField.invoke(scope, mask and 0xe)
                                scope.endReplaceableGroup()
                                scope.endReplaceableGroup()
                                // Closes the box node; the replaceable groups around it are closed
                                // in reverse of how they were opened.
                                scope.endNode()
                                scope.endReplaceableGroup()
                                scope.endReplaceableGroup()
                                // The trailing lambda gets its slot moved from bits 22-24 down to
                                // bits 1-3 and is placed after the weighted box.
                                if (resolvedTrailing != null) {
                                    resolvedTrailing.invoke(scope, (dirty shr 21) and 0xe)
                                }
                            }
                        }
                        // Closes the row's groups and node in reverse order; this also runs when
                        // the inner body skipped, which keeps the group stack balanced.
                        scope.endReplaceableGroup()
                        scope.endReplaceableGroup()
                        scope.endNode()
                        scope.endReplaceableGroup()
                        scope.endReplaceableGroup()
                    }
                    Unit
                } as ((ComposeScope, Int) -> Unit, ComposeScope, Int) -> Unit
                // Shifting dirty1 left by 21 lines up keyboardCallbacks, singleLine and maxLines
                // with slots 7-9 of the field's first flags word. Example: maxLines same (0x80)
                // becomes 0x10000000, which is 2 in slot 9.
                val shiftedDirty1 = dirty1 shl 21
                // Repacks the slots in the field's parameter order. The modifier slot is left
                // unknown because fieldModifier is a new value. keyboardConfig moves from slot 9
                // to slot 6, and the second word carries filter, onTextLayout, source and
                // cursorPaint, with the decoration marked static (0x6000).
                BasicInput.field(value, onValueChange, fieldModifier, currentEnabled, currentReadOnly, resolvedStyle,
                    resolvedKeyboardConfig, resolvedKeyboardCallbacks, currentSingleLine, currentMaxLines,
                    resolvedFilter, resolvedOnTextLayout, resolvedSource, resolvedCursorPaint, decoration, composer,
                    (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x1c00) or (dirty and 0xe000)
                        or (0x70000 and dirty) or ((dirty shr 9) and 0x380000)
                        or (0x1c00000 and shiftedDirty1) or (0xe000000 and shiftedDirty1)
                        or (shiftedDirty1 and 0x70000000),
                    ((dirty shr 24) and 0xe) or 0x6000 or ((dirty1 shr 15) and 0x70)
                        or ((dirty1 shr 3) and 0x380) or ((dirty1 shr 12) and 0x1c00),
                    0)
            }
            // endRestartGroup can return null; in that case no restart lambda is registered.
            val endScope = composer.endRestartGroup()
            if (endScope != null) {
                // The restart reruns this function with the resolved values and the force bit set,
                // so it takes the reuse path at the defaults check instead of recomputing
                // defaults.
                endScope.onUpdate { scope: ComposeScope, _: Int ->
                    simpleTextField(value, onValueChange, resolvedModifier, currentEnabled, currentReadOnly,
                        resolvedStyle, resolvedLeading, resolvedTrailing, resolvedFilter, resolvedKeyboardConfig,
                        resolvedKeyboardCallbacks, currentSingleLine, currentMaxLines, resolvedSource,
                        resolvedPlaceholder, currentColor, resolvedOnTextLayout, resolvedCursorPaint, scope,
                        changed or 1, changed1, defaults)
                }
            }
        }
    }
}
