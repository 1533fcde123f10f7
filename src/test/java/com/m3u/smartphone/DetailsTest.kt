/*
 * Tests the movie and series detail screens, and search with its Movies filter, through the Xtream
 * account that WithXtreamAccount sets up, using that class's click, assertShown and assertPlaying
 * helpers. DetailsTest checks that the movie detail reuses the TMDB lookup by title and year, and
 * that My List, rating and play work for a movie and for a series episode. DetailErrorTest
 * overrides import to load the server's M3U playlist instead, then checks the error and Retry path
 * by counting the detail requests that carry vod_id.
 */
package com.m3u.smartphone

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.m3u.data.repository.playlist.PlaylistRepository
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.TmdbServer
import stubs.XtreamServer

class DetailsTest : WithXtreamAccount() {
    @Test
    fun aMoviePlaysGoesOnMyListAndIsRated() {
        // The base URL comes from the m3u.tmdb.url system property, so the test reads the request
        // log of the same TMDB server the app calls.
        val tmdb = TmdbServer.of(System.getProperty("m3u.tmdb.url"))
        // Counts the detail requests for movie 1001; the "?" after the id keeps other paths that
        // begin with /movie/1001 from counting.
        fun detailsFetched() = tmdb.requests().count { it.startsWith("/movie/1001?") }
        compose.waitUntil(10_000) { detailsFetched() > 0 } // For You's metadata
        // This is the baseline after the prefetch. If the prefetch made one request, opening the
        // detail must raise the count to at least 2.
        val before = detailsFetched()
        click("Inception (2010)")
        assertShown("Christopher Nolan")
        // The detail finds the TMDB entry of "Inception (2010)" by title and year, as the prefetch does.
        compose.waitUntil(10_000) { detailsFetched() > before }
        // In URL encoding, %20 is a space and %28 and %29 are the brackets. No request may carry
        // the whole "Inception (2010)" title as a search query.
        assertTrue(tmdb.requests().none { "query=Inception%20%282010%29" in it })
        click("My List")
        assertShown("Added")
        click("Rate")
        click("Love this")
        assertShown("Rated")
        click("Play")
        assertPlaying("/movie/demo/secret/201.mkv")
    }

    @Test
    fun aSeriesShowsItsSeasonsGoesOnMyListIsRatedAndPlays() {
        click("Breaking Bad (2008)")
        // Season 1's episodes show as soon as the detail opens, without choosing a season.
        assertShown("Season 1", "E1 · Pilot", "E2 · Cat's in the Bag")
        click("My List")
        assertShown("Added")
        click("Rate")
        click("I like this")
        assertShown("Rated")
        click("Season 2")
        click("E1 · Seven Thirty-Seven")
        assertPlaying("/series/demo/secret/3021.mp4")
    }

    @Test
    fun searchFindsPartOfANameAndAFilterNarrowsIt() {
        compose.onNodeWithContentDescription("Search").performClick()
        // The search field is picked out by its SetText action, because it has no text of its own
        // yet.
        compose.onNode(hasSetTextAction()).performTextInput("re")
        // Matching ignores case: "Redemption" has "Re" but no lowercase "re", while "Breaking" and
        // "Arena" contain "re" as typed.
        assertShown("The Shawshank Redemption (1994)", "Breaking Bad (2008)", "Sport Arena")
        click("Movies")
        // The series drops out once the filter applies, which happens after the click, so the test
        // polls for it.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Breaking Bad (2008)").fetchSemanticsNodes().isEmpty() }
        assertShown("The Shawshank Redemption (1994)")
        // The filter alone, with the text cleared, lists every movie.
        compose.onNode(hasSetTextAction()).performTextClearance()
        assertShown("Inception (2010)", "The Shawshank Redemption (1994)")
    }
}

/** A movie of the stand-in's M3U playlist: the server gives no Xtream details for it. */
class DetailErrorTest : WithXtreamAccount() {
    /**
     * An M3U import gives the same titles as the Xtream account, but the details request for them
     * fails.
     */
    override suspend fun PlaylistRepository.import() = m3uOrThrow("M3U", "$xtream/playlist.m3u")

    @Test
    fun aDetailTheServerCannotGiveShowsTheErrorAndRetry() {
        click("Inception (2010)")
        assertShown("Error:", "Retry")
        click("Retry")
        // Retry repeats the failing request, so the error shows again.
        assertShown("Error:")
        // Exactly two requests carry vod_id: the one made on opening and the one made by Retry.
        compose.waitUntil(10_000) { XtreamServer.of(xtream).requests().count { "vod_id" in it } == 2 }
    }
}
