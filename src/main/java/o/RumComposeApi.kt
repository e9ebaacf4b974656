@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import coil.compose.rememberAsyncImagePainter
import com.prirero.android.homefeed.HomeFeedViewModel

// The Compose API that the home feed's compiled card and empty-block composables (o.RumMonitorBuilderCompanion) call
// under other names: each name here is the served Compose 1.7.6 / coil-compose 2.6.0 API it stands for (see
// o/MenuComposeApi.kt). A Dp is passed as its Float value, as the compiled code passes it; a set default-mask bit means
// the parameter keeps its default.

typealias EmptyBlockModel = app.EmptyStatePayload
typealias EmptyLambdaHolder = Density
typealias BaselineMeasure = androidx.compose.ui.platform.ViewConfiguration
typealias EmptyBoxMeasure = Applier<*>
typealias ImagePainter = Painter

fun EmptyBlockModel.scriptInfo() = blockAction
fun EmptyBlockModel.key() = id
fun EmptyBlockModel.imageUri() = imageUrl
fun EmptyBlockModel.title() = titleText

fun Composer.applier(): Applier<*> = applier
fun Composer.inserting() = inserting

object CursorHandleDefault {
    @JvmField val Empty: Modifier = Modifier
}

object DpConverter {
    fun toDp(value: Float) = value
}

object AnimationRunner {
    fun fillMaxWidth(modifier: Modifier) = modifier.fillMaxWidth()
    fun size(modifier: Modifier, size: Float) = modifier.size(Dp(size))
}

object EstimationHolder {
    fun padding(modifier: Modifier, all: Float) = modifier.padding(Dp(all))
}

object Clickables {
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, default: Int) =
        modifier.clickable(default.isDefault(0) || enabled, if (default.isDefault(1)) null else onClickLabel,
            if (default.isDefault(2)) null else role, onClick)
}

object AlignmentHolder {
    object Defaults {
        fun horizontalAlignment(): Alignment.Horizontal = Alignment.Start
    }
}

object ExpandShrinkMeasure {
    @JvmField val instance = Arrangement
    fun verticalArrangement(): Arrangement.Vertical = Arrangement.Top
}

object ColumnPolicies {
    fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composeWith(composer) { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
}

object SnackbarLocals {
    fun localDensity() = LocalDensity
    fun localLayoutDirection() = LocalLayoutDirection
    fun localViewConfiguration() = LocalViewConfiguration
}

internal object SheetStateHolder {
    @JvmField val factory = ComposeUiNode
    object Factory {
        fun nodeConstructor() = ComposeUiNode.Constructor
        fun measurePolicySetter() = ComposeUiNode.SetMeasurePolicy
        fun densitySetter() = ComposeUiNode.SetDensity
        fun layoutDirectionSetter() = ComposeUiNode.SetLayoutDirection
        fun viewConfigurationSetter() = ComposeUiNode.SetViewConfiguration
    }
}

internal object ScrimRenderer {
    fun materialize(modifier: Modifier) =
        materializerOf(modifier).asComposable<Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit>>()
}

internal object WrapWidthModifier {
    fun <V> set(composer: Composer, value: V, block: ComposeUiNode.(V) -> Unit) = Updater<ComposeUiNode>(composer).set(value, block)
}

internal object AnimateHelper {
    @JvmField val scope = ColumnScopeInstance
}

/** The url of an image on the backend ([size] and [flag] as the home feed's images pass them). */
object ImageUrls {
    fun resolve(url: String, size: Any?, flag: Boolean, default: Int, marker: Any?) = HomeFeedViewModel.resolveUrl(url)
}

object PainterLoader {
    fun load(url: String, composer: Composer): Painter = composeWith(composer) { rememberAsyncImagePainter(url) }
}

object Images {
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        Image(
            painter, contentDescription,
            if (default.isDefault(2) || modifier == null) Modifier else modifier,
            if (default.isDefault(3) || alignment == null) Alignment.Center else alignment,
            if (default.isDefault(4) || contentScale == null) ContentScale.Fit else contentScale,
            if (default.isDefault(5)) DefaultAlpha else alpha,
            if (default.isDefault(6)) null else colorFilter,
        )
    }
}

