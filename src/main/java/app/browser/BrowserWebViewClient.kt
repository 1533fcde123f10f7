/*
 * Connects a WebView to BrowserState. When a page starts, it marks loading, records the URL and
 * resets the per-page ad count. When a page finishes, it updates navigation flags and the active
 * tab, appends a history entry unless the tab is incognito, and runs every enabled user script.
 * Each request is checked against the ad patterns, and a match gets an empty response while both
 * counters grow. The per-page counter is guarded by a lock on browserState because request
 * interception runs off the UI thread.
 */
package app.browser

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.edit
import java.io.ByteArrayInputStream
import org.json.JSONArray
import org.json.JSONObject

class BrowserWebViewClient(
    private val browserState: BrowserState,
    private val adPatterns: List<String>
) : WebViewClient() {
    /**
     * The counter is reset under the same lock that shouldInterceptRequest holds while it
     * increments, so a reset can't interleave with an increment.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        browserState.loading = true
        url?.let { browserState.currentUrl = it }
        synchronized(browserState) { browserState.sessionBlockedCount = 0 }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val currentUrl = url
        browserState.loading = false
        // The == true comparison turns a null view into false rather than null.
        browserState.canGoBack = view?.canGoBack() == true
        browserState.canGoForward = view?.canGoForward() == true

        if (currentUrl != null) {
            browserState.currentUrl = currentUrl
            // Falls back to "New Tab" when the view or its title is null.
            val pageTitle = view?.title ?: "New Tab"

            // Update tab info
            browserState.tabs = browserState.tabs.map {
                if (it.id == browserState.currentTabId) it.copy(url = currentUrl, title = pageTitle) else it
            }

            // History Logic (only if not incognito)
            if (!browserState.activeTab.isIncognito) {
                // Any parse or JSON failure is swallowed, which leaves history and the saved copy
                // unchanged.
                try {
                    val historyArray = JSONArray(browserState.history)
                    val newItem = JSONObject().apply {
                        put("url", currentUrl)
                        put("title", pageTitle)
                        put("timestamp", System.currentTimeMillis())
                    }
                    historyArray.put(newItem)

                    // Keeps the newest 100 entries. With 101 entries, indices 1 to 100 are copied
                    // and the oldest, index 0, is dropped.
                    val trimmed = if (historyArray.length() > 100) {
                        val newArray = JSONArray()
                        for (i in (historyArray.length() - 100) until historyArray.length()) {
                            newArray.put(historyArray.get(i))
                        }
                        newArray
                    } else historyArray

                    browserState.history = trimmed.toString()
                    // The core-ktx edit helper applies by default, so the write is asynchronous.
                    browserState.preferences.edit { putString("history", browserState.history) }
                } catch (e: Exception) { }
            }
        }

        // Apply user scripts
        browserState.userScripts.filter { it.enabled }.forEach { ext ->
            view?.evaluateJavascript(ext.script, null)
        }
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        if (browserState.adblockEnabled) {
            val requestUrl = request?.url?.toString() ?: ""
            // The match is a case-sensitive substring test against each pattern.
            if (adPatterns.any { requestUrl.contains(it, ignoreCase = false) }) {
                synchronized(browserState) {
                    browserState.sessionBlockedCount++
                    browserState.blockedAdsTotal++
                    browserState.preferences.edit {
                        putInt("blocked_ads_total", browserState.blockedAdsTotal)
                    }
                }
                // Returning a response instead of null stops WebView from fetching the resource;
                // the page gets an empty text body.
                return WebResourceResponse("text/plain", "UTF-8", ByteArrayInputStream("".toByteArray()))
            }
        }
        // Returns the default response, which lets WebView load the request normally.
        return super.shouldInterceptRequest(view, request)
    }
}
