/*
 * Plain Dialog subclass taking a context and theme, adding no behavior.
 */
package com.prirero.android.legalrequirements.policy

import android.app.Dialog
import android.content.Context

class PolicyDialogOnCreateDialogClosure internal constructor(context: Context, theme: Int) : Dialog(context, theme)
