package app.browser

import androidx.core.content.edit
import org.json.JSONArray
import org.json.JSONObject

/**
 * The extensions save: the list goes to extensionsJson, from which userScripts is read, and to
 * the saved "extensions" that replace the catalogue at the next start.
 */
fun updateScripts(browserState: BrowserState, extensions: List<BrowserExtension>) {
    val array = JSONArray()
    extensions.forEach { extension ->
        array.put(JSONObject().apply {
            put("name", extension.name)
            put("script", extension.script)
            put("enabled", extension.enabled)
        })
    }
    browserState.extensionsJson = array.toString()
    browserState.preferences.edit { putString("extensions", browserState.extensionsJson) }
}
