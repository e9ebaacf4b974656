/*
 * Wraps a Retrofit-built JsonAdapters service in a new JsonAdapterRepository on each call.
 */
package o

object JsonAdapterProvider : () -> JsonAdapterRepository {
    override fun invoke(): JsonAdapterRepository {
        return JsonAdapterRepository(ServiceLocator.retrofit().create<JsonAdapters>(JsonAdapters::class.java))
    }
}
