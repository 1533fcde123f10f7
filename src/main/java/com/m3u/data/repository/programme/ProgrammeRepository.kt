package com.m3u.data.repository.programme

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Programme
import kotlinx.coroutines.flow.Flow

interface ProgrammeRepository {
    /** The programmes of a channel (by its relation id) from the EPG sources its playlist names. */
    fun observeProgrammes(channel: Channel): Flow<List<Programme>>

    suspend fun getById(id: Int): Programme?

    /** Downloads an XMLTV source and stores its programmes in place of the old ones; returns how many. */
    suspend fun refreshProgrammesOrThrow(epgUrl: String): Int
}
