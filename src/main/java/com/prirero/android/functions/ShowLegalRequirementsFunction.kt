package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement

class ShowLegalRequirementsFunction : PrireRoFunction() {
    override fun execute(mFrg: Fragment) {
        parameters.get(urlParameter).toString().let { urlString ->
            (mFrg.activity!! as PrireRoActivity).openPolicyLink(urlString)
        }
    }

    /**
     * Opens the legal document at the given url.
     * @param legalDocumentUrl url of the legal document
     */
    fun PrireRoActivity.openPolicyLink(legalDocumentUrl: String) {
        createLegalRequirement(legalDocumentUrl).let { legalRequirement ->
            getPrireRoPolicyCreator().openPolicyLink(legalRequirement)
        }
    }

    /**
     * Creates a LegalRequirement with an empty label for the given url.
     * @param legalDocumentUrl url of the legal document
     */
    fun createLegalRequirement(legalDocumentUrl: String): LegalRequirement = LegalRequirement().apply {
        linkLabel = ""
        link = legalDocumentUrl
    }

    /**
     * Creates a PrireRoPolicyCreator for opening the corresponding url links
     */
    fun PrireRoActivity.getPrireRoPolicyCreator(): PrireRoPolicyCreator = PrireRoPolicyCreator(
        activity = this,
        checkBoxListener = object : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
            override fun onPolicyCheckBoxClicked() {
                // Intentionally empty.
            }
        },
    )

    companion object {
        const val urlParameter = "url"
    }
}
