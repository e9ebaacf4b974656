package com.prirero.android.contentupdates

/**
 * Content identifiers mapped to uuids, plus the banner flag.
 */
data class ContentUUIDs(
    val updates: Map<String, String>,
    val bannerOnly: Boolean
)
