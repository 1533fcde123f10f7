/*
 * Builds and holds the app's dependency graph, using Dagger and Hilt types. The root is
 * SingletonCImpl, which owns the database, DAOs, HTTP clients, Retrofit APIs, repositories,
 * services and worker factories. Android then creates child scopes below it: activity-retained,
 * activity, fragment, view, view-model and service. Each child keeps references to its parents, so
 * a request made in a child is served from the singleton scope. Nothing is built until asked for:
 * a SwitchingProvider picks what to build with an integer id, and DoubleCheck or SingleCheck
 * wrappers cache the result. View models are found by class through a provider map, and workers
 * are found by class-name string through a HiltWorkerFactory.
 */
package com.m3u.smartphone;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.Cache;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.m3u.business.channel.ChannelViewModel;
import com.m3u.business.channel.ChannelViewModel_HiltModules;
import com.m3u.business.channel.ChannelViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.channel.ChannelViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.business.extension.ExtensionViewModel;
import com.m3u.business.extension.ExtensionViewModel_HiltModules;
import com.m3u.business.extension.ExtensionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.extension.ExtensionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.business.favorite.FavoriteViewModel;
import com.m3u.business.favorite.FavoriteViewModel_HiltModules;
import com.m3u.business.favorite.FavoriteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.favorite.FavoriteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.business.foryou.ForyouViewModel;
import com.m3u.business.foryou.ForyouViewModel_HiltModules;
import com.m3u.business.foryou.ForyouViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.foryou.ForyouViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.business.movie.MovieDetailViewModel;
import com.m3u.business.movie.MovieDetailViewModel_HiltModules;
import com.m3u.business.movie.MovieDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.movie.MovieDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.business.playlist.PlaylistViewModel;
import com.m3u.business.playlist.PlaylistViewModel_HiltModules;
import com.m3u.business.playlist.PlaylistViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.playlist.PlaylistViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.business.playlist.configuration.PlaylistConfigurationViewModel;
import com.m3u.business.playlist.configuration.PlaylistConfigurationViewModel_HiltModules;
import com.m3u.business.playlist.configuration.PlaylistConfigurationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.playlist.configuration.PlaylistConfigurationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.business.search.SearchViewModel;
import com.m3u.business.search.SearchViewModel_HiltModules;
import com.m3u.business.search.SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.search.SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.business.series.SeriesDetailViewModel;
import com.m3u.business.series.SeriesDetailViewModel_HiltModules;
import com.m3u.business.series.SeriesDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.series.SeriesDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.business.setting.SettingViewModel;
import com.m3u.business.setting.SettingViewModel_HiltModules;
import com.m3u.business.setting.SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.business.setting.SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.core.architecture.Publisher;
import com.m3u.data.api.ApiModule_ProvideChuckerOkhttpClientFactory;
import com.m3u.data.api.ApiModule_ProvideOkhttpClientFactory;
import com.m3u.data.api.ApiModule_ProvideRetrofitBuilderFactory;
import com.m3u.data.api.ApiModule_ProvideTmdbApiFactory;
import com.m3u.data.api.ApiModule_ProvideXtreamApiFactory;
import com.m3u.data.api.TmdbApi;
import com.m3u.data.api.XtreamApi;
import com.m3u.data.database.DatabaseModule_ProvideChannelDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvideDatabaseFactory;
import com.m3u.data.database.DatabaseModule_ProvideFavoriteDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvideMovieListDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvidePinnedChannelDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvidePlaylistDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvideProfileCategoryPreferenceDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvideProfileChannelDataDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvideProfileDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvideProgrammeDaoFactory;
import com.m3u.data.database.DatabaseModule_ProvideTmdbCacheDaoFactory;
import com.m3u.data.database.M3UDatabase;
import com.m3u.data.database.dao.ChannelDao;
import com.m3u.data.database.dao.FavoriteDao;
import com.m3u.data.database.dao.MovieListDao;
import com.m3u.data.database.dao.PinnedChannelDao;
import com.m3u.data.database.dao.PlaylistDao;
import com.m3u.data.database.dao.ProfileCategoryPreferenceDao;
import com.m3u.data.database.dao.ProfileChannelDataDao;
import com.m3u.data.database.dao.ProfileDao;
import com.m3u.data.database.dao.ProgrammeDao;
import com.m3u.data.database.dao.TmdbCacheDao;
import com.m3u.data.parser.epg.EpgParserImpl;
import com.m3u.data.parser.m3u.M3UParserImpl;
import com.m3u.data.parser.xtream.XtreamParserImpl;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.channel.ChannelRepositoryImpl;
import com.m3u.data.repository.media.MediaRepository;
import com.m3u.data.repository.media.MediaRepositoryImpl;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.playlist.PlaylistRepositoryImpl;
import com.m3u.data.repository.profile.ProfileRepository;
import com.m3u.data.repository.profile.ProfileRepositoryImpl;
import com.m3u.data.repository.programme.ProgrammeRepository;
import com.m3u.data.repository.programme.ProgrammeRepositoryImpl;
import com.m3u.data.repository.tmdb.TmdbRepositoryImpl;
import com.m3u.data.service.Messager;
import com.m3u.data.service.PlayerManager;
import com.m3u.data.service.ProvidedServicesModule_ProvideAudioManagerFactory;
import com.m3u.data.service.ProvidedServicesModule_ProvideCacheFactory;
import com.m3u.data.service.ProvidedServicesModule_ProvideDatabaseProviderFactory;
import com.m3u.data.service.ProvidedServicesModule_ProvideNotificationManagerFactory;
import com.m3u.data.service.ProvidedServicesModule_ProvideSettingsFactory;
import com.m3u.data.service.ProvidedServicesModule_ProvideWorkManagerFactory;
import com.m3u.data.service.internal.MessagerImpl;
import com.m3u.data.service.internal.PlayerManagerImpl;
import com.m3u.data.worker.BackupWorker;
import com.m3u.data.worker.BackupWorker_AssistedFactory;
import com.m3u.data.worker.ProgrammeReminder;
import com.m3u.data.worker.ProgrammeReminder_AssistedFactory;
import com.m3u.data.worker.RestoreWorker;
import com.m3u.data.worker.RestoreWorker_AssistedFactory;
import com.m3u.data.worker.SubscriptionWorker;
import com.m3u.data.worker.SubscriptionWorker_AssistedFactory;
import com.m3u.data.worker.TmdbPrefetchWorker;
import com.m3u.data.worker.TmdbPrefetchWorker_AssistedFactory;
import com.m3u.smartphone.ui.AppViewModel;
import com.m3u.smartphone.ui.AppViewModel_HiltModules;
import com.m3u.smartphone.ui.AppViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.smartphone.ui.AppViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.smartphone.ui.business.category.CategoryDetailViewModel;
import com.m3u.smartphone.ui.business.category.CategoryDetailViewModel_HiltModules;
import com.m3u.smartphone.ui.business.category.CategoryDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.smartphone.ui.business.category.CategoryDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.smartphone.ui.business.channel.PlayerActivity;
import com.m3u.smartphone.ui.business.channel.PlayerActivity_MembersInjector;
import com.m3u.smartphone.ui.business.latest.LatestAddedMixedViewModel;
import com.m3u.smartphone.ui.business.latest.LatestAddedMixedViewModel_HiltModules;
import com.m3u.smartphone.ui.business.latest.LatestAddedMixedViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.smartphone.ui.business.latest.LatestAddedMixedViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.smartphone.ui.business.latest.LatestAddedViewModel;
import com.m3u.smartphone.ui.business.latest.LatestAddedViewModel_HiltModules;
import com.m3u.smartphone.ui.business.latest.LatestAddedViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.smartphone.ui.business.latest.LatestAddedViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.smartphone.ui.business.livetv.LiveTVViewModel;
import com.m3u.smartphone.ui.business.livetv.LiveTVViewModel_HiltModules;
import com.m3u.smartphone.ui.business.livetv.LiveTVViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.smartphone.ui.business.livetv.LiveTVViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.smartphone.ui.business.myipflix.MyIpflixViewModel;
import com.m3u.smartphone.ui.business.myipflix.MyIpflixViewModel_HiltModules;
import com.m3u.smartphone.ui.business.myipflix.MyIpflixViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.smartphone.ui.business.myipflix.MyIpflixViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.smartphone.ui.business.onboarding.OnboardingViewModel;
import com.m3u.smartphone.ui.business.onboarding.OnboardingViewModel_HiltModules;
import com.m3u.smartphone.ui.business.onboarding.OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.smartphone.ui.business.onboarding.OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.smartphone.ui.business.profile.ProfileEditViewModel;
import com.m3u.smartphone.ui.business.profile.ProfileEditViewModel_HiltModules;
import com.m3u.smartphone.ui.business.profile.ProfileEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.smartphone.ui.business.profile.ProfileEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.m3u.smartphone.ui.common.SmartphoneViewModel;
import com.m3u.smartphone.ui.common.SmartphoneViewModel_HiltModules;
import com.m3u.smartphone.ui.common.SmartphoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.m3u.smartphone.ui.common.SmartphoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root holder of the graph. The warnings are suppressed because every SwitchingProvider casts its
 * result to T, and the provider maps are filled through raw Provider casts. Neither can be checked
 * by the compiler. Correctness rests on each id being paired with the field of the right type in
 * initialize.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerM3UApplication_HiltComponents_SingletonC {
  // Never instantiated. The class is used only through the static builder() and the nested
  // implementations.
  private DaggerM3UApplication_HiltComponents_SingletonC() {
  }

  // Entry point for the application object. The caller must set an ApplicationContextModule before
  // build(), because every Context and Application handed out below comes from that module.
  public static Builder builder() {
    return new Builder();
  }

  // One-shot builder for the root scope. Its only input is the module that supplies the
  // application Context.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Rejects null at once through Preconditions.checkNotNull, so a missing context fails here
      // with a NullPointerException rather than later inside a provider.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Every call makes a new, independent SingletonCImpl. Building twice gives two databases, two
     * HTTP clients and two sets of repositories that share nothing, so the application should
     * build once and keep the result.
     */
    public M3UApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule(...) was never called. This is
      // the only requirement of the root scope.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Builder for a view scope whose parent is a fragment. It is created only by
  // FragmentCImpl.viewWithFragmentComponentBuilder(), which passes in the full chain of parent
  // scopes so the new scope can reach singletons.
  private static final class ViewWithFragmentCBuilder implements M3UApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view is rejected at once, so build() can only fail when view(...) was skipped.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public M3UApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException when no view was supplied.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Scope for a view attached to a fragment. It holds only links to its four ancestors and binds
  // nothing of its own at this level.
  private static final class ViewWithFragmentCImpl extends M3UApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * A self-reference under a fixed name, so this scope can pass itself to nested builders in the
     * same way as its ancestors.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Builder for a fragment scope. It is created by ActivityCImpl.fragmentComponentBuilder(), so
  // every fragment scope hangs under exactly one activity scope and one retained scope.
  private static final class FragmentCBuilder implements M3UApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment fails here with a NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public M3UApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment(...) was not called before build.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builder for a view scope with no fragment parent. Its parent chain stops at the activity, so
  // such views reach activity and singleton objects only.
  private static final class ViewCBuilder implements M3UApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public M3UApplication_HiltComponents.ViewC build() {
      // The view is required. Calling build() without view(...) throws IllegalStateException.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Scope for a view owned directly by an activity. It keeps parent links only and adds no
  // bindings.
  private static final class ViewCImpl extends M3UApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * A self-reference kept for symmetry with the other scopes, so a scope can always be passed
     * around by a field of its own type.
     */
    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Builder for an activity scope. It is created by ActivityRetainedCImpl, so the activity's view
  // models resolve against that retained scope, which is kept across configuration changes.
  private static final class ActivityCBuilder implements M3UApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity fails here with a NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public M3UApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity(...) was never set.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Scope for a single activity instance. It injects activity fields, supplies the view-model
  // factory, and creates fragment and view child scopes that share its parent links.
  private static final class ActivityCImpl extends M3UApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Injecting MainActivity through this method sets no fields. Any dependency MainActivity needs
     * must come from elsewhere, such as its view models.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    /**
     * Forwards to the private injector, which returns the same instance. Keeping the public method
     * void matches the interface while the helper does the field assignment.
     */
    @Override
    public void injectPlayerActivity(PlayerActivity playerActivity) {
      injectPlayerActivity2(playerActivity);
    }

    /**
     * Pairs the set of known view-model classes with a fresh ViewModelCBuilder tied to this
     * activity's retained scope. Each call returns new objects, and fragments reuse this method,
     * so both resolve view models the same way.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Holds 19 entries, one per view model, matching the 19 providers in ViewModelCImpl. The keys
     * are class-name strings inside a LazyClassKeyMap, so a lookup by Class matches on the class
     * name. Guava's build() throws IllegalArgumentException if two entries share a key.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(19).put(AppViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AppViewModel_HiltModules.KeyModule.provide()).put(CategoryDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CategoryDetailViewModel_HiltModules.KeyModule.provide()).put(ChannelViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChannelViewModel_HiltModules.KeyModule.provide()).put(ExtensionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ExtensionViewModel_HiltModules.KeyModule.provide()).put(FavoriteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FavoriteViewModel_HiltModules.KeyModule.provide()).put(ForyouViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ForyouViewModel_HiltModules.KeyModule.provide()).put(LatestAddedMixedViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LatestAddedMixedViewModel_HiltModules.KeyModule.provide()).put(LatestAddedViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LatestAddedViewModel_HiltModules.KeyModule.provide()).put(LiveTVViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LiveTVViewModel_HiltModules.KeyModule.provide()).put(MovieDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MovieDetailViewModel_HiltModules.KeyModule.provide()).put(MyIpflixViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MyIpflixViewModel_HiltModules.KeyModule.provide()).put(OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OnboardingViewModel_HiltModules.KeyModule.provide()).put(PlaylistConfigurationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlaylistConfigurationViewModel_HiltModules.KeyModule.provide()).put(PlaylistViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlaylistViewModel_HiltModules.KeyModule.provide()).put(ProfileEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileEditViewModel_HiltModules.KeyModule.provide()).put(SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SearchViewModel_HiltModules.KeyModule.provide()).put(SeriesDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SeriesDetailViewModel_HiltModules.KeyModule.provide()).put(SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingViewModel_HiltModules.KeyModule.provide()).put(SmartphoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SmartphoneViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Each call returns a new builder. The caller must set both the saved-state handle and the
     * lifecycle before build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragments get this activity as their parent, so a fragment's view model factory and its
      // view children resolve through the same activity and retained scopes.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets the two repository fields on PlayerActivity. Both values come from the singleton's
     * DoubleCheck providers, so the activity holds the same ChannelRepository and
     * PlaylistRepository objects that view models and workers receive.
     */
    private PlayerActivity injectPlayerActivity2(PlayerActivity instance) {
      // The first get() on this provider may build the whole chain: channel repository, channel
      // DAO, database. Later calls return the cached instance.
      PlayerActivity_MembersInjector.injectChannelRepository(instance, singletonCImpl.bindChannelRepositoryProvider.get());
      PlayerActivity_MembersInjector.injectPlaylistRepository(instance, singletonCImpl.bindPlaylistRepositoryProvider.get());
      return instance;
    }
  }

  // Builder for one view model's scope. Both inputs are required and checked in build().
  private static final class ViewModelCBuilder implements M3UApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null handles fail immediately with a NullPointerException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public M3UApplication_HiltComponents.ViewModelC build() {
      // If either the handle or the lifecycle was never set, build() throws IllegalStateException,
      // checking the handle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Scope for one view model. It keeps the SavedStateHandle for view models that read navigation
  // arguments, and one unscoped provider per view model class.
  private static final class ViewModelCImpl extends M3UApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Read only by the view models in cases 7, 9, 12, 13 and 16 of the switch below. All others
     * get their inputs from the singleton scope alone.
     */
    private final SavedStateHandle savedStateHandle;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * None of these 19 providers is wrapped in DoubleCheck, so every get() constructs a new view
     * model. Reuse across recompositions or configuration changes has to come from whoever stores
     * the result.
     */
    Provider<AppViewModel> appViewModelProvider;

    Provider<CategoryDetailViewModel> categoryDetailViewModelProvider;

    Provider<ChannelViewModel> channelViewModelProvider;

    Provider<ExtensionViewModel> extensionViewModelProvider;

    Provider<FavoriteViewModel> favoriteViewModelProvider;

    Provider<ForyouViewModel> foryouViewModelProvider;

    Provider<LatestAddedMixedViewModel> latestAddedMixedViewModelProvider;

    Provider<LatestAddedViewModel> latestAddedViewModelProvider;

    Provider<LiveTVViewModel> liveTVViewModelProvider;

    Provider<MovieDetailViewModel> movieDetailViewModelProvider;

    Provider<MyIpflixViewModel> myIpflixViewModelProvider;

    Provider<OnboardingViewModel> onboardingViewModelProvider;

    Provider<PlaylistConfigurationViewModel> playlistConfigurationViewModelProvider;

    Provider<PlaylistViewModel> playlistViewModelProvider;

    Provider<ProfileEditViewModel> profileEditViewModelProvider;

    Provider<SearchViewModel> searchViewModelProvider;

    Provider<SeriesDetailViewModel> seriesDetailViewModelProvider;

    Provider<SettingViewModel> settingViewModelProvider;

    Provider<SmartphoneViewModel> smartphoneViewModelProvider;

    /**
     * The handle is stored before initialize runs. The providers read it only later, inside get(),
     * so the order only has to guarantee that the field is set before the first view model is
     * built.
     */
    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Gives each provider its switch id. The ids are 0 to 18 in the same order as the map entries
     * and must agree with the case labels in SwitchingProvider.get(). For example, id 13 here must
     * stay paired with the PlaylistViewModel branch, or get() returns an object of the wrong type
     * and fails later with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.appViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.categoryDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.channelViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.extensionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.favoriteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.foryouViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.latestAddedMixedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.latestAddedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.liveTVViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.movieDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.myIpflixViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.playlistConfigurationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.playlistViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.profileEditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.seriesDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.settingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.smartphoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
    }

    /**
     * Maps each view-model class name to its provider. The raw Provider cast lets a typed provider
     * stand in as a provider of ViewModel. The key names come from the BindsModule helper classes,
     * while getViewModelKeys uses the KeyModule ones, and both lists cover the same 19 classes.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(19).put(AppViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) appViewModelProvider)).put(CategoryDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) categoryDetailViewModelProvider)).put(ChannelViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) channelViewModelProvider)).put(ExtensionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) extensionViewModelProvider)).put(FavoriteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) favoriteViewModelProvider)).put(ForyouViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) foryouViewModelProvider)).put(LatestAddedMixedViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) latestAddedMixedViewModelProvider)).put(LatestAddedViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) latestAddedViewModelProvider)).put(LiveTVViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) liveTVViewModelProvider)).put(MovieDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) movieDetailViewModelProvider)).put(MyIpflixViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) myIpflixViewModelProvider)).put(OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) onboardingViewModelProvider)).put(PlaylistConfigurationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) playlistConfigurationViewModelProvider)).put(PlaylistViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) playlistViewModelProvider)).put(ProfileEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profileEditViewModelProvider)).put(SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) searchViewModelProvider)).put(SeriesDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) seriesDetailViewModelProvider)).put(SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingViewModelProvider)).put(SmartphoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) smartphoneViewModelProvider)).build());
    }

    /**
     * Empty, so no view model here is built with runtime arguments. All of them are constructed
     * from graph objects and the saved-state handle alone.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * A single provider class that builds any of the 19 view models, choosing by id. It holds the
     * scope chain so the chosen branch can pull singletons and the saved-state handle when get()
     * runs.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Each call builds a new instance from the current singleton providers. For example, id 7
       * calls bindChannelRepositoryProvider.get(), which builds or reuses the one
       * ChannelRepositoryImpl, then passes it together with this scope's savedStateHandle into a
       * new LatestAddedViewModel.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.m3u.smartphone.ui.AppViewModel 
          // Pulls five singletons. The first use of the playlist repository also builds the
          // playlist, channel and programme DAOs, both HTTP clients, the Xtream API, WorkManager
          // and the settings DataStore.
          return (T) new AppViewModel(singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.bindProfileRepositoryProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 1: // com.m3u.smartphone.ui.business.category.CategoryDetailViewModel 
          return (T) new CategoryDetailViewModel(singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.tmdbRepositoryImplProvider.get());

          case 2: // com.m3u.business.channel.ChannelViewModel 
          // Takes the AudioManager from the singleton scope, which caches it after the first
          // system-service lookup.
          return (T) new ChannelViewModel(singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.bindPlayerManagerProvider.get(), singletonCImpl.provideAudioManagerProvider.get(), singletonCImpl.bindProgrammeRepositoryProvider.get(), singletonCImpl.provideWorkManagerProvider.get());

          case 3: // com.m3u.business.extension.ExtensionViewModel 
          // Gets the application Context straight from the module, not through a cached provider.
          // The result is the same object on every call.
          return (T) new ExtensionViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.m3u.business.favorite.FavoriteViewModel 
          return (T) new FavoriteViewModel(singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.bindMediaRepositoryProvider.get(), singletonCImpl.bindPlayerManagerProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 5: // com.m3u.business.foryou.ForyouViewModel 
          return (T) new ForyouViewModel(singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.bindProfileRepositoryProvider.get(), singletonCImpl.provideFavoriteDaoProvider.get(), singletonCImpl.bindProgrammeRepositoryProvider.get(), singletonCImpl.bindPlayerManagerProvider.get(), singletonCImpl.tmdbRepositoryImplProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.provideWorkManagerProvider.get());

          case 6: // com.m3u.smartphone.ui.business.latest.LatestAddedMixedViewModel 
          // Uses the concrete TmdbRepositoryImpl rather than an interface, so every view model and
          // worker that asks for it shares the one DoubleCheck instance.
          return (T) new LatestAddedMixedViewModel(singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.tmdbRepositoryImplProvider.get(), singletonCImpl.provideFavoriteDaoProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 7: // com.m3u.smartphone.ui.business.latest.LatestAddedViewModel 
          return (T) new LatestAddedViewModel(singletonCImpl.bindChannelRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 8: // com.m3u.smartphone.ui.business.livetv.LiveTVViewModel 
          return (T) new LiveTVViewModel(singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.bindProfileRepositoryProvider.get(), singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.provideFavoriteDaoProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 9: // com.m3u.business.movie.MovieDetailViewModel 
          // Takes TmdbApi directly and the saved-state handle. It also shares the cached
          // FavoriteDao and MovieListDao with the other screens that use them.
          return (T) new MovieDetailViewModel(singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.provideTmdbApiProvider.get(), singletonCImpl.provideFavoriteDaoProvider.get(), singletonCImpl.provideMovieListDaoProvider.get(), singletonCImpl.provideSettingsProvider.get(), viewModelCImpl.savedStateHandle);

          case 10: // com.m3u.smartphone.ui.business.myipflix.MyIpflixViewModel 
          // One of three view models that use PinnedChannelDao or MovieListDao. All of them read
          // from the single M3UDatabase, so changes made here are seen by the others.
          return (T) new MyIpflixViewModel(singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.providePinnedChannelDaoProvider.get(), singletonCImpl.provideMovieListDaoProvider.get(), singletonCImpl.provideFavoriteDaoProvider.get(), singletonCImpl.tmdbRepositoryImplProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 11: // com.m3u.smartphone.ui.business.onboarding.OnboardingViewModel 
          return (T) new OnboardingViewModel(singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindProfileRepositoryProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 12: // com.m3u.business.playlist.configuration.PlaylistConfigurationViewModel 
          // xtreamParserImpl() returns a new parser each call, so this view model gets its own
          // parser object. The parser still shares the singleton HTTP client with the
          // repositories.
          return (T) new PlaylistConfigurationViewModel(singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindProgrammeRepositoryProvider.get(), singletonCImpl.xtreamParserImpl(), singletonCImpl.provideWorkManagerProvider.get(), viewModelCImpl.savedStateHandle);

          case 13: // com.m3u.business.playlist.PlaylistViewModel 
          // Takes the saved-state handle first and eight singletons after it. The argument order
          // must match the constructor, because several parameters have distinct types but are
          // resolved only by position here.
          return (T) new PlaylistViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindMediaRepositoryProvider.get(), singletonCImpl.bindProgrammeRepositoryProvider.get(), singletonCImpl.bindMessageManagerProvider.get(), singletonCImpl.bindPlayerManagerProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.provideWorkManagerProvider.get());

          case 14: // com.m3u.smartphone.ui.business.profile.ProfileEditViewModel 
          return (T) new ProfileEditViewModel(singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindProfileRepositoryProvider.get());

          case 15: // com.m3u.business.search.SearchViewModel 
          return (T) new SearchViewModel(singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.provideTmdbCacheDaoProvider.get());

          case 16: // com.m3u.business.series.SeriesDetailViewModel 
          return (T) new SeriesDetailViewModel(singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.provideFavoriteDaoProvider.get(), singletonCImpl.provideSettingsProvider.get(), viewModelCImpl.savedStateHandle);

          case 17: // com.m3u.business.setting.SettingViewModel 
          // Among the view models shown, the only one that takes the Publisher binding. It
          // receives the AppPublisher built from the Application object.
          return (T) new SettingViewModel(singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.bindMessageManagerProvider.get(), singletonCImpl.bindPublisherProvider.get());

          case 18: // com.m3u.smartphone.ui.common.SmartphoneViewModel 
          // Takes only the channel repository, which makes it the cheapest view model to build.
          return (T) new SmartphoneViewModel(singletonCImpl.bindChannelRepositoryProvider.get());

          // Reached only when an id has no matching case, meaning the ids in initialize and the
          // labels here have fallen out of step.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builder for a service scope. Its only parent is the singleton scope, so services cannot see
  // activity or retained objects.
  private static final class ServiceCBuilder implements M3UApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service is rejected with a NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public M3UApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service(...) was not called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Service scope. It holds only the root link and adds no bindings at this level.
  private static final class ServiceCImpl extends M3UApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Fragment scope. It delegates view-model lookup to its activity and creates view scopes that
  // carry all three ancestors.
  private static final class FragmentCImpl extends M3UApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments share the activity's key map and retained scope, so a view model built for a
      // fragment gets the same singletons as one built for the activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment as the parent, so views created here form the fragment-attached kind
      // rather than ViewCImpl.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Builder for the scope that survives configuration changes. A SavedStateHandleHolder must be
  // supplied before build().
  private static final class ActivityRetainedCBuilder implements M3UApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder fails here with a NullPointerException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public M3UApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException when the holder is missing.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Retained scope shared by an activity across recreations. It owns one ActivityRetainedLifecycle
  // and is the parent of every ActivityCImpl and ViewModelCImpl built under it.
  private static final class ActivityRetainedCImpl extends M3UApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Assigned in initialize and wrapped in DoubleCheck. Repeated calls to
     * getActivityRetainedLifecycle() therefore return one object for the life of this scope.
     */
    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck locks on the first get, so concurrent callers share a single lifecycle
      // instance instead of each building one.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity instance gets a new builder that keeps this retained scope as its parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Provider with a single branch (id 0) that creates the retained lifecycle through the Hilt
     * module factory.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 is a wiring error and raises an AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Root scope for the whole process. The fields are lazy providers assigned in the constructor,
  // and each binding is created on its first get(). The bind* and provide* fields wrapped in
  // DoubleCheck each yield one shared instance. The plain *ImplProvider fields would build a new
  // object per get, but only the DoubleCheck wrappers are read elsewhere in this class.
  private static final class SingletonCImpl extends M3UApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Source of the single M3UDatabase. Each DAO provider calls get() here, so all eleven DAOs
     * come from the same database object.
     */
    Provider<M3UDatabase> provideDatabaseProvider;

    Provider<PlaylistDao> providePlaylistDaoProvider;

    Provider<ChannelDao> provideChannelDaoProvider;

    /**
     * Unscoped: each get() makes a new MessagerImpl. Callers use bindMessageManagerProvider, which
     * wraps this one so that one messenger is shared.
     */
    Provider<MessagerImpl> messagerImplProvider;

    Provider<Messager> bindMessageManagerProvider;

    Provider<ProgrammeDao> provideProgrammeDaoProvider;

    /**
     * Client built without the application context. Only the player manager and the second client
     * below read it.
     */
    Provider<OkHttpClient> provideOkhttpClientProvider;

    /**
     * Client built from the context and the plain client. Repositories, the Xtream parser and the
     * Retrofit builder all use this one, so both Retrofit APIs share its settings.
     */
    Provider<OkHttpClient> provideChuckerOkhttpClientProvider;

    Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

    Provider<XtreamApi> provideXtreamApiProvider;

    Provider<WorkManager> provideWorkManagerProvider;

    Provider<DataStore<Preferences>> provideSettingsProvider;

    Provider<PlaylistRepositoryImpl> playlistRepositoryImplProvider;

    Provider<PlaylistRepository> bindPlaylistRepositoryProvider;

    Provider<NotificationManager> provideNotificationManagerProvider;

    /**
     * Wrapped in SingleCheck, which caches without locking. A race on the first call could build
     * two factories, which is harmless here because a factory holds no state of its own.
     */
    Provider<BackupWorker_AssistedFactory> backupWorker_AssistedFactoryProvider;

    Provider<ProgrammeRepositoryImpl> programmeRepositoryImplProvider;

    Provider<ProgrammeRepository> bindProgrammeRepositoryProvider;

    Provider<MediaRepositoryImpl> mediaRepositoryImplProvider;

    Provider<MediaRepository> bindMediaRepositoryProvider;

    Provider<ProgrammeReminder_AssistedFactory> programmeReminder_AssistedFactoryProvider;

    Provider<RestoreWorker_AssistedFactory> restoreWorker_AssistedFactoryProvider;

    Provider<SubscriptionWorker_AssistedFactory> subscriptionWorker_AssistedFactoryProvider;

    Provider<TmdbApi> provideTmdbApiProvider;

    Provider<TmdbCacheDao> provideTmdbCacheDaoProvider;

    Provider<TmdbRepositoryImpl> tmdbRepositoryImplProvider;

    Provider<TmdbPrefetchWorker_AssistedFactory> tmdbPrefetchWorker_AssistedFactoryProvider;

    Provider<ChannelRepositoryImpl> channelRepositoryImplProvider;

    Provider<ChannelRepository> bindChannelRepositoryProvider;

    /**
     * The media database for the player cache, not the app's M3UDatabase. The numeral suffix only
     * separates two fields that would otherwise share a name.
     */
    Provider<StandaloneDatabaseProvider> provideDatabaseProvider2;

    Provider<Cache> provideCacheProvider;

    Provider<ProfileDao> provideProfileDaoProvider;

    Provider<ProfileCategoryPreferenceDao> provideProfileCategoryPreferenceDaoProvider;

    Provider<ProfileChannelDataDao> provideProfileChannelDataDaoProvider;

    Provider<ProfileRepositoryImpl> profileRepositoryImplProvider;

    Provider<ProfileRepository> bindProfileRepositoryProvider;

    Provider<AppPublisher> appPublisherProvider;

    Provider<Publisher> bindPublisherProvider;

    Provider<PlayerManagerImpl> playerManagerImplProvider;

    Provider<PlayerManager> bindPlayerManagerProvider;

    Provider<AudioManager> provideAudioManagerProvider;

    Provider<FavoriteDao> provideFavoriteDaoProvider;

    Provider<MovieListDao> provideMovieListDaoProvider;

    Provider<PinnedChannelDao> providePinnedChannelDaoProvider;

    /**
     * Both initialize steps must finish before any get(), because every SwitchingProvider reads
     * these fields when it runs. The constructor keeps that order and calls no get() itself.
     */
    SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
      initialize2(applicationContextModuleParam);

    }

    /**
     * Not cached, so each call creates a new parser, while the HTTP client passed in is the shared
     * cached one. Two places use it: the playlist repository and the playlist configuration view
     * model.
     */
    XtreamParserImpl xtreamParserImpl() {
      return new XtreamParserImpl(provideChuckerOkhttpClientProvider.get());
    }

    /**
     * Keys are the workers' fully qualified class names as strings, five entries in all. Guava's
     * ImmutableMap.of throws IllegalArgumentException on a duplicate key, so adding a worker means
     * adding a new, distinct name.
     */
    Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.m3u.data.worker.BackupWorker", ((Provider) backupWorker_AssistedFactoryProvider), "com.m3u.data.worker.ProgrammeReminder", ((Provider) programmeReminder_AssistedFactoryProvider), "com.m3u.data.worker.RestoreWorker", ((Provider) restoreWorker_AssistedFactoryProvider), "com.m3u.data.worker.SubscriptionWorker", ((Provider) subscriptionWorker_AssistedFactoryProvider), "com.m3u.data.worker.TmdbPrefetchWorker", ((Provider) tmdbPrefetchWorker_AssistedFactoryProvider));
    }

    /**
     * Returns a new HiltWorkerFactory on each call, built over the worker map above. WorkManager
     * uses it to choose an assisted factory by the class name of the worker being started.
     */
    HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Assigns the first half of the providers. The ids do not follow field order: the database is
     * id 1 and the playlist DAO is id 0. This works because ids are resolved only inside get(),
     * after every field is already set.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<M3UDatabase>(singletonCImpl, 1));
      this.providePlaylistDaoProvider = DoubleCheck.provider(new SwitchingProvider<PlaylistDao>(singletonCImpl, 0));
      this.provideChannelDaoProvider = DoubleCheck.provider(new SwitchingProvider<ChannelDao>(singletonCImpl, 2));
      this.messagerImplProvider = new SwitchingProvider<>(singletonCImpl, 3);
      // The DoubleCheck wrapper makes MessagerImpl shared. Reading messagerImplProvider directly
      // would give a new instance per call.
      this.bindMessageManagerProvider = DoubleCheck.provider(messagerImplProvider);
      this.provideProgrammeDaoProvider = DoubleCheck.provider(new SwitchingProvider<ProgrammeDao>(singletonCImpl, 6));
      this.provideOkhttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 8));
      this.provideChuckerOkhttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 7));
      this.provideRetrofitBuilderProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit.Builder>(singletonCImpl, 10));
      this.provideXtreamApiProvider = DoubleCheck.provider(new SwitchingProvider<XtreamApi>(singletonCImpl, 9));
      this.provideWorkManagerProvider = DoubleCheck.provider(new SwitchingProvider<WorkManager>(singletonCImpl, 11));
      this.provideSettingsProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(singletonCImpl, 12));
      this.playlistRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 5);
      // The Impl provider builds and the bind provider caches. The same pairing repeats for the
      // programme, media, channel, profile, publisher and player-manager bindings.
      this.bindPlaylistRepositoryProvider = DoubleCheck.provider(playlistRepositoryImplProvider);
      this.provideNotificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationManager>(singletonCImpl, 13));
      // Worker factories use SingleCheck, unlike the DoubleCheck services. Each factory's create()
      // still fetches the shared repositories through their DoubleCheck providers.
      this.backupWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<BackupWorker_AssistedFactory>(singletonCImpl, 4));
      this.programmeRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 15);
      this.bindProgrammeRepositoryProvider = DoubleCheck.provider(programmeRepositoryImplProvider);
      this.mediaRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 16);
      this.bindMediaRepositoryProvider = DoubleCheck.provider(mediaRepositoryImplProvider);
      this.programmeReminder_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<ProgrammeReminder_AssistedFactory>(singletonCImpl, 14));
      this.restoreWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<RestoreWorker_AssistedFactory>(singletonCImpl, 17));
      this.subscriptionWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<SubscriptionWorker_AssistedFactory>(singletonCImpl, 18));
      this.provideTmdbApiProvider = DoubleCheck.provider(new SwitchingProvider<TmdbApi>(singletonCImpl, 21));
      this.provideTmdbCacheDaoProvider = DoubleCheck.provider(new SwitchingProvider<TmdbCacheDao>(singletonCImpl, 22));
    }

    /**
     * Second half of the assignments. Several of these providers depend on fields set in
     * initialize, which is fine because they resolve only when get() runs.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      this.tmdbRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<TmdbRepositoryImpl>(singletonCImpl, 20));
      this.tmdbPrefetchWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<TmdbPrefetchWorker_AssistedFactory>(singletonCImpl, 19));
      this.channelRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 23);
      this.bindChannelRepositoryProvider = DoubleCheck.provider(channelRepositoryImplProvider);
      this.provideDatabaseProvider2 = DoubleCheck.provider(new SwitchingProvider<StandaloneDatabaseProvider>(singletonCImpl, 26));
      this.provideCacheProvider = DoubleCheck.provider(new SwitchingProvider<Cache>(singletonCImpl, 25));
      this.provideProfileDaoProvider = DoubleCheck.provider(new SwitchingProvider<ProfileDao>(singletonCImpl, 28));
      this.provideProfileCategoryPreferenceDaoProvider = DoubleCheck.provider(new SwitchingProvider<ProfileCategoryPreferenceDao>(singletonCImpl, 29));
      this.provideProfileChannelDataDaoProvider = DoubleCheck.provider(new SwitchingProvider<ProfileChannelDataDao>(singletonCImpl, 30));
      this.profileRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 27);
      this.bindProfileRepositoryProvider = DoubleCheck.provider(profileRepositoryImplProvider);
      this.appPublisherProvider = new SwitchingProvider<>(singletonCImpl, 31);
      this.bindPublisherProvider = DoubleCheck.provider(appPublisherProvider);
      this.playerManagerImplProvider = new SwitchingProvider<>(singletonCImpl, 24);
      // The player manager depends on eight other bindings, including the profile repository and
      // publisher assigned just above. Its first get() builds any of them not yet made.
      this.bindPlayerManagerProvider = DoubleCheck.provider(playerManagerImplProvider);
      this.provideAudioManagerProvider = DoubleCheck.provider(new SwitchingProvider<AudioManager>(singletonCImpl, 32));
      this.provideFavoriteDaoProvider = DoubleCheck.provider(new SwitchingProvider<FavoriteDao>(singletonCImpl, 33));
      this.provideMovieListDaoProvider = DoubleCheck.provider(new SwitchingProvider<MovieListDao>(singletonCImpl, 34));
      this.providePinnedChannelDaoProvider = DoubleCheck.provider(new SwitchingProvider<PinnedChannelDao>(singletonCImpl, 35));
    }

    @Override
    public PlaylistDao getPlaylistDao() {
      // Exposes the cached DAO for code that reaches the graph through an entry point rather than
      // by injection.
      return providePlaylistDaoProvider.get();
    }

    @Override
    public ChannelDao getChannelDao() {
      return provideChannelDaoProvider.get();
    }

    @Override
    public Messager getMessager() {
      // Returns the shared messenger, the same instance the playlist and setting view models
      // receive.
      return bindMessageManagerProvider.get();
    }

    @Override
    public void injectM3UApplication(M3UApplication m3UApplication) {
      // Forwards to the private helper, which installs the worker factory on the application
      // object.
      injectM3UApplication2(m3UApplication);
    }

    @Override
    public ChannelRepository getChannelRepository() {
      // The same object that PlayerActivity and every view model receive.
      return bindChannelRepositoryProvider.get();
    }

    @Override
    public ProgrammeRepository getProgrammeRepository() {
      return bindProgrammeRepositoryProvider.get();
    }

    @Override
    public PlayerManager getPlayerManager() {
      return bindPlayerManagerProvider.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Empty: nothing contributes to this multibinding, so no entries are set for it.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call starts a new retained scope. The SavedStateHandleHolder must be supplied before
      // build().
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services get a builder that is linked only to this root scope.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Gives the application a new HiltWorkerFactory. Worker creation then goes through the five
     * assisted factories, each of which pulls repositories and services from this scope.
     */
    private M3UApplication injectM3UApplication2(M3UApplication instance) {
      M3UApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    /**
     * Builds any of the 36 singleton bindings, ids 0 to 35, chosen by id. Each instance reads the
     * root scope's provider fields at the moment get() runs.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Example: the first bindChannelRepositoryProvider.get() reaches case 23. That branch calls
       * provideChannelDaoProvider.get() (case 2), which calls provideDatabaseProvider.get() (case
       * 1) to open the database from the context. It then calls providePlaylistDaoProvider.get()
       * (case 0), which reuses that database, and the settings provider (case 12). The resulting
       * repository is cached by DoubleCheck.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.m3u.data.database.dao.PlaylistDao 
          return (T) DatabaseModule_ProvidePlaylistDaoFactory.providePlaylistDao(singletonCImpl.provideDatabaseProvider.get());

          case 1: // com.m3u.data.database.M3UDatabase 
          // The only branch that creates the M3UDatabase. It runs once, because
          // provideDatabaseProvider is DoubleCheck-wrapped.
          return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.m3u.data.database.dao.ChannelDao 
          return (T) DatabaseModule_ProvideChannelDaoFactory.provideChannelDao(singletonCImpl.provideDatabaseProvider.get());

          case 3: // com.m3u.data.service.internal.MessagerImpl 
          return (T) new MessagerImpl();

          case 4: // com.m3u.data.worker.BackupWorker_AssistedFactory 
          // The factory is an anonymous class with no fields. Each create() call builds a new
          // worker from the context and parameters that WorkManager supplies, plus the shared
          // singletons.
          return (T) new BackupWorker_AssistedFactory() {
            @Override
            public BackupWorker create(Context context, WorkerParameters params) {
              return new BackupWorker(context, params, singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.provideNotificationManagerProvider.get());
            }
          };

          case 5: // com.m3u.data.repository.playlist.PlaylistRepositoryImpl 
          // Creates a new M3UParserImpl and XtreamParserImpl each time this branch runs. Because
          // bindPlaylistRepositoryProvider caches the result, that happens once per root scope.
          return (T) new PlaylistRepositoryImpl(singletonCImpl.providePlaylistDaoProvider.get(), singletonCImpl.provideChannelDaoProvider.get(), singletonCImpl.provideProgrammeDaoProvider.get(), singletonCImpl.provideChuckerOkhttpClientProvider.get(), new M3UParserImpl(), singletonCImpl.xtreamParserImpl(), singletonCImpl.provideXtreamApiProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideSettingsProvider.get());

          case 6: // com.m3u.data.database.dao.ProgrammeDao 
          return (T) DatabaseModule_ProvideProgrammeDaoFactory.provideProgrammeDao(singletonCImpl.provideDatabaseProvider.get());

          case 7: // okhttp3.OkHttpClient 
          // Depends on case 8, so the first use here builds the plain client and then derives this
          // one from it together with the context.
          return (T) ApiModule_ProvideChuckerOkhttpClientFactory.provideChuckerOkhttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideOkhttpClientProvider.get());

          case 8: // okhttp3.OkHttpClient 
          // Takes no inputs, so it can be built without the application context.
          return (T) ApiModule_ProvideOkhttpClientFactory.provideOkhttpClient();

          case 9: // com.m3u.data.api.XtreamApi 
          // Built from the shared Retrofit.Builder in case 10, which TmdbApi in case 21 also
          // receives as the same object.
          return (T) ApiModule_ProvideXtreamApiFactory.provideXtreamApi(singletonCImpl.provideRetrofitBuilderProvider.get());

          case 10: // retrofit2.Retrofit.Builder 
          // Configures the builder with the client from case 7, so both the Xtream and TMDB APIs
          // go through that client.
          return (T) ApiModule_ProvideRetrofitBuilderFactory.provideRetrofitBuilder(singletonCImpl.provideChuckerOkhttpClientProvider.get());

          case 11: // androidx.work.WorkManager 
          return (T) ProvidedServicesModule_ProvideWorkManagerFactory.provideWorkManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> 
          // The single settings DataStore. Most repositories, view models and the player manager
          // receive this same instance.
          return (T) ProvidedServicesModule_ProvideSettingsFactory.provideSettings(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13: // android.app.NotificationManager 
          return (T) ProvidedServicesModule_ProvideNotificationManagerFactory.provideNotificationManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 14: // com.m3u.data.worker.ProgrammeReminder_AssistedFactory 
          return (T) new ProgrammeReminder_AssistedFactory() {
            @Override
            public ProgrammeReminder create(Context context, WorkerParameters params) {
              // ProgrammeReminder workers also use the media repository and the notification
              // manager, both fetched from their cached providers each time a worker is created.
              return new ProgrammeReminder(context, params, singletonCImpl.bindProgrammeRepositoryProvider.get(), singletonCImpl.provideNotificationManagerProvider.get(), singletonCImpl.bindMediaRepositoryProvider.get());
            }
          };

          case 15: // com.m3u.data.repository.programme.ProgrammeRepositoryImpl 
          // A new EpgParserImpl is created when this branch runs, which happens once per root
          // scope because the bind provider caches the repository.
          return (T) new ProgrammeRepositoryImpl(singletonCImpl.providePlaylistDaoProvider.get(), singletonCImpl.provideChannelDaoProvider.get(), singletonCImpl.provideProgrammeDaoProvider.get(), new EpgParserImpl(), singletonCImpl.provideChuckerOkhttpClientProvider.get());

          case 16: // com.m3u.data.repository.media.MediaRepositoryImpl 
          return (T) new MediaRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17: // com.m3u.data.worker.RestoreWorker_AssistedFactory 
          return (T) new RestoreWorker_AssistedFactory() {
            @Override
            public RestoreWorker create(Context context, WorkerParameters params) {
              return new RestoreWorker(context, params, singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.provideNotificationManagerProvider.get());
            }
          };

          case 18: // com.m3u.data.worker.SubscriptionWorker_AssistedFactory 
          return (T) new SubscriptionWorker_AssistedFactory() {
            @Override
            public SubscriptionWorker create(Context context, WorkerParameters params) {
              // Of the five factories, only subscription workers take WorkManager, as well as both
              // the playlist and programme repositories.
              return new SubscriptionWorker(context, params, singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindProgrammeRepositoryProvider.get(), singletonCImpl.provideNotificationManagerProvider.get(), singletonCImpl.provideWorkManagerProvider.get());
            }
          };

          case 19: // com.m3u.data.worker.TmdbPrefetchWorker_AssistedFactory 
          return (T) new TmdbPrefetchWorker_AssistedFactory() {
            @Override
            public TmdbPrefetchWorker create(Context context, WorkerParameters params) {
              // Reads the channel DAO and the shared TmdbRepositoryImpl, the same instance the
              // TMDB-using view models receive.
              return new TmdbPrefetchWorker(context, params, singletonCImpl.provideChannelDaoProvider.get(), singletonCImpl.tmdbRepositoryImplProvider.get());
            }
          };

          case 20: // com.m3u.data.repository.tmdb.TmdbRepositoryImpl 
          return (T) new TmdbRepositoryImpl(singletonCImpl.provideTmdbApiProvider.get(), singletonCImpl.provideTmdbCacheDaoProvider.get(), singletonCImpl.provideChannelDaoProvider.get());

          case 21: // com.m3u.data.api.TmdbApi 
          return (T) ApiModule_ProvideTmdbApiFactory.provideTmdbApi(singletonCImpl.provideRetrofitBuilderProvider.get());

          case 22: // com.m3u.data.database.dao.TmdbCacheDao 
          return (T) DatabaseModule_ProvideTmdbCacheDaoFactory.provideTmdbCacheDao(singletonCImpl.provideDatabaseProvider.get());

          case 23: // com.m3u.data.repository.channel.ChannelRepositoryImpl 
          return (T) new ChannelRepositoryImpl(singletonCImpl.provideChannelDaoProvider.get(), singletonCImpl.providePlaylistDaoProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 24: // com.m3u.data.service.internal.PlayerManagerImpl 
          // Uses the plain client from case 8, not the case 7 client that repositories use. It
          // also takes the media cache, which pulls in cases 25 and 26 the first time.
          return (T) new PlayerManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideOkhttpClientProvider.get(), singletonCImpl.bindPlaylistRepositoryProvider.get(), singletonCImpl.bindChannelRepositoryProvider.get(), singletonCImpl.provideCacheProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.bindProfileRepositoryProvider.get(), singletonCImpl.bindPublisherProvider.get());

          case 25: // androidx.media3.datasource.cache.Cache 
          // Needs the media database from case 26, so the first call here also opens that database
          // from the context.
          return (T) ProvidedServicesModule_ProvideCacheFactory.provideCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideDatabaseProvider2.get());

          case 26: // androidx.media3.database.StandaloneDatabaseProvider 
          return (T) ProvidedServicesModule_ProvideDatabaseProviderFactory.provideDatabaseProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 27: // com.m3u.data.repository.profile.ProfileRepositoryImpl 
          return (T) new ProfileRepositoryImpl(singletonCImpl.provideProfileDaoProvider.get(), singletonCImpl.provideProfileCategoryPreferenceDaoProvider.get(), singletonCImpl.provideProfileChannelDataDaoProvider.get());

          case 28: // com.m3u.data.database.dao.ProfileDao 
          return (T) DatabaseModule_ProvideProfileDaoFactory.provideProfileDao(singletonCImpl.provideDatabaseProvider.get());

          case 29: // com.m3u.data.database.dao.ProfileCategoryPreferenceDao 
          return (T) DatabaseModule_ProvideProfileCategoryPreferenceDaoFactory.provideProfileCategoryPreferenceDao(singletonCImpl.provideDatabaseProvider.get());

          case 30: // com.m3u.data.database.dao.ProfileChannelDataDao 
          return (T) DatabaseModule_ProvideProfileChannelDataDaoFactory.provideProfileChannelDataDao(singletonCImpl.provideDatabaseProvider.get());

          case 31: // com.m3u.smartphone.AppPublisher 
          // Receives the Application object rather than a plain Context. The module supplies both.
          return (T) new AppPublisher(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 32: // android.media.AudioManager 
          return (T) ProvidedServicesModule_ProvideAudioManagerFactory.provideAudioManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 33: // com.m3u.data.database.dao.FavoriteDao 
          return (T) DatabaseModule_ProvideFavoriteDaoFactory.provideFavoriteDao(singletonCImpl.provideDatabaseProvider.get());

          case 34: // com.m3u.data.database.dao.MovieListDao 
          return (T) DatabaseModule_ProvideMovieListDaoFactory.provideMovieListDao(singletonCImpl.provideDatabaseProvider.get());

          case 35: // com.m3u.data.database.dao.PinnedChannelDao 
          return (T) DatabaseModule_ProvidePinnedChannelDaoFactory.providePinnedChannelDao(singletonCImpl.provideDatabaseProvider.get());

          // Reached only when an id passed to the constructor has no case here. The ids set in
          // initialize and initialize2 must stay within 0 to 35.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
