/*
 * Wraps two SharedPreferences stores: a plain one from PrimaryPrefsProvider and an encrypted one
 * built at construction. It hands out small delegate objects that Kotlin properties use with `by`
 * to read and write single keys. The encrypted store is created in init with an AES256-GCM master
 * key; if that throws, the stored file is deleted and creation is tried up to two more times, and
 * construction fails if those also throw. Only StringPref reads and writes the encrypted store,
 * while every other delegate and the primary helpers use the plain store, so each key lives in
 * whichever store its delegate targets.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.logging.AppLogger
import app.preference.PrimaryPrefsProvider
import kotlin.reflect.KProperty

class EncryptedPrefs(context: Context) {

    private val primaryPrefs: SharedPreferences = PrimaryPrefsProvider.get(context)
    /**
     * Nullable only in its type: init either assigns a store or throws, so the null branches in
     * hasPref, removePref and StringPref do not take effect once construction has finished.
     */
    private var prefs: SharedPreferences?

    init {
        // Returns the alias of the master key in the Android keystore and generates the key on
        // first use; both creation paths receive the same alias.
        val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        // The first attempt keeps existing encrypted data, and only a failure sends construction
        // to the path that discards the file.
        prefs = try {
            createEncryptedPrefs(masterKey, context)
        } catch (e: Exception) {
            AppLogger.logError(e, "Applying workaround for issuetracker.google.com/issues/164901843")
            createPrefsWithRecovery(context, masterKey)
        }
    }

    /**
     * The factories only capture a key and a default, and nothing is read until a delegate's
     * getValue runs, so each property access reads the store afresh.
     */
    fun booleanPref(prefKey: String, defaultValue: Boolean): BooleanPref {
        return BooleanPref(prefKey, defaultValue)
    }

    /**
     * Checks the encrypted store only, so a key written through a primary-store delegate reports
     * false here; hasPrimaryPref covers that store.
     */
    fun hasPref(prefKey: String): Boolean {
        return prefs?.contains(prefKey) ?: false
    }

    fun hasPrimaryPref(prefKey: String): Boolean {
        return primaryPrefs.contains(prefKey)
    }

    /**
     * This is the one factory whose delegate uses the encrypted store. With the default null
     * default, reading an absent key throws.
     */
    fun secureStringPref(prefKey: String, defaultValue: String? = null): StringPref {
        return StringPref(prefKey, defaultValue)
    }

    fun intPref(prefKey: String, defaultValue: Int): IntPref {
        return IntPref(prefKey, defaultValue)
    }

    fun nullableBooleanPref(prefKey: String): NullableBooleanPref {
        return NullableBooleanPref(prefKey)
    }

    fun removePrimaryPref(prefKey: String) {
        primaryPrefs.edit { remove(prefKey) }
    }

    fun removePref(prefKey: String) {
        prefs?.edit { remove(prefKey) }
    }

    /**
     * Although its signature matches secureStringPref, this delegate reads and writes the plain
     * primary store.
     */
    fun stringPref(prefKey: String, defaultValue: String? = null): DefaultStringPref {
        return DefaultStringPref(prefKey, defaultValue)
    }

    fun stringSetPref(prefKey: String, defaultValue: Set<String> = emptySet()): StringSetPref {
        return StringSetPref(prefKey, defaultValue)
    }

    /**
     * Opens the encrypted file named by the literal below. Keys are encrypted with deterministic
     * AES256-SIV so lookups by key still work, and values are encrypted with AES256-GCM.
     */
    private fun createEncryptedPrefs(masterKey: String, context: Context): SharedPreferences {
        return EncryptedSharedPreferences.create(
            "PreferencesFilename",
            masterKey,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    // Workaround for https://issuetracker.google.com/issues/164901843
    private fun createPrefsWithRecovery(context: Context, masterKey: String): SharedPreferences {
        // Each attempt first deletes the file, so any encrypted data stored before is lost. A
        // successful create returns from the whole method through a non-local return out of the
        // repeat lambda.
        repeat(2) {
            try {
                context.deleteSharedPreferences("PreferencesFilename")
                return createEncryptedPrefs(masterKey, context)
            } catch (e: Exception) {
                AppLogger.logError(e, "Applying workaround for issuetracker.google.com/issues/164901843")
            }
        }
        // Reached only when both attempts threw; the IllegalStateException propagates out of init,
        // so the EncryptedPrefs constructor fails.
        error("Failed to create EncryptedSharedPreferences")
    }

    /**
     * Delegate for a Boolean in the plain store. The core-ktx edit block applies asynchronously by
     * default, so a write is visible in memory at once but reaches disk later.
     */
    inner class BooleanPref(private val key: String, private val defaultValue: Boolean) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
            return primaryPrefs.getBoolean(key, defaultValue)
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
            primaryPrefs.edit { putBoolean(key, value) }
        }
    }

    inner class StringPref(private val key: String, private val defaultValue: String?) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): String {
            // Throws instead of returning null when the key is absent and defaultValue is null;
            // for example, reading secureStringPref("k") before any write throws.
            return prefs?.getString(key, defaultValue) ?: error("The key: $key contains no value")
        }

        /**
         * The encrypted store encrypts both the key and the value before saving.
         */
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) =
            prefs?.edit { putString(key, value) }
    }

    inner class DefaultStringPref(private val key: String, private val defaultValue: String?) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): String {
            // Same absent-key rule as StringPref, applied to the primary store.
            return primaryPrefs.getString(key, defaultValue) ?: error("The key: $key contains no value")
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
            primaryPrefs.edit { putString(key, value) }
        }
    }

    inner class IntPref(private val key: String, private val defaultValue: Int) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): Int {
            return primaryPrefs.getInt(key, defaultValue)
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
            primaryPrefs.edit { putInt(key, value) }
        }
    }

    /**
     * Encodes three states in one key: an absent key means null and a present key holds the
     * Boolean. Assigning null removes the key instead of storing a value.
     */
    inner class NullableBooleanPref(private val key: String) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean? {
            // The false default is not used for a Boolean entry, because getBoolean runs only
            // after contains returned true.
            return if (primaryPrefs.contains(key)) primaryPrefs.getBoolean(key, false) else null
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean?) {
            primaryPrefs.edit {
                if (value == null) {
                    remove(key)
                } else {
                    putBoolean(key, value)
                }
            }
        }
    }

    inner class StringSetPref(private val key: String, private val defaultValue: Set<String>) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): Set<String> {
            // The !! holds because a non-null default is passed, so getStringSet returns either
            // the stored set or that default. SharedPreferences requires callers not to modify the
            // returned set.
            return primaryPrefs.getStringSet(key, defaultValue)!!
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Set<String>) {
            primaryPrefs.edit { putStringSet(key, value) }
        }
    }
}
