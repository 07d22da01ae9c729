/*
 * Creates Retrofit service proxies that all come from one OkHttpClient, built lazily with the disk
 * cache, so every service shares the connection pool and cache while its own client copy adds its
 * interceptors and authenticator. Base URLs pass through ServerOverride first. Query and path
 * values go to the optional string converter, and bodies go through the single gson instance that
 * has the date deserializers registered.
 */
package app.http

import android.content.Context
import app.network.interceptors.InterceptorChainProvider
import app.serialization.LocalDateDeserializer
import app.serialization.ZonedDateTimeDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.time.LocalDate
import java.time.ZonedDateTime
import kotlin.reflect.KClass
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds Retrofit services. All clients share one connection pool and one disk cache; each
 * service gets its own interceptor chain and, where given, a 401 authenticator.
 */
object RetrofitServiceFactory {

    private const val CACHE_DIRECTORY = "http_cache"
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes is the most the disk cache may hold before OkHttp evicts
     * entries.
     */
    private const val CACHE_SIZE_BYTES = 10L * 1024 * 1024

    /**
     * The JSON mapping of every API body, with the app's date deserializers registered.
     */
    val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(LocalDate::class.java, LocalDateDeserializer)
            .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeDeserializer)
            .create()
    }

    /**
     * Volatile so a client written under the lock is seen by the unlocked first read on any
     * thread.
     */
    @Volatile
    private var sharedClient: OkHttpClient? = null

    /**
     * Double-checked locking: the unlocked read serves the built client, and the second read
     * inside synchronized keeps two first callers from building two clients with two caches on one
     * directory.
     */
    private fun sharedClient(context: Context): OkHttpClient =
        sharedClient ?: synchronized(this) {
            // Only the first caller's context supplies the cache directory, through its
            // applicationContext; later contexts are ignored.
            sharedClient ?: OkHttpClient.Builder()
                .cache(Cache(File(context.applicationContext.cacheDir, CACHE_DIRECTORY), CACHE_SIZE_BYTES))
                .build()
                .also { sharedClient = it }
        }

    /**
     * Creates [service] on [baseUrl] (moved by [ServerOverride] when "quatavel.server" is set).
     * [stringConverterFactory] turns @Query/@Path values into strings (e.g.
     * GsonStringConverterFactory); bodies are read and written with [gson]. The interceptors of
     * [interceptorProvider] run in their list order.
     */
    fun <T : Any> createService(
        context: Context,
        baseUrl: String,
        stringConverterFactory: Converter.Factory?,
        service: KClass<T>,
        interceptorProvider: InterceptorChainProvider?,
        authenticator: Authenticator? = null,
    ): T {
        // newBuilder shares the pool and cache with the shared client, while interceptors and the
        // authenticator added here stay on this copy, so services never see each other's chains.
        val client = sharedClient(context).newBuilder().apply {
            interceptorProvider?.interceptors?.forEach { addInterceptor(it) }
            authenticator?.let { authenticator(it) }
        }.build()

        // Retrofit asks converter factories in the order they were added, so the string converter
        // goes first and Gson, which accepts every type, goes last.
        return Retrofit.Builder()
            .baseUrl(ServerOverride.apply(baseUrl))
            .client(client)
            .apply { stringConverterFactory?.let { addConverterFactory(it) } }
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(service.java)
    }
}
