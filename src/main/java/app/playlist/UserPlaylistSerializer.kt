/*
 * Converts UserPlaylist to and from kotlinx.serialization formats using three elements: id at
 * index 0, name at 1 and url at 2. The descriptor, childSerializers and deserialize all share that
 * order. Decoding gathers the raw values with a presence mask and hands both to a UserPlaylist
 * constructor; encoding is left to UserPlaylist's write function between beginStructure and
 * endStructure.
 */
package app.playlist

import com.m3u.data.repository.playlist.UserPlaylist
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object UserPlaylistSerializer : GeneratedSerializer<UserPlaylist> {
    public override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.m3u.data.repository.playlist.UserPlaylist") {
            // id may be absent or null; name and url are marked required in the descriptor.
            element("id", Int.serializer().nullable.descriptor, isOptional = true)
            element("name", String.serializer().descriptor, isOptional = false)
            element("url", String.serializer().descriptor, isOptional = false)
        }

    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Int.serializer().nullable,
            String.serializer(),
            String.serializer(),
        )

    public override fun deserialize(decoder: Decoder): UserPlaylist {
        val serialDesc = descriptor
        // Bits 0x0001, 0x0002 and 0x0004 mark id, name and url as read; sequential decoding sets
        // all three, 0x0007.
        var required = 0
        val compositeDec = decoder.beginStructure(serialDesc)
        var id_get: Int? = null
        var name_get: String? = null
        var url_get: String? = null
        if (compositeDec.decodeSequentially()) {
            id_get = compositeDec.decodeNullableSerializableElement(serialDesc, 0, Int.serializer(), null)
            name_get = compositeDec.decodeStringElement(serialDesc, 1)
            url_get = compositeDec.decodeStringElement(serialDesc, 2)
            required = 0x0007
        } else {
            // Keyed formats may send elements in any order; an index other than 0 to 2 throws
            // UnknownFieldException.
            while (true) {
                val index = compositeDec.decodeElementIndex(serialDesc)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        id_get = compositeDec.decodeNullableSerializableElement(serialDesc, 0, Int.serializer(), id_get)
                        required = required or 0x0001
                    }
                    1 -> {
                        name_get = compositeDec.decodeStringElement(serialDesc, 1)
                        required = required or 0x0002
                    }
                    2 -> {
                        url_get = compositeDec.decodeStringElement(serialDesc, 2)
                        required = required or 0x0004
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDec.endStructure(serialDesc)
        // name or url may still be null here if absent, as this method runs no missing-field
        // check; the mask goes to the constructor with them, followed by a trailing null.
        return UserPlaylist(
            required,
            id_get,
            name_get,
            url_get,
            null,
        )
    }

    public override fun serialize(
        encoder: Encoder,
        value: UserPlaylist,
    ) {
        val serialDesc = descriptor
        val compositeOutput = encoder.beginStructure(serialDesc)
        UserPlaylist.`write$Self$data_release`(value, compositeOutput, serialDesc)
        compositeOutput.endStructure(serialDesc)
    }
}
