/*
 * A HostnameVerifier whose answer for every host and session is the answer of HttpsURLConnection's
 * default verifier.
 */
package app.api;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

// Checks host names with the platform's default verifier.
public final class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The default verifier is looked up on each call, so a later
        // HttpsURLConnection.setDefaultHostnameVerifier change applies here too.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
