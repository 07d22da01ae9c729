/*
 * Registers a JCA provider under Android's key store name. Its key store engine forwards every
 * call to one shared PKCS12 store, and its AES key generator writes each new key into that same
 * store. Both engines lock on the store, so keys written on one thread are seen on others. The
 * provider maps only class names, so each getInstance creates a fresh engine, while the store
 * behind them stays single.
 */
package pl.droidsonroids.quatavel

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * A software "AndroidKeyStore" JCA provider for the JVM, where Robolectric has none, so that
 * androidx.security's MasterKeys and EncryptedSharedPreferences (Tink's android-keystore:// master
 * key) work in tests.
 *
 * - KeyStore "AndroidKeyStore": delegates to one in-memory PKCS12 key store per JVM; the key
 *   password the callers pass (always null on Android) is replaced by a fixed one.
 * - KeyGenerator "AES" of this provider: accepts a KeyGenParameterSpec (read by reflection, so it
 *   works whichever class loader loaded the spec), generates the key with the JDK's AES key
 *   generator and stores it in the key store under the spec's alias, as Android does.
 *
 * [install] is idempotent; call it before the Application is created.
 */
object FakeAndroidKeyStore {
    /**
     * The provider name and key store type that callers ask for.
     */
    const val NAME = "AndroidKeyStore"

    /**
     * Every entry is saved and read with this one password, so a key stored with any password can
     * be read back with any other.
     */
    private val password = "fake-android-keystore".toCharArray()

    /** The software key store behind every "AndroidKeyStore" instance. */
    private val store: KeyStore by lazy {
        // Loading with a null stream creates an empty store.
        KeyStore.getInstance("PKCS12").apply { load(null, null) }
    }

    /**
     * Synchronized so two threads cannot both find no provider and each add one; a later call
     * finds it and does nothing.
     */
    @Synchronized
    fun install() {
        // addProvider appends at the lowest preference. A plain AES getInstance still reaches an
        // earlier provider; only requests that name this provider reach its generator.
        if (Security.getProvider(NAME) == null) Security.addProvider(AndroidKeyStoreProvider())
    }

    private class AndroidKeyStoreProvider : Provider(NAME, "1.0", "Software AndroidKeyStore for tests") {
        init {
            // The JCA instantiates these classes by name through reflection, so they must stay
            // public with a no-argument constructor.
            put("KeyStore.$NAME", AndroidKeyStoreSpi::class.java.name)
            put("KeyGenerator.AES", AndroidKeyGeneratorSpi::class.java.name)
        }
    }

    class AndroidKeyStoreSpi : KeyStoreSpi() {
        /**
         * The caller's password is ignored in favour of the fixed one.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? =
            synchronized(store) { store.getKey(alias, FakeAndroidKeyStore.password) }

        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            synchronized(store) { store.getCertificateChain(alias) }

        override fun engineGetCertificate(alias: String): Certificate? =
            synchronized(store) { store.getCertificate(alias) }

        override fun engineGetCreationDate(alias: String): Date? =
            synchronized(store) { store.getCreationDate(alias) }

        /**
         * Secret keys from the generator and keys set through the KeyStore API both land in the
         * shared store.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            synchronized(store) {
                @Suppress("UNCHECKED_CAST")
                store.setKeyEntry(alias, key, FakeAndroidKeyStore.password, chain as Array<Certificate>?)
            }
        }

        /**
         * A key given as bytes is stored as it is, with no password.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) {
            synchronized(store) {
                @Suppress("UNCHECKED_CAST")
                store.setKeyEntry(alias, key, chain as Array<Certificate>?)
            }
        }

        override fun engineSetCertificateEntry(alias: String, cert: Certificate) {
            synchronized(store) { store.setCertificateEntry(alias, cert) }
        }

        override fun engineDeleteEntry(alias: String) {
            synchronized(store) { store.deleteEntry(alias) }
        }

        override fun engineAliases(): Enumeration<String> = synchronized(store) { store.aliases() }

        override fun engineContainsAlias(alias: String): Boolean = synchronized(store) { store.containsAlias(alias) }

        override fun engineSize(): Int = synchronized(store) { store.size() }

        override fun engineIsKeyEntry(alias: String): Boolean = synchronized(store) { store.isKeyEntry(alias) }

        override fun engineIsCertificateEntry(alias: String): Boolean =
            synchronized(store) { store.isCertificateEntry(alias) }

        override fun engineGetCertificateAlias(cert: Certificate): String? =
            synchronized(store) { store.getCertificateAlias(cert) }

        /**
         * Saving writes nothing, so entries live only in memory for the lifetime of the JVM.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit

        // Android's key store is loaded with null; there is nothing to read.
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AndroidKeyGeneratorSpi : KeyGeneratorSpi() {
        /**
         * Stays null unless a spec is given; a key generated without one is returned but not
         * stored.
         */
        private var alias: String? = null
        /**
         * 256 bits unless a spec or an explicit size sets another.
         */
        private var keySize = 256
        private var random: SecureRandom? = null

        override fun engineInit(random: SecureRandom?) {
            this.random = random
        }

        /**
         * The spec's getters are found by name, so any object with these two methods works; an
         * object without them throws NoSuchMethodException.
         */
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // android.security.keystore.KeyGenParameterSpec: getKeystoreAlias(), getKeySize() (-1 = default)
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            val size = params.javaClass.getMethod("getKeySize").invoke(params) as Int
            // Only positive sizes replace the default, so a spec asking for 128 gives 128 bits.
            if (size > 0) keySize = size
            this.random = random
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) {
            keySize = keysize
            this.random = random
        }

        override fun engineGenerateKey(): SecretKey {
            // Asks SunJCE by name, so the request cannot come back to this provider's own AES
            // generator.
            val generator = KeyGenerator.getInstance("AES", "SunJCE")
            // Uses the random source passed at init when there is one, and the generator's own
            // otherwise.
            random?.let { generator.init(keySize, it) } ?: generator.init(keySize)
            val key = generator.generateKey()
            // Stored under the alias without a certificate chain, which PKCS12 accepts for secret
            // keys.
            alias?.let { synchronized(store) { store.setKeyEntry(it, key, password, null) } }
            return key
        }
    }
}
