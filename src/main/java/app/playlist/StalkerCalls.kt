package app.playlist

import app.batch.BatchProcessor
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore

// The hub's Stalker portal calls. An account is "<portal URL>|mac=<MAC>", optionally with
// "|type=itv|vod|series"; its imported playlists carry the type.

/** The prefix of a stored Stalker stream URL; the URL-safe base64 of the portal command follows. */
val PlaylistSyncRepository.commandPrefix: String get() = "stb://"

/** A portal URL as typed: trimmed, without a trailing slash, with http:// when it names no scheme. */
fun normalizeUrl(url: String): String {
    val trimmed = url.trim().trimEnd('/')
    return if (trimmed.contains("://")) trimmed else "http://$trimmed"
}

fun PlaylistSyncRepository.parseStalkerUrl(url: String): StbParsed {
    val parts = url.split('|')
    val params = parts.drop(1).map { it.split('=', limit = 2) }.filter { it.size == 2 }.associate { it[0].trim() to it[1].trim() }
    return StbParsed(parts.first().trim(), params["mac"].orEmpty(), ShareType.entries.firstOrNull { it.type == params["type"] })
}

fun PlaylistSyncRepository.parseAccount(query: String): StbParsed = parseStalkerUrl(query)

/** The URL of the playlist an account's items of one type go to. */
fun PlaylistSyncRepository.playlistIdFor(query: String, mac: String, type: ShareType): String =
    "${parseStalkerUrl(query).portalUrl}|mac=$mac|type=${type.type}"

/** The portal's handshake token from one API URL (blank when refused); the status goes to [onSession]. */
suspend fun PlaylistSyncRepository.prepareHandshake(apiUrl: String, mac: String, onSession: (String?) -> Unit): String =
    StbHandshakeTokenRequest(apiUrl, mac, this) { onSession(it.toString()) }()

/** The portal's API URL and a token for it. */
suspend fun PlaylistSyncRepository.authenticate(portalUrl: String, mac: String): Pair<String, String> =
    with(PortalHandshake) { portalHandshake(portalUrl, mac) }

suspend fun PlaylistSyncRepository.fetchCategories(type: ShareType, apiUrl: String, mac: String, token: String): List<StbCategory> =
    FetchCategories(type, apiUrl, mac, token, this)()

/** A category's items, page by page. */
suspend fun PlaylistSyncRepository.syncAllPlaylists(
    type: ShareType, mac: String, categoryId: String, apiUrl: String, token: String,
): List<StbItem> = ChannelPageFetcher(type, this, apiUrl, categoryId, mac, token).fetch()

/** Loads one category's items and hands their streams to [batcher]. */
suspend fun PlaylistSyncRepository.loadCategoryChannels(
    apiUrl: String, account: StbParsed, token: String, type: ShareType,
    category: StbCategory, playlistId: String, batcher: BatchProcessor,
) = coroutineScope {
    DispatchAdminTasks(Semaphore(1), this@loadCategoryChannels, account.mac, MediaSourceHolder(apiUrl), token, type, category, playlistId, batcher)(this)
}

// The names the loaders read these under.
val StbParsed.macAddress: String get() = mac
val StbParsed.contentType: ShareType? get() = requestedType
val StbCategory.categoryId: String get() = id
val StbCategory.categoryName: String get() = name
val StbItem.itemId: String get() = id
val StbItem.itemName: String get() = name
val StbItem.command: String get() = cmd
