/*
 * Serializable cached legal page: its URL plus a mutable list of per-language HTML translations.
 */
package com.prirero.android.legalrequirements.data

import java.io.Serializable

data class CachedLegalDocumentLink constructor(val url: String = "",
                                               val htmlDataTranslations: MutableList<CachedLegalDocumentData> = ArrayList())
    : Serializable
