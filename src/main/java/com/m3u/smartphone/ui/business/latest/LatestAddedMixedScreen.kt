/*
 * Builds the scrolling "Latest Added" screen: a vertical list of titled horizontal rails of
 * channels, fed by state flows collected from a LatestAddedMixedViewModel that Hilt supplies. The
 * composable first decides between a skeleton placeholder and the real list, using the loading
 * flag together with whether any of five channel lists has items. It then emits rails in a fixed
 * order: current-year movies, previous-year movies, a capped recent-movies fallback, series, and
 * mixed content, each only when its list is non-empty. Every card in every rail is built the same
 * way: its poster size comes from channel.type, series cards show a name and season/episode code
 * that the two private regex helpers parse out of relationId, and a rating/year/duration line is
 * looked up by channel id in the metadata map. SectionHeader draws each rail's title row, and
 * every card tap is passed unchanged to onChannelClick.
 */
package com.m3u.smartphone.ui.business.latest

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.m3u.data.database.model.Channel
import com.m3u.smartphone.ui.material.model.AppColors

/**
 * Extrae el nombre de la serie del relationId.
 * Ejemplos:
 * - "Paw Patrol S4 E7 The Ski Rescue Squad" -> "Paw Patrol"
 * - "Lincoln Rhyme Hunt for the Bone Collector S1 E3 Precinct" -> "Lincoln Rhyme Hunt for the Bone Collector"
 */
private fun extractSeriesName(relationId: String?): String? {
    // Null, empty or whitespace-only ids return null before any regex work. The caller's single
    // null check therefore covers both a missing id and an id with nothing left after stripping.
    if (relationId.isNullOrBlank()) return null
    // The pattern matches the first run of S plus digits, optional whitespace, then E plus digits,
    // in any letter case. The trailing .*$ stretches the match to the end of the string, so the
    // marker and everything after it, such as an episode title, is dropped. If no marker is found,
    // nothing is replaced and the whole trimmed id is returned as the name.
    @Suppress("RegExpRedundantEscape")
    // Buscar patrón S<número> E<número> (con o sin espacios)
    val episodeRegex = Regex("S\\d+\\s*E\\d+.*$", RegexOption.IGNORE_CASE)
    // Because the trailing .* consumes the rest of the text, replace removes at most one span even
    // though it replaces every match. trim then drops the space left before the marker: "Show S2E5
    // Pilot" becomes "Show " and then "Show".
    val seriesName = relationId.replace(episodeRegex, "").trim()
    // An id that begins with the marker, for example "S1 E1 Intro", leaves an empty string.
    // ifEmpty turns that into null, so the card draws no blank series-name line.
    return seriesName.ifEmpty { null }
}

/**
 * Extrae información del episodio del relationId.
 * Ejemplos:
 * - "Paw Patrol S4 E7 The Ski Rescue Squad" -> "S4E7"
 * - "Lincoln Rhyme Hunt for the Bone Collector S1 E3 Precinct" -> "S1E3"
 */
private fun extractEpisodeInfo(relationId: String?): String? {
    // Same guard as the series-name helper: blank or null ids yield null, and the card then skips
    // the episode line entirely.
    if (relationId.isNullOrBlank()) return null
    // Unlike the series-name pattern, this one has no trailing .*. It captures the season digits
    // and the episode digits as groups 1 and 2, and only the first occurrence in the id is used.
    @Suppress("RegExpRedundantEscape")
    // Buscar patrón S<season> E<episode> (con o sin espacios)
    val episodeRegex = Regex("S(\\d+)\\s*E(\\d+)", RegexOption.IGNORE_CASE)
    // find scans the trimmed id from left to right and returns the first match, or null when there
    // is no S-digits/E-digits marker. The trim does not change which digits get captured.
    val match = episodeRegex.find(relationId.trim())
    // Without a match the function returns null rather than an empty string, which the card relies
    // on to decide whether to emit the teal episode Text at all.
    return if (match != null) {
        // groupValues keeps the digits exactly as written, so leading zeros survive. For "s04
        // e07", group 1 is "04" and group 2 is "07".
        val season = match.groupValues[1]
        // The literal uppercase S and E in the result, together with the dropped whitespace,
        // normalise the spelling. "s04 e07" becomes "S04E07" and "S4 E7" becomes "S4E7", while the
        // digits keep whatever padding the id had.
        val episode = match.groupValues[2]
        "S${season}E${episode}"
    } else null
}

/**
 * Stateful screen entry point. hiltViewModel() supplies the view model by default, so callers
 * normally pass only the click handler and the outer padding. The skeleton branch receives
 * contentPadding whole. The list branch uses only its bottom value, and the header handles the
 * status bar itself.
 */
