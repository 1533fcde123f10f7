/*
 * Gathers static helpers in the companion of an abstract class: byte and hex conversion, HTTP
 * header and UTF-8 byte checks, rectangles built from packed longs, colour scheme building,
 * coroutine failure helpers, walks over a group slot array, and factories for emoji, image
 * loading, navigation and Hilt view models. The functions that take a composer share one flow.
 * They fold argument comparisons into a dirty mask and pass it to composer.V, which decides
 * between the body and the skip branch. They keep objects across passes by comparing composer.Q()
 * with the marker r0.m.a and storing new ones with q0, then give composer.u() a lambda built from
 * the arguments. Lazily built objects are cached in @JvmField companion fields.
 */
package app.compose

import A.C1_2
import A.b2_2
import A.t0_2
import E.C0_2
import F8.G0_2
import F8.l0_2
import H9.k0_2
import M0.T_2
import O.X_2
import O.x0_2
import Z.Z_2
import Z.e0
import Z.f0_2
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.provider.Settings
import android.text.InputFilter
import android.util.Log
import android.view.View
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.chat2.j0_2
import d1.W_2
import app.functions.a5_2
import app.functions.c0_2
import app.functions.d0
import app.functions.n0_2
import app.host.E0_2
import app.host.K0_2
import app.host.O0_2
import app.host.Y_2
import app.host.m0_2
import app.host.r0_2
import v.V_2
import java.util.Collections
import kotlin.coroutines.coroutineContext

abstract class ComposeUtils {

    abstract fun getFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun findView(id: Int): View?

    abstract fun isEnabled(): Boolean

    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun setEnabled(enabled: Boolean)

