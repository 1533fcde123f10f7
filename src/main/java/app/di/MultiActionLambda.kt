/*
 * Packs many small zero-argument callbacks into one class. The kind field picks a branch, and that
 * branch casts target and input to the types it expects, so pairing a kind with the wrong
 * arguments only fails with a cast exception when the callback is invoked. Most branches cause a
 * side effect and return Unit. Kinds 9 and 18 return true, and kinds 8, 11, 12 to 17 and the
 * fallback return a computed value. The secondary constructor fixes kind 19, with the view model
 * as target and the state as input.
 */
package app.di

import H9.F_2
import android.content.ContentResolver
import app.action.UserAction
import app.api.ApkInfo
import app.api.TvClient
import app.api.UpdateInfo
import app.shortcut.ChannelListViewModel
import app.interaction.ChangeListener
import app.interaction.ContentChangeObserver
import app.interaction.ResumeAwaitJob
import app.model.Entry
import app.model.EntryRef
import app.model.Selection
import app.sheet.SheetEffectCollectorAlt
import app.support.ResumeSource
import g1.L0_2
import g1.m0_2
import app.sync.B_2
import app.functions.F0_2
import app.functions.M4_2
import app.functions.e2_2
import app.functions.h4_2
import app.functions.h6_2
import app.functions.i4_2
import ia.f0_2
import ia.x_2
import ia.y_2
import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.CookieEncoding
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.server.netty.NettyApplicationCall
import io.ktor.server.netty.cio.NettyHttpResponsePipeline
import io.ktor.server.request.RequestCookies
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import ja.v_2
import app.host.X_2
import app.host.Y_2
import app.host.e0
import app.host.u0_2
import t.O_2
import tv.routes.DispatchLambda

