/*
 * Declares an empty class in the model package, with no properties, constructor parameters or
 * methods.
 */
package com.prirero.android.domain.data.model

class PrireRoEventExternalSyntheticBackport0
