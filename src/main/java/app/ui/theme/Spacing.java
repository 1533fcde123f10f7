/*
 * Holds seven spacing steps as a value type, with two presets built at class load. equals,
 * hashCode and toString all cover the seven fields in constructor order.
 */
package app.ui.theme;

import app.text.Strings;
import app.ui.DebugLogger;
import config.Helpers;
import v.V_2;

public final class Spacing {
   public static final Spacing Compact;
   public static final Spacing Normal;
   public final float extraLarge;
   public final float extraSmall;
   public final float large;
   public final float largest;
   public final float medium;
   public final float none;
   public final float small;

   static {
      // Normal runs 0, 4, 8, 16, 24, 32, 40, and Compact shrinks the steps, for example medium
      // from 16 to 12 and largest from 40 to 32.
      Spacing normal = new Spacing(0.0F, 4.0F, 8.0F, 16.0F, 24.0F, 32.0F, 40.0F);
      Normal = normal;
      Compact = new Spacing(0.0F, 2.0F, 6.0F, 12.0F, 16.0F, 24.0F, 32.0F);
   }

   /**
    * The arguments are positional from none to largest, so swapping two floats still compiles but
    * changes which step a caller gets.
    */
   public Spacing(float none, float extraSmall, float small, float medium, float large, float extraLarge, float largest) {
      this.none = none;
      this.extraSmall = extraSmall;
      this.small = small;
      this.medium = medium;
      this.large = large;
      this.extraLarge = extraLarge;
      this.largest = largest;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference is equal at once. Otherwise all seven fields must match under D1.f_2.b,
      // so Normal and Compact already differ at extraSmall, 4 against 2.
      if (this != other) {
         if (other instanceof Spacing) {
            Spacing spacing = (Spacing)other;
            float otherNone = spacing.none;
            if (D1.f_2.b(this.none, otherNone) && D1.f_2.b(this.extraSmall, spacing.extraSmall) && D1.f_2.b(this.small, spacing.small)
                  && D1.f_2.b(this.medium, spacing.medium) && D1.f_2.b(this.large, spacing.large)
                  && D1.f_2.b(this.extraLarge, spacing.extraLarge) && D1.f_2.b(this.largest, spacing.largest)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Folds none through extraLarge with V_2.a, starting from Float.hashCode(none)*31, then adds
      // Float.hashCode(largest).
      int hash = V_2.a(V_2.a(V_2.a(V_2.a(V_2.a(Float.hashCode(this.none) * 31, this.extraSmall, 31), this.small, 31), this.medium, 31), this.large, 31), this.extraLarge, 31);
      return Float.hashCode(this.largest) + hash;
   }

   @Override
   public final String toString() {
      String noneText = D1.f_2.c(this.none);
      String extraSmallText = D1.f_2.c(this.extraSmall);
      String smallText = D1.f_2.c(this.small);
      String mediumText = D1.f_2.c(this.medium);
      String largeText = D1.f_2.c(this.large);
      String extraLargeText = D1.f_2.c(this.extraLarge);
      String largestText = D1.f_2.c(this.largest);
      // Each label is appended just before its value, with every value formatted by D1.f_2.c.
      StringBuilder builder = DebugLogger.startBuilder("Spacing(none=", noneText, ", extraSmall=", extraSmallText, ", small=");
      Helpers.appendFour(builder, smallText, ", medium=", mediumText, ", large=");
      Helpers.appendFour(builder, largeText, ", extraLarge=", extraLargeText, ", largest=");
      return Strings.appendStrings(builder, largestText, ")");
   }
}
