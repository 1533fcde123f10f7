package com.m3u.data.repository.playlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** A device an account is logged in on, as the backend lists it (get_status.php `active_devices`). */
@Serializable
@Parcelize
data class AdminDevice(
    val device_id: String? = null,
    val device_name: String? = null,
    val device_model: String? = null,
) : Parcelable
