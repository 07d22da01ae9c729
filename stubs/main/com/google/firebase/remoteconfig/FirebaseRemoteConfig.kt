/*
 * Stand-in, not the vendor's code: Firebase Remote Config (com.google.firebase:firebase-config) is not served by any
 * registry the build uses. Only the members that config.RemoteConfigFacade calls: the process-wide instance, its
 * defaults, a fetch that activates the served values at once, and reading a value (the served one, else the default,
 * else "" or 0). The values are fetched as {"entries": {key: value}} from the remote-config endpoint, at the host that
 * the "quatavel.server" setting names (app.http.ServerOverride, as for the app's API); a failed fetch fails the task.
 */
package com.google.firebase.remoteconfig

import app.http.ServerOverride
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonParser
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

class FirebaseRemoteConfig private constructor() {
    private val defaults = ConcurrentHashMap<String, String>()
    private val activated = ConcurrentHashMap<String, String>()

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        // The defaults apply at once and the task is already complete, where the real client sets
        // them in the background.
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /** Fetches the served values and makes them the active ones; true when they differ from those active before. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.call(Dispatchers.IO.asExecutor()) {
        // Every call fetches: unlike the real client, no minimum fetch interval applies.
        val entries = URL(ServerOverride.apply(FETCH_URL)).openStream().reader().use { JsonParser.parseReader(it) }
            .asJsonObject.getAsJsonObject("entries").entrySet().associate { it.key to it.value.asString }
        (entries != activated).also { activated.keys.retainAll(entries.keys); activated.putAll(entries) }
    }

    fun getString(key: String): String = activated[key] ?: defaults[key] ?: ""

    fun getLong(key: String): Long = getString(key).trim().toLongOrNull() ?: 0L

    companion object {
        private const val FETCH_URL = "https://firebaseremoteconfig.googleapis.com/v1/remote_config"
        private val shared = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
