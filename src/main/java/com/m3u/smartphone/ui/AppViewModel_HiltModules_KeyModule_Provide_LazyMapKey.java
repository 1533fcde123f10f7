package com.m3u.smartphone.ui;

/**
 * Must track AppViewModel's fully qualified name whenever the class is renamed or moved.
 */
public final class AppViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Class name used as the lazy map key of the view model key binding.
   */
  public static String lazyClassKeyName = "com.m3u.smartphone.ui.AppViewModel";

  /**
   * Keeps a reference to the key type.
   */
  @SuppressWarnings("unused")
  static AppViewModel keepFieldType;
}
