package app.browser;

import android.content.SharedPreferences;
import android.webkit.WebSettings;
import android.webkit.WebView;

import e9.C_2;
import s9.a_2;

// User agent picker: stores the chosen index and applies it to the WebView
public final class UserAgentSelectAction implements a_2 {
    public final BrowserState viewModel;
    public final int index;
    public final WebView webView;
    public final UserAgent userAgents;
    public final a_2 onDone;

    public UserAgentSelectAction(BrowserState vm, int i, WebView wv, UserAgent ua, a_2 d) {
        viewModel = vm;
        index = i;
        webView = wv;
        userAgents = ua;
        onDone = d;
    }

    @Override
    public Object invoke() {
        viewModel.selectedUserAgentIndex.i(index);
        SharedPreferences.Editor ed = viewModel.preferences.edit();
        // The index is saved to preferences asynchronously.
        ed.putInt("selected_ua_index", index);
        ed.apply();
        WebView target = webView;
        if (target != null) {
            WebSettings s = target.getSettings();
            if (s != null) s.setUserAgentString(userAgents.value);
        }
        // The reload requests the page again with the new user agent.
        if (target != null) target.reload();
        // onDone runs even when there is no WebView.
        onDone.invoke();
        return C_2.a;
    }
}
