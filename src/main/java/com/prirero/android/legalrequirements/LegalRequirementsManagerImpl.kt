/*
 * Downloads legal requirements and cached legal documents from the server and keeps the results in
 * two preference stores. A requirements request reports its outcome to a
 * LoadLegalRequirementsCallback on the main looper. The cache-all request sends the stored
 * document-set ETag. On a 200 it clears the document store, writes the HTML and PDF links and the
 * new ETag, then fetches each PDF into the cache directory with its own per-file ETag. The
 * event-list request stores a single document URL. The accepted requirement ids for the app and
 * for events are kept in this class's own preferences.
 */
package com.prirero.android.legalrequirements

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import android.content.SharedPreferences
import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.legalrequirements.LegalRequirementsManager.LoadLegalRequirementsCallback
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalDocumentsContainer
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.data.LegalRequirements
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.LegalRequirementEvent
import java.io.IOException
import java.net.MalformedURLException
import java.nio.charset.CharacterCodingException
import common.AnalyticsTracker
import o.Logger as AppLog
import o.baseUrl
import o.ServiceLocator
import o.`SystemInfo$BatteryStatus` as HttpRequest
import app.MainApplication
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.util.Locale

/**
 * Copies the whole stream into this file, replacing any earlier content. `use` closes both the
 * input and the file stream, even when the copy throws.
 */
fun File.copyInputStreamToFile(inputStream: InputStream) {
    inputStream.use { input ->
        FileOutputStream(this).use { fileOut ->
            input.copyTo(fileOut)
        }
    }
}

/**
 * sharedPreferences holds the document-set ETag, the event-list URL and both accepted-id sets.
 * cachedLegalDocumentsStoreManager holds the HTML links, the PDF links and the per-PDF ETags.
 */
