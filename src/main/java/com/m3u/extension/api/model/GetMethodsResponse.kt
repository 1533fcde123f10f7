/*
 * Holds a proto3 message whose only declared field is a repeated string list, methods, under tag
 * 1, along with any bytes for tags it does not declare. The Wire runtime converts it to and from
 * bytes through ADAPTER. Decoding collects each tag-1 string in order and keeps every other tag as
 * raw bytes. Encoding writes those bytes back after the list, so tags this class does not know
 * survive being read and written again. Equality, hashing and copy all take both the list and the
 * unknown bytes into account.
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
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

public class GetMethodsResponse(
  methods: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetMethodsResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Tag 1 and the REPEATED label must agree with the numbers used in ADAPTER's encode and decode,
   * or the bytes this class writes will not match what it reads.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  val methods: List<String> = immutableCopyOf("methods", methods)

  /**
   * This is hidden from Kotlin callers and always throws, so a changed instance can only be made
   * through copy.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetMethodsResponse) return false
    // Unknown bytes take part in equality, so two messages with the same list but different
    // unrecognized fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (methods != other.methods) return false
    return true
  }

  override fun hashCode(): Int {
    // This cache field comes from Message, and zero means not yet computed, so a message whose
    // real hash is 0 is rehashed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // For example, an unknown-field hash of 5 and a list hash of 2 give 5*37+2 = 187.
      result = result * 37 + methods.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unknown bytes never appear here, and an empty list prints as GetMethodsResponse{}.
    if (methods.isNotEmpty()) result += """methods=${sanitize(methods)}"""
    return result.joinToString(prefix = "GetMethodsResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(methods: List<String> = this.methods, unknownFields: ByteString =
      this.unknownFields): GetMethodsResponse = GetMethodsResponse(methods, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetMethodsResponse> = object :
        ProtoAdapter<GetMethodsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetMethodsResponse::class, 
      "type.googleapis.com/com.m3u.extension.api.model.GetMethodsResponse", 
      Syntax.PROTO_3, 
      null, 
      "com/m3u/extension/api/model/GetMethods.proto"
    ) {
      override fun encodedSize(value: GetMethodsResponse): Int {
        var size = value.unknownFields.size
        // Strings are not packed, so each element is its own tag-1 record with a tag, a length
        // prefix and the bytes, and an empty list adds 0.
        size += STRING.asRepeated().encodedSizeWithTag(1, value.methods)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetMethodsResponse) {
        STRING.asRepeated().encodeWithTag(writer, 1, value.methods)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetMethodsResponse) {
        // The reverse writer fills the buffer from the end, so calling it in the opposite order to
        // the forward encode gives the same byte layout.
        writer.writeBytes(value.unknownFields)
        STRING.asRepeated().encodeWithTag(writer, 1, value.methods)
      }

      override fun decode(reader: ProtoReader): GetMethodsResponse {
        var methods = mutableListOf<String>()
        // forEachTag keeps reading until the message ends and returns the bytes that
        // readUnknownField saved for every tag other than 1.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 appends one string, so order is kept and duplicate values
            // stay.
            1 -> methods.add(STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetMethodsResponse(
          methods = methods,
          unknownFields = unknownFields
        )
      }

      // Redaction removes only the unknown bytes and leaves the strings as they are.
      override fun redact(value: GetMethodsResponse): GetMethodsResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
