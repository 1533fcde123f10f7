package com.m3u.smartphone.ui;

/**
 * This key string has to follow AppViewModel's fully qualified name if the class is renamed or
 * moved.
 */
public final class AppViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Class name used as the lazy map key of the view model binding.
   */
  public static String lazyClassKeyName = "com.m3u.smartphone.ui.AppViewModel";

  /**
   * Keeps a reference to the key type.
   */
  @SuppressWarnings("unused")
  static AppViewModel keepFieldType;
}
