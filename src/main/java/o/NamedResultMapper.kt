/*
 * Pairs each network result, whatever its type argument, with the fixed name given at
 * construction, as (name, result).
 */
package o

import com.prirero.android.models.result.NetworkResult as AnyNetworkResult

private typealias NetworkResult = AnyNetworkResult<*>

class NamedResultMapper(private val name: String) : (NetworkResult) -> Pair<String, NetworkResult> {
    override fun invoke(r: NetworkResult): Pair<String, NetworkResult> {
        return name to r
    }
}
