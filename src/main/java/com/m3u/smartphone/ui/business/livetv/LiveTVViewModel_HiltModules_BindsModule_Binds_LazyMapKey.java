/*
 * Holds the view model's qualified class name as the string key for the BindsModule map entry.
 */
package com.m3u.smartphone.ui.business.livetv;

public final class LiveTVViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.m3u.smartphone.ui.business.livetv.LiveTVViewModel";

  static LiveTVViewModel keepFieldType;
}
