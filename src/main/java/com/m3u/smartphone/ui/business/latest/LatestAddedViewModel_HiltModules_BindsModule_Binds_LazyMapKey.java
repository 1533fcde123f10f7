package com.m3u.smartphone.ui.business.latest;

/**
 * The key string has to follow the class's fully qualified name when it is renamed or moved.
 */
public final class LatestAddedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Class name used as the lazy map key of the view model binding.
   */
  public static String lazyClassKeyName = "com.m3u.smartphone.ui.business.latest.LatestAddedViewModel";

  /**
   * Keeps a reference to the key type.
   */
  @SuppressWarnings("unused")
  static LatestAddedViewModel keepFieldType;
}
