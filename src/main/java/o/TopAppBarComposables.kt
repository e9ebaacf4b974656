package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object TopAppBarComposables {
    /** The actions the top app bar shows when its caller gives none. */
    @JvmStatic
    val topAppBar: @Composable RowScope.() -> Unit = TopAppBarLambda
}
