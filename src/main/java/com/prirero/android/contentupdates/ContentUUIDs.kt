package com.prirero.android.contentupdates

/**
 * Content identifiers mapped to uuids, which may be null, plus the banner flag.
 */
data class ContentUUIDs(
    val updates: Map<String, String?>,
    val bannerOnly: Boolean
)
