/*
 * Keeps the browser's state in Compose snapshot fields and seeds several of them from
 * SharedPreferences keys: history, adblock_enabled, blocked_ads_total, sandbox_url,
 * sandbox_script, selected_ua_index, selected_search_engine_index, bookmarks and extensions.
 * History and installed extensions are kept as JSON strings, and derivedStateOf views parse them
 * into lists. A writer therefore replaces the whole string and never edits the lists.
 * BrowserWebViewClient reads the ad-block switch and user scripts, and writes the page, tab,
 * history and counter fields back. A list of 25 built-in scripts, all disabled, seeds the
 * extensions when none are saved.
 */
package app.browser

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the browser's UI state as Compose snapshot state, so composables reading a field recompose
 * when it changes. Some fields start from saved preferences; the client, the commands and the
 * switches that change them write them back.
 */
class BrowserState(initialUrl: String, context: Context, @JvmField val preferences: SharedPreferences) {
    /**
     * The list starts with exactly one tab, whose id is the construction time in milliseconds as a
     * string. The next line and activeTab call first(), which throws NoSuchElementException if the
     * list is ever empty.
     */
    var tabs by mutableStateOf(listOf(WebTab(System.currentTimeMillis().toString(), initialUrl)))
    /**
     * This is read once from the first tab; later tab changes don't move it.
     */
    var currentTabId by mutableStateOf(tabs.first().id)
    var menuOpen by mutableStateOf(false)
    val webViewCache = mutableStateMapOf<String, WebView>()
    /**
     * A JSON array string that defaults to "[]" when the key is missing. BrowserWebViewClient
     * appends to it and caps it at 100 entries.
     */
    var history by mutableStateOf(preferences.getString("history", "[]") ?: "[]")

    // Stored history, parsed from its JSON form
    val historyEntries by derivedStateOf {
        // Recomputed only when history changes. A malformed string makes JSONArray throw, and so
        // does any element that isn't an object, when getJSONObject reaches it.
        val array = JSONArray(history)
        List(array.length()) { array.getJSONObject(it) }
    }

    var sandboxCounter by mutableIntStateOf(0)

    /**
     * If currentTabId matches no tab, this falls back to the first tab. It is computed on every
     * read, so a read during composition tracks both tabs and currentTabId.
     */
    val activeTab: WebTab
        get() = tabs.find { it.id == currentTabId } ?: tabs.first()

    var loading by mutableStateOf(false)
    var canGoBack by mutableStateOf(false)
    var canGoForward by mutableStateOf(false)
    var desktopMode by mutableStateOf(false)
    var incognito by mutableStateOf(false)

    fun isDesktopMode() = desktopMode

    /** Force dark: WebSettingsAction 2 keeps it in incognito. */
    fun isIncognito() = incognito

    /** The page's load progress, 0 to 100, as CustomChromeClient hears it. */
    @JvmField val tabIdCounter = mutableIntStateOf(0)

    /**
     * Unlike the preference-backed fields below, this starts false on every construction.
     */
    var scriptsEnabled by mutableStateOf(false)
    /**
     * Defaults to true when no value is saved. shouldInterceptRequest checks it on every request.
     */
    var adblockEnabled by mutableStateOf(preferences.getBoolean("adblock_enabled", true))
    /**
     * Incremented per blocked request and written back under blocked_ads_total. It survives
     * restarts, whereas sessionBlockedCount is reset on every page start.
     */
    var blockedAdsTotal by mutableIntStateOf(preferences.getInt("blocked_ads_total", 0))
    var sessionBlockedCount by mutableIntStateOf(0)
    @JvmField val navigationLog = mutableStateListOf<String>()
    var sandboxVisible by mutableStateOf(false)
    /**
     * The built-in URL is used both when the key is missing and when getString yields null.
     */
    var sandboxUrl by mutableStateOf(preferences.getString("sandbox_url", "https://threejs.org/examples/") ?: "https://threejs.org/examples/")
    var sandboxScript by mutableStateOf(preferences.getString("sandbox_script", "console.log('Sandbox Loaded');") ?: "console.log('Sandbox Loaded');")
    var settingsVisible by mutableStateOf(false)