/** The material Text (see ComposeText). */
object TapDetector {
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, onTextLayout: Any?, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = ComposeText.read(text, modifier ?: Modifier, Color(color.toULong()), fontSize, fontStyle, fontWeight, fontFamily,
        letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer,
        changed, changed1, default)
}

// The live stream poll button's row (o.OnStopResourceWithStackTraceClosure8x1x1x1): a material Checkbox or RadioButton
// and a spacer in a Row, coloured from the stream's colours (LiveStreamColors; the accent is its primary colour, the
// unchecked colour its first content colour).

typealias `CameraCaptureMetaData$FlashState` = RowScope
typealias `RumRawEvent$StopView` = LiveStreamColors

val LiveStreamColors.accentColor get() = primary
val LiveStreamColors.colors get() = content
/** A colour read out of the colour list (the compiled code unboxes it). */
val Color.color get() = this

internal fun ComposeArrangement.RemoteActionCompatParcelizer(): Arrangement.Horizontal = Arrangement.Start
internal fun ComposeAlignmentsCalls.RatingCompat(): Alignment.Vertical = Alignment.Top
internal fun ComposeFillSize.write(modifier: Modifier, width: Dp) = modifier.width(width)

object `SpringEstimationKt$estimateOverDamped$fnPrime$1` {
    fun write(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        composeWith(composer) { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
}

object `ContentInViewModifier$modifier$1` {
    fun IconCompatParcelizer(
        checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier?, enabled: Boolean,
        interactionSource: MutableInteractionSource?, colors: CheckboxColors?, composer: Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        Checkbox(checked, onCheckedChange, if (default.isDefault(2) || modifier == null) Modifier else modifier,
            default.isDefault(3) || enabled, if (default.isDefault(4)) null else interactionSource,
            if (default.isDefault(5) || colors == null) CheckboxDefaults.colors() else colors)
    }
}

object `ScrollState$scrollableState$1` {
    fun write(
        checkedColor: Color, uncheckedColor: Color, checkmarkColor: Long, disabledColor: Long, disabledIndeterminateColor: Long,
        composer: Composer, changed: Int, default: Int,
    ): CheckboxColors = composeWith(composer) {
        val checked = if (default.isDefault(0)) MaterialTheme.colors.secondary else checkedColor
        val disabled = if (default.isDefault(3)) MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
            else Color(disabledColor.toULong())
        CheckboxDefaults.colors(
            checked,
            if (default.isDefault(1)) MaterialTheme.colors.onSurface.copy(alpha = 0.6f) else uncheckedColor,
            if (default.isDefault(2)) MaterialTheme.colors.surface else Color(checkmarkColor.toULong()),
            disabled,
            if (default.isDefault(4)) checked.copy(alpha = ContentAlpha.disabled) else Color(disabledIndeterminateColor.toULong()),
        )
    }
}

object Orientation {
    fun RemoteActionCompatParcelizer(
        selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier?, enabled: Boolean,
        interactionSource: MutableInteractionSource?, colors: RadioButtonColors?, composer: Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        RadioButton(selected, onClick, if (default.isDefault(2) || modifier == null) Modifier else modifier,
            default.isDefault(3) || enabled, if (default.isDefault(4)) null else interactionSource,
            if (default.isDefault(5) || colors == null) RadioButtonDefaults.colors() else colors)
    }
}

object `PressGestureScopeImpl$tryAwaitRelease$1` {
    fun IconCompatParcelizer(selectedColor: Color, unselectedColor: Color, disabledColor: Long, composer: Composer, changed: Int, default: Int): RadioButtonColors =
        composeWith(composer) {
            RadioButtonDefaults.colors(
                if (default.isDefault(0)) MaterialTheme.colors.secondary else selectedColor,
                if (default.isDefault(1)) MaterialTheme.colors.onSurface.copy(alpha = 0.6f) else unselectedColor,
                if (default.isDefault(2)) MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled) else Color(disabledColor.toULong()),
            )
        }
}

object AudioAttributesImplApi21Parcelizer {
    /** Spacer. */
    fun AudioAttributesCompatParcelizer(modifier: Modifier, composer: Composer, changed: Int) = composeWith(composer) { Spacer(modifier) }
}
