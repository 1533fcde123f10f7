package app.ui.theme;

import v.V_2;

// All duration values are fixed, so every instance is equal to every other
public final class Duration {

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof Duration)) {
         return false;
      }
      // Any other Duration is equal, since no instance holds its own state.
      return true;
   }

   @Override
   public final int hashCode() {
      // Built from the same fixed values shown in toString, so every instance hashes alike,
      // matching equals.
      int hash = V_2.b(800, V_2.b(600, V_2.b(200, Integer.hashCode(0) * 31, 31), 31), 31);
      return Integer.hashCode(1200) + hash;
   }

   @Override
   public final String toString() {
      return "Duration(immediately=0, fast=200, medium=600, slow=800, extraSlow=1200)";
   }
}
