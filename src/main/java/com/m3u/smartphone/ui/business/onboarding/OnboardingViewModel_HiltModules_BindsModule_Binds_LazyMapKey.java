/*
 * Holds the view model's fully qualified class name as the string key for the BindsModule map
 * entry.
 */
package com.m3u.smartphone.ui.business.onboarding;

public final class OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.m3u.smartphone.ui.business.onboarding.OnboardingViewModel";

  static OnboardingViewModel keepFieldType;
}