class MultiActionLambda(
    val kind: Int,
    val target: Any?,
    val input: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                // Stores the APK's URL as the selected value, which is how UpdateDialogContent's
                // rows record a click.
                val url = (target as ApkInfo).url
                (input as Y_2<String>).value = url
                return unit
            }

            1 -> {
                // The state is set to false only when the update is not forced, so a forced update
                // leaves it untouched.
                if (!(target as UpdateInfo).forceUpdate) {
                    (input as Y_2<Boolean>).value = false
                }
                return unit
            }

            2 -> {
                val source = input as ResumeSource
                val job = ResumeAwaitJob(source, null)
                // Passes a new ResumeAwaitJob over the source to F_2.C, with the target as the
                // first argument and 3 as the last.
                F_2.C(
                    target as H9.C_2,
                    null,
                    null,
                    job,
                    3,
                )
                return unit
            }

            3 -> {
                (target as ContentResolver).unregisterContentObserver(input as ContentChangeObserver)
                return unit
            }

            4 -> {
                (target as e.f_2).c = input as () -> Unit
                return unit
            }

            5 -> {
                (target as e.i_2).d = input as Function2<Any?, Any?, Any?>
                return unit
            }

            6 -> {
                (target as (Entry) -> Unit).invoke(input as Entry)
                return unit
            }

            7 -> {
                val state = input as Y_2<*>
                val job = SheetEffectCollectorAlt(state, null)
                F_2.C(
                    target as H9.C_2,
                    null,
                    null,
                    job,
                    3,
                )
                return unit
            }

            8 -> {
                // Kind 8 passes the target string, ga.c_2.j, an empty type-parameter array and a
                // builder wrapping the input deserializer to f0.i_2.f, and returns its result.
                val serialKind = ga.c_2.j
                val typeParameters = arrayOf<ga.g_2>()
                val deserializer = input as ea.h_2
                val elementsBuilder = ea.g_2(deserializer, 0)
                return f0.i_2.f(target as String, serialKind, typeParameters, elementsBuilder)
            }

            9 -> {
                val sheetState = target as h4_2
                // The e2_2 job is handed off only when d.b accepts PartiallyExpanded, but true is
                // returned in both cases.
                if (sheetState.d.b.invoke(i4_2.PartiallyExpanded) as Boolean) {
                    val job = e2_2(sheetState, null)
                    F_2.C(input as H9.C_2, null, null, job, 3)
                }
                return true
            }

            10 -> {
                val holder = input as F0_2
                val current = holder.a
                val value = target as M4_2
                // Nothing happens when the new value equals the holder's current a, so repeating a
                // value dispatches nothing. Otherwise DispatchLambda kind 23 is dispatched, and
                // c() is called only when the holder's scope is non-null.
                if (value != current) {
                    f9.n.L0(holder.b, DispatchLambda(value, 23))
                    val scope = holder.c
                    if (scope != null) {
                        scope.c()
                    }
                }
                return unit
            }

            11 -> {
                val serializer = target as y_2
                val values = serializer.a
                val length = values.size
                val serialName = input as String
                // Builds a descriptor named by the input string and sized to the serializer's a
                // array. Each entry's name is then added in array order with false as its flag.
                val descriptor: f0_2 = x_2(serialName, length)
                for (value in values) {
                    descriptor.j(value.name, false)
                }
                return descriptor
            }

            12 -> return OkHttpEngineKt.a(target as i9.h_2, input as OutgoingContent)
            13 -> return Url.b(target as List<*>, input as Url)
            14 -> return NettyHttpResponsePipeline.d(
                target as NettyHttpResponsePipeline,
                input as NettyApplicationCall
            )

            15 -> return RequestCookies.a(target as String, input as CookieEncoding)
            16 -> return WebSocketExtensionsConfig.b(
                target as WebSocketExtensionFactory<*, *>,
                input as (Any?) -> Unit
            )

            17 -> {
                // Kind 17 maps every alternative name found in v_2 annotations to the index of the
                // element that declares it.
                val linkedHashMap: MutableMap<String, Int> = LinkedHashMap()
                val json = input as ja.d_2
                val configuration = json.a
                val descriptor = target as ga.g_2
                ka.t_2.q(descriptor, json)
                val elementsCount = descriptor.e()
                for (i in 0 until elementsCount) {
                    val annotations = descriptor.g(i)
                    val jsonNamesList = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is v_2) {
                            jsonNamesList.add(annotation)
                        }
                    }
                    // Only an element whose v_2 annotation has a non-null names array contributes
                    // names, and elements without one are skipped.
                    val jsonNames = f9.n.T0(jsonNamesList) as v_2?
                    if (jsonNames != null) {
                        val names = jsonNames.names
                        if (names != null) {
                            for (name in names) {
                                val kindName =
                                    if (descriptor.kind == ga.j_2.i) "enum value" else "property"
                                // A name claimed twice throws. For example, if element 0 lists "a"
                                // and element 2 also lists "a", the check fails while processing
                                // element 2, and the message names element 2 and the element
                                // indexed for "a".
                                if (linkedHashMap.containsKey(name)) {
                                    val message = "The suggested name '" + name + "' for " + kindName + " " + descriptor.f(
                                        i
                                    ) + " is already one of the names for " + kindName + " " + descriptor.f(
                                        (f9.x_2.F(name, linkedHashMap) as Number).toInt()
                                    ) + " in " + descriptor
                                    throw ea.o_2(message)
                                }
                                linkedHashMap.put(name, i)
                            }
                        }
                    }
                }
                // When no element supplied a name, f9.t_2.c is returned instead of the empty
                // LinkedHashMap.
                val map = if (linkedHashMap.isEmpty()) f9.t_2.c else linkedHashMap
                return map
            }

            18 -> {
                val sheetState = input as h6_2
                val job = m0.x_2(sheetState, null)
                F_2.C(
                    target as H9.C_2,
                    null,
                    null,
                    job,
                    3
                )
                return true
            }

            19 -> {
                // The counter is raised only while the state holds a non-null Selection. For
                // example, a value of 4 is written back as 5 through l(null, 5).
                if (((input as Y_2<*>).value as Selection?) != null) {
                    val counter = (target as ChannelListViewModel).counter
                    counter.l(null, (counter.value as Number).toInt() + 1)
                }
                return unit
            }

            20 -> {
                // Passes only the entry's item id to the callback, not the entry itself.
                val id = (input as EntryRef).item.id
                (target as (String) -> Unit).invoke(id)
                return unit
            }

            21 -> {
                ((target as p5.b_2).c as q5.a_2).b(input as ChangeListener)
                return unit
            }

            22 -> {
                (target as (UserAction) -> Unit).invoke(input as UserAction)
                return unit
            }

            23 -> {
                val change = input as X_2
                val state = change.a
                val value = change.b
                (target as r0.q_2).H(state, change.g, value, true)
                return unit
            }

            24 -> {
                // The u0_2 callback runs only when get() returns exactly 0.
                if (((target as P4.b_2).f as z0.a_2).get() == 0) {
                    (input as u0_2).invoke()
                }
                return unit
            }

            25 -> {
                val set = target as O_2
                val elements = set.b
                val metadata = set.a
                // The last word index is metadata.size - 2, so metadata with fewer than two words
                // visits nothing and returns Unit.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    // Visits every occupied slot, eight slots per metadata word.
                    while (true) {
                        var word = metadata[index]
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            // Every word before lastIndex gets 8 slots. At index == lastIndex, inv
                            // of 0 is -1, and shifting that right by 31 gives 1, so the last word
                            // scans only 7 slots.
                            val slots = 8 - ((index - lastIndex).inv() ushr 31)
                            for (slot in 0 until slots) {
                                // A slot is visited when its low byte is below 128. The word then
                                // shifts right by 8 bits to expose the next slot's byte.
                                if ((0xffL and word) < 128L) {
                                    // Element positions are index * 8 + slot, so slot 3 of word 2
                                    // reads element 19.
                                    val element = elements[(index shl 3) + slot]
                                    (input as r0.x_2).A(element)
                                }
                                word = word shr 8
                            }
                            // Only the shortened last word has fewer than 8 slots, so processing
                            // it ends the scan.
                            if (slots != 8) {
                                return unit
                            }
                        }
                        if (index == lastIndex) {
                            return unit
                        }
                        index++
                    }
                }
                return unit
            }

            26 -> {
                (target as s8.t_2).d = input as D1.c_2
                return unit
            }

            27 -> {
                // The controller's a() runs only when one is present, but e() on the input always
                // runs afterwards.
                val controller = target as L0_2?
                if (controller != null) {
                    (controller as m0_2).a()
                }
                (input as B_2).e()
                return unit
            }

            28 -> {
                (target as TvClient).current = null
                (input as Oa.f_2).a()
                return unit
            }

            else -> {
                // Every kind above 28, or below 0, falls through to this branch, which combines
                // the target's h() with u8.g_2.b over the boolean state.
                return C4.e_2.x((target as e0).h(), u8.g_2.b(input as Y_2<Boolean>))
            }
        }
    }

    /**
     * Binds the state to the view model's counter for kind 19.
     */
    constructor(state: Y_2<*>, viewModel: ChannelListViewModel) : this(
        19,
        viewModel,
        state,
    )
}
