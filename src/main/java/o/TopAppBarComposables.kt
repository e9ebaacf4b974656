package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.jvm.functions.Function3

object TopAppBarComposables {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    val topAppBar: Function3<FragmentStrictMode.read, `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, Int, Unit> =
        `LazyAnimateScrollKt$animateScrollToItem$2$5`(109801797, false).apply {
            read(TopAppBarLambda)
        } as Function3<FragmentStrictMode.read, `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, Int, Unit>
}
