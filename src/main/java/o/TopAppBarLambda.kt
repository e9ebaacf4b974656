package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The top app bar's default actions slot: it shows no actions.
 */
internal val TopAppBarLambda: @Composable RowScope.() -> Unit = {}
