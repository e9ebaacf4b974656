package com.prirero.android.appscripts

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Subclassing captures T in the generic superclass, letting Jackson read the full target type at
 * runtime.
 */
class AppScriptsExecutorExecuteAppScriptFlowInlinedJacksonTypeRefClosure<T>: TypeReference<T>()
