/*
 * Calls A_2.d on eight constants once at class load and keeps two results: the third as
 * primaryColor and the seventh as accentColor.
 */
package app.ui.theme;

import M0.A_2;

import java.util.LinkedHashMap;

public abstract class Colors {
   public static final long accentColor;
   public static final long primaryColor;

   static {
      A_2.d(4294299335L);
      A_2.d(4293367446L);
      primaryColor = A_2.d(4294953352L);
      A_2.d(4294947460L);
      A_2.d(4293901205L);
      A_2.d(4293303921L);
      accentColor = A_2.d(4291084700L);
      A_2.d(4287085998L);
      new LinkedHashMap();
   }
}
