package com.m3u.smartphone.ui.business.latest

import com.m3u.data.database.model.Channel

/**
 * UI state for the Latest Added screen.
 */
data class LatestAddedState(
    val channels: List<Channel> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null
)
