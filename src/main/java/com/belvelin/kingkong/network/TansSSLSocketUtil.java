/*
 * Builds SSLSocketFactory objects for HTTPS connections. One trusts only a certificate bundled in
 * the app's assets, and the other trusts the platform's default trust store. Both return null
 * rather than throwing when any setup step fails. RetrofitManager hands the default-trust factory
 * to its shared client.
 */
package com.belvelin.kingkong.network;

import android.content.res.AssetManager;

import com.belvelin.kingkong.BelveLinApp;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class TansSSLSocketUtil {

    /**
     * 获取使用证书校验的SSLSocketFactory
     */
    public static SSLSocketFactory getDoubleVerifySSLSocketFactory() {

        SSLSocketFactory sslSocketFactory = null;
        try {
            // Needs the application instance to be set already, since the certificate file is read
            // from its assets.
            AssetManager am = BelveLinApp.instance.getResources().getAssets();
            InputStream cerStream = am.open("venucia.cer");
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate certificate = certificateFactory.generateCertificate(cerStream);
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty store, which must exist before the certificate
            // entry can be added.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("venucia.cer", certificate);
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
            // The resulting trust managers accept only chains that lead to the one bundled
            // certificate.
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when any step above threw, for example because the asset is missing or the
        // certificate cannot be parsed.
        return sslSocketFactory;
    }


    /**
     * 使用系统证书校验
     */
    public static SSLSocketFactory getNoVerifySSLSocketFactory() {
        SSLSocketFactory sslSocketFactory = null;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the platform's default trusted
            // certificate authorities.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Null if the TLS context could not be created or initialized.
        return sslSocketFactory;
    }

    /**
     * Develop 环境下使用证书校验，否则使用系统证书校验
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        if ("shangyong".equals("Develop")) {
            return getDoubleVerifySSLSocketFactory();
        } else {
            return getNoVerifySSLSocketFactory();
        }
    }

}