@Composable
fun LatestAddedMixedScreen(
    onChannelClick: (Channel) -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    viewModel: LatestAddedMixedViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle gathers each flow only while the lifecycle is at least started.
    // Any new emission from these flows recomposes this function, which re-evaluates which rails
    // and items exist.
    val featuredContent by viewModel.featuredContent.collectAsStateWithLifecycle()
    val currentYearMovies by viewModel.currentYearMovies.collectAsStateWithLifecycle()
    // The two year lists decide whether the recent-movies fallback rail appears. That rail is
    // emitted only when both of them are empty.
    val previousYearMovies by viewModel.previousYearMovies.collectAsStateWithLifecycle()
    // latestSeries feeds the series rail, but the cards inside it still branch per item on
    // channel.type rather than on which list they came from.
    val latestSeries by viewModel.latestSeries.collectAsStateWithLifecycle()
    // latestMovies is read only by the fallback rail, and only its first 20 entries are shown.
    val latestMovies by viewModel.latestMovies.collectAsStateWithLifecycle()
    val mixedContent by viewModel.mixedContent.collectAsStateWithLifecycle()
    // The metadata map is read by channel.id inside every card. A channel with no entry gets no
    // metadata line, and the rest of the card is unaffected.
    val channelMetadata by viewModel.channelMetadata.collectAsStateWithLifecycle()
    // The loading flag alone does not select the skeleton. It is combined below with a check of
    // the five content lists.
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    // The status-bar inset is read once here and applied only to the header's top padding. The
    // LazyColumn sets its own top padding to zero, so nothing else offsets the list from the
    // status bar.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()

    // The Box fills the available space with the app background. The area behind a short list or
    // behind the skeleton therefore matches the rails' backdrop.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // Mostrar skeleton solo cuando NO hay datos procesados todavía
        val hasContent = latestSeries.isNotEmpty() ||
                currentYearMovies.isNotEmpty() ||
                previousYearMovies.isNotEmpty() ||
            mixedContent.isNotEmpty() ||
                latestMovies.isNotEmpty()
        
        // The skeleton shows only while loading and while all the lists checked above are still
        // empty. Once any of them has data, the real list renders even if loading continues, so a
        // refresh does not swap populated rails back to a skeleton.
        if (isLoading && !hasContent) {
            // The skeleton is called by its fully qualified name and fills the Box. It gets the
            // caller's contentPadding unchanged, unlike the list branch, which uses only its
            // bottom inset.
            com.m3u.smartphone.ui.common.skeleton.SkeletonLatestAddedScreen(
                contentPadding = contentPadding,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            // Worked bottom padding: with a caller bottom padding of 80dp, the list ends 80 + 200
            // = 280dp below its last rail. This lets the final rail scroll well above the bottom
            // edge of the screen.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = 0.dp, bottom = contentPadding.calculateBottomPadding() + 200.dp)
            ) {
                // Header: Latest Added
                item(key = "header") {
                    // The title is a normal list item, so it scrolls away with the rails. Its top
                    // padding is the status-bar inset plus 12dp; with a 24dp status bar, the text
                    // starts 36dp from the top. The background call keeps the strip opaque.
                    Text(
                        text = "Latest Added",
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppColors.background)
                            .padding(
                                start = 16.dp,
                                top = statusBarPadding.calculateTopPadding() + 12.dp,
                                end = 16.dp,
                                bottom = 8.dp
                            ),
                        color = AppColors.white,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // FASE 1: MOVIES PRIMERO (Current Year + Previous Year)
                // Current Year Movies
                if (currentYearMovies.isNotEmpty()) {
                    // Every item key in this LazyColumn is a fixed string that differs from all
                    // the others. Compose can therefore match each rail across recompositions even
                    // when rails before it appear or disappear.
                    item(key = "header_current_year") {
                        // The title is built from viewModel.currentYear each time this item
                        // composes. Passing null for onSeeAllClick means SectionHeader draws only
                        // the title, with no link.
                        SectionHeader(
                            title = "${viewModel.currentYear} Movies",
                            onSeeAllClick = null,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                        )
                    }
                    
                    // The LazyRow and the 24dp Spacer after it share one list item. The gap under
                    // each rail therefore appears, scrolls and disappears together with that rail.
                    item(key = "rail_current_year") {
                        // The horizontal LazyRow inside the vertical LazyColumn scrolls on the
                        // other axis, so the two lists do not compete for the same gesture. Its
                        // 16dp horizontal padding lines the first card up with the header's 16dp
                        // start padding.
                        LazyRow(
                            contentPadding = PaddingValues(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // Cards are keyed by channel.id, so ids must be unique within this
                            // list, because a lazy row does not accept two items with the same
                            // key. The same id may still appear in another rail, since each
                            // LazyRow has its own key space.
                            items(
                                items = currentYearMovies,
                                key = { it.id }
                            ) { channel ->
                                val isSeries = channel.type == "series"
                                // The comparisons use the exact lowercase strings "series" and
                                // "movie". Any other type value, a different letter case, or null
                                // falls through to the generic size and skips the series lines.
                                val isMovie = channel.type == "movie"
                                // Worked card sizes, with poster height equal to width divided by
                                // the aspect ratio below: series 100dp wide gives about 154dp
                                // tall, movie 115dp gives about 144dp, and any other type 125dp
                                // gives about 179dp. Movie cards are therefore wider but shorter
                                // than series cards.
                                val containerWidth = when {
                                    isSeries -> 100.dp   // Ancho compacto para plantillas verticales
                                    isMovie -> 115.dp    // Ancho un poco mayor para carteleras
                                    else -> 125.dp       // Mantener ancho generico estable
                                }

                                // The whole column is clickable, and SmartImage is also given a
                                // callback. Both call onChannelClick with this same channel, so
                                // taps on the caption area and on the poster lead to the same
                                // handler.
                                androidx.compose.foundation.layout.Column(
                                    modifier = Modifier
                                        .width(containerWidth)
                                        .clickable(onClick = { onChannelClick(channel) }),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Usar SmartImage con ChannelPreviewType para las miniaturas
                                    com.m3u.smartphone.ui.material.components.SmartImage(
                                        url = channel.cover,
                                        title = channel.title,
                                        color = null,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .aspectRatio(
                                                when {
                                                    // aspectRatio is width over height. The width comes
                                                    // from fillMaxWidth inside the fixed-width column,
                                                    // so these three ratios alone set each poster's
                                                    // height. Changing a ratio here changes the whole
                                                    // card's height.
                                                    isSeries -> 0.65f
                                                    isMovie -> 0.80f
                                                    else -> 0.70f
                                                }
                                            ),
                                        shape = RoundedCornerShape(8.dp),
                                        backgroundColor = AppColors.darkGray,
                                        previewType = com.m3u.smartphone.ui.material.components.ChannelPreviewType.GRID,
                                        showFloatingText = false,
                                        onClick = { onChannelClick(channel) }
                                    )

                                    // The fixed 6dp gap separates the poster from the caption
                                    // block beneath it.
                                    Spacer(modifier = Modifier.height(6.dp))

                                    // The caption column stacks the title, the optional series
                                    // name and episode lines, and the optional metadata row. Each
                                    // optional line adds height, so cards in one rail can end at
                                    // different heights. LazyRow aligns its items to the top by
                                    // default, so only their bottoms differ.
                                    androidx.compose.foundation.layout.Column(
                                        modifier = Modifier
                                    ) {
                                        // Título del canal - más pequeño y en gris
                                        Text(
                                            text = channel.title,
                                            color = AppColors.darkGray,
                                            fontSize = 11.sp,
                                            maxLines = 2,
                                            overflow = TextOverflow.Ellipsis,
                                            modifier = Modifier.fillMaxWidth()
                                        )

                                        // Si es una serie, mostrar información de temporada/episodio en texto chiquito
                                        if (isSeries) {
                                            // Extraer nombre de la serie del relationId (sin información del episodio)
                                            val seriesName = extractSeriesName(channel.relationId)
                                            // The series-name line appears only for series-type
                                            // channels whose relationId still has text after the
                                            // marker is stripped. It is one 8sp line, ellipsized
                                            // to the card width.
                                            if (seriesName != null) {
                                                Text(
                                                    text = seriesName,
                                                    color = AppColors.mediumGray,
                                                    fontSize = 8.sp,
                                                    maxLines = 1,
                                                    overflow = TextOverflow.Ellipsis,
                                                    modifier = Modifier.fillMaxWidth()
                                                )
                                            }

                                            // Mostrar información de episodio (S4E7) en texto chiquito y destacado
                                            val episodeInfo = extractEpisodeInfo(channel.relationId)
                                            // The episode line does not depend on the series-name
                                            // line. An id like "S1 E1 Intro" gives no name but
                                            // still shows "S1E1", while an id with no marker shows
                                            // a name but no episode code.
                                            if (episodeInfo != null) {
                                                // The 2dp top padding separates the teal, semibold
                                                // episode code from the grey name line above it. The
                                                // code stays visible even when the name line is
                                                // absent.
                                                Text(
                                                    text = episodeInfo,
                                                    color = AppColors.tealTeal,
                                                    fontSize = 8.sp,
                                                    maxLines = 1,
                                                    overflow = TextOverflow.Ellipsis,
                                                    fontWeight = FontWeight.SemiBold,
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .padding(top = 2.dp)
                                                )
                                            }
                                        }

                                        // Rating row + Year + Duration - en texto chiquito
                                        val meta = channelMetadata[channel.id]
                                        // The row is emitted only when a metadata entry exists and
                                        // at least one of its three parts would render. An entry
                                        // with rating5 of zero or less, no year and no duration
                                        // adds nothing, so no empty, padded row takes up space.
                                        if (meta != null && (meta.rating5 > 0 || meta.year != null || meta.duration != null)) {
                                            // The fully qualified Row is the same foundation Row
                                            // that is imported at the top of the file. Its 4dp
                                            // spacing is the only gap between parts where no
                                            // separator dot is drawn.
                                            androidx.compose.foundation.layout.Row(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(top = 2.dp),
                                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                // Rating con estrella en amarillo
                                                if (meta.rating5 > 0) {
                                                    // The star's colour is a fixed ARGB literal rather
                                                    // than an AppColors entry. The rating value next to
                                                    // it uses darkGray like the other metadata text.
                                                    Text(
                                                        text = "★",
                                                        color = Color(0xFFFFC107),
                                                        fontSize = 8.sp
                                                    )
                                                    // The rating text is rating5 followed by "/5"; a
                                                    // rating5 of 4 shows "4/5". The positivity check
                                                    // above hides zero, so an unrated item shows no
                                                    // star.
                                                    Text(
                                                        text = "${meta.rating5}/5",
                                                        color = AppColors.darkGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Separador si hay rating y año
                                                if (meta.rating5 > 0 && meta.year != null) {
                                                    // Separator dots are drawn only between parts that
                                                    // are both present. With rating5 of 4, a year and no
                                                    // duration, the row reads "★ 4/5 · " followed by the
                                                    // year, and no trailing dot is added.
                                                    Text(
                                                        text = "·",
                                                        color = AppColors.mediumGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Año
                                                if (meta.year != null) {
                                                    // The year is printed with toString, exactly as it
                                                    // is stored in the metadata, with no added
                                                    // formatting.
                                                    Text(
                                                        text = meta.year.toString(),
                                                        color = AppColors.darkGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Separador si hay año y duración
                                                if (meta.year != null && meta.duration != null) {
                                                    // The second dot depends only on year and duration
                                                    // both being present. With a year and a duration but
                                                    // no rating, the row starts directly with the year,
                                                    // with no leading dot.
                                                    Text(
                                                        text = "·",
                                                        color = AppColors.mediumGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Duración
                                                if (meta.duration != null) {
                                                    // The duration is shown with its toString output, so
                                                    // any formatting has to happen where the metadata is
                                                    // built.
                                                    Text(
                                                        text = meta.duration.toString(),
                                                        color = AppColors.darkGray,
                                                        fontSize = 8.sp
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // This gap sits inside the rail's list item, after the LazyRow. Removing
                        // it would butt the next rail's header against this rail's cards.
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }

                // Previous Year Movies
                if (previousYearMovies.isNotEmpty()) {
                    // The previous-year rail copies the current-year rail card for card; only the
                    // source list, the title and the item keys differ. Any change to the card
                    // layout has to be repeated in all five rails to keep them matching.
                    item(key = "header_previous_year") {
                        // The title comes from viewModel.previousYear, and like every header on
                        // this screen it has no See All link.
                        SectionHeader(
                            title = "${viewModel.previousYear} Movies",
                            onSeeAllClick = null,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                        )
                    }
                    
                    // The distinct key "rail_previous_year" keeps this item separate from the
                    // current-year rail, even when one of the two rails drops out after an
                    // emission.
                    item(key = "rail_previous_year") {
                        LazyRow(
                            contentPadding = PaddingValues(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // Channel ids only need to be unique within previousYearMovies. A
                            // channel that is also in another rail does not clash, because keys
                            // are scoped to each LazyRow.
                            items(
                                items = previousYearMovies,
                                key = { it.id }
                            ) { channel ->
                                val isSeries = channel.type == "series"
                                val isMovie = channel.type == "movie"
                                // The same three widths apply here. A previous-year list that
                                // happens to contain a series-type item would show that card
                                // narrower and with the extra series lines.
                                val containerWidth = when {
                                    isSeries -> 100.dp   // Ancho compacto para plantillas verticales
                                    isMovie -> 115.dp    // Ancho un poco mayor para carteleras
                                    else -> 125.dp       // Mantener ancho generico estable
                                }

                                androidx.compose.foundation.layout.Column(
                                    modifier = Modifier
                                        .width(containerWidth)
                                        .clickable(onClick = { onChannelClick(channel) }),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Usar SmartImage con ChannelPreviewType para las miniaturas
                                    com.m3u.smartphone.ui.material.components.SmartImage(
                                        url = channel.cover,
                                        title = channel.title,
                                        color = null,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .aspectRatio(
                                                when {
                                                    isSeries -> 0.65f
                                                    isMovie -> 0.80f
                                                    else -> 0.70f
                                                }
                                            ),
                                        shape = RoundedCornerShape(8.dp),
                                        backgroundColor = AppColors.darkGray,
                                        previewType = com.m3u.smartphone.ui.material.components.ChannelPreviewType.GRID,
                                        showFloatingText = false,
                                        onClick = { onChannelClick(channel) }
                                    )

                                    Spacer(modifier = Modifier.height(6.dp))

                                    androidx.compose.foundation.layout.Column(
                                        modifier = Modifier
                                    ) {
                                        // Título del canal - más pequeño y en gris
                                        Text(
                                            text = channel.title,
                                            color = AppColors.darkGray,
                                            fontSize = 11.sp,
                                            maxLines = 2,
                                            overflow = TextOverflow.Ellipsis,
                                            modifier = Modifier.fillMaxWidth()
                                        )

                                        // Si es una serie, mostrar información de temporada/episodio en texto chiquito
                                        if (isSeries) {
                                            // Extraer nombre de la serie del relationId (sin información del episodio)
                                            val seriesName = extractSeriesName(channel.relationId)
                                            if (seriesName != null) {
                                                Text(
                                                    text = seriesName,
                                                    color = AppColors.mediumGray,
                                                    fontSize = 8.sp,
                                                    maxLines = 1,
                                                    overflow = TextOverflow.Ellipsis,
                                                    modifier = Modifier.fillMaxWidth()
                                                )
                                            }

                                            // Mostrar información de episodio (S4E7) en texto chiquito y destacado
                                            val episodeInfo = extractEpisodeInfo(channel.relationId)
                                            if (episodeInfo != null) {
                                                Text(
                                                    text = episodeInfo,
                                                    color = AppColors.tealTeal,
                                                    fontSize = 8.sp,
                                                    maxLines = 1,
                                                    overflow = TextOverflow.Ellipsis,
                                                    fontWeight = FontWeight.SemiBold,
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .padding(top = 2.dp)
                                                )
                                            }
                                        }

                                        // Rating row + Year + Duration - en texto chiquito
                                        val meta = channelMetadata[channel.id]
                                        if (meta != null && (meta.rating5 > 0 || meta.year != null || meta.duration != null)) {
                                            androidx.compose.foundation.layout.Row(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(top = 2.dp),
                                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                // Rating con estrella en amarillo
                                                if (meta.rating5 > 0) {
                                                    Text(
                                                        text = "★",
                                                        color = Color(0xFFFFC107),
                                                        fontSize = 8.sp
                                                    )
                                                    Text(
                                                        text = "${meta.rating5}/5",
                                                        color = AppColors.darkGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Separador si hay rating y año
                                                if (meta.rating5 > 0 && meta.year != null) {
                                                    Text(
                                                        text = "·",
                                                        color = AppColors.mediumGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Año
                                                if (meta.year != null) {
                                                    Text(
                                                        text = meta.year.toString(),
                                                        color = AppColors.darkGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Separador si hay año y duración
                                                if (meta.year != null && meta.duration != null) {
                                                    Text(
                                                        text = "·",
                                                        color = AppColors.mediumGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Duración
                                                if (meta.duration != null) {
                                                    Text(
                                                        text = meta.duration.toString(),
                                                        color = AppColors.darkGray,
                                                        fontSize = 8.sp
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }

                // Latest Movies (fallback si no hay películas del año actual ni del anterior)
                if (currentYearMovies.isEmpty() && previousYearMovies.isEmpty() && latestMovies.isNotEmpty()) {
                    // This rail is emitted only when both year rails are empty and latestMovies
                    // has items. If either year list gains items on a later emission, this header
                    // and rail leave the list, keys included.
                    item(key = "header_recent_movies") {
                        SectionHeader(
                            title = "Recent Movies",
                            onSeeAllClick = null,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                        )
                    }

                    // Its keys differ from every other rail's keys, so switching between year
                    // rails and this fallback does not confuse item identity.
                    item(key = "rail_recent_movies") {
                        LazyRow(
                            contentPadding = PaddingValues(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // take(20) caps the rail at the first twenty entries in list order.
                            // With 35 movies, entries 21 to 35 are never shown. A list of twenty
                            // or fewer passes through whole.
                            items(
                                items = latestMovies.take(20),
                                key = { it.id }
                            ) { channel ->
                                val isSeries = channel.type == "series"
                                val isMovie = channel.type == "movie"
                                // Even in this movie-named rail, the sizing still follows each
                                // item's own type string, so an entry typed differently gets the
                                // series or generic card.
                                val containerWidth = when {
                                    isSeries -> 100.dp   // Ancho compacto para plantillas verticales
                                    isMovie -> 115.dp    // Ancho un poco mayor para carteleras
                                    else -> 125.dp       // Mantener ancho generico estable
                                }

                                androidx.compose.foundation.layout.Column(
                                    modifier = Modifier
                                        .width(containerWidth)
                                        .clickable(onClick = { onChannelClick(channel) }),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Usar SmartImage con ChannelPreviewType para las miniaturas
                                    com.m3u.smartphone.ui.material.components.SmartImage(
                                        url = channel.cover,
                                        title = channel.title,
                                        color = null,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .aspectRatio(
                                                when {
                                                    isSeries -> 0.65f
                                                    isMovie -> 0.80f
                                                    else -> 0.70f
                                                }
                                            ),
                                        shape = RoundedCornerShape(8.dp),
                                        backgroundColor = AppColors.darkGray,
                                        previewType = com.m3u.smartphone.ui.material.components.ChannelPreviewType.GRID,
                                        showFloatingText = false,
                                        onClick = { onChannelClick(channel) }
                                    )

                                    Spacer(modifier = Modifier.height(6.dp))

                                    androidx.compose.foundation.layout.Column(
                                        modifier = Modifier
                                    ) {
                                        // Título del canal - más pequeño y en gris
                                        Text(
                                            text = channel.title,
                                            color = AppColors.darkGray,
                                            fontSize = 11.sp,
                                            maxLines = 2,
                                            overflow = TextOverflow.Ellipsis,
                                            modifier = Modifier.fillMaxWidth()
                                        )

                                        // Si es una serie, mostrar información de temporada/episodio en texto chiquito
                                        if (isSeries) {
                                            // Extraer nombre de la serie del relationId (sin información del episodio)
                                            val seriesName = extractSeriesName(channel.relationId)
                                            if (seriesName != null) {
                                                Text(
                                                    text = seriesName,
                                                    color = AppColors.mediumGray,
                                                    fontSize = 8.sp,
                                                    maxLines = 1,
                                                    overflow = TextOverflow.Ellipsis,
                                                    modifier = Modifier.fillMaxWidth()
                                                )
                                            }

                                            // Mostrar información de episodio (S4E7) en texto chiquito y destacado
                                            val episodeInfo = extractEpisodeInfo(channel.relationId)
                                            if (episodeInfo != null) {
                                                Text(
                                                    text = episodeInfo,
                                                    color = AppColors.tealTeal,
                                                    fontSize = 8.sp,
                                                    maxLines = 1,
                                                    overflow = TextOverflow.Ellipsis,
                                                    fontWeight = FontWeight.SemiBold,
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .padding(top = 2.dp)
                                                )
                                            }
                                        }

                                        // Rating row + Year + Duration - en texto chiquito
                                        val meta = channelMetadata[channel.id]
                                        if (meta != null && (meta.rating5 > 0 || meta.year != null || meta.duration != null)) {
                                            androidx.compose.foundation.layout.Row(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(top = 2.dp),
                                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                // Rating con estrella en amarillo
                                                if (meta.rating5 > 0) {
                                                    Text(
                                                        text = "★",
                                                        color = Color(0xFFFFC107),
                                                        fontSize = 8.sp
                                                    )
                                                    Text(
                                                        text = "${meta.rating5}/5",
                                                        color = AppColors.darkGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Separador si hay rating y año
                                                if (meta.rating5 > 0 && meta.year != null) {
                                                    Text(
                                                        text = "·",
                                                        color = AppColors.mediumGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Año
                                                if (meta.year != null) {
                                                    Text(
                                                        text = meta.year.toString(),
                                                        color = AppColors.darkGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Separador si hay año y duración
                                                if (meta.year != null && meta.duration != null) {
                                                    Text(
                                                        text = "·",
                                                        color = AppColors.mediumGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Duración
                                                if (meta.duration != null) {
                                                    Text(
                                                        text = meta.duration.toString(),
                                                        color = AppColors.darkGray,
                                                        fontSize = 8.sp
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }

                // FASE 2: SERIES
                // Series Rail
                if (latestSeries.isNotEmpty()) {
                    // The series rail appears whenever latestSeries is non-empty, whether or not
                    // any movie rail is shown above it.
                    item(key = "header_series") {
                        SectionHeader(
                            title = "Series",
                            onSeeAllClick = null,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                        )
                    }

                    // The series rail has the same structure as the movie rails. Its cards are the
                    // ones that most often add the name and episode lines, and those lines make
                    // the cards taller.
                    item(key = "rail_series") {
                        LazyRow(
                            contentPadding = PaddingValues(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // Every entry of latestSeries is shown, with no cap like the fallback
                            // rail's twenty.
                            items(
                                items = latestSeries,
                                key = { it.id }
                            ) { channel ->
                                val isSeries = channel.type == "series"
                                val isMovie = channel.type == "movie"
                                // Items whose type is exactly "series" get the 100dp width and
                                // 0.65 ratio. An entry with another type string would get a
                                // different size and lose the name and episode lines.
                                val containerWidth = when {
                                    isSeries -> 100.dp   // Ancho compacto para plantillas verticales
                                    isMovie -> 115.dp    // Ancho un poco mayor para carteleras
                                    else -> 125.dp       // Mantener ancho generico estable
                                }

                                androidx.compose.foundation.layout.Column(
                                    modifier = Modifier
                                        .width(containerWidth)
                                        .clickable(onClick = { onChannelClick(channel) }),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Usar SmartImage con ChannelPreviewType para las miniaturas
                                    com.m3u.smartphone.ui.material.components.SmartImage(
                                        url = channel.cover,
                                        title = channel.title,
                                        color = null,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .aspectRatio(
                                                when {
                                                    isSeries -> 0.65f
                                                    isMovie -> 0.80f
                                                    else -> 0.70f
                                                }
                                            ),
                                        shape = RoundedCornerShape(8.dp),
                                        backgroundColor = AppColors.darkGray,
                                        previewType = com.m3u.smartphone.ui.material.components.ChannelPreviewType.GRID,
                                        showFloatingText = false,
                                        onClick = { onChannelClick(channel) }
                                    )

                                    Spacer(modifier = Modifier.height(6.dp))

                                    androidx.compose.foundation.layout.Column(
                                        modifier = Modifier
                                    ) {
                                        // Título del canal - más pequeño y en gris
                                        Text(
                                            text = channel.title,
                                            color = AppColors.darkGray,
                                            fontSize = 11.sp,
                                            maxLines = 2,
                                            overflow = TextOverflow.Ellipsis,
                                            modifier = Modifier.fillMaxWidth()
                                        )

                                        // Si es una serie, mostrar información de temporada/episodio en texto chiquito
                                        if (isSeries) {
                                            // Extraer nombre de la serie del relationId (sin información del episodio)
                                            val seriesName = extractSeriesName(channel.relationId)
                                            if (seriesName != null) {
                                                Text(
                                                    text = seriesName,
                                                    color = AppColors.mediumGray,
                                                    fontSize = 8.sp,
                                                    maxLines = 1,
                                                    overflow = TextOverflow.Ellipsis,
                                                    modifier = Modifier.fillMaxWidth()
                                                )
                                            }

                                            // Mostrar información de episodio (S4E7) en texto chiquito y destacado
                                            val episodeInfo = extractEpisodeInfo(channel.relationId)
                                            if (episodeInfo != null) {
                                                Text(
                                                    text = episodeInfo,
                                                    color = AppColors.tealTeal,
                                                    fontSize = 8.sp,
                                                    maxLines = 1,
                                                    overflow = TextOverflow.Ellipsis,
                                                    fontWeight = FontWeight.SemiBold,
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .padding(top = 2.dp)
                                                )
                                            }
                                        }

                                        // Rating row + Year + Duration - en texto chiquito
                                        val meta = channelMetadata[channel.id]
                                        if (meta != null && (meta.rating5 > 0 || meta.year != null || meta.duration != null)) {
                                            androidx.compose.foundation.layout.Row(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(top = 2.dp),
                                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                // Rating con estrella en amarillo
                                                if (meta.rating5 > 0) {
                                                    Text(
                                                        text = "★",
                                                        color = Color(0xFFFFC107),
                                                        fontSize = 8.sp
                                                    )
                                                    Text(
                                                        text = "${meta.rating5}/5",
                                                        color = AppColors.darkGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Separador si hay rating y año
                                                if (meta.rating5 > 0 && meta.year != null) {
                                                    Text(
                                                        text = "·",
                                                        color = AppColors.mediumGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Año
                                                if (meta.year != null) {
                                                    Text(
                                                        text = meta.year.toString(),
                                                        color = AppColors.darkGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Separador si hay año y duración
                                                if (meta.year != null && meta.duration != null) {
                                                    Text(
                                                        text = "·",
                                                        color = AppColors.mediumGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Duración
                                                if (meta.duration != null) {
                                                    Text(
                                                        text = meta.duration.toString(),
                                                        color = AppColors.darkGray,
                                                        fontSize = 8.sp
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }

                // FASE 3: MIXED CONTENT
                // Mixed Content Rail
                if (mixedContent.isNotEmpty()) {
                    // The mixed rail is last in the order and shows whenever mixedContent has
                    // items, independent of all the rails above it.
                    item(key = "header_mixed") {
                        SectionHeader(
                            title = "Mixed",
                            onSeeAllClick = null,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                        )
                    }

                    item(key = "rail_mixed") {
                        LazyRow(
                            contentPadding = PaddingValues(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // Mixed items of different types sit side by side, so widths of 100,
                            // 115 and 125dp and poster heights of about 154, 144 and 179dp can
                            // alternate along one row.
                            items(
                                items = mixedContent,
                                key = { it.id }
                            ) { channel ->
                                val isSeries = channel.type == "series"
                                val isMovie = channel.type == "movie"
                                // Because widths differ per item here, the 12dp spacing is the
                                // only constant between cards; the card edges do not fall on a
                                // regular grid.
                                val containerWidth = when {
                                    isSeries -> 100.dp   // Ancho compacto para plantillas verticales
                                    isMovie -> 115.dp    // Ancho un poco mayor para carteleras
                                    else -> 125.dp       // Mantener ancho generico estable
                                }

                                androidx.compose.foundation.layout.Column(
                                    modifier = Modifier
                                        .width(containerWidth)
                                        .clickable(onClick = { onChannelClick(channel) }),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Usar SmartImage con ChannelPreviewType para las miniaturas
                                    com.m3u.smartphone.ui.material.components.SmartImage(
                                        url = channel.cover,
                                        title = channel.title,
                                        color = null,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .aspectRatio(
                                                when {
                                                    isSeries -> 0.65f
                                                    isMovie -> 0.80f
                                                    else -> 0.70f
                                                }
                                            ),
                                        shape = RoundedCornerShape(8.dp),
                                        backgroundColor = AppColors.darkGray,
                                        previewType = com.m3u.smartphone.ui.material.components.ChannelPreviewType.GRID,
                                        showFloatingText = false,
                                        onClick = { onChannelClick(channel) }
                                    )

                                    Spacer(modifier = Modifier.height(6.dp))

                                    androidx.compose.foundation.layout.Column(
                                        modifier = Modifier
                                    ) {
                                        // Título del canal - más pequeño y en gris
                                        Text(
                                            text = channel.title,
                                            color = AppColors.darkGray,
                                            fontSize = 11.sp,
                                            maxLines = 2,
                                            overflow = TextOverflow.Ellipsis,
                                            modifier = Modifier.fillMaxWidth()
                                        )

                                        // Si es una serie, mostrar información de temporada/episodio en texto chiquito
                                        if (isSeries) {
                                            // Extraer nombre de la serie del relationId (sin información del episodio)
                                            val seriesName = extractSeriesName(channel.relationId)
                                            if (seriesName != null) {
                                                Text(
                                                    text = seriesName,
                                                    color = AppColors.mediumGray,
                                                    fontSize = 8.sp,
                                                    maxLines = 1,
                                                    overflow = TextOverflow.Ellipsis,
                                                    modifier = Modifier.fillMaxWidth()
                                                )
                                            }

                                            // Mostrar información de episodio (S4E7) en texto chiquito y destacado
                                            val episodeInfo = extractEpisodeInfo(channel.relationId)
                                            if (episodeInfo != null) {
                                                Text(
                                                    text = episodeInfo,
                                                    color = AppColors.tealTeal,
                                                    fontSize = 8.sp,
                                                    maxLines = 1,
                                                    overflow = TextOverflow.Ellipsis,
                                                    fontWeight = FontWeight.SemiBold,
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .padding(top = 2.dp)
                                                )
                                            }
                                        }

                                        // Rating row + Year + Duration - en texto chiquito
                                        val meta = channelMetadata[channel.id]
                                        if (meta != null && (meta.rating5 > 0 || meta.year != null || meta.duration != null)) {
                                            androidx.compose.foundation.layout.Row(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(top = 2.dp),
                                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                // Rating con estrella en amarillo
                                                if (meta.rating5 > 0) {
                                                    Text(
                                                        text = "★",
                                                        color = Color(0xFFFFC107),
                                                        fontSize = 8.sp
                                                    )
                                                    Text(
                                                        text = "${meta.rating5}/5",
                                                        color = AppColors.darkGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Separador si hay rating y año
                                                if (meta.rating5 > 0 && meta.year != null) {
                                                    Text(
                                                        text = "·",
                                                        color = AppColors.mediumGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Año
                                                if (meta.year != null) {
                                                    Text(
                                                        text = meta.year.toString(),
                                                        color = AppColors.darkGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Separador si hay año y duración
                                                if (meta.year != null && meta.duration != null) {
                                                    Text(
                                                        text = "·",
                                                        color = AppColors.mediumGray,
                                                        fontSize = 8.sp
                                                    )
                                                }

                                                // Duración
                                                if (meta.duration != null) {
                                                    Text(
                                                        text = meta.duration.toString(),
                                                        color = AppColors.darkGray,
                                                        fontSize = 8.sp
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }

                // Empty state
                if (latestSeries.isEmpty() && currentYearMovies.isEmpty() && previousYearMovies.isEmpty() && mixedContent.isEmpty() && latestMovies.isEmpty()) {
                    // This placeholder is reached only after the skeleton branch has been passed,
                    // and it depends on the same lists that hasContent checks.
                    item(key = "empty") {
                        // The condition above is exactly the negation of hasContent. Since this
                        // branch runs only when isLoading is false or hasContent is true, the
                        // message appears only after loading has finished with all five lists
                        // empty. The header item still shows above it.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(200.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The message is centred in a fixed 200dp-tall box. Its position does
                            // not depend on the screen height or on the bottom padding added to
                            // the list.
                            Text(
                                text = "No featured content",
                                color = AppColors.mediumGray
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a rail title on the left and, when a callback is given, a See All link pushed to the right
 * edge by SpaceBetween. The callback defaults to null, and every call in this file passes null, so
 * here only the title is rendered.
 */
@Composable
private fun SectionHeader(
    title: String,
    onSeeAllClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth is applied after the caller's modifier. The caller's padding is therefore
    // applied first, and the row takes the width that remains inside it.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The 20sp bold title is smaller than the 24sp screen header, which sets up the visual
        // hierarchy between the screen title and the rail titles.
        Text(
            text = title,
            color = AppColors.white,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )

        // The link is built only for a non-null callback, so passing null removes both the text
        // and the arrow, not just the click handling.
        if (onSeeAllClick != null) {
            // The clickable modifier comes before the padding, so the 8dp padding is inside the
            // tap area. The touch target therefore reaches 8dp beyond the text and the icon on
            // every side.
            androidx.compose.foundation.layout.Row(
                modifier = Modifier
                    .clickable(onClick = onSeeAllClick)
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "See All",
                    color = AppColors.lightGray,
                    fontSize = 13.sp
                )
                // The 4dp spacer sets the fixed gap between the label and the arrow inside the
                // clickable area.
                Spacer(modifier = Modifier.width(4.dp))
                // The auto-mirrored arrow flips direction in right-to-left layouts. Its height is
                // fixed at 14dp next to the 13sp label, and its tint matches the label's light
                // grey.
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowForward,
                    contentDescription = "See All",
                    modifier = Modifier.height(14.dp),
                    tint = AppColors.lightGray
                )
            }
        }
    }
}
