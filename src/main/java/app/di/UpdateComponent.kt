package app.di

import android.content.Context
import app.api.UpdateService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/** The update check for code outside injection (the settings' update sources, the update dialog). */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface UpdateComponent {
    val updateService: UpdateService

    companion object {
        fun of(context: Context): UpdateComponent =
            EntryPointAccessors.fromApplication(context.applicationContext, UpdateComponent::class.java)
    }
}
