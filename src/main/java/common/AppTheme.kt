package common

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import o.ServiceLocator

/**
 * Material theme of the app's compose screens: dark in the dark contrast mode, with the event's
 * navigation bar colour as primary colour.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val dark = ServiceLocator.contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark
    val primary = Color(ThemeHelper.getInstance().navigationBarColor())
    val colors = if (dark) darkColors(primary = primary) else lightColors(primary = primary)
    MaterialTheme(colors = colors, content = content)
}
