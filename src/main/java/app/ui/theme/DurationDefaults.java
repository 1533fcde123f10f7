/*
 * Holds LocalDuration, an f1_2 created once at class load around the DefaultDurationFactory
 * singleton.
 */
package app.ui.theme;

import app.host.f1_2;

public abstract class DurationDefaults {
   public static final f1_2 LocalDuration;

   static {
      DefaultDurationFactory factory = DefaultDurationFactory.INSTANCE;
      LocalDuration = new f1_2(factory);
   }
}
