/*
 * Lists, once when the view model is built, the display labels of the installed services that
 * resolve the extension intent.
 */
package com.m3u.business.extension

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The installed extension apps: those whose service answers [ACTION_EXTENSION]. */
@HiltViewModel
class ExtensionViewModel @Inject constructor(
    @ApplicationContext context: Context
) : ViewModel() {
    /**
     * This is read only at construction, so an app installed later shows up only in a new view
     * model; the list is empty when no service matches.
     */
    val extensions: List<String> = context.packageManager
        .queryIntentServices(Intent(ACTION_EXTENSION), 0)
        .map { it.loadLabel(context.packageManager).toString() }

    companion object {
        const val ACTION_EXTENSION = "com.m3u.extension.action.EXTENSION"
    }
}
