package app.browser;

import android.webkit.WebView;

import e9.C_2;
import s9.a_2;

public final class WebViewNavAction implements a_2 {
    public final WebView webView;
    public final int kind;

    // WebView navigation (reload, find next/previous, go forward)
    @Override
    public final Object invoke() {
        // Every kind does nothing when webView is null and returns the same value either way.
        switch (kind) {
            case 0: {
                WebView webView = this.webView;
                if (webView != null) {
                    webView.reload();
                    return C_2.a;
                }
                return C_2.a;
            }
            case 1: {
                WebView webView = this.webView;
                if (webView != null) {
                    // findNext(false) searches backward, so kind 1 moves to the previous match.
                    webView.findNext(false);
                    return C_2.a;
                }
                return C_2.a;
            }
            case 2: {
                WebView webView = this.webView;
                if (webView != null) {
                    // findNext(true) moves to the next match.
                    webView.findNext(true);
                    return C_2.a;
                }
                return C_2.a;
            }
            default: {
                WebView webView = this.webView;
                if (webView != null) {
                    // Any kind other than 0 to 2 goes forward in history.
                    webView.goForward();
                    return C_2.a;
                }
                return C_2.a;
            }
        }
    }

    public WebViewNavAction(WebView webView, int i) {
        this.kind = i;
        this.webView = webView;
    }
}
