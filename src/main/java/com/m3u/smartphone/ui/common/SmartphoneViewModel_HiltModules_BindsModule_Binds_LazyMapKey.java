/*
 * Records SmartphoneViewModel's fully qualified name as the string form of the binds entry's class
 * key.
 */
package com.m3u.smartphone.ui.common;

public final class SmartphoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SmartphoneViewModel keepFieldType;

  public static String lazyClassKeyName = "com.m3u.smartphone.ui.common.SmartphoneViewModel";
}
