package com.m3u.business.movie;

public final class MovieDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced alongside its lazy class key name
  static com.m3u.business.movie.MovieDetailViewModel keepFieldType = null;

  /**
   * Must equal the view model's fully qualified class name.
   */
  public static java.lang.String lazyClassKeyName = "com.m3u.business.movie.MovieDetailViewModel";
}
