/*
 * Exercises the playlist, channel and TMDB repositories end to end against the local Xtream and
 * TMDB servers. Each test imports its own playlist, then reads the result back through the first
 * emission of the repositories' flows, so every assertion sees what was stored once the awaited
 * call returned.
 */
package com.m3u.data.repository

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod
import com.m3u.data.repository.playlist.PlaylistProgress
import com.m3u.smartphone.M3UApplication
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.TmdbServer
import stubs.XtreamServer

/** Playlist import, refresh and TMDB metadata through the repositories of the running app's Hilt graph, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val xtream = XtreamServer.start()
    /**
     * The repositories come from the running application's Hilt graph through
     * RepositoryEntryPoint, not from objects built in the test.
     */
    private val graph = EntryPointAccessors.fromApplication(
        ApplicationProvider.getApplicationContext<M3UApplication>(), RepositoryEntryPoint::class.java
    )
    private val playlists = graph.playlistRepository
    private val channels = graph.channelRepository

    private suspend fun storedPlaylists() = playlists.observeAll().first()

    @Test
    fun importsAnM3UPlaylistWithItsGroups() = runBlocking {
        val url = "$xtream/playlist.m3u"
        // Reassigned on every progress report, so after the import it holds the last report, which
        // must carry the full count of nine and all six groups.
        var progress: PlaylistProgress? = null
        playlists.m3uOrThrow("Demo", url) { progress = it }
        val stored = channels.observeAllByPlaylistUrl(url).first()
        assertEquals(9, stored.size)
        assertEquals("News", stored.single { it.title == "World News HD" }.category)
        val groups = listOf("News", "Sports", "Adult XXX", "Action Movies", "Drama Movies", "Crime Series")
        assertEquals(groups, playlists.getCategoriesByPlaylistUrlIgnoreHidden(url, ""))
        assertEquals(PlaylistProgress(9, groups), progress)
        assertEquals(listOf("Adult XXX"), storedPlaylists().single().adultCategories)
    }

    @Test
    fun importsAnXtreamAccountWithLiveVodAndSeries() = runBlocking {
        playlists.xtreamOrThrow("Xtream", xtream, "demo", "secret")
        val stored = channels.observeAllByPlaylistUrl(storedPlaylists().single().url).first()
        // Counted by type, the account yields four live channels, two movies and one series, the
        // same items the Xtream parser lists.
        assertEquals(mapOf("live" to 4, "movie" to 2, "series" to 1), stored.groupingBy { it.type }.eachCount())
        assertEquals("$xtream/live/demo/secret/101.ts", stored.single { it.title == "World News HD" }.url)
        // Series and movie details are fetched on demand: the series' episodes are keyed by the
        // strings 1 and 2, and the movie's info carries its director.
        val series = playlists.getSeriesInfoOrThrow(stored.single { it.isSeries })
        assertEquals(listOf("1", "2"), series.episodes?.keys?.toList())
        val movie = stored.single { it.isVod && it.title == "Inception (2010)" }
        assertEquals("Christopher Nolan", playlists.getVodInfoOrThrow(movie).info.director)
    }

    @Test
    fun aBadUrlFailsWithTheRepositoryError() {
        // A missing playlist and a wrong password both end in IllegalStateException, and neither
        // leaves a stored playlist behind.
        assertThrows(IllegalStateException::class.java) { runBlocking { playlists.m3uOrThrow("Gone", "$xtream/gone.m3u") } }
        assertThrows(IllegalStateException::class.java) { runBlocking { playlists.xtreamOrThrow("X", xtream, "demo", "wrong") } }
        assertEquals(emptyList<Any>(), runBlocking { storedPlaylists() })
    }

    @Test
    fun refreshKeepsStoredChannelsAndDeleteRemovesAll() = runBlocking {
        playlists.xtreamOrThrow("Xtream", xtream, "demo", "secret")
        val url = storedPlaylists().single().url
        val before = channels.observeAllByPlaylistUrl(url).first()
        // Adds one live channel on the server between the import and the refresh; the returned
        // value names its stream file.
        val added = XtreamServer.of(xtream).addLiveChannel("Weather Now", "1")
        playlists.refresh(url)
        val after = channels.observeAllByPlaylistUrl(url).first()
        val weather = after.single { it.url.endsWith("/$added.ts") }
        // Ids of existing channels survive the refresh: removing the new channel's id from the
        // after set must give exactly the before set.
        assertEquals(before.map { it.id }.toSet(), after.map { it.id }.toSet() - weather.id)
        playlists.delete(url)
        assertEquals(emptyList<Any>(), storedPlaylists())
        assertTrue(channels.observeAllByPlaylistUrl(url).first().isEmpty())
    }

    @Test
    fun aRefreshKeepsEachEntryOfAStreamUrlThatTwoShare() = runBlocking {
        val file = File(ApplicationProvider.getApplicationContext<M3UApplication>().cacheDir, "harbour.m3u")
        val entry = { title: String -> "#EXTINF:-1,$title\n$xtream/live/demo/secret/101.ts\n" }
        file.writeText("#EXTM3U\n" + entry("Harbour News 24"))
        val url = Uri.fromFile(file).toString()
        playlists.m3uOrThrow("Harbour", url)
        val news = channels.observeAllByPlaylistUrl(url).first().single()
        channels.favouriteOrUnfavourite(news.id, true)
        // Both entries share one stream URL, so the refresh must add the second as its own
        // channel, without merging it into the first or moving the favourite; the first keeps its
        // original id.
        file.appendText(entry("Harbour News 24 Replay"))
        playlists.refresh(url)
        val after = channels.observeAllByPlaylistUrl(url).first()
        assertEquals(listOf("Harbour News 24" to true, "Harbour News 24 Replay" to false), after.map { it.title to it.favourite })
        assertEquals(news.id, after.first().id)
    }

    @Test
    fun tmdbMetadataIsFetchedOnceThenServedFromTheCache() = runBlocking {
        val tmdbUrl = TmdbServer.start()
        // Sets m3u.tmdb.url to the TmdbServer's address before anything asks for metadata; the
        // property is process-wide and is not cleared afterwards.
        System.setProperty("m3u.tmdb.url", tmdbUrl)
        playlists.xtreamOrThrow("Xtream", xtream, "demo", "secret", type = "vod")
        val movie = channels.getLatestAddedMovies(10).single { it.title == "Inception (2010)" }
        val first = graph.tmdbRepository.getMetadata(movie).toList().single()
        assertEquals(1001 to 2010, first?.id to first?.year)
        // The first lookup costs two requests to the server; the second lookup must return equal
        // metadata without adding any request.
        val requests = TmdbServer.of(tmdbUrl).requests().size
        assertEquals(first, graph.tmdbRepository.getMetadata(movie).toList().single())
        assertEquals(2, requests)
        assertEquals(requests, TmdbServer.of(tmdbUrl).requests().size)
    }
}
