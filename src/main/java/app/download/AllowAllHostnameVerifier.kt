/*
 * Accepts a TLS session for a host exactly when the platform's default hostname verifier accepts
 * it.
 */
package app.download

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class AllowAllHostnameVerifier : HostnameVerifier {
    override fun verify(
        s: String?,
        sslSession: SSLSession?
    ): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession)
    }
}
