/*
 * Keeps cached legal document data in one SharedPreferences file. HTML document links are stored
 * as JSON under their url, arrays of PDF links as JSON under a branding name, and ETags as plain
 * strings under file names. All three kinds share one key space, so clear() removes every one of
 * them at once. The readers turn a missing or unreadable entry into an empty value instead of
 * throwing.
 */
package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.utils.ObjectMapperFactory
import o.Logger.logThrowable
import common.openNamedPreferences

class CachedLegalDocumentsStoreManager(private val sharedPreferences: SharedPreferences = openNamedPreferences(
        CACHED_LEGAL_DOCUMENT_NAME)) {

    /**
     * Serializes the whole link with the shared mapper and commits with apply(). An earlier entry
     * under the same url is replaced.
     */
    fun storeHtmlDocument(cachedLegalDocumentLink: CachedLegalDocumentLink) {
        with(sharedPreferences.edit()) {
            putString(
                    cachedLegalDocumentLink.url,
                    ObjectMapperFactory.getMapper().writeValueAsString(cachedLegalDocumentLink))
            apply()
        }
    }

    /**
     * Returns a default CachedLegalDocumentLink() when no entry exists or its JSON cannot be read.
     * Read errors are logged, not rethrown.
     */
    fun getHtmlDocument(url: String): CachedLegalDocumentLink {
        return try {
            sharedPreferences.getString(url, null)?.let { jsonData ->
                ObjectMapperFactory.getMapper()
                        .readValue(jsonData, object : TypeReference<CachedLegalDocumentLink>() {})
            } ?: CachedLegalDocumentLink()
        } catch (e: Exception) {
            logThrowable(e)
            CachedLegalDocumentLink()
        }
    }

    fun storePdfLinks(brandingName: String, cachedLegalPdfLinks: Array<CachedLegalPdfLink>) {
        with(sharedPreferences.edit()) {
            putString(
                    brandingName,
                    ObjectMapperFactory.getMapper().writeValueAsString(cachedLegalPdfLinks))
            apply()
        }
    }

    /**
     * Gives an empty array both when nothing is stored under brandingName and when the stored JSON
     * fails to parse.
     */
    fun getPdfLinks(brandingName: String): Array<CachedLegalPdfLink> {
        return try {
            sharedPreferences.getString(brandingName, null)?.let { jsonData ->
                ObjectMapperFactory.getMapper()
                        .readValue(jsonData, object : TypeReference<Array<CachedLegalPdfLink>>() {})
            } ?: arrayOf()
        } catch (e: Exception) {
            logThrowable(e)
            arrayOf()
        }
    }

    fun storeETag(fileName: String, eTag: String) {
        with(sharedPreferences.edit()) {
            putString(fileName, eTag)
            apply()
        }
    }

    /**
     * Returns "" when no ETag is stored. The !! holds because a non-null default is passed.
     */
    fun getETag(fileName: String): String {
        return sharedPreferences.getString(fileName, "")!!
    }

    fun clear() {
        with(sharedPreferences.edit()) {
            clear()
            apply()
        }
    }

    companion object {
        private const val CACHED_LEGAL_DOCUMENT_NAME = "CachedLegalDocuments"
    }
}
