/*
 * Builds and wires the app's object graph. builder() returns a Builder that needs an Application
 * and falls back to the two module singletons; build() passes the Builder to the constructor,
 * whose initialize() creates every provider in dependency order. Scoped bindings are wrapped in
 * DoubleCheck, so each is created once at its first get() and then shared. Unscoped factories and
 * the private get… helpers build new objects on every call. inject(FollowApplication) fills the
 * application's fields and installs a dispatching injector whose class map points each activity,
 * fragment and service class at a provider of its own builder. At injection time a new builder is
 * seeded with the target and built into a small subcomponent, which writes the target's fields
 * from the shared providers and from freshly built helper objects.
 */
package com.fendaria.follow.mobile.providers;

import android.app.Application;
import android.content.Context;

import com.fendaria.WebAPI.legal.LegalAgreementPresenter;
import com.fendaria.appsupport.SubscriberSupport;
import com.fendaria.bulk.AppCompatValidityManager;
import com.fendaria.bulk.BulkDataManager;
import com.fendaria.bulk.BulkDataService;
import com.fendaria.common.service.core.api.ShareServiceRepository;
import com.fendaria.follow.AnalyticsTracker;
import com.fendaria.follow.AppConfig;
import com.fendaria.follow.AppSupportFactory;
import com.fendaria.follow.CacheKeyValueFactory;
import com.fendaria.follow.FollowInvitationManager;
import com.fendaria.follow.FollowManager;
import com.fendaria.follow.FollowNotificationManager;
import com.fendaria.follow.FollowServiceFactory;
import com.fendaria.follow.LegalAgreementFactory;
import com.fendaria.follow.SharerSubscriptionManager;
import com.fendaria.follow.SubscriberCoordinatorFactory;
import com.fendaria.follow.SubscriptionStoreFactory;
import com.fendaria.follow.UserAcceptanceManager;
import com.fendaria.follow.appcompat.AppCompatibilityService;
import com.fendaria.follow.appcompat.BulkFactory;
import com.fendaria.follow.core.api.FollowSubscriberService;
import com.fendaria.follow.storage.Repository;
import com.fendaria.follow.storage.SharerStore;
import com.fendaria.follow.storage.Transaction;
import com.fendaria.follow.database.realm.RealmMapper;
import com.fendaria.follow.database.realm.RealmDb;
import com.fendaria.follow.database.realm.bulk.RealmBulkDataStore;
import com.fendaria.follow.internal.network.ServerClock;
import com.fendaria.follow.mobile.BulkUploadCoordinator;
import com.fendaria.follow.mobile.SingletonFactory;
import com.fendaria.follow.mobile.DatabasePruningService;
import com.fendaria.follow.mobile.Firebase.FirebasePushService;
import com.fendaria.follow.mobile.Firebase.FirebaseTokenJobService;
import com.fendaria.follow.mobile.FollowApplication;
import com.fendaria.follow.mobile.database.DatabaseMigrator;
import com.fendaria.follow.mapping.KeyValue;
import com.fendaria.follow.presentation.BaseActivity;
import com.fendaria.follow.presentation.NotificationDialogActivity;
import com.fendaria.follow.presentation.ViewModelFactory;
import com.fendaria.follow.presentation.app_compat.AccountLifecycleCallbacks;
import com.fendaria.follow.presentation.app_compat.ActivityLifecycleTracker;
import com.fendaria.follow.presentation.app_compat.SessionFactory;
import com.fendaria.follow.presentation.app_compat.SessionPresenterFactory;
import com.fendaria.follow.presentation.app_compat.AppCompatWarningActivity;
import com.fendaria.follow.presentation.app_compat.SplashScreenActivity;
import com.fendaria.follow.presentation.app_compat.LaunchPresenter;
import com.fendaria.follow.presentation.dashboard.DashboardActivity;
import com.fendaria.follow.presentation.dashboard.DashboardFragment;
import com.fendaria.follow.presentation.dashboard.HelpInfoActivity;
import com.fendaria.follow.presentation.detail.SharerDetailActivity;
import com.fendaria.follow.presentation.detail.SharerDetailFragment;
import com.fendaria.follow.presentation.detail.SharerDetailLandscapeFragment;
import com.fendaria.follow.presentation.factory.ActivityProvider;
import com.fendaria.follow.presentation.factory.NotificationListener;
import com.fendaria.follow.presentation.factory.PresenterFactory;
import com.fendaria.follow.presentation.invitations.InvitationActivity;
import com.fendaria.follow.presentation.invitations.InvitationFragment;
import com.fendaria.follow.presentation.invitations.InvitationSettingsFragment;
import com.fendaria.follow.presentation.legal.LegalAgreementsActivity;
import com.fendaria.follow.presentation.legal.LegalTimeoutActivity;
import com.fendaria.follow.presentation.menu.AboutActivity;
import com.fendaria.follow.presentation.menu.ContactActivity;
import com.fendaria.follow.presentation.menu.HelpActivity;
import com.fendaria.follow.presentation.menu.ProductOverviewActivity;
import com.fendaria.follow.presentation.menu.ProductOverviewIntroActivity;
import com.fendaria.follow.presentation.menu.WebViewActivity;
import com.fendaria.follow.presentation.menu.WhatsNewInfoActivity;
import com.fendaria.follow.presentation.menu.WhatsNewLandscapeActivity;
import com.fendaria.follow.presentation.menu.WhatsNewNightModeActivity;
import com.fendaria.follow.presentation.menu.faq.FaqListActivity;
import com.fendaria.follow.presentation.settings.HighNotificationSettingActivity;
import com.fendaria.follow.presentation.settings.GraphHeightSettingActivity;
import com.fendaria.follow.presentation.menu.NotificationPermissionActivity;
import ck.GraphHeightViewModelFactory;
import ck.NotificationHelper;
import com.fendaria.follow.presentation.settings.LowNotificationSettingActivity;
import com.fendaria.follow.presentation.settings.NoDataNotificationSettingActivity;
import com.fendaria.follow.presentation.settings.SharerProfileEditActivity;
import com.fendaria.follow.presentation.settings.SharerSettingsActivity;
import com.fendaria.follow.presentation.settings.SharerSettingsFragment;
import com.fendaria.follow.presentation.settings.UrgentLowNotificationSettingActivity;
import com.fendaria.follow.presentation.utils.AlertSoundPlayer;
import com.fendaria.follow.presentation.utils.bulkdata.BulkDataUtil;
import com.fendaria.follow.presentation.utils.bulkdata.BulkDataUtil_Factory;
import com.fendaria.follow.presentation.utils.bulkdata.BulkUploaderService;
import com.fendaria.follow.presentation.utils.bulkdata.BulkUploaderService_MembersInjector;
import com.fendaria.follow.provider.ShareServiceProvider;
import com.fendaria.follow.provider.TimeSource;
import com.fendaria.follow.util.ApiClient;
import com.fendaria.follow.util.Condition;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import env.Environment;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Every provider field is assigned once, inside initialize(), and never reassigned afterwards. The
 * inner subcomponents read these fields only at injection time, so they always see the finished
 * graph. The builder and subcomponent classes below are non-static inner classes, so each one
 * belongs to this component instance and reads its providers.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each of the 37 ...SubComponentBuilderProvider fields holds an anonymous Provider whose get()
   * returns a brand-new builder, so a seed set for one injection never carries into another. They
   * are read only by getMapOfClassOfAndProviderOfFactoryOf(), which keys them by the class they
   * inject. Adding a screen or service needs a field here, an assignment in initialize(), a
   * builder class, a subcomponent class and a map entry.
   */
  private Provider<LegalAgreementsActivityModule.Subcomponent.Builder>
      legalAgreementsActivitySubComponentBuilderProvider;

  private Provider<DashboardActivityModule.Subcomponent.Builder>
      dashboardActivitySubComponentBuilderProvider;

  private Provider<SharerDetailActivityModule.Subcomponent.Builder>
      sharerDetailActivitySubComponentBuilderProvider;

  private Provider<ProductOverviewActivityModule.Subcomponent.Builder>
      productOverviewActivitySubComponentBuilderProvider;

  private Provider<ProductOverviewIntroActivityModule.Subcomponent.Builder>
      productOverviewIntroActivitySubComponentBuilderProvider;

  private Provider<SplashScreenActivityModule.Subcomponent.Builder>
      splashScreenActivitySubComponentBuilderProvider;

  private Provider<AppCompatWarningModule.AppCompatWarningSubcomponent.Builder>
      appCompatWarningActivitySubComponentBuilderProvider;

  private Provider<WhatsNewInfoActivityModule.Subcomponent.Builder>
      whatsNewInfoActivitySubComponentBuilderProvider;

  private Provider<WhatsNewLandscapeActivityModule.Subcomponent.Builder>
      whatsNewLandscapeActivitySubComponentBuilderProvider;

  private Provider<WhatsNewNightModeActivityModule.Subcomponent.Builder>
      whatsNewNightModeActivitySubComponentBuilderProvider;

  private Provider<AboutActivityBindings.AboutActivityBuilder.AboutActivitySubcomponent>
      aboutActivitySubcomponentBuilderProvider;

  private Provider<NoDataNotificationSettingActivityModule.Subcomponent.Builder>
      noDataNotificationSettingActivitySubComponentBuilderProvider;

  private Provider<UrgentLowNotificationSettingActivityModule.Subcomponent.Builder>
      urgentLowNotificationSettingActivitySubComponentBuilderProvider;

  private Provider<SharerProfileEditActivityModule.Subcomponent.Builder>
      sharerProfileEditActivitySubComponentBuilderProvider;

  private Provider<HighNotificationSettingActivityModule.Subcomponent.Builder>
      highNotificationSettingActivitySubComponentBuilderProvider;

  private Provider<GraphHeightSettingActivityModule.Subcomponent.Builder>
      graphHeightSettingActivitySubComponentBuilderProvider;

  private Provider<NotificationPermissionActivityModule.Subcomponent.Builder>
      notificationPermissionActivitySubComponentBuilderProvider;

  private Provider<LowNotificationSettingActivityModule.Subcomponent.Builder>
      lowNotificationSettingActivitySubComponentBuilderProvider;

  private Provider<LegalTimeoutActivityModule.Subcomponent.Builder>
      legalTimeoutActivitySubComponentBuilderProvider;

  private Provider<InvitationActivityModule.Subcomponent.Builder>
      invitationActivitySubComponentBuilderProvider;

  private Provider<NotificationDialogActivityModule.Subcomponent.Builder>
      notificationDialogActivitySubComponentBuilderProvider;

  private Provider<ContactActivityModule.Subcomponent.Builder>
      contactActivitySubComponentBuilderProvider;

  private Provider<HelpActivityModule.Subcomponent.Builder>
      helpActivitySubComponentBuilderProvider;

  private Provider<HelpInfoActivityModule.Subcomponent.Builder>
      helpInfoActivitySubComponentBuilderProvider;

  private Provider<SharerSettingsActivityModule.Subcomponent.Builder>
      sharerSettingsActivitySubComponentBuilderProvider;

  private Provider<WebViewActivityModule.Subcomponent.Builder>
      webViewActivitySubComponentBuilderProvider;

  private Provider<FaqListActivityModule.Subcomponent.Builder>
      faqListActivitySubComponentBuilderProvider;

  private Provider<InvitationFragmentModule.Subcomponent.Builder>
      invitationFragmentSubComponentBuilderProvider;

  /**
   * Despite the field name, the class map keys this provider by InvitationSettingsFragment, and
   * its builder seeds and injects that fragment type.
   */
  private Provider<InvitationsPresenterModule.Subcomponent.Builder>
      invitationsSubComponentBuilderProvider;

  private Provider<SharerSettingsFragmentModule.Subcomponent.Builder>
      sharerSettingsFragmentSubComponentBuilderProvider;

  private Provider<DashboardFragmentModule.Subcomponent.Builder>
      dashboardFragmentSubComponentBuilderProvider;

  /**
   * Keyed in the class map by SharerDetailFragment; its subcomponent fills fields on that
   * fragment.
   */
  private Provider<DetailPresenterModule.Subcomponent.Builder>
      sharerDetailFragmentSubComponentBuilderProvider;

  /**
   * Keyed in the class map by SharerDetailLandscapeFragment; its subcomponent sets only that
   * fragment's viewModelFactory.
   */
  private Provider<DetailViewModelModule.Subcomponent.Builder>
      sharerDetailViewSubComponentBuilderProvider;

  private Provider<FirebasePushServiceModule.Subcomponent.Builder>
      firebasePushServiceSubComponentBuilderProvider;

  private Provider<FirebaseTokenJobServiceModule.Subcomponent.Builder>
      firebaseTokenJobServiceSubComponentBuilderProvider;

  private Provider<DatabasePruningServiceModule.Subcomponent.Builder>
      databasePruningServiceSubComponentBuilderProvider;

  private Provider<BulkUploaderServiceModule.Subcomponent.Builder>
      bulkUploaderServiceSubComponentBuilderProvider;

  /**
   * Wraps the Application given to the builder without scoping, because InstanceFactory already
   * returns that one object on every get(); contextProvider is the only binding built from it.
   */
  private Provider<Application> applicationProvider;

  /**
   * Scoped Context derived from the Application by the app module. It feeds the RealmDb,
   * Environment, HTTP client, AppConfig and several others, so it is created as part of whichever
   * of those is built first.
   */
  private Provider<Context> contextProvider;

  /**
   * The single RealmDb behind the transaction factory, sharer store, share repository, key-value
   * store, bulk store and cleaner; all six share it because it is scoped.
   */
  private Provider<RealmDb> realmDatabaseProvider;

  /**
   * Scoped; the same instance goes to application.appComponent, to the constructor of each
   * SharerSubscriptionManager built below and to each StaleEventCleaner.
   */
  private Provider<Transaction.TransactionFactory> transactionFactoryProvider;

  /**
   * Scoped ApiClient built from the module alone; the same object fills every appExecutors field
   * and is passed wherever executorsProvider appears below.
   */
  private Provider<ApiClient> executorsProvider;

  /**
   * Scoped SharerStore built from the RealmDb and the ApiClient; it is written to each activity's
   * sharerRepository field and passed to each SharerSubscriptionManager.
   */
  private Provider<SharerStore> realmDataStoreProvider;

  /**
   * Scoped share repository over the RealmDb; it feeds the subscriber service, bulk API, app
   * support, legal agreement managers and the account manager.
   */
  private Provider<ShareServiceRepository> shareRepositoryProvider;

  /**
   * Scoped Environment built from the Context; read by the subscriber service, the service
   * bindings, AppConfig and the session manager.
   */
  private Provider<Environment> environmentProvider;

  /**
   * Scoped, and built through builder.bulkDataTasks rather than appModule. It is shared by the
   * session, account and invitation managers and by every SharerSubscriptionManager, and is also
   * assigned directly to the application, SharerDetailActivity and SharerDetailFragment.
   */
  private Provider<FollowSubscriberService> subscriberServiceProvider;

  /**
   * Scoped ActivityProvider that needs nothing but the module; the application, the notification
   * handler and each analytics sink receive the same one.
   */
  private Provider<ActivityProvider> presentationNotifierProvider;

  /**
   * Scoped OkHttpClient built from the Context; serviceBindingsProvider is its only reader.
   */
  private Provider<OkHttpClient> httpClientProvider;

  /**
   * Scoped Gson shared by the service bindings, the bulk store, the notification handler and every
   * gson field written below.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Scoped AppCompatibilityService assembled from the HTTP client, Gson and Environment; only
   * bulkUploadManagerProvider consumes it.
   */
  private Provider<AppCompatibilityService> serviceBindingsProvider;

  /**
   * Scoped AppConfig read by many bindings, passed into each BulkDataUtil and assigned directly to
   * AboutActivity.
   */
  private Provider<AppConfig> appConfigProvider;

  /**
   * Kept as its concrete factory type because it is not wrapped in DoubleCheck;
   * bulkUploadManagerProvider is its only reader.
   */
  private RuntimeInformationProvider runtimeInformationProvider;

  /**
   * Scoped key-value repository, the most widely shared store here. It is also wrapped afresh in
   * each SubscriberSupport.AppFlags and each DatabaseMigrator.
   */
  private Provider<Repository<String, KeyValue>> keyValueStoreProvider;

  /**
   * Scoped ServerClock taken from a factory that needs no module.
   */
  private Provider<ServerClock> serverClockProvider;

  /**
   * Scoped TimeSource built from the module alone; it must be assigned before
   * bulkRealmStoreProvider, which captures it.
   */
  private Provider<TimeSource> timeSourceProvider;

  /**
   * Scoped RealmBulkDataStore read by both unscoped bulk wrapper factories and by
   * getBulkDataUtil(), so every bulk wrapper sits on one store.
   */
  private Provider<RealmBulkDataStore> bulkRealmStoreProvider;

  /**
   * Bare factory, so every BulkDataService or BulkDataUtil built from it gets its own storage object.
   * They share the one RealmBulkDataStore beneath it.
   */
  private BulkCoreProvider bulkStorageProvider;

  /**
   * Scoped BulkDataManager built from the Context and the share repository; only
   * BulkDataServiceFactory reads it.
   */
  private Provider<BulkDataManager> bulkApiProvider;

  /**
   * Unscoped persistence wrapper over the shared bulk store; its only reader is the scoped
   * BulkDataService, so one is built per component.
   */
  private BulkDataPersistenceProvider bulkPersistenceProvider;

  /**
   * Scoped BulkDataService; every BulkDataUtil holds this same instance, whether it comes from the
   * factory or from getBulkDataUtil().
   */
  private Provider<BulkDataService> bulkUploaderProvider;

  /**
   * Scoped SubscriberSupport built from the share repository and key-value store; shared by the
   * account manager and every BulkDataUtil.
   */
  private Provider<SubscriberSupport> appSupportProvider;

  /**
   * Unscoped, so each get() constructs a new BulkDataUtil. Its readers are
   * bulkDataHandlerProvider, analyticsServiceProvider and appCompatCheckerProvider.
   */
  private BulkDataUtil_Factory bulkDataUtilProvider;

  /**
   * Unscoped handler factory over bulkDataUtilProvider. Its only reader,
   * bulkUploadManagerProvider, asks it once, at its own first build.
   */
  private BulkDataFactory bulkDataHandlerProvider;

  /**
   * Scoped AppCompatValidityManager. This is the instance written to each appCompat field and
   * handed to the notification handler, the lifecycle tracker, the launch presenter and the
   * session monitor.
   */
  private Provider<AppCompatValidityManager> bulkUploadManagerProvider;

  /**
   * Scoped AlertSoundPlayer built from the Context. Read by the notification handler,
   * DashboardActivity, SharerDetailActivity, NotificationDialogActivity and FirebasePushService.
   */
  private Provider<AlertSoundPlayer> soundHelperProvider;

  /**
   * Scoped legal API built from AppConfig; every UserAcceptanceManager shares it, whether it comes
   * from the factory or from getLegalAgreementManager().
   */
  private Provider<LegalAgreementPresenter> legalApiProvider;

  /**
   * Bare factory, so NotificationHandler and ActivityLifecycleTracker each receive their own
   * UserAcceptanceManager.
   */
  private LegalAgreementFactory legalAgreementManagerProvider;

  /**
   * Unscoped wrapper over the key-value store, read by the notification handler and the lifecycle
   * tracker, each once at its own build.
   */
  private CacheKeyValueFactory keyValueSettingsProvider;

  /**
   * Unscoped; the scoped session manager is its only reader, so one handler exists per component.
   */
  private PresenterFactory notificationHandlerProvider;

  /**
   * Unscoped analytics sink factory, read only by analyticsProviderFactory.
   */
  private AppServiceFactory analyticsServiceProvider;

  /**
   * Unscoped; the session manager, account manager, lifecycle tracker and invitation manager each
   * draw from it once, at their first build.
   */
  private SubscriptionStoreFactory analyticsProviderFactory;

  /**
   * Scoped FollowNotificationManager. It is written to notificationAction, notifications and
   * sessionStore fields and passed to the account manager and to each push registration manager.
   */
  private Provider<FollowNotificationManager> sessionManagerProvider;

  /**
   * Scoped FollowManager, written to appSession and account fields and passed to every launch
   * presenter and session monitor.
   */
  private Provider<FollowManager> accountManagerProvider;

  /**
   * Copy of the builder's module, kept so the private helpers below can call its provide methods
   * directly instead of going through a factory.
   */
  private AppModule appModule;

  /**
   * Scoped tracker; its only reader is inject(FollowApplication).
   */
  private Provider<ActivityLifecycleTracker> appCompatCheckerProvider;

  /**
   * Handed to the application as the provider itself, not as an object, so the coordinator is
   * created when the application first calls get().
   */
  private Provider<BulkUploadCoordinator> appLifecycleObserverProvider;

  /**
   * Scoped FollowInvitationManager. It is the first argument of every ViewModelFactory and the
   * value of the invitations and appState fields.
   */
  private Provider<FollowInvitationManager> invitationManagerProvider;

  /**
   * Scoped RealmMapper, read only by the database pruning service injection.
   */
  private Provider<RealmMapper> realmCleanerProvider;

  /**
   * Private so construction goes through Builder.build(), which has already defaulted the modules
   * and checked the application; the whole provider graph is in place before build() returns the
   * component.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns an independent Builder; two builders produce two components, each with its
   * own separate singletons.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order is a rule here: each factory create() stores the provider objects it is given, so a
   * field must be assigned above any line that passes it on, or the dependent would keep a null.
   * Scoped objects are not created in this method; DoubleCheck delays each one until its first
   * get(), which the inject methods trigger.
   */
  private void initialize(final Builder builder) {
    // The builder providers come first but read no other field, so their position does not affect
    // the graph; each builder they return is an inner object of this component.
    this.legalAgreementsActivitySubComponentBuilderProvider =
        new Provider<LegalAgreementsActivityModule.Subcomponent.Builder>() {
          @Override
          public LegalAgreementsActivityModule.Subcomponent.Builder get() {
            return new LegalAgreementsActivitySubComponentBuilder();
          }
        };

    this.dashboardActivitySubComponentBuilderProvider =
        new Provider<DashboardActivityModule.Subcomponent.Builder>() {
          @Override
          public DashboardActivityModule.Subcomponent.Builder get() {
            return new DashboardActivitySubComponentBuilder();
          }
        };

    this.sharerDetailActivitySubComponentBuilderProvider =
        new Provider<SharerDetailActivityModule.Subcomponent.Builder>() {
          @Override
          public SharerDetailActivityModule.Subcomponent.Builder get() {
            return new SharerDetailActivitySubComponentBuilder();
          }
        };

    this.productOverviewActivitySubComponentBuilderProvider =
        new Provider<ProductOverviewActivityModule.Subcomponent.Builder>() {
          @Override
          public ProductOverviewActivityModule.Subcomponent.Builder get() {
            return new ProductOverviewActivitySubComponentBuilder();
          }
        };

    this.productOverviewIntroActivitySubComponentBuilderProvider =
        new Provider<ProductOverviewIntroActivityModule.Subcomponent.Builder>() {
          @Override
          public ProductOverviewIntroActivityModule.Subcomponent.Builder get() {
            return new ProductOverviewIntroActivitySubComponentBuilder();
          }
        };

    this.splashScreenActivitySubComponentBuilderProvider =
        new Provider<SplashScreenActivityModule.Subcomponent.Builder>() {
          @Override
          public SplashScreenActivityModule.Subcomponent.Builder get() {
            return new SplashScreenActivitySubComponentBuilder();
          }
        };

    this.appCompatWarningActivitySubComponentBuilderProvider =
        new Provider<AppCompatWarningModule.AppCompatWarningSubcomponent.Builder>() {
          @Override
          public AppCompatWarningModule.AppCompatWarningSubcomponent.Builder get() {
            return new AppCompatWarningActivitySubComponentBuilder();
          }
        };

    this.whatsNewInfoActivitySubComponentBuilderProvider =
        new Provider<WhatsNewInfoActivityModule.Subcomponent.Builder>() {
          @Override
          public WhatsNewInfoActivityModule.Subcomponent.Builder get() {
            return new WhatsNewInfoActivitySubComponentBuilder();
          }
        };

    this.whatsNewLandscapeActivitySubComponentBuilderProvider =
        new Provider<WhatsNewLandscapeActivityModule.Subcomponent.Builder>() {
          @Override
          public WhatsNewLandscapeActivityModule.Subcomponent.Builder get() {
            return new WhatsNewLandscapeActivitySubComponentBuilder();
          }
        };

    this.whatsNewNightModeActivitySubComponentBuilderProvider =
        new Provider<WhatsNewNightModeActivityModule.Subcomponent.Builder>() {
          @Override
          public WhatsNewNightModeActivityModule.Subcomponent.Builder get() {
            return new WhatsNewNightModeActivitySubComponentBuilder();
          }
        };

    this.aboutActivitySubcomponentBuilderProvider =
        new Provider<AboutActivityBindings.AboutActivityBuilder.AboutActivitySubcomponent>() {
          @Override
          public AboutActivityBindings.AboutActivityBuilder.AboutActivitySubcomponent get() {
            return new AboutActivitySubcomponentBuilder();
          }
        };

    this.noDataNotificationSettingActivitySubComponentBuilderProvider =
        new Provider<NoDataNotificationSettingActivityModule.Subcomponent.Builder>() {
          @Override
          public NoDataNotificationSettingActivityModule.Subcomponent.Builder get() {
            return new NoDataNotificationSettingActivitySubComponentBuilder();
          }
        };

    this.urgentLowNotificationSettingActivitySubComponentBuilderProvider =
        new Provider<UrgentLowNotificationSettingActivityModule.Subcomponent.Builder>() {
          @Override
          public UrgentLowNotificationSettingActivityModule.Subcomponent.Builder get() {
            return new UrgentLowNotificationSettingActivitySubComponentBuilder();
          }
        };

    this.sharerProfileEditActivitySubComponentBuilderProvider =
        new Provider<SharerProfileEditActivityModule.Subcomponent.Builder>() {
          @Override
          public SharerProfileEditActivityModule.Subcomponent.Builder get() {
            return new SharerProfileEditActivitySubComponentBuilder();
          }
        };

    this.highNotificationSettingActivitySubComponentBuilderProvider =
        new Provider<HighNotificationSettingActivityModule.Subcomponent.Builder>() {
          @Override
          public HighNotificationSettingActivityModule.Subcomponent.Builder get() {
            return new HighNotificationSettingActivitySubComponentBuilder();
          }
        };

    this.graphHeightSettingActivitySubComponentBuilderProvider =
        new Provider<GraphHeightSettingActivityModule.Subcomponent.Builder>() {
          @Override
          public GraphHeightSettingActivityModule.Subcomponent.Builder get() {
            return new GraphHeightSettingActivitySubComponentBuilder();
          }
        };

    this.notificationPermissionActivitySubComponentBuilderProvider =
        new Provider<NotificationPermissionActivityModule.Subcomponent.Builder>() {
          @Override
          public NotificationPermissionActivityModule.Subcomponent.Builder get() {
            return new NotificationPermissionActivitySubComponentBuilder();
          }
        };

    this.lowNotificationSettingActivitySubComponentBuilderProvider =
        new Provider<LowNotificationSettingActivityModule.Subcomponent.Builder>() {
          @Override
          public LowNotificationSettingActivityModule.Subcomponent.Builder get() {
            return new LowNotificationSettingActivitySubComponentBuilder();
          }
        };

    this.legalTimeoutActivitySubComponentBuilderProvider =
        new Provider<LegalTimeoutActivityModule.Subcomponent.Builder>() {
          @Override
          public LegalTimeoutActivityModule.Subcomponent.Builder get() {
            return new LegalTimeoutActivitySubComponentBuilder();
          }
        };

    this.invitationActivitySubComponentBuilderProvider =
        new Provider<InvitationActivityModule.Subcomponent.Builder>() {
          @Override
          public InvitationActivityModule.Subcomponent.Builder get() {
            return new InvitationActivitySubComponentBuilder();
          }
        };

    this.notificationDialogActivitySubComponentBuilderProvider =
        new Provider<NotificationDialogActivityModule.Subcomponent.Builder>() {
          @Override
          public NotificationDialogActivityModule.Subcomponent.Builder get() {
            return new NotificationDialogActivitySubComponentBuilder();
          }
        };

    this.contactActivitySubComponentBuilderProvider =
        new Provider<ContactActivityModule.Subcomponent.Builder>() {
          @Override
          public ContactActivityModule.Subcomponent.Builder get() {
            return new ContactActivitySubComponentBuilder();
          }
        };

    this.helpActivitySubComponentBuilderProvider =
        new Provider<HelpActivityModule.Subcomponent.Builder>() {
          @Override
          public HelpActivityModule.Subcomponent.Builder get() {
            return new HelpActivitySubComponentBuilder();
          }
        };

    this.helpInfoActivitySubComponentBuilderProvider =
        new Provider<HelpInfoActivityModule.Subcomponent.Builder>() {
          @Override
          public HelpInfoActivityModule.Subcomponent.Builder get() {
            return new HelpInfoActivitySubComponentBuilder();
          }
        };

    this.sharerSettingsActivitySubComponentBuilderProvider =
        new Provider<SharerSettingsActivityModule.Subcomponent.Builder>() {
          @Override
          public SharerSettingsActivityModule.Subcomponent.Builder get() {
            return new SharerSettingsActivitySubComponentBuilder();
          }
        };

    this.webViewActivitySubComponentBuilderProvider =
        new Provider<WebViewActivityModule.Subcomponent.Builder>() {
          @Override
          public WebViewActivityModule.Subcomponent.Builder get() {
            return new WebViewActivitySubComponentBuilder();
          }
        };

    this.faqListActivitySubComponentBuilderProvider =
        new Provider<FaqListActivityModule.Subcomponent.Builder>() {
          @Override
          public FaqListActivityModule.Subcomponent.Builder get() {
            return new FaqListActivitySubComponentBuilder();
          }
        };

    this.invitationFragmentSubComponentBuilderProvider =
        new Provider<InvitationFragmentModule.Subcomponent.Builder>() {
          @Override
          public InvitationFragmentModule.Subcomponent.Builder get() {
            return new InvitationFragmentSubComponentBuilder();
          }
        };

    this.invitationsSubComponentBuilderProvider =
        new Provider<InvitationsPresenterModule.Subcomponent.Builder>() {
          @Override
          public InvitationsPresenterModule.Subcomponent.Builder get() {
            return new InvitationsSubComponentBuilder();
          }
        };

    this.sharerSettingsFragmentSubComponentBuilderProvider =
        new Provider<SharerSettingsFragmentModule.Subcomponent.Builder>() {
          @Override
          public SharerSettingsFragmentModule.Subcomponent.Builder get() {
            return new SharerSettingsFragmentSubComponentBuilder();
          }
        };

    this.dashboardFragmentSubComponentBuilderProvider =
        new Provider<DashboardFragmentModule.Subcomponent.Builder>() {
          @Override
          public DashboardFragmentModule.Subcomponent.Builder get() {
            return new DashboardFragmentSubComponentBuilder();
          }
        };

    this.sharerDetailFragmentSubComponentBuilderProvider =
        new Provider<DetailPresenterModule.Subcomponent.Builder>() {
          @Override
          public DetailPresenterModule.Subcomponent.Builder get() {
            return new SharerDetailFragmentSubComponentBuilder();
          }
        };

    this.sharerDetailViewSubComponentBuilderProvider =
        new Provider<DetailViewModelModule.Subcomponent.Builder>() {
          @Override
          public DetailViewModelModule.Subcomponent.Builder get() {
            return new SharerDetailViewSubComponentBuilder();
          }
        };

    this.firebasePushServiceSubComponentBuilderProvider =
        new Provider<FirebasePushServiceModule.Subcomponent.Builder>() {
          @Override
          public FirebasePushServiceModule.Subcomponent.Builder get() {
            return new FirebasePushServiceSubComponentBuilder();
          }
        };

    this.firebaseTokenJobServiceSubComponentBuilderProvider =
        new Provider<FirebaseTokenJobServiceModule.Subcomponent.Builder>() {
          @Override
          public FirebaseTokenJobServiceModule.Subcomponent.Builder get() {
            return new FirebaseTokenJobServiceSubComponentBuilder();
          }
        };

    this.databasePruningServiceSubComponentBuilderProvider =
        new Provider<DatabasePruningServiceModule.Subcomponent.Builder>() {
          @Override
          public DatabasePruningServiceModule.Subcomponent.Builder get() {
            return new DatabasePruningServiceSubComponentBuilder();
          }
        };

    this.bulkUploaderServiceSubComponentBuilderProvider =
        new Provider<BulkUploaderServiceModule.Subcomponent.Builder>() {
          @Override
          public BulkUploaderServiceModule.Subcomponent.Builder get() {
            return new BulkUploaderServiceSubComponentBuilder();
          }
        };

    // build() has already refused a missing application, so the InstanceFactory here always wraps
    // a real object.
    this.applicationProvider = InstanceFactory.create(builder.application);
    this.contextProvider =
        DoubleCheck.provider(ContextProvider.create(builder.appModule, applicationProvider));
    this.realmDatabaseProvider =
        DoubleCheck.provider(RealmDatabaseFactory.create(builder.appModule, contextProvider));
    this.transactionFactoryProvider =
        DoubleCheck.provider(
            RealmGatewayFactory.create(builder.appModule, realmDatabaseProvider));
    // Needs only the module; it has to stay above its first reader, realmDataStoreProvider.
    this.executorsProvider =
        DoubleCheck.provider(ExecutorsProvider.create(builder.appModule));
    // Captures both realmDatabaseProvider and executorsProvider, which is why it follows both.
    this.realmDataStoreProvider =
        DoubleCheck.provider(
            RealmDataStoreFactory.create(
                builder.appModule, realmDatabaseProvider, executorsProvider));
    this.shareRepositoryProvider =
        DoubleCheck.provider(
            ShareRepositoryFactory.create(builder.appModule, realmDatabaseProvider));
    this.environmentProvider =
        DoubleCheck.provider(EnvironmentFactory.create(builder.appModule, contextProvider));
    // Takes builder.bulkDataTasks as its module, together with the context, share repository and
    // environment providers, all three of which are assigned above.
    this.subscriberServiceProvider =
        DoubleCheck.provider(
            SubscriberServiceFactory.create(
                builder.bulkDataTasks, contextProvider, shareRepositoryProvider, environmentProvider));
    this.presentationNotifierProvider =
        DoubleCheck.provider(PresentationNotifierFactory.create(builder.appModule));
    this.httpClientProvider =
        DoubleCheck.provider(HttpClientFactory.create(builder.appModule, contextProvider));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.appModule));
    // The service bindings capture the HTTP client, Gson and Environment providers, so all three
    // are assigned before this line.
    this.serviceBindingsProvider =
        DoubleCheck.provider(
            ApiServiceProvider.create(
                builder.appModule, httpClientProvider, gsonProvider, environmentProvider));
    this.appConfigProvider =
        DoubleCheck.provider(
            AppConfigProvider.create(
                builder.appModule, contextProvider, environmentProvider));
    // Left unscoped on purpose to match the factory type of the field. Each AppCompatValidityManager
    // build asks the module again.
    this.runtimeInformationProvider =
        RuntimeInformationProvider.create(
            builder.appModule, contextProvider, appConfigProvider);
    // Assigned before the bulk, support, legal, settings and session providers, all of which
    // capture it.
    this.keyValueStoreProvider =
        DoubleCheck.provider(
            KeyValueStoreFactory.create(builder.appModule, realmDatabaseProvider));
    // Built without module arguments. The same clock instance is shared by AppCompatValidityManager and
    // ActivityLifecycleTracker.
    this.serverClockProvider = DoubleCheck.provider(ShareServiceProvider.getInstance());
    this.timeSourceProvider =
        DoubleCheck.provider(TimeSourceFactory.create(builder.appModule));
    // Captures the Realm, Gson and TimeSource providers; the two wrapper factories below both
    // reuse this single scoped store.
    this.bulkRealmStoreProvider =
        DoubleCheck.provider(
            RealmTimeStoreFactory.create(
                builder.appModule, realmDatabaseProvider, gsonProvider, timeSourceProvider));
    // Storage and persistence both wrap the same scoped RealmBulkDataStore. New wrappers do not open a
    // new store.
    this.bulkStorageProvider =
        BulkCoreProvider.create(builder.appModule, bulkRealmStoreProvider);
    this.bulkApiProvider =
        DoubleCheck.provider(
            ShareBulkProvider.create(
                builder.appModule, contextProvider, shareRepositoryProvider));
    this.bulkPersistenceProvider =
        BulkDataPersistenceProvider.create(builder.appModule, bulkRealmStoreProvider);
    // Scoped, so the unscoped storage and persistence factories passed here are each asked once,
    // at the service's first build.
    this.bulkUploaderProvider =
        DoubleCheck.provider(
            BulkDataServiceFactory.create(
                builder.bulkDataTasks,
                bulkStorageProvider,
                bulkApiProvider,
                keyValueStoreProvider,
                timeSourceProvider,
                bulkPersistenceProvider));
    // Built without the module, from two scoped stores.
    this.appSupportProvider =
        DoubleCheck.provider(AppSupportFactory.create(shareRepositoryProvider, keyValueStoreProvider));
    // Lists the same eight inputs, in the same order, as getBulkDataUtil(). A change to
    // BulkDataUtil's constructor must be made in both places for the two paths to keep building
    // equivalent objects.
    this.bulkDataUtilProvider =
        BulkDataUtil_Factory.create(
            bulkUploaderProvider,
            executorsProvider,
            appSupportProvider,
            contextProvider,
            appConfigProvider,
            keyValueStoreProvider,
            bulkStorageProvider,
            realmDataStoreProvider);
    // Wraps the BulkDataUtil factory through the module; it stays unscoped, and its single reader
    // is the next provider.
    this.bulkDataHandlerProvider =
        BulkDataFactory.create(builder.appModule, bulkDataUtilProvider);
    // Scoped. Two of its six inputs, runtime information and the bulk-data handler, are unscoped,
    // so one runtime information object and one handler, with that handler's BulkDataUtil, are
    // kept for the component's lifetime.
    this.bulkUploadManagerProvider =
        DoubleCheck.provider(
            BulkFactory.create(
                serviceBindingsProvider,
                appConfigProvider,
                runtimeInformationProvider,
                keyValueStoreProvider,
                serverClockProvider,
                bulkDataHandlerProvider));
    this.soundHelperProvider =
        DoubleCheck.provider(ResourceHelperFactory.create(builder.appModule, contextProvider));
    this.legalApiProvider =
        DoubleCheck.provider(LegalApiProvider.create(builder.appModule, appConfigProvider));
    // Unscoped and built from the same three inputs as getLegalAgreementManager(); its readers are
    // the notification handler and the lifecycle tracker.
    this.legalAgreementManagerProvider =
        LegalAgreementFactory.create(
            shareRepositoryProvider, legalApiProvider, keyValueStoreProvider);
    // Unscoped settings wrapper over the key-value store; each reader builds its own.
    this.keyValueSettingsProvider = CacheKeyValueFactory.create(keyValueStoreProvider);
    // Nine inputs, including the unscoped legal and settings factories. Because only the session
    // manager reads this provider, those two are built once, for the one handler.
    this.notificationHandlerProvider =
        PresenterFactory.create(
            executorsProvider,
            contextProvider,
            soundHelperProvider,
            realmDataStoreProvider,
            presentationNotifierProvider,
            gsonProvider,
            bulkUploadManagerProvider,
            legalAgreementManagerProvider,
            keyValueSettingsProvider);
    // Takes the same four inputs that getAnalyticsProvider() passes to provideAnalyticsSink();
    // here the BulkDataUtil comes from the factory instead of the helper.
    this.analyticsServiceProvider =
        AppServiceFactory.create(
            builder.appModule, contextProvider, presentationNotifierProvider, bulkDataUtilProvider);
    // Wraps the unscoped sink factory; each of its four scoped readers asks it once.
    this.analyticsProviderFactory = SubscriptionStoreFactory.create(analyticsServiceProvider);
    // Session manager is scoped, so the NotificationHandler and AnalyticsTracker it gets are
    // created once, at its first get(), and then kept.
    this.sessionManagerProvider =
        DoubleCheck.provider(
            UserSessionFactory.create(
                builder.bulkDataTasks,
                subscriberServiceProvider,
                keyValueStoreProvider,
                notificationHandlerProvider,
                environmentProvider,
                timeSourceProvider,
                analyticsProviderFactory));
    // Needs sessionManagerProvider, so it must stay below it. Both are scoped, so every injection
    // site shares one FollowManager.
    this.accountManagerProvider =
        DoubleCheck.provider(
            FollowServiceFactory.create(
                appConfigProvider,
                shareRepositoryProvider,
                subscriberServiceProvider,
                keyValueStoreProvider,
                sessionManagerProvider,
                analyticsProviderFactory,
                appSupportProvider));
    // Read only by the private helpers, and those run after construction, so this assignment's
    // position inside initialize() does not matter.
    this.appModule = builder.appModule;
    // Scoped. Any BulkDataUtil or UserAcceptanceManager pulled through its unscoped inputs is
    // fixed at the first get().
    this.appCompatCheckerProvider =
        DoubleCheck.provider(
            SessionFactory.create(
                serverClockProvider,
                realmDataStoreProvider,
                keyValueSettingsProvider,
                legalAgreementManagerProvider,
                bulkUploadManagerProvider,
                timeSourceProvider,
                bulkDataUtilProvider,
                keyValueStoreProvider,
                analyticsProviderFactory));
    // Scoped around a factory that needs no module; the application receives this wrapper itself
    // rather than its value.
    this.appLifecycleObserverProvider = DoubleCheck.provider(SingletonFactory.getInstance());
    // Captures the subscriber service, the key-value store and the analytics factory, all assigned
    // above.
    this.invitationManagerProvider =
        DoubleCheck.provider(
            SubscriberCoordinatorFactory.create(
                subscriberServiceProvider, keyValueStoreProvider, analyticsProviderFactory));
    // Captures only the Realm and TimeSource providers; it can come last because nothing in
    // initialize() reads it.
    this.realmCleanerProvider =
        DoubleCheck.provider(
            RealmDatabaseProvider.create(
                builder.appModule, realmDatabaseProvider, timeSourceProvider));
  }

  /**
   * Returns a new map on each call, and each dispatching injector below calls it once, so every
   * activity or fragment injection allocates a fresh 37-entry map. The raw Provider casts let each
   * per-type builder provider stand in as a provider of AndroidInjector.Factory.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
    // The expected size, 37, equals the number of put calls below. A new entry should raise it to
    // keep the presize exact. ImmutableMap rejects a duplicate key at build().
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(37)
        .put(LegalAgreementsActivity.class, (Provider) legalAgreementsActivitySubComponentBuilderProvider)
        .put(DashboardActivity.class, (Provider) dashboardActivitySubComponentBuilderProvider)
        .put(SharerDetailActivity.class, (Provider) sharerDetailActivitySubComponentBuilderProvider)
        .put(ProductOverviewActivity.class, (Provider) productOverviewActivitySubComponentBuilderProvider)
        .put(ProductOverviewIntroActivity.class, (Provider) productOverviewIntroActivitySubComponentBuilderProvider)
        .put(SplashScreenActivity.class, (Provider) splashScreenActivitySubComponentBuilderProvider)
        .put(AppCompatWarningActivity.class, (Provider) appCompatWarningActivitySubComponentBuilderProvider)
        .put(WhatsNewInfoActivity.class, (Provider) whatsNewInfoActivitySubComponentBuilderProvider)
        .put(WhatsNewLandscapeActivity.class, (Provider) whatsNewLandscapeActivitySubComponentBuilderProvider)
        .put(WhatsNewNightModeActivity.class, (Provider) whatsNewNightModeActivitySubComponentBuilderProvider)
        .put(AboutActivity.class, (Provider) aboutActivitySubcomponentBuilderProvider)
        .put(NoDataNotificationSettingActivity.class, (Provider) noDataNotificationSettingActivitySubComponentBuilderProvider)
        .put(UrgentLowNotificationSettingActivity.class, (Provider) urgentLowNotificationSettingActivitySubComponentBuilderProvider)
        .put(SharerProfileEditActivity.class, (Provider) sharerProfileEditActivitySubComponentBuilderProvider)
        .put(HighNotificationSettingActivity.class, (Provider) highNotificationSettingActivitySubComponentBuilderProvider)
        .put(GraphHeightSettingActivity.class, (Provider) graphHeightSettingActivitySubComponentBuilderProvider)
        .put(NotificationPermissionActivity.class, (Provider) notificationPermissionActivitySubComponentBuilderProvider)
        .put(LowNotificationSettingActivity.class, (Provider) lowNotificationSettingActivitySubComponentBuilderProvider)
        .put(LegalTimeoutActivity.class, (Provider) legalTimeoutActivitySubComponentBuilderProvider)
        .put(InvitationActivity.class, (Provider) invitationActivitySubComponentBuilderProvider)
        .put(NotificationDialogActivity.class, (Provider) notificationDialogActivitySubComponentBuilderProvider)
        .put(ContactActivity.class, (Provider) contactActivitySubComponentBuilderProvider)
        .put(HelpActivity.class, (Provider) helpActivitySubComponentBuilderProvider)
        .put(HelpInfoActivity.class, (Provider) helpInfoActivitySubComponentBuilderProvider)
        .put(SharerSettingsActivity.class, (Provider) sharerSettingsActivitySubComponentBuilderProvider)
        .put(WebViewActivity.class, (Provider) webViewActivitySubComponentBuilderProvider)
        .put(FaqListActivity.class, (Provider) faqListActivitySubComponentBuilderProvider)
        .put(InvitationFragment.class, (Provider) invitationFragmentSubComponentBuilderProvider)
        .put(InvitationSettingsFragment.class, (Provider) invitationsSubComponentBuilderProvider)
        .put(SharerSettingsFragment.class, (Provider) sharerSettingsFragmentSubComponentBuilderProvider)
        .put(DashboardFragment.class, (Provider) dashboardFragmentSubComponentBuilderProvider)
        .put(SharerDetailFragment.class, (Provider) sharerDetailFragmentSubComponentBuilderProvider)
        .put(SharerDetailLandscapeFragment.class, (Provider) sharerDetailViewSubComponentBuilderProvider)
        .put(FirebasePushService.class, (Provider) firebasePushServiceSubComponentBuilderProvider)
        .put(FirebaseTokenJobService.class, (Provider) firebaseTokenJobServiceSubComponentBuilderProvider)
        .put(DatabasePruningService.class, (Provider) databasePruningServiceSubComponentBuilderProvider)
        .put(BulkUploaderService.class, (Provider) bulkUploaderServiceSubComponentBuilderProvider)
        .build();
  }

  /**
   * Built for the application. It receives the same class map as every other injector here, plus
   * an empty map of string keys.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfFragment() {
    // The dispatcher looks up the runtime class of the object it injects, takes a new builder from
    // the matching provider, seeds it with that object and builds it; a class absent from the map
    // cannot be dispatched here. The string-keyed map is empty, so class keys are the only route.
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
  }

  /**
   * Same map as the injector above, handed to activities and androidx Fragments.
   */
  private DispatchingAndroidInjector<Object>
      getDispatchingAndroidInjectorOfFragment2() {
    // Called inside each activity and fragment subcomponent, so each injected object receives its
    // own injector instance over an equal map.
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
  }

  /**
   * Unscoped helper that mirrors bulkDataUtilProvider. Seven of the eight arguments are shared
   * singletons; only the bulk core is rebuilt here, from the module and the shared
   * RealmBulkDataStore. Each call therefore yields a new BulkDataUtil and a new core over the same
   * store. It reads appModule, which initialize() sets, so it must not run before construction
   * finishes.
   */
  private BulkDataUtil getBulkDataUtil() {
    return new BulkDataUtil(
        bulkUploaderProvider.get(),
        executorsProvider.get(),
        appSupportProvider.get(),
        contextProvider.get(),
        appConfigProvider.get(),
        keyValueStoreProvider.get(),
        BulkCoreProvider.provideBulkCore(appModule, bulkRealmStoreProvider.get()),
        realmDataStoreProvider.get());
  }

  /**
   * Each call builds a new AnalyticsTracker and, through getBulkDataUtil(), a new BulkDataUtil as
   * well.
   */
  private AnalyticsTracker getAnalyticsProvider() {
    // Builds the sink by calling the module method directly, with the shared Context and
    // ActivityProvider plus a fresh BulkDataUtil; each tracker returned here is a new object.
    return new AnalyticsTracker(
        AppServiceFactory.provideAnalyticsSink(
            appModule, contextProvider.get(), presentationNotifierProvider.get(), getBulkDataUtil()));
  }

  /**
   * Each call builds a new manager. Its BulkDataUtil and AnalyticsTracker are new too, while the
   * session manager and store are the shared ones.
   */
  private NotificationListener getPushRegistrationManager() {
    // Worked count: one call builds two BulkDataUtil objects, one passed directly and one inside
    // the AnalyticsTracker, while the session manager, key-value store, ApiClient and Context are
    // the shared ones.
    return PresentationFactory.providePresenter(
        appModule,
        sessionManagerProvider.get(),
        keyValueStoreProvider.get(),
        executorsProvider.get(),
        contextProvider.get(),
        getBulkDataUtil(),
        getAnalyticsProvider());
  }

  /**
   * Not scoped. Each call wraps the shared key-value store in a new SubscriberSupport.AppFlags.
   */
  private SubscriberSupport.AppFlags getSupportSettings() {
    // Callers are the productOverview fields of ten activities, InvitationFragment and the
    // application's session monitor, plus NotificationPermissionActivity.presenter; each gets its
    // own wrapper over the same store.
    return new SubscriberSupport.AppFlags(keyValueStoreProvider.get());
  }

  /**
   * New DatabaseMigrator over the shared Context and key-value store. getSupportClient() calls it
   * once per call, and inject(FollowApplication) calls it once more directly.
   */
  private DatabaseMigrator getDeviceInfoProvider() {
    return new DatabaseMigrator(contextProvider.get(), keyValueStoreProvider.get());
  }

  /**
   * Builds a new DatabaseMigrator and support config on every call.
   */
  private SubscriberSupport.ProfileImageSource getSupportClient() {
    // Calls the module's provideAppConfig directly with a fresh DatabaseMigrator and wraps the
    // result. Each SharerSubscriptionManager built in this class gets its own ProfileImageSource
    // this way, and so does the application.
    return new SubscriberSupport.ProfileImageSource(
        AppConfigFactory.provideAppConfig(
            appModule, contextProvider.get(), getDeviceInfoProvider()));
  }

  /**
   * Runs once per application object. The android injector is written first, and the later
   * assignments do not depend on one another. Each scoped get() here may be the first one, so much
   * of the singleton graph is actually built during this call.
   */
  @Override
  public void inject(FollowApplication application) {
    // dagger-android 2.28.3 keeps a single injector on the application, set from the class map.
    DaggerApplication_MembersInjector.injectAndroidInjector(application, getDispatchingAndroidInjectorOfFragment());
    // The first get() follows TransactionFactory, RealmDb, Context and Application in turn,
    // creating the three scoped objects along the way.
    application.appComponent = transactionFactoryProvider.get();
    application.storage = realmDataStoreProvider.get();
    application.subscriberService = subscriberServiceProvider.get();
    application.activityProvider = presentationNotifierProvider.get();
    // A new monitor per call. The push registration manager brings two new BulkDataUtil objects
    // and the trailing AnalyticsTracker a third, while the other seven arguments are shared
    // singletons.
    AccountLifecycleCallbacks appCompatMonitor = SessionPresenterFactory.newInstance(
        bulkUploadManagerProvider.get(),
        executorsProvider.get(),
        subscriberServiceProvider.get(),
        sessionManagerProvider.get(),
        accountManagerProvider.get(),
        getPushRegistrationManager(),
        contextProvider.get(),
        keyValueStoreProvider.get(),
        getAnalyticsProvider());
    // productOverview is not a constructor parameter, so it is set on the monitor before the
    // monitor is stored on the application.
    appCompatMonitor.productOverview = getSupportSettings();
    application.appCompatLifecycleCallbacks = appCompatMonitor;
    // This is the only read of appCompatCheckerProvider, so the tracker is built during this call.
    application.appReOpenLifecycleCallback = appCompatCheckerProvider.get();
    application.injectedTimeSource = timeSourceProvider.get();
    // The provider itself is stored. The BulkUploadCoordinator is created only when the
    // application calls get(), and DoubleCheck returns that same object on later calls.
    application.provider = appLifecycleObserverProvider;
    // This object and the one built inside getSupportClient() on the next line are two separate
    // DatabaseMigrator instances.
    application.databaseMigrator = getDeviceInfoProvider();
    application.appSupport = getSupportClient();
    // The same FollowManager instance that the session monitor received above.
    application.account = accountManagerProvider.get();
    // A fourth BulkDataUtil built in this method, separate from the three reachable through the
    // session monitor.
    application.bulkDataUtil = getBulkDataUtil();
  }

  /**
   * New on each call, with the same three shared inputs as legalAgreementManagerProvider. It fills
   * the legal field of LegalAgreementsActivity, ProductOverviewActivity and
   * ProductOverviewIntroActivity.
   */
  private UserAcceptanceManager getLegalAgreementManager() {
    return new UserAcceptanceManager(
        shareRepositoryProvider.get(), legalApiProvider.get(), keyValueStoreProvider.get());
  }

  /**
   * Module call that wraps the shared Context; only the splash subcomponent uses it, once per
   * injection.
   */
  private Condition getContextHelper() {
    return AppContextFactory.provideContextService(appModule, contextProvider.get());
  }

  /**
   * Seed holder for LegalAgreementsActivity. build() only checks that the seed exists, because the
   * subcomponent it returns takes nothing from the builder.
   */
  private final class LegalAgreementsActivitySubComponentBuilder
      extends LegalAgreementsActivityModule.Subcomponent.Builder {
    private LegalAgreementsActivity seedInstance;

    @Override
    public void seedInstance(LegalAgreementsActivity instance) {
      // Dagger's checkNotNull throws a NullPointerException on null, so this field stays null only
      // if seedInstance() was never called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<LegalAgreementsActivity> build() {
      // The dispatching injector seeds the builder before building it, so this exception signals a
      // builder used outside that path.
      if (seedInstance == null) {
        throw new IllegalStateException(LegalAgreementsActivity.class.getCanonicalName() + " must be set");
      }
      return new LegalAgreementsActivitySubComponentImpl();
    }
  }

  /**
   * Seed holder for DashboardActivity; a new builder is made for each dispatch, so this field is
   * written once per injection.
   */
  private final class DashboardActivitySubComponentBuilder
      extends DashboardActivityModule.Subcomponent.Builder {
    private DashboardActivity seedInstance;

    @Override
    public void seedInstance(DashboardActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<DashboardActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DashboardActivity.class.getCanonicalName() + " must be set");
      }
      return new DashboardActivitySubComponentImpl();
    }
  }

  /**
   * Builder for SharerDetailActivity, with the same contract: a non-null seed, then a subcomponent
   * that does not read it.
   */
  private final class SharerDetailActivitySubComponentBuilder
      extends SharerDetailActivityModule.Subcomponent.Builder {
    private SharerDetailActivity seedInstance;

    @Override
    public void seedInstance(SharerDetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<SharerDetailActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SharerDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new SharerDetailActivitySubComponentImpl();
    }
  }

  /**
   * Builder for ProductOverviewActivity; its seed is checked at build() and then dropped.
   */
  private final class ProductOverviewActivitySubComponentBuilder
      extends ProductOverviewActivityModule.Subcomponent.Builder {
    private ProductOverviewActivity seedInstance;

    @Override
    public void seedInstance(ProductOverviewActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<ProductOverviewActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ProductOverviewActivity.class.getCanonicalName() + " must be set");
      }
      return new ProductOverviewActivitySubComponentImpl();
    }
  }

  /**
   * Builder for ProductOverviewIntroActivity; same seed contract as the other activity builders.
   */
  private final class ProductOverviewIntroActivitySubComponentBuilder
      extends ProductOverviewIntroActivityModule.Subcomponent.Builder {
    private ProductOverviewIntroActivity seedInstance;

    @Override
    public void seedInstance(ProductOverviewIntroActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<ProductOverviewIntroActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ProductOverviewIntroActivity.class.getCanonicalName() + " must be set");
      }
      return new ProductOverviewIntroActivitySubComponentImpl();
    }
  }

  /**
   * Builder for SplashScreenActivity; unlike the others, its seed reaches the subcomponent.
   */
  private final class SplashScreenActivitySubComponentBuilder
      extends SplashScreenActivityModule.Subcomponent.Builder {
    private SplashScreenActivity seedInstance;

    @Override
    public void seedInstance(SplashScreenActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<SplashScreenActivity> build() {
      // Here the check also keeps a null activity away from LaunchPresenter, which receives this
      // seed.
      if (seedInstance == null) {
        throw new IllegalStateException(SplashScreenActivity.class.getCanonicalName() + " must be set");
      }
      // The only builder that hands itself to the subcomponent, because LaunchPresenter
      // needs the seeded activity.
      return new SplashScreenActivitySubComponentImpl(this);
    }
  }

  /**
   * Builder for AppCompatWarningActivity; the seed is checked and not passed on.
   */
  private final class AppCompatWarningActivitySubComponentBuilder
      extends AppCompatWarningModule.AppCompatWarningSubcomponent.Builder {
    private AppCompatWarningActivity seedInstance;

    @Override
    public void seedInstance(AppCompatWarningActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<AppCompatWarningActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AppCompatWarningActivity.class.getCanonicalName() + " must be set");
      }
      return new AppCompatWarningActivitySubComponentImpl();
    }
  }

  /**
   * Builder for WhatsNewInfoActivity; same seed contract as the other activity builders.
   */
  private final class WhatsNewInfoActivitySubComponentBuilder
      extends WhatsNewInfoActivityModule.Subcomponent.Builder {
    private WhatsNewInfoActivity seedInstance;

    @Override
    public void seedInstance(WhatsNewInfoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<WhatsNewInfoActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WhatsNewInfoActivity.class.getCanonicalName() + " must be set");
      }
      return new WhatsNewInfoActivitySubComponentImpl();
    }
  }

  /**
   * Builder for WhatsNewLandscapeActivity; same seed contract as the other activity builders.
   */
  private final class WhatsNewLandscapeActivitySubComponentBuilder
      extends WhatsNewLandscapeActivityModule.Subcomponent.Builder {
    private WhatsNewLandscapeActivity seedInstance;

    @Override
    public void seedInstance(WhatsNewLandscapeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<WhatsNewLandscapeActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WhatsNewLandscapeActivity.class.getCanonicalName() + " must be set");
      }
      return new WhatsNewLandscapeActivitySubComponentImpl();
    }
  }

  /**
   * Builder for WhatsNewNightModeActivity; same seed contract as the other activity builders.
   */
  private final class WhatsNewNightModeActivitySubComponentBuilder
      extends WhatsNewNightModeActivityModule.Subcomponent.Builder {
    private WhatsNewNightModeActivity seedInstance;

    @Override
    public void seedInstance(WhatsNewNightModeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<WhatsNewNightModeActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WhatsNewNightModeActivity.class.getCanonicalName() + " must be set");
      }
      return new WhatsNewNightModeActivitySubComponentImpl();
    }
  }

  /**
   * Builder for AboutActivity; it requires a seed before build() and returns a stateless
   * subcomponent.
   */
  private final class AboutActivitySubcomponentBuilder
      extends AboutActivityBindings.AboutActivityBuilder.AboutActivitySubcomponent {
    private AboutActivity seedInstance;

    @Override
    public void seedInstance(AboutActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<AboutActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AboutActivity.class.getCanonicalName() + " must be set");
      }
      return new AboutActivitySubcomponentImpl();
    }
  }

  /**
   * Builder for NoDataNotificationSettingActivity; the seed is only checked.
   */
  private final class NoDataNotificationSettingActivitySubComponentBuilder
      extends NoDataNotificationSettingActivityModule.Subcomponent.Builder {
    private NoDataNotificationSettingActivity seedInstance;

    @Override
    public void seedInstance(NoDataNotificationSettingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<NoDataNotificationSettingActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NoDataNotificationSettingActivity.class.getCanonicalName()
            + " must be set");
      }
      return new NoDataNotificationSettingActivitySubComponentImpl();
    }
  }

  /**
   * Builder for UrgentLowNotificationSettingActivity; the seed is only checked.
   */
  private final class UrgentLowNotificationSettingActivitySubComponentBuilder
      extends UrgentLowNotificationSettingActivityModule.Subcomponent.Builder {
    private UrgentLowNotificationSettingActivity seedInstance;

    @Override
    public void seedInstance(UrgentLowNotificationSettingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<UrgentLowNotificationSettingActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(UrgentLowNotificationSettingActivity.class.getCanonicalName()
            + " must be set");
      }
      return new UrgentLowNotificationSettingActivitySubComponentImpl();
    }
  }

  /**
   * Builder for SharerProfileEditActivity; the seed is only checked.
   */
  private final class SharerProfileEditActivitySubComponentBuilder
      extends SharerProfileEditActivityModule.Subcomponent.Builder {
    private SharerProfileEditActivity seedInstance;

    @Override
    public void seedInstance(SharerProfileEditActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<SharerProfileEditActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SharerProfileEditActivity.class.getCanonicalName() + " must be set");
      }
      return new SharerProfileEditActivitySubComponentImpl();
    }
  }

  /**
   * Builder for HighNotificationSettingActivity; the seed is only checked.
   */
  private final class HighNotificationSettingActivitySubComponentBuilder
      extends HighNotificationSettingActivityModule.Subcomponent.Builder {
    private HighNotificationSettingActivity seedInstance;

    @Override
    public void seedInstance(HighNotificationSettingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<HighNotificationSettingActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HighNotificationSettingActivity.class.getCanonicalName()
            + " must be set");
      }
      return new HighNotificationSettingActivitySubComponentImpl();
    }
  }

  /**
   * Builder for GraphHeightSettingActivity; the seed is only checked.
   */
  private final class GraphHeightSettingActivitySubComponentBuilder
      extends GraphHeightSettingActivityModule.Subcomponent.Builder {
    private GraphHeightSettingActivity seedInstance;

    @Override
    public void seedInstance(GraphHeightSettingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<GraphHeightSettingActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(GraphHeightSettingActivity.class.getCanonicalName()
            + " must be set");
      }
      return new GraphHeightSettingActivitySubComponentImpl();
    }
  }

  /**
   * Builder for NotificationPermissionActivity; the seed is only checked.
   */
  private final class NotificationPermissionActivitySubComponentBuilder
      extends NotificationPermissionActivityModule.Subcomponent.Builder {
    private NotificationPermissionActivity seedInstance;

    @Override
    public void seedInstance(NotificationPermissionActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<NotificationPermissionActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NotificationPermissionActivity.class.getCanonicalName()
            + " must be set");
      }
      return new NotificationPermissionActivitySubComponentImpl();
    }
  }

  /**
   * Builder for LowNotificationSettingActivity; the seed is only checked.
   */
  private final class LowNotificationSettingActivitySubComponentBuilder
      extends LowNotificationSettingActivityModule.Subcomponent.Builder {
    private LowNotificationSettingActivity seedInstance;

    @Override
    public void seedInstance(LowNotificationSettingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<LowNotificationSettingActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LowNotificationSettingActivity.class.getCanonicalName() + " must be set");
      }
      return new LowNotificationSettingActivitySubComponentImpl();
    }
  }

  /**
   * Builder for LegalTimeoutActivity; the seed is only checked.
   */
  private final class LegalTimeoutActivitySubComponentBuilder
      extends LegalTimeoutActivityModule.Subcomponent.Builder {
    private LegalTimeoutActivity seedInstance;

    @Override
    public void seedInstance(LegalTimeoutActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<LegalTimeoutActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LegalTimeoutActivity.class.getCanonicalName() + " must be set");
      }
      return new LegalTimeoutActivitySubComponentImpl();
    }
  }

  /**
   * Builder for InvitationActivity; the seed is only checked.
   */
  private final class InvitationActivitySubComponentBuilder
      extends InvitationActivityModule.Subcomponent.Builder {
    private InvitationActivity seedInstance;

    @Override
    public void seedInstance(InvitationActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<InvitationActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(InvitationActivity.class.getCanonicalName() + " must be set");
      }
      return new InvitationActivitySubComponentImpl();
    }
  }

  /**
   * Builder for NotificationDialogActivity; the seed is only checked.
   */
  private final class NotificationDialogActivitySubComponentBuilder
      extends NotificationDialogActivityModule.Subcomponent.Builder {
    private NotificationDialogActivity seedInstance;

    @Override
    public void seedInstance(NotificationDialogActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<NotificationDialogActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NotificationDialogActivity.class.getCanonicalName() + " must be set");
      }
      return new NotificationDialogActivitySubComponentImpl();
    }
  }

  /**
   * Builder for ContactActivity; the seed is only checked.
   */
  private final class ContactActivitySubComponentBuilder
      extends ContactActivityModule.Subcomponent.Builder {
    private ContactActivity seedInstance;

    @Override
    public void seedInstance(ContactActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<ContactActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ContactActivity.class.getCanonicalName() + " must be set");
      }
      return new ContactActivitySubComponentImpl();
    }
  }

  /**
   * Builder for HelpActivity; the seed is only checked.
   */
  private final class HelpActivitySubComponentBuilder
      extends HelpActivityModule.Subcomponent.Builder {
    private HelpActivity seedInstance;

    @Override
    public void seedInstance(HelpActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<HelpActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HelpActivity.class.getCanonicalName() + " must be set");
      }
      return new HelpActivitySubComponentImpl();
    }
  }

  /**
   * Builder for HelpInfoActivity; the seed is only checked.
   */
  private final class HelpInfoActivitySubComponentBuilder
      extends HelpInfoActivityModule.Subcomponent.Builder {
    private HelpInfoActivity seedInstance;

    @Override
    public void seedInstance(HelpInfoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<HelpInfoActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HelpInfoActivity.class.getCanonicalName() + " must be set");
      }
      return new HelpInfoActivitySubComponentImpl();
    }
  }

  /**
   * Builder for SharerSettingsActivity; the seed is only checked.
   */
  private final class SharerSettingsActivitySubComponentBuilder
      extends SharerSettingsActivityModule.Subcomponent.Builder {
    private SharerSettingsActivity seedInstance;

    @Override
    public void seedInstance(SharerSettingsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<SharerSettingsActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SharerSettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new SharerSettingsActivitySubComponentImpl();
    }
  }

  /**
   * Builder for WebViewActivity; the seed is only checked.
   */
  private final class WebViewActivitySubComponentBuilder
      extends WebViewActivityModule.Subcomponent.Builder {
    private WebViewActivity seedInstance;

    @Override
    public void seedInstance(WebViewActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<WebViewActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WebViewActivity.class.getCanonicalName() + " must be set");
      }
      return new WebViewActivitySubComponentImpl();
    }
  }

  /**
   * Builder for FaqListActivity; the seed is only checked.
   */
  private final class FaqListActivitySubComponentBuilder
      extends FaqListActivityModule.Subcomponent.Builder {
    private FaqListActivity seedInstance;

    @Override
    public void seedInstance(FaqListActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<FaqListActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FaqListActivity.class.getCanonicalName() + " must be set");
      }
      return new FaqListActivitySubComponentImpl();
    }
  }

  /**
   * Builder for InvitationFragment; fragments follow the same seed contract as activities.
   */
  private final class InvitationFragmentSubComponentBuilder
      extends InvitationFragmentModule.Subcomponent.Builder {
    private InvitationFragment seedInstance;

    @Override
    public void seedInstance(InvitationFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<InvitationFragment> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(InvitationFragment.class.getCanonicalName() + " must be set");
      }
      return new InvitationFragmentSubComponentImpl();
    }
  }

  /**
   * Builder whose seed type is InvitationSettingsFragment, matching the class key this builder's
   * provider has in the map.
   */
  private final class InvitationsSubComponentBuilder
      extends InvitationsPresenterModule.Subcomponent.Builder {
    private InvitationSettingsFragment seedInstance;

    @Override
    public void seedInstance(InvitationSettingsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<InvitationSettingsFragment> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(InvitationSettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new InvitationsSubComponentImpl();
    }
  }

  /**
   * Builder for SharerSettingsFragment; the seed is only checked.
   */
  private final class SharerSettingsFragmentSubComponentBuilder
      extends SharerSettingsFragmentModule.Subcomponent.Builder {
    private SharerSettingsFragment seedInstance;

    @Override
    public void seedInstance(SharerSettingsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<SharerSettingsFragment> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SharerSettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new SharerSettingsFragmentSubComponentImpl();
    }
  }

  /**
   * Builder for DashboardFragment; the seed is only checked.
   */
  private final class DashboardFragmentSubComponentBuilder
      extends DashboardFragmentModule.Subcomponent.Builder {
    private DashboardFragment seedInstance;

    @Override
    public void seedInstance(DashboardFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<DashboardFragment> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DashboardFragment.class.getCanonicalName() + " must be set");
      }
      return new DashboardFragmentSubComponentImpl();
    }
  }

  /**
   * Builder whose seed type is SharerDetailFragment; the seed is only checked.
   */
  private final class SharerDetailFragmentSubComponentBuilder
      extends DetailPresenterModule.Subcomponent.Builder {
    private SharerDetailFragment seedInstance;

    @Override
    public void seedInstance(SharerDetailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<SharerDetailFragment> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SharerDetailFragment.class.getCanonicalName() + " must be set");
      }
      return new SharerDetailFragmentSubComponentImpl();
    }
  }

  /**
   * Builder whose seed type is SharerDetailLandscapeFragment; the seed is only checked.
   */
  private final class SharerDetailViewSubComponentBuilder
      extends DetailViewModelModule.Subcomponent.Builder {
    private SharerDetailLandscapeFragment seedInstance;

    @Override
    public void seedInstance(SharerDetailLandscapeFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<SharerDetailLandscapeFragment> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SharerDetailLandscapeFragment.class.getCanonicalName() + " must be set");
      }
      return new SharerDetailViewSubComponentImpl();
    }
  }

  /**
   * Builder for FirebasePushService; services use the same seed contract as activities.
   */
  private final class FirebasePushServiceSubComponentBuilder
      extends FirebasePushServiceModule.Subcomponent.Builder {
    private FirebasePushService seedInstance;

    @Override
    public void seedInstance(FirebasePushService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<FirebasePushService> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FirebasePushService.class.getCanonicalName() + " must be set");
      }
      return new FirebasePushServiceSubComponentImpl();
    }
  }

  /**
   * Builder for FirebaseTokenJobService; the seed is only checked.
   */
  private final class FirebaseTokenJobServiceSubComponentBuilder
      extends FirebaseTokenJobServiceModule.Subcomponent.Builder {
    private FirebaseTokenJobService seedInstance;

    @Override
    public void seedInstance(FirebaseTokenJobService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<FirebaseTokenJobService> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FirebaseTokenJobService.class.getCanonicalName() + " must be set");
      }
      return new FirebaseTokenJobServiceSubComponentImpl();
    }
  }

  /**
   * Builder for DatabasePruningService; the seed is only checked.
   */
  private final class DatabasePruningServiceSubComponentBuilder
      extends DatabasePruningServiceModule.Subcomponent.Builder {
    private DatabasePruningService seedInstance;

    @Override
    public void seedInstance(DatabasePruningService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<DatabasePruningService> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DatabasePruningService.class.getCanonicalName() + " must be set");
      }
      return new DatabasePruningServiceSubComponentImpl();
    }
  }

  /**
   * Builder for BulkUploaderService; the seed is only checked.
   */
  private final class BulkUploaderServiceSubComponentBuilder
      extends BulkUploaderServiceModule.Subcomponent.Builder {
    private BulkUploaderService seedInstance;

    @Override
    public void seedInstance(BulkUploaderService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjector<BulkUploaderService> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BulkUploaderService.class.getCanonicalName() + " must be set");
      }
      return new BulkUploaderServiceSubComponentImpl();
    }
  }

  /**
   * Only application() sets a value from outside. appModule and bulkDataTasks are never assigned
   * before build(), so build() fills them with their INSTANCE objects.
   */
  static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private BulkDataTasks bulkDataTasks;

    private Application application;

    private Builder() {}

    @Override
    public AppComponent build() {
      // Defaulting runs before the application check, so a failing build() still leaves both
      // module fields filled on this builder.
      if (appModule == null) {
        this.appModule = AppModule.INSTANCE;
      }
      if (bulkDataTasks == null) {
        this.bulkDataTasks = BulkDataTasks.INSTANCE;
      }
      // Thrown, with Application's canonical name in the message, when application() was never
      // called.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // The component reads this builder only inside its constructor. Later application() calls do
      // not affect a component already built, and a second build() creates a separate component.
      return new DaggerAppComponent(this);
    }

    @Override
    public AppComponent.Builder application(Application application) {
      // Null is rejected here with a NullPointerException instead of at build(). A second call
      // replaces the first application, and the builder is returned for chaining.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Stateless subcomponent for LegalAgreementsActivity; every injection reads straight from the
   * outer component's providers and helpers.
   */
  private final class LegalAgreementsActivitySubComponentImpl
      implements LegalAgreementsActivityModule.Subcomponent {
    private LegalAgreementsActivitySubComponentImpl() {}

    @Override
    public void inject(LegalAgreementsActivity arg0) {
      injectLegalAgreementsActivity(arg0);
    }

    /**
     * Fills the eight BaseActivity fields, then legal and productOverview. One injection builds
     * one BulkDataUtil, one UserAcceptanceManager and one AppFlags; everything else is a shared
     * singleton.
     */
    private LegalAgreementsActivity injectLegalAgreementsActivity(
        LegalAgreementsActivity instance) {
      // Written first, giving the activity its own dispatching injector through which fragments
      // inside it can be injected.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.legal = getLegalAgreementManager();
      instance.productOverview = getSupportSettings();
      return instance;
    }
  }

  private final class DashboardActivitySubComponentImpl
      implements DashboardActivityModule.Subcomponent {
    private DashboardActivitySubComponentImpl() {}

    @Override
    public void inject(DashboardActivity arg0) {
      injectDashboardActivity(arg0);
    }

    /**
     * Besides the base fields, adds the shared AlertSoundPlayer and a new AnalyticsTracker, so one
     * injection builds two BulkDataUtil objects: one for the base field and one inside the
     * tracker.
     */
    private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.soundHelper = soundHelperProvider.get();
      instance.analyticsProvider = getAnalyticsProvider();
      return instance;
    }
  }

  private final class SharerDetailActivitySubComponentImpl
      implements SharerDetailActivityModule.Subcomponent {
    private SharerDetailActivitySubComponentImpl() {}

    @Override
    public void inject(SharerDetailActivity arg0) {
      injectSharerDetailActivity(arg0);
    }

    /**
     * Like DashboardActivity, plus the shared FollowSubscriberService; again two BulkDataUtil
     * objects per injection.
     */
    private SharerDetailActivity injectSharerDetailActivity(SharerDetailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.soundHelper = soundHelperProvider.get();
      instance.subscriberService = subscriberServiceProvider.get();
      instance.analyticsProvider = getAnalyticsProvider();
      return instance;
    }
  }

  private final class ProductOverviewActivitySubComponentImpl
      implements ProductOverviewActivityModule.Subcomponent {
    private ProductOverviewActivitySubComponentImpl() {}

    @Override
    public void inject(ProductOverviewActivity arg0) {
      injectProductOverviewActivity(arg0);
    }

    /**
     * Base fields plus a new UserAcceptanceManager and a new AppFlags; one BulkDataUtil per
     * injection.
     */
    private ProductOverviewActivity injectProductOverviewActivity(
        ProductOverviewActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.legal = getLegalAgreementManager();
      instance.productOverview = getSupportSettings();
      return instance;
    }
  }

  private final class ProductOverviewIntroActivitySubComponentImpl
      implements ProductOverviewIntroActivityModule.Subcomponent {
    private ProductOverviewIntroActivitySubComponentImpl() {}

    @Override
    public void inject(ProductOverviewIntroActivity arg0) {
      injectProductOverviewIntroActivity(arg0);
    }

    /**
     * Same extras as ProductOverviewActivity plus a new AnalyticsTracker, giving two BulkDataUtil
     * objects per injection. The fields are independent, so their assignment order can differ from
     * ProductOverviewActivity's without effect.
     */
    private ProductOverviewIntroActivity injectProductOverviewIntroActivity(
        ProductOverviewIntroActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.productOverview = getSupportSettings();
      instance.analyticsProvider = getAnalyticsProvider();
      instance.legal = getLegalAgreementManager();
      return instance;
    }
  }

  /**
   * The only subcomponent that holds state: the seeded splash activity.
   */
  private final class SplashScreenActivitySubComponentImpl
      implements SplashScreenActivityModule.Subcomponent {
    private SplashScreenActivity seedInstance;

    /**
     * Copies the seed at build() time, so the presenter below uses the activity that was seeded,
     * not one read later from the builder.
     */
    private SplashScreenActivitySubComponentImpl(SplashScreenActivitySubComponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(SplashScreenActivity arg0) {
      injectSplashScreenActivity(arg0);
    }

    /**
     * Base fields and productOverview come first. The presenter at the end also receives the
     * shared FollowManager, AppCompatValidityManager and ApiClient, so only it and its Condition
     * are new beyond the base BulkDataUtil and AppFlags.
     */
    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.productOverview = getSupportSettings();
      // The presenter gets the seeded activity plus a new Condition from the module on each
      // injection.
      instance.presenter = new LaunchPresenter(
          seedInstance,
          accountManagerProvider.get(),
          bulkUploadManagerProvider.get(),
          executorsProvider.get(),
          getContextHelper());
      return instance;
    }
  }

  private final class AppCompatWarningActivitySubComponentImpl
      implements AppCompatWarningModule.AppCompatWarningSubcomponent {
    private AppCompatWarningActivitySubComponentImpl() {}

    @Override
    public void inject(AppCompatWarningActivity arg0) {
      injectAppCompatWarningActivity(arg0);
    }

    /**
     * Sets the base fields and a new AppFlags; only one BulkDataUtil is built per injection.
     */
    private AppCompatWarningActivity injectAppCompatWarningActivity(
        AppCompatWarningActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.productOverview = getSupportSettings();
      return instance;
    }
  }

  private final class WhatsNewInfoActivitySubComponentImpl
      implements WhatsNewInfoActivityModule.Subcomponent {
    private WhatsNewInfoActivitySubComponentImpl() {}

    @Override
    public void inject(WhatsNewInfoActivity arg0) {
      injectWhatsNewInfoActivity(arg0);
    }

    /**
     * Same field set as AppCompatWarningActivity: base fields plus a new AppFlags.
     */
    private WhatsNewInfoActivity injectWhatsNewInfoActivity(WhatsNewInfoActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.productOverview = getSupportSettings();
      return instance;
    }
  }

  private final class WhatsNewLandscapeActivitySubComponentImpl
      implements WhatsNewLandscapeActivityModule.Subcomponent {
    private WhatsNewLandscapeActivitySubComponentImpl() {}

    @Override
    public void inject(WhatsNewLandscapeActivity arg0) {
      injectWhatsNewLandscapeActivity(arg0);
    }

    /**
     * Same field set as WhatsNewInfoActivity.
     */
    private WhatsNewLandscapeActivity injectWhatsNewLandscapeActivity(
        WhatsNewLandscapeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.productOverview = getSupportSettings();
      return instance;
    }
  }

  private final class WhatsNewNightModeActivitySubComponentImpl
      implements WhatsNewNightModeActivityModule.Subcomponent {
    private WhatsNewNightModeActivitySubComponentImpl() {}

    @Override
    public void inject(WhatsNewNightModeActivity arg0) {
      injectWhatsNewNightModeActivity(arg0);
    }

    /**
     * Same field set as WhatsNewInfoActivity.
     */
    private WhatsNewNightModeActivity injectWhatsNewNightModeActivity(
        WhatsNewNightModeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.productOverview = getSupportSettings();
      return instance;
    }
  }

  private final class AboutActivitySubcomponentImpl
      implements AboutActivityBindings.AboutActivityBuilder<AboutActivity> {
    private AboutActivitySubcomponentImpl() {}

    @Override
    public void inject(AboutActivity arg0) {
      injectAboutActivity(arg0);
    }

    /**
     * Base fields plus the scoped AppConfig, so the base BulkDataUtil is the only new object.
     */
    private AboutActivity injectAboutActivity(AboutActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.appConfig = appConfigProvider.get();
      return instance;
    }
  }

  private final class NoDataNotificationSettingActivitySubComponentImpl
      implements NoDataNotificationSettingActivityModule.Subcomponent {
    private NoDataNotificationSettingActivitySubComponentImpl() {}

    @Override
    public void inject(NoDataNotificationSettingActivity arg0) {
      injectNoDataNotificationSettingActivity(arg0);
    }

    /**
     * Worked count: one injection builds four BulkDataUtil objects (the base field, the factory
     * argument, and one inside each of the two AnalyticsTracker objects), plus one
     * SharerSubscriptionManager, one DatabaseMigrator and one ProfileImageSource.
     */
    private NoDataNotificationSettingActivity injectNoDataNotificationSettingActivity(
        NoDataNotificationSettingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      // Each injection builds a new ViewModelFactory with its own SharerSubscriptionManager. The presenter
      // and the data manager each receive a separate AnalyticsTracker and BulkDataUtil.
      instance.viewModelFactory = new ViewModelFactory(
          invitationManagerProvider.get(),
          new SharerSubscriptionManager(
              subscriberServiceProvider.get(),
              realmDataStoreProvider.get(),
              transactionFactoryProvider.get(),
              timeSourceProvider.get(),
              getSupportClient(),
              executorsProvider.get(),
              getAnalyticsProvider()),
          timeSourceProvider.get(),
          executorsProvider.get(),
          getBulkDataUtil(),
          getAnalyticsProvider());
      return instance;
    }
  }

  private final class UrgentLowNotificationSettingActivitySubComponentImpl
      implements UrgentLowNotificationSettingActivityModule.Subcomponent {
    private UrgentLowNotificationSettingActivitySubComponentImpl() {}

    @Override
    public void inject(UrgentLowNotificationSettingActivity arg0) {
      injectUrgentLowNotificationSettingActivity(arg0);
    }

    /**
     * Same object graph as NoDataNotificationSettingActivity: four BulkDataUtil and two
     * AnalyticsTracker objects per injection.
     */
    private UrgentLowNotificationSettingActivity injectUrgentLowNotificationSettingActivity(
        UrgentLowNotificationSettingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.viewModelFactory = new ViewModelFactory(
          invitationManagerProvider.get(),
          new SharerSubscriptionManager(
              subscriberServiceProvider.get(),
              realmDataStoreProvider.get(),
              transactionFactoryProvider.get(),
              timeSourceProvider.get(),
              getSupportClient(),
              executorsProvider.get(),
              getAnalyticsProvider()),
          timeSourceProvider.get(),
          executorsProvider.get(),
          getBulkDataUtil(),
          getAnalyticsProvider());
      return instance;
    }
  }

  private final class SharerProfileEditActivitySubComponentImpl
      implements SharerProfileEditActivityModule.Subcomponent {
    private SharerProfileEditActivitySubComponentImpl() {}

    @Override
    public void inject(SharerProfileEditActivity arg0) {
      injectSharerProfileEditActivity(arg0);
    }

    /**
     * The extra analyticsProvider raises the count to five BulkDataUtil and three AnalyticsTracker
     * objects per injection; the activity's tracker is not the one inside its ViewModelFactory.
     */
    private SharerProfileEditActivity injectSharerProfileEditActivity(
        SharerProfileEditActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.viewModelFactory = new ViewModelFactory(
          invitationManagerProvider.get(),
          new SharerSubscriptionManager(
              subscriberServiceProvider.get(),
              realmDataStoreProvider.get(),
              transactionFactoryProvider.get(),
              timeSourceProvider.get(),
              getSupportClient(),
              executorsProvider.get(),
              getAnalyticsProvider()),
          timeSourceProvider.get(),
          executorsProvider.get(),
          getBulkDataUtil(),
          getAnalyticsProvider());
      instance.analyticsProvider = getAnalyticsProvider();
      return instance;
    }
  }

  private final class GraphHeightSettingActivitySubComponentImpl
      implements GraphHeightSettingActivityModule.Subcomponent {
    private GraphHeightSettingActivitySubComponentImpl() {}

    @Override
    public void inject(GraphHeightSettingActivity arg0) {
      injectGraphHeightSettingActivity(arg0);
    }

    /**
     * Uses GraphHeightViewModelFactory instead of ViewModelFactory, so the base BulkDataUtil is
     * the only BulkDataUtil built.
     */
    private GraphHeightSettingActivity injectGraphHeightSettingActivity(
        GraphHeightSettingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      // A new factory per injection, although both of its arguments are scoped singletons.
      instance.viewModelFactory = new GraphHeightViewModelFactory(realmDataStoreProvider.get(), executorsProvider.get());
      return instance;
    }
  }

  private final class NotificationPermissionActivitySubComponentImpl
      implements NotificationPermissionActivityModule.Subcomponent {
    private NotificationPermissionActivitySubComponentImpl() {}

    @Override
    public void inject(NotificationPermissionActivity arg0) {
      injectNotificationPermissionActivity(arg0);
    }

    /**
     * presenter receives an AppFlags, and NotificationHelper receives the shared Context plus a
     * new AnalyticsTracker, giving two BulkDataUtil objects per injection.
     */
    private NotificationPermissionActivity injectNotificationPermissionActivity(
        NotificationPermissionActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.presenter = getSupportSettings();
      instance.notificationHelper = new NotificationHelper(contextProvider.get(), getAnalyticsProvider());
      return instance;
    }
  }

  private final class HighNotificationSettingActivitySubComponentImpl
      implements HighNotificationSettingActivityModule.Subcomponent {
    private HighNotificationSettingActivitySubComponentImpl() {}

    @Override
    public void inject(HighNotificationSettingActivity arg0) {
      injectHighNotificationSettingActivity(arg0);
    }

    /**
     * Same factory wiring as the other notification-setting screens: four BulkDataUtil and two
     * AnalyticsTracker objects per injection.
     */
    private HighNotificationSettingActivity injectHighNotificationSettingActivity(
        HighNotificationSettingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.viewModelFactory = new ViewModelFactory(
          invitationManagerProvider.get(),
          new SharerSubscriptionManager(
              subscriberServiceProvider.get(),
              realmDataStoreProvider.get(),
              transactionFactoryProvider.get(),
              timeSourceProvider.get(),
              getSupportClient(),
              executorsProvider.get(),
              getAnalyticsProvider()),
          timeSourceProvider.get(),
          executorsProvider.get(),
          getBulkDataUtil(),
          getAnalyticsProvider());
      return instance;
    }
  }

  private final class LowNotificationSettingActivitySubComponentImpl
      implements LowNotificationSettingActivityModule.Subcomponent {
    private LowNotificationSettingActivitySubComponentImpl() {}

    @Override
    public void inject(LowNotificationSettingActivity arg0) {
      injectLowNotificationSettingActivity(arg0);
    }

    /**
     * Same factory wiring as HighNotificationSettingActivity, with the same counts per injection.
     */
    private LowNotificationSettingActivity injectLowNotificationSettingActivity(
        LowNotificationSettingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.viewModelFactory = new ViewModelFactory(
          invitationManagerProvider.get(),
          new SharerSubscriptionManager(
              subscriberServiceProvider.get(),
              realmDataStoreProvider.get(),
              transactionFactoryProvider.get(),
              timeSourceProvider.get(),
              getSupportClient(),
              executorsProvider.get(),
              getAnalyticsProvider()),
          timeSourceProvider.get(),
          executorsProvider.get(),
          getBulkDataUtil(),
          getAnalyticsProvider());
      return instance;
    }
  }

  private final class LegalTimeoutActivitySubComponentImpl
      implements LegalTimeoutActivityModule.Subcomponent {
    private LegalTimeoutActivitySubComponentImpl() {}

    @Override
    public void inject(LegalTimeoutActivity arg0) {
      injectLegalTimeoutActivity(arg0);
    }

    /**
     * Base fields plus a new AppFlags.
     */
    private LegalTimeoutActivity injectLegalTimeoutActivity(LegalTimeoutActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.productOverview = getSupportSettings();
      return instance;
    }
  }

  private final class InvitationActivitySubComponentImpl
      implements InvitationActivityModule.Subcomponent {
    private InvitationActivitySubComponentImpl() {}

    @Override
    public void inject(InvitationActivity arg0) {
      injectInvitationActivity(arg0);
    }

    /**
     * Base fields plus the scoped FollowInvitationManager, the same instance that every
     * ViewModelFactory receives.
     */
    private InvitationActivity injectInvitationActivity(InvitationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.invitations = invitationManagerProvider.get();
      return instance;
    }
  }

  private final class NotificationDialogActivitySubComponentImpl
      implements NotificationDialogActivityModule.Subcomponent {
    private NotificationDialogActivitySubComponentImpl() {}

    @Override
    public void inject(NotificationDialogActivity arg0) {
      injectNotificationDialogActivity(arg0);
    }

    /**
     * Base fields plus a new AppFlags and the scoped AlertSoundPlayer.
     */
    private NotificationDialogActivity injectNotificationDialogActivity(
        NotificationDialogActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.productOverview = getSupportSettings();
      instance.soundHelper = soundHelperProvider.get();
      return instance;
    }
  }

  private final class ContactActivitySubComponentImpl
      implements ContactActivityModule.Subcomponent {
    private ContactActivitySubComponentImpl() {}

    @Override
    public void inject(ContactActivity arg0) {
      injectContactActivity(arg0);
    }

    /**
     * Sets only the eight BaseActivity fields.
     */
    private ContactActivity injectContactActivity(ContactActivity instance) {
      // The local is the same object viewed as BaseActivity, so the writes below reach the fields
      // declared there; nothing specific to ContactActivity is set.
      BaseActivity activity = instance;
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, getDispatchingAndroidInjectorOfFragment2());
      activity.bulkDataUtil = getBulkDataUtil();
      activity.timeSource = timeSourceProvider.get();
      activity.appSession = accountManagerProvider.get();
      activity.appExecutors = executorsProvider.get();
      activity.sharerRepository = realmDataStoreProvider.get();
      activity.notificationAction = sessionManagerProvider.get();
      activity.appCompat = bulkUploadManagerProvider.get();
      activity.gson = gsonProvider.get();
      return instance;
    }
  }

  private final class HelpActivitySubComponentImpl
      implements HelpActivityModule.Subcomponent {
    private HelpActivitySubComponentImpl() {}

    @Override
    public void inject(HelpActivity arg0) {
      injectHelpActivity(arg0);
    }

    /**
     * Base fields plus a new AnalyticsTracker: two BulkDataUtil objects per injection.
     */
    private HelpActivity injectHelpActivity(HelpActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.appSession = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerRepository = realmDataStoreProvider.get();
      instance.notificationAction = sessionManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.analyticsProvider = getAnalyticsProvider();
      return instance;
    }
  }

  private final class HelpInfoActivitySubComponentImpl
      implements HelpInfoActivityModule.Subcomponent {
    private HelpInfoActivitySubComponentImpl() {}

    @Override
    public void inject(HelpInfoActivity arg0) {
      injectHelpInfoActivity(arg0);
    }

    /**
     * Sets only the BaseActivity fields, through the same BaseActivity view as ContactActivity.
     */
    private HelpInfoActivity injectHelpInfoActivity(HelpInfoActivity instance) {
      BaseActivity activity = instance;
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, getDispatchingAndroidInjectorOfFragment2());
      activity.bulkDataUtil = getBulkDataUtil();
      activity.timeSource = timeSourceProvider.get();
      activity.appSession = accountManagerProvider.get();
      activity.appExecutors = executorsProvider.get();
      activity.sharerRepository = realmDataStoreProvider.get();
      activity.notificationAction = sessionManagerProvider.get();
      activity.appCompat = bulkUploadManagerProvider.get();
      activity.gson = gsonProvider.get();
      return instance;
    }
  }

  private final class SharerSettingsActivitySubComponentImpl
      implements SharerSettingsActivityModule.Subcomponent {
    private SharerSettingsActivitySubComponentImpl() {}

    @Override
    public void inject(SharerSettingsActivity arg0) {
      injectSharerSettingsActivity(arg0);
    }

    /**
     * Sets only the BaseActivity fields; its fragments are injected separately through the
     * activity's dispatching injector.
     */
    private SharerSettingsActivity injectSharerSettingsActivity(SharerSettingsActivity instance) {
      BaseActivity activity = instance;
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, getDispatchingAndroidInjectorOfFragment2());
      activity.bulkDataUtil = getBulkDataUtil();
      activity.timeSource = timeSourceProvider.get();
      activity.appSession = accountManagerProvider.get();
      activity.appExecutors = executorsProvider.get();
      activity.sharerRepository = realmDataStoreProvider.get();
      activity.notificationAction = sessionManagerProvider.get();
      activity.appCompat = bulkUploadManagerProvider.get();
      activity.gson = gsonProvider.get();
      return instance;
    }
  }

  private final class WebViewActivitySubComponentImpl
      implements WebViewActivityModule.Subcomponent {
    private WebViewActivitySubComponentImpl() {}

    @Override
    public void inject(WebViewActivity arg0) {
      injectWebViewActivity(arg0);
    }

    /**
     * Sets only the BaseActivity fields.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      BaseActivity activity = instance;
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, getDispatchingAndroidInjectorOfFragment2());
      activity.bulkDataUtil = getBulkDataUtil();
      activity.timeSource = timeSourceProvider.get();
      activity.appSession = accountManagerProvider.get();
      activity.appExecutors = executorsProvider.get();
      activity.sharerRepository = realmDataStoreProvider.get();
      activity.notificationAction = sessionManagerProvider.get();
      activity.appCompat = bulkUploadManagerProvider.get();
      activity.gson = gsonProvider.get();
      return instance;
    }
  }

  private final class FaqListActivitySubComponentImpl
      implements FaqListActivityModule.Subcomponent {
    private FaqListActivitySubComponentImpl() {}

    @Override
    public void inject(FaqListActivity arg0) {
      injectFaqListActivity(arg0);
    }

    /**
     * Sets only the BaseActivity fields.
     */
    private FaqListActivity injectFaqListActivity(FaqListActivity instance) {
      BaseActivity activity = instance;
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, getDispatchingAndroidInjectorOfFragment2());
      activity.bulkDataUtil = getBulkDataUtil();
      activity.timeSource = timeSourceProvider.get();
      activity.appSession = accountManagerProvider.get();
      activity.appExecutors = executorsProvider.get();
      activity.sharerRepository = realmDataStoreProvider.get();
      activity.notificationAction = sessionManagerProvider.get();
      activity.appCompat = bulkUploadManagerProvider.get();
      activity.gson = gsonProvider.get();
      return instance;
    }
  }

  private final class InvitationFragmentSubComponentImpl
      implements InvitationFragmentModule.Subcomponent {
    private InvitationFragmentSubComponentImpl() {}

    @Override
    public void inject(InvitationFragment arg0) {
      injectInvitationFragment(arg0);
    }

    /**
     * Fragments take the same dispatching injector as the activities.
     */
    private InvitationFragment injectInvitationFragment(InvitationFragment instance) {
      // Uses the fragment members injector, so the fragment gets its own dispatching injector;
      // fragments receive none of the BaseActivity fields.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.productOverview = getSupportSettings();
      instance.appCompat = bulkUploadManagerProvider.get();
      // The same scoped FollowInvitationManager that is passed first to the ViewModelFactory
      // below.
      instance.appState = invitationManagerProvider.get();
      // Three BulkDataUtil and two AnalyticsTracker objects come from this one factory build.
      instance.viewModelFactory = new ViewModelFactory(
          invitationManagerProvider.get(),
          new SharerSubscriptionManager(
              subscriberServiceProvider.get(),
              realmDataStoreProvider.get(),
              transactionFactoryProvider.get(),
              timeSourceProvider.get(),
              getSupportClient(),
              executorsProvider.get(),
              getAnalyticsProvider()),
          timeSourceProvider.get(),
          executorsProvider.get(),
          getBulkDataUtil(),
          getAnalyticsProvider());
      return instance;
    }
  }

  private final class InvitationsSubComponentImpl
      implements InvitationsPresenterModule.Subcomponent {
    private InvitationsSubComponentImpl() {}

    @Override
    public void inject(InvitationSettingsFragment arg0) {
      injectInvitationsFragment(arg0);
    }

    /**
     * Sets the factory first and invitations second; both reference the same scoped
     * FollowInvitationManager. The factory alone accounts for three BulkDataUtil objects per
     * injection.
     */
    private InvitationSettingsFragment injectInvitationsFragment(InvitationSettingsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.viewModelFactory = new ViewModelFactory(
          invitationManagerProvider.get(),
          new SharerSubscriptionManager(
              subscriberServiceProvider.get(),
              realmDataStoreProvider.get(),
              transactionFactoryProvider.get(),
              timeSourceProvider.get(),
              getSupportClient(),
              executorsProvider.get(),
              getAnalyticsProvider()),
          timeSourceProvider.get(),
          executorsProvider.get(),
          getBulkDataUtil(),
          getAnalyticsProvider());
      instance.invitations = invitationManagerProvider.get();
      return instance;
    }
  }

  private final class SharerSettingsFragmentSubComponentImpl
      implements SharerSettingsFragmentModule.Subcomponent {
    private SharerSettingsFragmentSubComponentImpl() {}

    @Override
    public void inject(SharerSettingsFragment arg0) {
      injectSharerSettingsFragment(arg0);
    }

    /**
     * The factory (three BulkDataUtil objects) plus the shared ApiClient.
     */
    private SharerSettingsFragment injectSharerSettingsFragment(SharerSettingsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.viewModelFactory = new ViewModelFactory(
          invitationManagerProvider.get(),
          new SharerSubscriptionManager(
              subscriberServiceProvider.get(),
              realmDataStoreProvider.get(),
              transactionFactoryProvider.get(),
              timeSourceProvider.get(),
              getSupportClient(),
              executorsProvider.get(),
              getAnalyticsProvider()),
          timeSourceProvider.get(),
          executorsProvider.get(),
          getBulkDataUtil(),
          getAnalyticsProvider());
      instance.appExecutors = executorsProvider.get();
      return instance;
    }
  }

  private final class DashboardFragmentSubComponentImpl
      implements DashboardFragmentModule.Subcomponent {
    private DashboardFragmentSubComponentImpl() {}

    /**
     * Each call returns a new SharerSubscriptionManager. It is not cached in this subcomponent.
     */
    private SharerSubscriptionManager getSharerDataManager() {
      // Each call also builds a ProfileImageSource with its DatabaseMigrator and an
      // AnalyticsTracker holding one BulkDataUtil.
      return new SharerSubscriptionManager(
          subscriberServiceProvider.get(),
          realmDataStoreProvider.get(),
          transactionFactoryProvider.get(),
          timeSourceProvider.get(),
          getSupportClient(),
          executorsProvider.get(),
          getAnalyticsProvider());
    }

    @Override
    public void inject(DashboardFragment arg0) {
      injectDashboardFragment(arg0);
    }

    /**
     * Worked count: getSharerDataManager() runs twice, so the factory and the sharerRepository
     * field hold different managers. One injection builds two managers, four AnalyticsTracker
     * objects and six BulkDataUtil objects.
     */
    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.viewModelFactory = new ViewModelFactory(
          invitationManagerProvider.get(),
          getSharerDataManager(),
          timeSourceProvider.get(),
          executorsProvider.get(),
          getBulkDataUtil(),
          getAnalyticsProvider());
      // The second manager, distinct from the one inside viewModelFactory.
      instance.sharerRepository = getSharerDataManager();
      instance.appExecutors = executorsProvider.get();
      // sessionStore receives the scoped FollowNotificationManager.
      instance.sessionStore = sessionManagerProvider.get();
      instance.keyValueRepository = keyValueStoreProvider.get();
      instance.analyticsProvider = getAnalyticsProvider();
      instance.bulkDataUtil = getBulkDataUtil();
      return instance;
    }
  }

  private final class SharerDetailFragmentSubComponentImpl
      implements DetailPresenterModule.Subcomponent {
    private SharerDetailFragmentSubComponentImpl() {}

    @Override
    public void inject(SharerDetailFragment arg0) {
      injectSharerDetailFragment(arg0);
    }

    /**
     * The factory (three BulkDataUtil objects, two trackers) plus the separate analyticsProvider
     * gives four BulkDataUtil and three AnalyticsTracker objects. The subscriberService field and
     * the manager inside the factory share one FollowSubscriberService.
     */
    private SharerDetailFragment injectSharerDetailFragment(SharerDetailFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.appExecutors = executorsProvider.get();
      instance.subscriberService = subscriberServiceProvider.get();
      instance.viewModelFactory = new ViewModelFactory(
          invitationManagerProvider.get(),
          new SharerSubscriptionManager(
              subscriberServiceProvider.get(),
              realmDataStoreProvider.get(),
              transactionFactoryProvider.get(),
              timeSourceProvider.get(),
              getSupportClient(),
              executorsProvider.get(),
              getAnalyticsProvider()),
          timeSourceProvider.get(),
          executorsProvider.get(),
          getBulkDataUtil(),
          getAnalyticsProvider());
      instance.analyticsProvider = getAnalyticsProvider();
      instance.keyValueRepository = keyValueStoreProvider.get();
      return instance;
    }
  }

  private final class SharerDetailViewSubComponentImpl
      implements DetailViewModelModule.Subcomponent {
    private SharerDetailViewSubComponentImpl() {}

    @Override
    public void inject(SharerDetailLandscapeFragment arg0) {
      injectSharerDetailViewFragment(arg0);
    }

    /**
     * Only the factory is set: three BulkDataUtil and two AnalyticsTracker objects per injection.
     */
    private SharerDetailLandscapeFragment injectSharerDetailViewFragment(
        SharerDetailLandscapeFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.viewModelFactory = new ViewModelFactory(
          invitationManagerProvider.get(),
          new SharerSubscriptionManager(
              subscriberServiceProvider.get(),
              realmDataStoreProvider.get(),
              transactionFactoryProvider.get(),
              timeSourceProvider.get(),
              getSupportClient(),
              executorsProvider.get(),
              getAnalyticsProvider()),
          timeSourceProvider.get(),
          executorsProvider.get(),
          getBulkDataUtil(),
          getAnalyticsProvider());
      return instance;
    }
  }

  private final class FirebasePushServiceSubComponentImpl
      implements FirebasePushServiceModule.Subcomponent {
    private FirebasePushServiceSubComponentImpl() {}

    @Override
    public void inject(FirebasePushService arg0) {
      injectFirebasePushService(arg0);
    }

    /**
     * No android injector is written here, unlike in the activity and fragment subcomponents. Per
     * injection, the push registration manager brings two BulkDataUtil objects and the
     * bulkDataUtil field a third.
     */
    private FirebasePushService injectFirebasePushService(FirebasePushService instance) {
      instance.notifications = sessionManagerProvider.get();
      instance.account = accountManagerProvider.get();
      instance.appCompat = bulkUploadManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.keyValueRepository = keyValueStoreProvider.get();
      instance.soundHelper = soundHelperProvider.get();
      instance.pushRegistrationManager = getPushRegistrationManager();
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.gson = gsonProvider.get();
      return instance;
    }
  }

  private final class FirebaseTokenJobServiceSubComponentImpl
      implements FirebaseTokenJobServiceModule.Subcomponent {
    private FirebaseTokenJobServiceSubComponentImpl() {}

    @Override
    public void inject(FirebaseTokenJobService arg0) {
      injectFirebaseTokenJobService(arg0);
    }

    /**
     * The session and account managers are shared; the push registration manager is new and builds
     * two BulkDataUtil objects.
     */
    private FirebaseTokenJobService injectFirebaseTokenJobService(
        FirebaseTokenJobService instance) {
      instance.notifications = sessionManagerProvider.get();
      instance.account = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.pushRegistrationManager = getPushRegistrationManager();
      return instance;
    }
  }

  private final class DatabasePruningServiceSubComponentImpl
      implements DatabasePruningServiceModule.Subcomponent {
    private DatabasePruningServiceSubComponentImpl() {}

    @Override
    public void inject(DatabasePruningService arg0) {
      injectDatabasePruningService(arg0);
    }

    /**
     * repositoryPruner is a new StaleEventCleaner on each injection, built from the shared
     * TimeSource, TransactionFactory and SharerStore. bulkRepositoryPruner is the scoped
     * RealmMapper, which is first created here.
     */
    private DatabasePruningService injectDatabasePruningService(
        DatabasePruningService instance) {
      instance.appExecutors = executorsProvider.get();
      instance.repositoryPruner = new UserAcceptanceManager.StaleEventCleaner(
          timeSourceProvider.get(), transactionFactoryProvider.get(), realmDataStoreProvider.get());
      instance.bulkRepositoryPruner = realmCleanerProvider.get();
      return instance;
    }
  }

  private final class BulkUploaderServiceSubComponentImpl
      implements BulkUploaderServiceModule.Subcomponent {
    private BulkUploaderServiceSubComponentImpl() {}

    @Override
    public void inject(BulkUploaderService arg0) {
      injectBulkUploaderService(arg0);
    }

    /**
     * Writes through the BulkUploaderService_MembersInjector helpers instead of direct field
     * writes. The ApiClient is shared; a new BulkDataUtil is built on each injection.
     */
    private BulkUploaderService injectBulkUploaderService(BulkUploaderService instance) {
      BulkUploaderService_MembersInjector.injectAppExecutors(
          instance, executorsProvider.get());
      BulkUploaderService_MembersInjector.injectBulkDataUtil(
          instance, getBulkDataUtil());
      return instance;
    }
  }
}
