/*
 * Converts DynamicGame to and from any kotlinx.serialization format by hand. The descriptor fixes
 * six elements at indexes 0 to 5, and childSerializers, deserialize and serialize all use those
 * same indexes, so reordering one means reordering all. Decoding records which elements were
 * present in a bit mask, rejects input missing category, name or url, and fills an absent engine
 * or icon with its default. Encoding leaves out id, engine and icon when they equal those
 * defaults, unless the format asks for defaults.
 */
package app.playlist

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DynamicGameSerializer : GeneratedSerializer<DynamicGame> {
    /**
     * Element order here sets the index each field is read and written under; the optional flags
     * mark id, engine and icon as fields that may be absent from input.
     */
    public override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.m3u.data.repository.playlist.DynamicGame") {
            element("id", Int.serializer().nullable.descriptor, isOptional = true)
            element("category", String.serializer().descriptor, isOptional = false)
            element("name", String.serializer().descriptor, isOptional = false)
            element("url", String.serializer().descriptor, isOptional = false)
            element("engine", String.serializer().descriptor, isOptional = true)
            element("icon", String.serializer().descriptor, isOptional = true)
        }

    /**
     * Same order and types as the descriptor elements; id is the only nullable one.
     */
    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Int.serializer().nullable,
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
        )

    public override fun deserialize(decoder: Decoder): DynamicGame {
        val serialDesc = descriptor
        // Bit i is set once element i has been read, e.g. id is 0x0001 and icon is 0x0020.
        var required = 0
        val compositeDec = decoder.beginStructure(serialDesc)
        var id_get: Int? = null
        var category_get: String? = null
        var name_get: String? = null
        var url_get: String? = null
        var engine_get: String? = null
        var icon_get: String? = null
        // Formats that decode sequentially hand over all six elements in descriptor order, so
        // every bit is marked present (0x003f).
        if (compositeDec.decodeSequentially()) {
            id_get = compositeDec.decodeNullableSerializableElement(serialDesc, 0, Int.serializer(), null)
            category_get = compositeDec.decodeStringElement(serialDesc, 1)
            name_get = compositeDec.decodeStringElement(serialDesc, 2)
            url_get = compositeDec.decodeStringElement(serialDesc, 3)
            engine_get = compositeDec.decodeStringElement(serialDesc, 4)
            icon_get = compositeDec.decodeStringElement(serialDesc, 5)
            required = 0x003f
        } else {
            // Otherwise elements may come in any order or be absent; each index read sets its bit,
            // and any index other than 0 to 5 or DECODE_DONE throws a SerializationException.
            while (true) {
                val index = compositeDec.decodeElementIndex(serialDesc)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        id_get = compositeDec.decodeNullableSerializableElement(serialDesc, 0, Int.serializer(), id_get)
                        required = required or 0x0001
                    }
                    1 -> {
                        category_get = compositeDec.decodeStringElement(serialDesc, 1)
                        required = required or 0x0002
                    }
                    2 -> {
                        name_get = compositeDec.decodeStringElement(serialDesc, 2)
                        required = required or 0x0004
                    }
                    3 -> {
                        url_get = compositeDec.decodeStringElement(serialDesc, 3)
                        required = required or 0x0008
                    }
                    4 -> {
                        engine_get = compositeDec.decodeStringElement(serialDesc, 4)
                        required = required or 0x0010
                    }
                    5 -> {
                        icon_get = compositeDec.decodeStringElement(serialDesc, 5)
                        required = required or 0x0020
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        compositeDec.endStructure(serialDesc)
        // category, name and url are required
        if ((required and 0x000e) != 0x000e) {
            // Mask 0x000e covers bits 1 to 3; input with category and url but no name gives
            // 0x000a, which fails the test and throws here.
            throwMissingFieldException(required, 0x000e, serialDesc)
        }
        // The !! on category, name and url cannot fail after the check above; engine and icon fall
        // back to the same defaults DynamicGame declares when their bits are clear.
        return DynamicGame(
            id = id_get,
            category = category_get!!,
            name = name_get!!,
            url = url_get!!,
            engine = if ((required and 0x0010) == 0) "standard" else engine_get!!,
            icon = if ((required and 0x0020) == 0) "games" else icon_get!!,
        )
    }

    public override fun serialize(
        encoder: Encoder,
        value: DynamicGame,
    ) {
        val serialDesc = descriptor
        val compositeOutput = encoder.beginStructure(serialDesc)
        // id is written when non-null, or when the format requests defaults, so a null id is
        // normally left out and decodes back to null.
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 0) || value.id != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 0, Int.serializer(), value.id)
        }
        compositeOutput.encodeStringElement(serialDesc, 1, value.category)
        compositeOutput.encodeStringElement(serialDesc, 2, value.name)
        compositeOutput.encodeStringElement(serialDesc, 3, value.url)
        // engine and icon are skipped when they hold their defaults, which the decoder restores
        // from a clear bit; these literals must match the ones in deserialize and DynamicGame.
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 4) || value.engine != "standard") {
            compositeOutput.encodeStringElement(serialDesc, 4, value.engine)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 5) || value.icon != "games") {
            compositeOutput.encodeStringElement(serialDesc, 5, value.icon)
        }
        compositeOutput.endStructure(serialDesc)
    }
}
