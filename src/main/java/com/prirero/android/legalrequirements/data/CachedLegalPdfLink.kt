/*
 * Serializable pairing of a language code with a cached PDF URL.
 */
package com.prirero.android.legalrequirements.data

import java.io.Serializable

data class CachedLegalPdfLink(val language: String = "", val pdfUrl: String = "") : Serializable
