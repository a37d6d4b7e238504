/*
 * Builds one shared OkHttpClient when the object is first used. It checks TLS certificates against
 * the platform's default trust store, allows 15 seconds each to connect, read and write, and
 * speaks only HTTP/1.1.
 */
package app.net.http

import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object HttpClientProvider {
    val client: OkHttpClient = run {

        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        // Construction throws IllegalStateException unless the default algorithm yields exactly
        // one X509TrustManager, which the cast below requires.
        check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
            "Unexpected default trust managers:" + trustManagers.contentToString()
        }
        val trustManager = trustManagers[0] as X509TrustManager
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
        val sslSocketFactory = sslContext.socketFactory

        // A second factory, set up the same way, supplies the trust manager that OkHttp is given
        // next to the socket factory.
        val trustManagerFactory2 = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory2.init(null as KeyStore?)
        val trustManagers2 = trustManagerFactory2.trustManagers
        check(trustManagers2.size == 1 && trustManagers2[0] is X509TrustManager) {
            "Unexpected default trust managers:" + trustManagers2.contentToString()
        }
        val trustManager2 = trustManagers2[0] as X509TrustManager

        // Listing only HTTP/1.1 means HTTP/2 is never negotiated.
        OkHttpClient.Builder()
            .sslSocketFactory(sslSocketFactory, trustManager2)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .protocols(listOf(Protocol.HTTP_1_1))
            .build()
    }
}
