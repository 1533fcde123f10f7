/*
 * Converts AppAlert to and from any kotlinx.serialization format. A fourteen-element descriptor
 * built in init fixes indices 0 to 13, and childSerializers, both decoding paths in deserialize
 * and the AppAlert constructor call all follow that same order. Decoding records each element read
 * as one bit of an Int mask and passes that mask with the values to the constructor. Encoding
 * wraps AppAlert's own write function in one structure. No element is nullable, so every read uses
 * a primitive decode call.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.playlist

import com.m3u.data.repository.playlist.AppAlert
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AppAlertSerializer : GeneratedSerializer<AppAlert> {
    override val descriptor: SerialDescriptor
    init {
        // The capacity 14 matches the fourteen addElement calls, and the serial name is AppAlert's
        // fully qualified name. Passing this lets the descriptor get per-element descriptors from
        // childSerializers.
        val serialDesc = PluginGeneratedSerialDescriptor("com.m3u.data.repository.playlist.AppAlert", this, 14)
        // All elements are optional, so any subset of keys, including none, decodes without a
        // missing-field error. Keys here are camelCase and must match the input exactly.
        serialDesc.addElement("id", isOptional = true)
        serialDesc.addElement("title", isOptional = true)
        serialDesc.addElement("message", isOptional = true)
        serialDesc.addElement("active", isOptional = true)
        serialDesc.addElement("closable", isOptional = true)
        serialDesc.addElement("requiredVersion", isOptional = true)
        serialDesc.addElement("updateUrl", isOptional = true)
        serialDesc.addElement("isMaintenance", isOptional = true)
        serialDesc.addElement("isChatEnabled", isOptional = true)
        serialDesc.addElement("isVipEnabled", isOptional = true)
        serialDesc.addElement("isCloudEnabled", isOptional = true)
        serialDesc.addElement("backgroundUrl", isOptional = true)
        serialDesc.addElement("announcement", isOptional = true)
        serialDesc.addElement("customJsonConfig", isOptional = true)
        descriptor = serialDesc
    }

    /**
     * There is one entry per descriptor index, and none is wrapped as nullable. This matches the
     * decodeIntElement, decodeStringElement and decodeBooleanElement calls in deserialize, none of
     * which has a null result.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer,
            StringSerializer,
            StringSerializer,
            BooleanSerializer,
            BooleanSerializer,
            IntSerializer,
            StringSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
        )
    }

    /**
     * Builds an AppAlert from the elements the decoder reports, reading each index with the same
     * primitive call in the sequential pass and in the index loop.
     */
    override fun deserialize(decoder: Decoder): AppAlert {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)

        // Bit n is set once element n was read; the constructor fills in defaults for the others.
        var seen = 0
        // These initial values only make every local definitely assigned for the constructor call;
        // a clear mask bit marks the ones that were not read.
        var id: Int = 0
        var title: String = ""
        var message: String = ""
        var active: Boolean = false
        var closable: Boolean = false
        var requiredVersion: Int = 0
        var updateUrl: String = ""
        var isMaintenance: Boolean = false
        var isChatEnabled: Boolean = false
        var isVipEnabled: Boolean = false
        var isCloudEnabled: Boolean = false
        var backgroundUrl: String = ""
        var announcement: String = ""
        var customJsonConfig: String = ""

        // Formats that guarantee all elements in order take this branch and read indices 0 to 13
        // in turn. Others, JSON among them, use the loop below.
        if (input.decodeSequentially()) {
            id = input.decodeIntElement(descriptor, 0)
            title = input.decodeStringElement(descriptor, 1)
            message = input.decodeStringElement(descriptor, 2)
            active = input.decodeBooleanElement(descriptor, 3)
            closable = input.decodeBooleanElement(descriptor, 4)
            requiredVersion = input.decodeIntElement(descriptor, 5)
            updateUrl = input.decodeStringElement(descriptor, 6)
            isMaintenance = input.decodeBooleanElement(descriptor, 7)
            isChatEnabled = input.decodeBooleanElement(descriptor, 8)
            isVipEnabled = input.decodeBooleanElement(descriptor, 9)
            isCloudEnabled = input.decodeBooleanElement(descriptor, 10)
            backgroundUrl = input.decodeStringElement(descriptor, 11)
            announcement = input.decodeStringElement(descriptor, 12)
            customJsonConfig = input.decodeStringElement(descriptor, 13)
            // 16383 is 2^14 - 1, with all fourteen low bits set, since every element was read.
            seen = 16383
        } else {
            // Elements may arrive in any order and any of them may be missing. The loop reads
            // whatever index the decoder reports until DECODE_DONE, and an index outside 0 to 13
            // ends in UnknownFieldException. A repeated key simply overwrites the local.
            var index = input.decodeElementIndex(descriptor)
            while (index != CompositeDecoder.DECODE_DONE) {
                when (index) {
                    0 -> {
                        id = input.decodeIntElement(descriptor, 0)
                        // Worked mask: input {"id":3,"active":true} hits index 0 and then 3,
                        // giving seen = 0x1 or 0x8 = 9; the other twelve properties stay with the
                        // constructor.
                        seen = seen or 1
                        index = input.decodeElementIndex(descriptor)
                    }
                    1 -> {
                        title = input.decodeStringElement(descriptor, 1)
                        seen = seen or 0x2
                        index = input.decodeElementIndex(descriptor)
                    }
                    2 -> {
                        message = input.decodeStringElement(descriptor, 2)
                        seen = seen or 0x4
                        index = input.decodeElementIndex(descriptor)
                    }
                    3 -> {
                        active = input.decodeBooleanElement(descriptor, 3)
                        seen = seen or 0x8
                        index = input.decodeElementIndex(descriptor)
                    }
                    4 -> {
                        closable = input.decodeBooleanElement(descriptor, 4)
                        seen = seen or 0x10
                        index = input.decodeElementIndex(descriptor)
                    }
                    5 -> {
                        // requiredVersion and id are the only Int elements. A value the decoder
                        // cannot read as an Int throws here, before the mask bit is set.
                        requiredVersion = input.decodeIntElement(descriptor, 5)
                        seen = seen or 0x20
                        index = input.decodeElementIndex(descriptor)
                    }
                    6 -> {
                        updateUrl = input.decodeStringElement(descriptor, 6)
                        seen = seen or 0x40
                        index = input.decodeElementIndex(descriptor)
                    }
                    7 -> {
                        isMaintenance = input.decodeBooleanElement(descriptor, 7)
                        seen = seen or 0x80
                        index = input.decodeElementIndex(descriptor)
                    }
                    8 -> {
                        isChatEnabled = input.decodeBooleanElement(descriptor, 8)
                        seen = seen or 0x100
                        index = input.decodeElementIndex(descriptor)
                    }
                    9 -> {
                        isVipEnabled = input.decodeBooleanElement(descriptor, 9)
                        seen = seen or 0x200
                        index = input.decodeElementIndex(descriptor)
                    }
                    10 -> {
                        isCloudEnabled = input.decodeBooleanElement(descriptor, 10)
                        seen = seen or 0x400
                        index = input.decodeElementIndex(descriptor)
                    }
                    11 -> {
                        backgroundUrl = input.decodeStringElement(descriptor, 11)
                        seen = seen or 0x800
                        index = input.decodeElementIndex(descriptor)
                    }
                    12 -> {
                        announcement = input.decodeStringElement(descriptor, 12)
                        seen = seen or 0x1000
                        index = input.decodeElementIndex(descriptor)
                    }
                    13 -> {
                        customJsonConfig = input.decodeStringElement(descriptor, 13)
                        seen = seen or 0x2000
                        index = input.decodeElementIndex(descriptor)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // This is called only after all reads succeed; an exception from any element leaves it
        // uncalled and no AppAlert is returned.
        input.endStructure(descriptor)
        // After the mask, the arguments run in descriptor order 0 to 13. Adding an element needs a
        // new addElement, a childSerializers entry, a when branch, a mask bit and an argument
        // here.
        return AppAlert(seen, id, title, message, active, closable, requiredVersion, updateUrl, isMaintenance, isChatEnabled, isVipEnabled, isCloudEnabled, backgroundUrl, announcement, customJsonConfig, null)
    }

    /**
     * Opens a structure with this descriptor, delegates the element writes to AppAlert's write
     * function, then closes the structure with the same descriptor.
     */
    override fun serialize(encoder: Encoder, value: AppAlert) {
        val descriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        AppAlert.`write$Self$data_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
