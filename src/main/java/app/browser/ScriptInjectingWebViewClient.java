/*
 * WebViewClient that runs a fixed JavaScript string in each page once it finishes loading, after
 * the default handling, and discards the result.
 */
package app.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ScriptInjectingWebViewClient extends WebViewClient {
    public final String script;

    public ScriptInjectingWebViewClient(String str) {
        this.script = str;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        String str2 = this.script;
        // An empty script or a null WebView skips evaluation; a null script throws on length().
        if (str2.length() <= 0 || webView == null) {
            return;
        }
        webView.evaluateJavascript(str2, null);
    }
}