    companion object {
        // Cache filled by getMdcAdapter on its first call. @JvmField exposes it as a plain static
        // field, so Java code can read or reset it directly. Once it is non-null, it is returned
        // without asking the provider again.
        @JvmField
        var mdcAdapter: Ua.b_2? = null

        // Holds the vector built by getSendIcon; null until the first call, then returned by later
        // calls as long as it stays set.
        @JvmField
        var sendIcon: S0.f_2? = null

        @JvmField
        var secondIconCache: S0.f_2? = null

        @JvmField
        var thirdIconCache: S0.f_2? = null

        @JvmField
        var fourthIconCache: S0.f_2? = null

        @JvmField
        var fifthIconCache: S0.f_2? = null

        // Gives lowercase hex, two characters per byte, high nibble first. Masking with 0xff turns
        // a signed byte such as -1 into 255, giving "ff"; byte 10 gives "0a". An empty array gives
        // an empty string, and hexToBytes reverses the conversion.
        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val builder = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                val value = b.toInt() and 0xff
                builder.append("0123456789abcdef"[value / 16])
                builder.append("0123456789abcdef"[value % 16])
            }
            return builder.toString()
        }

        @JvmStatic
        fun applyDefaultPadding(modifier: H2.n): H2.n {
            return modifier.d(Q2.u_2(V2.e_2.a))
        }

        // Depth-first search over a flat group array where each group takes five ints and the int
        // at offset 3 is the group's span, so group plus span is the next sibling. A group matches
        // when j is true, i is 206, p yields r0.s_2.e and its first slot holds an E0_2 whose
        // data's c equals key. Children are scanned, when d is true, before the sibling, so the
        // first match in pre-order wins. Null means nothing in [startGroup, endGroup) matched.
        @JvmStatic
        fun findKeyedGroup(reader: K0_2, key: r0.u_2, startGroup: Int, endGroup: Int): Int? {
            var group = startGroup
            while (group < endGroup) {
                val groups = reader.b
                val jumpOut = groups[group * 5 + 3] + group
                if (reader.j(group) && reader.i(group) == 206 && reader.p(groups, group) == r0.s_2.e) {
                    // The as? casts mean a group whose slot holds another type, or whose data is
                    // not r0.o_2, is passed over instead of throwing.
                    val candidate = reader.h(group, 0) as? E0_2
                    val candidateData = candidate?.a as? r0.o_2
                    if (candidateData != null && candidateData.c == key) {
                        return group
                    }
                }
                if (reader.d(group)) {
                    // The recursive search is bounded by jumpOut, so it stays inside this group's
                    // children; a miss there falls through to the sibling.
                    val maybeResult = findKeyedGroup(reader, key, group + 1, jumpOut)
                    if (maybeResult != null) {
                        return maybeResult
                    }
                }
                group = jumpOut
            }
            return null
        }

        // Makes two passes through m6.b_2 and m6.a_2.i. First the colour keeps its own a and b
        // with the requested tone. Then the d of that result is rebuilt, keeping its a and c with
        // the fixed 6 in the middle, and the final d goes through M0.A_2.c to a Long.
        // buildColorScheme calls this with argument pairs such as 24 for dark and 98 for light.
        @JvmStatic
        fun toColorLong(color: Int, tone: Int): Long {
            val chromaticData = m6.b_2(color)
            chromaticData.a(m6.a_2.i(chromaticData.a, chromaticData.b, tone))
            val lightness = chromaticData.d
            val toneData = m6.b_2(lightness)
            toneData.a(m6.a_2.i(toneData.a, 6, toneData.c))
            val luminance = toneData.d
            return M0.A_2.c(luminance)
        }

        @JvmStatic
        fun getMdcAdapter(): Ua.b_2? {
            if (mdcAdapter == null) {
                val serviceProvider: Ua.c_2? = Ra.d_2.c()
                mdcAdapter = if (serviceProvider != null) {
                    val candidateMDCAdapter = serviceProvider.a()
                    if (serviceProvider is Ta.j_2) {
                        Ta.g_2.d("Temporary mdcAdapter given by SubstituteServiceProvider.")
                        Ta.g_2.d("This mdcAdapter will be replaced after backend initialization has completed.")
                    }
                    candidateMDCAdapter
                } else {
                    Ta.g_2.a("Failed to find provider.")
                    Ta.g_2.a("Defaulting to no-operation MDCAdapter implementation.")
                    Ta.e_2(0)
                }
            }
            return mdcAdapter
        }

        @JvmStatic
        fun getSendIcon(): S0.f_2 {
            val cached = sendIcon
            if (cached != null) {
                return cached
            }
            val builder = S0.e_2("AutoMirrored.Rounded.Send", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
            val fill = T_2(M0.u_2.b)
            val path = K3.d_2(1, false)
            path.v(3.4f, 20.4f)
            path.u(17.45f, -7.48f)
            path.p(0.81f, -0.35f, 0.81f, -1.49f, 0.0f, -1.84f)
            path.t(3.4f, 3.6f)
            path.p(-0.66f, -0.29f, -1.39f, 0.2f, -1.39f, 0.91f)
            path.t(2.0f, 9.12f)
            path.p(0.0f, 0.5f, 0.37f, 0.93f, 0.87f, 0.99f)
            path.t(17.0f, 12.0f)
            path.t(2.87f, 13.88f)
            path.p(-0.5f, 0.07f, -0.87f, 0.5f, -0.87f, 1.0f)
            path.u(0.01f, 4.61f)
            path.p(0.0f, 0.71f, 0.73f, 1.2f, 1.39f, 0.91f)
            path.n()
            S0.e_2.a(builder, path.a, 0, fill)
            val icon = builder.b()
            sendIcon = icon
            return icon
        }

        @JvmStatic
        fun isNotHopByHopHeader(name: String?): Boolean {
            return !"Connection".equals(name, ignoreCase = true) && !"Keep-Alive".equals(name, ignoreCase = true) &&
                !"Proxy-Authenticate".equals(name, ignoreCase = true) && !"Proxy-Authorization".equals(name, ignoreCase = true) &&
                !"TE".equals(name, ignoreCase = true) && !"Trailers".equals(name, ignoreCase = true) &&
                !"Transfer-Encoding".equals(name, ignoreCase = true) && !"Upgrade".equals(name, ignoreCase = true)
        }

        @JvmStatic
        fun isUtf8LeadByte(leadByte: Byte): Boolean {
            return leadByte > -65
        }

        @JvmStatic
        suspend fun provideGlanceContent(content: z0.c_2): Nothing {
            val contentReceiver = coroutineContext[J2.A_2.c] as J2.q_2?
                ?: throw IllegalStateException("provideContent requires a ContentReceiver and should only be called from GlanceAppWidget.provideGlance")
            contentReceiver.a(content)
        }

        @JvmStatic
        fun roundToIntRect(rect: L0.c_2): D1.k_2 {
            return D1.k_2(Math.round(rect.a), Math.round(rect.b), Math.round(rect.c), Math.round(rect.d))
        }

        @JvmStatic
        fun startBlockingCoroutine(continuation: i9.c_2<Unit>, completion: H9.a_2<*>) {
            try {
                M9.b_2.h(f0.a_2.q(continuation), Result.success(Unit))
            } catch (e: Throwable) {
                resumeWithException(e, completion)
            }
        }

        @JvmStatic
        fun throwOnFailure(value: Any?) {
            if (value is e9.n) {
                throw value.c
            }
        }

        @JvmStatic
        fun collectGroupSlots(reader: K0_2, groupIndex: Int, current: Int?): ArrayList<*> {
            var curCurrent: Any? = current
            val builder: E0.b_2 = E0.k_2(reader)
            var index = groupIndex
            var parent = reader.q(index)
            var anchor: r0.a_2 = reader.a(index)
            while (index >= 0) {
                val source: Any? = if (reader.k(index)) reader.p(reader.b, index) else r0.m.a
                builder.l(reader.i(index), source, reader.a.h(index), curCurrent)
                curCurrent = anchor
                index = parent
                // When the parent is negative, index is now negative and the loop stops without
                // reading an anchor for it.
                if (parent >= 0) {
                    anchor = reader.a(parent)
                    parent = reader.q(parent)
                }
            }
            return builder.a as ArrayList<*>
        }

        @JvmStatic
        fun PlayerControlsLayout(
            controller: G8.v_2,
            uiState: b7.u_2,
            summary: A7.l_2?,
            details: A7.d_2?,
            title: String,
            subtitle: String,
            selection: A7.a_2,
            firstToggle: Boolean,
            secondToggle: Boolean,
            thirdToggle: Boolean,
            firstValue: Float,
            secondValue: Float,
            thirdValue: Float,
            firstAction: s9.a_2<*>,
            secondAction: s9.a_2<*>,
            thirdAction: s9.a_2<*>,
            fourthAction: s9.a_2<*>,
            firstCallback: s9.k_2<*, *>,
            secondCallback: s9.k_2<*, *>,
            fifthAction: s9.a_2<*>,
            sixthAction: s9.a_2<*>,
            seventhAction: s9.a_2<*>,
            thirdCallback: s9.k_2<*, *>,
            eighthAction: s9.a_2<*>,
            ninthAction: s9.a_2<*>,
            tenthAction: s9.a_2<*>,
            modifier: F0.p_2,
            composer: r0.q_2,
            changed: Int,
        ) {
            composer.h0(-409668193)
            // The caller's changed bits are ORed in, so a slot the caller already set keeps its
            // bits even after the comparison adds its own.
            val dirty = changed or (if (composer.f(controller)) 4 else 2) or (if (composer.f(uiState)) 32 else 16) or
                (if (composer.f(summary)) 256 else 128) or (if (composer.f(details)) 2048 else 1024) or
                (if (composer.f(title)) 16384 else 8192) or (if (composer.f(subtitle)) 131072 else 65536) or
                (if (composer.f(selection)) 1048576 else 524288) or (if (composer.g(firstToggle)) 8388608 else 4194304) or
                (if (composer.g(secondToggle)) 67108864 else 33554432) or
                (if (composer.g(thirdToggle)) 536870912 else 268435456)
            // 0x6000000 sets bits 25 and 26, the slot of secondCallback. That argument is never
            // compared here, and bit 25 is the slot's unchanged bit in the skip mask.
            val dirty1 = 0x6000000 or (if (composer.c(firstValue)) 4 else 2) or (if (composer.c(secondValue)) 32 else 16) or
                (if (composer.c(thirdValue)) 256 else 128) or (if (composer.h(firstAction)) 2048 else 1024) or
                (if (composer.h(secondAction)) 16384 else 8192) or (if (composer.h(thirdAction)) 131072 else 65536) or
                (if (composer.h(fourthAction)) 1048576 else 524288) or (if (composer.h(firstCallback)) 8388608 else 4194304) or
                (if (composer.h(fifthAction)) 536870912 else 268435456)
            // 0x30000 (bits 16, 17) and 0x180000 (bits 19, 20) fill the slots where tenthAction
            // and modifier would sit. Both carry their slot's unchanged bit, so neither argument
            // can by itself make the body run.
            val dirty2 = 0x30000 or (if (composer.h(sixthAction)) 4 else 2) or (if (composer.h(seventhAction)) 32 else 16) or
                (if (composer.h(thirdCallback)) 256 else 128) or (if (composer.h(eighthAction)) 2048 else 1024) or
                (if (composer.h(ninthAction)) 16384 else 8192) or 0x180000
            val resolvedModifier: F0.p_2
            // The masks keep bit 0 plus the low bit of each slot, and 306783378 (0x12492492) and
            // 599186 (0x92492) are the values when every slot reads 2. For example, if only title
            // changed, its slot holds 16384, bit 13 is clear, and the first mask no longer equals
            // 306783378, so the body runs.
            if (composer.V(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378 || (dirty2 and 0x92493) != 599186)) {
                resolvedModifier = F0.p_2.a
                // Missing details show "--" as title, an empty text and a false flag, and a
                // missing summary shows "--". These fallbacks are what d8.y_2 receives.
                val detailTitle = details?.c ?: "--"
                val detailText = details?.d ?: ""
                val summaryText = summary?.a ?: "--"
                val detailFlag = details?.i ?: false
                // The object from Q is compared by identity with r0.m.a. Only on a match is
                // r0.h_2.B(null) created and handed to q0; otherwise the object Q returned is used
                // as is.
                var remembered = composer.Q()
                val empty = r0.m.a
                if (remembered === empty) {
                    remembered = r0.h_2.B(null)
                    composer.q0(remembered)
                }
                val nullableState = remembered as Y_2<*>
                // The three floats go through r0.h_2.I on every pass, and d8.y_2 captures both
                // these results and the raw floats.
                val secondValueState = r0.h_2.I(secondValue, composer)
                val firstValueState = r0.h_2.I(firstValue, composer)
                val thirdValueState = r0.h_2.I(thirdValue, composer)
                val settings = k7.d_2.b(composer)
                var background = M0.u_2.b
                var contentColor = M0.u_2.f
                val shape = M0.A_2.b
                // 16L is the unspecified color, resolved from the theme
                composer.f0(814187775)
                if (background == 16L) {
                    background = (composer.j(d0.a) as c0_2).n
                }
                composer.q(false)
                composer.f0(814190785)
                if (contentColor == 16L) {
                    contentColor = (composer.j(d0.a) as c0_2).o
                }
                composer.q(false)
                // Clips with M0.A_2.b through J0.g_2.b, then adds the background drawer and
                // finally resolvedModifier itself.
                val shaped = J0.g_2.b(resolvedModifier, shape)
                // The drawer F8.a_2 is rebuilt whenever composer.e reports a different background
                // Long, such as a new c0_2.n from the theme.
                val backgroundChanged = composer.e(background)
                var drawer = composer.Q()
                if (backgroundChanged || drawer === empty) {
                    drawer = F8.a_2(background)
                    composer.q0(drawer)
                }
                val decorated = J0.g_2.d(shaped, drawer as s9.k_2<*, *>).e(resolvedModifier)
                val measurePolicy: W_2 = E.t_2.d(F0.c_2.c, false)
                // Node emission: the hash of composer.T, the local map and the materialized
                // modifier are taken before j0. Next comes k with f1.g_2.b when composer.S is
                // true, or t0 otherwise, and the setters write policy, locals, key and modifier.
                // The matching q(true) follows the content.
                val compoundKey = composer.T.hashCode()
                val localMap: m0_2 = composer.l()
                val materialized = F0.a_2.c(decorated, composer)
                val constructor = f1.g_2.b
                composer.j0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.t0()
                }
                r0.h_2.K(measurePolicy, composer, f1.g_2.f)
                r0.h_2.K(localMap, composer, f1.g_2.e)
                r0.h_2.y(composer, compoundKey, f1.g_2.g)
                r0.h_2.G(composer, f1.g_2.h)
                r0.h_2.K(materialized, composer, f1.g_2.d)
                // Wraps the lambda keyed 1892130598 in two provided values: a5_2.a with D1.f_2(0),
                // and the content colour through O8.m0_2.g. PlayerScreen uses the same pair and
                // key for its surface.
                r0.h_2.b(
                    arrayOf(a5_2.a.a(D1.f_2(0)), O8.m0_2.g(contentColor, n0_2.a)),
                    z0.d_2.e(
                        1892130598,
                        d8.y_2(
                            uiState, settings, eighthAction, ninthAction, controller, secondCallback, firstCallback,
                            detailText, selection, detailTitle, title, subtitle, summaryText, firstValue, secondValue,
                            detailFlag, firstToggle, thirdToggle, secondToggle, thirdCallback, firstAction, secondAction,
                            thirdAction, fourthAction, seventhAction, sixthAction, fifthAction, tenthAction,
                            secondValueState, nullableState, firstValueState, thirdValueState,
                        ),
                        composer,
                    ),
                    composer,
                    56,
                )
                composer.q(true)
            } else {
                composer.Y()
                // On the skip path no node is opened, so no q(true) is needed, and the incoming
                // modifier is what the restart lambda receives.
                resolvedModifier = modifier
            }
            val scope: r0_2? = composer.u()
            if (scope != null) {
                scope.d = d8.v_2(
                    controller, uiState, summary, details, title, subtitle, selection, firstToggle, secondToggle,
                    thirdToggle, firstValue, secondValue, thirdValue, firstAction, secondAction, thirdAction, fourthAction,
                    firstCallback, secondCallback, fifthAction, sixthAction, seventhAction, thirdCallback, eighthAction,
                    ninthAction, tenthAction, resolvedModifier, changed,
                )
            }
        }

        @JvmStatic
        fun PlayerScreen(modifier: F0.s_2, screenModel: b7.t_2, viewModel: j0_2, composer: r0.q_2, changed: Int) {
            composer.h0(-881984180)
            // 6 fills the modifier slot and 0x80 the view model slot. Therefore only screenModel
            // (32 when changed, 16 when not) and bit 0 can move dirty and 0x93 away from 146.
            val dirty = changed or 6 or (if (composer.h(screenModel)) 32 else 16) or 0x80
            val resolvedViewModel: j0_2
            val resolvedModifier: F0.s_2
            if (composer.V(dirty and 1, (dirty and 0x93) != 146)) {
                composer.a0()
                val defaultModifier: F0.s_2 = F0.p_2.a
                val dirtyAfterDefaults: Int
                // The caller's bit 0 together with a false composer.C() keeps the given modifier
                // and view model; any other case resolves defaults here. Both branches clear
                // 0x380, the view model slot at bits 7 to 9.
                if ((changed and 1) != 0 && !composer.C()) {
                    composer.Y()
                    dirtyAfterDefaults = dirty and 0x380.inv()
                    resolvedModifier = modifier
                    resolvedViewModel = viewModel
                } else {
                    // A missing store owner throws IllegalStateException. Extras come from
                    // owner.e() when the owner is androidx.lifecycle.k_2, otherwise from c3.a_2.b,
                    // and the factory may be null for other owners.
                    val owner = d3.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = createHiltViewModelFactory(owner, composer)
                    val extras: c3.c_2 = if (owner is androidx.lifecycle.k_2) owner.e() else c3.a_2.b
                    resolvedViewModel = h3.h_2.F(j0_2::class, owner, factory, extras, composer) as j0_2
                    dirtyAfterDefaults = dirty and 0x380.inv()
                    resolvedModifier = defaultModifier
                }
                composer.r()
                val permissionMessage = f0.j_2.B(2131886224, composer)
                val playerHost = composer.j(B8.g_2.a) as B8.f_2
                val settings = k7.d_2.b(composer)
                val context = composer.j(g1.L_2.b) as Context
                val configuration = composer.j(g1.L_2.a) as Configuration
                val permissionState = h3.h_2.A("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", composer)
                // Each a2.d_2.j call reads one screenModel member with the same 0 and 7. The h
                // calls pass an explicit initial value, an empty map or false, and items is taken
                // straight from screenModel.h.value.
                val layoutState = a2.d_2.j(screenModel.t, composer, 0, 7)
                val sourceState = a2.d_2.j(screenModel.k, composer, 0, 7)
                val overlayState = a2.d_2.j(screenModel.o, composer, 0, 7)
                val progressState = a2.d_2.j(screenModel.l, composer, 0, 7)
                val items = screenModel.h.value as List<*>
                val listVisibleState = a2.d_2.j(screenModel.v, composer, 0, 7)
                val listLoadingState = a2.d_2.j(screenModel.x, composer, 0, 7)
                val playbackState = a2.d_2.j(screenModel.m_2, composer, 0, 7)
                val speedState = a2.d_2.j(screenModel.n, composer, 0, 7)
                val firstMapState = a2.d_2.h(screenModel.r, emptyMap(), composer)
                val secondMapState = a2.d_2.h(screenModel.s, emptyMap(), composer)
                val statusState = a2.d_2.j(screenModel.j, composer, 0, 7)
                val firstFlagState = a2.d_2.h(screenModel.p, false, composer)
                val secondFlagState = a2.d_2.h(screenModel.q, false, composer)
                val firstEvents = M4.h_2.a(screenModel.A, composer)
                val secondEvents = M4.h_2.a(screenModel.B, composer)
                val extraState = a2.d_2.j(screenModel.C, composer, 0, 7)
                val detailState = a2.d_2.j(screenModel.z, composer, 0, 7)
                var remembered = composer.Q()
                val empty = r0.m.a
                // Brightness is read only when nothing is stored yet: the system
                // "screen_brightness" value divided by 255f, so 128 gives about 0.502 and 255
                // gives 1.0. With no host context it starts at 0.5f. Settings.System.getInt
                // without a default throws SettingNotFoundException when the setting is absent.
                if (remembered === empty) {
                    val hostContext = playerHost.d()
                    val brightness = if (hostContext != null) {
                        Settings.System.getInt(hostContext.contentResolver, "screen_brightness") / 255.0f
                    } else {
                        0.5f
                    }
                    val state = r0.d0(brightness)
                    composer.q0(state)
                    remembered = state
                }
                val brightnessState = remembered as r0.d0
                // Scale starts at 1.0f, fullscreen at false, controls at true, and both dialog
                // flags at false. Each is created only when Q yields r0.m.a.
                var rememberedScale = composer.Q()
                if (rememberedScale === empty) {
                    rememberedScale = r0.d0(1.0f)
                    composer.q0(rememberedScale)
                }
                val scaleState = rememberedScale as r0.d0
                var rememberedFullscreen = composer.Q()
                if (rememberedFullscreen === empty) {
                    rememberedFullscreen = r0.h_2.B(false)
                    composer.q0(rememberedFullscreen)
                }
                val fullscreenState = rememberedFullscreen as Y_2<*>
                var rememberedControls = composer.Q()
                if (rememberedControls === empty) {
                    rememberedControls = r0.h_2.B(true)
                    composer.q0(rememberedControls)
                }
                val controlsVisibleState = rememberedControls as Y_2<*>
                var rememberedMapDialog = composer.Q()
                if (rememberedMapDialog === empty) {
                    rememberedMapDialog = r0.h_2.B(false)
                    composer.q0(rememberedMapDialog)
                }
                val mapDialogVisibleState = rememberedMapDialog as Y_2<*>
                var rememberedPickerDialog = composer.Q()
                if (rememberedPickerDialog === empty) {
                    rememberedPickerDialog = r0.h_2.B(false)
                    composer.q0(rememberedPickerDialog)
                }
                val pickerDialogVisibleState = rememberedPickerDialog as Y_2<*>
                // A screen counts as portrait only when it is strictly narrower than tall: 400 by
                // 800 dp is true, a square screen is false.
                val isPortrait = configuration.screenWidthDp < configuration.screenHeightDp
                val settingsEnabled = settings.B.c.value as Boolean
                var rememberedScope = composer.Q()
                if (rememberedScope === empty) {
                    rememberedScope = r0.h_2.p(composer)
                    composer.q0(rememberedScope)
                }
                val coroutineScope = rememberedScope as H9.C_2
                // The controller G8.v_2 is built from the stored coroutine scope and rebuilt when
                // composer.e or composer.f reports a change. The picker, effects, content, list
                // and map dialog below all receive this same object.
                val controllerChanged = composer.e(4L) or composer.f(coroutineScope)
                var rememberedController = composer.Q()
                if (controllerChanged || rememberedController === empty) {
                    rememberedController = G8.v_2(coroutineScope)
                    composer.q0(rememberedController)
                }
                val controller = rememberedController as G8.v_2
                val sizeClass: l0_2 = F8.g_2.K(composer)
                val isExpanded = (sizeClass.a.value as F8.m0_2) == F8.m0_2.EXPANDED
                val pickerContract = i.a_2("video/mp4")
                // modelFlag and the test below decide whether screenModel callbacks are rebuilt.
                // The slot is 16 or 32 here. 32 makes the right-hand side true. 16 gives 16 xor 48
                // = 32, not above 32, and 16 and 0x30 is 16, so the result is false. Only a slot
                // the caller filled with bit 6 set leaves the choice to composer.h.
                val modelFlag = (dirtyAfterDefaults and 0x70) xor 0x30
                val pickerChanged = modelFlag > 32 && composer.h(screenModel) || (dirtyAfterDefaults and 0x30) == 32
                var rememberedPicker = composer.Q()
                if (pickerChanged || rememberedPicker === empty) {
                    rememberedPicker = d8.u_2(screenModel, 0)
                    composer.q0(rememberedPicker)
                }
                // D9.a_2.H receives the contract built from "video/mp4" and the stored
                // d8.u_2(screenModel, 0) callback.
                D9.a_2.H(pickerContract, rememberedPicker as s9.k_2<*, *>, composer, 0)
                // Both branches open with f0 and a distinct number and close with q(false), so the
                // pairing matches whichever branch runs.
                if (pickerDialogVisibleState.value as Boolean) {
                    composer.f0(1422072253)
                    // The picker gets settings.L as an Int index. Its select callback is rebuilt
                    // when settings changes, and its dismiss callback G0_2 over the dialog state
                    // is created once.
                    val selectedIndex = (settings.L.c.value as Number).toInt()
                    var rememberedDismiss = composer.Q()
                    if (rememberedDismiss === empty) {
                        rememberedDismiss = G0_2(pickerDialogVisibleState, 22)
                        composer.q0(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as s9.a_2<*>
                    val settingsChanged = composer.f(settings)
                    var rememberedSelect = composer.Q()
                    if (settingsChanged || rememberedSelect === empty) {
                        rememberedSelect = d8.x_2(settings, pickerDialogVisibleState, 0)
                        composer.q0(rememberedSelect)
                    }
                    e8.b_2.r(selectedIndex, onDismiss, rememberedSelect as s9.k_2<*, *>, composer, 48)
                    composer.q(false)
                } else {
                    composer.f0(1422342294)
                    composer.q(false)
                }
                // C1_2 is rebuilt when the host, the controller or the screenModel slot changes,
                // and it is passed to b_2.d with Unit as first argument.
                val hostEffectChanged = composer.f(playerHost) or composer.f(controller) or
                    (modelFlag > 32 && composer.h(screenModel) || (dirtyAfterDefaults and 0x30) == 32)
                var rememberedHostEffect = composer.Q()
                if (hostEffectChanged || rememberedHostEffect === empty) {
                    rememberedHostEffect = C1_2(playerHost, controller, fullscreenState, controlsVisibleState, screenModel, 4)
                    composer.q0(rememberedHostEffect)
                }
                android.support.v4.media.session.b_2.d(Unit, null, rememberedHostEffect as s9.k_2<*, *>, composer, 6)
                // r0.h_2.f receives settings.o() and the bounds Rect of the current layout state
                // together with the C_2 block. That block is rebuilt when layoutState, settings,
                // controller or host changes.
                val settingsFlag = settings.o()
                val bounds: Rect = (layoutState.value as b7.u_2).b
                val boundsChanged = composer.f(layoutState) or composer.f(settings) or composer.f(controller) or composer.f(playerHost)
                var rememberedBoundsEffect = composer.Q()
                if (boundsChanged || rememberedBoundsEffect === empty) {
                    rememberedBoundsEffect = app.interaction.C_2(settings, controller, playerHost, layoutState, controlsVisibleState, fullscreenState, null)
                    composer.q0(rememberedBoundsEffect)
                }
                r0.h_2.f(settingsFlag, bounds, rememberedBoundsEffect as s9.n<*, *, *>, composer)
                val brightnessChanged = composer.f(playerHost) or composer.f(controller)
                var rememberedBrightnessEffect = composer.Q()
                if (brightnessChanged || rememberedBrightnessEffect === empty) {
                    // F_2 gets the brightness state, host and controller. r0.h_2.g receives it
                    // with Unit, while the fullscreen block below receives the current fullscreen
                    // Boolean instead.
                    rememberedBrightnessEffect = app.interaction.F_2(brightnessState, playerHost, controller, null)
                    composer.q0(rememberedBrightnessEffect)
                }
                r0.h_2.g(Unit, composer, rememberedBrightnessEffect as s9.n<*, *, *>)
                val hostChanged = composer.f(playerHost)
                var rememberedDisposable = composer.Q()
                if (hostChanged || rememberedDisposable === empty) {
                    rememberedDisposable = S7.g_2(playerHost, 16)
                    composer.q0(rememberedDisposable)
                }
                r0.h_2.d(Unit, rememberedDisposable as s9.k_2<*, *>, composer)
                val fullscreen = fullscreenState.value as Boolean
                val fullscreenChanged = composer.f(controller)
                var rememberedFullscreenEffect = composer.Q()
                if (fullscreenChanged || rememberedFullscreenEffect === empty) {
                    rememberedFullscreenEffect = app.interaction.G_2(controller, fullscreenState, null)
                    composer.q0(rememberedFullscreenEffect)
                }
                r0.h_2.g(fullscreen, composer, rememberedFullscreenEffect as s9.n<*, *, *>)
                // Two nested nodes follow. The root applies resolvedModifier and then C0_2.c. The
                // surface inside it starts from defaultModifier with shape, background and C0_2.c,
                // so the caller's modifier reaches only the root. Both nodes reuse the same
                // constructor and setter references.
                val fillMaxSize = C0_2.c
                val rootModifier = resolvedModifier.e(fillMaxSize)
                val alignment = F0.c_2.c
                val rootPolicy: W_2 = E.t_2.d(alignment, false)
                val rootKey = composer.T.hashCode()
                val rootLocals: m0_2 = composer.l()
                val rootMaterialized = F0.a_2.c(rootModifier, composer)
                val constructor = f1.g_2.b
                composer.j0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.t0()
                }
                val setMeasurePolicy = f1.g_2.f
                r0.h_2.K(rootPolicy, composer, setMeasurePolicy)
                val setLocals = f1.g_2.e
                r0.h_2.K(rootLocals, composer, setLocals)
                val setCompoundKey = f1.g_2.g
                r0.h_2.y(composer, rootKey, setCompoundKey)
                val applyCompoundKey = f1.g_2.h
                r0.h_2.G(composer, applyCompoundKey)
                val setModifier = f1.g_2.d
                r0.h_2.K(rootMaterialized, composer, setModifier)
                var background = M0.u_2.b
                var contentColor = M0.u_2.f
                val shape = M0.A_2.b
                // 16L is the unspecified color, resolved from the theme
                composer.f0(814187775)
                if (background == 16L) {
                    background = (composer.j(d0.a) as c0_2).n
                }
                composer.q(false)
                composer.f0(814190785)
                if (contentColor == 16L) {
                    contentColor = (composer.j(d0.a) as c0_2).o
                }
                composer.q(false)
                val shaped = J0.g_2.b(defaultModifier, shape)
                val backgroundChanged = composer.e(background)
                var drawer = composer.Q()
                if (backgroundChanged || drawer === empty) {
                    drawer = F8.a_2(background)
                    composer.q0(drawer)
                }
                val surfaceModifier = J0.g_2.d(shaped, drawer as s9.k_2<*, *>).e(fillMaxSize)
                val surfacePolicy: W_2 = E.t_2.d(alignment, false)
                val surfaceKey = composer.T.hashCode()
                val surfaceLocals: m0_2 = composer.l()
                val surfaceMaterialized = F0.a_2.c(surfaceModifier, composer)
                composer.j0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.t0()
                }
                r0.h_2.K(surfacePolicy, composer, setMeasurePolicy)
                r0.h_2.K(surfaceLocals, composer, setLocals)
                // V_2.j gets the surface key with the same key setter and apply reference that
                // r0.h_2.y and G got for the root.
                V_2.j(surfaceKey, composer, setCompoundKey, composer, applyCompoundKey)
                r0.h_2.K(surfaceMaterialized, composer, setModifier)
                // N_2 captures the portrait and expanded flags, the controller, screenModel, every
                // collected state and the local brightness, scale and dialog states.
                r0.h_2.b(
                    arrayOf(a5_2.a.a(D1.f_2(0)), O8.m0_2.g(contentColor, n0_2.a)),
                    z0.d_2.e(
                        1892130598,
                        app.interaction.N_2(
                            isPortrait, settingsEnabled, sizeClass, controller, screenModel, isExpanded, firstEvents,
                            secondEvents, permissionState, sourceState, progressState, firstFlagState, secondFlagState,
                            extraState, detailState, playerHost, layoutState, overlayState, playbackState, speedState,
                            firstMapState, statusState, brightnessState, scaleState, mapDialogVisibleState,
                            pickerDialogVisibleState,
                        ),
                        composer,
                    ),
                    composer,
                    56,
                )
                // This q(true) closes the surface. z8.g_2.m then runs with the resolved view model
                // inside the root, and the next q(true) closes the root.
                composer.q(true)
                z8.g_2.m(null, resolvedViewModel, composer, 0)
                composer.q(true)
                // From here on, calls run after the root node closes. The list sheet gets items,
                // its loading and visibility flags, and callbacks rebuilt on the same screenModel
                // test as the picker.
                val listLoading = listLoadingState.value as Boolean
                val listVisible = listVisibleState.value as Boolean
                val listDismissChanged = modelFlag > 32 && composer.h(screenModel) || (dirtyAfterDefaults and 0x30) == 32
                var rememberedListDismiss = composer.Q()
                if (listDismissChanged || rememberedListDismiss === empty) {
                    rememberedListDismiss = b7.a_2(screenModel, 1)
                    composer.q0(rememberedListDismiss)
                }
                val onListDismiss = rememberedListDismiss as s9.a_2<*>
                val listSelectChanged = modelFlag > 32 && composer.h(screenModel) || (dirtyAfterDefaults and 0x30) == 32
                var rememberedListSelect = composer.Q()
                if (listSelectChanged || rememberedListSelect === empty) {
                    rememberedListSelect = d8.u_2(screenModel, 2)
                    composer.q0(rememberedListSelect)
                }
                val onListSelect = rememberedListSelect as s9.k_2<*, *>
                // A.Q_2 is rebuilt when the source state, context or permission string changes;
                // context is checked with composer.h, the others with composer.f.
                val messageChanged = composer.f(sourceState) or composer.h(context) or composer.f(permissionMessage)
                var rememberedMessage = composer.Q()
                if (messageChanged || rememberedMessage === empty) {
                    rememberedMessage = A.Q_2(context, sourceState, permissionMessage, 13)
                    composer.q0(rememberedMessage)
                }
                e8.b_2.g(listVisible, items, listLoading, controller, onListDismiss, onListSelect, rememberedMessage as s9.a_2<*>, null, composer, 0)
                // The map dialog takes visibility from local state and the two maps from
                // screenModel, which default to empty. Its dismiss callback G0_2 is created once,
                // and its change and select callbacks follow the screenModel test.
                val mapDialogVisible = mapDialogVisibleState.value as Boolean
                val firstMap = firstMapState.value as Map<*, *>
                val secondMap = secondMapState.value as Map<*, *>
                var rememberedMapDismiss = composer.Q()
                if (rememberedMapDismiss === empty) {
                    rememberedMapDismiss = G0_2(mapDialogVisibleState, 21)
                    composer.q0(rememberedMapDismiss)
                }
                val onMapDismiss = rememberedMapDismiss as s9.a_2<*>
                val mapChangeChanged = modelFlag > 32 && composer.h(screenModel) || (dirtyAfterDefaults and 0x30) == 32
                var rememberedMapChange = composer.Q()
                if (mapChangeChanged || rememberedMapChange === empty) {
                    rememberedMapChange = b7.b_2(screenModel, 1)
                    composer.q0(rememberedMapChange)
                }
                val onMapChange = rememberedMapChange as s9.n<*, *, *>
                val mapSelectChanged = modelFlag > 32 && composer.h(screenModel) || (dirtyAfterDefaults and 0x30) == 32
                var rememberedMapSelect = composer.Q()
                if (mapSelectChanged || rememberedMapSelect === empty) {
                    rememberedMapSelect = d8.u_2(screenModel, 1)
                    composer.q0(rememberedMapSelect)
                }
                e8.b_2.i(mapDialogVisible, firstMap, secondMap, controller, onMapDismiss, onMapChange, rememberedMapSelect as s9.k_2<*, *>, null, composer, 24576)
            } else {
                composer.Y()
                resolvedModifier = modifier
                resolvedViewModel = viewModel
            }
            val scope: r0_2? = composer.u()
            if (scope != null) {
                // b2_2 receives the caller's changed, the resolved modifier and view model, and
                // screenModel.
                scope.d = b2_2(changed, 17, resolvedModifier, screenModel, resolvedViewModel)
            }
        }

        // Offset and size are packed as two 32-bit ints in a long
        @JvmStatic
        fun intRectFromOffsetAndSize(offset: Long, size: Long): D1.k_2 {
            // Left is the high half, and top is the low half read as a signed int. Width and
            // height come from size the same way and are added to give right and bottom. Offset
            // (10 shl 32) or 20 with size (30 shl 32) or 40 gives 10, 20, 40, 60. A low half of
            // 0xFFFFFFFF reads as -1.
            val left = (offset shr 32).toInt()
            val top = (offset and 0xffffffffL).toInt()
            return D1.k_2(left, top, (size shr 32).toInt() + left, (size and 0xffffffffL).toInt() + top)
        }

        @JvmStatic
        fun ScopedContent(modifier: F0.s_2, provider: app.host.B_2, content: z0.c_2, composer: r0.q_2, changed: Int) {
            val defaultContent = T.i_2.a
            composer.h0(-714464401)
            // When bits 1 and 2 of changed are not zero, the caller has already filled the
            // modifier slot and no comparison runs. Otherwise composer.f gives 4 or 2, and the
            // later slots follow the same rule.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(provider)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(defaultContent)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(content)) 2048 else 1024)
            }
            if (composer.V(dirty and 1, (dirty and 0x493) != 1170)) {
                var remembered = composer.Q()
                // A state r0.h0_2(null, r0.e_2.u) is created once and passed, with modifier,
                // content and holder, to A8.f_2.
                if (remembered === r0.m.a) {
                    val policy = r0.e_2.u
                    val state = r0.h0_2(null, policy)
                    composer.q0(state)
                    remembered = state
                }
                val state = remembered as Y_2<*>
                // (dirty shr 6) and 0xe moves the defaultContent slot from bits 7 to 9 down to
                // bits 1 to 3, where rememberStateHolder reads its first argument's slot: 256
                // becomes 4 and 128 becomes 2.
                val holder = rememberStateHolder(defaultContent, composer, (dirty shr 6) and 0xe)
                r0.h_2.a(provider.a(holder), z0.d_2.e(274270255, A8.f_2(modifier, state, content, holder, 3), composer), composer, 56)
            } else {
                composer.Y()
            }
            val scope: r0_2? = composer.u()
            if (scope != null) {
                // A8.a_2 receives the original changed rather than dirty, plus the three public
                // arguments.
                scope.d = A8.a_2(changed, 7, modifier, provider, content)
            }
        }

        // Offset and size are packed as two float bit patterns in a long
        @JvmStatic
        fun rectFromOffsetAndSize(offset: Long, size: Long): L0.c_2 {
            // Offset bits of 1.5f and 2.0f with size bits of 3.0f and 4.0f give left 1.5, top 2.0,
            // right 4.5 and bottom 6.0. Right and bottom decode the offset bits a second time
            // instead of reusing left and top, with the same result.
            val leftBits = (offset shr 32).toInt()
            val left = java.lang.Float.intBitsToFloat(leftBits)
            val topBits = (offset and 0xffffffffL).toInt()
            val top = java.lang.Float.intBitsToFloat(topBits)
            val right = java.lang.Float.intBitsToFloat((size shr 32).toInt()) + java.lang.Float.intBitsToFloat(leftBits)
            val bottom = java.lang.Float.intBitsToFloat((size and 0xffffffffL).toInt()) + java.lang.Float.intBitsToFloat(topBits)
            return L0.c_2(left, top, right, bottom)
        }

        @JvmStatic
        fun SelectionHandle(isStartHandle: Boolean, direction: B1.j_2, manager: e0, composer: r0.q_2, changed: Int) {
            composer.h0(-1344558920)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.g(isStartHandle)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(direction.ordinal)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(manager)) 256 else 128)
            }
            if (composer.V(dirty and 1, (dirty and 0x93) != 146)) {
                // startFlag == 4 means the isStartHandle slot reports a change, which forces both
                // stored objects to be rebuilt even for the same manager.
                val startFlag = dirty and 0xe
                val observerChanged = (startFlag == 4) or composer.f(manager)
                var rememberedObserver = composer.Q()
                val empty = r0.m.a
                if (observerChanged || rememberedObserver === empty) {
                    rememberedObserver = Z_2(manager, isStartHandle)
                    composer.q0(rememberedObserver)
                }
                val dragObserver = rememberedObserver as O.j0_2
                // The observer checks the manager with composer.f, while the position provider
                // checks it with composer.h.
                val positionChanged = (startFlag == 4) or composer.h(manager)
                var rememberedPosition = composer.Q()
                if (positionChanged || rememberedPosition === empty) {
                    rememberedPosition = f0_2(manager, isStartHandle)
                    composer.q0(rememberedPosition)
                }
                val positionProvider = rememberedPosition as Z.k_2
                val collapsed = q1.V_2.g(manager.n().b)
                // Start handles read the high 32 bits of manager.n().b and others read the low 32
                // bits. A negative result leaves lineHeight at 0f.
                val offset = (if (isStartHandle) manager.n().b shr 32 else manager.n().b and 0xffffffffL).toInt()
                val layoutState: X_2? = manager.d
                var lineHeight = 0.0f
                if (layoutState != null) {
                    val layoutResult: x0_2? = layoutState.d()
                    if (layoutResult != null) {
                        val textLayout = layoutResult.a
                        // lineHeight stays 0f unless there is a layout state and result, the
                        // offset is not negative and the text is not empty. The line from
                        // paragraph.d is clamped to both b - 1 and f - 1. An offset past
                        // c(lineIndex, false) still leaves 0f.
                        if (offset >= 0 && textLayout.a.a.f.length != 0) {
                            val paragraph = textLayout.b
                            val lineIndex = Math.min(paragraph.d(offset), Math.min(paragraph.b - 1, paragraph.f - 1))
                            if (offset <= paragraph.c(lineIndex, false)) {
                                paragraph.m(lineIndex)
                                val paragraphInfos = paragraph.h
                                val info = paragraphInfos.get(q1.r_2.f(lineIndex, paragraphInfos)) as q1.x_2
                                val infoParagraph = info.a
                                val localLine = lineIndex - info.d
                                val layout = infoParagraph.d
                                lineHeight = layout.e(localLine) - layout.g(localLine)
                            }
                        }
                    }
                }
                val baseModifier = F0.p_2.a
                val handlerChanged = composer.h(dragObserver)
                var rememberedHandler = composer.Q()
                if (handlerChanged || rememberedHandler === empty) {
                    rememberedHandler = G8.p_2(dragObserver, 6)
                    composer.q0(rememberedHandler)
                }
                // (dirty shl 3) and 0x3f0 moves the isStartHandle and direction slots from bits 1
                // to 6 up to bits 4 to 9, matching their second and third places in the call. The
                // manager slot is dropped.
                a.a_2.g(
                    positionProvider, isStartHandle, direction, collapsed, 0L, lineHeight,
                    Z0.G_2.a(baseModifier, dragObserver, rememberedHandler as PointerInputEventHandler),
                    composer, (dirty shl 3) and 0x3f0,
                )
            } else {
                composer.Y()
            }
            val scope: r0_2? = composer.u()
            if (scope != null) {
                scope.d = H8.b_2(isStartHandle, direction, manager, changed, 2)
            }
        }

        @JvmStatic
        fun toPaddedHex(value: Int): String {
            val hex = value.toString(16)
            return E9.q_2.w0(2, hex)
        }

        @JvmStatic
        fun launchProducer(scope: H9.C_2, context: H9.y_2?, block: s9.n<*, *, *>, flags: Int): J9.a_2 {
            val baseContext = if ((flags and 1) != 0) i9.i_2.c else context
            val capacity = if ((flags and 2) != 0) 0 else Int.MAX_VALUE
            val start = H9.D_2.DEFAULT
            val newContext = H9.F_2.D(scope, baseContext)
            val channel = D9.a_2.a(capacity, 6, null)
            val producer = J9.a_2(newContext, channel, false, true)
            producer.F(newContext.get(k0_2.c) as H9.l0_2?)
            producer.c0(start, producer, block)
            return producer
        }

        @JvmStatic
        fun rememberStateHolder(content: z0.c_2, composer: r0.q_2, changed: Int): V.d_2 {
            // A slot of 4 forces a new holder. A slot of 2 gives 2 xor 6 = 4, which is not above
            // 4, so nothing is rebuilt. A slot of 0 gives 6 and leaves the choice to
            // composer.f(content).
            val invalid = ((changed and 0xe) xor 6) > 4 && composer.f(content) || (changed and 6) == 4
            var rememberedHolder = composer.Q()
            val empty = r0.m.a
            if (invalid || rememberedHolder === empty) {
                rememberedHolder = V.d_2(content)
                composer.q0(rememberedHolder)
            }
            val holder = rememberedHolder as V.d_2
            val holderChanged = composer.f(holder)
            var rememberedEffect = composer.Q()
            if (holderChanged || rememberedEffect === empty) {
                rememberedEffect = S7.g_2(holder, 5)
                composer.q0(rememberedEffect)
            }
            r0.h_2.d(holder, rememberedEffect as s9.k_2<*, *>, composer)
            return holder
        }

        @JvmStatic
        fun collectWriterSlots(writer: O0_2, location: Int?, group: Int, parent: Int?): List<*> {
            var currentLocation: Any? = location
            if (!writer.w && writer.p() != 0) {
                val builder: E0.b_2 = E0.k_2(writer)
                var currentGroup = group
                var parentGroup: Int
                if (parent != null) {
                    parentGroup = parent
                } else {
                    parentGroup = writer.v
                    if (parentGroup < 0) {
                        parentGroup = writer.G(writer.b, currentGroup)
                    }
                }
                if (location == null) {
                    // The location is writer.i minus the P position of the group's address, plus
                    // the t.I_2 delta b stored for the group. The delta is 0 when writer.s is null
                    // or has no entry.
                    val offset = writer.i - writer.P(writer.b, writer.r(currentGroup))
                    val deltas = writer.s
                    val entry = if (deltas != null) deltas.b(currentGroup) as t.I_2? else null
                    val delta = entry?.b ?: 0
                    currentLocation = offset + delta
                }
                val address = writer.r(currentGroup) * 5
                val groups = writer.b
                var key: Int
                // A group whose address is at or past the array's end has no entry, so the walk
                // starts one level up with the parent's key and the grandparent as next parent.
                if (address < groups.size) {
                    key = writer.s(currentGroup)
                } else {
                    val grandParent = if (parentGroup >= 0) writer.G(groups, parentGroup) else parentGroup
                    key = writer.s(parentGroup)
                    currentGroup = parentGroup
                    parentGroup = grandParent
                }
                while (currentGroup >= 0) {
                    val groupAddress = writer.r(currentGroup)
                    // Bit 0x20000000 in the second of the group's five ints marks an object key;
                    // without it, r0.m.a is recorded.
                    val objectKey = if ((writer.b[groupAddress * 5 + 1] and 0x20000000) != 0) writer.t(currentGroup) else r0.m.a
                    builder.l(key, objectKey, writer.Q(currentGroup), currentLocation)
                    currentLocation = writer.b(currentGroup)
                    if (parentGroup >= 0) {
                        val nextParent = writer.G(writer.b, parentGroup)
                        key = writer.s(parentGroup)
                        currentGroup = parentGroup
                        parentGroup = nextParent
                    } else {
                        currentGroup = parentGroup
                    }
                }
                return builder.a as ArrayList<*>
            }
            return emptyList<Any?>()
        }

        @JvmStatic
        fun addDestination(
            builder: F4.w_2,
            route: String,
            arguments: List<F4.g_2> = emptyList(),
            enterTransition: s9.k_2<*, *>?,
            exitTransition: s9.k_2<*, *>?,
            popEnterTransition: s9.k_2<*, *>? = enterTransition,
            popExitTransition: s9.k_2<*, *>? = exitTransition,
            content: z0.c_2,
        ) {
            val navigator = builder.f.b(F4.i_2.d(G4.i_2::class.java)) as G4.i_2
            val destination = G4.j_2(navigator, route, content)
            for (argument in arguments) {
                val argumentName = argument.a
                val argumentType = argument.b
                @Suppress("UNCHECKED_CAST")
                (destination.c as LinkedHashMap<String, F4.h_2>).put(argumentName, argumentType)
            }
            destination.h = enterTransition
            destination.i = exitTransition
            destination.j = popEnterTransition
            destination.k = popExitTransition
            builder.h.add(destination.a())
        }

        @JvmStatic
        fun createEmojiConfig(context: Context): A2.y_2? {
            val metadataLoader: w6.f_2 = if (Build.VERSION.SDK_INT >= 28) A2.d_2(2) else w6.f_2(2)
            val packageManager = context.packageManager
            f0.g_2.h(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var providerInfo: ProviderInfo? = null
            // Providers are checked in the order the query returns them, and the first qualifying
            // one wins. Entries without providerInfo or applicationInfo are passed over.
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                // only a system-installed provider is accepted
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    providerInfo = info
                    break
                }
            }
            val fontRequest: h2.c_2? = if (providerInfo != null) {
                try {
                    val providerAuthority = providerInfo.authority
                    val providerPackage = providerInfo.packageName
                    // All signatures go into one inner list, and the request receives a
                    // single-element outer list holding it.
                    val signatures: Array<Signature> = metadataLoader.v(packageManager, providerPackage)
                    val signatureByteArrayList = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        signatureByteArrayList.add(signature.toByteArray())
                    }
                    val queryList = Collections.singletonList(signatureByteArrayList)
                    h2.c_2(providerAuthority, providerPackage, "emojicompat-emoji-font", queryList, null, null)
                } catch (e: PackageManager.NameNotFoundException) {
                    // A missing package is logged under "emoji2.text.DefaultEmojiConfig" and turns
                    // into null, so the method returns null.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            return if (fontRequest != null) A2.y_2(A2.x_2(context, fontRequest)) else null
        }

        @JvmStatic
        fun createImageLoader(context: Context): H5.i_2 {
            val options = A.g_2(context)
            val memoryCacheLazy = z9.K_2.U(H5.d_2(options, 0))
            val diskCacheLazy = z9.K_2.U(H5.d_2(options, 1))
            val callFactoryLazy = z9.K_2.U(t0_2(16))
            val components = H5.b_2(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
            val logger = options.u as W5.h_2
            val appContext = options.f as Context
            val defaults = options.i as S5.c_2
            return H5.i_2(appContext, defaults, memoryCacheLazy, diskCacheLazy, callFactoryLazy, components, logger)
        }

        @JvmStatic
        fun rejected(exception: Throwable): e9.n {
            return e9.n(exception)
        }

        @JvmStatic
        fun createHiltViewModelFactory(owner: androidx.lifecycle.h0_2, composer: r0.q_2): R8.f_2? {
            if (owner is androidx.lifecycle.k_2) {
                composer.f0(-1968186822)
                var context = composer.j(g1.L_2.b) as Context
                val delegateFactory = owner.d()
                while (context is ContextWrapper) {
                    if (context is d.g_2) {
                        val factory = R8.f_2.d(context, delegateFactory)
                        composer.q(false)
                        return factory
                    }
                    context = context.baseContext
                }
                throw IllegalStateException("Expected an activity context for creating a HiltViewModelFactory but instead found: $context")
            }
            composer.f0(-1968008324)
            composer.q(false)
            return null
        }

        @JvmStatic
        fun buildColorScheme(seed: Int, isDark: Boolean): c0_2 {
            val scheme: m6.c_2
            if (isDark) {
                val palettes = R6.q_2.p(seed)
                scheme = m6.c_2()
                val primary = palettes.a as m6.d_2
                scheme.a = primary.c(80)
                scheme.b = primary.c(20)
                scheme.c = primary.c(30)
                scheme.d = primary.c(90)
                val secondary = palettes.b as m6.d_2
                scheme.e = secondary.c(80)
                scheme.f = secondary.c(20)
                scheme.g = secondary.c(30)
                scheme.h = secondary.c(90)
                val tertiary = palettes.c as m6.d_2
                scheme.i = tertiary.c(80)
                scheme.j = tertiary.c(20)
                scheme.k = tertiary.c(30)
                scheme.l = tertiary.c(90)
                val error = palettes.f as m6.d_2
                scheme.m = error.c(80)
                scheme.n = error.c(20)
                scheme.o = error.c(30)
                scheme.p = error.c(80)
                val neutral = palettes.d as m6.d_2
                scheme.q = neutral.c(10)
                scheme.r = neutral.c(90)
                scheme.s = neutral.c(10)
                scheme.t = neutral.c(90)
                val neutralVariant = palettes.e as m6.d_2
                scheme.u = neutralVariant.c(30)
                scheme.v = neutralVariant.c(80)
                scheme.w = neutralVariant.c(60)
                scheme.x = neutralVariant.c(30)
                scheme.y = neutral.c(0)
                scheme.z = neutral.c(0)
                scheme.A_3 = neutral.c(90)
                scheme.B = neutral.c(20)
                scheme.C = primary.c(40)
            } else {
                val palettes = R6.q_2.p(seed)
                scheme = m6.c_2()
                val primary = palettes.a as m6.d_2
                scheme.a = primary.c(40)
                scheme.b = primary.c(100)
                scheme.c = primary.c(90)
                scheme.d = primary.c(10)
                val secondary = palettes.b as m6.d_2
                scheme.e = secondary.c(40)
                scheme.f = secondary.c(100)
                scheme.g = secondary.c(90)
                scheme.h = secondary.c(10)
                val tertiary = palettes.c as m6.d_2
                scheme.i = tertiary.c(40)
                scheme.j = tertiary.c(100)
                scheme.k = tertiary.c(90)
                scheme.l = tertiary.c(10)
                val error = palettes.f as m6.d_2
                scheme.m = error.c(40)
                scheme.n = error.c(100)
                scheme.o = error.c(90)
                scheme.p = error.c(10)
                val neutral = palettes.d as m6.d_2
                scheme.q = neutral.c(99)
                scheme.r = neutral.c(10)
                scheme.s = neutral.c(99)
                scheme.t = neutral.c(10)
                val neutralVariant = palettes.e as m6.d_2
                scheme.u = neutralVariant.c(90)
                scheme.v = neutralVariant.c(30)
                scheme.w = neutralVariant.c(50)
                scheme.x = neutralVariant.c(80)
                scheme.y = neutral.c(0)
                scheme.z = neutral.c(0)
                scheme.A_3 = neutral.c(20)
                scheme.B = neutral.c(95)
                scheme.C = primary.c(80)
            }
            val unspecified = M0.u_2.n
            return c0_2(
                M0.A_2.c(scheme.a), M0.A_2.c(scheme.b), M0.A_2.c(scheme.c), M0.A_2.c(scheme.d), M0.A_2.c(scheme.C),
                M0.A_2.c(scheme.e), M0.A_2.c(scheme.f), M0.A_2.c(scheme.g), M0.A_2.c(scheme.h), M0.A_2.c(scheme.i),
                M0.A_2.c(scheme.j), M0.A_2.c(scheme.k), M0.A_2.c(scheme.l), M0.A_2.c(scheme.q), M0.A_2.c(scheme.r),
                M0.A_2.c(scheme.s), M0.A_2.c(scheme.t), M0.A_2.c(scheme.u), M0.A_2.c(scheme.v), M0.A_2.c(scheme.a),
                M0.A_2.c(scheme.A_3), M0.A_2.c(scheme.B), M0.A_2.c(scheme.m), M0.A_2.c(scheme.n), M0.A_2.c(scheme.o),
                M0.A_2.c(scheme.p), M0.A_2.c(scheme.w), M0.A_2.c(scheme.x), M0.A_2.c(scheme.z),
                toColorLong(seed, if (isDark) 24 else 98),
                toColorLong(seed, if (isDark) 6 else 87),
                toColorLong(seed, if (isDark) 12 else 94),
                toColorLong(seed, if (isDark) 17 else 92),
                toColorLong(seed, if (isDark) 22 else 90),
                toColorLong(seed, if (isDark) 10 else 96),
                toColorLong(seed, if (isDark) 4 else 100),
                unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
            )
        }

        @JvmStatic
        fun String.hexToBytes(): ByteArray {
            val len = this.length
            require(len % 2 == 0) {
                "Expected a string of even length"
            }
            val size = len / 2
            val result = ByteArray(size)
            var index = 0
            while (index < size) {
                val firstDigit = Character.digit(this[index * 2], 16)
                val secondDigit = Character.digit(this[index * 2 + 1], 16)
                require(firstDigit != -1 && secondDigit != -1) {
                    "input is not hexadecimal"
                }
                // 16 * first + second ranges from 0 to 255, and toByte keeps the low eight bits,
                // so 255 becomes -1.
                result[index] = (16 * firstDigit + secondDigit).toByte()
                index++
            }
            return result
        }

        @JvmStatic
        fun resumeWithException(exception: Throwable, continuation: i9.c_2<*>): Nothing {
            var error = exception
            if (error is H9.M_2) {
                error = error.c
            }
            continuation.resumeWith(Result.failure(error))
            throw error
        }
    }
}
