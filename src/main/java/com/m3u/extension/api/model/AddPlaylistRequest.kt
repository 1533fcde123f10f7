/*
 * Holds a proto3 request made of a title, a URL and an optional user agent, along with the adapter
 * that turns it to and from protobuf bytes. Encoding goes through ADAPTER: encodedSize and either
 * encode method write fields 1 to 3 and then any unknown bytes. decode rebuilds the object and
 * keeps unrecognised tags in unknownFields, so they survive a round trip. Every property is a val,
 * so changed values come from copy, and hashCode caches its result in the inherited hashCode
 * field.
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
 * title and url use proto3 default omission: an empty string is never written, and a missing tag
 * decodes back to an empty string. user_agent is nullable, so null means absent, while an empty
 * string is still sent and decodes as empty rather than null.
 */
class AddPlaylistRequest(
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
    jsonName = "userAgent",
    schemaIndex = 2,
  )
  public val user_agent: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AddPlaylistRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; Kotlin callers make new values with the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown bytes take part in the comparison, so two requests with equal title, url and
   * user_agent but different unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AddPlaylistRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (title != other.title) return false
    if (url != other.url) return false
    if (user_agent != other.user_agent) return false
    return true
  }

  override fun hashCode(): Int {
    // Zero marks a hash not yet computed, so a hash that happens to come out as 0 is recomputed on
    // every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + url.hashCode()
      result = result * 37 + (user_agent?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """title=${sanitize(title)}"""
    result += """url=${sanitize(url)}"""
    if (user_agent != null) result += """user_agent=${sanitize(user_agent)}"""
    return result.joinToString(prefix = "AddPlaylistRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    title: String = this.title,
    url: String = this.url,
    user_agent: String? = this.user_agent,
    unknownFields: ByteString = this.unknownFields,
  ): AddPlaylistRequest = AddPlaylistRequest(title, url, user_agent, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AddPlaylistRequest> = object :
        ProtoAdapter<AddPlaylistRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      AddPlaylistRequest::class, 
      "type.googleapis.com/com.m3u.extension.api.model.AddPlaylistRequest", 
      Syntax.PROTO_3, 
      null, 
      "com/m3u/extension/api/model/AddPlaylist.proto"
    ) {
      // Must agree byte for byte with both encode methods. For title "a", url "" and a null
      // user_agent with no unknown bytes, field 1 costs one key byte, one length byte and one data
      // byte, giving 3. The empty url and the null user_agent add nothing.
      override fun encodedSize(value: AddPlaylistRequest): Int {
        var size = value.unknownFields.size
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.url)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_agent)
        return size
      }

      override fun encode(writer: ProtoWriter, value: AddPlaylistRequest) {
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_agent)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so writing unknown bytes first and then
      // tags in descending order yields the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: AddPlaylistRequest) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_agent)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
      }

      override fun decode(reader: ProtoReader): AddPlaylistRequest {
        var title: String = ""
        var url: String = ""
        var user_agent: String? = null
        // A tag seen twice keeps its last value; unrecognised tags are read into the returned
        // unknownFields bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> title = ProtoAdapter.STRING.decode(reader)
            2 -> url = ProtoAdapter.STRING.decode(reader)
            3 -> user_agent = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AddPlaylistRequest(
          title = title,
          url = url,
          user_agent = user_agent,
          unknownFields = unknownFields
        )
      }

      // Drops only the unknown bytes; no field is marked redacted, so title, url and user_agent
      // stay as they are.
      override fun redact(value: AddPlaylistRequest): AddPlaylistRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
