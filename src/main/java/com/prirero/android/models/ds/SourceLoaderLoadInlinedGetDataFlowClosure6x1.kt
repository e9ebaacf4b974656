/*
 * Empty Jackson TypeReference subclass whose captured type argument is Any.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

class SourceLoaderLoadInlinedGetDataFlowClosure6x1 : TypeReference<Any>()
