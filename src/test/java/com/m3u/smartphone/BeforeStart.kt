/*
 * Prepares the process before MainActivity starts: a running panel backend, a replacement
 * AndroidKeyStore provider, and system settings the app reads. rememberLogin then fills the secure
 * prefs, which depend on that keystore, as a successful login leaves them. TestKeyStore registers
 * a KeyStore and an AES KeyGenerator. Both are backed by one static map: keys generated for an
 * alias can be fetched back by that alias across the JVM.
 */
package com.m3u.smartphone

import android.content.Context
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import androidx.test.core.app.ApplicationProvider
import app.prefs.SecurePrefsProvider
import stubs.PanelBackend
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * What the app finds on a device before it starts: the panel backend (its stand-in, at the URL
 * the setting m3u.backend.url names) and the platform's "AndroidKeyStore", which Robolectric
 * lacks; the test keystore keeps the secret keys the secure prefs generate in memory.
 */
fun beforeStart() {
    // The backend is started only once per JVM. Later calls keep the URL already in the property,
    // so every test shares one backend.
    if (System.getProperty("m3u.backend.url") == null) System.setProperty("m3u.backend.url", PanelBackend.start())
    // Security.addProvider refuses a provider whose name is already installed, so any existing
    // AndroidKeyStore is removed first.
    Security.removeProvider("AndroidKeyStore")
    Security.addProvider(TestKeyStore())
    // A device's system settings, which Robolectric leaves unset: auto-rotate on.
    Settings.System.putInt(ApplicationProvider.getApplicationContext<Context>().contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1)
}

/** A remembered login: the secure prefs as a successful login leaves them (an admin's, a VIP's flags too). */
@JvmOverloads
fun rememberLogin(email: String, password: String, licenseKey: String, admin: Boolean = false, vip: Boolean = false) {
    // Every call rewrites both flags as well, so a plain call clears is_admin and is_vip left by
    // an earlier one. commit() writes synchronously.
    SecurePrefsProvider.openSecurePrefs(ApplicationProvider.getApplicationContext()).edit()
        .putString("saved_email", email).putString("saved_pass", password).putString("saved_key", licenseKey)
        .putBoolean("is_admin", admin).putBoolean("is_vip", vip).commit()
}

/**
 * Calls for AndroidKeyStore by provider name, or for its KeyStore type, resolve to these two
 * nested classes. Their class names are registered as strings and instantiated by the JCA.
 */
class TestKeyStore : Provider("AndroidKeyStore", "1.0", "AndroidKeyStore for tests") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    /**
     * Holds only secret keys, with no certificates or creation dates. load and store do nothing,
     * so the usual load(null) before use succeeds.
     */
    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        /**
         * Keys given as encoded bytes and certificate entries are rejected with
         * UnsupportedOperationException.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Enumerates a copy of the aliases, so later additions or deletions do not change an
         * enumeration already handed out.
         */
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class Generator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        override fun engineInit(random: SecureRandom?) = Unit
        /**
         * Throws ClassCastException for any spec that is not a KeyGenParameterSpec.
         */
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        /**
         * Requires the spec-taking init first: the other two inits leave spec null, and
         * checkNotNull then throws. A key size of 256 gives 32 random bytes. The key is stored
         * under the spec's alias, so Store returns the same key for that alias afterwards.
         */
        override fun engineGenerateKey(): SecretKey {
            val spec = checkNotNull(spec)
            return SecretKeySpec(ByteArray(spec.keySize / 8).also(SecureRandom()::nextBytes), "AES").also { keys[spec.keystoreAlias] = it }
        }
    }

    companion object {
        /**
         * Static and never cleared, so keys outlive a test and every instance of Store and
         * Generator shares them. The map is not synchronized.
         */
        val keys = HashMap<String, Key>()
    }
}
