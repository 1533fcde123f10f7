/*
 * Sets up the dependency-injection component tree for the app with Dagger and Hilt. SingletonC is
 * the root, and ActivityRetainedC and ServiceC are its children. ActivityC and ViewModelC are
 * children of ActivityRetainedC, FragmentC and ViewC are children of ActivityC, and
 * ViewWithFragmentC is a child of FragmentC. A child is linked to its parent only through the
 * builder module listed in the parent's modules, and it can use every binding its ancestors hold.
 * Each nested Builder extends the library's builder type, and the matching builder module binds it
 * to that type so the component managers can fetch it through the entry-point interfaces the
 * parent implements.
 */
package com.m3u.smartphone;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.m3u.business.channel.ChannelViewModel_HiltModules;
import com.m3u.business.extension.ExtensionViewModel_HiltModules;
import com.m3u.business.favorite.FavoriteViewModel_HiltModules;
import com.m3u.business.foryou.ForyouViewModel_HiltModules;
import com.m3u.business.movie.MovieDetailViewModel_HiltModules;
import com.m3u.business.playlist.PlaylistViewModel_HiltModules;
import com.m3u.business.playlist.configuration.PlaylistConfigurationViewModel_HiltModules;
import com.m3u.business.search.SearchViewModel_HiltModules;
import com.m3u.business.series.SeriesDetailViewModel_HiltModules;
import com.m3u.business.setting.SettingViewModel_HiltModules;
import com.m3u.core.extension.RemoteServiceDependenciesImpl;
import com.m3u.data.api.HiltWrapper_ApiModule;
import com.m3u.data.database.HiltWrapper_DatabaseModule;
import com.m3u.data.parser.HiltWrapper_ParserModule;
import com.m3u.data.repository.HiltWrapper_RepositoryModule;
import com.m3u.data.repository.profile.HiltWrapper_ProfileRepositoryModule;
import com.m3u.data.service.HiltWrapper_BindServicesModule;
import com.m3u.data.service.HiltWrapper_MessagerEntryPoint;
import com.m3u.data.service.ProvidedServicesModule;
import com.m3u.data.worker.BackupWorker_HiltModule;
import com.m3u.data.worker.ProgrammeReminder_HiltModule;
import com.m3u.data.worker.RestoreWorker_HiltModule;
import com.m3u.data.worker.SubscriptionWorker_HiltModule;
import com.m3u.data.worker.TmdbPrefetchWorker_HiltModule;
import com.m3u.smartphone.glance.GlanceAccessor;
import com.m3u.smartphone.ui.AppViewModel_HiltModules;
import com.m3u.smartphone.ui.business.category.CategoryDetailViewModel_HiltModules;
import com.m3u.smartphone.ui.business.channel.PlayerActivity_GeneratedInjector;
import com.m3u.smartphone.ui.business.latest.LatestAddedMixedViewModel_HiltModules;
import com.m3u.smartphone.ui.business.latest.LatestAddedViewModel_HiltModules;
import com.m3u.smartphone.ui.business.livetv.LiveTVViewModel_HiltModules;
import com.m3u.smartphone.ui.business.myipflix.MyIpflixViewModel_HiltModules;
import com.m3u.smartphone.ui.business.onboarding.OnboardingViewModel_HiltModules;
import com.m3u.smartphone.ui.business.profile.ProfileEditViewModel_HiltModules;
import com.m3u.smartphone.ui.common.SmartphoneViewModel_HiltModules;
import com.m3u.smartphone.ui.common.helper.Helper;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Acts only as a namespace: the private constructor keeps it from being instantiated, and Dagger
 * works from the nested annotated types.
 */
public final class M3UApplication_HiltComponents {
  private M3UApplication_HiltComponents() {
  }

