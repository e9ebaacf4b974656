package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope

/** Fetches the served branding on the repository's dispatcher. */
class RumEventExtClosure(private val repository: BrandingRepository) : suspend (CoroutineScope) -> NetworkResult<Map<String, Any>> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Map<String, Any>> = repository.fetchBranding()
}
