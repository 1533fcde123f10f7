/*
 * Checks importing from a Stalker portal and resolving its stream links through the sync
 * repository taken from the running app's Hilt graph. Each import skips onboarding, then calls
 * LoadCategoriesFlow directly with an account string built from the portal's URL and a MAC, and
 * collects the reported progress. Other tests resolve a channel URL into a tokenised play link and
 * refuse a MAC the portal rejects. A separate test checks that BatchProcessor keeps items added
 * while a batch is being saved.
 */
package com.m3u.smartphone

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.batch.BatchProcessor
import app.playlist.LoadCategoriesFlow
import app.playlist.PlaylistSyncRepositoryImpl
import app.playlist.resolveStreamUrl
import com.m3u.data.repository.RepositoryEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StalkerPortal

/** Stalker portal calls through the hub, from the app's start behind the licence gate. */
@RunWith(RobolectricTestRunner::class)
class StalkerTest {
    init {
        beforeStart()
        rememberLogin("viewer@example.com", "viewer-pass", "KEY-1")
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val portal = StalkerPortal.start()
    /**
     * The portal path and the portal's MAC are joined by the "|mac=" separator; import accepts
     * another string to try a different MAC.
     */
    private val account = "$portal/stalker_portal/c/|mac=${StalkerPortal.of(portal).mac()}"
    /**
     * Lazy because compose.activity exists only after the rule has launched MainActivity.
     */
    private val graph by lazy { EntryPointAccessors.fromApplication(compose.activity.application, RepositoryEntryPoint::class.java) }

    private fun import(account: String = this.account): List<Int> {
        // Onboarding is skipped and Home awaited so that the app is running; the import itself
        // bypasses the UI.
        compose.onNodeWithText("Skip").performClick()
        compose.waitForText("Home")
        val progress = mutableListOf<Int>()
        val hub: PlaylistSyncRepositoryImpl = graph.playlistSyncRepository
        // The repository is passed as both of the first two arguments, and each value sent to the
        // callback is appended in order.
        runBlocking { LoadCategoriesFlow(hub, hub, account, { progress += it }, "Portal").load() }
        return progress
    }

    @Test
    fun importStoresOnePlaylistPerTypeAndReportsProgress() {
        // The callback must report exactly these two values, in this order.
        assertEquals(listOf(0, 7), import())
        val playlists = runBlocking { graph.playlistRepository.observeAll().first() }
        // One playlist per content type, titled with the import's name and the type in brackets,
        // in the order live, VOD, series.
        assertEquals(listOf("Portal (Live)", "Portal (VOD)", "Portal (Series)"), playlists.map { it.title })
        // Channels become category/title strings sorted alphabetically, so the assertions don't
        // depend on storage order; the indices follow the playlist order checked above.
        val titles = playlists.map { playlist ->
            runBlocking { graph.channelRepository.observeAllByPlaylistUrl(playlist.url).first() }.map { it.category + "/" + it.title }.sorted()
        }
        assertEquals(listOf("News/City News", "News/Morning Desk", "News/World Report", "Sports/Match Day"), titles[0])
        assertEquals(listOf("Drama/The Long Road"), titles[1])
        assertEquals(listOf("Crime/Harbour Watch", "Crime/Night Shift"), titles[2])
    }

    @Test
    fun prefixedUrlResolvesToAPlayableCreateLink() {
        import()
        val hub = graph.playlistSyncRepository
        val playlist = runBlocking { graph.playlistRepository.observeAll().first() }.first()
        val channel = runBlocking { graph.channelRepository.observeAllByPlaylistUrl(playlist.url).first() }.first { it.title == "City News" }
        // A channel URL stored in the portal's form must resolve to the portal's play path with a
        // play token, and that link must answer 200; a plain stream URL comes back unchanged.
        val url = runBlocking { hub.resolveStreamUrl(channel.url, channel, playlist) }
        assertTrue(url, url.startsWith("$portal/play/itv/101.ts?play_token="))
        hub.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { assertEquals(200, it.code) }
        assertEquals("$portal/direct.ts", runBlocking { hub.resolveStreamUrl("$portal/direct.ts", channel, playlist) })
    }

    @Test
    fun aMacThePortalRefusesImportsNothing() {
        // When the portal refuses the MAC, the handshake fails with this exception and message,
        // and no playlist may be left stored.
        val error = assertThrows(IllegalStateException::class.java) { import("$portal/stalker_portal/c/|mac=00:1A:79:FF:FF:FF") }
        assertEquals("STB handshake failed", error.message)
        assertEquals(emptyList<Any>(), runBlocking { graph.playlistRepository.observeAll().first() })
    }

    @Test
    fun aChannelAddedWhileABatchIsSavedIsKept() {
        val saved = mutableListOf<Any>()
        // The save callback yields, so the other coroutine on the single runBlocking thread can
        // add an item while a batch of two is being saved.
        val batcher = BatchProcessor(2) { saved.addAll(it); yield() }
        runBlocking {
            // coroutineScope returns only after both launches finish, so flush runs after all
            // three adds; the result is sorted because the interleaving decides the order.
            coroutineScope { launch { batcher.add(1); batcher.add(2) }; launch { batcher.add(3) } }
            batcher.flush()
        }
        assertEquals(listOf(1, 2, 3), saved.map { it as Int }.sorted())
    }
}
