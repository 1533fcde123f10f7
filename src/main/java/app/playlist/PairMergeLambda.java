/*
 * Suspend function of two selectors, called as a three-argument function whose last argument is
 * the completion. Calling invoke never reuses the receiving instance: it builds a fresh lambda of
 * the same kind, stores both selectors in its fields and runs invokeSuspend immediately. That body
 * contains no suspension point, so the result comes back directly instead of the suspended marker.
 */
package app.playlist;

import app.channel.ChannelSelector;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Suspend lambda over two selectors: kind 0 returns the right one unless it
 * is null, any other kind pairs both.
 */
public final class PairMergeLambda extends SuspendLambda implements Function3 {
    public ChannelSelector left;

    public ChannelSelector right;

    /**
     * Fixed at construction; every value other than 0 takes the pairing branch.
     */
    public final int kind;

    public PairMergeLambda(int arity, int kind, Continuation continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object left, Object right, Object completion) {
        int kind = this.kind;
        ChannelSelector channelSelector = (ChannelSelector) left;
        ChannelSelector channelSelector2 = (ChannelSelector) right;
        Continuation continuation = (Continuation) completion;
        switch (kind) {
            case 0:
                // Arity 3 counts the two selectors plus the completion.
                PairMergeLambda lambda = new PairMergeLambda(3, 0, continuation);
                lambda.left = channelSelector;
                lambda.right = channelSelector2;
                return lambda.invokeSuspend(Unit.INSTANCE);
            default:
                PairMergeLambda lambda2 = new PairMergeLambda(3, 1, continuation);
                lambda2.left = channelSelector;
                lambda2.right = channelSelector2;
                return lambda2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (this.kind) {
            case 0:
                ChannelSelector channelSelector = this.left;
                ChannelSelector channelSelector2 = this.right;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the lambda is resumed with a failed result; invoke passes Unit,
                // which goes straight through.
                ResultKt.throwOnFailure(object);
                // With left A and right null this yields A; with right B it yields B whatever left
                // is, and two nulls give null.
                return channelSelector2 != null ? channelSelector2 : channelSelector;
            default:
                ChannelSelector first = this.left;
                ChannelSelector second = this.right;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                // Order is kept as left then right, and nulls are stored in the pair unchanged.
                return new Pair(first, second);
        }
    }
}
