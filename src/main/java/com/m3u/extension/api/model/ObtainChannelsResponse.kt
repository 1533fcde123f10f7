/*
 * Holds a proto3 message carrying a repeated list of Channel messages under tag 1, along with the
 * raw bytes of any tags it does not declare. ADAPTER serializes it through the Wire runtime and
 * hands each element to Channel.ADAPTER. Decoding reads one nested Channel for each tag-1 record
 * and keeps all other tags as unknown bytes, which encoding writes back after the list. Redaction
 * applies Channel's own redaction to each element and drops the unknown bytes.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import kotlin.DeprecationLevel
import okio.ByteString

public class ObtainChannelsResponse(
  channels: List<Channel> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ObtainChannelsResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * The element adapter is named by the string Channel#ADAPTER, and tag 1 must match the literal
   * used in ADAPTER's methods.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.m3u.extension.api.model.Channel#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  val channels: List<Channel> = immutableCopyOf("channels", channels)

  /**
   * Calling this always throws and it is hidden from Kotlin, so changes go through copy.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ObtainChannelsResponse) return false
    if (unknownFields != other.unknownFields) return false
    // List equality relies on Channel's equals for each element, in order.
    if (channels != other.channels) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited field after the first call, but a hash that happens to
    // be 0 is recomputed each time.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // For example, an unknown-field hash of 4 and a list hash of 9 give 4*37+9 = 157.
      result = result * 37 + channels.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unlike the string responses, the list is printed through each Channel's own toString, with
    // no sanitize call.
    if (channels.isNotEmpty()) result += """channels=$channels"""
    return result.joinToString(prefix = "ObtainChannelsResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(channels: List<Channel> = this.channels, unknownFields: ByteString =
      this.unknownFields): ObtainChannelsResponse = ObtainChannelsResponse(channels, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ObtainChannelsResponse> = object :
        ProtoAdapter<ObtainChannelsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ObtainChannelsResponse::class, 
      "type.googleapis.com/com.m3u.extension.api.model.ObtainChannelsResponse", 
      Syntax.PROTO_3, 
      null, 
      "com/m3u/extension/api/model/ObtainChannels.proto"
    ) {
      override fun encodedSize(value: ObtainChannelsResponse): Int {
        var size = value.unknownFields.size
        // Each Channel is written as a separate tag-1 record holding a length prefix and that
        // Channel's encoded bytes, and an empty list adds nothing.
        size += Channel.ADAPTER.asRepeated().encodedSizeWithTag(1, value.channels)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ObtainChannelsResponse) {
        Channel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.channels)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ObtainChannelsResponse) {
        // Because the reverse writer works from the end of the buffer, this call order is the
        // mirror of the forward encode and produces the same layout.
        writer.writeBytes(value.unknownFields)
        Channel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.channels)
      }

      override fun decode(reader: ProtoReader): ObtainChannelsResponse {
        var channels = mutableListOf<Channel>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record is decoded by Channel.ADAPTER and appended, so the input order is
            // kept.
            1 -> channels.add(Channel.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ObtainChannelsResponse(
          channels = channels,
          unknownFields = unknownFields
        )
      }

      // redactElements runs Channel.ADAPTER's redact on every element, so which Channel fields are
      // hidden depends on that adapter.
      override fun redact(value: ObtainChannelsResponse): ObtainChannelsResponse = value.copy(
        channels = value.channels.redactElements(Channel.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
