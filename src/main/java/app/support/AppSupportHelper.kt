/*
 * Combines an abstract index navigator with a set of static helpers. Subclasses supply forward and
 * backward index search, and the IndexNavigator answers are built on top of those searches. Worker
 * creation asks the subclass first and falls back to reflection when the subclass returns null.
 * The companion holds separate utilities: bit-field readers, JSON encoder and decoder guards,
 * range checks, content-type charset resolution, SharedPreferences-backed preferences, font weight
 * adjustment, byte-size formatting and two vector icons that are built once and cached.
 */
package app.support

import Q3.M_2
import Q4.F_2
import X.w_2
import app.http.HttpProtocol
import app.http.ResponseBuilder
import app.http.body.ResponseBody
import app.navigation.IndexNavigator
import app.prefs.Preference
import app.result.HttpResponse
import app.ui3.BooleanPrefGetter
import app.ui3.BooleanPrefSetter
import app.ui3.IntPrefGetter
import app.ui3.IntPrefSetter
import app.ui3.MultiActionFunction
import app.units.ByteSize
import app.units.GibibyteSize
import app.units.KibibyteSize
import app.units.MebibyteSize
import app.units.ZeroSize
import ha.e_2
import ha.f_2
import ja.l_2
import ka.D_2
import s9.o_2
import v5.N_2
import v5.x_2
import v5.y_2
import xa.t_2
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import androidx.work.WorkerParameters
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.charset.Charset

/**
 * Subclasses provide findNextIndex, findPrevIndex, instantiateWorker and the abstract setters, and
 * everything else here is derived from them; -1 from the find methods means no index.
 */
abstract class AppSupportHelper : IndexNavigator {
    abstract fun setEnabledState(enabled: Boolean)
    abstract fun setMuted(muted: Boolean)
    abstract fun clearState()
    abstract fun setMode(mode: Int)
    abstract fun createIntent(context: Context, data: Any?): Intent
    abstract fun skipBits(count: Int)
    abstract fun findNextIndex(index: Int): Int
    abstract fun getIntentExtra(intent: Intent, key: Int): Any?
    abstract fun findPrevIndex(index: Int): Int

    /**
     * Returns n only when another index exists after n, so the final index is never returned; if
     * findNextIndex(3) is 5 and findNextIndex(5) is -1, the result is -1.
     */
    override fun nextValidIndex(index: Int): Int {
        val n = findNextIndex(index)
        if (n == -1) return -1
        if (findNextIndex(n) == -1) return -1
        return n
    }

    /**
     * Mirrors nextValidIndex going backward: the first index is never returned because a further
     * previous index must also exist.
     */
    override fun prevValidIndex(index: Int): Int {
        val p = findPrevIndex(index)
        if (p == -1) return -1
        if (findPrevIndex(p) == -1) return -1
        return p
    }

    /**
     * Plain forwarding without the look-ahead check that the Valid variants make.
     */
    override fun prevIndex(index: Int): Int = findPrevIndex(index)
    override fun nextIndex(index: Int): Int = findNextIndex(index)

    /**
     * Returning null makes createWorkerOrThrow fall back to loading workerClassName by reflection.
     */
    abstract fun instantiateWorker(context: Context, className: String, params: WorkerParameters): x_2?

    open fun createWorkerOrThrow(
        appContext: Context,
        workerClassName: String,
        params: WorkerParameters
    ): x_2 {
        var worker = instantiateWorker(appContext, workerClassName, params)
        if (worker == null) {
            // The named class must extend x_2, or asSubclass throws ClassCastException; any
            // failure is logged under N_2.a and rethrown, never swallowed.
            val clazz = try {
                Class.forName(workerClassName).asSubclass(x_2::class.java)
            } catch (e: Throwable) {
                y_2.e().d(N_2.a, "Invalid class: $workerClassName", e)
                throw e
            }
            // Needs a public (Context, WorkerParameters) constructor; a missing constructor, or an
            // exception thrown inside it, is logged and rethrown.
            worker = try {
                clazz.getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
                    .newInstance(appContext, params)
            } catch (e: Throwable) {
                y_2.e().d(N_2.a, "Could not instantiate $workerClassName", e)
                throw e
            }
        }
        // Applies to both the factory path and the reflection path: a worker whose d flag is set
        // causes an IllegalStateException instead of being returned.
        check(!worker!!.d) {
            "WorkerFactory (${javaClass.name}) returned an instance of a ListenableWorker ($workerClassName) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker."
        }
        return worker
    }

    /**
     * By default no foreground info is given; subclasses may override this.
     */
    open fun getForegroundInfo(context: Context, data: Any?): w_2? = null

