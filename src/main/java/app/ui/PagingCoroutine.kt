/*
 * Runs a set of small suspending flow steps from one SuspendLambda subclass, with kind choosing
 * which body runs. A template instance is built once around its captured object. Each call to
 * invoke copies that object into a fresh instance, loads the call's arguments into p1 and p2, and
 * starts invokeSuspend at label 0. Most bodies compute a value or a flow from those arguments and
 * hand it to the collector held in p1 through emit or K9.B0_2.r, while kind 5 returns a new
 * generation built from the previous one. Progress is kept in p0, which each body sets before any
 * call that may return COROUTINE_SUSPENDED, so that a resume continues after that call instead of
 * repeating it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import android.os.Build
import android.util.Log
import app.browse.BrowseEmptyBlock
import app.browse.BrowseLoadBlock
import app.browse.BrowseTransform
import app.browse.BrowseViewModel
import app.catalog.CatalogEmptyBlock
import app.catalog.CatalogLoadBlock
import app.catalog.CatalogTransform
import app.catalog.CatalogViewModel
import app.combine.FourWayCombiner
import app.playlist.repository.ProgramDao
import app.database.ProgramQuery
import app.details.DetailsViewModel
import app.epg2.EpgRepository
import app.merge.FiveWayCombiner
import app.request.ItemRequest
import app.request.ItemWithDetailsRequest
import app.request.Request
import app.screen.SearchViewModel
import app.search.SearchRepository
import app.search.SearchResultsCombiner
import app.source.Source
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Suspend lambda shared by several flows; [kind] selects which body runs.
 * [p0] is the resume label, [p1] and [p2] hold the arguments and state kept across suspensions,
 * and [channels] is the captured object of the selected body.
 */
public class PagingCoroutine : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {

    /**
     * Resume label of the state machine: 0 means the body has not started, and each higher value
     * names the last suspending call issued. A label a body does not expect ends in the
     * IllegalStateException branch.
     */
    @JvmField
    var p0: Int = 0

    /**
     * Holds the collector for kinds 1–4 and 6–12 and the scope for kind 0. For kind 5 it holds the
     * created source while that body waits at label 2. Bodies that hand off to K9.B0_2.r or emit
     * set it to null first, since nothing reads it after that point.
     */
    @JvmField
    var p1: Any? = null

    /**
     * Fixed at construction. Values 0 through 11 have their own bodies, and every other value runs
     * the last branch, whose invoke always builds the new instance with kind 12.
     */
    @JvmField
    val kind: Int

    /**
     * Each kind casts this to its own type, so a kind paired with the wrong object fails with
     * ClassCastException at the first cast in invoke or invokeSuspend.
     */
    @JvmField
    val channels: Any?

    @JvmField
    var p2: Any? = null

    /**
     * General constructor: invoke uses it for kinds 2–4 and 6–12. The arity 3 passed to
     * SuspendLambda matches the three parameters of Function3.invoke.
     */
    constructor(kind: Int, c: Continuation<Any?>?, channels: Any?) : super(3, c) {
        this.kind = kind
        this.channels = channels
    }

    /**
     * Kind 0 keeps the action in p2, because channels is already taken by the target. invoke
     * copies both fields into the new instance.
     */
    constructor(action: ScopedAction, target: ActionTarget, c: Continuation<Any?>?) : super(3, c) {
        kind = 0
        p2 = action
        channels = target
    }

    /**
     * Kind 5 starts with p1 and p2 empty. invoke puts the previous generation into p2 before the
     * body runs.
     */
    constructor(fetcher: L4.U_2, c: Continuation<Any?>?) : super(3, c) {
        kind = 5
        channels = fetcher
    }

    /**
     * The block has to be a SuspendLambda instance or this cast throws. Kind 1 later calls it
     * through Function2 with this instance as its continuation.
     */
    constructor(block: Function2<Any?, Any?, Any?>, c: Continuation<Any?>?) : super(3, c) {
        kind = 1
        channels = block as SuspendLambda
    }

