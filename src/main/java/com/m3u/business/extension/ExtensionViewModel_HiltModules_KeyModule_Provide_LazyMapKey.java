package com.m3u.business.extension;

/**
 * This class contains the fully qualified class name of a @LazyClassKey.
 */
public final class ExtensionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The fully qualified class name that we want to use as a lazy map key.
   */
  public static String lazyClassKeyName = "com.m3u.business.extension.ExtensionViewModel";

  /**
   * Holds a reference to the key's type.
   */
  static ExtensionViewModel keepFieldType;
}
