/*
 * Holds ProfileEditViewModel's fully qualified name as a string, with a field typed with that
 * class.
 */
package com.m3u.smartphone.ui.business.profile;

public final class ProfileEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProfileEditViewModel keepFieldType;

  public static String lazyClassKeyName = "com.m3u.smartphone.ui.business.profile.ProfileEditViewModel";
}
