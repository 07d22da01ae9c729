/*
 * Serves two remote-config values as flows that emit once, on the IO dispatcher. Each collection
 * runs a fetch-and-activate on the shared client and then reads the key. A failed fetch is
 * swallowed, so the reader still gets the active or default value. The defaults come from the XML
 * resource the first time the client is used.
 */
package config

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.tasks.await
import org.xmlpull.v1.XmlPullParser
import pl.droidsonroids.quatavel.R

/**
 * The app's remote-config values, from Firebase Remote Config, with the in-app defaults of
 * res/xml/remote_config_defaults.xml (a defaultsMap of key/value entries) as its defaults.
 */
class RemoteConfigFacade(private val context: Context) {

    /**
     * Built on first use, so the XML defaults are parsed only when a flow is first collected, and
     * only once per facade.
     */
    private val remoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(readDefaults()) }
    }

    /**
     * The lowest version code still allowed to run; 0 (the default) asks for no update.
     */
    fun getMinimumAppVersionCode(): Flow<Long> = flow {
        emit(fetched().getLong(KEY_MINIMUM_APP_VERSION_CODE))
    }.flowOn(Dispatchers.IO)

    /**
     * The image shown on the meal pre-order screen; an empty value gives null (no image).
     */
    fun melnoViaImageUrlFlow(): Flow<String?> = flow {
        // Surrounding spaces are dropped before the empty check, so a value made only of spaces
        // also gives null.
        emit(fetched().getString(KEY_MELNOVIA_IMAGE_URL).trim().takeIf { it.isNotEmpty() })
    }.flowOn(Dispatchers.IO)

    /**
     * The served values once fetched and activated; where the fetch fails, those active before (at
     * first the defaults).
     */
    private suspend fun fetched(): FirebaseRemoteConfig =
        remoteConfig.apply { runCatching { fetchAndActivate().await() } }

    /**
     * Walks the parser events by hand. The text inside the key and value tags is kept, and the
     * pair is stored when its entry closes.
     */
    private fun readDefaults(): Map<String, String> {
        val result = mutableMapOf<String, String>()
        val parser = context.resources.getXml(R.xml.remote_config_defaults)
        try {
            var key: String? = null
            var value: String? = null
            var tag: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        tag = parser.name
                        if (tag == "entry") {
                            // Cleared at each new entry, so a key or value cannot carry over from
                            // the entry before.
                            key = null
                            value = null
                        }
                    }
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry") {
                            // An entry without a key is skipped, and one without a value maps to
                            // an empty string. The key is trimmed but the value is not, and a
                            // repeated key keeps the later value.
                            key?.let { result[it.trim()] = value ?: "" }
                        }
                        // Cleared on every end tag, so whitespace between a closing tag and the
                        // next opening tag is never taken as a key or value.
                        tag = null
                    }
                }
            }
        } finally {
            parser.close()
        }
        return result
    }

    private companion object {
        const val KEY_MINIMUM_APP_VERSION_CODE = "minimum_app_version_code"
        const val KEY_MELNOVIA_IMAGE_URL = "melnovia_image_url"
    }
}
