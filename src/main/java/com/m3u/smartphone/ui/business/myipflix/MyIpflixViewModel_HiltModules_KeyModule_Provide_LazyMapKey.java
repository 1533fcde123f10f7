/*
 * Holds the view model's fully qualified class name as the string key for the KeyModule map entry.
 */
package com.m3u.smartphone.ui.business.myipflix;

public final class MyIpflixViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.m3u.smartphone.ui.business.myipflix.MyIpflixViewModel";

  static MyIpflixViewModel keepFieldType;
}
