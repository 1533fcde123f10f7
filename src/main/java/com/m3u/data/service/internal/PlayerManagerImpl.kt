/*
 * Drives one ExoPlayer through a channel's life. play resolves the channel and the current
 * profile, then on the main dispatcher it builds the player on first use, drops track choices that
 * belonged to another channel and picks the MIME state that prepareInternal turns into a media
 * source. The listener closes the loop: READY saves a MIME type that worked, parsing errors step
 * to the next candidate with a delayed retry, and each tracks change applies the profile's
 * languages once per preparation and then the user's saved choices. release snapshots progress
 * into watch history before it frees the player and resets every flow.
 */
package com.m3u.data.service.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.log.Logger
import app.logging.DispatchLogger
import app.logging.log
import app.media.playback.Awaitable
import app.media.playback.CombinedFlowCollector
import app.media.playback.DelayedRetryCollector
import app.media.playback.MimeEntry
import app.media.playback.MimeTypeState
import app.media.playback.PlaybackCheckCoroutine
import app.media.playback.PlaybackItem
import app.media.playback.PlayerErrorHandler
import app.media.playback.PlayerStateCollector
import app.media.playback.PreferenceChangeReplayer
import app.media.playback.RememberedMimeType
import app.media.playback.SeekPlayerCoroutine
import app.media.playback.TryPlayLogMessage
import app.media.playback.TryingMimeType
import app.media.playback.UnspecifiedMimeType
import app.media.playback.UnsupportedMimeType
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.dao.WatchHistoryDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.WatchHistory
import com.m3u.data.database.model.copyXtreamEpisode
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.profile.ProfileRepository
import com.m3u.data.service.MediaCommand
import com.m3u.data.service.PlayerManager
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * Plays channels with one Media3 ExoPlayer, made on the first play and freed on release. Audio and
 * subtitle tracks follow the current profile's languages; release records how far the profile
 * watched the channel.
 */
class PlayerManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val channelRepository: ChannelRepository,
    internal val settings: DataStore<Preferences>,
    private val profileRepository: ProfileRepository,
    private val watchHistoryDao: WatchHistoryDao
) : PlayerManager {
    /**
     * SupervisorJob keeps one failed child from cancelling the others, and this scope takes
     * database work, error handling and retries off the main thread.
     */
    private val ioCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Player work started outside a coroutine, such as nextCandidate, runs here because the player
     * is used from the main thread it was built on.
     */
    private val mainCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Log sink tagged PlayerManager; prepareInternal writes each try to it.
     */
    val notifyCommandSender: Logger = DispatchLogger(Logger.Platform, "PlayerManager")

    // The MIME type the current channel is played with, the types that played by channel id, and
    // the try waiting its turn.
    private var mimeTypeState: MimeTypeState = UnspecifiedMimeType("")
    /**
     * Keyed by channel id, this map is filled on READY and read when a channel is played; release
     * does not clear it, so a channel keeps its working type across players.
     */
    private val mimeEntries = ConcurrentHashMap<Int, MimeEntry>()
    /**
     * At most one delayed retry is kept; play, each new try and release cancel it.
     */
    private var retryJob: Job? = null

    // The playback preferences the channel was last played with: connect timeout, rtmp, tunneling.
    var lastLongPreference: Long = DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS.toLong()
    /**
     * Only passed to the try log in prepareInternal.
     */
    var stateObject: Boolean = false
    /**
     * Sets tunneling on a DefaultTrackSelector at each preparation.
     */
    var localAlbumArtFile: Boolean = false

    /**
     * Kept as ExoPlayer inside for setMediaSource and the track selector; callers only see it as a
     * Player.
     */
    private val _player = MutableStateFlow<ExoPlayer?>(null)
    override val player: StateFlow<Player?> = _player.asStateFlow()

    private val _channel = MutableStateFlow<Channel?>(null)
    override val channel: StateFlow<Channel?> = _channel.asStateFlow()

    private val _playbackState = MutableStateFlow(Player.STATE_IDLE)
    override val playbackState: StateFlow<Int> = _playbackState.asStateFlow()

    private val _playbackException = MutableStateFlow<PlaybackException?>(null)
    override val playbackException: StateFlow<PlaybackException?> = _playbackException.asStateFlow()

    private val _tracks = MutableStateFlow<Map<Int, List<Format>>>(emptyMap())
    override val tracks: StateFlow<Map<Int, List<Format>>> = _tracks.asStateFlow()

    private val _selectedFormats = MutableStateFlow<Map<Int, Format>>(emptyMap())
    override val selectedFormats: StateFlow<Map<Int, Format>> = _selectedFormats.asStateFlow()

    // The user's track choices for the current channel.
    private val trackSelectionState = TrackSelectionState()

    // The profile whose languages pick the tracks, and whether they were picked for this channel.
    private var profile: Profile? = null
    /**
     * Reset by play and prepareInternal, so chooseTracks applies the profile's languages once per
     * preparation and not again on later tracks changes.
     */
    private var tracksChosen = false

    /**
     * Attached once, when the player is built on the main dispatcher, so its callbacks arrive on
     * the main thread.
     */
    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            _playbackState.value = playbackState
            // Only READY commits a MIME type; a try that never gets there stays a try.
            if (playbackState == Player.STATE_READY) rememberMimeType()
        }

        override fun onPlayerError(error: PlaybackException) {
            // Every error is published, but only a parsing error with a current channel leads to
            // another MIME type.
            _playbackException.value = error
            val channel = _channel.value ?: return
            if (error.errorCode !in PARSING_ERRORS) return
            ioCoroutineScope.launch { PlayerErrorHandler(this@PlayerManagerImpl, PlaybackItem(channel.id))(this) }
            tryNextMimeType()
        }

        override fun onTracksChanged(tracks: Tracks) {
            // Profile languages go first and user choices second; setOverrideForType replaces an
            // override of the same type, so a saved user choice wins over the profile's pick.
            chooseTracks(tracks)
            restoreTracks(tracks)
            val groups = tracks.groups.filter { it.type in TRACK_TYPES }
            // The result holds only video, audio and text, grouped by type, with unplayable tracks
            // dropped. A type left with no playable track gets no key: a text group whose only
            // track is unsupported gives no TEXT entry.
            _tracks.value = groups.groupBy { it.type }.mapValues { (_, groups) -> groups.formats() }.filterValues { it.isNotEmpty() }
        }
    }

    // A change of the playback preferences plays the channel again.
    init {
        ioCoroutineScope.launch { CombinedFlowCollector(this@PlayerManagerImpl, PreferenceChangeReplayer(this@PlayerManagerImpl))(this) }
    }

    override suspend fun play(command: MediaCommand) {
        // A missing channel, or a series episode whose channel is missing, ends play silently, and
        // the player and current channel stay as they were.
        val channel = when (command) {
            is MediaCommand.Common -> channelRepository.get(command.channelId)
            is MediaCommand.XtreamEpisode -> channelRepository.get(command.channelId)?.copyXtreamEpisode(command.episode)
        } ?: return
        // The first value of the current-profile setting picks the profile, which may be absent.
        // With no profile, no languages are applied and release writes no history.
        val profile = profileRepository.get(settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID).first())
        // All work that touches the player or the listener's state runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            // Built on the first play and kept until release; a later play reuses it and its
            // listener.
            val player = _player.value ?: ExoPlayer.Builder(context).build().also {
                it.addListener(listener)
                _player.value = it
            }
            // Set before preparation so that the tracks change that follows sees the new profile.
            this@PlayerManagerImpl.profile = profile
            tracksChosen = false
            // Another channel's tracks are not this one's.
            if (_channel.value?.id != channel.id) {
                trackSelectionState.clear()
                publishSelections()
            }
            _channel.value = channel
            // A retry scheduled for the previous channel must not fire after the switch.
            retryJob?.cancel()
            // A channel with a saved entry starts from its remembered type. Otherwise the state is
            // unspecified, prepareInternal gives no MIME type, and Media3 infers it from the URL.
            mimeTypeState = sendIcon(channel.id)?.mimeType?.let { RememberedMimeType(channel.url, it) } ?: UnspecifiedMimeType(channel.url)
            PlayerStateCollector(this@PlayerManagerImpl)(this)
        }
    }

    /** Plays the current channel again with the MIME type its state names. */
    fun nextCandidate() {
        mainCoroutineScope.launch {
            // Launched rather than run inline, so it may be called from any thread; with no player
            // or channel, nothing is prepared.
            val player = _player.value ?: return@launch
            val channel = _channel.value ?: return@launch
            prepareInternal(player, channel.url)
        }
    }

    /** The MIME type the channel [id] played with. */
    fun sendIcon(id: Int): MimeEntry? = mimeEntries[id]

    /**
     * Overwrites any entry for the id; rememberMimeType calls it when a try reaches READY.
     */
    fun saveMimeTypeState(id: Int, entry: MimeEntry) {
        mimeEntries[id] = entry
    }

    // A failed try moves on to the next MIME type, tried 3 s later; after the last one none is left.
    private fun tryNextMimeType() {
        // Once every candidate has failed, further errors change nothing.
        if (mimeTypeState is UnsupportedMimeType) return
        mimeTypeState = mimeTypeState.nextCandidate()
        // Stepping into the unsupported state ends the search without a retry, so the last error
        // stays published.
        if (mimeTypeState is UnsupportedMimeType) return
        // Only the newest retry may run.
        retryJob?.cancel()
        retryJob = ioCoroutineScope.launch { DelayedRetryCollector(this@PlayerManagerImpl)(this) }
    }

    // The type a try played with is the channel's from now on.
    private fun rememberMimeType() {
        // Only a state that is still trying is saved; READY in any other state leaves the map
        // unchanged.
        val state = mimeTypeState as? TryingMimeType ?: return
        val channel = _channel.value ?: return
        saveMimeTypeState(channel.id, MimeEntry(channel.id, state.index))
        // From here on, later READY events (after a seek or rebuffering, for example) see a
        // remembered state and save nothing again.
        mimeTypeState = RememberedMimeType(state.mimeType, state.index)
    }

    override suspend fun replay() {
        // With no current channel there is nothing to replay.
        val channel = _channel.value ?: return
        PlaybackCheckCoroutine(_player.value, this, channel.url, null)
    }

    /** Plays [url] again from [position]'s start (-1: from the start the stream gives). */
    suspend fun play(url: String, position: Awaitable) {
        // With no player, because nothing has been played yet or it was released, the call does
        // nothing.
        val player = _player.value ?: return
        withContext(Dispatchers.Main) {
            prepareInternal(player, url)
            // The seek comes after prepare so that it applies to the new media source.
            if (position.startPositionMs >= 0) SeekPlayerCoroutine(this@PlayerManagerImpl, player, position.startPositionMs)
        }
    }

    /**
     * Must run on the main thread, and each caller reaches it from the main dispatcher.
     */
    fun prepareInternal(player: ExoPlayer, url: String) {
        // A new try starts without the last error, so observers do not show a failure from the
        // earlier try.
        _playbackException.value = null
        // Overrides name track groups of the old media and would not match the new ones;
        // chooseTracks and restoreTracks set them again when tracks arrive.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().clearOverrides().build()
        // Lets chooseTracks run again for this preparation.
        tracksChosen = false
        (player.trackSelector as? DefaultTrackSelector)?.run { setParameters(buildUponParameters().setTunnelingEnabled(localAlbumArtFile).build()) }
        // Only a trying or remembered state names a type; null lets the media source factory infer
        // it.
        val mimeType = when (val state = mimeTypeState) {
            is TryingMimeType -> state.index
            is RememberedMimeType -> state.index
            else -> null
        }
        notifyCommandSender.log(TryPlayLogMessage(mimeType, url, null, stateObject, localAlbumArtFile))
        // The connect timeout is lastLongPreference in milliseconds, so 8000 gives an 8 s timeout.
        val dataSourceFactory = DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().setConnectTimeoutMs(lastLongPreference.toInt()))
        val mediaSource = try {
            DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(MediaItem.Builder().setUri(url).setMimeType(mimeType).build())
        } catch (e: IllegalStateException) {
            // No media source for this type in the build: the try failed.
            notifyCommandSender.log { "tryPlay, ${e.message}" }
            // The player keeps its previous source, and the next candidate is scheduled just as
            // for a parsing error.
            tryNextMimeType()
            return
        }
        player.setMediaSource(mediaSource)
        // Set before prepare so that playback starts as soon as the player is ready.
        player.playWhenReady = true
        player.prepare()
    }

    override fun chooseTrack(type: Int, format: Format) {
        val player = _player.value ?: return
        // The format must equal a track of that type in the current tracks; otherwise the call is
        // ignored and nothing is saved.
        val override = player.currentTracks.groups.filter { it.type == type }.overrideFor(format) ?: return
        // Saved before the override so a later preparation can restore it, and published so
        // observers see the choice at once.
        trackSelectionState.saveSelection(type, format)
        publishSelections()
        // Replaces any override of this type, including the profile's pick.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setOverrideForType(override)
            .build()
    }

    override fun clearTrack(type: Int) {
        val player = _player.value ?: return
        // The state keeps no single-type removal: the other types' choices are saved again.
        val others = TRACK_TYPES.filter { it != type }.mapNotNull { t -> trackSelectionState.getSavedSelection(t)?.let { t to it } }
        // For example, with video v1 and audio a2 saved, clearing audio keeps only video v1, and
        // the published map becomes video to v1.
        trackSelectionState.clear()
        others.forEach { (t, format) -> trackSelectionState.saveSelection(t, format) }
        publishSelections()
        // Removes the override of this type, whether the user or the profile set it.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .clearOverridesOfType(type)
            .build()
    }

    // What the user chose, by track type.
    private fun publishSelections() {
        // Built in TRACK_TYPES order; a type with no saved choice has no key, and an empty state
        // publishes an empty map.
        _selectedFormats.value = TRACK_TYPES.mapNotNull { type -> trackSelectionState.getSavedSelection(type)?.let { type to it } }.toMap()
    }

    // A channel prepared again gets back the tracks the user chose.
    private fun restoreTracks(tracks: Tracks) {
        val player = _player.value ?: return
        // With nothing saved, the profile's picks stand.
        if (!trackSelectionState.hasSelections()) return
        val overrides = TRACK_TYPES.mapNotNull { type ->
            val format = trackSelectionState.getSavedSelection(type) ?: return@mapNotNull null
            // A saved format that is missing from the new tracks is skipped for its type.
            tracks.groups.filter { it.type == type }.overrideFor(format)
        }
        val current = player.trackSelectionParameters
        // When every override is already in place, or none matched, the parameters are left alone,
        // so repeated tracks changes do not set them again.
        if (overrides.all { current.overrides[it.mediaTrackGroup] == it }) return
        player.trackSelectionParameters = current.buildUpon()
            .apply { overrides.forEach(::setOverrideForType) }
            .build()
    }

    override fun release() {
        // Without a player there is nothing to release, even if a channel is set.
        val player = _player.value ?: return
        val channel = _channel.value
        // Read before player.release, while position, duration and state still describe the
        // channel; an unknown duration, as for a live stream, is stored as 0.
        val history = channel?.let {
            WatchHistory(
                profileId = profile?.id ?: 0,
                channelId = it.id,
                progressMs = player.currentPosition,
                durationMs = player.duration.takeIf { duration -> duration != C.TIME_UNSET } ?: 0L,
                isCompleted = player.playbackState == Player.STATE_ENDED
            )
        }
        // A pending retry must not act on a player that is gone.
        retryJob?.cancel()
        // Removed first, so no callback writes to the flows after they are reset below.
        player.removeListener(listener)
        player.release()
        _player.value = null
        _channel.value = null
        _playbackState.value = Player.STATE_IDLE
        _playbackException.value = null
        _tracks.value = emptyMap()
        // The saved MIME entries and the user's track choices are not cleared here; play clears
        // the choices when another channel starts.
        _selectedFormats.value = emptyMap()
        // Without a profile there is no one to continue watching for.
        if (history != null && history.profileId != 0) {
            // Written on the IO scope after the player is already freed.
            ioCoroutineScope.launch { watchHistoryDao.upsert(history) }
        }
    }

    private companion object {
        /**
         * This order sets the order of published selections and restored overrides.
         */
        val TRACK_TYPES = listOf(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT)
        /**
         * Only these errors send the player on to the next MIME type; any other error is published
         * and left as it is.
         */
        val PARSING_ERRORS = listOf(
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED,
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED,
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED,
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED
        )
    }

    private fun chooseTracks(tracks: Tracks) {
        // Without a profile or a player, no languages apply.
        val profile = profile ?: return
        val player = _player.value ?: return
        val audio = tracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO }
        val subtitles = tracks.groups.filter { it.type == C.TRACK_TYPE_TEXT }
        // If neither audio nor text groups have arrived, the flag stays unset and a later tracks
        // change tries again.
        if (tracksChosen || (audio.isEmpty() && subtitles.isEmpty())) return
        // Marked before choosing, so the choice is made once per preparation even when it yields
        // no override.
        tracksChosen = true
        // The selector picks only among playable formats, by the profile.
        val preferred = ProfileTrackSelector.selectPreferredTracks(profile, audio.formats(), subtitles.formats())
        val overrides = listOfNotNull(
            preferred.audioFormat?.let { audio.overrideFor(it) },
            preferred.subtitleFormat?.let { subtitles.overrideFor(it) }
        )
        // No preferred format matched a track, so the player's own selection stands.
        if (overrides.isEmpty()) return
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .apply { overrides.forEach(::setOverrideForType) }
            .build()
    }

    // Only tracks the device can play are offered.
    private fun List<Tracks.Group>.formats(): List<Format> =
        flatMap { group -> (0 until group.length).filter(group::isTrackSupported).map(group::getTrackFormat) }

    /**
     * Finds the first group that holds a track equal to the format: a match at index 2 of the
     * second audio group gives an override of that group with track 2. Tracks match whether or not
     * the device supports them.
     */
    private fun List<Tracks.Group>.overrideFor(format: Format): TrackSelectionOverride? =
        firstNotNullOfOrNull { group ->
            (0 until group.length).firstOrNull { group.getTrackFormat(it) == format }
                ?.let { TrackSelectionOverride(group.mediaTrackGroup, it) }
        }
}
