/*
 * X509TrustManager that passes client and server certificate checks to the platform's default
 * X509TrustManager. If none could be loaded, the field is null: every check throws
 * CertificateException and getAcceptedIssuers returns an empty array. HttpTask puts one shared
 * instance into its SSLContext.
 */
package unnamed;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager implements X509TrustManager {
    // platform trust store that validates the certificate chains
    private final X509TrustManager systemTrustManager;

    SystemTrustManager() {
        this.systemTrustManager = loadSystemTrustManager();
    }

    private static X509TrustManager loadSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default certificate store.
            factory.init((KeyStore) null);
            // The first X509TrustManager is used; a failure is printed and null is returned.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] cert, String str)
            throws CertificateException {
        if (systemTrustManager == null) {
            throw new CertificateException("No system trust manager");
        }
        systemTrustManager.checkClientTrusted(cert, str);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] cert, String str)
            throws CertificateException {
        if (systemTrustManager == null) {
            throw new CertificateException("No system trust manager");
        }
        systemTrustManager.checkServerTrusted(cert, str);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return systemTrustManager != null ? systemTrustManager.getAcceptedIssuers()
                : new X509Certificate[0];
    }
}
