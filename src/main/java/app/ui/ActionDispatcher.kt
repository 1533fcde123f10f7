/*
 * Implements one no-argument callback whose behaviour is picked by kind. The fields first, second
 * and third hold the values captured for that branch, and each branch casts them to the types it
 * expects. A kind paired with mismatched arguments fails with a ClassCastException. Most branches
 * return e9.C_2.a, but kinds 1, 3, 5, 6, 8, 12, 14, 16, 17, 18, 19, 21 and 23 return their own
 * value. Any kind not listed, 29 for example, falls through to the final branch, which dismisses a
 * remote message.
 */
package app.ui

import A.K_2
import A.N_2
import A.O_2
import A.U_2
import A.b3_2
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Environment
import com.m3u.data.worker.SubscriptionWorker
import com.m3u.smartphone.MainActivity
import feedback.FeedbackViewModel
import feedback.SendReplyTask
import app.functions.h4_2
import app.functions.h6_2
import app.functions.i4_2
import helper.ContextHolder
import io.ktor.server.sessions.BaseCache
import java.util.Locale
import model.Playlist
import model.SourceKind
import model.TimeWindow
import model.TypedSource
import model.Video
import nsd.NsdService
import nsd.ServiceRegistration
import player.Mimetype
import player.PlayerSession
import progress.ProgressKind
import remote.LoginTask
import remote.RemoteViewModel
import remote.SendMessageTask
import settings.SettingsViewModel
import setup.SetupActions

