/*
 * Suspend block that writes a MimeEntry's id and mimeType into an entry of cacheHolder.diskCache.
 * The entry is found under the key CacheHolder.cacheKey derives from key. The body calls no
 * suspend function, so invoke builds a copy bound to the H9.C_2 argument and runs it straight
 * through. A Throwable raised inside the try is caught and passed to ComposeUtils.createFailure,
 * so the write itself never throws and the block returns Unit.
 */
package app.media.playback;

import app.compose.CacheHolder;
import app.compose.ComposeUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CacheWriteLambda extends SuspendLambda implements Function2 {

    public final CacheHolder cache;
    public final String key;
    public final MimeEntry entry;
    public Object result;

    public CacheWriteLambda(CacheHolder cache, String key, MimeEntry mimeEntry, Continuation continuation) {
        super(2, continuation);
        this.cache = cache;
        this.key = key;
        this.entry = mimeEntry;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String key = this.key;
        MimeEntry entry = this.entry;
        CacheWriteLambda lambda = new CacheWriteLambda(cache, key, entry, continuation);
        lambda.result = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CacheWriteLambda lambda = (CacheWriteLambda) create((H9.C_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        H9.C_2 scope = (H9.C_2) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtils.throwOnFailure(obj);

        CacheHolder cacheHolder = cache;
        String compositeKey = key;
        MimeEntry mimeEntry = entry;

        try {
            String hashedKey = CacheHolder.cacheKey(cacheHolder, compositeKey);
            Z6.c_2 store = (Z6.c_2) cacheHolder.diskCache;
            // When l returns null for the hashed key, nothing is written and the block just
            // returns Unit.
            I.f0_2 cacheEntry = store.l(hashedKey);
            if (cacheEntry != null) {
                // Index 0 receives the id rendered as a decimal string and index 1 the mime type;
                // anything reading the entry back must use the same two indices.
                cacheEntry.i(0, String.valueOf(mimeEntry.id));
                cacheEntry.i(1, mimeEntry.mimeType);
                // The entry's c flag decides the path: when it is set, Z6.c_2.b runs with false
                // and then Y gets the entry's f.a; otherwise b runs with true.
                if (cacheEntry.c) {
                    Z6.c_2 store2 = (Z6.c_2) cacheEntry.u;
                    Z6.c_2.b(store2, cacheEntry, false);
                    store2.Y(((Z6.b_2) cacheEntry.f).a);
                } else {
                    Z6.c_2 store2 = (Z6.c_2) cacheEntry.u;
                    Z6.c_2.b(store2, cacheEntry, true);
                }
            }
        } catch (Throwable t) {
            ComposeUtils.createFailure(t);
        }
        return unit;
    }
}
