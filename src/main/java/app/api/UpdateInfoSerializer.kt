/*
 * Reads and writes UpdateInfo with kotlinx.serialization, using the names version_code,
 * version_name, message, force_update and apks at indices 0 to 4. The serializer and descriptor
 * for apks come from UpdateInfo.serializers[4], a map from strings to ApkInfo values that
 * ApkInfoSerializer handles. Decoding marks each field read in a bitmask. It then requires every
 * field except force_update, which stays false when absent.
 */
package app.api

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object UpdateInfoSerializer : GeneratedSerializer<UpdateInfo> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.m3u.data.api.UpdateInfo") {
            element<Int>("version_code")
            element<String>("version_name")
            element<String>("message")
            // Optional, so input without force_update still decodes, and local3 keeps its initial
            // false.
            element<Boolean>("force_update", isOptional = true)
            // The element descriptor comes from the lazily built map serializer, so building this
            // descriptor forces that serializer into existence.
            element("apks", UpdateInfo.serializers[4]!!.value.descriptor)
        }

    override fun serialize(encoder: Encoder, value: UpdateInfo) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.versionCode)
        output.encodeStringElement(descriptor, 1, value.versionName)
        output.encodeStringElement(descriptor, 2, value.message)
        // With a format that skips defaults, such as JSON on its default settings, forceUpdate =
        // false is left out while true is written; if defaults are requested, both values are
        // written.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.forceUpdate) {
            output.encodeBooleanElement(descriptor, 3, value.forceUpdate)
        }
        // Unchecked cast; it matches because slot 4 holds MapSerializer(String,
        // ApkInfoSerializer).
        output.encodeSerializableElement(
            descriptor, 4, UpdateInfo.serializers[4]!!
                .value as KSerializer<Map<String, ApkInfo>>, value.apks
        )
        output.endStructure(descriptor)
    }

    /**
     * The array order must match descriptor indices 0 to 4.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            (UpdateInfo.serializers[4]!!.value as KSerializer<*>)
        )
    }

    override fun deserialize(decoder: Decoder): UpdateInfo {
        var bitMask0 = 0
        var local0 = 0
        var local1: String? = null
        var local2: String? = null
        var local3 = false
        var local4: Map<String, ApkInfo>? = null
        val composite = decoder.beginStructure(descriptor)
        val cached = UpdateInfo.serializers
        // Sequential formats deliver all five elements in order, so every bit gets set and the
        // required-field check passes.
        if (composite.decodeSequentially()) {
            local0 = composite.decodeIntElement(descriptor, 0)
            bitMask0 = bitMask0 or 0x1
            local1 = composite.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 0x2
            local2 = composite.decodeStringElement(descriptor, 2)
            bitMask0 = bitMask0 or 0x4
            local3 = composite.decodeBooleanElement(descriptor, 3)
            bitMask0 = bitMask0 or 0x8
            local4 = composite.decodeSerializableElement(
                descriptor,
                4,
                (cached[4]!!.value as KSerializer<Map<String, ApkInfo>>),
                local4
            )
            bitMask0 = bitMask0 or 0x10
        } else {
            var decodeDone = false
            while (!decodeDone) {
                // Indices can arrive in any order; DECODE_DONE ends the loop, and any index past 4
                // throws.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decodeDone = true
                    0 -> {
                        local0 = composite.decodeIntElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x1
                    }
                    1 -> {
                        local1 = composite.decodeStringElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x2
                    }
                    2 -> {
                        local2 = composite.decodeStringElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x4
                    }
                    3 -> {
                        local3 = composite.decodeBooleanElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x8
                    }
                    4 -> {
                        // A repeated apks key passes the previously decoded map in as the old
                        // value.
                        local4 = composite.decodeSerializableElement(
                            descriptor,
                            index,
                            (cached[4]!!.value as KSerializer<Map<String, ApkInfo>>),
                            local4
                        )
                        bitMask0 = bitMask0 or 0x10
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        composite.endStructure(descriptor)
        // Every field except force_update is required
        if ((bitMask0 and 0x17) != 0x17) {
            // 0x17 covers bits 0x1, 0x2, 0x4 and 0x10, leaving out force_update's 0x8. Example:
            // input lacking message gives 0x1B, which masks to 0x13 rather than 0x17, so this
            // throws.
            throwMissingFieldException(bitMask0, 0x17, descriptor)
        }
        // The !! assertions hold because the mask check guarantees that those locals were
        // assigned.
        return UpdateInfo(
            versionCode = local0,
            versionName = local1!!,
            message = local2!!,
            forceUpdate = local3,
            apks = local4!!,
        )
    }
}
