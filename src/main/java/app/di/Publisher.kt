package app.di

import android.content.Context

/** The device facts the TV pairing code reads: its model name and the app's context. */
interface Publisher {
    val model: String
    val context: Context
}
