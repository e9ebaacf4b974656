package com.prirero.android.appscripts

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Subclassing captures T in the generic superclass, letting Jackson read the full target type at
 * runtime; each call site subclasses it with its own T.
 */
abstract class AppScriptsExecutorExecuteAppScriptFlowInlinedJacksonTypeRefClosure<T>: TypeReference<T>()
