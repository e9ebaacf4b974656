/*
 * Serializable cached HTML translation: a language code paired with its content.
 */
package com.prirero.android.legalrequirements.data

import java.io.Serializable

data class CachedLegalDocumentData constructor(val language: String = "",
                                               val htmlContent: String = "") : Serializable
