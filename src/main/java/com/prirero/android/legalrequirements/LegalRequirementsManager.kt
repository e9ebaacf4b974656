/*
 * Declares loading of legal requirements for a brand, optionally narrowed to one short code, with
 * results delivered through LoadLegalRequirementsCallback. It also declares storing and reading
 * the accepted requirement ids, kept as two separate sets: one for the app and one for events.
 */
package com.prirero.android.legalrequirements

import com.prirero.android.legalrequirements.data.LegalRequirement

interface LegalRequirementsManager {
    fun getLegalRequirementsForBrand(brand: String, callback: LoadLegalRequirementsCallback, callerClassName: String)

    fun getLegalRequirementsForBrandAndShortCode(brand: String, shortCode: String, callback: LoadLegalRequirementsCallback, callerClassName: String)

    fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>)

    fun getAppLegalRequirementsAcceptedIds(): Set<String>

    fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>)

    fun getEventLegalRequirementsAcceptedIds(): Set<String>

    fun clearEventLegalRequirementsAcceptedIds()

    interface LoadLegalRequirementsCallback {
        fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>)

        fun onDownloadMissing()

        fun onDownloadFailed(error: Throwable)
    }
}
