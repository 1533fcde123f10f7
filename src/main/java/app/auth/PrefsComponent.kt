package app.auth

import app.prefs.AuthSettings
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider

/** The app's settings for code outside injection (SecurePrefsProvider.rememberPool). */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PrefsComponent {
    val preferences: Provider<AuthSettings>
}
