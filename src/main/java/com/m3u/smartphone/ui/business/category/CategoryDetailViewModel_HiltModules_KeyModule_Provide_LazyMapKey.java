package com.m3u.smartphone.ui.business.category;

/**
 * Keep this string equal to CategoryDetailViewModel's fully qualified name after any rename or
 * move.
 */
public final class CategoryDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Class name used as the lazy map key of the view model key binding.
   */
  public static String lazyClassKeyName = "com.m3u.smartphone.ui.business.category.CategoryDetailViewModel";

  /**
   * Keeps a reference to the key type.
   */
  @SuppressWarnings("unused")
  static CategoryDetailViewModel keepFieldType;
}
