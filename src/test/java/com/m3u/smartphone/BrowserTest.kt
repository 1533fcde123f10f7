package com.m3u.smartphone

import android.content.Context
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.browser.BrowserState
import app.browser.BrowserWebViewClient
import app.browser.CustomChromeClient
import app.browser.DownloadHandler
import app.browser.adPatterns
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The in-app browser (J25) joined to its host, a tab's WebView on the running activity: nothing
 * in the program opens the browser, so each test drives its handlers and commands.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    init {
        beforeStart()
        rememberLogin("viewer@example.com", "viewer-pass", "KEY-1")
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val prefs by lazy { compose.activity.getSharedPreferences("browser", Context.MODE_PRIVATE) }
    private val state by lazy { BrowserState("https://example.com/", compose.activity, prefs) }

    @Test
    fun aFinishedPageIsTheTabsAndGoesIntoHistory() {
        val webView = tabWebView()
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, "https://example.com/a", null)
        assertTrue(state.loading)
        client.onPageFinished(webView, "https://example.com/a")
        assertFalse(state.loading)
        assertEquals("https://example.com/a", state.activeTab.url)
        assertEquals("https://example.com/a", JSONArray(prefs.getString("history", null)).getJSONObject(0).getString("url"))
        repeat(100) { client.onPageFinished(webView, "https://example.com/$it") }
        assertEquals(100, state.historyEntries.size)
        assertEquals("https://example.com/0", state.historyEntries.first().getString("url"))
    }

    /** A tab's WebView as the browser's tab makes it: the app's client, chrome client and download listener. */
    private fun tabWebView() = compose.runOnUiThread {
        WebView(compose.activity).apply {
            webViewClient = BrowserWebViewClient(state, adPatterns)
            webChromeClient = CustomChromeClient(state, null)
            setDownloadListener(DownloadHandler(compose.activity))
        }
    }
}
