package app.prefs

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The app's settings; their members come in with the jobs that read them. */
@Singleton
class AuthSettings @Inject constructor(
    @ApplicationContext val context: Context,
)
