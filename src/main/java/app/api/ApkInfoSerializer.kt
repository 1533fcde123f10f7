/*
 * Converts ApkInfo to and from any kotlinx.serialization format as a structure of two string
 * elements, with name at index 0 and url at index 1. UpdateInfo's apks map uses it for its values.
 * Decoding stores each field in a nullable local and sets one bit per field read. If a field is
 * missing, this raises a missing-field error instead of producing a null.
 */
package app.api

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ApkInfoSerializer : GeneratedSerializer<ApkInfo> {
  override val descriptor: SerialDescriptor =
    buildClassSerialDescriptor("com.m3u.data.api.ApkInfo") {
      element<String>("name")
      element<String>("url")
    }

  /**
   * The order must match the descriptor indices; both elements are strings.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(String.serializer(), String.serializer())

  override fun deserialize(decoder: Decoder): ApkInfo {
    val descriptor = descriptor
    var local0: String? = null
    var local1: String? = null
    var bitMask0 = 0
    val composite = decoder.beginStructure(descriptor)
    // Formats that promise every element in index order skip the index lookup, and both fields are
    // read straight through.
    if (composite.decodeSequentially())
    {
      local0 = composite.decodeStringElement(descriptor, 0)
      bitMask0 = bitMask0 or 0x1
      local1 = composite.decodeStringElement(descriptor, 1)
      bitMask0 = bitMask0 or 0x2
    }
    else {
      // Otherwise fields can arrive in any order; -1 is DECODE_DONE, and a repeated key overwrites
      // the earlier value.
      loop@while (true)
      {
        when (val elementIndex = composite.decodeElementIndex(descriptor)) {
          -1 -> {
            break@loop
          }
          0 -> {
            local0 = composite.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 0x1
          }
          1 -> {
            local1 = composite.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 0x2
          }
          else -> throw SerializationException("An unknown field for index $elementIndex")
        }
      }
    }
    composite.endStructure(descriptor)
    if (bitMask0 != 0x3)
    {
      // Example: input with only name leaves the mask at 0x1, which differs from 0x3, so this
      // throws and reports url as missing.
      throwMissingFieldException(bitMask0, 0x3, descriptor)
    }
    return ApkInfo(
      name = local0!!,
      url = local1!!
    )
  }

  override fun serialize(encoder: Encoder, value: ApkInfo): Unit {
    val descriptor = descriptor
    val structOutput = encoder.beginStructure(descriptor)
    structOutput.encodeStringElement(descriptor, 0, value.name)
    structOutput.encodeStringElement(descriptor, 1, value.url)
    structOutput.endStructure(descriptor)
  }
}
