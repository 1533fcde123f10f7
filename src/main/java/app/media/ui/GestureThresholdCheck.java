/*
 * A coroutine body that only checks three gesture settings and returns unit. Scale zoom must lie
 * in [0, 1], the drag threshold strictly inside (0, 1), and the press threshold in [0, 1]. The
 * first value out of range throws `IllegalStateException` with a message naming it. `create`
 * copies the three values into a new instance, and `invoke` runs that instance at once.
 */
package app.media.ui;

import e9.C_2;

public final class GestureThresholdCheck extends k9.i_2 implements s9.n {
    public final float scaleZoom;
    public final float dragThreshold;
    public final float pressThreshold;

    public GestureThresholdCheck(float handleScaleZoom, float safeDragThreshold, float safePressThreshold, i9.c_2 continuation) {
        super(2, continuation);
        this.scaleZoom = handleScaleZoom;
        this.dragThreshold = safeDragThreshold;
        this.pressThreshold = safePressThreshold;
    }

    @Override
    public final i9.c_2 create(Object value, i9.c_2 continuation) {
        float dragThreshold = this.dragThreshold;
        float pressThreshold = this.pressThreshold;
        return new GestureThresholdCheck(scaleZoom, dragThreshold, pressThreshold, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        GestureThresholdCheck check = (GestureThresholdCheck) create((H9.C_2) p1, (i9.c_2) p2);
        C_2 unit = C_2.a;
        check.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        C4.e_2.Q(result);
        float scaleZoom = this.scaleZoom;
        // The checks are negated comparisons, so NaN fails as well, since every comparison with
        // NaN is false. For example, `scaleZoom = NaN` throws here.
        if (!(0.0F <= scaleZoom) || !(scaleZoom <= 1.0F)) {
            throw new IllegalStateException("handleScaleZoom should in range [0f, 1f]");
        }
        float dragThreshold = this.dragThreshold;
        // Both ends are excluded for this threshold alone. A drag threshold of exactly 0.0 or 1.0
        // throws, while 0.0 and 1.0 pass for the other two values.
        if (!(dragThreshold > 0.0F) || !(dragThreshold < 1.0F)) {
            throw new IllegalStateException("safeDragThreshold should in range (0f, 1f)");
        }
        float pressThreshold = this.pressThreshold;
        if (!(0.0F <= pressThreshold) || !(pressThreshold <= 1.0F)) {
            throw new IllegalStateException("safePressThreshold should in range [0f, 1f]");
        }
        return C_2.a;
    }
}
