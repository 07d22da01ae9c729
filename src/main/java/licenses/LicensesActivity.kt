/*
 * Builds the licences screen in Compose. The activity starts with an empty list and reads the
 * bundled library data once on the IO dispatcher; the list recomposes when the result arrives.
 * readLibraries turns the JSON into sorted OpenSourceLibrary rows, and LicensesList draws one row
 * per library with a divider after it. A row's website opens through IntentLauncher, and
 * startLicensesActivity is the way in from a fragment.
 */
package licenses

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.composable.TopBar
import app.intent.IntentLauncher
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.base.R as BaseR

/**
 * Opens the open-source licences screen from the menu.
 */
fun Fragment.startLicensesActivity() {
    // requireContext throws when the fragment is not attached, so call this only while it is.
    startActivity(Intent(requireContext(), LicensesActivity::class.java))
}

/**
 * The open-source licences screen: the libraries listed in res/raw/aboutlibraries (the
 * AboutLibraries JSON the build generates), each with its version and licences. A row with a
 * website opens it; back closes the screen.
 */
class LicensesActivity : ComponentActivity() {

    /**
     * The opt-in admits experimental Material 3 APIs anywhere in onCreate.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                // remember keeps the list across recompositions but not across the activity being
                // recreated; after a recreation the file is read again.
                var libraries by remember { mutableStateOf(emptyList<OpenSourceLibrary>()) }
                // Keyed on Unit, the effect runs once per composition of this content, not on
                // every recomposition. Until it finishes, the list is empty and only the top bar
                // shows.
                LaunchedEffect(Unit) {
                    // Reading a raw resource and parsing it happen off the main thread. The result
                    // is assigned back in the effect's scope, which triggers the recomposition.
                    libraries = withContext(Dispatchers.IO) { readLibraries(resources) }
                }
                // The padding Scaffold passes in keeps the list clear of the top bar.
                Scaffold(
                    topBar = {
                        TopBar(title = stringResource(BaseR.string.menu_licenses), onBackClick = ::finish)
                    }
                ) { padding ->
                    LicensesList(libraries, Modifier.padding(padding))
                }
            }
        }
    }
}

/**
 * One library of the licences screen; licenses holds the licence names.
 */
internal data class OpenSourceLibrary(
    val name: String,
    val version: String?,
    val licenses: List<String>,
    val website: String?
)

/**
 * Reads the AboutLibraries JSON: "libraries" lists each library with its licence ids, and
 * "licenses" maps an id to the licence (its name shown, the id when it has none). Sorted by name.
 */
internal fun readLibraries(resources: Resources): List<OpenSourceLibrary> {
    /**
     * use closes the reader even when parsing fails. asJsonObject throws if the root is not a JSON
     * object.
     */
    val root = resources.openRawResource(R.raw.aboutlibraries).reader().use {
        JsonParser.parseReader(it).asJsonObject
    }
    /**
     * Example: {"licenses":{"MIT":{"name":"MIT License"}}} gives MIT → "MIT License". An entry
     * that is not an object, or has no string name, maps to its own id. A missing licences section
     * gives an empty map.
     */
    val licenseNames = root.getAsJsonObject("licenses")?.entrySet()?.associate { (id, license) ->
        id to ((license as? JsonObject)?.string("name") ?: id)
    }.orEmpty()
    /**
     * A missing libraries array gives an empty list, and elements that are not objects are
     * dropped. Sorting on the lowercased name puts "okhttp" between "Moshi" and "Retrofit" rather
     * than after them.
     */
    return root.getAsJsonArray("libraries")?.mapNotNull { element ->
        val library = element as? JsonObject ?: return@mapNotNull null
        // The name falls back to uniqueId, and a library with neither is dropped by returning null
        // from mapNotNull. A licence id with no entry in licenseNames is shown as the id itself.
        OpenSourceLibrary(
            name = library.string("name") ?: library.string("uniqueId") ?: return@mapNotNull null,
            version = library.string("artifactVersion"),
            licenses = library.getAsJsonArray("licenses")?.map { licenseNames[it.asString] ?: it.asString }.orEmpty(),
            website = library.string("website")
        )
    }.orEmpty().sortedBy { it.name.lowercase() }
}

/**
 * Returns null for a missing key, JSON null, an object or an array, so a field of the wrong shape
 * reads as absent instead of throwing. A number or boolean comes back as its text, e.g. 2 gives
 * "2".
 */
private fun JsonObject.string(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

/**
 * Draws whatever list it is given; an empty list draws nothing.
 */
@Composable
private fun LicensesList(libraries: List<OpenSourceLibrary>, modifier: Modifier = Modifier) {
    // The host view is captured during composition because the click handler runs outside it, and
    // openUri takes a View.
    val view = LocalView.current
    LazyColumn(modifier = modifier.fillMaxSize()) {
        // No key is passed, so rows are identified by their position.
        items(libraries) { library ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = library.website != null) {
                        // The row is enabled only when website is non-null, so this runs only
                        // then. The let still guards the call because the lambda reads the
                        // property again.
                        library.website?.let { IntentLauncher.openUri(view, Uri.parse(it)) }
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                Text(text = library.name, fontWeight = FontWeight.Bold)
                // The version and licence lines are left out when absent rather than drawn blank.
                library.version?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
                if (library.licenses.isNotEmpty()) {
                    // joinToString uses its default ", " separator, e.g. ["MIT License",
                    // "Apache-2.0"] gives "MIT License, Apache-2.0".
                    Text(text = library.licenses.joinToString(), style = MaterialTheme.typography.bodySmall)
                }
            }
            // The divider follows every row, the last one included.
            HorizontalDivider()
        }
    }
}