  /**
   * Declares no modules, so a view inside a fragment gets only what FragmentC and its ancestors
   * bind. It is reachable only because FragmentC installs ViewWithFragmentCBuilderModule.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installing ViewWithFragmentCBuilderModule and implementing
   * ViewWithFragmentComponentBuilderEntryPoint together let ViewComponentManager build a
   * ViewWithFragmentC for views tied to a fragment. FragmentEntryPoint is how fragments obtain
   * their default ViewModel factories.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC for views tied directly to an activity; with no modules of its own it
   * reuses the activity's bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds one BindsModule per ViewModel plus the factory module, and HiltViewModelFactory reaches
   * these bindings through ViewModelFactoriesEntryPoint once a ViewModelC is built.
   * ActivityRetainedC lists a KeyModule for the same nineteen ViewModels, so adding or removing a
   * ViewModel means editing both lists.
   */
  @Subcomponent(
      modules = {
          AppViewModel_HiltModules.BindsModule.class,
          CategoryDetailViewModel_HiltModules.BindsModule.class,
          ChannelViewModel_HiltModules.BindsModule.class,
          ExtensionViewModel_HiltModules.BindsModule.class,
          FavoriteViewModel_HiltModules.BindsModule.class,
          ForyouViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LatestAddedMixedViewModel_HiltModules.BindsModule.class,
          LatestAddedViewModel_HiltModules.BindsModule.class,
          LiveTVViewModel_HiltModules.BindsModule.class,
          MovieDetailViewModel_HiltModules.BindsModule.class,
          MyIpflixViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          PlaylistConfigurationViewModel_HiltModules.BindsModule.class,
          PlaylistViewModel_HiltModules.BindsModule.class,
          ProfileEditViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SeriesDetailViewModel_HiltModules.BindsModule.class,
          SettingViewModel_HiltModules.BindsModule.class,
          SmartphoneViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ViewModelCBuilderModule binds this Builder and is installed in ActivityRetainedC. That makes
    // ViewModelC a sibling of ActivityC rather than its child, so it cannot see activity-level
    // bindings.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Implements the injector interfaces of MainActivity and PlayerActivity, so those two activities
   * are injected from this component. The fragment and view builder modules make FragmentC and
   * ViewC its children, and the entry points used by FragmentComponentManager and
   * ViewComponentManager hand out their builders.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      PlayerActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Sits between SingletonC and the per-activity components, and as an ActivityRetainedComponent
   * it lives across configuration changes of the activity. It installs the builder modules for
   * both ActivityC and ViewModelC, the SavedStateHandle and lifecycle modules, and the ViewModel
   * KeyModules. Its bindings are therefore shared by an activity component and by the ViewModel
   * components created under it.
   */
  @Subcomponent(
      modules = {
          AppViewModel_HiltModules.KeyModule.class,
          CategoryDetailViewModel_HiltModules.KeyModule.class,
          ChannelViewModel_HiltModules.KeyModule.class,
          ExtensionViewModel_HiltModules.KeyModule.class,
          FavoriteViewModel_HiltModules.KeyModule.class,
          ForyouViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LatestAddedMixedViewModel_HiltModules.KeyModule.class,
          LatestAddedViewModel_HiltModules.KeyModule.class,
          LiveTVViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          MovieDetailViewModel_HiltModules.KeyModule.class,
          MyIpflixViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          PlaylistConfigurationViewModel_HiltModules.KeyModule.class,
          PlaylistViewModel_HiltModules.KeyModule.class,
          ProfileEditViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SeriesDetailViewModel_HiltModules.KeyModule.class,
          SettingViewModel_HiltModules.KeyModule.class,
          SmartphoneViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Declares no modules, so it offers only the bindings of SingletonC. SingletonC installs
   * ServiceCBuilderModule to create it.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          BackupWorker_HiltModule.class,
          HiltWrapper_ApiModule.class,
          HiltWrapper_BindServicesModule.class,
          HiltWrapper_DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_ParserModule.class,
          HiltWrapper_ProfileRepositoryModule.class,
          HiltWrapper_RepositoryModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ImageLoaderModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ProgrammeReminder_HiltModule.class,
          ProvidedServicesModule.class,
          RestoreWorker_HiltModule.class,
          SubscriptionWorker_HiltModule.class,
          TmdbPrefetchWorker_HiltModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements RemoteServiceDependenciesImpl.EntryPoint,
      HiltWrapper_MessagerEntryPoint, M3UApplication_GeneratedInjector, GlanceAccessor, Helper.HelperEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC sees activity bindings but not fragment bindings.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC, so each ViewModelC gets retained-level
   * bindings such as SavedStateHandle.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC sees the bindings of the retained component
   * that built it.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC alongside ActivityRetainedCBuilderModule, so ServiceC skips the
   * activity levels entirely.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
