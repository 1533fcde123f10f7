/*
 * Converts UserLogin to and from kotlinx.serialization formats, with nine elements at indexes 0 to
 * 8 shared by the descriptor, childSerializers and deserialize. The playlists element reuses entry
 * 8 of UserLogin's own child serializer table rather than building one here, so its element type
 * is defined by UserLogin. Decoding collects raw values plus a presence bit mask and passes both
 * to a UserLogin constructor; encoding delegates all field writing to UserLogin's write function,
 * so only the structure's begin and end happen here.
 */
package app.playlist

import com.m3u.data.repository.playlist.UserLogin
import kotlinx.serialization.DeserializationStrategy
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
object UserLoginSerializer : GeneratedSerializer<UserLogin> {
    /**
     * Only email and password are non-optional; the rest may be absent from input, with authToken,
     * deviceId and message also allowed to be null.
     */
    public override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.m3u.data.repository.playlist.UserLogin") {
            element("id", Int.serializer().nullable.descriptor, isOptional = true)
            element("email", String.serializer().descriptor, isOptional = false)
            element("password", String.serializer().descriptor, isOptional = false)
            element("authToken", String.serializer().nullable.descriptor, isOptional = true)
            element("deviceId", String.serializer().nullable.descriptor, isOptional = true)
            element("isAdmin", Boolean.serializer().descriptor, isOptional = true)
            element("vip", Boolean.serializer().descriptor, isOptional = true)
            element("message", String.serializer().nullable.descriptor, isOptional = true)
            // Read from entry 8 of UserLogin's child serializer table, so this descriptor depends
            // on that entry existing.
            element("playlists", UserLogin.`$childSerializers`[8].value.descriptor, isOptional = true)
        }

    /**
     * Order and nullability must match the descriptor: indexes 5 and 6 are plain booleans, and 3,
     * 4 and 7 are nullable strings.
     */
    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Int.serializer().nullable,
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            String.serializer().nullable,
            UserLogin.`$childSerializers`[8].value,
        )

    @Suppress("UNCHECKED_CAST")
    public override fun deserialize(decoder: Decoder): UserLogin {
        val serialDesc = descriptor
        // Bit i marks element i as read, e.g. password sets 0x0004 and playlists 0x0100; 0x01ff
        // means all nine.
        var required = 0
        val compositeDec = decoder.beginStructure(serialDesc)
        val childSerializers = UserLogin.`$childSerializers`
        var id_get: Int? = null
        var email_get: String? = null
        var password_get: String? = null
        var authToken_get: String? = null
        var deviceId_get: String? = null
        // Booleans start false, so an absent isAdmin or vip still passes false to the constructor
        // alongside a clear bit.
        var isAdmin_get = false
        var vip_get = false
        var message_get: String? = null
        var playlists_get: List<*>? = null
        if (compositeDec.decodeSequentially()) {
            id_get = compositeDec.decodeNullableSerializableElement(serialDesc, 0, Int.serializer(), null)
            email_get = compositeDec.decodeStringElement(serialDesc, 1)
            password_get = compositeDec.decodeStringElement(serialDesc, 2)
            authToken_get = compositeDec.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), null)
            deviceId_get = compositeDec.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), null)
            isAdmin_get = compositeDec.decodeBooleanElement(serialDesc, 5)
            vip_get = compositeDec.decodeBooleanElement(serialDesc, 6)
            message_get = compositeDec.decodeNullableSerializableElement(serialDesc, 7, String.serializer(), null)
            // The unchecked cast treats entry 8 as a List decoder; the annotation on deserialize
            // silences that warning.
            playlists_get = compositeDec.decodeSerializableElement(
                serialDesc,
                8,
                childSerializers[8].value as DeserializationStrategy<List<*>>,
                null,
            )
            required = 0x01ff
        } else {
            // Elements arrive in any order or not at all; repeated nullable and playlists elements
            // receive the earlier value as their previous value, and an index beyond 8 throws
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
                        email_get = compositeDec.decodeStringElement(serialDesc, 1)
                        required = required or 0x0002
                    }
                    2 -> {
                        password_get = compositeDec.decodeStringElement(serialDesc, 2)
                        required = required or 0x0004
                    }
                    3 -> {
                        authToken_get = compositeDec.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), authToken_get)
                        required = required or 0x0008
                    }
                    4 -> {
                        deviceId_get = compositeDec.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), deviceId_get)
                        required = required or 0x0010
                    }
                    5 -> {
                        isAdmin_get = compositeDec.decodeBooleanElement(serialDesc, 5)
                        required = required or 0x0020
                    }
                    6 -> {
                        vip_get = compositeDec.decodeBooleanElement(serialDesc, 6)
                        required = required or 0x0040
                    }
                    7 -> {
                        message_get = compositeDec.decodeNullableSerializableElement(serialDesc, 7, String.serializer(), message_get)
                        required = required or 0x0080
                    }
                    8 -> {
                        playlists_get = compositeDec.decodeSerializableElement(
                            serialDesc,
                            8,
                            childSerializers[8].value as DeserializationStrategy<List<*>>,
                            playlists_get,
                        )
                        required = required or 0x0100
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDec.endStructure(serialDesc)
        // No missing-field check happens in this method: the mask and every raw value, nulls
        // included, go to the constructor, followed by a final null argument.
        return UserLogin(
            required,
            id_get,
            email_get,
            password_get,
            authToken_get,
            deviceId_get,
            isAdmin_get,
            vip_get,
            message_get,
            playlists_get,
            null,
        )
    }

    public override fun serialize(
        encoder: Encoder,
        value: UserLogin,
    ) {
        val serialDesc = descriptor
        val compositeOutput = encoder.beginStructure(serialDesc)
        // Which fields are written, and whether defaults are skipped, is decided inside
        // UserLogin's write function, not here.
        UserLogin.`write$Self$data_release`(value, compositeOutput, serialDesc)
        compositeOutput.endStructure(serialDesc)
    }
}
