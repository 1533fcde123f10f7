/*
 * One-shot suspend block that releases a CleanupHandle. invoke builds a fresh copy through create
 * and runs its body straight away with Unit, without going through a dispatcher. The body checks
 * the incoming result with throwOnFailure before it calls release on the handle.
 */
package app.chat.ui;

import app.functional.SuspendFunction2;
import app.lifecycle.CleanupHandle;
import app.ui.lambda.CoroutineScope;
import app.util.ResultChecks;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SkipLambda extends SuspendLambda implements SuspendFunction2 {
   public final CleanupHandle $onCleanup;

   public SkipLambda(CleanupHandle onCleanup, Continuation continuation) {
      super(2, continuation);
      this.$onCleanup = onCleanup;
   }

   @Override
   public final Continuation create(Object o, Continuation continuation) {
      // Each run gets a new instance holding the same handle.
      return new SkipLambda(this.$onCleanup, continuation);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      SkipLambda lambda = (SkipLambda) this.create((CoroutineScope) o, (Continuation) o1);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object o) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultChecks.throwOnFailure(o);
      CleanupHandle onCleanup = this.$onCleanup;
      // A null handle is allowed and means nothing is released.
      if (onCleanup != null) {
         onCleanup.release();
      }

      return Unit.INSTANCE;
   }
}
