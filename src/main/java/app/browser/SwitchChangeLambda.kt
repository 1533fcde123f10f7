package app.browser

import androidx.core.content.edit

/** Kind 0: the ad-block switch, kept in adblock_enabled, which BrowserState starts from. */
class SwitchChangeLambda(val browserState: BrowserState, val kind: Int) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        browserState.adblockEnabled = enabled
        browserState.preferences.edit { putBoolean("adblock_enabled", enabled) }
    }
}
