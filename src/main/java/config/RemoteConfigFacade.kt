package config

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.xmlpull.v1.XmlPullParser
import pl.droidsonroids.quatavel.R

/**
 * The app's remote-config values. No remote-config service is in the build, so the values are the
 * in-app defaults of res/xml/remote_config_defaults.xml (a defaultsMap of key/value entries),
 * read once on first use.
 */
class RemoteConfigFacade(private val context: Context) {

    private val values: Map<String, String> by lazy { readDefaults() }

    /**
     * The lowest version code still allowed to run; 0 (the default) asks for no update.
     */
    fun getMinimumAppVersionCode(): Flow<Long> = flow {
        emit(values[KEY_MINIMUM_APP_VERSION_CODE]?.trim()?.toLongOrNull() ?: 0L)
    }.flowOn(Dispatchers.IO)

    /**
     * The image shown on the meal pre-order screen; an empty value gives null (no image).
     */
    fun melnoViaImageUrlFlow(): Flow<String?> = flow {
        emit(values[KEY_MELNOVIA_IMAGE_URL]?.trim()?.takeIf { it.isNotEmpty() })
    }.flowOn(Dispatchers.IO)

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
                            key?.let { result[it.trim()] = value ?: "" }
                        }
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
