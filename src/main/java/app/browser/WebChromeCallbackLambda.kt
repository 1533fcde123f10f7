package app.browser

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState

/**
 * The file chooser of a tab's WebView (kind 2): the page's callback waits in state while the
 * chooser's intent runs through launcher; the launcher's result answers it with the picked files,
 * or null when cancelled.
 */
class WebChromeCallbackLambda(
    val kind: Int,
    val launcher: ActivityResultLauncher<Intent>,
    val state: MutableState<ValueCallback<Array<Uri>?>?>
) : Function2<ValueCallback<Array<Uri>?>, WebChromeClient.FileChooserParams, Unit> {
    override fun invoke(callback: ValueCallback<Array<Uri>?>, params: WebChromeClient.FileChooserParams) {
        state.value = callback
        launcher.launch(params.createIntent())
    }
}
