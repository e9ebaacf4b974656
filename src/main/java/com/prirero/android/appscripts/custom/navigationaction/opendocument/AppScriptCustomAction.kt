/*
 * Typed map lookup that returns null on a missing key or wrong type.
 */
package com.prirero.android.appscripts.custom.navigationaction.opendocument

internal inline fun <reified T> Map<String, Any>.getAndCast(key: String): T? {
    return this[key] as? T
}
