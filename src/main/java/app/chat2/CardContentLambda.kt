/*
 * Renders a card as a column with a header surface from CardHeaderContent on top, followed by one
 * of two bodies chosen by whether user is null. With no user, a text field and a message list
 * share one remembered string holder. With a user, a padded user list is tied to a remembered list
 * state and an effect keyed on items, and a footer surface from CardFooterContent follows it. The
 * two mode branches build the same tree. They differ only in group keys, the text-change lambda,
 * the label and placeholder content, the scroll effect class and the index passed to nested
 * lambdas.
 */
package app.chat2

import E.C0_2
import E.r0_2
import chatscreen.ChatScreenComposables
import chatscreen.ScrollToBottomEffect
import com.m3u.data.repository.playlist.AdminUser
import app.functions.N2_2
import app.functions.a5_2
import shared.TextStateLambda
import vipchat.InputStateLambda

/**
 * Content of a card; [mode] selects between its two variants.
 */
class CardContentLambda(
  val user: AdminUser?,
  val items: List<*>,
  val onSend: (String) -> Unit,
  val position: Int,
  val onSelect: (Any?, Any?) -> Unit,
  val onRefresh: (String) -> Unit,
  val onDismiss: () -> Unit,
  val messages: List<*>,
  val draft: app.host.Y_2<String>,
  val modifier: e.l_2,
  val onAction: () -> Unit,
  val onCancel: () -> Unit,
  val input: app.host.Y_2<String>,
  val mode: Int,
) : (Any?, Any?, Any?) -> Any? {
  /**
   * Takes scope, composer and changed as untyped values and casts composer to r0.q_2 and changed
   * to Int, so a value of another type throws ClassCastException; both branches return Unit.
   */
  override fun invoke(
    scope: Any?,
    composer: Any?,
    changed: Any?,
  ): Any? {
    // Only 0 selects the first branch; every other value, not just 1, falls to else.
    when (mode) {
      0 -> {
        val composerImpl = composer as r0.q_2
        val changedFlags = changed as Int
        // The argument to V is derived from bits 0x01 and 0x10 of changedFlags; when V returns
        // false nothing below is built and only Y runs.
        if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
          val baseModifier = F0.p_2.a
          val fillWidth = C0_2.c
          val arrangementTop = E.l_2.c
          val alignmentStart = F0.c_2.D
          // The same arrangementTop and alignmentStart are reused for the inner column, so both
          // columns share this policy shape.
          val columnPolicy = E.B_2.a(arrangementTop, alignmentStart, composerImpl, 0)
          val keyHash = composerImpl.T.hashCode()
          val localMap = composerImpl.l()
          val columnModifier = F0.a_2.c(fillWidth, composerImpl)
          val nodeFactory = f1.g_2.b
          // Outer node: k builds it from nodeFactory when S is true, otherwise t0 runs. The
          // setters that follow must run in this order. The node is matched by the q(true) at the
          // end of the branch.
          composerImpl.j0()
          if (composerImpl.S) {
            composerImpl.k(nodeFactory)
          } else {
            composerImpl.t0()
          }
          val setPolicy = f1.g_2.f
          r0.h_2.K(columnPolicy, composerImpl, setPolicy)
          val setLocalMap = f1.g_2.e
          r0.h_2.K(localMap, composerImpl, setLocalMap)
          val setKeyHash = f1.g_2.g
          r0.h_2.y(composerImpl, keyHash, setKeyHash)
          val applyKeyHash = f1.g_2.h
          r0.h_2.G(composerImpl, applyKeyHash)
          val setModifier = f1.g_2.d
          r0.h_2.K(columnModifier, composerImpl, setModifier)
          val colorSchemeLocal = h0.d0.a
          // containerColor and contentColor are fields a and b of the value read through
          // colorSchemeLocal; a value of another type throws ClassCastException.
          val containerColor = (composerImpl.j(colorSchemeLocal) as h0.c0_2).a
          val contentColor = (composerImpl.j(colorSchemeLocal) as h0.c0_2).b
          val headerModifier = C0_2.c(baseModifier, 1.0f)
          // The header is stretched to full width by headerModifier, and CardHeaderContent is
          // created on every pass with index 0, matching this branch.
          a5_2.a(
            headerModifier, null, containerColor, contentColor, 0.0f, 0.0f, null,
            z0.d_2.e(-1284336746, CardHeaderContent(user, onSend, position, onSelect, onRefresh, onDismiss, 0), composerImpl),
            composerImpl, 12582918, 114,
          )
          // empty is the r0.m.a sentinel that each Q result is compared against by identity; a
          // match means a new value is built and stored with q0.
          val empty = r0.m.a
          // With no user, the body is a text field above a message list. The f0 group opened here
          // is matched by the q(false) at the end of this branch.
          if (user == null) {
            composerImpl.f0(1080221756)
            // The holder is built once from an empty string and reused afterwards, so typed text
            // persists across passes; messageText feeds both the text field and
            // MessageListContent.
            var remembered: Any? = composerImpl.Q()
            if (remembered === empty) {
              remembered = r0.h_2.B("")
              composerImpl.q0(remembered)
            }
            val messageText = remembered as app.host.Y_2<String>
            val innerPolicy = E.B_2.a(arrangementTop, alignmentStart, composerImpl, 0)
            val innerKeyHash = composerImpl.T.hashCode()
            val innerLocalMap = composerImpl.l()
            val innerModifier = F0.a_2.c(fillWidth, composerImpl)
            composerImpl.j0()
            if (composerImpl.S) {
              composerImpl.k(nodeFactory)
            } else {
              composerImpl.t0()
            }
            r0.h_2.K(innerPolicy, composerImpl, setPolicy)
            r0.h_2.K(innerLocalMap, composerImpl, setLocalMap)
            v.V_2.j(innerKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
            r0.h_2.K(innerModifier, composerImpl, setModifier)
            val value = messageText.value as String
            val fieldModifier = E.e_2.u(C0_2.c(baseModifier, 1.0f), 8f)
            val fieldShape = N.h_2.a(12f)
            // valueChange has no change check, unlike listContent. It captures messageText, which
            // is itself fixed after the first pass, so one instance is enough.
            var valueChange: Any? = composerImpl.Q()
            if (valueChange === empty) {
              valueChange = TextStateLambda(messageText, 19)
              composerImpl.q0(valueChange)
            }
            N2_2.a(
              value, valueChange as (String) -> Unit, fieldModifier, false, false, null, null,
              CardComposables.labelContent, CardComposables.placeholderContent, null, null, null,
              null, true, 0, 0, fieldShape, null, composerImpl, 113246640, 12582912, 6159992,
            )
            if (!(1.0f > 0.0)) {
              F.a_2.a("invalid weight; must be greater than zero")
            }
            val weight = E.f0_2(1.0f, true)
            // Kotlin's Boolean or does not short-circuit, so h, d and f are all called on every
            // pass; a change in messages, position or onSend rebuilds MessageListContent.
            val contentChanged = composerImpl.h(messages) or composerImpl.d(position) or composerImpl.f(onSend)
            var listContent: Any? = composerImpl.Q()
            if (contentChanged || listContent === empty) {
              listContent = MessageListContent(messages, position, messageText, onSend, 0)
              composerImpl.q0(listContent)
            }
            // The list gets weight and the possibly rebuilt listContent; its list-state argument
            // is null here, unlike in the user branch.
            a2.d_2.a(weight, null, null, null, null, null, false, null, listContent as Function1<Any?, Unit>, composerImpl, 0, 510)
            // Closing runs in reverse order of opening: q(true) for the inner j0, then q(false)
            // for f0.
            composerImpl.q(true)
            composerImpl.q(false)
          } else {
            // With a user present, the body is a user list driven by listState, a scroll effect
            // and a footer.
            composerImpl.f0(1084283283)
            // listState is shared by the scroll effect and the list, so the effect acts on the
            // same list that is drawn.
            val listState = G.A_2.a(composerImpl)
            var remembered: Any? = composerImpl.Q()
            if (remembered === empty) {
              remembered = r0.h_2.B("")
              composerImpl.q0(remembered)
            }
            // replyText is a separate holder from messageText and is only handed to
            // CardFooterContent.
            val replyText = remembered as app.host.Y_2<String>
            val itemCount = items.size
            // The effect is rebuilt when items or listState change; itemCount goes to r0.h_2.g
            // beside it, so going from 3 to 4 items changes that argument too.
            val effectChanged = composerImpl.h(items) or composerImpl.f(listState)
            var scrollEffect: Any? = composerImpl.Q()
            if (effectChanged || scrollEffect === empty) {
              scrollEffect = ScrollToEndEffect(items, listState, null)
              composerImpl.q0(scrollEffect)
            }
            r0.h_2.g(itemCount, composerImpl, scrollEffect as Function2<Any?, Any?, Any?>)
            val innerPolicy = E.B_2.a(arrangementTop, alignmentStart, composerImpl, 0)
            val innerKeyHash = composerImpl.T.hashCode()
            val innerLocalMap = composerImpl.l()
            val innerModifier = F0.a_2.c(fillWidth, composerImpl)
            composerImpl.j0()
            if (composerImpl.S) {
              composerImpl.k(nodeFactory)
            } else {
              composerImpl.t0()
            }
            r0.h_2.K(innerPolicy, composerImpl, setPolicy)
            r0.h_2.K(innerLocalMap, composerImpl, setLocalMap)
            v.V_2.j(innerKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
            r0.h_2.K(innerModifier, composerImpl, setModifier)
            if (!(1.0f > 0.0)) {
              F.a_2.a("invalid weight; must be greater than zero")
            }
            val listModifier = C0_2.c(E.f0_2(1.0f, true), 1.0f)
            val padding = 12f
            val contentPadding = r0_2(padding, padding, padding, padding)
            val spacing = E.l_2.g(8f)
            // user is checked because UserListContent captures it; draft is captured but not
            // checked, so a new draft holder alone does not rebuild the content.
            val contentChanged =
              composerImpl.h(items) or composerImpl.d(position) or composerImpl.f(onRefresh) or composerImpl.h(user)
            var listContent: Any? = composerImpl.Q()
            if (contentChanged || listContent === empty) {
              listContent = UserListContent(items, position, onRefresh, user, draft, 0)
              composerImpl.q0(listContent)
            }
            // listState, padding of 12f on all four sides and spacing from 8f are passed to the
            // user list.
            a2.d_2.a(listModifier, listState, contentPadding, spacing, null, null, false, null, listContent as Function1<Any?, Unit>, composerImpl, 24960, 488)
            // The footer follows the list and CardFooterContent is created on every pass with
            // index 0; it receives replyText as well as input from the constructor.
            a5_2.a(
              null, null, 0L, 0L, 2f, 0.0f, null,
              z0.d_2.e(-141756112, CardFooterContent(modifier, onAction, onCancel, onSelect, replyText, input, 0), composerImpl),
              composerImpl, 12607488, 111,
            )
            composerImpl.q(true)
            composerImpl.q(false)
          }
          // Matches the outer j0 opened at the start of this branch.
          composerImpl.q(true)
        } else {
          // When V returned false, none of the tree above is built in this pass.
          composerImpl.Y()
        }
        return Unit
      }
      else -> {
        // Same tree as mode 0. Only the group keys, index 1 for nested lambdas, InputStateLambda,
        // the ChatScreenComposables content and ScrollToBottomEffect differ, so layout changes
        // must be made in both branches.
        val composerImpl = composer as r0.q_2
        val changedFlags = changed as Int
        if (composerImpl.V(changedFlags and 1, (changedFlags and 0x11) != 16)) {
          val baseModifier = F0.p_2.a
          val fillWidth = C0_2.c
          val arrangementTop = E.l_2.c
          val alignmentStart = F0.c_2.D
          val columnPolicy = E.B_2.a(arrangementTop, alignmentStart, composerImpl, 0)
          val keyHash = composerImpl.T.hashCode()
          val localMap = composerImpl.l()
          val columnModifier = F0.a_2.c(fillWidth, composerImpl)
          val nodeFactory = f1.g_2.b
          composerImpl.j0()
          if (composerImpl.S) {
            composerImpl.k(nodeFactory)
          } else {
            composerImpl.t0()
          }
          val setPolicy = f1.g_2.f
          r0.h_2.K(columnPolicy, composerImpl, setPolicy)
          val setLocalMap = f1.g_2.e
          r0.h_2.K(localMap, composerImpl, setLocalMap)
          val setKeyHash = f1.g_2.g
          r0.h_2.y(composerImpl, keyHash, setKeyHash)
          val applyKeyHash = f1.g_2.h
          r0.h_2.G(composerImpl, applyKeyHash)
          val setModifier = f1.g_2.d
          r0.h_2.K(columnModifier, composerImpl, setModifier)
          val colorSchemeLocal = h0.d0.a
          val containerColor = (composerImpl.j(colorSchemeLocal) as h0.c0_2).a
          val contentColor = (composerImpl.j(colorSchemeLocal) as h0.c0_2).b
          val headerModifier = C0_2.c(baseModifier, 1.0f)
          a5_2.a(
            headerModifier, null, containerColor, contentColor, 0.0f, 0.0f, null,
            z0.d_2.e(-866402075, CardHeaderContent(user, onSend, position, onSelect, onRefresh, onDismiss, 1), composerImpl),
            composerImpl, 12582918, 114,
          )
          val empty = r0.m.a
          if (user == null) {
            // The group key differs from mode 0's, so the two branches do not share this group.
            composerImpl.f0(1720850470)
            var remembered: Any? = composerImpl.Q()
            if (remembered === empty) {
              remembered = r0.h_2.B("")
              composerImpl.q0(remembered)
            }
            val messageText = remembered as app.host.Y_2<String>
            val innerPolicy = E.B_2.a(arrangementTop, alignmentStart, composerImpl, 0)
            val innerKeyHash = composerImpl.T.hashCode()
            val innerLocalMap = composerImpl.l()
            val innerModifier = F0.a_2.c(fillWidth, composerImpl)
            composerImpl.j0()
            if (composerImpl.S) {
              composerImpl.k(nodeFactory)
            } else {
              composerImpl.t0()
            }
            r0.h_2.K(innerPolicy, composerImpl, setPolicy)
            r0.h_2.K(innerLocalMap, composerImpl, setLocalMap)
            v.V_2.j(innerKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
            r0.h_2.K(innerModifier, composerImpl, setModifier)
            val value = messageText.value as String
            val fieldModifier = E.e_2.u(C0_2.c(baseModifier, 1.0f), 8f)
            val fieldShape = N.h_2.a(12f)
            var valueChange: Any? = composerImpl.Q()
            if (valueChange === empty) {
              // InputStateLambda with 24 takes the place of TextStateLambda with 19 from mode 0;
              // it still captures messageText.
              valueChange = InputStateLambda(messageText, 24)
              composerImpl.q0(valueChange)
            }
            N2_2.a(
              value, valueChange as (String) -> Unit, fieldModifier, false, false, null, null,
              ChatScreenComposables.labelContent, ChatScreenComposables.placeholderContent, null, null,
              null, null, true, 0, 0, fieldShape, null, composerImpl, 113246640, 12582912, 6159992,
            )
            if (!(1.0f > 0.0)) {
              F.a_2.a("invalid weight; must be greater than zero")
            }
            val weight = E.f0_2(1.0f, true)
            val contentChanged = composerImpl.h(messages) or composerImpl.d(position) or composerImpl.f(onSend)
            var listContent: Any? = composerImpl.Q()
            if (contentChanged || listContent === empty) {
              listContent = MessageListContent(messages, position, messageText, onSend, 1)
              composerImpl.q0(listContent)
            }
            a2.d_2.a(weight, null, null, null, null, null, false, null, listContent as Function1<Any?, Unit>, composerImpl, 0, 510)
            composerImpl.q(true)
            composerImpl.q(false)
          } else {
            composerImpl.f0(1724834652)
            val listState = G.A_2.a(composerImpl)
            var remembered: Any? = composerImpl.Q()
            if (remembered === empty) {
              remembered = r0.h_2.B("")
              composerImpl.q0(remembered)
            }
            val replyText = remembered as app.host.Y_2<String>
            val itemCount = items.size
            val effectChanged = composerImpl.h(items) or composerImpl.f(listState)
            var scrollEffect: Any? = composerImpl.Q()
            if (effectChanged || scrollEffect === empty) {
              // ScrollToBottomEffect takes the place of mode 0's ScrollToEndEffect, with the same
              // items, listState and null arguments.
              scrollEffect = ScrollToBottomEffect(items, listState, null)
              composerImpl.q0(scrollEffect)
            }
            r0.h_2.g(itemCount, composerImpl, scrollEffect as Function2<Any?, Any?, Any?>)
            val innerPolicy = E.B_2.a(arrangementTop, alignmentStart, composerImpl, 0)
            val innerKeyHash = composerImpl.T.hashCode()
            val innerLocalMap = composerImpl.l()
            val innerModifier = F0.a_2.c(fillWidth, composerImpl)
            composerImpl.j0()
            if (composerImpl.S) {
              composerImpl.k(nodeFactory)
            } else {
              composerImpl.t0()
            }
            r0.h_2.K(innerPolicy, composerImpl, setPolicy)
            r0.h_2.K(innerLocalMap, composerImpl, setLocalMap)
            v.V_2.j(innerKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
            r0.h_2.K(innerModifier, composerImpl, setModifier)
            if (!(1.0f > 0.0)) {
              F.a_2.a("invalid weight; must be greater than zero")
            }
            val listModifier = C0_2.c(E.f0_2(1.0f, true), 1.0f)
            val padding = 12f
            val contentPadding = r0_2(padding, padding, padding, padding)
            val spacing = E.l_2.g(8f)
            val contentChanged =
              composerImpl.h(items) or composerImpl.d(position) or composerImpl.f(onRefresh) or composerImpl.h(user)
            var listContent: Any? = composerImpl.Q()
            if (contentChanged || listContent === empty) {
              listContent = UserListContent(items, position, onRefresh, user, draft, 1)
              composerImpl.q0(listContent)
            }
            a2.d_2.a(listModifier, listState, contentPadding, spacing, null, null, false, null, listContent as Function1<Any?, Unit>, composerImpl, 24960, 488)
            a5_2.a(
              null, null, 0L, 0L, 2f, 0.0f, null,
              z0.d_2.e(2067474443, CardFooterContent(modifier, onAction, onCancel, onSelect, replyText, input, 1), composerImpl),
              composerImpl, 12607488, 111,
            )
            composerImpl.q(true)
            composerImpl.q(false)
          }
          composerImpl.q(true)
        } else {
          // When V returned false, none of the tree above is built in this pass.
          composerImpl.Y()
        }
        return Unit
      }
    }
  }
}
