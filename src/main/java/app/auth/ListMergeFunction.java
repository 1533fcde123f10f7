/*
 * Combines two lists as a three-argument suspend lambda. invoke copies the pair into a new
 * instance of the same kind and runs its body at once, with Unit as the resumed value. Kinds 0 to
 * 4 return n.I0 applied to right then left, and kind 5 passes that value through n.m0. Every other
 * kind keeps the items tagged "subscription" and lists, for each one, its first tag that the
 * right-hand list contains.
 */
package app.auth;

import app.compose.ComposeUtils;
import app.model.TaggedItem;
import f9.n;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ListMergeFunction extends SuspendLambda implements Function3 {
   /**
    * Selects the branch in both invokeSuspend and invoke, and is copied into each instance that
    * invoke builds.
    */
   public final int kind;
   /**
    * invoke fills left and right from its first and second arguments just before the body reads
    * them.
    */
   public List left;
   public List right;

   public ListMergeFunction(int arity, int kind, Continuation completion) {
      super(arity, completion);
      this.kind = kind;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      int kind = this.kind;
      List left;
      List right;
      CoroutineSingletons suspended;
      switch (kind) {
         case 0:
            left = this.left;
            right = this.right;
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ComposeUtils.throwOnFailure(result);
            // Right is passed first and left second, the same in kinds 0 through 5.
            result = n.I0(right, left);
            break;
         case 1:
            left = this.left;
            right = this.right;
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ComposeUtils.throwOnFailure(result);
            result = n.I0(right, left);
            break;
         case 2:
            left = this.left;
            right = this.right;
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ComposeUtils.throwOnFailure(result);
            result = n.I0(right, left);
            break;
         case 3:
            left = this.left;
            right = this.right;
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ComposeUtils.throwOnFailure(result);
            result = n.I0(right, left);
            break;
         case 4:
            left = this.left;
            right = this.right;
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ComposeUtils.throwOnFailure(result);
            result = n.I0(right, left);
            break;
         case 5:
            left = this.left;
            right = this.right;
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ComposeUtils.throwOnFailure(result);
            // Kind 5 is the only one that wraps the combined value in n.m0.
            result = n.m0(n.I0(right, left));
            break;
         // Reached for kind 6, which invoke uses for every kind outside 0–5.
         default:
            // Keeps the subscription items and collects, for each, its first tag found in the right-hand list
            Iterable items = (Iterable)this.left;
            List wanted = this.right;
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ComposeUtils.throwOnFailure(result);
            // First pass keeps the items whose tags contain "subscription", in their order. Each
            // element must be a TaggedItem, or the cast throws ClassCastException.
            Collection subscriptions = (Collection)(new ArrayList());
            Iterator itemIterator = items.iterator();

            while(itemIterator.hasNext()) {
               Object item = itemIterator.next();
               TaggedItem taggedItem = (TaggedItem)item;
               if (taggedItem.tags.contains("subscription")) {
                  subscriptions.add(item);
               }
            }

            List subscriptionList = (List)subscriptions;
            // Reuses result as the output list, so the Unit that invoke passed in is dropped here.
            result = (Object)(new ArrayList());
            Iterator subscriptionIterator = ((Iterable)subscriptionList).iterator();

            while(subscriptionIterator.hasNext()) {
               TaggedItem subscription = (TaggedItem)subscriptionIterator.next();
               Iterable tags = (Iterable)subscription.tags;
               Iterator tagIterator = tags.iterator();
               String match;

               // Scans the subscription's own tags in their order and stops at the first one the
               // right-hand list contains, so the right-hand order plays no part. Example: tags
               // [subscription, kids, movies] with right [movies, kids] yield "kids".
               while(true) {
                  if (!tagIterator.hasNext()) {
                     match = null;
                     break;
                  }

                  String tag = (String)tagIterator.next();
                  if (wanted.contains(tag)) {
                     match = tag;
                     break;
                  }
               }

               // A subscription with no matching tag adds nothing. Two subscriptions that match
               // the same tag add it twice.
               if (match != null) {
                  ((Collection)result).add(match);
               }
            }
      }

      return result;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      // Builds a new instance instead of reusing this one, so each call gets its own left and
      // right. The third argument must be a Continuation.
      int kind = this.kind;
      ListMergeFunction lambda;
      Object result;
      switch (kind) {
         case 0:
            lambda = new ListMergeFunction(3, 0, (Continuation)third);
            lambda.left = (List)first;
            lambda.right = (List)second;
            result = lambda.invokeSuspend(Unit.INSTANCE);
            break;
         case 1:
            lambda = new ListMergeFunction(3, 1, (Continuation)third);
            lambda.left = (List)first;
            lambda.right = (List)second;
            result = lambda.invokeSuspend(Unit.INSTANCE);
            break;
         case 2:
            lambda = new ListMergeFunction(3, 2, (Continuation)third);
            lambda.left = (List)first;
            lambda.right = (List)second;
            result = lambda.invokeSuspend(Unit.INSTANCE);
            break;
         case 3:
            lambda = new ListMergeFunction(3, 3, (Continuation)third);
            lambda.left = (List)first;
            lambda.right = (List)second;
            result = lambda.invokeSuspend(Unit.INSTANCE);
            break;
         case 4:
            lambda = new ListMergeFunction(3, 4, (Continuation)third);
            lambda.left = (List)first;
            lambda.right = (List)second;
            result = lambda.invokeSuspend(Unit.INSTANCE);
            break;
         case 5:
            lambda = new ListMergeFunction(3, 5, (Continuation)third);
            lambda.left = (List)first;
            lambda.right = (List)second;
            result = lambda.invokeSuspend(Unit.INSTANCE);
            break;
         default:
            // Any kind outside 0–5 becomes kind 6, which invokeSuspend sends to its default
            // branch.
            lambda = new ListMergeFunction(3, 6, (Continuation)third);
            lambda.left = (List)first;
            lambda.right = (List)second;
            result = lambda.invokeSuspend(Unit.INSTANCE);
      }

      return result;
   }
}