    /**
     * A fresh instance is created for every call, so concurrent runs never share p0, p1 or p2. The
     * value returned is either COROUTINE_SUSPENDED or whatever the chosen body finishes with.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as ActionScope
                val completion = p3 as Continuation<Any?>
                // Uses the template's p2 rather than the incoming second argument, which kind 0
                // ignores.
                val callbacks = PagingCoroutine(this.p2 as ScopedAction, channels as ActionTarget, completion)
                callbacks.p1 = scope
                // Starts the copy at label 0. Result.success(Unit) only satisfies the first
                // throwOnFailure check.
                return callbacks.invokeSuspend(Result.success(Unit))
            }
            1 -> {
                val collector = p1 as K9.i_2
                val completion = p3 as Continuation<Any?>
                val callbacks = PagingCoroutine(channels as Function2<Any?, Any?, Any?>, completion)
                callbacks.p1 = collector
                callbacks.p2 = p2
                return callbacks.invokeSuspend(Result.success(Unit))
            }
            2 -> {
                val collector = p1 as K9.i_2
                // The cast needs an array here, and the body later reads indices 0 to 3, so a
                // shorter array fails with ArrayIndexOutOfBoundsException.
                val args = p2 as Array<Any?>
                val completion = p3 as Continuation<Any?>
                val callbacks = PagingCoroutine(2, completion, channels as FourWayCombiner)
                callbacks.p1 = collector
                callbacks.p2 = args
                return callbacks.invokeSuspend(Result.success(Unit))
            }
            3 -> {
                val collector = p1 as K9.i_2
                // Same as kind 2, but five elements are read, indices 0 to 4.
                val args = p2 as Array<Any?>
                val completion = p3 as Continuation<Any?>
                val callbacks = PagingCoroutine(3, completion, channels as FiveWayCombiner)
                callbacks.p1 = collector
                callbacks.p2 = args
                return callbacks.invokeSuspend(Result.success(Unit))
            }
            4 -> {
                val collector = p1 as K9.i_2
                val completion = p3 as Continuation<Any?>
                val callbacks = PagingCoroutine(4, completion, channels as e3.a_2)
                callbacks.p1 = collector
                callbacks.p2 = p2
                return callbacks.invokeSuspend(Result.success(Unit))
            }
            5 -> {
                // The first argument is the previous generation and is null on the first run. The
                // second argument is not used by this kind.
                val previous = p1 as L4.O_2?
                val completion = p3 as Continuation<Any?>
                val callbacks = PagingCoroutine(channels as L4.U_2, completion)
                // Stored in p2, not p1, because kind 5 reads the previous generation from p2 on
                // every label.
                callbacks.p2 = previous
                return callbacks.invokeSuspend(Result.success(Unit))
            }
            6 -> {
                val collector = p1 as K9.i_2
                val completion = p3 as Continuation<Any?>
                val callbacks = PagingCoroutine(6, completion, channels as L4.U_2)
                callbacks.p1 = collector
                callbacks.p2 = p2
                return callbacks.invokeSuspend(Result.success(Unit))
            }
            7 -> {
                val collector = p1 as K9.i_2
                val completion = p3 as Continuation<Any?>
                val callbacks = PagingCoroutine(7, completion, channels as EpgRepository)
                callbacks.p1 = collector
                callbacks.p2 = p2
                return callbacks.invokeSuspend(Result.success(Unit))
            }
            8 -> {
                val collector = p1 as K9.i_2
                val completion = p3 as Continuation<Any?>
                val callbacks = PagingCoroutine(8, completion, channels as DetailsViewModel)
                callbacks.p1 = collector
                callbacks.p2 = p2
                return callbacks.invokeSuspend(Result.success(Unit))
            }
            9 -> {
                val collector = p1 as K9.i_2
                val completion = p3 as Continuation<Any?>
                val callbacks = PagingCoroutine(9, completion, channels as CatalogViewModel)
                callbacks.p1 = collector
                callbacks.p2 = p2
                return callbacks.invokeSuspend(Result.success(Unit))
            }
            10 -> {
                val collector = p1 as K9.i_2
                val completion = p3 as Continuation<Any?>
                val callbacks = PagingCoroutine(10, completion, channels as SearchViewModel)
                callbacks.p1 = collector
                callbacks.p2 = p2
                return callbacks.invokeSuspend(Result.success(Unit))
            }
            11 -> {
                val collector = p1 as K9.i_2
                val completion = p3 as Continuation<Any?>
                val callbacks = PagingCoroutine(11, completion, channels as BrowseViewModel)
                callbacks.p1 = collector
                callbacks.p2 = p2
                return callbacks.invokeSuspend(Result.success(Unit))
            }
            else -> {
                val collector = p1 as K9.i_2
                val completion = p3 as Continuation<Any?>
                // Any kind above 11 is rebuilt as kind 12, so the copy always runs the last branch
                // of invokeSuspend.
                val callbacks = PagingCoroutine(12, completion, channels as Function1<Any?, Any?>)
                callbacks.p1 = collector
                callbacks.p2 = p2
                return callbacks.invokeSuspend(Result.success(Unit))
            }
        }
    }

    /**
     * Each branch is a resumable state machine keyed by p0. On resume, result carries the value or
     * exception of the call that suspended, and throwOnFailure rethrows that exception here.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = p0
                if (label != 0) {
                    if (label != 1) {
                        // Reached only if the instance is resumed with a label this body never
                        // sets.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val scope = p1 as ActionScope
                    val target = channels as ActionTarget
                    val callback = ScopedCallback(0, target, scope)
                    // Set before the call so that, if the action suspends, the resume takes the
                    // label 1 path and simply returns Unit instead of running the action again.
                    p0 = 1
                    // The action receives a ScopedCallback built from the target and scope, plus
                    // this instance as its continuation.
                    if ((p2 as ScopedAction).invoke(callback, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = p0
                val collector: K9.i_2
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.throwOnFailure()
                        return Unit
                    }
                    collector = p1 as K9.i_2
                    result.throwOnFailure()
                    value = result.value
                } else {
                    result.throwOnFailure()
                    collector = p1 as K9.i_2
                    val argument = p2
                    p1 = collector
                    p0 = 1
                    // Calls the wrapped suspend block with the incoming value and this instance as
                    // continuation. If it suspends, its eventual result arrives through result at
                    // label 1.
                    value = (channels as Function2<Any?, Any?, Any?>).invoke(argument, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // The collector is already held in a local, so the field is cleared before the
                // second suspension at label 2.
                p1 = null
                p0 = 2
                // Emits the block's result once. Label 2 then only checks for failure and returns
                // Unit.
                if (collector.emit(value, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = p0
                val collector: K9.i_2
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.throwOnFailure()
                        return Unit
                    }
                    collector = p1 as K9.i_2
                    result.throwOnFailure()
                    value = result.value
                } else {
                    result.throwOnFailure()
                    collector = p1 as K9.i_2
                    val args = p2 as Array<Any?>
                    // The four array elements are passed to the combiner in order. Its result is
                    // emitted exactly like kind 1.
                    val first = args[0]
                    val second = args[1]
                    val third = args[2]
                    val fourth = args[3]
                    p1 = collector
                    p0 = 1
                    value = (channels as FourWayCombiner).invoke(first, second, third, fourth, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                p1 = null
                p0 = 2
                if (collector.emit(value, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = p0
                val collector: K9.i_2
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.throwOnFailure()
                        return Unit
                    }
                    collector = p1 as K9.i_2
                    result.throwOnFailure()
                    value = result.value
                } else {
                    result.throwOnFailure()
                    collector = p1 as K9.i_2
                    val args = p2 as Array<Any?>
                    // Five elements are passed to the five-way combiner in order. The emit and
                    // label handling are the same as in kinds 1 and 2.
                    val first = args[0]
                    val second = args[1]
                    val third = args[2]
                    val fourth = args[3]
                    val fifth = args[4]
                    p1 = collector
                    p0 = 1
                    value = (channels as FiveWayCombiner).invoke(first, second, third, fourth, fifth, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                p1 = null
                p0 = 2
                if (collector.emit(value, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = p0
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val collector = p1 as K9.i_2
                    val pagingData = p2 as L4.x0_2
                    val captured = channels as e3.a_2
                    // Pairs the captured object with the incoming value in a new L4.I_2 and emits
                    // that single value. Nothing else is done with the incoming value.
                    val wrapped = L4.I_2(captured, pagingData)
                    p0 = 1
                    if (collector.emit(wrapped, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            5 -> {
                // Builds the next paging generation from the previous one.
                val suspended = COROUTINE_SUSPENDED
                val label = p0
                // The returned L4.O_2 becomes the next call's previous value, so each run's state
                // feeds the next one.
                val fetcher = channels as L4.U_2
                val previous: L4.O_2?
                val source: U4.j_2
                var state: L4.O0_2?
                if (label == 2) {
                    source = p1 as U4.j_2
                    previous = p2 as L4.O_2?
                    result.throwOnFailure()
                    state = result.value as L4.O0_2?
                } else {
                    val created: Any?
                    if (label != 0) {
                        if (label != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        previous = p2 as L4.O_2?
                        result.throwOnFailure()
                        created = result.value
                    } else {
                        result.throwOnFailure()
                        previous = p2 as L4.O_2?
                        val oldSource = if (previous != null) previous.a.b else null
                        p2 = previous
                        p0 = 1
                        // p0 is 1 before this call, so a suspended creation resumes into the label
                        // 1 branch with the created object in result.
                        created = L4.U_2.a(fetcher, oldSource, this)
                        if (created === suspended) {
                            return suspended
                        }
                    }
                    source = created as U4.j_2
                    // With no previous generation there is nothing to read, so the body skips the
                    // second suspension and state starts as null.
                    if (previous == null) {
                        state = null
                    } else {
                        val previousSnapshot = previous.a
                        p2 = previous
                        p1 = source
                        p0 = 2
                        // Second suspension point: the source and previous generation are saved in
                        // p1 and p2 so the label 2 branch can restore them together with the
                        // result.
                        val current = previousSnapshot.e(this)
                        if (current === suspended) {
                            return suspended
                        }
                        state = current as L4.O0_2?
                    }
                }
                // The two fallbacks below reuse the previous generation's saved state. Example: if
                // the new state has no pages but previous.b holds 3 pages, previous.b is used.
                val pages: Collection<*>? = if (state != null) state.a else null
                if ((pages == null || pages.isEmpty()) && previous != null) {
                    val lastState = previous.b
                    if (lastState != null && !lastState.a.isEmpty()) {
                        state = lastState
                    }
                }
                // Even a state with pages is replaced when its b is null and previous.b has a
                // non-null b. Example: state.b null and previous.b.b = 40 means state becomes
                // previous.b.
                if ((if (state != null) state.b else null) == null) {
                    val lastState: L4.O0_2? = if (previous != null) previous.b else null
                    val anchorPosition: Int? = if (lastState != null) lastState.b else null
                    if (anchorPosition != null) {
                        state = previous?.b
                    }
                }
                val refreshKey: Int?
                if (state == null) {
                    refreshKey = null
                } else {
                    val anchor = state.b
                    // The key centres a window on the anchor and is clamped at 0, using integer
                    // division. Example: anchor 50 and state.c.c 20 give 50 − 10 = 40. Anchor 5
                    // with 20 gives max(0, −5) = 0. A null anchor gives a null key.
                    refreshKey = if (anchor != null) Math.max(0, anchor - state.c.c / 2) else null
                    // Log level 3 is Log.DEBUG, so the message is built only when debug logging is
                    // enabled for the "Paging" tag.
                    if (Build.ID != null && Log.isLoggable("Paging", 3)) {
                        val message = "Refresh key $refreshKey returned from PagingSource $source"
                        Log.d("Paging", message, null)
                    }
                }
                if (previous != null) {
                    // Both calls pass null and run only when a previous generation exists, before
                    // the new snapshot is built.
                    previous.a.i.b(null)
                }
                if (previous != null) {
                    previous.c.b(null)
                }
                val settings = fetcher.b
                val trigger = fetcher.d.i as I5.o_2
                // A function reference to refresh() bound to the captured object is handed to the
                // new snapshot.
                val refreshReference = K0.i_2(0, channels as L4.U_2, L4.U_2::class.java, "refresh", "refresh()V", 0, 1)
                // The new snapshot gets the computed key, the newly created source and whichever
                // state survived the fallbacks above.
                val snapshot = L4.o0_2(refreshKey, source, settings, trigger, state, refreshReference)
                val job: H9.n0_2 = H9.F_2.d()
                // Unlike the other kinds, this body returns its result rather than Unit. The state
                // stored here is what the next run reads as previous.b.
                return L4.O_2(snapshot, state, job)
            }
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = p0
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val collector = p1 as K9.i_2
                    val generation = p2 as L4.O_2
                    val snapshot = generation.a
                    val fetcher = channels as L4.U_2
                    // Maps the snapshot's j flow through K9.M_2 with the L4.Q_2 transform. It then
                    // wraps the result with values derived from the captured object and the
                    // snapshot, and emits it once.
                    val transform = L4.Q_2(2, null)
                    val pageEvents = snapshot.j
                    val events = K9.M_2(3, pageEvents, transform)
                    val pagingData = L4.x0_2(events, X.o_2(fetcher, fetcher.d), H.v_2(generation.a), L4.w0_2.i)
                    p0 = 1
                    if (collector.emit(pagingData, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = p0
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val collector = p1 as K9.i_2
                    val epgUrls = p2 as List<*>
                    val programDao: ProgramDao = (channels as EpgRepository).programDao
                    val flow: S4.k_2
                    // The two branches build identical SQL. They differ only in the second
                    // ProgramQuery argument, 0 or 1, taken from programDao.kind.
                    when (programDao.kind) {
                        0 -> {
                            val builder = StringBuilder()
                            // `end` is quoted because END is an SQL keyword. The query returns the
                            // earliest start and latest end among programmes whose epg_url is in
                            // the given list.
                            builder.append("\n        SELECT MIN(start) AS start_edge, MAX(`end`) AS end_edge\n        FROM programmes\n        WHERE epg_url in (")
                            // Appends text for the list size into the IN clause, which the
                            // following append closes with ")".
                            h3.h_2.f(epgUrls.size, builder)
                            val sql = builder.append(")").append("\n").append("        ").toString()
                            val tables = arrayOf("programmes")
                            val query = ProgramQuery(sql, 0, epgUrls)
                            // The table name array is passed together with the query built for
                            // this list of URLs.
                            flow = a.a_2.p(programDao.database, false, tables, query)
                        }
                        else -> {
                            val builder = StringBuilder()
                            builder.append("\n        SELECT MIN(start) AS start_edge, MAX(`end`) AS end_edge\n        FROM programmes\n        WHERE epg_url in (")
                            h3.h_2.f(epgUrls.size, builder)
                            val sql = builder.append(")").append("\n").append("        ").toString()
                            val tables = arrayOf("programmes")
                            val query = ProgramQuery(sql, 1, epgUrls)
                            flow = a.a_2.p(programDao.database, false, tables, query)
                        }
                    }
                    // The collector and the URL list are cleared before the hand-off, since label
                    // 1 does not read them.
                    p1 = null
                    p2 = null
                    p0 = 1
                    // Forwards the built flow to the collector through K9.B0_2.r. Once that
                    // finishes or resumes, the body only checks for failure and returns Unit.
                    if (K9.B0_2.r(collector, flow, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = p0
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val collector = p1 as K9.i_2
                    val request = p2 as Request
                    // ItemRequest is tested first. ItemWithDetailsRequest also observes by id, but
                    // its flow goes through K9.M_2 together with the request. Any other request
                    // type gets D5.v_2(null, 4).
                    val isItem = request is ItemRequest
                    val viewModel = channels as DetailsViewModel
                    val flow: K9.h_2
                    if (isItem) {
                        flow = viewModel.source.observe((request as ItemRequest).id)
                    } else if (request is ItemWithDetailsRequest) {
                        val observed: K9.G_2 = viewModel.source.observe(request.id)
                        flow = K9.M_2(8, observed, request)
                    } else {
                        flow = D5.v_2(null, 4)
                    }
                    p1 = null
                    p2 = null
                    p0 = 1
                    if (K9.B0_2.r(collector, flow, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            9 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = p0
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val collector = p1 as K9.i_2
                    val source = p2 as Source?
                    val flow: K9.h_2
                    // A null source gives a flow from CatalogEmptyBlock and never touches the view
                    // model. Otherwise the load block runs for that source and its flow goes
                    // through CatalogTransform.
                    if (source == null) {
                        val block = CatalogEmptyBlock(2, null)
                        flow = K9.w0_2(block)
                    } else {
                        val viewModel = channels as CatalogViewModel
                        val loaded: K9.G_2 = f0.d_2.U(CatalogLoadBlock(viewModel, source, null))
                        val transform = CatalogTransform.INSTANCE
                        flow = K9.M_2(14, loaded, transform)
                    }
                    p1 = null
                    p2 = null
                    p0 = 1
                    if (K9.B0_2.r(collector, flow, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = p0
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val collector = p1 as K9.i_2
                    val query = p2 as String
                    val flow: K9.h_2
                    // When E9.q_2.q0 accepts the query, both searches are skipped and D5.v_2 is
                    // built from f9.s_2.c instead.
                    if (E9.q_2.q0(query)) {
                        val empty = f9.s_2.c
                        flow = D5.v_2(empty, 4)
                    } else {
                        val repository: SearchRepository = (channels as SearchViewModel).searchRepository
                        val firstResults: S4.k_2 = repository.primaryDao.search(query)
                        val secondResults: S4.k_2 = repository.secondaryDao.search(query)
                        // Both DAO searches run on the same query string, and their flows are
                        // joined with SearchResultsCombiner.
                        val combiner = SearchResultsCombiner(3, 0, null)
                        // The joined flow is passed with the repository's dispatcher to K9.B0_2.x
                        // before being forwarded.
                        flow = K9.B0_2.x(K9.q0_2(firstResults, secondResults, combiner), repository.dispatcher)
                    }
                    p1 = null
                    p2 = null
                    p0 = 1
                    if (K9.B0_2.r(collector, flow, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = p0
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val collector = p1 as K9.i_2
                    val source = p2 as Source?
                    val flow: K9.h_2
                    // Same structure as kind 9, using BrowseEmptyBlock, BrowseLoadBlock and
                    // BrowseTransform.
                    if (source == null) {
                        val block = BrowseEmptyBlock(2, null)
                        flow = K9.w0_2(block)
                    } else {
                        val viewModel = channels as BrowseViewModel
                        val loaded: K9.G_2 = f0.d_2.U(BrowseLoadBlock(viewModel, source, null))
                        val transform = BrowseTransform.INSTANCE
                        flow = K9.M_2(14, loaded, transform)
                    }
                    p1 = null
                    p2 = null
                    p0 = 1
                    if (K9.B0_2.r(collector, flow, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val label = p0
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val collector = p1 as K9.i_2
                    val args = p2 as Array<Any?>
                    // The captured function receives the whole argument array and has to return a
                    // K9.h_2, or this cast throws before anything is forwarded.
                    val flow = (channels as Function1<Any?, Any?>).invoke(args) as K9.h_2
                    p1 = null
                    p2 = null
                    p0 = 1
                    // As in kinds 7 to 11, label 1 is set first, so a resume after this call only
                    // checks for failure and returns Unit.
                    if (K9.B0_2.r(collector, flow, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
