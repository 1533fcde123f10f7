/*
 * Holds a proto3 message with a single repeated string list, modules, on tag 1, plus the raw bytes
 * of any undeclared tags. ADAPTER turns it into wire bytes and reads it back through the Wire
 * runtime. Reading appends every tag-1 value in the order it arrives and saves other tags as
 * unknown bytes, which are written out again after the list. The class's equality, hash and copy
 * use both the list and those saved bytes.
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

public class GetModulesResponse(
  modules: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetModulesResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * The tag and label here must stay in step with the literal 1 in ADAPTER's encode and decode, or
   * the written bytes and the read fields will disagree.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  val modules: List<String> = immutableCopyOf("modules", modules)

  /**
   * This always throws and is hidden from Kotlin, which leaves copy as the way to derive a changed
   * message.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetModulesResponse) return false
    // Differing unrecognized bytes make two messages unequal even when their module lists match.
    if (unknownFields != other.unknownFields) return false
    if (modules != other.modules) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited cache starts at zero, so the hash is computed on the first call and reused
    // afterwards, unless the computed value is itself 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // For example, if the unknown bytes hash to 3 and the list hashes to 10, the result is
      // 3*37+10 = 121.
      result = result * 37 + modules.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only a non-empty list is shown, so a message holding nothing prints GetModulesResponse{}.
    if (modules.isNotEmpty()) result += """modules=${sanitize(modules)}"""
    return result.joinToString(prefix = "GetModulesResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(modules: List<String> = this.modules, unknownFields: ByteString =
      this.unknownFields): GetModulesResponse = GetModulesResponse(modules, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetModulesResponse> = object :
        ProtoAdapter<GetModulesResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetModulesResponse::class, 
      "type.googleapis.com/com.m3u.extension.api.model.GetModulesResponse", 
      Syntax.PROTO_3, 
      null, 
      "com/m3u/extension/api/model/GetModules.proto"
    ) {
      override fun encodedSize(value: GetModulesResponse): Int {
        var size = value.unknownFields.size
        // Each string is counted as a separate tag-1 record, meaning its tag, its length prefix
        // and its bytes, on top of the unknown bytes.
        size += STRING.asRepeated().encodedSizeWithTag(1, value.modules)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetModulesResponse) {
        STRING.asRepeated().encodeWithTag(writer, 1, value.modules)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetModulesResponse) {
        // The reverse writer builds output back to front, so writing unknown bytes first here
        // places them after the list, as in the forward encode.
        writer.writeBytes(value.unknownFields)
        STRING.asRepeated().encodeWithTag(writer, 1, value.modules)
      }

      override fun decode(reader: ProtoReader): GetModulesResponse {
        var modules = mutableListOf<String>()
        // Tags other than 1 are captured by readUnknownField, and forEachTag returns them as one
        // ByteString once the input is used up.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> modules.add(STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetModulesResponse(
          modules = modules,
          unknownFields = unknownFields
        )
      }

      // Only unknown bytes are cleared; the module strings are copied over unchanged.
      override fun redact(value: GetModulesResponse): GetModulesResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
