/*
 * Turns a three-argument callback taking an email, a password and a license key into an account
 * action. Kind 0 calls the view model's login directly, and every other kind launches its
 * registration coroutine. The arguments are cast to String, so a null or non-string argument
 * throws before any account call is made.
 */
package app.di

import androidx.lifecycle.viewModelScope
import app.chat2.AccountViewModel
import app.chat2.registerCoroutine
import com.m3u.smartphone.MainActivity
import kotlinx.coroutines.launch

class LicenseLoginAction(
    val activity: MainActivity,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(rawEmail: Any?, rawPass: Any?, rawLicenseKey: Any?): Any {
        val unit = Unit
        when (kind) {
            0 -> {
                val email = rawEmail as String
                val pass = rawPass as String
                val licenseKey = rawLicenseKey as String
                (activity.accountViewModelLazy.value as AccountViewModel).login(email, pass, licenseKey)
                return unit
            }

            else -> {
                val email = rawEmail as String
                val pass = rawPass as String
                val licenseKey = rawLicenseKey as String
                val accountViewModel = activity.accountViewModelLazy.value as AccountViewModel
                // Registration runs in viewModelScope, so invoke returns Unit before it completes,
                // and the work is cancelled if the view model is cleared.
                accountViewModel.viewModelScope.launch { accountViewModel.registerCoroutine(email, pass, licenseKey) }
                return unit
            }
        }
    }
}
