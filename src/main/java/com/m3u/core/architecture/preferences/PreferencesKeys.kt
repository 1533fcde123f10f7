package com.m3u.core.architecture.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Keys of the settings DataStore. */
object PreferencesKeys {
    // 0 while no profile is chosen
    val CURRENT_PROFILE_ID = intPreferencesKey("current_profile_id")
    val ONBOARDING_COMPLETED = booleanPreferencesKey("onboarding_completed")
    val PROFILES_CREATED = booleanPreferencesKey("profiles_created")

    // Playback: the stream's connect timeout in ms, rtmp and tunneling; a change plays the channel again.
    val CONNECT_TIMEOUT = longPreferencesKey("connect_timeout")
    val RTMP = booleanPreferencesKey("rtmp")
    val TUNNELING = booleanPreferencesKey("tunneling")
}

/** The stored value, 0 when unset. */
@JvmName("flowOfInt")
fun DataStore<Preferences>.flowOf(key: Preferences.Key<Int>): Flow<Int> = data.map { it[key] ?: 0 }

/** The stored value, false when unset. */
@JvmName("flowOfBoolean")
fun DataStore<Preferences>.flowOf(key: Preferences.Key<Boolean>): Flow<Boolean> = data.map { it[key] ?: false }

suspend operator fun <T> DataStore<Preferences>.set(key: Preferences.Key<T>, value: T) {
    edit { it[key] = value }
}
