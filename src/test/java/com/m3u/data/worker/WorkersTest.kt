/*
 * Runs the app's background workers against a local Xtream server and checks what they leave in
 * the database. Each test imports a playlist through the playlist repository, enqueues one or more
 * workers, and then checks the repositories again. The repositories come from the same Hilt graph
 * the workers use, so both sides read and write one store. awaitWork is the hinge between the two
 * sides: an assertion that runs before it could read the store before the worker has written
 * anything.
 */
package com.m3u.data.worker

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.m3u.data.database.model.DataSource
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.isVod
import com.m3u.data.repository.RepositoryEntryPoint
import com.m3u.smartphone.M3UApplication
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.util.Base64
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.TmdbServer
import stubs.XtreamServer

/** The app's workers run by WorkManager's test driver with the app's HiltWorkerFactory. */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private val app = ApplicationProvider.getApplicationContext<M3UApplication>()
    private val xtream = XtreamServer.start()
    /**
     * The test WorkManager has to be initialized before getInstance, or getInstance has none to
     * return. The SynchronousExecutor runs each enqueued worker on the thread that enqueues it.
     */
    private val workManager: WorkManager = run {
        val config = Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, config)
        WorkManager.getInstance(app)
    }
    private val graph = EntryPointAccessors.fromApplication(app, RepositoryEntryPoint::class.java)
    private val playlists = graph.playlistRepository

    /**
     * Expects an empty playlist table: single() throws if the import left no playlist, or more
     * than one. A null type is passed through to xtreamOrThrow as it stands.
     */
    private suspend fun importXtream(type: String? = null): String {
        playlists.xtreamOrThrow("Xtream", xtream, "demo", "secret", type)
        return playlists.observeAll().first().single().url
    }

    /** Waits (10 s at most) until no work is waiting or running. */
    private fun awaitWork() {
        // BLOCKED is included so that work chained behind an unfinished step still counts as
        // pending.
        val pending = WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED)
        val deadline = System.currentTimeMillis() + 10_000
        // Each round idles the main looper so that main-thread callbacks queued by the workers can
        // run. At the deadline the loop gives up without failing, so work still pending shows up
        // as a failed assertion that follows.
        while (workManager.getWorkInfos(pending).get().isNotEmpty() && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper()
    }

    @Test
    fun subscriptionRefreshPicksUpAChannelAddedOnTheServer() = runBlocking {
        val url = importXtream("live")
        // The channel is added only after the import, so it can reach the database only through
        // the worker's refresh.
        XtreamServer.of(xtream).addLiveChannel("Weather Now", "1")
        SubscriptionWorker.enqueue(workManager, url)
        awaitWork()
        assertTrue(graph.channelRepository.observeAllByPlaylistUrl(url).first().any { it.title == "Weather Now" })
    }

    @Test
    fun programmesOfThePlaylistsEpgShowForAChannel() = runBlocking {
        val url = importXtream("live")
        val epgUrl = "$xtream/epg.xml"
        playlists.update(Playlist("Guide", epgUrl, source = DataSource.EPG))
        // Links the imported playlist to the EPG playlist by URL. The subscription refresh then
        // has a guide to read programmes from.
        playlists.update(playlists.observeAll().first().single { it.url == url }.copy(epgUrls = listOf(epgUrl)))
        SubscriptionWorker.enqueue(workManager, url)
        awaitWork()
        val sport = graph.channelRepository.observeAllByPlaylistUrl(url).first().single { it.title == "Sport Arena" }
        assertEquals(listOf("Match Day Live"), graph.programmeRepository.observeProgrammes(sport).first().map { it.title })
        val now = graph.epgRepository.getCurrentProgram(graph.epgRepository.getEPGForChannel(sport, 4))
        // The EPG repository's current programme carries its title Base64-encoded, so the test
        // decodes it before comparing.
        assertEquals("Match Day Live", String(Base64.getDecoder().decode(now?.title)))
    }

    @Test
    fun backupThenRestoreIntoAnEmptyDatabaseGivesThePlaylistsBack() = runBlocking {
        val url = importXtream()
        // A second playlist, from the M3U file, makes the backup hold more than one entry.
        playlists.m3uOrThrow("Demo", "$xtream/playlist.m3u")
        val before = playlists.observeAll().first().sortedBy { it.url }
        val channels = graph.channelRepository.observeAllByPlaylistUrl(url).first()
        val file = Uri.fromFile(File(app.cacheDir, "Backup_1.txt"))
        BackupWorker.enqueue(workManager, file)
        awaitWork()
        // Every playlist is deleted, so the restore writes into an empty database and cannot merge
        // with what was there.
        before.forEach { playlists.delete(it.url) }
        RestoreWorker.enqueue(workManager, file)
        awaitWork()
        assertEquals(before, playlists.observeAll().first().sortedBy { it.url })
        assertEquals(channels, graph.channelRepository.observeAllByPlaylistUrl(url).first())
        // single() requires exactly one work item under each of the tags "backup" and "restore".
        val states = listOf("backup", "restore").map { workManager.getWorkInfosByTag(it).get().single().state }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), states)
    }

    @Test
    fun prefetchAfterASubscriptionRefreshFillsTheTmdbCache() = runBlocking {
        // The property is set before the import, so TMDB lookups made during the refresh go to the
        // local TMDB server.
        System.setProperty("m3u.tmdb.url", TmdbServer.start())
        val url = importXtream("vod")
        SubscriptionWorker.enqueue(workManager, url)
        awaitWork()
        val movies = graph.channelRepository.observeAllByPlaylistUrl(url).first().filter { it.isVod }
        // The Xtream server's VOD list yields two movies. Every one of them must have metadata
        // cached by the prefetch.
        assertEquals(2, movies.size)
        assertTrue(movies.all { graph.tmdbRepository.hasCachedMetadata(it.id) })
    }
}
