/*
 * Builds a one-item export composition for the channel in owner.channelState and starts the u0_2
 * transformer writing it to the path of uri. The item gets the transformer's effect lists c and d
 * and is wrapped in a sequence and a composition. The transformer is then checked against the
 * current looper, may get a timeout task, and stores the first composition in x. Each sequence is
 * then rebuilt: items whose g is not h3.w_2.a get extra processors, and track sets containing -2
 * get markers 1 and 2. The rebuilt composition, the path and an h0_2 request go to t.d; the body
 * never suspends.
 */
package app.media.playback;

import app.compose.ComposeUtils;

import B4.n0_2;

import D4.F0_2;
import D4.s0_2;
import D4.u0_2;

import D6.I0_2;
import D6.R0_2;
import D6.V0_2;

import K9.O0_2;

import android.net.Uri;
import android.os.Looper;

import channels.ChannelEntity;

import g3.A0_2;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BuildExportCompositionLambda extends SuspendLambda implements Function2 {

    public final u0_2 transformer;
    public final SessionRevokeTask owner;
    public final Uri uri;

    public BuildExportCompositionLambda(u0_2 transformer, SessionRevokeTask owner, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.transformer = transformer;
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BuildExportCompositionLambda(this.transformer, this.owner, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BuildExportCompositionLambda lambda =
                (BuildExportCompositionLambda) create((H9.C_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtils.throwOnFailure(obj);

        ChannelEntity channel = (ChannelEntity) ((O0_2) owner.channelState.c).getValue();
        // With no channel, or a channel whose url is null, the media item is built from the empty
        // string instead of null.
        String sourceUri = channel != null ? channel.url : null;
        g3.O_2 mediaItem = g3.O_2.c(sourceUri != null ? sourceUri : "");
        String path = uri.getPath();
        // A null path becomes empty, so t.y and the export request never receive null.
        if (path == null) path = "";

        u0_2 t = transformer;
        D4.y_2 itemBuilder = new D4.y_2();
        itemBuilder.a = mediaItem;
        // duration from config if available
        g3.J_2 config = mediaItem.b;
        // When the media item has a b, d comes from its h through j3.H_2.S; otherwise d gets the
        // same sentinel long that is compared against t.g below.
        itemBuilder.d = config != null
                ? j3.H_2.S(config.h)
                : -9223372036854775807L;
        itemBuilder.e = -2147483647;
        D4.G_2 emptyEffects = D4.G_2.c;
        itemBuilder.f = emptyEffects;
        h3.w_2 colorInfo = h3.w_2.a;
        // colorInfo is kept because the rebuild loop compares each item's g to it by identity.
        itemBuilder.g = colorInfo;
        itemBuilder.b = false;
        itemBuilder.c = false;

        // Replace the effects with the transformer's
        I0_2 audioProcessors = t.c;
        I0_2 videoEffects = t.d;
        itemBuilder.f = new D4.G_2(audioProcessors, videoEffects);

        D4.z_2[] items = {new D4.z_2(itemBuilder)};
        X.o_2 sequenceHolder = new X.o_2(items);
        D4.A_2 sequence = new D4.A_2(sequenceHolder);

        D4.A_2[] rest = new D4.A_2[0];
        D6.S_2 listAcc = new D6.S_2(4);
        listAcc.c(sequence);
        listAcc.d(rest);
        AbstractCollection sequences = listAcc.g();

        D4.l_2 compBuilder = new D4.l_2();
        // Guards, with the message shown, that at least one sequence was collected before the
        // composition builder gets them.
        Ta.l_2.k(
                "The composition must contain at least one EditedMediaItemSequence.",
                !sequences.isEmpty());
        compBuilder.b = D6.U_2.k(sequences);
        compBuilder.c = A0_2.d;
        compBuilder.d = emptyEffects;
        D4.l_2 composition = compBuilder.a();

        Looper myLooper = Looper.myLooper();
        // The transformer must be used on the looper stored in t.n. On a thread without a looper,
        // Looper.myLooper() returns null, which also fails unless t.n is null.
        if (myLooper != t.n) {
            throw new IllegalStateException("Transformer is accessed on the wrong thread.");
        }
        long timeoutMs = t.g;
        // A timeout is armed only when t.g differs from the sentinel. For example, t.g = 30000
        // schedules the abort runnable, wrapped in A2.w_2, 30000 ms later on timeoutTask.c, and
        // the handle returned by schedule is stored in timeoutTask.d.
        if (timeoutMs != -9223372036854775807L) {
            s0_2 abortRunnable = new s0_2(t);
            F0_2 timeoutTask = new F0_2(timeoutMs, abortRunnable);
            t.B = timeoutTask;
            timeoutTask.d = timeoutTask.c.schedule(
                    new A2.w_2(abortRunnable, 8),
                    timeoutMs,
                    TimeUnit.MILLISECONDS
            );
        }

        // x keeps the composition as first built; w gets the rebuilt one further down.
        t.x = composition;

        ArrayList seqList = new ArrayList();
        D6.a_2 it = composition.b.listIterator(0);
        // Every iteration of the inner loop adds exactly one item to itemList, either the original
        // or a replacement, so item count and order are preserved.
        while (it.hasNext()) {
            D4.A_2 seq = (D4.A_2) it.next();
            ArrayList itemList = new ArrayList();

            D6.a_2 inner = seq.a.listIterator(0);
            while (inner.hasNext()) {
                D4.z_2 mi = (D4.z_2) inner.next();
                h3.w_2 sequenceColor = mi.g;
                // The comparison is by reference, so an equal but distinct h3.w_2 still takes the
                // rebuild branch.
                if (sequenceColor == colorInfo) {
                    itemList.add(mi);
                } else {
                    h3.w_2 upgraded = mi.g;
                    // The replacement's audio list is built by passing the h3.v_2 copy to c, then
                    // the item's existing audio list to e. Its video list is built the same way
                    // from the r3.h0_2 processor and the existing video list, and h is set to
                    // true.
                    h3.v_2 copy = new h3.v_2(upgraded);
                    n0_2 adapter = new n0_2(copy, 9);
                    r3.h0_2 processor = new r3.h0_2(adapter, upgraded);

                    D4.y_2 eb = mi.a();
                    Ta.l_2.m(copy.c == upgraded);
                    eb.h = true;

                    D6.S_2 partialAudio = new D6.S_2(4);
                    partialAudio.c(copy);
                    partialAudio.e(eb.f.a);
                    I0_2 a1 = partialAudio.g();

                    D6.S_2 partialVideo = new D6.S_2(4);
                    partialVideo.c(processor);
                    partialVideo.e(eb.f.b);
                    I0_2 a2 = partialVideo.g();

                    eb.f = new D4.G_2(a1, a2);
                    itemList.add(new D4.z_2(eb));
                }
            }

            boolean itemListEmpty = itemList.isEmpty();
            // Because every item is kept or replaced, this check fails only for a sequence that
            // had no items to begin with.
            Ta.l_2.m(!itemListEmpty);

            Integer typeKey = -2;
            D6.f0_2 originalTracks = seq.b;
            D4.A_2 finalSeq;
            // Sequences whose track set b contains -2 are rebuilt from the new item list, with
            // markers 1 and 2 added to the set in i. Other sequences are rebuilt from b, with the
            // items passed to the accumulator in f.
            if (originalTracks.contains(typeKey)) {
                X.o_2 seqHolder = new X.o_2(itemList);
                D6.f0_2 trackSet = (D6.f0_2) seqHolder.i;
                Ta.l_2.x(trackSet.contains(-2));
                Integer marker = 1;
                boolean isTrimmed = seq.c;
                // Marker 1 goes through an e0 builder when seq.c is true; otherwise the current
                // set is combined with a one-element V0_2 through R0_2 and f0_2.k. In both paths
                // the set must still contain -2 first.
                if (isTrimmed) {
                    D6.e0 setBuilder = new D6.e0(4);
                    setBuilder.h((D6.f0_2) seqHolder.i);
                    setBuilder.c(marker);
                    seqHolder.i = setBuilder.i();
                } else {
                    D6.f0_2 current = (D6.f0_2) seqHolder.i;
                    int trackType = D6.f0_2.i;
                    V0_2 single = new V0_2(marker);
                    Ta.l_2.r(current, "set1");
                    seqHolder.i = D6.f0_2.k(new R0_2(current, single, 1));
                }

                Ta.l_2.x(((D6.f0_2) seqHolder.i).contains(-2));
                Integer marker2 = 2;
                isTrimmed = seq.d;
                // Marker 2 follows the same two paths, chosen by seq.d instead of seq.c.
                if (isTrimmed) {
                    D6.e0 setBuilder = new D6.e0(4);
                    setBuilder.h((D6.f0_2) seqHolder.i);
                    setBuilder.c(marker2);
                    seqHolder.i = setBuilder.i();
                } else {
                    D6.f0_2 current = (D6.f0_2) seqHolder.i;
                    int trackType2 = D6.f0_2.i;
                    V0_2 single2 = new V0_2(marker2);
                    Ta.l_2.r(current, "set1");
                    seqHolder.i = D6.f0_2.k(new R0_2(current, single2, 1));
                }
                finalSeq = new D4.A_2(seqHolder);
            } else {
                X.o_2 seqHolder2 = new X.o_2(originalTracks);
                D6.S_2 partAcc = (D6.S_2) seqHolder2.f;
                partAcc.e(itemList);
                finalSeq = new D4.A_2(seqHolder2);
            }
            seqList.add(finalSeq);
        }

        // The rebuilt sequences replace those in a builder taken from the first composition. The
        // result, the path and the t.s.h() call are all set up before t.d starts the export.
        D4.l_2 finalBuilder = composition.b();
        finalBuilder.c(seqList);
        D4.l_2 finalComposition = finalBuilder.a();
        t.w = finalComposition;
        t.y = path;
        t.s.h();

        D4.h0_2 exportRequest = new D4.h0_2(path, t.m, t.r, 0, null);
        t.d(t.w, exportRequest, t.r, 0L);
        return Unit.INSTANCE;
    }
}
