/*
 * Describes one channel as a proto3 message: title, url and playlist_url as plain strings, plus an
 * optional category, cover, license_type and license_key. The companion ADAPTER encodes the seven
 * fields in tag order followed by any unknown bytes. It decodes them back while keeping
 * unrecognised tags, so a round trip loses nothing. equals, hashCode and toString all cover the
 * same seven fields, and equals and hashCode also cover the unknown bytes. Every property is a
 * val, so changed channels are derived through copy.
 */
package com.m3u.extension.api.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * The first three strings default to empty and are left out of the wire form when empty. The four
 * nullable strings are left out only when null, so an empty category is still sent and read back
 * as empty.
 */
class Channel(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val title: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val url: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "playlistUrl",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val playlist_url: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3,
  )
  public val category: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 4,
  )
  public val cover: String? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "licenseType",
    schemaIndex = 5,
  )
  public val license_type: String? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "licenseKey",
    schemaIndex = 6,
  )
  public val license_key: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Channel, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin and always throws an AssertionError, so no builder path exists.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Compares unknown bytes first, then each field. Any difference, including extra unknown tags
   * kept from decoding, makes the channels unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Channel) return false
    if (unknownFields != other.unknownFields) return false
    if (title != other.title) return false
    if (url != other.url) return false
    if (playlist_url != other.playlist_url) return false
    if (category != other.category) return false
    if (cover != other.cover) return false
    if (license_type != other.license_type) return false
    if (license_key != other.license_key) return false
    return true
  }

  /**
   * Folds the unknown bytes and then the seven fields in declaration order with multiplier 37,
   * with a null counting as 0. The result is cached in the inherited hashCode field, where 0 means
   * not yet computed.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + url.hashCode()
      result = result * 37 + playlist_url.hashCode()
      result = result * 37 + (category?.hashCode() ?: 0)
      result = result * 37 + (cover?.hashCode() ?: 0)
      result = result * 37 + (license_type?.hashCode() ?: 0)
      result = result * 37 + (license_key?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Always lists title, url and playlist_url, even when empty, but adds each nullable field only
   * when it is non-null; every value passes through sanitize before joining.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """title=${sanitize(title)}"""
    result += """url=${sanitize(url)}"""
    result += """playlist_url=${sanitize(playlist_url)}"""
    if (category != null) result += """category=${sanitize(category)}"""
    if (cover != null) result += """cover=${sanitize(cover)}"""
    if (license_type != null) result += """license_type=${sanitize(license_type)}"""
    if (license_key != null) result += """license_key=${sanitize(license_key)}"""
    return result.joinToString(prefix = "Channel{", separator = ", ", postfix = "}")
  }

  /**
   * Keeps the unknown bytes by default, so a copied channel re-encodes any unrecognised tags the
   * original carried.
   */
  public fun copy(
    title: String = this.title,
    url: String = this.url,
    playlist_url: String = this.playlist_url,
    category: String? = this.category,
    cover: String? = this.cover,
    license_type: String? = this.license_type,
    license_key: String? = this.license_key,
    unknownFields: ByteString = this.unknownFields,
  ): Channel = Channel(title, url, playlist_url, category, cover, license_type, license_key,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Channel> = object : ProtoAdapter<Channel>(
      FieldEncoding.LENGTH_DELIMITED, 
      Channel::class, 
      "type.googleapis.com/com.m3u.extension.api.model.Channel", 
      Syntax.PROTO_3, 
      null, 
      "com/m3u/extension/api/model/Channel.proto"
    ) {
      // Sums only what encode writes. For title "News", url "", playlist_url "p", category "" and
      // cover null: field 1 costs 1+1+4=6, field 3 costs 1+1+1=3, and field 4, empty but non-null,
      // costs 1+1+0=2. The rest add 0, giving 11 plus unknown bytes.
      override fun encodedSize(value: Channel): Int {
        var size = value.unknownFields.size
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.url)
        if (value.playlist_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.playlist_url)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.category)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.cover)
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.license_type)
        size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.license_key)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Channel) {
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
        if (value.playlist_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.playlist_url)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.category)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.cover)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.license_type)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.license_key)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds from the tail, so unknown bytes come first here and tag 1 last,
      // giving the same output order as the forward encode; both methods must keep the same empty
      // and null checks.
      override fun encode(writer: ReverseProtoWriter, value: Channel) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.license_key)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.license_type)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.cover)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.category)
        if (value.playlist_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.playlist_url)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
      }

      // Each field starts at its absent value, so a channel missing tags 4 to 7 decodes with null
      // for each, and one missing tags 1 to 3 gets empty strings.
      override fun decode(reader: ProtoReader): Channel {
        var title: String = ""
        var url: String = ""
        var playlist_url: String = ""
        var category: String? = null
        var cover: String? = null
        var license_type: String? = null
        var license_key: String? = null
        // A repeated tag overwrites the earlier value; any other tag number is kept in the
        // returned unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> title = ProtoAdapter.STRING.decode(reader)
            2 -> url = ProtoAdapter.STRING.decode(reader)
            3 -> playlist_url = ProtoAdapter.STRING.decode(reader)
            4 -> category = ProtoAdapter.STRING.decode(reader)
            5 -> cover = ProtoAdapter.STRING.decode(reader)
            6 -> license_type = ProtoAdapter.STRING.decode(reader)
            7 -> license_key = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Channel(
          title = title,
          url = url,
          playlist_url = playlist_url,
          category = category,
          cover = cover,
          license_type = license_type,
          license_key = license_key,
          unknownFields = unknownFields
        )
      }

      // Clears only unknownFields; since no field is marked redacted, license_key and the other
      // values pass through unchanged.
      override fun redact(value: Channel): Channel = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
