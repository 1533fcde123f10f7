/*
 * Implements a one-argument function whose behaviour is chosen by kind, so one class serves as
 * five different callbacks over the shared fields items, flag, query and onAction. Each branch
 * casts arg0 and those fields to the types its own case expects, so a field of the wrong type for
 * the given kind throws ClassCastException only when invoke runs. Branches 0 and 3 hand a list to
 * lazy.t together with an item count, a key lambda and wrapped item content built from that same
 * list. Branch 2 returns the result of h4_2, and every other branch returns Unit.
 */
package app.ui.components

import app.chat.ui.AdminUserListItem
import app.chat2.ListItemGetter
import com.m3u.data.repository.playlist.AdminUser
import app.functions.h4_2
import app.functions.i4_2

/**
 * Lambda group; the branch that runs is picked by [kind]. Kind 3 lists the admin users
 * whose e-mail matches the query (ignoring case) and who are VIP or admin.
 */
class AdminListLambda(
    val items: Any?,
    val flag: Boolean,
    val query: Any?,
    val onAction: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Fixes kind at 3, so items must be a List of AdminUser and query a String when invoke runs.
     */
    constructor(items: List<*>, query: String, flag: Boolean, onAction: (Any?) -> Any?) :
        this(items, flag, query, onAction, 3)

    /**
     * Only moves flag to the front and passes kind through unchanged.
     */
    constructor(flag: Boolean, items: Any?, query: Any?, onAction: (Any?) -> Any?, kind: Int) :
        this(items, flag, query, onAction, kind)

    /**
     * Any kind outside 0 to 3 reaches the else branch, which requires arg0 to be a Throwable.
     */
    override fun invoke(arg0: Any?): Any? {
        when (kind) {
            0 -> {
                val lazy = arg0 as G.h_2
                // The optional header call runs before the details entry and the list, so it is
                // issued first on lazy.
                if (flag) {
                    G.h_2.v(lazy, ListContents.header)
                }
                val details = query as J8.e_2
                G.h_2.s(lazy, z0.c_2(OptionItem(details, 0), true, -108767412))
                val content = items as s7.k_2<*>
                // Only the s7.j_2 subtype registers items; any other s7.k_2 leaves just the
                // details entry.
                if (content is s7.j_2<*>) {
                    val list = content.a as List<*>
                    val size = list.size
                    // The key lambda and ItemLambda wrap the same list, so keys and contents line
                    // up by index.
                    val key = ItemKeyLambda(list, 0)
                    val onAction = onAction as (Any?) -> Any?
                    lazy.t(
                        size,
                        null,
                        key,
                        z0.c_2(
                            ItemLambda(list, onAction, details, 0),
                            true,
                            802480018
                        )
                    )
                }
                return Unit
            }

            1 -> {
                val drawWithContent = arg0 as f1.I_2
                // b() runs unconditionally, before items is consulted.
                drawWithContent.b()
                val const = items as () -> Any?
                if (const.invoke() as Boolean) {
                    val query = query as M0.f_2
                    val colors = onAction as M0.m
                    // With flag set, the e call is bracketed by canvas.u().f() and, in finally,
                    // V_2.k with the value read from canvas.B(), so that value is passed back even
                    // if z or e throws.
                    if (flag) {
                        val draw = drawWithContent.c
                        val size = draw.q0()
                        val canvas = draw.f
                        val density = canvas.B()
                        canvas.u().f()
                        try {
                            (canvas.f as H.v_2).z(-1f, 1f, size)
                            O0.d_2.e(drawWithContent, query, colors, 46)
                        } finally {
                            v.V_2.k(canvas, density)
                        }
                    } else {
                        O0.d_2.e(drawWithContent, query, colors, 46)
                    }
                }
                return Unit
            }

            2 -> {
                // Branch 2 only reorders its fields into h4_2's parameter order and returns its
                // result unchanged.
                val rating = arg0 as i4_2
                val one = query as () -> Any?
                val two = onAction as (Any?) -> Any?
                val highContrast = flag
                val first = items as () -> Any?
                return h4_2(highContrast, first, one, rating, two)
            }

            // Example: users A (vip, matching e-mail) and B (matching e-mail, neither vip nor
            // admin) give filtered = [A] and a count of 1; input order is kept and duplicates are
            // not removed.
            3 -> {
                val lazy = arg0 as G.h_2
                val filtered = ArrayList<Any?>()
                for (element in items as List<*>) {
                    val user = element as AdminUser
                    // The query cast runs once per user, so an empty items list never casts it.
                    if (E9.q_2.b0(user.email, query as String, true) && (user.vip || user.isAdmin)) {
                        filtered.add(element)
                    }
                }
                // Despite its name, this is the item count, passed in the same slot as size in
                // branch 0.
                val contentType = filtered.size
                // The key getter and AdminUserListItem both receive filtered, so keys and rows
                // match by position.
                val key = ListItemGetter(3, filtered)
                val onAction = onAction as (Any?) -> Any?
                val content = AdminUserListItem(filtered, flag, onAction)
                lazy.t(
                    contentType,
                    null,
                    key,
                    z0.c_2(
                        content,
                        true,
                        802480018
                    )
                )
                return Unit
            }

            else -> {
                val e = arg0 as Throwable
                // Because compareAndSet succeeds only while the value is still -256, the c of the
                // first w5.w_2 wins and later errors leave it as it is.
                if (e is w5.w_2) {
                    // Only replaces the initial -256 value.
                    (items as v5.x_2).c.compareAndSet(-256, e.c)
                }
                // A message is reported only when flag is set and query is non-null, together with
                // the hash code of context.a.
                if (flag) {
                    val msg = query as String?
                    if (msg != null) {
                        val context = onAction as w5.G_2
                        val number = context.a.hashCode()
                        f0.e_2.f(msg, number)
                    }
                }
                return Unit
            }
        }
    }
}
