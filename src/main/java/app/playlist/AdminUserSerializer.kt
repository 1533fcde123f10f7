/*
 * Converts AdminUser to and from any kotlinx.serialization format. The init block builds a
 * twenty-element descriptor, and its indices 0 to 19 must agree with three other things: the order
 * in childSerializers, the element numbers in deserialize, and the argument order of the AdminUser
 * constructor call. Decoding reads elements either in one fixed pass or by index in a loop. It
 * sets one bit in an Int mask for each element read and hands the values plus the mask to the
 * constructor. Encoding only opens and closes the structure around AdminUser's own write function.
 * The two file annotations let this code use kotlinx internal classes and reach AdminUser members
 * not otherwise visible here.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.playlist

import com.m3u.data.repository.playlist.AdminUser
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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

object AdminUserSerializer : GeneratedSerializer<AdminUser> {
    override val descriptor: SerialDescriptor
    init {
        // The serial name is the fully qualified AdminUser name, and the capacity 20 matches the
        // twenty addElement calls below. Passing this lets the descriptor ask childSerializers for
        // each element's descriptor, so a new element needs both an addElement here and an entry
        // there.
        val serialDesc = PluginGeneratedSerialDescriptor("com.m3u.data.repository.playlist.AdminUser", this, 20)
        // Every element is marked optional, so input may lack any of these keys; a missing key
        // just leaves its mask bit clear. The order of these calls fixes each element's index.
        serialDesc.addElement("id", isOptional = true)
        serialDesc.addElement("email", isOptional = true)
        serialDesc.addElement("password", isOptional = true)
        serialDesc.addElement("authToken", isOptional = true)
        // These are the exact keys a keyed format such as JSON matches. Some are snake_case
        // (device_id) while others are camelCase (authToken, isAdmin), so renaming one changes
        // which key is read and written.
        serialDesc.addElement("device_id", isOptional = true)
        serialDesc.addElement("profile_photo", isOptional = true)
        serialDesc.addElement("session_revoked", isOptional = true)
        serialDesc.addElement("max_connections", isOptional = true)
        serialDesc.addElement("login_count", isOptional = true)
        serialDesc.addElement("status", isOptional = true)
        serialDesc.addElement("isAdmin", isOptional = true)
        serialDesc.addElement("vip", isOptional = true)
        serialDesc.addElement("message", isOptional = true)
        serialDesc.addElement("reply", isOptional = true)
        serialDesc.addElement("active_devices", isOptional = true)
        serialDesc.addElement("playlists", isOptional = true)
        serialDesc.addElement("expiry_date", isOptional = true)
        serialDesc.addElement("license_type", isOptional = true)
        serialDesc.addElement("is_online", isOptional = true)
        serialDesc.addElement("last_seen", isOptional = true)
        descriptor = serialDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Position n describes element n. The nullable wrappers mark elements that accept null,
        // such as index 0 (id) and 6 (session_revoked); index 7 (max_connections) and 10 (isAdmin)
        // have no wrapper. This must match the nullable or primitive decode call used for each
        // index in deserialize.
        return arrayOf(
            IntSerializer.`nullable`,
            StringSerializer,
            StringSerializer,
            StringSerializer.`nullable`,
            StringSerializer.`nullable`,
            StringSerializer.`nullable`,
            BooleanSerializer.`nullable`,
            IntSerializer,
            IntSerializer,
            StringSerializer,
            BooleanSerializer,
            BooleanSerializer,
            StringSerializer.`nullable`,
            StringSerializer.`nullable`,
            AdminUser.`$childSerializers`[14].value,
            AdminUser.`$childSerializers`[15].value,
            StringSerializer.`nullable`,
            StringSerializer,
            BooleanSerializer,
            StringSerializer.`nullable`,
        )
    }

    /**
     * Every element read happens between one beginStructure and one endStructure. Each index is
     * read with the same primitive or nullable call in both decoding paths.
     */
    override fun deserialize(decoder: Decoder): AdminUser {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        // This is read once, so the list serializers for elements 14 and 15 come from the same
        // table in both paths; each entry is unwrapped with value before use.
        val children = AdminUser.`$childSerializers`

        // Bit n is set once element n was read; the constructor fills in defaults for the others.
        var seen = 0
        // These starting values only give each local a definite value for the constructor call.
        // When a bit stays clear, its local is not what the property ends up holding.
        var id: Int? = null
        var email: String = ""
        var password: String = ""
        var authToken: String? = null
        var deviceId: String? = null
        var profilePhoto: String? = null
        var sessionRevoked: Boolean? = null
        var maxConnections: Int = 0
        var loginCount: Int = 0
        var status: String = ""
        var isAdmin: Boolean = false
        var vip: Boolean = false
        var message: String? = null
        var reply: String? = null
        var activeDevices: List<com.m3u.data.repository.playlist.ActiveDevice>? = null
        var playlists: List<com.m3u.data.repository.playlist.UserPlaylist>? = null
        var expiryDate: String? = null
        var licenseType: String = ""
        var isOnline: Boolean = false
        var lastSeen: String? = null

        // decodeSequentially is true only for formats that promise every element in descriptor
        // order; they read all twenty once, in index order, with null as previousValue. Formats
        // that report false, JSON among them, take the index loop in the else branch.
        if (input.decodeSequentially()) {
            id = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer, null)
            email = input.decodeStringElement(descriptor, 1)
            password = input.decodeStringElement(descriptor, 2)
            authToken = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
            deviceId = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
            profilePhoto = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
            sessionRevoked = input.decodeNullableSerializableElement(descriptor, 6, BooleanSerializer, null)
            maxConnections = input.decodeIntElement(descriptor, 7)
            loginCount = input.decodeIntElement(descriptor, 8)
            status = input.decodeStringElement(descriptor, 9)
            isAdmin = input.decodeBooleanElement(descriptor, 10)
            vip = input.decodeBooleanElement(descriptor, 11)
            message = input.decodeNullableSerializableElement(descriptor, 12, StringSerializer, null)
            reply = input.decodeNullableSerializableElement(descriptor, 13, StringSerializer, null)
            // Elements 14 and 15 use decodeSerializableElement rather than the nullable variant,
            // so whether a null list is accepted depends on the serializer taken from AdminUser's
            // table. The cast only gives the compiler the list element type.
            activeDevices = input.decodeSerializableElement(descriptor, 14, children[14].value as DeserializationStrategy<List<com.m3u.data.repository.playlist.ActiveDevice>>, null)
            playlists = input.decodeSerializableElement(descriptor, 15, children[15].value as DeserializationStrategy<List<com.m3u.data.repository.playlist.UserPlaylist>>, null)
            expiryDate = input.decodeNullableSerializableElement(descriptor, 16, StringSerializer, null)
            licenseType = input.decodeStringElement(descriptor, 17)
            isOnline = input.decodeBooleanElement(descriptor, 18)
            lastSeen = input.decodeNullableSerializableElement(descriptor, 19, StringSerializer, null)
            // 1048575 is 2^20 - 1, with all twenty low bits set, because this path reads every
            // element.
            seen = 1048575
        } else {
            // Keyed formats report elements in input order, one index at a time. The loop accepts
            // any order and stops at DECODE_DONE.
            var index = input.decodeElementIndex(descriptor)
            while (index != CompositeDecoder.DECODE_DONE) {
                // Any index outside 0 to 19 falls to the else branch and aborts decoding with
                // UnknownFieldException carrying that index.
                when (index) {
                    0 -> {
                        id = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer, id)
                        seen = seen or 1
                        index = input.decodeElementIndex(descriptor)
                    }
                    1 -> {
                        email = input.decodeStringElement(descriptor, 1)
                        // Worked mask: input {"email":"a","status":"x"} reaches index 1 and then
                        // 9, so seen = 0x2 or 0x200 = 0x202 (514), and the other eighteen
                        // properties are left to the constructor.
                        seen = seen or 0x2
                        index = input.decodeElementIndex(descriptor)
                    }
                    2 -> {
                        password = input.decodeStringElement(descriptor, 2)
                        seen = seen or 0x4
                        index = input.decodeElementIndex(descriptor)
                    }
                    3 -> {
                        authToken = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, authToken)
                        seen = seen or 0x8
                        index = input.decodeElementIndex(descriptor)
                    }
                    4 -> {
                        deviceId = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, deviceId)
                        seen = seen or 0x10
                        index = input.decodeElementIndex(descriptor)
                    }
                    5 -> {
                        profilePhoto = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, profilePhoto)
                        seen = seen or 0x20
                        index = input.decodeElementIndex(descriptor)
                    }
                    6 -> {
                        sessionRevoked = input.decodeNullableSerializableElement(descriptor, 6, BooleanSerializer, sessionRevoked)
                        seen = seen or 0x40
                        index = input.decodeElementIndex(descriptor)
                    }
                    7 -> {
                        // decodeIntElement has no null case, which matches the plain IntSerializer
                        // at index 7 of childSerializers.
                        maxConnections = input.decodeIntElement(descriptor, 7)
                        seen = seen or 0x80
                        index = input.decodeElementIndex(descriptor)
                    }
                    8 -> {
                        loginCount = input.decodeIntElement(descriptor, 8)
                        seen = seen or 0x100
                        index = input.decodeElementIndex(descriptor)
                    }
                    9 -> {
                        status = input.decodeStringElement(descriptor, 9)
                        seen = seen or 0x200
                        index = input.decodeElementIndex(descriptor)
                    }
                    10 -> {
                        isAdmin = input.decodeBooleanElement(descriptor, 10)
                        seen = seen or 0x400
                        index = input.decodeElementIndex(descriptor)
                    }
                    11 -> {
                        vip = input.decodeBooleanElement(descriptor, 11)
                        seen = seen or 0x800
                        index = input.decodeElementIndex(descriptor)
                    }
                    12 -> {
                        message = input.decodeNullableSerializableElement(descriptor, 12, StringSerializer, message)
                        seen = seen or 0x1000
                        index = input.decodeElementIndex(descriptor)
                    }
                    13 -> {
                        reply = input.decodeNullableSerializableElement(descriptor, 13, StringSerializer, reply)
                        seen = seen or 0x2000
                        index = input.decodeElementIndex(descriptor)
                    }
                    14 -> {
                        // The current list is passed as previousValue, so if active_devices
                        // appears twice, the list serializer receives the first result. The local
                        // then keeps whatever the second read returns.
                        activeDevices = input.decodeSerializableElement(descriptor, 14, children[14].value as DeserializationStrategy<List<com.m3u.data.repository.playlist.ActiveDevice>>, activeDevices)
                        seen = seen or 0x4000
                        index = input.decodeElementIndex(descriptor)
                    }
                    15 -> {
                        playlists = input.decodeSerializableElement(descriptor, 15, children[15].value as DeserializationStrategy<List<com.m3u.data.repository.playlist.UserPlaylist>>, playlists)
                        seen = seen or 0x8000
                        index = input.decodeElementIndex(descriptor)
                    }
                    16 -> {
                        expiryDate = input.decodeNullableSerializableElement(descriptor, 16, StringSerializer, expiryDate)
                        // 65536 is 0x10000, the same one-bit-per-index pattern written in decimal
                        // (bit 16 for index 16); 524288 below is likewise bit 19.
                        seen = seen or 65536
                        index = input.decodeElementIndex(descriptor)
                    }
                    17 -> {
                        licenseType = input.decodeStringElement(descriptor, 17)
                        seen = seen or 0x20000
                        index = input.decodeElementIndex(descriptor)
                    }
                    18 -> {
                        isOnline = input.decodeBooleanElement(descriptor, 18)
                        seen = seen or 0x40000
                        index = input.decodeElementIndex(descriptor)
                    }
                    19 -> {
                        lastSeen = input.decodeNullableSerializableElement(descriptor, 19, StringSerializer, lastSeen)
                        seen = seen or 524288
                        index = input.decodeElementIndex(descriptor)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // This is reached only if every read succeeded, so the decoder finishes the structure
        // before the object is built; an exception in any read skips it.
        input.endStructure(descriptor)
        // After the mask, the arguments follow descriptor order 0 to 19, so any reordering of the
        // addElement calls must be mirrored here.
        return AdminUser(seen, id, email, password, authToken, deviceId, profilePhoto, sessionRevoked, maxConnections, loginCount, status, isAdmin, vip, message, reply, activeDevices, playlists, expiryDate, licenseType, isOnline, lastSeen, null)
    }

    /**
     * Element writes, including which ones appear, are decided in AdminUser's write function. This
     * method only brackets that function with the same descriptor.
     */
    override fun serialize(encoder: Encoder, value: AdminUser) {
        val descriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        AdminUser.`write$Self$data_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