class LegalRequirementsManagerImpl(
    private val sharedPreferences: SharedPreferences = ServiceLocator.encryptedPrefs(ENCRYPTED_SHARED_PREFERENCES),
    private val cachedLegalDocumentsStoreManager: CachedLegalDocumentsStoreManager
) : LegalRequirementsManager {

    /**
     * Every LoadLegalRequirementsCallback method is posted through this handler, so callers
     * receive results on the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Builds a new map on each read, so a request that adds If-None-Match to its copy leaves other
     * requests untouched. Accept-Language is the default locale in dash form, next to the fixed
     * platform header.
     */
    val headers: HashMap<String, String>
        get() {
            val locale = localeDefaultWithDashInsteadOfUnderscore
            val headers = HashMap<String, String>()
            headers.put("Accept-Language", locale)
            headers.put("platform", PLATFORM_HEADER)
            return headers
        }

    /**
     * Locale.toString uses underscores, so en_US becomes en-US here.
     */
    val localeDefaultWithDashInsteadOfUnderscore: String
        get() = Locale.getDefault().toString().replace('_', '-')

    /**
     * Tracks a LegalRequirementEvent named after the caller, only when shouldTrack allows it. It
     * then requests every requirement of the brand by passing an empty shortCode.
     */
    override fun getLegalRequirementsForBrand(
        brand: String,
        callback: LoadLegalRequirementsCallback,
        callerClassName: String
    ) {
        val tracker = AnalyticsTracker.getInstance()
        val event: Event = LegalRequirementEvent(callerClassName)
        if (AnalyticsTracker.shouldTrack(event)) {
            tracker.track(event)
        }
        makeLegalRequirementsRequest(brand, "", callback)
    }

    /**
     * Same tracking as getLegalRequirementsForBrand, then requests only the requirements under the
     * given short code.
     */
    override fun getLegalRequirementsForBrandAndShortCode(
        brand: String,
        shortCode: String,
        callback: LoadLegalRequirementsCallback,
        callerClassName: String
    ) {
        val tracker = AnalyticsTracker.getInstance()
        val event: Event = LegalRequirementEvent(callerClassName)
        if (AnalyticsTracker.shouldTrack(event)) {
            tracker.track(event)
        }
        makeLegalRequirementsRequest(brand, shortCode, callback)
    }

    /**
     * Sends the GET without query parameters. If getAsync throws MalformedURLException or
     * CharacterCodingException, the error is only logged and callback receives nothing.
     */
    fun makeLegalRequirementsRequest(
        brand: String, shortCode: String, callback: LoadLegalRequirementsCallback
    ) {
        val url = getLegalRequirementsUrl(brand, shortCode)
        val httpRequest: HttpRequest = HttpRequest(url, headers)
        try {
            httpRequest.getAsync(null, object : Callback {

                // A network failure reaches the caller as onDownloadFailed carrying the original
                // IOException.
                override fun onFailure(call: Call, e: IOException) {
                    mainHandler.post {
                        callback.onDownloadFailed(e)
                    }
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    manageResponseErrorCode(response, callback)
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * With brand "b", an empty shortCode gives baseUrl() + "legal/requirements/b". With shortCode
     * "x" the result is baseUrl() + "legal/requirements/b/x".
     */
    fun getLegalRequirementsUrl(brand: String, shortCode: String): String {
        return if (shortCode.isEmpty()) {
            baseUrl() + LEGAL_REQUIREMENTS_SERVICES_URL + brand
        } else {
            baseUrl() + LEGAL_REQUIREMENTS_SERVICES_URL + brand + "/" + shortCode
        }
    }

    /**
     * A 200 whose list is empty, including one whose body failed to parse, is reported as missing,
     * the same as a 404. A 500 or any other code becomes onDownloadFailed with a Throwable naming
     * the code.
     */
    private fun manageResponseErrorCode(
        response: Response,
        callback: LoadLegalRequirementsCallback
    ) {
        when (response.code) {
            200 -> {
                val legalRequirementsArray = parseLegalRequirementsResponse(response)
                if (legalRequirementsArray.isEmpty()) {
                    mainHandler.post {
                        callback.onDownloadMissing()
                    }
                } else {
                    mainHandler.post {
                        callback.onDownloadSuccess(legalRequirementsArray)
                    }
                }
            }
            404 ->
                mainHandler.post {
                    callback.onDownloadMissing()
                }
            500 ->
                mainHandler.post {
                    callback.onDownloadFailed(Throwable("500 - Internal Server error"))
                }
            else ->
                mainHandler.post {
                    callback.onDownloadFailed(Throwable("Unknown fail reason. http code:" + response.code))
                }
        }
        // For a 200 the body was already read to a string by the parser, so closing it after the
        // posts does not affect the list handed to the callback.
        closeResponse(response)
    }

    /**
     * Fetches the complete document set for the brand along with the android_version query
     * parameter. It first tracks the same caller event as the requirements calls. Network failures
     * are only logged and no caller is notified.
     */
    fun makeCachedLegalDocumentRequest(brand: String, callerClassName: String) {
        val tracker = AnalyticsTracker.getInstance()
        val event: Event = LegalRequirementEvent(callerClassName)
        if (AnalyticsTracker.shouldTrack(event)) {
            tracker.track(event)
        }
        val url = getCachedLegalDocumentsUrl(brand)
        val headers = HashMap(headers)
        // On the first run the stored ETag is "", which is sent as an empty If-None-Match.
        headers.put("If-None-Match", getCachedDocumentLegalUrlETag())
        val httpRequest = HttpRequest(url, headers)
        val parameters = HashMap<String, String>()
        parameters.put(ANDROID_VERSION_GET_PARAM, "2.22.0+1")
        try {
            httpRequest.getAsync(parameters, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }

                @Throws(JsonProcessingException::class)
                override fun onResponse(call: Call, response: Response) {
                    manageCachedLegalDocumentResponse(response, cachedLegalDocumentsStoreManager)
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * Only a 200 changes stored data. A 304 keeps the existing cache and ETag, and every other
     * code is only logged. The body is closed on every path.
     */
    @Throws(JsonProcessingException::class)
    fun manageCachedLegalDocumentResponse(
        response: Response,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        when (response.code) {
            200 -> {
                val parsedLegalDocResponse = parseCachedLegalDocumentResponse(response)
                if (parsedLegalDocResponse == null) {
                    closeResponse(response)
                    return
                }
                // The store is emptied before the new links are written; a response that fails to
                // parse leaves the cache and the stored ETag as they are.
                cachedStoreManager.clear()
                storeCachedLegalDocumentLinks(parsedLegalDocResponse.first, cachedStoreManager)
                storeCachedLegalPdfLinks(parsedLegalDocResponse.second, cachedStoreManager)
                // Stores the first "etag" header, or an empty value when the 200 carries none.
                storeCachedDocumentLegalUrlETag(response.header("etag") ?: "")
                // clear() also removed the PDF ETags kept in the same store. Because apply()
                // updates the in-memory values at once, each PDF here is requested with an empty
                // If-None-Match.
                makePdfDocumentRequest(parsedLegalDocResponse.second, cachedStoreManager)
            }
            304 ->
                AppLog.info("No data changes on the server")
            404 ->
                showErrorLog(Exception("404"))
            500 ->
                showErrorLog(Exception("500 - Internal Server error"))
            else ->
                showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
        }
        closeResponse(response)
    }

    /**
     * Sends no If-None-Match, so each 200 replaces the stored event-list URL. Failures are only
     * logged.
     */
    fun makeEventListLegalDocumentRequest(brand: String) {
        val url = getEventListLegalDocumentsUrl(brand)
        val httpRequest = HttpRequest(url, headers)
        val parameters = HashMap<String, String>()
        parameters.put(ANDROID_VERSION_GET_PARAM, "2.22.0+1")
        try {
            httpRequest.getAsync(parameters, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    manageEventListLegalDocumentResponse(response)
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * Starts one asynchronous GET per link, each with its own copy of the headers. Each request
     * carries the ETag stored under that PDF's generated file name.
     */
    fun makePdfDocumentRequest(
        cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        for (link in cachedLegalPdfLinks) {
            val pdfName = generatePdfName(link)
            val headers = HashMap(headers)
            val eTag = getCachedPdfLegalUrlETag(cachedStoreManager, pdfName)
            // A stored NO_ETAG skips only this link; later links in the list are still requested.
            if (eTag == NO_ETAG) continue
            headers.put("If-None-Match", eTag)
            val httpRequest = HttpRequest(link.pdfUrl, headers)
            try {
                httpRequest.getAsync(null, object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        showErrorLog(e)
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        manageCachedPdfDocumentResponse(link, response, cachedStoreManager)
                    }
                })
            } catch (e: MalformedURLException) {
                showErrorLog(e)
            } catch (e: CharacterCodingException) {
                showErrorLog(e)
            }
        }
    }

    /**
     * The ETag is written only after the file has been saved. An IOException while saving
     * therefore leaves the earlier ETag for this name in place.
     */
    @Throws(IOException::class)
    fun manageCachedPdfDocumentResponse(
        cachedLegalPdfLink: CachedLegalPdfLink,
        response: Response,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        val pdfName = generatePdfName(cachedLegalPdfLink)
        // Only a successful body is written to disk; a 304 or error reply leaves the cached file
        // of the same name as it is.
        if (!response.isSuccessful) {
            closeResponse(response)
            return
        }
        savePdfFileOnCacheDir(pdfName, response)
        // Without an "etag" header the NO_ETAG marker is stored under this name, and the next run
        // of makePdfDocumentRequest skips this link when it meets that marker.
        if (response.header("etag") != null) storeCachedPdfLegalUrlETag(
            cachedStoreManager, pdfName,
            response.headers("etag")[0]
        )
        else storeCachedPdfLegalUrlETag(cachedStoreManager, pdfName, NO_ETAG)
    }

    /**
     * The language prefix keeps translations that share a file name apart. For language "de" and
     * pdfUrl "a/b/terms.pdf" this gives "de_terms.pdf". A url ending in "/" gives just "de_".
     */
    fun generatePdfName(cachedLegalPdfLink: CachedLegalPdfLink): String {
        return cachedLegalPdfLink.language + '_' + cachedLegalPdfLink.pdfUrl.split("/").last()
    }

    /**
     * Overwrites any file of the same name in cacheDir. When the response has no body, nothing is
     * written and no error is reported.
     */
    @Throws(IOException::class)
    fun savePdfFileOnCacheDir(pdfName: String, response: Response) {
        val responseBody = response.body
        val inputStream = responseBody?.byteStream()
        val fileToCopy = File(cacheDir, pdfName)
        if (inputStream != null) fileToCopy.copyInputStreamToFile(inputStream)
    }

    /**
     * Chosen anew on every read: the external cache directory while external storage is mounted,
     * otherwise the internal cache directory.
     */
    val cacheDir: File
        get() {
            val appContext = MainApplication.getInstance().applicationContext
            return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) appContext.externalCacheDir!!
            else appContext.cacheDir
        }

    /**
     * The array is stored under the application's current branding name, not under the brand
     * passed to the request, and replaces any earlier array for that name.
     */
    @Throws(JsonProcessingException::class)
    fun storeCachedLegalPdfLinks(
        cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        val brand = brandingName
        cachedStoreManager.storePdfLinks(brand, cachedLegalPdfLinks.toTypedArray())
    }

    val brandingName: String
        get() = MainApplication.getInstance().getBrandName()

    /**
     * A 200 stores whatever URL was parsed, including "" when the body or the field is missing,
     * over the earlier value.
     */
    @Throws(IOException::class)
    fun manageEventListLegalDocumentResponse(response: Response) {
        when (response.code) {
            200 -> {
                val url = parseEventListLegalDocumentResponse(response)
                storeEventListLegalDocumentLink(url)
            }
            404 -> showErrorLog(Exception("404"))
            500 -> showErrorLog(Exception("500 - Internal Server error"))
            else -> showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
        }
        closeResponse(response)
    }

    /**
     * Reads the body as a JSON tree and returns its "url" field as text. The result is "" when the
     * body is null, or when the field is absent or JSON null, as in {"url": null}.
     */
    @Throws(IOException::class)
    fun parseEventListLegalDocumentResponse(response: Response): String {
        var documentUrl = ""
        if (response.body != null) {
            val objectMapper = ObjectMapperFactory.getMapper()
            val legalJson = objectMapper.readValue(response.body!!.string(), JsonNode::class.java)
            if (legalJson["url"] != null && !legalJson["url"].isNull) {
                documentUrl = legalJson["url"].asText()
            }
        }
        return documentUrl
    }

    /**
     * Reads the body bytes into CachedLegalDocumentsContainer and converts its two JSON objects
     * into lists. A null body, or any exception while reading or converting, yields null.
     * manageCachedLegalDocumentResponse then keeps the cache unchanged.
     */
    fun parseCachedLegalDocumentResponse(response: Response): Pair<ArrayList<CachedLegalDocumentLink>, ArrayList<CachedLegalPdfLink>>? {
        var cachedLegalDocumentLinks = ArrayList<CachedLegalDocumentLink>()
        var cachedLegalPdfLinks = ArrayList<CachedLegalPdfLink>()
        if (response.body != null) {
            try {
                val objectMapper = ObjectMapperFactory.getMapper()
                val allLegalJson = objectMapper.readValue(response.body!!.bytes(), CachedLegalDocumentsContainer::class.java)
                cachedLegalDocumentLinks = parseCachedLegalDocumentLinks(allLegalJson.listOfLinks)
                cachedLegalPdfLinks = parseCachedLegalPdfLinks(allLegalJson.listOfPdf)
            } catch (e: Exception) {
                showErrorLog(e)
                return null
            }
        } else {
            showErrorLog(Exception("Legal Document response body is NULL!"))
            return null
        }
        return Pair(cachedLegalDocumentLinks, cachedLegalPdfLinks)
    }

    /**
     * Each field of the links object becomes one CachedLegalDocumentLink, in JSON order. The field
     * name is passed as the first argument. For example, {"terms": {"en": "…", "de": "…"}} gives
     * one link holding two data entries.
     */
    fun parseCachedLegalDocumentLinks(listOfLinksJsonNode: JsonNode): ArrayList<CachedLegalDocumentLink> {
        val returnArray = ArrayList<CachedLegalDocumentLink>()
        val keys = listOfLinksJsonNode.fields()
        while (keys.hasNext()) {
            val key = keys.next()
            val linkKey = key.key
            val linkValue = key.value
            val htmlDataTranslations = parseCachedLegalDocumentData(linkValue)
            returnArray.add(CachedLegalDocumentLink(linkKey, htmlDataTranslations))
        }
        return returnArray
    }

    /**
     * Each field name is passed as the translation key, with the field's value read through
     * asText().
     */
    fun parseCachedLegalDocumentData(htmlDataTranslationsJsonNode: JsonNode): ArrayList<CachedLegalDocumentData> {
        val returnArray = ArrayList<CachedLegalDocumentData>()
        val keys = htmlDataTranslationsJsonNode.fields()
        while (keys.hasNext()) {
            val key = keys.next()
            val translationKey = key.key
            val translationValue = key.value.asText()
            val get = CachedLegalDocumentData(translationKey, translationValue)
            returnArray.add(get)
        }
        return returnArray
    }

    /**
     * A null node, meaning the response has no PDF section, gives an empty list, so no PDF links
     * are stored and no PDF is fetched. Otherwise each field name and its text value are passed,
     * in that order, to CachedLegalPdfLink.
     */
    fun parseCachedLegalPdfLinks(listOfPdfJsonNode: JsonNode?): ArrayList<CachedLegalPdfLink> {
        if (listOfPdfJsonNode != null) {
            val returnArray = ArrayList<CachedLegalPdfLink>()
            val keys = listOfPdfJsonNode.fields()
            while (keys.hasNext()) {
                val key = keys.next()
                val linkKey = key.key
                val linkValue = key.value.asText()
                returnArray.add(CachedLegalPdfLink(linkKey, linkValue))
            }
            return returnArray
        } else {
            return ArrayList(0)
        }
    }

    /**
     * Each link is written with its own apply() under the key chosen by storeHtmlDocument, so a
     * later link with the same key replaces an earlier one.
     */
    @Throws(JsonProcessingException::class)
    fun storeCachedLegalDocumentLinks(
        cachedLegalDocumentLinks: ArrayList<CachedLegalDocumentLink>,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        for (link in cachedLegalDocumentLinks) {
            cachedStoreManager.storeHtmlDocument(link)
        }
    }

    fun storeEventListLegalDocumentLink(eventListDocumentUrl: String) {
        val editor = sharedPreferences.edit()
        editor.putString(LEGAL_EVENT_LIST_URL_PREF, eventListDocumentUrl)
        editor.apply()
    }

    /**
     * Returns "" when no event-list URL has been stored.
     */
    fun getStoredEventListLegalDocumentLink(): String? {
        return sharedPreferences.getString(LEGAL_EVENT_LIST_URL_PREF, "")
    }

    /**
     * Kept in this class's preferences rather than the document store, so
     * CachedLegalDocumentsStoreManager.clear() does not remove it. makeCachedLegalDocumentRequest
     * reads it back.
     */
    fun storeCachedDocumentLegalUrlETag(etag: String) {
        val editor = sharedPreferences.edit()
        editor.putString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, etag)
        editor.apply()
    }

    fun getCachedDocumentLegalUrlETag(): String {
        return sharedPreferences.getString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, "") ?: ""
    }

    /**
     * Replaces the whole stored set rather than adding to it.
     */
    override fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        val editor = sharedPreferences.edit()
        editor.putStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        editor.apply()
    }

    /**
     * Returns a new HashSet, so callers can change it without touching the set held by
     * SharedPreferences. The set is empty when nothing is stored.
     */
    override fun getAppLegalRequirementsAcceptedIds(): Set<String> {
        val requirementIds = sharedPreferences.getStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null)
            ?: return HashSet()
        return HashSet(requirementIds)
    }

    override fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        val editor = sharedPreferences.edit()
        editor.putStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        editor.apply()
    }

    /**
     * Same copy-on-read as the app set. The result is empty when nothing is stored or after
     * clearEventLegalRequirementsAcceptedIds.
     */
    override fun getEventLegalRequirementsAcceptedIds(): Set<String> {
        val requirementIds = sharedPreferences.getStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null)
            ?: return HashSet()
        return HashSet(requirementIds)
    }

    /**
     * Removes only the event set; the app set stays.
     */
    override fun clearEventLegalRequirementsAcceptedIds() {
        val editor = sharedPreferences.edit()
        editor.remove(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF)
        editor.apply()
    }

    /**
     * Stored in the document store under the PDF file name, next to the HTML and link entries, so
     * its clear() removes these ETags too.
     */
    fun storeCachedPdfLegalUrlETag(
        cachedStoreManager: CachedLegalDocumentsStoreManager,
        pdfName: String,
        eTag: String
    ) {
        cachedStoreManager.storeETag(pdfName, eTag)
    }

    /**
     * Gives "" for a PDF that has no stored ETag.
     */
    fun getCachedPdfLegalUrlETag(
        cachedStoreManager: CachedLegalDocumentsStoreManager,
        pdfName: String
    ): String {
        return cachedStoreManager.getETag(pdfName)
    }

    /**
     * Brand "b" gives baseUrl() + "legal/documents/b/cache-all". getEventListLegalDocumentsUrl
     * builds the same path ending in "/event-list".
     */
    fun getCachedLegalDocumentsUrl(brand: String): String {
        return baseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/cache-all"
    }

    fun getEventListLegalDocumentsUrl(brand: String): String {
        return baseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/event-list"
    }

    /**
     * Any failure, including a null body hitting !!, is logged and yields an empty list, which
     * manageResponseErrorCode reports as missing.
     */
    fun parseLegalRequirementsResponse(response: Response): ArrayList<LegalRequirement> {
        try {
            val objectMapper = ObjectMapperFactory.getMapper()
            val requirements = objectMapper.readValue(response.body!!.string(), LegalRequirements::class.java)
            return ArrayList(requirements.legalRequirements)
        } catch (e: Exception) {
            showErrorLog(e)
        }

        return ArrayList()
    }

    /**
     * A response without a body is left as it is.
     */
    fun closeResponse(response: Response) {
        val responseBody = response.body
        responseBody?.close()
    }

    fun showErrorLog(exception: Exception) {
        AppLog.error(exception)
    }

    companion object {

        private const val ENCRYPTED_SHARED_PREFERENCES = "legal_encrypted_shared_prefs"
        const val APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF = "vattenfall_app_legal_requirements_accepted_ids"
        const val EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF = "vattenfall_event_legal_requirements_accepted_ids"
        const val LEGAL_REQUIREMENTS_SERVICES_URL = "legal/requirements/"
        const val CACHED_LEGAL_DOCUMENTS_SERVICE_URL = "legal/documents/"
        const val CACHED_LEGAL_DOCUMENTS_ETAG_PREF = "vattenfall_cached_legal_documents_etag"
        const val LEGAL_EVENT_LIST_URL_PREF = "vattenfall_legal_event_list_url"
        const val ANDROID_VERSION_GET_PARAM = "android_version"

        const val PLATFORM_HEADER = "android"
        /**
         * Stored as a PDF's ETag when its successful response had no etag header.
         * makePdfDocumentRequest skips a link whose stored ETag equals it.
         */
        const val NO_ETAG = "no_etag"
    }
}