    companion object {
        const val DEFAULT_ZERO = 0

        // Reads a value where an all-ones field means a wider field follows and is added on.
        fun readExtendedBits(
            reader: M_2,
            escapeBits: Int,
            secondaryBits: Int,
            tertiaryBits: Int
        ): Int {
            Ta.l_2.m(maxOf(escapeBits, secondaryBits, tertiaryBits) <= 31)

            // All-ones marker for each width, e.g. escapeBits 5 gives 31 and secondaryBits 8 gives
            // 255.
            val escapeMax = (1 shl escapeBits) - 1
            val secondaryMax = (1 shl secondaryBits) - 1
            F_2.j(F_2.j(escapeMax, secondaryMax), 1 shl tertiaryBits)

            // -1 is returned whenever reader.b() is below the width about to be read, at each of
            // the three stages.
            if (reader.b() < escapeBits) return -1

            // Trace with widths 5, 8, 16: a first field of 31 adds an 8-bit field, e.g. 31+10=41;
            // if that field is 255, a 16-bit field is also added, e.g. 31+255+7=293.
            var total = reader.i(escapeBits)
            if (total == escapeMax) {
                if (reader.b() < secondaryBits) return -1

                val secondary = reader.i(secondaryBits)
                total += secondary

                if (secondary == secondaryMax) {
                    if (reader.b() < tertiaryBits) return -1
                    total += reader.i(tertiaryBits)
                }
            }
            return total
        }

        /**
         * Both flags are read through h() before either optional call, so the widths 5 and 6 come
         * after the two flags, in flag order.
         */
        fun skipFrameHeader(reader: M_2) {
            reader.t(3)
            reader.t(8)
            val hasFrameSize = reader.h()
            val hasSeqH = reader.h()
            if (hasFrameSize) reader.t(5)
            if (hasSeqH) reader.t(6)
        }

        /**
         * Mode 0 calls t(6) and returns; mode 1 calls t(blockCount*7); mode 2 walks the blocks one
         * by one; mode 3 reads only the count. A -1 from readExtendedBits gives blockCount 0.
         */
        fun skipCodedBlocks(reader: M_2) {
            val codingMode = reader.i(2)
            if (codingMode == 0) {
                reader.t(6)
                return
            }

            // readExtendedBits returning 3 gives 4 blocks, so mode 1 would call t(28).
            val blockCount = readExtendedBits(reader, 5, 8, 16) + 1

            when (codingMode) {
                1 -> {
                    reader.t(blockCount * 7)
                }
                2 -> {
                    // The flag selects scale 1 with 7- and 8-bit fields, or scale 5 with 5- and
                    // 6-bit fields; with scale 5 a 6-bit value of 36 gives 180.
                    val highPrecision = reader.h()
                    val scale = if (highPrecision) 1 else 5
                    val primaryBits = if (highPrecision) 7 else 5
                    val deltaBits = if (highPrecision) 8 else 6

                    var blockIndex = 0
                    while (blockIndex < blockCount) {
                        // A set flag calls t(7) and forces deltaValue to 0, so no trailing flag is
                        // read for this block.
                        val deltaIsZero = reader.h()
                        val deltaValue = if (deltaIsZero) {
                            reader.t(7)
                            0
                        } else {
                            val sign = reader.i(2)
                            // Only sign value 3 reads the primary-width field, and s() follows
                            // only when that product is nonzero.
                            if (sign == 3) {
                                val signBit = reader.i(primaryBits) * scale
                                if (signBit != 0) reader.s()
                            }

                            val value = reader.i(deltaBits) * scale
                            // An extra s() happens unless the scaled value is 0 or 180; the s()
                            // below always runs in this branch.
                            if (value != 0 && value != 180) reader.s()

                            reader.s()
                            value
                        }

                        // A set flag here also covers the following block.
                        if (deltaValue != 0 && deltaValue != 180 && reader.h()) {
                            // Stepping by two on the last block can take blockIndex past
                            // blockCount, which just ends the loop.
                            blockIndex++
                        }
                        blockIndex++
                    }
                }
            }
        }

        /**
         * Returns normally only when the receiver is a D_2; any other encoder fails through
         * error() with an IllegalStateException naming its class.
         */
        fun f_2.requireJsonEncoder() {
            if (this !is D_2) {
                error("This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonEncoder, got ${this::class}")
            }
        }

        /**
         * Safe cast: gives back the same decoder typed as l_2, or throws IllegalStateException.
         */
        fun e_2.requireJsonDecoder(): l_2 =
            this as? l_2
                ?: error("This serializer can be used only with Json format." +
                        "Expected Decoder to be JsonDecoder, got ${this::class}")

        /**
         * Arguments come in the order (prefs, defaultValue, key), not createPreference's (prefs,
         * key, defaultValue).
         */
        fun modifyPreferenceBoolean(prefs: SharedPreferences, defaultValue: Boolean, key: String): Preference =
            createPreference(prefs, key, defaultValue, BooleanPrefGetter.BOOLEAN_GETTER, BooleanPrefSetter.BOOLEAN_SETTER)

        /**
         * Bounds are checked before order: (-1, 2, 4) throws IndexOutOfBoundsException, (3, 2, 4)
         * throws IllegalArgumentException, and an empty range such as (2, 2, 4) passes.
         */
        fun checkStartEndIndex(startIndex: Int, endIndex: Int, size: Int) {
            if (startIndex < 0 || endIndex > size)
                throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
            if (startIndex > endIndex)
                throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
        }

        /**
         * Applies the same rules as checkStartEndIndex, with only the message wording changed.
         */
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size)
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            if (fromIndex > toIndex)
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }

        /**
         * A null contentType keeps the default charset E9.a_2.b with a null type. When t_2.a finds
         * no charset, the type is re-parsed with utf-8 appended and the charset stays at the
         * default; a parse failure turns the type into null.
         */
        fun resolveContentType(contentType: t_2?): e9.l_2 {
            var charset: Charset = E9.a_2.b
            var type = contentType
            if (type != null) {
                val parsed = t_2.a(type)
                if (parsed != null) {
                    charset = parsed
                } else {
                    // No charset given: append utf-8 to the content type.
                    type = try {
                        ContentTypes.parse("$type; charset=utf-8")
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }
            }
            return e9.l_2(charset, type)
        }

        /**
         * Inclusive on every edge, with a and b as lower bounds and c and d as upper bounds; for
         * a=0, b=0, c=10, d=10 the point (10, 0) is inside.
         */
        fun rectContainsPoint(rect: L0.c_2, x: Float, y: Float): Boolean =
            x <= rect.c && rect.a <= x && y <= rect.d && rect.b <= y

        /**
         * The same builder instance is passed to both the response and its body, so changing one
         * changes what both see.
         */
        fun createInvalidResponse(): HttpResponse {
            val responseBodyBuilder = ResponseBuilder().also {
                it.protocol = HttpProtocol.HTTP_INVALID
                it.code = 0
                it.message = ""
                it.version = "HTTP/1.1"
            }

            return HttpResponse(20, responseBodyBuilder, ResponseBody(responseBodyBuilder, null))
        }

        /**
         * The getter runs once, here, so the returned Preference carries the value read at
         * creation, with defaultValue used for a missing key. Writes go through
         * MultiActionFunction, which holds prefs, setter and key.
         */
        fun createPreference(
            prefs: SharedPreferences,
            key: String,
            defaultValue: Any,
            getter: o_2,
            setter: o_2
        ): Preference {
            val value = getter.invoke(prefs, key, defaultValue)
            val action = MultiActionFunction(prefs, setter, key)
            val handle = r0.h_2.B(value)
            return Preference(handle, action)
        }

        /**
         * Int counterpart of modifyPreferenceBoolean, with the same (prefs, defaultValue, key)
         * argument order.
         */
        fun createIntPreference(prefs: SharedPreferences, defaultValue: Int, key: String): Preference =
            createPreference(prefs, key, defaultValue, IntPrefGetter.INT_GETTER, IntPrefSetter.INT_SETTER)

        /**
         * Returns null below Android 12 (S), when the adjustment is Int.MAX_VALUE (undefined) or
         * 0, or when no typeface is given. Otherwise the new weight is clamped to 1..1000: 400+300
         * gives 700, and 900+300 gives 1000.
         */
        fun applyFontWeightAdjustment(configuration: Configuration, typeface: Typeface?): Typeface? {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return null

            val adjustment = configuration.fontWeightAdjustment
            if (adjustment != Int.MAX_VALUE && adjustment != 0) {
                typeface ?: return null
                val newWeight = RangeUtils.clamp(adjustment + typeface.weight, 1, 1000)
                return Typeface.create(typeface, newWeight, typeface.isItalic)
            }
            return null
        }

        /**
         * Units are chosen by integer division, so exactly 1024 bytes already counts as KiB. -1
         * maps to ZeroSize, while other negatives and values under 1024 give KibibyteSize(0.0).
         * The division is done in Float before the HALF_UP rounding.
         */
        fun formatBytes(bytes: Long): ByteSize = when {
            bytes == -1L -> ZeroSize
            bytes / 1073741824L >= 1 -> {
                val result = BigDecimal((bytes / 1.0737418E9f).toDouble())
                    .setScale(2, RoundingMode.HALF_UP)
                val value = result.toFloat().toDouble()
                GibibyteSize(value)
            }
            bytes / 1048576L >= 1 -> {
                val result = BigDecimal((bytes / 1048576f).toDouble())
                    .setScale(2, RoundingMode.HALF_UP)
                val value = result.toFloat().toDouble()
                MebibyteSize(value)
            }
            bytes / 1024L >= 1 -> {
                // KiB values round to whole numbers: 1536 bytes is 1.5 and becomes 2, while
                // 1572864 bytes in the MiB branch stays 1.5.
                val result = BigDecimal((bytes / 1024f).toDouble())
                    .setScale(0, RoundingMode.HALF_UP)
                val value = result.toInt().toDouble()
                KibibyteSize(value)
            }
            else -> KibibyteSize(0.0)
        }

        /**
         * Both start as null and are filled by the getters below on first access; setting one back
         * to null makes the next access rebuild that icon.
         */
        var cachedFormatSizeIcon: S0.f_2? = null
        var cachedMicIcon: S0.f_2? = null

        /**
         * Builds the vector under the name "Rounded.FormatSize" from the path calls below, stores
         * it, and returns the same instance on every later access.
         */
        val formatSizeIcon: S0.f_2
            get() {
                cachedFormatSizeIcon?.let { return it }
                val icon = S0.e_2("Rounded.FormatSize", 24f, 24f, 24f, 24f, 0L, 0, false, 96).apply {
                    S0.e_2.a(
                        this,
                        K3.d_2().apply {
                            v(9f, 5.5f)
                            p(0f, 0.83f, 0.67f, 1.5f, 1.5f, 1.5f)
                            r(14f)
                            A(10.5f)
                            p(0f, 0.83f, 0.67f, 1.5f, 1.5f, 1.5f)
                            x(1.5f, -0.67f, 1.5f, -1.5f)
                            z(7f)
                            s(3.5f)
                            p(0.83f, 0f, 1.5f, -0.67f, 1.5f, -1.5f)
                            w(21.33f, 4f, 20.5f, 4f)
                            s(-10f)
                            o(9.67f, 4f, 9f, 4.67f, 9f, 5.5f)
                            n()
                            v(4.5f, 12f)
                            r(6f)
                            A(5.5f)
                            p(0f, 0.83f, 0.67f, 1.5f, 1.5f, 1.5f)
                            w(9f, 18.33f, 9f, 17.5f)
                            z(12f)
                            s(1.5f)
                            p(0.83f, 0f, 1.5f, -0.67f, 1.5f, -1.5f)
                            w(11.33f, 9f, 10.5f, 9f)
                            s(-6f)
                            o(3.67f, 9f, 3f, 9.67f, 3f, 10.5f)
                            w(3.67f, 12f, 4.5f, 12f)
                            n()
                        }.a, 0, M0.T_2(M0.u_2.b)
                    )
                }.b()
                cachedFormatSizeIcon = icon
                return icon
            }

        /**
         * Follows the same build-once pattern as formatSizeIcon, using the "Rounded.Mic" path data
         * and the cachedMicIcon field.
         */
        val micIcon: S0.f_2
            get() {
                cachedMicIcon?.let { return it }
                val icon = S0.e_2("Rounded.Mic", 24f, 24f, 24f, 24f, 0L, 0, false, 96).apply {
                    S0.e_2.a(
                        this,
                        K3.d_2().apply {
                            v(12f, 14f)
                            p(1.66f, 0f, 3f, -1.34f, 3f, -3f)
                            t(15f, 5f)
                            p(0f, -1.66f, -1.34f, -3f, -3f, -3f)
                            w(9f, 3.34f, 9f, 5f)
                            A(6f)
                            p(0f, 1.66f, 1.34f, 3f, 3f, 3f)
                            n()
                            v(17.91f, 11f)
                            p(-0.49f, 0f, -0.9f, 0.36f, -0.98f, 0.85f)
                            o(16.52f, 14.2f, 14.47f, 16f, 12f, 16f)
                            x(-4.52f, -1.8f, -4.93f, -4.15f)
                            p(-0.08f, -0.49f, -0.49f, -0.85f, -0.98f, -0.85f)
                            p(-0.61f, 0f, -1.09f, 0.54f, -1f, 1.14f)
                            p(0.49f, 3f, 2.89f, 5.35f, 5.91f, 5.78f)
                            t(11f, 20f)
                            p(0f, 0.55f, 0.45f, 1f, 1f, 1f)
                            x(1f, -0.45f, 1f, -1f)
                            A(-2.08f)
                            p(3.02f, -0.43f, 5.42f, -2.78f, 5.91f, -5.78f)
                            p(0.1f, -0.6f, -0.39f, -1.14f, -1f, -1.14f)
                            n()
                        }.a, 0, M0.T_2(M0.u_2.b)
                    )
                }.b()
                cachedMicIcon = icon
                return icon
            }

        /**
         * These five caches also start as null, like the two above, but no getter in this class
         * fills them.
         */
        var iconCacheF: S0.f_2? = null
        var iconCacheV: S0.f_2? = null
        var iconCacheW: S0.f_2? = null
        var iconCacheU: S0.f_2? = null
        var iconCacheX: S0.f_2? = null
    }
}
