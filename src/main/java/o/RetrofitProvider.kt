/*
 * Derives a Retrofit from the shared instance, keeping its configuration but using
 * ServiceLocator.httpClient.
 */
package o

import retrofit2.Retrofit

object RetrofitProvider : () -> Retrofit {
    override fun invoke(): Retrofit {
        return ServiceLocator.retrofit.newBuilder().client(ServiceLocator.httpClient).build()
    }
}
