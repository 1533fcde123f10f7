/*
 * Wraps two composable calls as a function of composer and flags. Kind 0, built by the
 * six-argument constructor, calls ContentRenderer.render with Typography content. Kind 1, built by
 * the five-argument constructor, calls TvGuideComposables.PlaybackOptionsSheet. Both branches read
 * their inputs from fields fixed at construction.
 */
package app.ui.theme;

import F0.p_2;
import app.content.ContentRenderer;
import app.functions.Typography;
import app.sheet.PlaybackOptions;
import app.sheet.TvGuideComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.host.q_2;
import z0.c_2;

public final class ContentLambda implements Function2 {
   public final int kind;
   public final int size;
   public final boolean enabled;
   public final boolean expanded;
   public final Object content;
   public final Object modifier;

   public ContentLambda(PlaybackOptions content, boolean enabled, p_2 modifier, boolean expanded, int size) {
      this.kind = 1;
      this.content = content;
      this.enabled = enabled;
      this.modifier = modifier;
      this.expanded = expanded;
      this.size = size;
   }

   public ContentLambda(int size, boolean enabled, boolean expanded, Typography content, c_2 modifier, int changed) {
      this.kind = 0;
      this.size = size;
      this.enabled = enabled;
      this.expanded = expanded;
      this.content = content;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      int kind = this.kind;
      // The composer argument must be a q_2, or the cast throws ClassCastException.
      q_2 currentComposer = (q_2)composer;
      int flags;
      Object result;
      switch (kind) {
         case 0:
            // Kind 0 takes its flags from the constant 24577 passed through r0.h_2.N.
            flags = r0.h_2.N(24577);
            c_2 lambda = (c_2)this.modifier;
            ContentRenderer.render(this.size, this.enabled, this.expanded, (Typography)this.content, lambda, currentComposer, flags);
            result = Unit.INSTANCE;
            break;
         default:
            // In kind 1 the size field is not passed as a size: it is ORed with 1 and run through
            // r0.h_2.N to form the flags. For example, size 6 becomes 7 before that call.
            flags = r0.h_2.N(this.size | 1);
            PlaybackOptions options = (PlaybackOptions)this.content;
            boolean isEnabled = this.enabled;
            p_2 sheetModifier = (p_2)this.modifier;
            boolean isExpanded = this.expanded;
            TvGuideComposables.PlaybackOptionsSheet(options, isEnabled, sheetModifier, isExpanded, currentComposer, flags);
            result = Unit.INSTANCE;
      }

      return result;
   }
}
