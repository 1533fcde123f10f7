package com.m3u.smartphone.ui.business.latest;

/**
 * Keep this string equal to LatestAddedViewModel's fully qualified name after any rename.
 */
public final class LatestAddedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Class name used as the lazy map key of the view model key binding.
   */
  public static String lazyClassKeyName = "com.m3u.smartphone.ui.business.latest.LatestAddedViewModel";

  /**
   * Keeps a reference to the key type.
   */
  @SuppressWarnings("unused")
  static LatestAddedViewModel keepFieldType;
}
