package o;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Compose UI's layout-node pieces that the diagnostics screen's written-out Column uses
 * (o.DownloadClosure13). Compose publishes them only to inlined code, so Kotlin source can't
 * name them; these pass them on as they are.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DiagnosticsLayoutNodes {
    private DiagnosticsLayoutNodes() {
    }

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static Function3<SkippableUpdater<Object>, Composer, Integer, Unit> materializerOf(Modifier modifier) {
        return (Function3) LayoutKt.materializerOf(modifier);
    }

    public static Function0<Object> constructor() {
        return (Function0) ComposeUiNode.Companion.getConstructor();
    }

    public static Function2<Object, Object, Unit> setMeasurePolicy() {
        return (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
    }

    public static Function2<Object, Object, Unit> setDensity() {
        return (Function2) ComposeUiNode.Companion.getSetDensity();
    }

    public static Function2<Object, Object, Unit> setLayoutDirection() {
        return (Function2) ComposeUiNode.Companion.getSetLayoutDirection();
    }

    public static Function2<Object, Object, Unit> setViewConfiguration() {
        return (Function2) ComposeUiNode.Companion.getSetViewConfiguration();
    }
}
