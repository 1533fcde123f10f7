package app.chat2

import android.content.Intent
import app.prefs.SecurePrefsProvider
import com.m3u.smartphone.MainActivity

/**
 * Ends a banned or revoked session: the secure prefs (saved login, flags) are cleared and the app
 * starts over at MainActivity, whose licence gate then shows the login form.
 */
class SessionRevokeTask(private val viewModel: VipViewModel) {
    operator fun invoke() {
        val context = viewModel.context
        SecurePrefsProvider.openSecurePrefs(context).edit().clear().commit()
        context.startActivity(
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
