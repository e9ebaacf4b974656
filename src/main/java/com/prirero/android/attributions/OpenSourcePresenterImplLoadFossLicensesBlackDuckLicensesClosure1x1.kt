/*
 * Opens the asset and parses it through the presenter's own methods, so the asset name and the
 * parse-failure handling stay defined in OpenSourcePresenterImpl.
 */
package com.prirero.android.attributions

import android.content.Context
import com.prirero.android.attributions.data.BlackDuckLicenses
import kotlinx.coroutines.CoroutineScope

// Reads the bundled license asset and parses it into BlackDuckLicenses.
internal class OpenSourcePresenterImplLoadFossLicensesBlackDuckLicensesClosure1x1(
        private val impl: OpenSourcePresenterImpl,
        private val context: Context
) : suspend (CoroutineScope) -> BlackDuckLicenses {

    override suspend fun invoke(scope: CoroutineScope): BlackDuckLicenses {

        val resources = context.resources

        val inputStream = impl.getFossLibsLicensesInputStream(resources)

        // Parse failures are caught inside the presenter, so in that case this returns a default
        // instance rather than throwing.
        return impl.parseResourceInputStreamToBlackDuckLicenses(inputStream)
    }
}
