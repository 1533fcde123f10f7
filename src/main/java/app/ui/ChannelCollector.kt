/*
 * Implements a suspending lambda that passes each delta event to a callback until a terminal event
 * arrives. eventRef.c holds the current event. After each event the lambda waits on the channel in
 * node.L, and each received event replaces the current one. create copies eventRef and node and
 * keeps the callback in processDelta. label tracks whether execution starts fresh (0) or resumes
 * after receive (1).
 */
package app.ui

import A.T0_2
import A.o0_2
import A.p0_2
import A.r0_2
import A.s0_2

class ChannelCollector(
    @JvmField val eventRef: kotlin.jvm.internal.F_2,
    @JvmField val node: T0_2,
    completion: i9.c_2?,
) : k9.i_2(2, completion), s9.n {
    @JvmField
    var savedRef: kotlin.jvm.internal.F_2? = null

    @JvmField
    var label = 0

    @JvmField
    var processDelta: Any? = null

    override fun create(value: Any?, completion: i9.c_2): i9.c_2 {
        val collector = ChannelCollector(eventRef, node, completion)
        collector.processDelta = value
        return collector
    }

    override fun invoke(action: Any?, completion: Any?): Any? {
        return (create(action as s9.k_2, completion as i9.c_2) as ChannelCollector).invokeSuspend(e9.C_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = j9.a_2.COROUTINE_SUSPENDED
        val onDelta: s9.k_2
        // On resume the callback and ref are restored and the received event becomes the current
        // one; any other label is rejected.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            val ref = savedRef!!
            onDelta = processDelta as s9.k_2
            C4.e_2.Q(result)
            ref.c = result as s0_2?
        } else {
            C4.e_2.Q(result)
            onDelta = processDelta as s9.k_2
        }
        // Hands every delta event to the callback until a terminal event arrives
        while (true) {
            val ref = eventRef
            val event = ref.c
            // Events of type r0_2 or o0_2 end the loop and complete the lambda.
            if (event is r0_2 || event is o0_2) {
                return e9.C_2.a
            }
            var next: s0_2? = null
            val delta = if (event is p0_2) event else null
            if (delta != null) {
                onDelta.invoke(delta)
            }
            val channel = node.L
            if (channel != null) {
                // The callback and ref are saved before receive, because a suspension returns here
                // and resumes through label 1.
                processDelta = onDelta
                savedRef = ref
                label = 1
                val received = channel.receive(this)
                if (received === suspended) {
                    return suspended
                }
                next = received as s0_2?
            }
            ref.c = next
        }
    }
}
