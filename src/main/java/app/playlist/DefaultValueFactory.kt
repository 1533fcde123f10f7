/*
 * Returns a value chosen by the integer kind given at construction, through the no-argument
 * function interface, so one class can serve many different lazy defaults. The branch runs again
 * on each invoke, so formatter and builder kinds create a new object every time, and kinds 24 and
 * 25 advance a shared counter every time. Kinds 0 to 3 return list serializers from the payload
 * types, and kinds 11 to 14 build java.time formatters. Any kind outside 0 to 28 yields a sealed
 * serializer for DateTimeUnit.DateBased.
 */
package app.playlist

import android.os.Build
import android.os.Environment
import com.m3u.data.repository.playlist.AdminUser
import com.m3u.data.repository.playlist.SupportTicket
import com.m3u.data.repository.playlist.SyncPlaylistPayload
import com.m3u.data.repository.playlist.UserLogin
import com.m3u.data.worker.ProgrammeReminder
import com.m3u.data.worker.SubscriptionWorker
import java.time.format.DateTimeFormatterBuilder
import java.time.format.SignStyle
import java.time.temporal.ChronoField
import kotlinx.datetime.DateTimeUnit
import kotlinx.serialization.SealedClassSerializer

/**
 * kind is not checked, so a negative or too large value falls through to the final else branch.
 */
class DefaultValueFactory(
    private val kind: Int,
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> AdminUser.userPlaylistSerializer()
        1 -> SupportTicket.repliesSerializer()
        2 -> SyncPlaylistPayload.itemsSerializer()
        3 -> UserLogin.createPlaylistsSerializer()
        4 -> M0.T_2(M0.A_2.c(0x4DFFEB3B))
        5 -> null
        6 -> D1.j_2(0L)
        7 -> D1.j_2(0L)
        // True only when the manufacturer equals Google ignoring case and the model starts with
        // Pixel, for example google with Pixel 7; every other device gives false.
        8 -> Build.MANUFACTURER.equals("Google", ignoreCase = true) &&
            Build.MODEL.startsWith("Pixel", ignoreCase = true)
        9 -> Environment.getExternalStorageDirectory()
        10 -> true
        11 -> DateTimeFormatterBuilder().parseCaseInsensitive().appendOffsetId().toFormatter()
        // With +HHmmss, minutes and seconds are printed only when non-zero and without colons, so
        // +05:30 prints +0530 and a zero offset prints Z.
        12 -> DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHmmss", "Z").toFormatter()
        // Hours and minutes are always printed here, so -08:00 prints -0800 and a zero offset
        // prints +0000.
        13 -> DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHMM", "+0000").toFormatter()
        // The year takes 4 to 10 digits and gets a sign only beyond 4 digits, followed by a dash
        // and a two-digit month.
        14 -> DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD)
            .appendLiteral('-')
            .appendValue(ChronoField.MONTH_OF_YEAR, 2)
            .toFormatter()
        15 -> {
            val builder = T9.x_2(K3.d_2(2, false))
            T9.n.h(builder)
            u9.a_2.k(builder, '-')
            T9.n.g(builder)
            u9.a_2.k(builder, '-')
            T9.l_2.e(builder)
            T9.y_2(builder.build())
        }
        // Makes the same calls as kind 15 without the two dash literals.
        16 -> {
            val builder = T9.x_2(K3.d_2(2, false))
            T9.n.h(builder)
            T9.n.g(builder)
            T9.l_2.e(builder)
            T9.y_2(builder.build())
        }
        17 -> {
            val block = M.b_2(27)
            val builder = T9.A_2(K3.d_2(2, false))
            block.invoke(builder)
            T9.B_2(builder.build())
        }
        18 -> {
            val structure = K3.d_2(2, false)
            val builder = T9.D_2(structure)
            val padding = T9.P_2.ZERO
            structure.f(V9.c_2(T9.r_2(padding)))
            u9.a_2.k(builder, ':')
            structure.f(V9.c_2(T9.H_2(padding)))
            u9.a_2.f(builder, arrayOf<Function1<*, *>>(T9.F_2(0)), T9.F_2(1))
            T9.E_2(builder.build())
        }
        19 -> {
            val builder = T9.a0(K3.d_2(2, false))
            u9.a_2.f(builder, arrayOf<Function1<*, *>>(T9.F_2(8)), T9.F_2(9))
            T9.b0(builder.build())
        }
        20 -> {
            val builder = T9.a0(K3.d_2(2, false))
            u9.a_2.f(builder, arrayOf<Function1<*, *>>(T9.F_2(10)), T9.F_2(11))
            T9.b0(builder.build())
        }
        21 -> {
            val builder = T9.a0(K3.d_2(2, false))
            T9.a0.j(builder)
            T9.a0.k(builder)
            T9.b0(builder.build())
        }
        22 -> {
            val builder = T9.l0_2(K3.d_2(2, false))
            T9.n.h(builder)
            u9.a_2.k(builder, '-')
            T9.n.g(builder)
            T9.m0_2(builder.build())
        }
        23 -> null
        // incrementAndGet returns the new counter value, so each call hands out a fresh number.
        24 -> ProgrammeReminder.idCounter.incrementAndGet()
        25 -> SubscriptionWorker.idCounter.incrementAndGet()
        26 -> W8.c_2()
        27 -> t.u_2(50)
        28 -> W8.e_2.a(0.0f, 14, M0.u_2.n)
        else -> SealedClassSerializer(
            "kotlinx.datetime.DateTimeUnit.DateBased",
            DateTimeUnit.DateBased::class,
            arrayOf(S9.e_2::class, S9.g_2::class),
            arrayOf(Y9.d_2.a, Y9.i_2.a),
        )
    }
}
