/*
 * Draws a top app bar through the Compose runtime's restart-group protocol, with an optional
 * back-arrow button and caller-supplied actions. appTopBar first folds the defaults bits and the
 * composer's change checks into a dirty mask. If nothing changed, it skips the whole group.
 * Otherwise it resolves defaulted parameters, reads strings and theme colors from composition
 * locals, and remembers a UserInfoProvider that holds fallback colors and the back label. The
 * title and icon lambdas built from these values go to AppBars.topAppBar, and the restart scope
 * calls appTopBar again with the resolved values and changed or 1.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package o

import android.os.Build
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer as UiComposer
import app.IconButtons
import app.isDefaultsInvalid
import kotlin.jvm.internal.Intrinsics

class UserInfoSerializer {
    /**
     * Chosen once per instance by SDK level: an InvalidationResult on SDK 28 and above, a
     * LegacySnapshotState below that.
     */
    @JvmField
    val snapshotState: ParcelableSnapshotMutableState =
        if (Build.VERSION.SDK_INT >= 28) InvalidationResult() else LegacySnapshotState()

    companion object {
        /**
         * Top app bar with an optional back button. Each bit of [defaults] marks a parameter
         * that takes its default value; [changed] carries the caller's change flags.
         */
        @JvmStatic
        fun appTopBar(
            title: String?,
            backgroundColor: ColorValue?,
            contentColor: ColorValue?,
            onNavigationClick: (() -> Unit)?,
            elevation: Float,
            actions: ((RowScope, UiComposer, Int) -> Unit)?,
            parentComposer: UiComposer,
            changed: Int,
            defaults: Int
        ) {
            // The group key must stay the same across compositions; a different key makes the
            // runtime treat the bar as new content and lose its remembered state.
            val composer = parentComposer.startRestartGroup(1326504684)
            val titleDefault = defaults and 1
            var currentTitle = title
            // dirty gives each parameter a three-bit slot: title 0xe, background 0x70, content
            // 0x380, navigation 0x1c00, elevation 0xe000, actions 0x70000. Within a slot the code
            // writes 2 for unchanged, 4 for changed and 6 for a defaulted parameter.
            var dirty: Int
            if (titleDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                // When the caller already set bits in this slot, those bits are kept and no
                // comparison is made; the same rule holds for each parameter below.
                dirty = (if (composer.changed(title)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val backgroundDefault = defaults and 2
            var currentBackground = backgroundColor
            if (backgroundDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(backgroundColor)) 32 else 16)
            }
            val contentDefault = defaults and 4
            var currentContent = contentColor
            if (contentDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(contentColor)) 256 else 128)
            }
            val navigationDefault = defaults and 8
            var currentNavigation = onNavigationClick
            if (navigationDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(onNavigationClick)) 2048 else 1024)
            }
            var currentElevation = elevation
            if ((changed and 0xe000) == 0) {
                // A defaulted elevation is written as unchanged (8192) rather than 6, because its
                // real value comes later from AppBarDefaults.elevation() and its slot is cleared
                // there.
                dirty = dirty or (if ((defaults and 0x10) == 0 && composer.changed(elevation)) 16384 else 8192)
            }
            val actionsDefault = defaults and 0x20
            var currentActions = actions
            if (actionsDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.changed(actions)) 131072 else 65536)
            }
            // Nothing changed and the composer may skip this group
            if ((dirty and 0x5b6db) == 74898 && composer.skipping) {
                // The mask tests bit 0 and the lowest and highest bit of every slot, and 74898
                // needs each lowest bit set and the rest clear. Slots holding 2 or 6 therefore
                // pass, while a changed title (slot 4) clears bit 1 and forces recomposition.
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // Bit 0 of changed comes from the restart scope; while the defaults are still
                // valid, the values captured there are reused and the default resolution below is
                // skipped.
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaults and 0x10) != 0) {
                        // The elevation slot is cleared so that a computed default is passed on as
                        // neither unchanged nor changed.
                        dirty = dirty and 0xe000.inv()
                    }
                } else {
                    if (titleDefault != 0) {
                        currentTitle = ""
                    }
                    if (backgroundDefault != 0) {
                        currentBackground = null
                    }
                    if (contentDefault != 0) {
                        currentContent = null
                    }
                    if (navigationDefault != 0) {
                        currentNavigation = null
                    }
                    if ((defaults and 0x10) != 0) {
                        currentElevation = AppBarDefaults.elevation()
                        dirty = dirty and 0xe000.inv()
                    }
                    if (actionsDefault != 0) {
                        currentActions = AppBarActionDefaults.actions()
                    }
                }
                composer.endDefaults()
                val tracer = TracingState.tracer
                if (tracer != null && tracer.isTracing()) {
                    Intrinsics.checkNotNullParameter("com.prirero.android.compose.PrireRoTopAppBar (PrireRoTopAppBar.kt:13)", "")
                }
                composer.startReplaceableGroup(1271987508)
                val stateTracer = TracingState.tracer
                if (stateTracer != null && stateTracer.isTracing()) {
                    Intrinsics.checkNotNullParameter("com.prirero.android.compose.rememberToolbarState (PrireRoTopAppBar.kt:38)", "")
                }
                // Both casts throw if the locals hold other types, since the results are cast
                // without a check.
                val strings = composer.consume(NoOpUserInfoProvider.localStrings()) as Localizer
                val colors = composer.consume(NoOpUserInfoProvider.localColors()) as ThemeColors
                // Toolbar defaults are built once and remembered
                composer.startReplaceableGroup(-492369756)
                // Empty only on the first composition. Later passes reuse the stored provider, so
                // the fallback colors and back label stay as first read, even if the theme or
                // strings change.
                var remembered = composer.rememberedValue()
                if (remembered === UiComposer.Empty) {
                    val state = UserInfoProvider(colors.containerColor(), colors.contentColor(), strings.getString("general.back"), 0.toByte())
                    composer.updateRememberedValue(state)
                    remembered = state
                }
                composer.endReplaceableGroup()
                val toolbarState = remembered as UserInfoProvider
                composer.endReplaceableGroup()
                // An explicit color wins; a null parameter falls back to the remembered toolbar
                // colors.
                val background = currentBackground?.value ?: toolbarState.containerColor
                val foreground = currentContent?.value ?: toolbarState.contentColor
                // A null click handler leaves navigationIcon null, so topAppBar gets no navigation
                // icon.
                val navigationIcon = currentNavigation?.let { click ->
                    AudioAttributesImplApi21Parcelizer.composableLambda(composer, 1733696830, { iconComposer: UiComposer, iconChanged: Int ->
                        if ((iconChanged and 0xb) == 2 && iconComposer.skipping) {
                            iconComposer.skipToGroupEnd()
                        } else {
                            val iconTracer = TracingState.tracer
                            if (iconTracer != null && iconTracer.isTracing()) {
                                Intrinsics.checkNotNullParameter("com.prirero.android.compose.PrireRoTopAppBar.<anonymous> (PrireRoTopAppBar.kt:27)", "")
                            }
                            IconButtons.iconButton(click, null, false, null,
                                AudioAttributesImplApi21Parcelizer.composableLambda(iconComposer, 1508314074, { backComposer: UiComposer, backChanged: Int ->
                                    if ((backChanged and 0xb) == 2 && backComposer.skipping) {
                                        backComposer.skipToGroupEnd()
                                    } else {
                                        val backTracer = TracingState.tracer
                                        if (backTracer != null && backTracer.isTracing()) {
                                            Intrinsics.checkNotNullParameter("com.prirero.android.compose.PrireRoTopAppBar.<anonymous>.<anonymous> (PrireRoTopAppBar.kt:27)", "")
                                        }
                                        // The icon's description is the remembered back label,
                                        // read through toolbarState.
                                        AppIcons.icon(AudioAttributesImplApi21Parcelizer.backArrow(IconSet.filled()),
                                            toolbarState.backLabel, null, 0L, backComposer, 0, 12)
                                    }
                                    Unit
                                }) as (UiComposer, Int) -> Unit,
                                iconComposer, ((dirty shr 9) and 0xe) or 0x6000, 14)
                        }
                        Unit
                    }) as (UiComposer, Int) -> Unit
                }
                AppBars.topAppBar(
                    AudioAttributesImplApi21Parcelizer.composableLambda(composer, -1320046680, { titleComposer: UiComposer, titleChanged: Int ->
                        if ((titleChanged and 0xb) == 2 && titleComposer.skipping) {
                            titleComposer.skipToGroupEnd()
                        } else {
                            val titleTracer = TracingState.tracer
                            if (titleTracer != null && titleTracer.isTracing()) {
                                Intrinsics.checkNotNullParameter("com.prirero.android.compose.PrireRoTopAppBar.<anonymous> (PrireRoTopAppBar.kt:31)", "")
                            }
                            // dirty and 0xe passes the title's change bits as the first argument
                            // slot of text; 65534 sets every defaults bit except the first.
                            AppText.text(currentTitle, null, 0L, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, null, null, titleComposer, dirty and 0xe, 0, 65534)
                        }
                        Unit
                    }) as (UiComposer, Int) -> Unit,
                    null, navigationIcon, currentActions, background, foreground, currentElevation, composer,
                    ((dirty shr 6) and 0x1c00) or 6 or ((dirty shl 6) and 0x380000), 2)
            }
            // A null scope means nothing needs a restart. Otherwise the lambda calls appTopBar
            // again with the captured resolved values, the same defaults, and bit 0 set, which
            // selects the reuse branch above.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope({ scopeComposer: UiComposer, _: Int ->
                    appTopBar(currentTitle, currentBackground, currentContent, currentNavigation,
                        currentElevation, currentActions, scopeComposer, changed or 1, defaults)
                })
            }
        }
    }
}
