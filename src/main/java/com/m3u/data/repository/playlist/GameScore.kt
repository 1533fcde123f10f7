/*
 * Serializable record of an email, game name and text score, all required.
 */
package com.m3u.data.repository.playlist

import kotlinx.serialization.Serializable

@Serializable
data class GameScore(val email: String, val score: String, val game_name: String)
