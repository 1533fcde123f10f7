/*
 * JSON shapes of Xtream player_api answers. Live streams, VOD and series share the sealed
 * XtreamData type, so one flow can carry all three and a when over it can cover each kind. Every
 * field defaults to null, so missing keys still decode. XtreamOutput is not decoded itself; it is
 * assembled from one categories call per kind plus the account info.
 */
package com.m3u.data.parser.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * name and categoryId let callers group items of any kind without checking which kind each one is.
 */
sealed interface XtreamData {
    val name: String?
    val categoryId: String?
}

@Serializable
data class XtreamLive(
    @SerialName("stream_id") val streamId: Int? = null,
    @SerialName("name") override val name: String? = null,
    @SerialName("stream_icon") val streamIcon: String? = null,
    @SerialName("epg_channel_id") val epgChannelId: String? = null,
    @SerialName("category_id") override val categoryId: String? = null
) : XtreamData

@Serializable
data class XtreamVod(
    @SerialName("stream_id") val streamId: Int? = null,
    @SerialName("name") override val name: String? = null,
    @SerialName("stream_icon") val streamIcon: String? = null,
    @SerialName("category_id") override val categoryId: String? = null,
    @SerialName("container_extension") val containerExtension: String? = null
) : XtreamData

/**
 * A series is keyed by series_id rather than stream_id.
 */
@Serializable
data class XtreamSerial(
    @SerialName("series_id") val seriesId: Int? = null,
    @SerialName("name") override val name: String? = null,
    @SerialName("cover") val cover: String? = null,
    @SerialName("category_id") override val categoryId: String? = null
) : XtreamData

@Serializable
data class XtreamCategory(
    @SerialName("category_id") val categoryId: String? = null,
    @SerialName("category_name") val categoryName: String? = null
)

/** The answer to player_api.php without an action. */
@Serializable
data class XtreamInfo(
    @SerialName("user_info") val userInfo: UserInfo = UserInfo()
) {
    /**
     * A missing user_info or format list decodes to empty.
     */
    @Serializable
    data class UserInfo(
        @SerialName("allowed_output_formats") val allowedOutputFormats: List<String> = emptyList()
    )
}

data class XtreamOutput(
    val liveCategories: List<XtreamCategory> = emptyList(),
    val vodCategories: List<XtreamCategory> = emptyList(),
    val serialCategories: List<XtreamCategory> = emptyList(),
    val allowedOutputFormats: List<String> = emptyList()
)