class ActionDispatcher(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : s9.a_2 {

    override fun invoke(): Any? {
        // Shared return value for branches that produce nothing of their own.
        val unit = e9.C_2.a
        return when (kind) {
            2 -> {
                // Calls the click handler with the playlist first, then runs the third callback;
                // swapping the order would run the follow-up before the click is handled.
                val onClick = first as s9.k_2
                onClick.invoke(second as Playlist)
                (third as s9.a_2).invoke()
                unit
            }
            13 -> {
                val state = second as app.host.Y_2
                // The state is read when the callback runs, not when it is built, so the current
                // video is used; a null video or a null url leaves the branch without starting
                // anything.
                val video = state.getValue() as Video?
                if (video != null) {
                    val url = video.url
                    if (url != null) {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.setDataAndType(Uri.parse(url), "video/*")
                        val chooser = Intent.createChooser(intent, f0.b_2.A(third as String?))
                        (first as Context).startActivity(chooser)
                    }
                }
                unit
            }
            21 -> {
                val result = g9.e_2()
                val playlist = (second as app.host.Y_2).getValue() as Playlist?
                val type: String? = if (playlist != null) u9.a_2.B(playlist) else null
                val query: r0.e1_2 = third as app.host.Y_2
                var dummyTitle: String? = null
                // The title entry is added only while the query is empty and the source equals
                // TypedSource; for example, a query of "a" skips it, so only the quoted query
                // shows.
                if (playlist != null && (query.getValue() as String).length <= 0) {
                    val source = playlist.source
                    if (source == TypedSource) {
                        val upperType = type?.uppercase(Locale.ROOT)
                        // The whole label is upper-cased; a null type leaves only the source and a
                        // trailing space.
                        dummyTitle = ("$source ${upperType ?: ""}").uppercase(Locale.ROOT)
                    }
                }
                val colors = first as h0.c0_2
                if (dummyTitle != null) {
                    result.put(
                        dummyTitle,
                        q1.M_2(colors.f, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534)
                    )
                }
                if ((query.getValue() as String).length > 0) {
                    // Wraps the query in double quotes, so a query of news becomes the key "news"
                    // in quotes.
                    val quoted = N_2.p("\"", query.getValue() as String, "\"")
                    result.put(
                        quoted,
                        q1.M_2(colors.a, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534)
                    )
                }
                val map = result.b()
                val builder = q1.d_2()
                val text = builder.c
                // Appends each key with its own style, with single spaces between entries and none
                // after the last; for two entries the text is the title, a space, then the quoted
                // query.
                map.entries.forEachIndexed { index, entry ->
                    val key = entry.key as String
                    val style = builder.d(entry.value as q1.M_2)
                    // The finally block closes the style pushed by builder.d even when append
                    // throws, so pushes and pops stay paired.
                    try {
                        text.append(key)
                    } finally {
                        builder.c(style)
                    }
                    if (index != map.entries.size - 1) {
                        text.append(" ")
                    }
                }
                // The branch's result is the value that builder.e returns.
                builder.e()
            }
            27 -> {
                val url = (second as Playlist).url
                (first as s9.n).invoke(url, third as String?)
                unit
            }
            22 -> {
                val actions = second as SetupActions
                val permission = first as a6.g_2?
                if (permission == null) {
                    actions.proceed()
                } else {
                    val sdkInt = Build.VERSION.SDK_INT
                    val permissionName = permission.b()
                    // Treated as granted when the permission does not apply to this SDK level
                    if ((if (permissionName == "android.permission.POST_NOTIFICATIONS") sdkInt < 33
                        else permissionName == "android.permission.WRITE_EXTERNAL_STORAGE" && sdkInt >= 33)
                        || permission.getStatus() !is a6.h_2
                    ) {
                        actions.proceed()
                    } else if (l5.a_2.v(permission.getStatus())) {
                        val context = (third as ContextHolder).findContext()
                        if (context != null) {
                            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                            context.startActivity(intent)
                        }
                    } else {
                        // Otherwise the work is left to permission.a(), and setup does not proceed
                        // here.
                        permission.a()
                    }
                }
                unit
            }
            1 -> {
                // The !! throws a NullPointerException when b is null, before any values are read.
                val resolver = (first as xa.g_2).b!!
                val values = (second as xa.p_2).a()
                resolver.l((third as xa.a_2).i.d, values)
            }
            25 -> {
                // Token and password are read from their states when the callback runs, so the
                // latest typed text is sent.
                val token = (second as app.host.Y_2).getValue() as String
                val pass = (third as app.host.Y_2).getValue() as String
                val viewModel = first as RemoteViewModel
                // Launches LoginTask in the view model's scope, so it is tied to that view model's
                // lifetime.
                H9.F_2.C(androidx.lifecycle.V_2.h(viewModel), null, null, LoginTask(viewModel, token, pass, null), 3)
                unit
            }
            6 -> {
                val coordinates = second as f1.e0
                val rect = third as G1.B_2
                val node = first as L.j_2
                var result: Any? = null
                // A null result from S0 makes the branch return null.
                val bounds = L.j_2.S0(node, coordinates, rect)
                if (bounds != null) {
                    val parent = node.F
                    // When the parent's M equals 0L, the message shown is reported before the
                    // bounds are used.
                    if (D1.l_2.a(parent.M, 0L)) {
                        D.b_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // The offset from V0 is combined with the constant shown before being applied
                    // to the bounds.
                    result = bounds.i(parent.V0(bounds, parent.M, 0L) xor -0x7FFFFFFF80000000L)
                }
                result
            }
            0 -> {
                val node = first as U_2
                val queue = node.K
                // Works on the pending requests from the newest end: each one whose bounds are
                // null or pass U_2.T0 is removed and resumed; the first non-null bounds that fail
                // T0 stop the loop.
                while (true) {
                    val requests = queue.a
                    val size = requests.i
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    val bounds = (requests.c[size - 1] as O_2).a.invoke() as L0.c_2?
                    if (bounds != null && !U_2.T0(node, bounds, 0L, 0L, 3)) {
                        break
                    }
                    val pending = queue.a
                    (pending.l(pending.i - 1) as O_2).b.resumeWith(unit)
                }
                // The flag L is cleared only when the current bounds from J are non-null and pass
                // the same T0 check.
                if (node.L) {
                    val bounds = node.J.invoke() as L0.c_2?
                    if (bounds != null && U_2.T0(node, bounds, 0L, 0L, 3)) {
                        node.L = false
                    }
                }
                val offset = U_2.S0(node, third as K_2, 0L)
                (second as b3_2).e = offset
                unit
            }
            18 -> {
                val cache = second as BaseCache
                BaseCache.a(first as i9.h_2, cache, third)
            }
            // Formats the value for the current kind as a percent: the value goes through f0.b_2.g
            // with the range 0 to 1, is multiplied by 100, passed to u9.a_2.P, and suffixed with
            // "%".
            12 -> when (first as ProgressKind?) {
                ProgressKind.USER -> u9.a_2.P(
                    (f0.b_2.g(((second as app.host.Y_2).getValue() as Number).toFloat(), y9.d_2(0.0f, 1.0f)) as Number)
                        .toFloat() * 100
                ).toString() + "%"
                // Error progress reads the third state instead of the second; other kinds and null
                // give null.
                ProgressKind.ERROR -> u9.a_2.P(
                    (f0.b_2.g(((third as app.host.Y_2).getValue() as Number).toFloat(), y9.d_2(0.0f, 1.0f)) as Number)
                        .toFloat() * 100
                ).toString() + "%"
                else -> null
            }
            3 -> {
                val session = first as app.host.E_2
                val queue = session.getValue() as G.h_2
                val collector = second as G.y_2
                val range = collector.e.f.getValue() as y9.h_2
                // Whether to reset comes from B4.X0_2 applied to the collector's current range and
                // the session's queue.
                val shouldReset = B4.X0_2(range, queue)
                val playMode = third as G.c_2
                G.j_2(collector, queue, playMode, shouldReset)
            }
            5 -> {
                val readyState = (first as app.host.Y_2).getValue() as s9.p_2
                val setupState = (second as app.host.Y_2).getValue() as s9.k_2
                // The third callback gives the count, converted to Int, before K.r_2 is called.
                val count = ((third as s9.a_2).invoke() as Number).toInt()
                K.r_2(readyState, setupState, count)
            }
            17 -> {
                // The job is launched only when the check on i4_2.Expanded holds; the branch
                // returns true either way.
                if ((first as h4_2).d.b.invoke(i4_2.Expanded) as Boolean) {
                    val state = third as h4_2
                    val job = h0.d2_2(state, null)
                    H9.F_2.C(second as H9.C_2, null, null, job, 3)
                }
                true
            }
            26 -> {
                val sdkInt = Build.VERSION.SDK_INT
                val permission = first as a6.g_2
                val permissionName = permission.b()
                // Treated as granted when the permission does not apply to this SDK level
                if ((if (permissionName == "android.permission.POST_NOTIFICATIONS") sdkInt < 33
                    else permissionName == "android.permission.WRITE_EXTERNAL_STORAGE" && sdkInt >= 33)
                    || permission.getStatus() !is a6.h_2
                ) {
                    (third as s9.a_2).invoke()
                } else if (l5.a_2.v(permission.getStatus())) {
                    val context = (second as ContextHolder).findContext()
                    if (context != null) {
                        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                        context.startActivity(intent)
                    }
                } else {
                    permission.a()
                }
                unit
            }
            24 -> {
                val source = second as SourceKind
                (first as r0.h0_2).setValue(source)
                (third as app.host.Y_2).setValue(false)
                unit
            }
            20 -> {
                val state = first as h6_2
                // The flag is cleared only when the job is launched; if state.b() is false nothing
                // changes.
                if (state.b()) {
                    val job = m0.w_2(state, null)
                    H9.F_2.C(second as H9.C_2, null, null, job, 3)
                    (third as app.host.Y_2).setValue(false)
                }
                unit
            }
            16 -> {
                val title = (second as app.host.Y_2).getValue() as String?
                val playlist = first as Playlist
                val changed: Boolean
                // Reports a change when the title differs, or when the detail input differs from
                // the detail; a null detail counts as "". Example: same title, detail null, input
                // "" gives false.
                if (title == playlist.title) {
                    val detailInput = (third as app.host.Y_2).getValue() as String?
                    val detail = playlist.detail
                    changed = detailInput != (detail ?: "")
                } else {
                    changed = true
                }
                changed
            }
            23 -> {
                val composer = second as app.host.O0_2
                val anchor = first as r0.a_2?
                if (anchor != null) {
                    // Moves the composer by the anchor's position relative to t_3 before the
                    // frames are read.
                    composer.a(composer.c(anchor) - composer.t_3)
                }
                val frames = C4.e_2.r(composer, null, composer.t_3, null)
                // The key of the last frame, or null when there are no frames, selects the trace
                // taken from the third value.
                val last = f9.n.D0(frames) as E0.c_2?
                val lastKey: Int? = last?.b
                var trace: List<Any?> = (third as s0.L_2).d(lastKey)
                // A non-empty trace has its head rebuilt as E0.c_2 with the head key, null and the
                // last frame key, and f9.n.I0 joins the remaining entries with it.
                if (lastKey != null && !trace.isEmpty()) {
                    val head = f9.n.s0(trace) as E0.c_2
                    val rest = f9.n.n0(1, trace)
                    val headKey = head.a
                    trace = f9.n.I0(rest, f0.d_2.O(E0.c_2(headKey, null, lastKey)))
                }
                // The trace is joined with the frames by f9.n.I0 to build the result.
                val combined = f9.n.I0(trace, frames)
                E0.a_2(combined)
            }
            19 -> {
                val pageAction = second as j0.H_2
                val action = third as j0.T_2
                val pages = first as List<*>
                l0.b_2(pages, pageAction, action)
            }
            7 -> {
                val uriHandler = third as g1.W_2
                val link = (second as q1.e_2).a as q1.u_2
                // Only links of type q1.t_2 are opened; any other link is ignored.
                if (link is q1.t_2) {
                    try {
                        uriHandler.a(link.a)
                    } catch (ignored: IllegalArgumentException) {
                    }
                }
                unit
            }
            15 -> {
                val viewModel = second as SettingsViewModel
                val permission = first as a6.g_2?
                val workManager = viewModel.workManager
                val input = viewModel.pendingInput
                // With no permission object the subscription work is queued directly, using the
                // pending input's current value.
                if (permission == null) {
                    val value = (input.c as K9.O0_2).getValue() as String?
                    SubscriptionWorker.enqueue(workManager, value)
                } else {
                    val sdkInt = Build.VERSION.SDK_INT
                    val permissionName = permission.b()
                    // Treated as granted when the permission does not apply to this SDK level
                    if ((if (permissionName == "android.permission.POST_NOTIFICATIONS") sdkInt < 33
                        else permissionName == "android.permission.WRITE_EXTERNAL_STORAGE" && sdkInt >= 33)
                        || permission.getStatus() !is a6.h_2
                    ) {
                        val value = (input.c as K9.O0_2).getValue() as String?
                        SubscriptionWorker.enqueue(workManager, value)
                    } else if (l5.a_2.v(permission.getStatus())) {
                        val context = (third as ContextHolder).findContext()
                        if (context != null) {
                            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                            context.startActivity(intent)
                        }
                    } else {
                        permission.a()
                    }
                }
                unit
            }
            // Sends the reply when E9.q_2.q0 is false for it; otherwise the view model's fallback
            // runs with the context.
            10 -> {
                val reply: r0.e1_2 = third as app.host.Y_2
                val replyIsBlank = E9.q_2.q0(reply.getValue() as String?)
                val viewModel = first as FeedbackViewModel
                val context = second as Context
                if (!replyIsBlank) {
                    val replyValue = reply.getValue() as String
                    H9.F_2.C(
                        androidx.lifecycle.V_2.h(viewModel),
                        null,
                        null,
                        SendReplyTask(viewModel, replyValue, context, null),
                        3
                    )
                } else {
                    viewModel.fallback(context)
                }
                unit
            }
            8 -> {
                val error = first as g3.Z_2
                val session = second as PlayerSession
                val mimetype = third as Mimetype
                "[" + g3.Z_2.b(error.c) + "] Try another mimetype, from " + session.currentMimetype + " to " + mimetype
            }
            4 -> {
                val text = second as app.host.Y_2
                val dialog = third as r0.d0
                val reset = first as U0.a_2
                // Sets the flag true, then calls dialog.i with 0 and reset.a with 0, in that
                // order.
                text.setValue(true)
                dialog.i(0.0f)
                reset.a(0)
                unit
            }
            11 -> {
                val locked = first as app.host.Y_2
                // The lock flag is cleared before the url is checked, so a null url still unlocks
                // without queuing a download.
                locked.setValue(false)
                val url = (second as app.host.Y_2).getValue() as String?
                if (url != null) {
                    val manager = (third as MainActivity).services.value.context
                        .getSystemService(DownloadManager::class.java)
                    val uri = Uri.parse(url)
                    // The file goes to the public Downloads folder with the package-archive
                    // mimetype, and the notification stays visible after completion.
                    manager.enqueue(
                        DownloadManager.Request(uri)
                            .setMimeType("application/vnd.android.package-archive")
                            .setTitle("M3U-Update")
                            .setDescription("Downloading...")
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "M3U-Update.apk")
                    )
                }
                unit
            }
            9 -> {
                val service = first as NsdService
                // Unregisters the service before y7.j_2.X is called on the third value with null.
                service.manager.unregisterService(second as ServiceRegistration)
                y7.j_2.X(third as J9.C_2, null)
                unit
            }
            28 -> {
                (second as app.host.Y_2).setValue(first as String?)
                (third as app.host.Y_2).setValue(false)
                unit
            }
            14 -> {
                // Converts elapsed milliseconds since the window start to hours: 7200000 ms gives
                // 2.0, and a per-hour value of 50 then yields 100.0.
                val hours = (((second as app.host.Y_2).getValue() as Number).toLong() - (first as TimeWindow).start)
                    .toFloat() / 3600000L
                ((third as r0.e1_2).getValue() as Number).toFloat() * hours
            }
            else -> {
                val viewModel = first as RemoteViewModel
                // Sends the literal message shown via SendMessageTask, removes the "user_message"
                // preference with apply, which writes in the background, and clears the third
                // state.
                H9.F_2.C(
                    androidx.lifecycle.V_2.h(viewModel),
                    null,
                    null,
                    SendMessageTask(viewModel, "___DISMISS___", null),
                    3
                )
                (second as SharedPreferences)
                    .edit()
                    .remove("user_message")
                    .apply()
                (third as app.host.Y_2).setValue(null)
                unit
            }
        }
    }
}