    /**
     * Entry 0 carries a null string instead of an agent.
     */
    val userAgents = listOf(
        UserAgent("Default", null),
        UserAgent("Chrome (Windows)", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"),
        UserAgent("Safari (iPhone)", "Mozilla/5.0 (iPhone; CPU iPhone OS 17_2 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.2 Mobile/15E148 Safari/604.1"),
        UserAgent("Safari (Mac)", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.2 Safari/605.1.15"),
        UserAgent("Chrome (Android)", "Mozilla/5.0 (Linux; Android 14; Pixel 8) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36")
    )
    /**
     * An index into userAgents, so 0 to 4 address the five entries. The saved value is read as is.
     */
    var selectedUserAgentIndex by mutableIntStateOf(preferences.getInt("selected_ua_index", 0))

    val searchEngines = listOf(
        SearchEngine("Google", "https://www.google.com/search?q="),
        SearchEngine("DuckDuckGo", "https://duckduckgo.com/?q="),
        SearchEngine("Bing", "https://www.bing.com/search?q="),
        SearchEngine("Baidu", "https://www.baidu.com/s?wd="),
        SearchEngine("Yandex", "https://yandex.com/search/?text=")
    )
    /**
     * An index into searchEngines, so 0 to 4 address the five entries.
     */
    var selectedSearchEngineIndex by mutableIntStateOf(preferences.getInt("selected_search_engine_index", 0))


    var downloadsVisible by mutableStateOf(false)
    var historyVisible by mutableStateOf(false)
    var bookmarksVisible by mutableStateOf(false)
    var extensionsVisible by mutableStateOf(false)
    var devToolsOpen by mutableStateOf(false)
    var findBarVisible by mutableStateOf(false)
    var fullscreen by mutableStateOf(false)
    var tabSwitcherVisible by mutableStateOf(false)
    /**
     * The address text starts empty, while currentUrl starts at initialUrl and is updated by the
     * client on every page start and finish.
     */
    var urlInput by mutableStateOf("")
    var currentUrl by mutableStateOf(initialUrl)

    /**
     * toSet() gives a set separate from the one the preferences returned. A change needs a new set
     * assigned to this field for readers to recompose.
     */
    var bookmarks by mutableStateOf(preferences.getStringSet("bookmarks", emptySet())?.toSet() ?: emptySet())

    /**
     * Runs during construction. loadExtensions only touches preferences, which the constructor has
     * already set.
     */
    var extensionsJson by mutableStateOf(loadExtensions())

    // Installed extensions, parsed from their JSON form
    val userScripts by derivedStateOf {
        // optString yields "" for a missing name or script, and optBoolean yields false for a
        // missing enabled flag. A bad entry therefore becomes a disabled, empty extension rather
        // than an error.
        val array = JSONArray(extensionsJson)
        List(array.length()) { index ->
            val item = array.getJSONObject(index)
            Extension(item.optString("name"), item.optString("script"), item.optBoolean("enabled"))
        }
    }

    var webView by mutableStateOf<View?>(null)
    var pendingDownload by mutableStateOf<WebChromeClient.CustomViewCallback?>(null)

    var toolbarVisible by mutableStateOf(true)

    /**
     * Builds the default list as JSON and returns the saved "extensions" string when one exists.
     * Once a string is saved, the defaults are ignored entirely, so a change to the list below
     * never reaches a saved setup.
     */
    private fun loadExtensions(): String {
        val list = JSONArray()
        // Each entry holds name, script source and enabled flag. The last entry is a triple-quoted
        // string, so its \n pairs reach JavaScript unchanged, and the JavaScript string literal
        // turns them into newlines.
        val scripts = listOf(
            Triple("Adblock Plus", "var style = document.createElement('style'); style.innerHTML = 'div[class*=\"ad\"], div[id*=\"ad\"], iframe[src*=\"ads\"], .ad-container { display: none !important; }'; document.head.appendChild(style);", false),
            Triple("YouTube Ad Skipper", "setInterval(() => { const skipButton = document.querySelector('.ytp-ad-skip-button, .ytp-ad-skip-button-modern'); if (skipButton) skipButton.click(); }, 1000);", false),
            Triple("Dark Reader", "var style = document.createElement('style'); style.innerHTML = 'html, body { filter: invert(0.9) hue-rotate(180deg) !important; background: #121212 !important; } img, video, iframe { filter: invert(1.1) hue-rotate(180deg) !important; }'; document.head.appendChild(style);", false),
            Triple("Cookie Consent Blocker", "var style = document.createElement('style'); style.innerHTML = '.cookie-consent, .cookie-banner, #cookie-law, .gdpr, [id*=\"cookie\"], [class*=\"cookie\"] { display: none !important; }'; document.head.appendChild(style);", false),
            Triple("Force Select/Copy", "document.onselectstart = null; document.oncontextmenu = null; document.oncopy = null; document.onmousedown = null; var style = document.createElement('style'); style.innerHTML = '*{ -webkit-user-select: text !important; -moz-user-select: text !important; -ms-user-select: text !important; user-select: text !important; }'; document.head.appendChild(style);", false),
            Triple("Video Speed (2x)", "document.querySelectorAll('video').forEach(v => v.playbackRate = 2.0); setInterval(() => { document.querySelectorAll('video').forEach(v => { if(v.playbackRate !== 2.0) v.playbackRate = 2.0; }); }, 2000);", false),
            Triple("Eruda (Mobile DevTools)", "(function () { var script = document.createElement('script'); script.src='https://cdn.jsdelivr.net/npm/eruda'; document.body.appendChild(script); script.onload = function () { eruda.init() } })();", false),
            Triple("Reader Mode", "(function(){ var style = document.createElement('style'); style.innerHTML = 'body > *:not(main):not(article):not(.reader-content) { display: none !important; } .reader-content { width: 90% !important; margin: auto !important; font-family: serif !important; line-height: 1.6 !important; }'; document.head.appendChild(style); })();", false),
            Triple("Sticky Element Remover", "var style = document.createElement('style'); style.innerHTML = '* { position: static !important; }'; document.head.appendChild(style);", false),
            Triple("Auto-Translate (Google)", "(function(){ var script = document.createElement('script'); script.src='https://translate.google.com/translate_a/element.js?cb=googleTranslateElementInit'; document.body.appendChild(script); window.googleTranslateElementInit = function() { new google.translate.TranslateElement({pageLanguage: 'auto'}, 'google_translate_element'); }; var div = document.createElement('div'); div.id = 'google_translate_element'; div.style.position = 'fixed'; div.style.bottom = '10px'; div.style.right = '10px'; div.style.zIndex = '10000'; document.body.appendChild(div); })();", false),
            Triple("OLED Night Mode", "var style = document.createElement('style'); style.innerHTML = 'html, body { background-color: #000000 !important; color: #ffffff !important; } * { background-color: transparent !important; }'; document.head.appendChild(style);", false),
            Triple("Anti-Anti-Adblock", "setInterval(() => { document.querySelectorAll('div[class*=\"overlay\"], div[class*=\"modal\"], div[class*=\"popup\"]').forEach(el => { if(el.innerText.toLowerCase().includes('adblock')) el.remove(); }); document.body.style.overflow = 'auto'; }, 2000);", false),
            Triple("URL Cleaner", "if (window.location.search.includes('utm_') || window.location.search.includes('fbclid')) { var cleanUrl = window.location.protocol + '//' + window.location.host + window.location.pathname; window.history.replaceState({}, document.title, cleanUrl); }", false),
            Triple("App Nag Remover", "var style = document.createElement('style'); style.innerHTML = '.AppBanner, .MobileRedirect, [class*=\"open-app\"], [id*=\"open-app\"], .smartbanner { display: none !important; }'; document.head.appendChild(style);", false),
            Triple("Autoplay Blocker", "document.querySelectorAll('video').forEach(v => { v.autoplay = false; v.pause(); v.addEventListener('play', (e) => { if(!e.isTrusted) v.pause(); }); });", false),
            Triple("Bionic Reading", "(function() { document.querySelectorAll('p, li, span').forEach(el => { if(el.children.length === 0) { el.innerHTML = el.innerText.split(' ').map(word => { if(word.length > 3) { return '<b>' + word.slice(0, Math.ceil(word.length/2)) + '</b>' + word.slice(Math.ceil(word.length/2)); } return word; }).join(' '); } }); })();", false),
            Triple("Data Saver", "var style = document.createElement('style'); style.innerHTML = 'img, video, [style*=\"background-image\"] { display: none !important; }'; document.head.appendChild(style);", false),
            Triple("Slow Auto-Scroll", "var scrollInterval = setInterval(() => { window.scrollBy(0, 1); }, 50);", false),
            Triple("Force PiP", "document.querySelectorAll('video').forEach(v => { v.disablePictureInPicture = false; v.controls = true; });", false),
            Triple("Background Play Enable", "document.querySelectorAll('video').forEach(v => { v.onpause = null; v.onblur = null; v.onvisibilitychange = null; }); Object.defineProperty(document, 'hidden', { value: false, writable: false }); Object.defineProperty(document, 'visibilityState', { value: 'visible', writable: false });", false),
            Triple("Right-Click/Long Press Re-enabler", "window.addEventListener('contextmenu', function(e) { e.stopPropagation(); }, true); document.body.oncontextmenu = null;", false),
            Triple("Simple Password Revealer", "document.querySelectorAll('input[type=\"password\"]').forEach(i => i.type = 'text');", false),
            Triple("Image Downloader Helper", "document.querySelectorAll('img').forEach(img => { if(!img.onclick) img.onclick = () => window.open(img.src); });", false),
            Triple("Clear Fixed Layout", "document.querySelectorAll('*').forEach(el => { if(window.getComputedStyle(el).position === 'fixed') el.style.position = 'absolute'; });", false),
            Triple("Cookie Manager Pro", """(function(){ var action = prompt('Cookie Manager Pro\n1. View All\n2. Add/Edit Cookie\n3. Delete Cookie\n4. Delete All Cookies\n\nEnter choice (1-4):'); if(action=='1'){ alert('Cookies:\n' + document.cookie.split(';').join('\n')); } else if(action=='2'){ var n = prompt('Enter cookie to set (name=value):\nExample: user=admin; expires=Fri, 31 Dec 2024 23:59:59 GMT; path=/'); if(n) { document.cookie = n; location.reload(); } } else if(action=='3'){ var name = prompt('Enter cookie name to delete:'); if(name) { document.cookie = name + '=; expires=Thu, 01 Jan 1970 00:00:00 UTC; path=/;'; location.reload(); } } else if(action=='4'){ if(confirm('Delete all cookies for this site?')){ var cookies = document.cookie.split(';'); for(var i=0; i<cookies.length; i++){ var c = cookies[i].split('=')[0].trim(); document.cookie = c + '=; expires=Thu, 01 Jan 1970 00:00:00 UTC; path=/;'; } location.reload(); } } })();""", false)
        )
        // Writes the same three keys, name, script and enabled, that userScripts reads back.
        scripts.forEach { (name, script, enabled) ->
            list.put(JSONObject().apply {
                put("name", name)
                put("script", script)
                put("enabled", enabled)
            })
        }
        // The default string is built even when a saved value is returned.
        return preferences.getString("extensions", list.toString()) ?: list.toString()
    }
}
