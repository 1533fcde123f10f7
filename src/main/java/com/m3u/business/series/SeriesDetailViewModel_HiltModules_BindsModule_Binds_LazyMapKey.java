/*
 * Keeps the view model's qualified class name as a string key, plus a null field of its type.
 */
package com.m3u.business.series;

public final class SeriesDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SeriesDetailViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.m3u.business.series.SeriesDetailViewModel";
}
