package o

import com.prirero.android.models.AppScriptInfo

/** One moderator button of [ModeratorButtons], taken from an app-script button. */
data class ModeratorButton(val label: String?, val iconUrl: String?, val isSelected: Boolean, val action: AppScriptInfo?)
