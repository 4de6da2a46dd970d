/*
 * Builds one lazily created Retrofit instance and exposes the ApiService interface through it. The
 * companion's apiService getter creates the ApiClient on first access. Its init builds Retrofit
 * with Gson conversion and RxJava2 call adapters over an OkHttp client that logs requests, retries
 * failed connections and times out after 16 seconds. Later accesses reuse that same instance.
 */
package app.api

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiClient private constructor() {
    private val retrofit: Retrofit
    private val loggingInterceptor = HttpLoggingInterceptor()

    /**
     * Called only from init. HTTP caching is off, and all three timeouts are equal, so a stalled
     * connect, read or write each fails after 16 seconds.
     */
    private fun getOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(true)
            .cache(null)
            .writeTimeout(16, TimeUnit.SECONDS)
            .readTimeout(16, TimeUnit.SECONDS)
            .connectTimeout(16, TimeUnit.SECONDS)
        return builder.build()
    }

    companion object {
        private var retrofitClient: ApiClient? = null

        private fun getRetrofitClient(): ApiClient {
            if (retrofitClient == null)
                retrofitClient = ApiClient()
            return retrofitClient!!
        }

        /**
         * Each read calls create on the shared Retrofit, so every caller gets a new proxy backed
         * by the same client.
         */
        val apiService: ApiService
            get() = getRetrofitClient().retrofit.create(ApiService::class.java)
    }

    init {
        // Retrofit requires the base URL to end with a slash so relative endpoint paths resolve
        // under it. The system property zalnorix.host, when set, replaces the server's address.
        retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("zalnorix.host", "https://www.kestrel-app.example") + "/api/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(getOkHttpClient())
            .build()
    }
}
