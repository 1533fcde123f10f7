/*
 * Describes an alert record plus feature flags as one serializable data class.
 */
package com.m3u.data.repository.playlist

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that omits a key yields that default rather than
 * failing.
 */
@Serializable
data class AppAlert(
    val id: Int = 0,
    val title: String = "",
    val message: String = "",
    val active: Boolean = true,
    val closable: Boolean = true,
    val requiredVersion: Int = 0,
    val updateUrl: String = "",
    // --- ФЛАГИ ---
    val isMaintenance: Boolean = false,
    val isChatEnabled: Boolean = true,
    val isVipEnabled: Boolean = true,
    val isCloudEnabled: Boolean = true,
    val backgroundUrl: String = "",
    val announcement: String = "",
    val customJsonConfig: String = "{}",
)
