package com.fendaria.follow.mobile.providers;

import android.app.Application;
import android.app.Fragment;
import android.content.Context;

import com.fendaria.WebAPI.legal.LegalApi;
import com.fendaria.appsupport.AppSupport;
import com.fendaria.appsupport.support.SupportClient;
import com.fendaria.appsupport.support.SupportSettings;
import com.fendaria.bulk.BulkApi;
import com.fendaria.bulk.BulkUploadManager;
import com.fendaria.bulk.BulkUploader;
import com.fendaria.common.service.core.api.ShareServiceRepository;
import com.fendaria.follow.AccountManager;
import com.fendaria.follow.AccountManager_Factory;
import com.fendaria.follow.AnalyticsProvider;
import com.fendaria.follow.AnalyticsProvider_Factory;
import com.fendaria.follow.AppConfig;
import com.fendaria.follow.AppSupport_Factory;
import com.fendaria.follow.InvitationManager;
import com.fendaria.follow.InvitationManager_Factory;
import com.fendaria.follow.KeyValueSettings_Factory;
import com.fendaria.follow.LegalAgreementManager;
import com.fendaria.follow.LegalAgreementManager_Factory;
import com.fendaria.follow.SessionManager;
import com.fendaria.follow.SharerDataManager;
import com.fendaria.follow.api.BulkUploadManagerImpl_Factory;
import com.fendaria.follow.api.ServiceBindings;
import com.fendaria.follow.core.api.FollowSubscriberService;
import com.fendaria.follow.storage.Repository;
import com.fendaria.follow.storage.SharerStore;
import com.fendaria.follow.storage.TransactionFactory;
import com.fendaria.follow.database.realm.RealmCleaner;
import com.fendaria.follow.database.realm.RealmDatabase;
import com.fendaria.follow.database.realm.bulk.BulkRealmStore;
import com.fendaria.follow.internal.network.ServerClock;
import com.fendaria.follow.mobile.AppLifecycleObserver;
import com.fendaria.follow.mobile.AppLifecycleObserver_Factory;
import com.fendaria.follow.mobile.DatabasePruningService;
import com.fendaria.follow.mobile.Firebase.FirebasePushService;
import com.fendaria.follow.mobile.Firebase.FirebaseTokenJobService;
import com.fendaria.follow.mobile.FollowApplication;
import com.fendaria.follow.mobile.support.DeviceInfoProvider;
import com.fendaria.follow.mapping.KeyValue;
import com.fendaria.follow.presentation.BaseActivity;
import com.fendaria.follow.presentation.NotificationDialogActivity;
import com.fendaria.follow.presentation.SharerPresenter;
import com.fendaria.follow.presentation.app_compat.AppCompatChecker;
import com.fendaria.follow.presentation.app_compat.AppCompatChecker_Factory;
import com.fendaria.follow.presentation.app_compat.AppCompatMonitor;
import com.fendaria.follow.presentation.app_compat.AppCompatMonitor_Factory;
import com.fendaria.follow.presentation.app_compat.AppCompatWarningActivity;
import com.fendaria.follow.presentation.app_compat.SplashScreenActivity;
import com.fendaria.follow.presentation.app_compat.SplashScreenPresenter;
import com.fendaria.follow.presentation.dashboard.DashboardActivity;
import com.fendaria.follow.presentation.dashboard.DashboardFragment;
import com.fendaria.follow.presentation.dashboard.HelpInfoActivity;
import com.fendaria.follow.presentation.detail.SharerDetailActivity;
import com.fendaria.follow.presentation.detail.SharerDetailFragment;
import com.fendaria.follow.presentation.detail.SharerDetailViewFragment;
import com.fendaria.follow.presentation.invitations.InvitationActivity;
import com.fendaria.follow.presentation.invitations.InvitationFragment;
import com.fendaria.follow.presentation.invitations.InvitationsFragment;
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
import com.fendaria.follow.presentation.notifications.NotificationHandler_Factory;
import com.fendaria.follow.presentation.notifications.PresentationNotifier;
import com.fendaria.follow.presentation.notifications.PushRegistrationManager;
import com.fendaria.follow.presentation.settings.HighNotificationSettingActivity;
import com.fendaria.follow.presentation.settings.LowNotificationSettingActivity;
import com.fendaria.follow.presentation.settings.NoDataNotificationSettingActivity;
import com.fendaria.follow.presentation.settings.SharerProfileEditActivity;
import com.fendaria.follow.presentation.settings.SharerSettingsActivity;
import com.fendaria.follow.presentation.settings.SharerSettingsFragment;
import com.fendaria.follow.presentation.settings.UrgentLowNotificationSettingActivity;
import com.fendaria.follow.presentation.utils.SoundHelper;
import com.fendaria.follow.presentation.utils.bulkdata.BulkDataUtil;
import com.fendaria.follow.presentation.utils.bulkdata.BulkDataUtil_Factory;
import com.fendaria.follow.presentation.utils.bulkdata.BulkUploaderService;
import com.fendaria.follow.presentation.utils.bulkdata.BulkUploaderService_MembersInjector;
import com.fendaria.follow.pruning.DatabasePruner;
import com.fendaria.follow.time.ServerClock_Factory;
import com.fendaria.follow.provider.TimeSource;
import com.fendaria.follow.util.AppExecutors;
import com.fendaria.follow.util.ContextHelper;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import env.Environment;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Root graph for the app. Every field below holds either a DoubleCheck-wrapped provider, which
 * creates its object once and then returns that same object, or a bare factory, which builds a new
 * object on every get().
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<LegalAgreementsActivityBindings.LegalAgreementsActivitySubComponent.Builder>
      legalAgreementsActivitySubComponentBuilderProvider;

  private Provider<DashboardActivityBindings.DashboardActivitySubComponent.Builder>
      dashboardActivitySubComponentBuilderProvider;

  private Provider<SharerDetailActivityBindings.SharerDetailActivitySubComponent.Builder>
      sharerDetailActivitySubComponentBuilderProvider;

  private Provider<ProductOverviewActivityBindings.ProductOverviewActivitySubComponent.Builder>
      productOverviewActivitySubComponentBuilderProvider;

  private Provider<ProductOverviewIntroActivityBindings.ProductOverviewIntroActivitySubComponent.Builder>
      productOverviewIntroActivitySubComponentBuilderProvider;

  private Provider<SplashScreenActivityBindings.SplashScreenActivitySubComponent.Builder>
      splashScreenActivitySubComponentBuilderProvider;

  private Provider<AppCompatWarningActivityBindings.AppCompatWarningActivitySubComponent.Builder>
      appCompatWarningActivitySubComponentBuilderProvider;

  private Provider<WhatsNewInfoActivityBindings.WhatsNewInfoActivitySubComponent.Builder>
      whatsNewInfoActivitySubComponentBuilderProvider;

  private Provider<WhatsNewLandscapeActivityBindings.WhatsNewLandscapeActivitySubComponent.Builder>
      whatsNewLandscapeActivitySubComponentBuilderProvider;

  private Provider<WhatsNewNightModeActivityBindings.WhatsNewNightModeActivitySubComponent.Builder>
      whatsNewNightModeActivitySubComponentBuilderProvider;

  private Provider<AboutActivityBindings.AboutActivitySubcomponent.Builder>
      aboutActivitySubcomponentBuilderProvider;

  private Provider<NoDataNotificationSettingActivityBindings.NoDataNotificationSettingActivitySubComponent.Builder>
      noDataNotificationSettingActivitySubComponentBuilderProvider;

  private Provider<UrgentLowNotificationSettingActivityBindings.UrgentLowNotificationSettingActivitySubComponent.Builder>
      urgentLowNotificationSettingActivitySubComponentBuilderProvider;

  private Provider<SharerProfileEditActivityBindings.SharerProfileEditActivitySubComponent.Builder>
      sharerProfileEditActivitySubComponentBuilderProvider;

  private Provider<HighNotificationSettingActivityBindings.HighNotificationSettingActivitySubComponent.Builder>
      highNotificationSettingActivitySubComponentBuilderProvider;

  private Provider<LowNotificationSettingActivityBindings.LowNotificationSettingActivitySubComponent.Builder>
      lowNotificationSettingActivitySubComponentBuilderProvider;

  private Provider<LegalTimeoutActivityBindings.LegalTimeoutActivitySubComponent.Builder>
      legalTimeoutActivitySubComponentBuilderProvider;

  private Provider<InvitationActivityBindings.InvitationActivitySubComponent.Builder>
      invitationActivitySubComponentBuilderProvider;

  private Provider<NotificationDialogActivityBindings.NotificationDialogActivitySubComponent.Builder>
      notificationDialogActivitySubComponentBuilderProvider;

  private Provider<ContactActivityBindings.ContactActivitySubComponent.Builder>
      contactActivitySubComponentBuilderProvider;

  private Provider<HelpActivityBindings.HelpActivitySubComponent.Builder>
      helpActivitySubComponentBuilderProvider;

  private Provider<HelpInfoActivityBindings.HelpInfoActivitySubComponent.Builder>
      helpInfoActivitySubComponentBuilderProvider;

  private Provider<SharerSettingsActivityBindings.SharerSettingsActivitySubComponent.Builder>
      sharerSettingsActivitySubComponentBuilderProvider;

  private Provider<WebViewActivityBindings.WebViewActivitySubComponent.Builder>
      webViewActivitySubComponentBuilderProvider;

  private Provider<FaqListActivityBindings.FaqListActivitySubComponent.Builder>
      faqListActivitySubComponentBuilderProvider;

  private Provider<InvitationFragmentBindings.InvitationFragmentSubComponent.Builder>
      invitationFragmentSubComponentBuilderProvider;

  private Provider<InvitationsFragmentBindings.InvitationsSubComponent.Builder>
      invitationsSubComponentBuilderProvider;

  private Provider<SharerSettingsFragmentBindings.SharerSettingsFragmentSubComponent.Builder>
      sharerSettingsFragmentSubComponentBuilderProvider;

  private Provider<DashboardFragmentBindings.DashboardFragmentSubComponent.Builder>
      dashboardFragmentSubComponentBuilderProvider;

  private Provider<SharerDetailFragmentBindings.SharerDetailFragmentSubComponent.Builder>
      sharerDetailFragmentSubComponentBuilderProvider;

  private Provider<SharerDetailViewBindings.SharerDetailViewSubComponent.Builder>
      sharerDetailViewSubComponentBuilderProvider;

  private Provider<FirebasePushServiceBindings.FirebasePushServiceSubComponent.Builder>
      firebasePushServiceSubComponentBuilderProvider;

  private Provider<FirebaseTokenJobServiceBindings.FirebaseTokenJobServiceSubComponent.Builder>
      firebaseTokenJobServiceSubComponentBuilderProvider;

  private Provider<DatabasePruningServiceBindings.DatabasePruningServiceSubComponent.Builder>
      databasePruningServiceSubComponentBuilderProvider;

  private Provider<BulkUploaderServiceBindings.BulkUploaderServiceSubComponent.Builder>
      bulkUploaderServiceSubComponentBuilderProvider;

  /**
   * Wraps the instance passed to the Builder, so every get() returns that same Application.
   */
  private Provider<Application> applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<RealmDatabase> realmDatabaseProvider;

  private Provider<TransactionFactory> transactionFactoryProvider;

  private Provider<AppExecutors> executorsProvider;

  private Provider<SharerStore> realmDataStoreProvider;

  private Provider<ShareServiceRepository> shareRepositoryProvider;

  private Provider<Environment> environmentProvider;

  private Provider<FollowSubscriberService> subscriberServiceProvider;

  private Provider<PresentationNotifier> presentationNotifierProvider;

  private Provider<OkHttpClient> httpClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<ServiceBindings> serviceBindingsProvider;

  private Provider<AppConfig> appConfigProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() calls the module method again and can return a
   * different object.
   */
  private AppModule_ProvideRuntimeInformationFactory runtimeInformationProvider;

  private Provider<Repository<String, KeyValue>> keyValueStoreProvider;

  private Provider<ServerClock> serverClockProvider;

  private Provider<TimeSource> timeSourceProvider;

  private Provider<BulkRealmStore> bulkRealmStoreProvider;

  /**
   * Bare factory, so every BulkUploader or BulkDataUtil built from it gets its own storage object.
   * They share the one BulkRealmStore beneath it.
   */
  private AppModule_ProvideBulkStorageFactory bulkStorageProvider;

  private Provider<BulkApi> bulkApiProvider;

  private AppModule_ProvideBulkPersistenceFactory bulkPersistenceProvider;

  private Provider<BulkUploader> bulkUploaderProvider;

  private Provider<AppSupport> appSupportProvider;

  /**
   * Bare factory, so each consumer built from it receives a new BulkDataUtil.
   */
  private BulkDataUtil_Factory bulkDataUtilProvider;

  private AppModule_ProvideBulkDataHandlerFactory bulkDataHandlerProvider;

  private Provider<BulkUploadManager> bulkUploadManagerProvider;

  private Provider<SoundHelper> soundHelperProvider;

  private Provider<LegalApi> legalApiProvider;

  /**
   * Bare factory, so NotificationHandler and AppCompatChecker each receive their own
   * LegalAgreementManager.
   */
  private LegalAgreementManager_Factory legalAgreementManagerProvider;

  private KeyValueSettings_Factory keyValueSettingsProvider;

  private NotificationHandler_Factory notificationHandlerProvider;

  private AppModule_ProvideAnalyticsServiceFactory analyticsServiceProvider;

  private AnalyticsProvider_Factory analyticsProviderFactory;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<AccountManager> accountManagerProvider;

  /**
   * Kept after initialize() because the getX() helpers below call static module methods directly
   * and need the module instance.
   */
  private AppModule appModule;

  private Provider<AppCompatChecker> appCompatCheckerProvider;

  private Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private Provider<InvitationManager> invitationManagerProvider;

  private Provider<RealmCleaner> realmCleanerProvider;

  /**
   * The only way in is through Builder.build(), which has already filled in both modules and
   * checked the application.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a builder that requires application(...) before build().
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Creation order matters. Each factory is handed the provider fields assigned above it, so a
   * provider must be assigned before any line that passes it on. Moving a line above its
   * dependencies would pass null into the factory.
   */
  private void initialize(final Builder builder) {
    // These anonymous providers return a new subcomponent builder on each get(). Each Android
    // object injected through the map below therefore gets its own builder and seed.
    this.legalAgreementsActivitySubComponentBuilderProvider =
        new Provider<LegalAgreementsActivityBindings.LegalAgreementsActivitySubComponent.Builder>() {
          @Override
          public LegalAgreementsActivityBindings.LegalAgreementsActivitySubComponent.Builder get() {
            return new LegalAgreementsActivitySubComponentBuilder();
          }
        };

    this.dashboardActivitySubComponentBuilderProvider =
        new Provider<DashboardActivityBindings.DashboardActivitySubComponent.Builder>() {
          @Override
          public DashboardActivityBindings.DashboardActivitySubComponent.Builder get() {
            return new DashboardActivitySubComponentBuilder();
          }
        };

    this.sharerDetailActivitySubComponentBuilderProvider =
        new Provider<SharerDetailActivityBindings.SharerDetailActivitySubComponent.Builder>() {
          @Override
          public SharerDetailActivityBindings.SharerDetailActivitySubComponent.Builder get() {
            return new SharerDetailActivitySubComponentBuilder();
          }
        };

    this.productOverviewActivitySubComponentBuilderProvider =
        new Provider<ProductOverviewActivityBindings.ProductOverviewActivitySubComponent.Builder>() {
          @Override
          public ProductOverviewActivityBindings.ProductOverviewActivitySubComponent.Builder get() {
            return new ProductOverviewActivitySubComponentBuilder();
          }
        };

    this.productOverviewIntroActivitySubComponentBuilderProvider =
        new Provider<ProductOverviewIntroActivityBindings.ProductOverviewIntroActivitySubComponent.Builder>() {
          @Override
          public ProductOverviewIntroActivityBindings.ProductOverviewIntroActivitySubComponent.Builder get() {
            return new ProductOverviewIntroActivitySubComponentBuilder();
          }
        };

    this.splashScreenActivitySubComponentBuilderProvider =
        new Provider<SplashScreenActivityBindings.SplashScreenActivitySubComponent.Builder>() {
          @Override
          public SplashScreenActivityBindings.SplashScreenActivitySubComponent.Builder get() {
            return new SplashScreenActivitySubComponentBuilder();
          }
        };

    this.appCompatWarningActivitySubComponentBuilderProvider =
        new Provider<AppCompatWarningActivityBindings.AppCompatWarningActivitySubComponent.Builder>() {
          @Override
          public AppCompatWarningActivityBindings.AppCompatWarningActivitySubComponent.Builder get() {
            return new AppCompatWarningActivitySubComponentBuilder();
          }
        };

    this.whatsNewInfoActivitySubComponentBuilderProvider =
        new Provider<WhatsNewInfoActivityBindings.WhatsNewInfoActivitySubComponent.Builder>() {
          @Override
          public WhatsNewInfoActivityBindings.WhatsNewInfoActivitySubComponent.Builder get() {
            return new WhatsNewInfoActivitySubComponentBuilder();
          }
        };

    this.whatsNewLandscapeActivitySubComponentBuilderProvider =
        new Provider<WhatsNewLandscapeActivityBindings.WhatsNewLandscapeActivitySubComponent.Builder>() {
          @Override
          public WhatsNewLandscapeActivityBindings.WhatsNewLandscapeActivitySubComponent.Builder get() {
            return new WhatsNewLandscapeActivitySubComponentBuilder();
          }
        };

    this.whatsNewNightModeActivitySubComponentBuilderProvider =
        new Provider<WhatsNewNightModeActivityBindings.WhatsNewNightModeActivitySubComponent.Builder>() {
          @Override
          public WhatsNewNightModeActivityBindings.WhatsNewNightModeActivitySubComponent.Builder get() {
            return new WhatsNewNightModeActivitySubComponentBuilder();
          }
        };

    this.aboutActivitySubcomponentBuilderProvider =
        new Provider<AboutActivityBindings.AboutActivitySubcomponent.Builder>() {
          @Override
          public AboutActivityBindings.AboutActivitySubcomponent.Builder get() {
            return new AboutActivitySubcomponentBuilder();
          }
        };

    this.noDataNotificationSettingActivitySubComponentBuilderProvider =
        new Provider<NoDataNotificationSettingActivityBindings.NoDataNotificationSettingActivitySubComponent.Builder>() {
          @Override
          public NoDataNotificationSettingActivityBindings.NoDataNotificationSettingActivitySubComponent.Builder get() {
            return new NoDataNotificationSettingActivitySubComponentBuilder();
          }
        };

    this.urgentLowNotificationSettingActivitySubComponentBuilderProvider =
        new Provider<UrgentLowNotificationSettingActivityBindings.UrgentLowNotificationSettingActivitySubComponent.Builder>() {
          @Override
          public UrgentLowNotificationSettingActivityBindings.UrgentLowNotificationSettingActivitySubComponent.Builder get() {
            return new UrgentLowNotificationSettingActivitySubComponentBuilder();
          }
        };

    this.sharerProfileEditActivitySubComponentBuilderProvider =
        new Provider<SharerProfileEditActivityBindings.SharerProfileEditActivitySubComponent.Builder>() {
          @Override
          public SharerProfileEditActivityBindings.SharerProfileEditActivitySubComponent.Builder get() {
            return new SharerProfileEditActivitySubComponentBuilder();
          }
        };

    this.highNotificationSettingActivitySubComponentBuilderProvider =
        new Provider<HighNotificationSettingActivityBindings.HighNotificationSettingActivitySubComponent.Builder>() {
          @Override
          public HighNotificationSettingActivityBindings.HighNotificationSettingActivitySubComponent.Builder get() {
            return new HighNotificationSettingActivitySubComponentBuilder();
          }
        };

    this.lowNotificationSettingActivitySubComponentBuilderProvider =
        new Provider<LowNotificationSettingActivityBindings.LowNotificationSettingActivitySubComponent.Builder>() {
          @Override
          public LowNotificationSettingActivityBindings.LowNotificationSettingActivitySubComponent.Builder get() {
            return new LowNotificationSettingActivitySubComponentBuilder();
          }
        };

    this.legalTimeoutActivitySubComponentBuilderProvider =
        new Provider<LegalTimeoutActivityBindings.LegalTimeoutActivitySubComponent.Builder>() {
          @Override
          public LegalTimeoutActivityBindings.LegalTimeoutActivitySubComponent.Builder get() {
            return new LegalTimeoutActivitySubComponentBuilder();
          }
        };

    this.invitationActivitySubComponentBuilderProvider =
        new Provider<InvitationActivityBindings.InvitationActivitySubComponent.Builder>() {
          @Override
          public InvitationActivityBindings.InvitationActivitySubComponent.Builder get() {
            return new InvitationActivitySubComponentBuilder();
          }
        };

    this.notificationDialogActivitySubComponentBuilderProvider =
        new Provider<NotificationDialogActivityBindings.NotificationDialogActivitySubComponent.Builder>() {
          @Override
          public NotificationDialogActivityBindings.NotificationDialogActivitySubComponent.Builder get() {
            return new NotificationDialogActivitySubComponentBuilder();
          }
        };

    this.contactActivitySubComponentBuilderProvider =
        new Provider<ContactActivityBindings.ContactActivitySubComponent.Builder>() {
          @Override
          public ContactActivityBindings.ContactActivitySubComponent.Builder get() {
            return new ContactActivitySubComponentBuilder();
          }
        };

    this.helpActivitySubComponentBuilderProvider =
        new Provider<HelpActivityBindings.HelpActivitySubComponent.Builder>() {
          @Override
          public HelpActivityBindings.HelpActivitySubComponent.Builder get() {
            return new HelpActivitySubComponentBuilder();
          }
        };

    this.helpInfoActivitySubComponentBuilderProvider =
        new Provider<HelpInfoActivityBindings.HelpInfoActivitySubComponent.Builder>() {
          @Override
          public HelpInfoActivityBindings.HelpInfoActivitySubComponent.Builder get() {
            return new HelpInfoActivitySubComponentBuilder();
          }
        };

    this.sharerSettingsActivitySubComponentBuilderProvider =
        new Provider<SharerSettingsActivityBindings.SharerSettingsActivitySubComponent.Builder>() {
          @Override
          public SharerSettingsActivityBindings.SharerSettingsActivitySubComponent.Builder get() {
            return new SharerSettingsActivitySubComponentBuilder();
          }
        };

    this.webViewActivitySubComponentBuilderProvider =
        new Provider<WebViewActivityBindings.WebViewActivitySubComponent.Builder>() {
          @Override
          public WebViewActivityBindings.WebViewActivitySubComponent.Builder get() {
            return new WebViewActivitySubComponentBuilder();
          }
        };

    this.faqListActivitySubComponentBuilderProvider =
        new Provider<FaqListActivityBindings.FaqListActivitySubComponent.Builder>() {
          @Override
          public FaqListActivityBindings.FaqListActivitySubComponent.Builder get() {
            return new FaqListActivitySubComponentBuilder();
          }
        };

    this.invitationFragmentSubComponentBuilderProvider =
        new Provider<InvitationFragmentBindings.InvitationFragmentSubComponent.Builder>() {
          @Override
          public InvitationFragmentBindings.InvitationFragmentSubComponent.Builder get() {
            return new InvitationFragmentSubComponentBuilder();
          }
        };

    this.invitationsSubComponentBuilderProvider =
        new Provider<InvitationsFragmentBindings.InvitationsSubComponent.Builder>() {
          @Override
          public InvitationsFragmentBindings.InvitationsSubComponent.Builder get() {
            return new InvitationsSubComponentBuilder();
          }
        };

    this.sharerSettingsFragmentSubComponentBuilderProvider =
        new Provider<SharerSettingsFragmentBindings.SharerSettingsFragmentSubComponent.Builder>() {
          @Override
          public SharerSettingsFragmentBindings.SharerSettingsFragmentSubComponent.Builder get() {
            return new SharerSettingsFragmentSubComponentBuilder();
          }
        };

    this.dashboardFragmentSubComponentBuilderProvider =
        new Provider<DashboardFragmentBindings.DashboardFragmentSubComponent.Builder>() {
          @Override
          public DashboardFragmentBindings.DashboardFragmentSubComponent.Builder get() {
            return new DashboardFragmentSubComponentBuilder();
          }
        };

    this.sharerDetailFragmentSubComponentBuilderProvider =
        new Provider<SharerDetailFragmentBindings.SharerDetailFragmentSubComponent.Builder>() {
          @Override
          public SharerDetailFragmentBindings.SharerDetailFragmentSubComponent.Builder get() {
            return new SharerDetailFragmentSubComponentBuilder();
          }
        };

    this.sharerDetailViewSubComponentBuilderProvider =
        new Provider<SharerDetailViewBindings.SharerDetailViewSubComponent.Builder>() {
          @Override
          public SharerDetailViewBindings.SharerDetailViewSubComponent.Builder get() {
            return new SharerDetailViewSubComponentBuilder();
          }
        };

    this.firebasePushServiceSubComponentBuilderProvider =
        new Provider<FirebasePushServiceBindings.FirebasePushServiceSubComponent.Builder>() {
          @Override
          public FirebasePushServiceBindings.FirebasePushServiceSubComponent.Builder get() {
            return new FirebasePushServiceSubComponentBuilder();
          }
        };

    this.firebaseTokenJobServiceSubComponentBuilderProvider =
        new Provider<FirebaseTokenJobServiceBindings.FirebaseTokenJobServiceSubComponent.Builder>() {
          @Override
          public FirebaseTokenJobServiceBindings.FirebaseTokenJobServiceSubComponent.Builder get() {
            return new FirebaseTokenJobServiceSubComponentBuilder();
          }
        };

    this.databasePruningServiceSubComponentBuilderProvider =
        new Provider<DatabasePruningServiceBindings.DatabasePruningServiceSubComponent.Builder>() {
          @Override
          public DatabasePruningServiceBindings.DatabasePruningServiceSubComponent.Builder get() {
            return new DatabasePruningServiceSubComponentBuilder();
          }
        };

    this.bulkUploaderServiceSubComponentBuilderProvider =
        new Provider<BulkUploaderServiceBindings.BulkUploaderServiceSubComponent.Builder>() {
          @Override
          public BulkUploaderServiceBindings.BulkUploaderServiceSubComponent.Builder get() {
            return new BulkUploaderServiceSubComponentBuilder();
          }
        };

    // Every other binding depends on this, directly or through contextProvider, so it must be
    // assigned first.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Held once for the life of the component. Every consumer of Context sees the same object.
    this.contextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule, applicationProvider));
    // The Realm database is held once. Stores, repositories and the cleaner below all share this
    // one instance.
    this.realmDatabaseProvider =
        DoubleCheck.provider(AppModule_ProvideRealmDatabaseFactory.create(builder.appModule, contextProvider));
    this.transactionFactoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideTransactionFactoryFactory.create(builder.appModule, realmDatabaseProvider));
    this.executorsProvider =
        DoubleCheck.provider(AppModule_ProvideAppExecutorsFactory.create(builder.appModule));
    this.realmDataStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharerStoreFactory.create(
                builder.appModule, realmDatabaseProvider, executorsProvider));
    this.shareRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideShareServiceRepositoryFactory.create(builder.appModule, realmDatabaseProvider));
    this.environmentProvider =
        DoubleCheck.provider(AppModule_ProvideEnvironmentFactory.create(builder.appModule, contextProvider));
    // Comes from bulkDataTasks, not appModule. Builder.build() creates a default BulkDataTasks
    // when none was supplied.
    this.subscriberServiceProvider =
        DoubleCheck.provider(
            BulkDataTasks_ProvideSubscriberServiceFactory.create(
                builder.bulkDataTasks, contextProvider, shareRepositoryProvider, environmentProvider));
    this.presentationNotifierProvider =
        DoubleCheck.provider(AppModule_ProvidePresentationNotifierFactory.create(builder.appModule));
    this.httpClientProvider =
        DoubleCheck.provider(AppModule_ProvideHttpClientFactory.create(builder.appModule, contextProvider));
    this.gsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    this.serviceBindingsProvider =
        DoubleCheck.provider(
            AppModule_ProvideServiceBindingsFactory.create(
                builder.appModule, httpClientProvider, gsonProvider, environmentProvider));
    this.appConfigProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppConfigFactory.create(
                builder.appModule, contextProvider, environmentProvider));
    // Left unscoped on purpose to match the factory type of the field. Each BulkUploadManager
    // build asks the module again.
    this.runtimeInformationProvider =
        AppModule_ProvideRuntimeInformationFactory.create(
            builder.appModule, contextProvider, appConfigProvider);
    this.keyValueStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvideKeyValueStoreFactory.create(builder.appModule, realmDatabaseProvider));
    // Built without module arguments. The same clock instance is shared by BulkUploadManager and
    // AppCompatChecker.
    this.serverClockProvider = DoubleCheck.provider(ServerClock_Factory.create());
    this.timeSourceProvider =
        DoubleCheck.provider(AppModule_ProvideTimeSourceFactory.create(builder.appModule));
    this.bulkRealmStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvideBulkRealmStoreFactory.create(
                builder.appModule, realmDatabaseProvider, gsonProvider, timeSourceProvider));
    // Storage and persistence both wrap the same scoped BulkRealmStore. New wrappers do not open a
    // new store.
    this.bulkStorageProvider =
        AppModule_ProvideBulkStorageFactory.create(builder.appModule, bulkRealmStoreProvider);
    this.bulkApiProvider =
        DoubleCheck.provider(
            AppModule_ProvideBulkApiFactory.create(
                builder.appModule, contextProvider, shareRepositoryProvider));
    this.bulkPersistenceProvider =
        AppModule_ProvideBulkPersistenceFactory.create(builder.appModule, bulkRealmStoreProvider);
    // Has to come after storage, api, key-value store, time source and persistence, because it
    // takes all five providers.
    this.bulkUploaderProvider =
        DoubleCheck.provider(
            BulkDataTasks_ProvideBulkUploaderFactory.create(
                builder.bulkDataTasks,
                bulkStorageProvider,
                bulkApiProvider,
                keyValueStoreProvider,
                timeSourceProvider,
                bulkPersistenceProvider));
    this.appSupportProvider =
        DoubleCheck.provider(AppSupport_Factory.create(shareRepositoryProvider, keyValueStoreProvider));
    // Passes the scoped uploader, executors, support, config and stores. Only the BulkDataUtil
    // object itself is new per get().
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
    this.bulkDataHandlerProvider =
        AppModule_ProvideBulkDataHandlerFactory.create(builder.appModule, bulkDataUtilProvider);
    // Has to follow bulkDataHandlerProvider, which in turn has to follow bulkDataUtilProvider.
    // Reordering these three would pass null here.
    this.bulkUploadManagerProvider =
        DoubleCheck.provider(
            BulkUploadManagerImpl_Factory.create(
                serviceBindingsProvider,
                appConfigProvider,
                runtimeInformationProvider,
                keyValueStoreProvider,
                serverClockProvider,
                bulkDataHandlerProvider));
    this.soundHelperProvider =
        DoubleCheck.provider(AppModule_ProvideSoundHelperFactory.create(builder.appModule, contextProvider));
    this.legalApiProvider =
        DoubleCheck.provider(AppModule_ProvideLegalApiFactory.create(builder.appModule, appConfigProvider));
    // Unscoped. Unlike the getLegalAgreementManager() helper it is fed providers, but the result
    // is still a new manager per get().
    this.legalAgreementManagerProvider =
        LegalAgreementManager_Factory.create(
            shareRepositoryProvider, legalApiProvider, keyValueStoreProvider);
    this.keyValueSettingsProvider = KeyValueSettings_Factory.create(keyValueStoreProvider);
    // Takes bulkUploadManagerProvider and legalAgreementManagerProvider, so it must stay below
    // both.
    this.notificationHandlerProvider =
        NotificationHandler_Factory.create(
            executorsProvider,
            contextProvider,
            soundHelperProvider,
            realmDataStoreProvider,
            presentationNotifierProvider,
            gsonProvider,
            bulkUploadManagerProvider,
            legalAgreementManagerProvider,
            keyValueSettingsProvider);
    // The analytics service receives a fresh BulkDataUtil on each get(), because
    // bulkDataUtilProvider is unscoped.
    this.analyticsServiceProvider =
        AppModule_ProvideAnalyticsServiceFactory.create(
            builder.appModule, contextProvider, presentationNotifierProvider, bulkDataUtilProvider);
    this.analyticsProviderFactory = AnalyticsProvider_Factory.create(analyticsServiceProvider);
    // Session manager is scoped, so the NotificationHandler and AnalyticsProvider it gets are
    // created once, at its first get(), and then kept.
    this.sessionManagerProvider =
        DoubleCheck.provider(
            BulkDataTasks_ProvideSessionManagerFactory.create(
                builder.bulkDataTasks,
                subscriberServiceProvider,
                keyValueStoreProvider,
                notificationHandlerProvider,
                environmentProvider,
                timeSourceProvider,
                analyticsProviderFactory));
    // Needs sessionManagerProvider, so it must stay below it. Both are scoped, so every injection
    // site shares one AccountManager.
    this.accountManagerProvider =
        DoubleCheck.provider(
            AccountManager_Factory.create(
                appConfigProvider,
                shareRepositoryProvider,
                subscriberServiceProvider,
                keyValueStoreProvider,
                sessionManagerProvider,
                analyticsProviderFactory,
                appSupportProvider));
    // Copied here only after the module-based providers above were built from builder.appModule.
    // Both refer to the same module object.
    this.appModule = builder.appModule;
    // Scoped. Any BulkDataUtil or LegalAgreementManager pulled through its unscoped inputs is
    // fixed at the first get().
    this.appCompatCheckerProvider =
        DoubleCheck.provider(
            AppCompatChecker_Factory.create(
                serverClockProvider,
                realmDataStoreProvider,
                keyValueSettingsProvider,
                legalAgreementManagerProvider,
                bulkUploadManagerProvider,
                timeSourceProvider,
                bulkDataUtilProvider,
                keyValueStoreProvider,
                analyticsProviderFactory));
    // The provider itself, not an instance, is handed to the application at line 873, so the
    // application decides when to get() the observer.
    this.appLifecycleObserverProvider = DoubleCheck.provider(AppLifecycleObserver_Factory.create());
    this.invitationManagerProvider =
        DoubleCheck.provider(
            InvitationManager_Factory.create(
                subscriberServiceProvider, keyValueStoreProvider, analyticsProviderFactory));
    // Last in order because nothing else depends on it. It needs only the database and time
    // source.
    this.realmCleanerProvider =
        DoubleCheck.provider(
            AppModule_ProvideRealmCleanerFactory.create(
                builder.appModule, realmDatabaseProvider, timeSourceProvider));
  }

  /**
   * Maps each Android class to the provider of its subcomponent builder. The raw casts are needed
   * because each field has its own concrete Builder type while the map's value type is
   * Provider<AndroidInjector.Factory<?>>.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
    // The expected size, 35, equals the number of put calls below. A new entry should raise it to
    // keep the presize exact. ImmutableMap rejects a duplicate key at build().
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(35)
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
        .put(InvitationsFragment.class, (Provider) invitationsSubComponentBuilderProvider)
        .put(SharerSettingsFragment.class, (Provider) sharerSettingsFragmentSubComponentBuilderProvider)
        .put(DashboardFragment.class, (Provider) dashboardFragmentSubComponentBuilderProvider)
        .put(SharerDetailFragment.class, (Provider) sharerDetailFragmentSubComponentBuilderProvider)
        .put(SharerDetailViewFragment.class, (Provider) sharerDetailViewSubComponentBuilderProvider)
        .put(FirebasePushService.class, (Provider) firebasePushServiceSubComponentBuilderProvider)
        .put(FirebaseTokenJobService.class, (Provider) firebaseTokenJobServiceSubComponentBuilderProvider)
        .put(DatabasePruningService.class, (Provider) databasePruningServiceSubComponentBuilderProvider)
        .put(BulkUploaderService.class, (Provider) bulkUploaderServiceSubComponentBuilderProvider)
        .build();
  }

  /**
   * Built for framework Fragments. It receives the same class map as every other injector here,
   * plus three empty maps.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return a.a.e.a(
        getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of(), ImmutableMap.of(), ImmutableMap.of());
  }

  /**
   * Same map as the framework-Fragment injector above, but typed for androidx Fragments.
   */
  private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
      getDispatchingAndroidInjectorOfFragment2() {
    return a.a.e.a(
        getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of(), ImmutableMap.of(), ImmutableMap.of());
  }

  /**
   * Builds a new BulkDataUtil on every call. Each caller gets its own object, while the scoped
   * dependencies inside it are shared.
   */
  private BulkDataUtil getBulkDataUtil() {
    return new BulkDataUtil(
        bulkUploaderProvider.get(),
        executorsProvider.get(),
        appSupportProvider.get(),
        contextProvider.get(),
        appConfigProvider.get(),
        keyValueStoreProvider.get(),
        AppModule_ProvideBulkStorageFactory.provideBulkStorage(appModule, bulkRealmStoreProvider.get()),
        realmDataStoreProvider.get());
  }

  /**
   * Each call builds a new AnalyticsProvider and, through getBulkDataUtil(), a new BulkDataUtil as
   * well.
   */
  private AnalyticsProvider getAnalyticsProvider() {
    return new AnalyticsProvider(
        AppModule_ProvideAnalyticsServiceFactory.provideAnalyticsService(
            appModule, contextProvider.get(), presentationNotifierProvider.get(), getBulkDataUtil()));
  }

  /**
   * Each call builds a new manager. Its BulkDataUtil and AnalyticsProvider are new too, while the
   * session manager and store are the shared ones.
   */
  private PushRegistrationManager getPushRegistrationManager() {
    return AppModule_ProvidePushRegistrationManagerFactory.providePushRegistrationManager(
        appModule,
        sessionManagerProvider.get(),
        keyValueStoreProvider.get(),
        executorsProvider.get(),
        contextProvider.get(),
        getBulkDataUtil(),
        getAnalyticsProvider());
  }

  /**
   * Not scoped. Each call wraps the shared key-value store in a new SupportSettings.
   */
  private SupportSettings getSupportSettings() {
    return new SupportSettings(keyValueStoreProvider.get());
  }

  private DeviceInfoProvider getDeviceInfoProvider() {
    return new DeviceInfoProvider(contextProvider.get(), keyValueStoreProvider.get());
  }

  /**
   * Builds a new DeviceInfoProvider and support config on every call.
   */
  private SupportClient getSupportClient() {
    return new SupportClient(
        AppModule_ProvideSupportConfigFactory.provideSupportConfig(
            appModule, contextProvider.get(), getDeviceInfoProvider()));
  }

  /**
   * Fills the application's fields. Each dispatching injector passed here is built from a fresh
   * call to the class map. The plain field assignments that follow use the scoped providers, so
   * the application holds the same instances other screens get.
   */
  @Override
  public void inject(FollowApplication application) {
    a.a.c_2.a(application, a.a.e.a(
        getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of(), ImmutableMap.of(), ImmutableMap.of()));
    a.a.c_2.b(application, a.a.e.a(
        getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of(), ImmutableMap.of(), ImmutableMap.of()));
    a.a.c_2.c(application, getDispatchingAndroidInjectorOfFragment());
    a.a.c_2.d(application, a.a.e.a(
        getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of(), ImmutableMap.of(), ImmutableMap.of()));
    a.a.c_2.e(application, a.a.e.a(
        getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of(), ImmutableMap.of(), ImmutableMap.of()));
    // The one-argument call on the application runs after the five injector assignments above it.
    // Keep it after them.
    a.a.c_2.a(application);
    a.a.a.b_2.a(application, getDispatchingAndroidInjectorOfFragment2());
    application.transactionFactory = transactionFactoryProvider.get();
    application.sharerStore = realmDataStoreProvider.get();
    application.subscriberService = subscriberServiceProvider.get();
    application.presentationNotifier = presentationNotifierProvider.get();
    // Built through newInstance here rather than from a provider, so each inject call creates a
    // new monitor. supportSettings is set separately because it is a field, not a constructor
    // argument.
    AppCompatMonitor appCompatMonitor = AppCompatMonitor_Factory.newInstance(
        bulkUploadManagerProvider.get(),
        executorsProvider.get(),
        subscriberServiceProvider.get(),
        sessionManagerProvider.get(),
        accountManagerProvider.get(),
        getPushRegistrationManager(),
        contextProvider.get(),
        keyValueStoreProvider.get(),
        getAnalyticsProvider());
    appCompatMonitor.supportSettings = getSupportSettings();
    // Assigned only after supportSettings is set, so the application never holds a monitor without
    // it.
    application.appCompatMonitor = appCompatMonitor;
    application.appCompatChecker = appCompatCheckerProvider.get();
    application.timeSource = timeSourceProvider.get();
    // The provider is stored, not its value. The observer is created on first get() and kept after
    // that by DoubleCheck.
    application.appLifecycleObserverProvider = appLifecycleObserverProvider;
    // This object and the one built inside getSupportClient() on the next line are two separate
    // DeviceInfoProvider instances.
    application.deviceInfoProvider = getDeviceInfoProvider();
    application.supportClient = getSupportClient();
    application.accountManager = accountManagerProvider.get();
    application.bulkDataUtil = getBulkDataUtil();
  }

  /**
   * Each call builds a new manager over the shared repository, legal API and key-value store.
   */
  private LegalAgreementManager getLegalAgreementManager() {
    return new LegalAgreementManager(
        shareRepositoryProvider.get(), legalApiProvider.get(), keyValueStoreProvider.get());
  }

  private ContextHelper getContextHelper() {
    return AppModule_ProvideContextHelperFactory.provideContextHelper(appModule, contextProvider.get());
  }

  /**
   * Each builder below follows the same rule: build() throws IllegalStateException unless
   * seedInstance was called first. Only the splash-screen builder passes its seed on to the
   * subcomponent.
   */
  private final class LegalAgreementsActivitySubComponentBuilder
      extends LegalAgreementsActivityBindings.LegalAgreementsActivitySubComponent.Builder {
    private LegalAgreementsActivity seedInstance;

    @Override
    public void seedInstance(LegalAgreementsActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<LegalAgreementsActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LegalAgreementsActivity.class.getCanonicalName() + " must be set");
      }
      return new LegalAgreementsActivitySubComponentImpl();
    }
  }

  private final class DashboardActivitySubComponentBuilder
      extends DashboardActivityBindings.DashboardActivitySubComponent.Builder {
    private DashboardActivity seedInstance;

    @Override
    public void seedInstance(DashboardActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<DashboardActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DashboardActivity.class.getCanonicalName() + " must be set");
      }
      return new DashboardActivitySubComponentImpl();
    }
  }

  private final class SharerDetailActivitySubComponentBuilder
      extends SharerDetailActivityBindings.SharerDetailActivitySubComponent.Builder {
    private SharerDetailActivity seedInstance;

    @Override
    public void seedInstance(SharerDetailActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<SharerDetailActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SharerDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new SharerDetailActivitySubComponentImpl();
    }
  }

  private final class ProductOverviewActivitySubComponentBuilder
      extends ProductOverviewActivityBindings.ProductOverviewActivitySubComponent.Builder {
    private ProductOverviewActivity seedInstance;

    @Override
    public void seedInstance(ProductOverviewActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<ProductOverviewActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ProductOverviewActivity.class.getCanonicalName() + " must be set");
      }
      return new ProductOverviewActivitySubComponentImpl();
    }
  }

  private final class ProductOverviewIntroActivitySubComponentBuilder
      extends ProductOverviewIntroActivityBindings.ProductOverviewIntroActivitySubComponent.Builder {
    private ProductOverviewIntroActivity seedInstance;

    @Override
    public void seedInstance(ProductOverviewIntroActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<ProductOverviewIntroActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ProductOverviewIntroActivity.class.getCanonicalName() + " must be set");
      }
      return new ProductOverviewIntroActivitySubComponentImpl();
    }
  }

  private final class SplashScreenActivitySubComponentBuilder
      extends SplashScreenActivityBindings.SplashScreenActivitySubComponent.Builder {
    private SplashScreenActivity seedInstance;

    @Override
    public void seedInstance(SplashScreenActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<SplashScreenActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashScreenActivity.class.getCanonicalName() + " must be set");
      }
      // The only builder that hands itself to the subcomponent, because SplashScreenPresenter
      // needs the seeded activity.
      return new SplashScreenActivitySubComponentImpl(this);
    }
  }

  private final class AppCompatWarningActivitySubComponentBuilder
      extends AppCompatWarningActivityBindings.AppCompatWarningActivitySubComponent.Builder {
    private AppCompatWarningActivity seedInstance;

    @Override
    public void seedInstance(AppCompatWarningActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<AppCompatWarningActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AppCompatWarningActivity.class.getCanonicalName() + " must be set");
      }
      return new AppCompatWarningActivitySubComponentImpl();
    }
  }

  private final class WhatsNewInfoActivitySubComponentBuilder
      extends WhatsNewInfoActivityBindings.WhatsNewInfoActivitySubComponent.Builder {
    private WhatsNewInfoActivity seedInstance;

    @Override
    public void seedInstance(WhatsNewInfoActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<WhatsNewInfoActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WhatsNewInfoActivity.class.getCanonicalName() + " must be set");
      }
      return new WhatsNewInfoActivitySubComponentImpl();
    }
  }

  private final class WhatsNewLandscapeActivitySubComponentBuilder
      extends WhatsNewLandscapeActivityBindings.WhatsNewLandscapeActivitySubComponent.Builder {
    private WhatsNewLandscapeActivity seedInstance;

    @Override
    public void seedInstance(WhatsNewLandscapeActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<WhatsNewLandscapeActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WhatsNewLandscapeActivity.class.getCanonicalName() + " must be set");
      }
      return new WhatsNewLandscapeActivitySubComponentImpl();
    }
  }

  private final class WhatsNewNightModeActivitySubComponentBuilder
      extends WhatsNewNightModeActivityBindings.WhatsNewNightModeActivitySubComponent.Builder {
    private WhatsNewNightModeActivity seedInstance;

    @Override
    public void seedInstance(WhatsNewNightModeActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<WhatsNewNightModeActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WhatsNewNightModeActivity.class.getCanonicalName() + " must be set");
      }
      return new WhatsNewNightModeActivitySubComponentImpl();
    }
  }

  private final class AboutActivitySubcomponentBuilder
      extends AboutActivityBindings.AboutActivitySubcomponent.Builder {
    private AboutActivity seedInstance;

    @Override
    public void seedInstance(AboutActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<AboutActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AboutActivity.class.getCanonicalName() + " must be set");
      }
      return new AboutActivitySubcomponentImpl();
    }
  }

  private final class NoDataNotificationSettingActivitySubComponentBuilder
      extends NoDataNotificationSettingActivityBindings.NoDataNotificationSettingActivitySubComponent.Builder {
    private NoDataNotificationSettingActivity seedInstance;

    @Override
    public void seedInstance(NoDataNotificationSettingActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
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

  private final class UrgentLowNotificationSettingActivitySubComponentBuilder
      extends UrgentLowNotificationSettingActivityBindings.UrgentLowNotificationSettingActivitySubComponent.Builder {
    private UrgentLowNotificationSettingActivity seedInstance;

    @Override
    public void seedInstance(UrgentLowNotificationSettingActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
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

  private final class SharerProfileEditActivitySubComponentBuilder
      extends SharerProfileEditActivityBindings.SharerProfileEditActivitySubComponent.Builder {
    private SharerProfileEditActivity seedInstance;

    @Override
    public void seedInstance(SharerProfileEditActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<SharerProfileEditActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SharerProfileEditActivity.class.getCanonicalName() + " must be set");
      }
      return new SharerProfileEditActivitySubComponentImpl();
    }
  }

  private final class HighNotificationSettingActivitySubComponentBuilder
      extends HighNotificationSettingActivityBindings.HighNotificationSettingActivitySubComponent.Builder {
    private HighNotificationSettingActivity seedInstance;

    @Override
    public void seedInstance(HighNotificationSettingActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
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

  private final class LowNotificationSettingActivitySubComponentBuilder
      extends LowNotificationSettingActivityBindings.LowNotificationSettingActivitySubComponent.Builder {
    private LowNotificationSettingActivity seedInstance;

    @Override
    public void seedInstance(LowNotificationSettingActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<LowNotificationSettingActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LowNotificationSettingActivity.class.getCanonicalName() + " must be set");
      }
      return new LowNotificationSettingActivitySubComponentImpl();
    }
  }

  private final class LegalTimeoutActivitySubComponentBuilder
      extends LegalTimeoutActivityBindings.LegalTimeoutActivitySubComponent.Builder {
    private LegalTimeoutActivity seedInstance;

    @Override
    public void seedInstance(LegalTimeoutActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<LegalTimeoutActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LegalTimeoutActivity.class.getCanonicalName() + " must be set");
      }
      return new LegalTimeoutActivitySubComponentImpl();
    }
  }

  private final class InvitationActivitySubComponentBuilder
      extends InvitationActivityBindings.InvitationActivitySubComponent.Builder {
    private InvitationActivity seedInstance;

    @Override
    public void seedInstance(InvitationActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<InvitationActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(InvitationActivity.class.getCanonicalName() + " must be set");
      }
      return new InvitationActivitySubComponentImpl();
    }
  }

  private final class NotificationDialogActivitySubComponentBuilder
      extends NotificationDialogActivityBindings.NotificationDialogActivitySubComponent.Builder {
    private NotificationDialogActivity seedInstance;

    @Override
    public void seedInstance(NotificationDialogActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<NotificationDialogActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NotificationDialogActivity.class.getCanonicalName() + " must be set");
      }
      return new NotificationDialogActivitySubComponentImpl();
    }
  }

  private final class ContactActivitySubComponentBuilder
      extends ContactActivityBindings.ContactActivitySubComponent.Builder {
    private ContactActivity seedInstance;

    @Override
    public void seedInstance(ContactActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<ContactActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ContactActivity.class.getCanonicalName() + " must be set");
      }
      return new ContactActivitySubComponentImpl();
    }
  }

  private final class HelpActivitySubComponentBuilder
      extends HelpActivityBindings.HelpActivitySubComponent.Builder {
    private HelpActivity seedInstance;

    @Override
    public void seedInstance(HelpActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<HelpActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HelpActivity.class.getCanonicalName() + " must be set");
      }
      return new HelpActivitySubComponentImpl();
    }
  }

  private final class HelpInfoActivitySubComponentBuilder
      extends HelpInfoActivityBindings.HelpInfoActivitySubComponent.Builder {
    private HelpInfoActivity seedInstance;

    @Override
    public void seedInstance(HelpInfoActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<HelpInfoActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HelpInfoActivity.class.getCanonicalName() + " must be set");
      }
      return new HelpInfoActivitySubComponentImpl();
    }
  }

  private final class SharerSettingsActivitySubComponentBuilder
      extends SharerSettingsActivityBindings.SharerSettingsActivitySubComponent.Builder {
    private SharerSettingsActivity seedInstance;

    @Override
    public void seedInstance(SharerSettingsActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<SharerSettingsActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SharerSettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new SharerSettingsActivitySubComponentImpl();
    }
  }

  private final class WebViewActivitySubComponentBuilder
      extends WebViewActivityBindings.WebViewActivitySubComponent.Builder {
    private WebViewActivity seedInstance;

    @Override
    public void seedInstance(WebViewActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<WebViewActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WebViewActivity.class.getCanonicalName() + " must be set");
      }
      return new WebViewActivitySubComponentImpl();
    }
  }

  private final class FaqListActivitySubComponentBuilder
      extends FaqListActivityBindings.FaqListActivitySubComponent.Builder {
    private FaqListActivity seedInstance;

    @Override
    public void seedInstance(FaqListActivity instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<FaqListActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FaqListActivity.class.getCanonicalName() + " must be set");
      }
      return new FaqListActivitySubComponentImpl();
    }
  }

  private final class InvitationFragmentSubComponentBuilder
      extends InvitationFragmentBindings.InvitationFragmentSubComponent.Builder {
    private InvitationFragment seedInstance;

    @Override
    public void seedInstance(InvitationFragment instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<InvitationFragment> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(InvitationFragment.class.getCanonicalName() + " must be set");
      }
      return new InvitationFragmentSubComponentImpl();
    }
  }

  private final class InvitationsSubComponentBuilder
      extends InvitationsFragmentBindings.InvitationsSubComponent.Builder {
    private InvitationsFragment seedInstance;

    @Override
    public void seedInstance(InvitationsFragment instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<InvitationsFragment> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(InvitationsFragment.class.getCanonicalName() + " must be set");
      }
      return new InvitationsSubComponentImpl();
    }
  }

  private final class SharerSettingsFragmentSubComponentBuilder
      extends SharerSettingsFragmentBindings.SharerSettingsFragmentSubComponent.Builder {
    private SharerSettingsFragment seedInstance;

    @Override
    public void seedInstance(SharerSettingsFragment instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<SharerSettingsFragment> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SharerSettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new SharerSettingsFragmentSubComponentImpl();
    }
  }

  private final class DashboardFragmentSubComponentBuilder
      extends DashboardFragmentBindings.DashboardFragmentSubComponent.Builder {
    private DashboardFragment seedInstance;

    @Override
    public void seedInstance(DashboardFragment instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<DashboardFragment> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DashboardFragment.class.getCanonicalName() + " must be set");
      }
      return new DashboardFragmentSubComponentImpl();
    }
  }

  private final class SharerDetailFragmentSubComponentBuilder
      extends SharerDetailFragmentBindings.SharerDetailFragmentSubComponent.Builder {
    private SharerDetailFragment seedInstance;

    @Override
    public void seedInstance(SharerDetailFragment instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<SharerDetailFragment> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SharerDetailFragment.class.getCanonicalName() + " must be set");
      }
      return new SharerDetailFragmentSubComponentImpl();
    }
  }

  private final class SharerDetailViewSubComponentBuilder
      extends SharerDetailViewBindings.SharerDetailViewSubComponent.Builder {
    private SharerDetailViewFragment seedInstance;

    @Override
    public void seedInstance(SharerDetailViewFragment instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<SharerDetailViewFragment> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SharerDetailViewFragment.class.getCanonicalName() + " must be set");
      }
      return new SharerDetailViewSubComponentImpl();
    }
  }

  private final class FirebasePushServiceSubComponentBuilder
      extends FirebasePushServiceBindings.FirebasePushServiceSubComponent.Builder {
    private FirebasePushService seedInstance;

    @Override
    public void seedInstance(FirebasePushService instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<FirebasePushService> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FirebasePushService.class.getCanonicalName() + " must be set");
      }
      return new FirebasePushServiceSubComponentImpl();
    }
  }

  private final class FirebaseTokenJobServiceSubComponentBuilder
      extends FirebaseTokenJobServiceBindings.FirebaseTokenJobServiceSubComponent.Builder {
    private FirebaseTokenJobService seedInstance;

    @Override
    public void seedInstance(FirebaseTokenJobService instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<FirebaseTokenJobService> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FirebaseTokenJobService.class.getCanonicalName() + " must be set");
      }
      return new FirebaseTokenJobServiceSubComponentImpl();
    }
  }

  private final class DatabasePruningServiceSubComponentBuilder
      extends DatabasePruningServiceBindings.DatabasePruningServiceSubComponent.Builder {
    private DatabasePruningService seedInstance;

    @Override
    public void seedInstance(DatabasePruningService instance) {
      this.seedInstance = a.a.c_2.a(instance);
    }

    @Override
    public AndroidInjector<DatabasePruningService> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DatabasePruningService.class.getCanonicalName() + " must be set");
      }
      return new DatabasePruningServiceSubComponentImpl();
    }
  }

  private final class BulkUploaderServiceSubComponentBuilder
      extends BulkUploaderServiceBindings.BulkUploaderServiceSubComponent.Builder {
    private BulkUploaderService seedInstance;

    @Override
    public void seedInstance(BulkUploaderService instance) {
      this.seedInstance = a.a.c_2.a(instance);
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
   * Both modules are optional and default to new instances. The application is required.
   */
  static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private BulkDataTasks bulkDataTasks;

    private Application application;

    private Builder() {}

    @Override
    public AppComponent build() {
      // A caller-supplied module is kept. Without one, a default AppModule is made here.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (bulkDataTasks == null) {
        this.bulkDataTasks = new BulkDataTasks();
      }
      // Checked after the module defaults, so a missing application fails build() no matter which
      // modules were set.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * The value is stored through the one-letter helper before build() checks it for null.
     */
    @Override
    public AppComponent.Builder application(Application application) {
      this.application = a.a.c_2.a(application);
      return this;
    }
  }

  private final class LegalAgreementsActivitySubComponentImpl
      implements LegalAgreementsActivityBindings.LegalAgreementsActivitySubComponent {
    private LegalAgreementsActivitySubComponentImpl() {}

    @Override
    public void inject(LegalAgreementsActivity arg0) {
      injectLegalAgreementsActivity(arg0);
    }

    /**
     * Activity injectors share one layout. They set the two dispatching injectors first, then the
     * BaseActivity fields, then the fields specific to that class. Fields set from getX() helpers
     * get new objects on each injection. Fields set from providers get the shared ones.
     */
    private LegalAgreementsActivity injectLegalAgreementsActivity(
        LegalAgreementsActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.legalAgreementManager = getLegalAgreementManager();
      instance.supportSettings = getSupportSettings();
      return instance;
    }
  }

  private final class DashboardActivitySubComponentImpl
      implements DashboardActivityBindings.DashboardActivitySubComponent {
    private DashboardActivitySubComponentImpl() {}

    @Override
    public void inject(DashboardActivity arg0) {
      injectDashboardActivity(arg0);
    }

    private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.soundHelper = soundHelperProvider.get();
      instance.analyticsProvider = getAnalyticsProvider();
      return instance;
    }
  }

  private final class SharerDetailActivitySubComponentImpl
      implements SharerDetailActivityBindings.SharerDetailActivitySubComponent {
    private SharerDetailActivitySubComponentImpl() {}

    @Override
    public void inject(SharerDetailActivity arg0) {
      injectSharerDetailActivity(arg0);
    }

    private SharerDetailActivity injectSharerDetailActivity(SharerDetailActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.soundHelper = soundHelperProvider.get();
      instance.subscriberService = subscriberServiceProvider.get();
      instance.analyticsProvider = getAnalyticsProvider();
      return instance;
    }
  }

  private final class ProductOverviewActivitySubComponentImpl
      implements ProductOverviewActivityBindings.ProductOverviewActivitySubComponent {
    private ProductOverviewActivitySubComponentImpl() {}

    @Override
    public void inject(ProductOverviewActivity arg0) {
      injectProductOverviewActivity(arg0);
    }

    private ProductOverviewActivity injectProductOverviewActivity(
        ProductOverviewActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.legalAgreementManager = getLegalAgreementManager();
      instance.supportSettings = getSupportSettings();
      return instance;
    }
  }

  private final class ProductOverviewIntroActivitySubComponentImpl
      implements ProductOverviewIntroActivityBindings.ProductOverviewIntroActivitySubComponent {
    private ProductOverviewIntroActivitySubComponentImpl() {}

    @Override
    public void inject(ProductOverviewIntroActivity arg0) {
      injectProductOverviewIntroActivity(arg0);
    }

    private ProductOverviewIntroActivity injectProductOverviewIntroActivity(
        ProductOverviewIntroActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.supportSettings = getSupportSettings();
      instance.analyticsProvider = getAnalyticsProvider();
      instance.legalAgreementManager = getLegalAgreementManager();
      return instance;
    }
  }

  private final class SplashScreenActivitySubComponentImpl
      implements SplashScreenActivityBindings.SplashScreenActivitySubComponent {
    /**
     * Keeps the activity that was seeded into the builder. The presenter is built with that seed,
     * not with the argument passed to inject.
     */
    private SplashScreenActivity seedInstance;

    private SplashScreenActivitySubComponentImpl(SplashScreenActivitySubComponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(SplashScreenActivity arg0) {
      injectSplashScreenActivity(arg0);
    }

    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.supportSettings = getSupportSettings();
      // The presenter gets the seeded activity plus a new ContextHelper from the module on each
      // injection.
      instance.presenter = new SplashScreenPresenter(
          seedInstance,
          accountManagerProvider.get(),
          bulkUploadManagerProvider.get(),
          executorsProvider.get(),
          getContextHelper());
      return instance;
    }
  }

  private final class AppCompatWarningActivitySubComponentImpl
      implements AppCompatWarningActivityBindings.AppCompatWarningActivitySubComponent {
    private AppCompatWarningActivitySubComponentImpl() {}

    @Override
    public void inject(AppCompatWarningActivity arg0) {
      injectAppCompatWarningActivity(arg0);
    }

    private AppCompatWarningActivity injectAppCompatWarningActivity(
        AppCompatWarningActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.supportSettings = getSupportSettings();
      return instance;
    }
  }

  private final class WhatsNewInfoActivitySubComponentImpl
      implements WhatsNewInfoActivityBindings.WhatsNewInfoActivitySubComponent {
    private WhatsNewInfoActivitySubComponentImpl() {}

    @Override
    public void inject(WhatsNewInfoActivity arg0) {
      injectWhatsNewInfoActivity(arg0);
    }

    private WhatsNewInfoActivity injectWhatsNewInfoActivity(WhatsNewInfoActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.supportSettings = getSupportSettings();
      return instance;
    }
  }

  private final class WhatsNewLandscapeActivitySubComponentImpl
      implements WhatsNewLandscapeActivityBindings.WhatsNewLandscapeActivitySubComponent {
    private WhatsNewLandscapeActivitySubComponentImpl() {}

    @Override
    public void inject(WhatsNewLandscapeActivity arg0) {
      injectWhatsNewLandscapeActivity(arg0);
    }

    private WhatsNewLandscapeActivity injectWhatsNewLandscapeActivity(
        WhatsNewLandscapeActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.supportSettings = getSupportSettings();
      return instance;
    }
  }

  private final class WhatsNewNightModeActivitySubComponentImpl
      implements WhatsNewNightModeActivityBindings.WhatsNewNightModeActivitySubComponent {
    private WhatsNewNightModeActivitySubComponentImpl() {}

    @Override
    public void inject(WhatsNewNightModeActivity arg0) {
      injectWhatsNewNightModeActivity(arg0);
    }

    private WhatsNewNightModeActivity injectWhatsNewNightModeActivity(
        WhatsNewNightModeActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.supportSettings = getSupportSettings();
      return instance;
    }
  }

  private final class AboutActivitySubcomponentImpl
      implements AboutActivityBindings.AboutActivitySubcomponent {
    private AboutActivitySubcomponentImpl() {}

    @Override
    public void inject(AboutActivity arg0) {
      injectAboutActivity(arg0);
    }

    private AboutActivity injectAboutActivity(AboutActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.appConfig = appConfigProvider.get();
      return instance;
    }
  }

  private final class NoDataNotificationSettingActivitySubComponentImpl
      implements NoDataNotificationSettingActivityBindings.NoDataNotificationSettingActivitySubComponent {
    private NoDataNotificationSettingActivitySubComponentImpl() {}

    @Override
    public void inject(NoDataNotificationSettingActivity arg0) {
      injectNoDataNotificationSettingActivity(arg0);
    }

    private NoDataNotificationSettingActivity injectNoDataNotificationSettingActivity(
        NoDataNotificationSettingActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      // Each injection builds a new SharerPresenter with its own SharerDataManager. The presenter
      // and the data manager each receive a separate AnalyticsProvider and BulkDataUtil.
      instance.presenter = new SharerPresenter(
          invitationManagerProvider.get(),
          new SharerDataManager(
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
      implements UrgentLowNotificationSettingActivityBindings.UrgentLowNotificationSettingActivitySubComponent {
    private UrgentLowNotificationSettingActivitySubComponentImpl() {}

    @Override
    public void inject(UrgentLowNotificationSettingActivity arg0) {
      injectUrgentLowNotificationSettingActivity(arg0);
    }

    private UrgentLowNotificationSettingActivity injectUrgentLowNotificationSettingActivity(
        UrgentLowNotificationSettingActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.presenter = new SharerPresenter(
          invitationManagerProvider.get(),
          new SharerDataManager(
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
      implements SharerProfileEditActivityBindings.SharerProfileEditActivitySubComponent {
    private SharerProfileEditActivitySubComponentImpl() {}

    @Override
    public void inject(SharerProfileEditActivity arg0) {
      injectSharerProfileEditActivity(arg0);
    }

    private SharerProfileEditActivity injectSharerProfileEditActivity(
        SharerProfileEditActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.presenter = new SharerPresenter(
          invitationManagerProvider.get(),
          new SharerDataManager(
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

  private final class HighNotificationSettingActivitySubComponentImpl
      implements HighNotificationSettingActivityBindings.HighNotificationSettingActivitySubComponent {
    private HighNotificationSettingActivitySubComponentImpl() {}

    @Override
    public void inject(HighNotificationSettingActivity arg0) {
      injectHighNotificationSettingActivity(arg0);
    }

    private HighNotificationSettingActivity injectHighNotificationSettingActivity(
        HighNotificationSettingActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.presenter = new SharerPresenter(
          invitationManagerProvider.get(),
          new SharerDataManager(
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
      implements LowNotificationSettingActivityBindings.LowNotificationSettingActivitySubComponent {
    private LowNotificationSettingActivitySubComponentImpl() {}

    @Override
    public void inject(LowNotificationSettingActivity arg0) {
      injectLowNotificationSettingActivity(arg0);
    }

    private LowNotificationSettingActivity injectLowNotificationSettingActivity(
        LowNotificationSettingActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.presenter = new SharerPresenter(
          invitationManagerProvider.get(),
          new SharerDataManager(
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
      implements LegalTimeoutActivityBindings.LegalTimeoutActivitySubComponent {
    private LegalTimeoutActivitySubComponentImpl() {}

    @Override
    public void inject(LegalTimeoutActivity arg0) {
      injectLegalTimeoutActivity(arg0);
    }

    private LegalTimeoutActivity injectLegalTimeoutActivity(LegalTimeoutActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.supportSettings = getSupportSettings();
      return instance;
    }
  }

  private final class InvitationActivitySubComponentImpl
      implements InvitationActivityBindings.InvitationActivitySubComponent {
    private InvitationActivitySubComponentImpl() {}

    @Override
    public void inject(InvitationActivity arg0) {
      injectInvitationActivity(arg0);
    }

    private InvitationActivity injectInvitationActivity(InvitationActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.invitationManager = invitationManagerProvider.get();
      return instance;
    }
  }

  private final class NotificationDialogActivitySubComponentImpl
      implements NotificationDialogActivityBindings.NotificationDialogActivitySubComponent {
    private NotificationDialogActivitySubComponentImpl() {}

    @Override
    public void inject(NotificationDialogActivity arg0) {
      injectNotificationDialogActivity(arg0);
    }

    private NotificationDialogActivity injectNotificationDialogActivity(
        NotificationDialogActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.supportSettings = getSupportSettings();
      instance.soundHelper = soundHelperProvider.get();
      return instance;
    }
  }

  private final class ContactActivitySubComponentImpl
      implements ContactActivityBindings.ContactActivitySubComponent {
    private ContactActivitySubComponentImpl() {}

    @Override
    public void inject(ContactActivity arg0) {
      injectContactActivity(arg0);
    }

    private ContactActivity injectContactActivity(ContactActivity instance) {
      // Fields are set through a BaseActivity reference. This class gets only the base fields,
      // with nothing of its own.
      BaseActivity activity = instance;
      a.a.a.b_2.a(activity, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(activity, getDispatchingAndroidInjectorOfFragment());
      activity.bulkDataUtil = getBulkDataUtil();
      activity.timeSource = timeSourceProvider.get();
      activity.accountManager = accountManagerProvider.get();
      activity.appExecutors = executorsProvider.get();
      activity.sharerStore = realmDataStoreProvider.get();
      activity.sessionManager = sessionManagerProvider.get();
      activity.bulkUploadManager = bulkUploadManagerProvider.get();
      activity.gson = gsonProvider.get();
      return instance;
    }
  }

  private final class HelpActivitySubComponentImpl
      implements HelpActivityBindings.HelpActivitySubComponent {
    private HelpActivitySubComponentImpl() {}

    @Override
    public void inject(HelpActivity arg0) {
      injectHelpActivity(arg0);
    }

    private HelpActivity injectHelpActivity(HelpActivity instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(instance, getDispatchingAndroidInjectorOfFragment());
      instance.bulkDataUtil = getBulkDataUtil();
      instance.timeSource = timeSourceProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.sharerStore = realmDataStoreProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.gson = gsonProvider.get();
      instance.analyticsProvider = getAnalyticsProvider();
      return instance;
    }
  }

  private final class HelpInfoActivitySubComponentImpl
      implements HelpInfoActivityBindings.HelpInfoActivitySubComponent {
    private HelpInfoActivitySubComponentImpl() {}

    @Override
    public void inject(HelpInfoActivity arg0) {
      injectHelpInfoActivity(arg0);
    }

    private HelpInfoActivity injectHelpInfoActivity(HelpInfoActivity instance) {
      BaseActivity activity = instance;
      a.a.a.b_2.a(activity, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(activity, getDispatchingAndroidInjectorOfFragment());
      activity.bulkDataUtil = getBulkDataUtil();
      activity.timeSource = timeSourceProvider.get();
      activity.accountManager = accountManagerProvider.get();
      activity.appExecutors = executorsProvider.get();
      activity.sharerStore = realmDataStoreProvider.get();
      activity.sessionManager = sessionManagerProvider.get();
      activity.bulkUploadManager = bulkUploadManagerProvider.get();
      activity.gson = gsonProvider.get();
      return instance;
    }
  }

  private final class SharerSettingsActivitySubComponentImpl
      implements SharerSettingsActivityBindings.SharerSettingsActivitySubComponent {
    private SharerSettingsActivitySubComponentImpl() {}

    @Override
    public void inject(SharerSettingsActivity arg0) {
      injectSharerSettingsActivity(arg0);
    }

    private SharerSettingsActivity injectSharerSettingsActivity(SharerSettingsActivity instance) {
      BaseActivity activity = instance;
      a.a.a.b_2.a(activity, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(activity, getDispatchingAndroidInjectorOfFragment());
      activity.bulkDataUtil = getBulkDataUtil();
      activity.timeSource = timeSourceProvider.get();
      activity.accountManager = accountManagerProvider.get();
      activity.appExecutors = executorsProvider.get();
      activity.sharerStore = realmDataStoreProvider.get();
      activity.sessionManager = sessionManagerProvider.get();
      activity.bulkUploadManager = bulkUploadManagerProvider.get();
      activity.gson = gsonProvider.get();
      return instance;
    }
  }

  private final class WebViewActivitySubComponentImpl
      implements WebViewActivityBindings.WebViewActivitySubComponent {
    private WebViewActivitySubComponentImpl() {}

    @Override
    public void inject(WebViewActivity arg0) {
      injectWebViewActivity(arg0);
    }

    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      BaseActivity activity = instance;
      a.a.a.b_2.a(activity, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(activity, getDispatchingAndroidInjectorOfFragment());
      activity.bulkDataUtil = getBulkDataUtil();
      activity.timeSource = timeSourceProvider.get();
      activity.accountManager = accountManagerProvider.get();
      activity.appExecutors = executorsProvider.get();
      activity.sharerStore = realmDataStoreProvider.get();
      activity.sessionManager = sessionManagerProvider.get();
      activity.bulkUploadManager = bulkUploadManagerProvider.get();
      activity.gson = gsonProvider.get();
      return instance;
    }
  }

  private final class FaqListActivitySubComponentImpl
      implements FaqListActivityBindings.FaqListActivitySubComponent {
    private FaqListActivitySubComponentImpl() {}

    @Override
    public void inject(FaqListActivity arg0) {
      injectFaqListActivity(arg0);
    }

    private FaqListActivity injectFaqListActivity(FaqListActivity instance) {
      BaseActivity activity = instance;
      a.a.a.b_2.a(activity, getDispatchingAndroidInjectorOfFragment2());
      a.a.a.b_2.b(activity, getDispatchingAndroidInjectorOfFragment());
      activity.bulkDataUtil = getBulkDataUtil();
      activity.timeSource = timeSourceProvider.get();
      activity.accountManager = accountManagerProvider.get();
      activity.appExecutors = executorsProvider.get();
      activity.sharerStore = realmDataStoreProvider.get();
      activity.sessionManager = sessionManagerProvider.get();
      activity.bulkUploadManager = bulkUploadManagerProvider.get();
      activity.gson = gsonProvider.get();
      return instance;
    }
  }

  private final class InvitationFragmentSubComponentImpl
      implements InvitationFragmentBindings.InvitationFragmentSubComponent {
    private InvitationFragmentSubComponentImpl() {}

    @Override
    public void inject(InvitationFragment arg0) {
      injectInvitationFragment(arg0);
    }

    /**
     * Fragments take only the androidx dispatching injector, not the framework-Fragment one.
     */
    private InvitationFragment injectInvitationFragment(InvitationFragment instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.supportSettings = getSupportSettings();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
      instance.invitationManager = invitationManagerProvider.get();
      instance.presenter = new SharerPresenter(
          invitationManagerProvider.get(),
          new SharerDataManager(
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
      implements InvitationsFragmentBindings.InvitationsSubComponent {
    private InvitationsSubComponentImpl() {}

    @Override
    public void inject(InvitationsFragment arg0) {
      injectInvitationsFragment(arg0);
    }

    private InvitationsFragment injectInvitationsFragment(InvitationsFragment instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.presenter = new SharerPresenter(
          invitationManagerProvider.get(),
          new SharerDataManager(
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
      instance.invitationManager = invitationManagerProvider.get();
      return instance;
    }
  }

  private final class SharerSettingsFragmentSubComponentImpl
      implements SharerSettingsFragmentBindings.SharerSettingsFragmentSubComponent {
    private SharerSettingsFragmentSubComponentImpl() {}

    @Override
    public void inject(SharerSettingsFragment arg0) {
      injectSharerSettingsFragment(arg0);
    }

    private SharerSettingsFragment injectSharerSettingsFragment(SharerSettingsFragment instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.presenter = new SharerPresenter(
          invitationManagerProvider.get(),
          new SharerDataManager(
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
      implements DashboardFragmentBindings.DashboardFragmentSubComponent {
    private DashboardFragmentSubComponentImpl() {}

    /**
     * Each call returns a new SharerDataManager. It is not cached in this subcomponent.
     */
    private SharerDataManager getSharerDataManager() {
      return new SharerDataManager(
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

    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      // The presenter's data manager and the one in sharerDataManager at the next line are two
      // different objects, because getSharerDataManager() is called twice.
      instance.presenter = new SharerPresenter(
          invitationManagerProvider.get(),
          getSharerDataManager(),
          timeSourceProvider.get(),
          executorsProvider.get(),
          getBulkDataUtil(),
          getAnalyticsProvider());
      instance.sharerDataManager = getSharerDataManager();
      instance.appExecutors = executorsProvider.get();
      instance.sessionManager = sessionManagerProvider.get();
      instance.keyValueRepository = keyValueStoreProvider.get();
      instance.analyticsProvider = getAnalyticsProvider();
      instance.bulkDataUtil = getBulkDataUtil();
      return instance;
    }
  }

  private final class SharerDetailFragmentSubComponentImpl
      implements SharerDetailFragmentBindings.SharerDetailFragmentSubComponent {
    private SharerDetailFragmentSubComponentImpl() {}

    @Override
    public void inject(SharerDetailFragment arg0) {
      injectSharerDetailFragment(arg0);
    }

    private SharerDetailFragment injectSharerDetailFragment(SharerDetailFragment instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.appExecutors = executorsProvider.get();
      instance.subscriberService = subscriberServiceProvider.get();
      instance.presenter = new SharerPresenter(
          invitationManagerProvider.get(),
          new SharerDataManager(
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
      implements SharerDetailViewBindings.SharerDetailViewSubComponent {
    private SharerDetailViewSubComponentImpl() {}

    @Override
    public void inject(SharerDetailViewFragment arg0) {
      injectSharerDetailViewFragment(arg0);
    }

    private SharerDetailViewFragment injectSharerDetailViewFragment(
        SharerDetailViewFragment instance) {
      a.a.a.b_2.a(instance, getDispatchingAndroidInjectorOfFragment2());
      instance.presenter = new SharerPresenter(
          invitationManagerProvider.get(),
          new SharerDataManager(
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
      implements FirebasePushServiceBindings.FirebasePushServiceSubComponent {
    private FirebasePushServiceSubComponentImpl() {}

    @Override
    public void inject(FirebasePushService arg0) {
      injectFirebasePushService(arg0);
    }

    /**
     * Services get no dispatching injectors. Only the fields listed are set.
     */
    private FirebasePushService injectFirebasePushService(FirebasePushService instance) {
      instance.sessionManager = sessionManagerProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.bulkUploadManager = bulkUploadManagerProvider.get();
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
      implements FirebaseTokenJobServiceBindings.FirebaseTokenJobServiceSubComponent {
    private FirebaseTokenJobServiceSubComponentImpl() {}

    @Override
    public void inject(FirebaseTokenJobService arg0) {
      injectFirebaseTokenJobService(arg0);
    }

    private FirebaseTokenJobService injectFirebaseTokenJobService(
        FirebaseTokenJobService instance) {
      instance.sessionManager = sessionManagerProvider.get();
      instance.accountManager = accountManagerProvider.get();
      instance.appExecutors = executorsProvider.get();
      instance.pushRegistrationManager = getPushRegistrationManager();
      return instance;
    }
  }

  private final class DatabasePruningServiceSubComponentImpl
      implements DatabasePruningServiceBindings.DatabasePruningServiceSubComponent {
    private DatabasePruningServiceSubComponentImpl() {}

    @Override
    public void inject(DatabasePruningService arg0) {
      injectDatabasePruningService(arg0);
    }

    private DatabasePruningService injectDatabasePruningService(
        DatabasePruningService instance) {
      instance.appExecutors = executorsProvider.get();
      // A new pruner is built per injection. The realm cleaner is the shared scoped one.
      instance.databasePruner = new DatabasePruner(
          timeSourceProvider.get(), transactionFactoryProvider.get(), realmDataStoreProvider.get());
      instance.realmCleaner = realmCleanerProvider.get();
      return instance;
    }
  }

  private final class BulkUploaderServiceSubComponentImpl
      implements BulkUploaderServiceBindings.BulkUploaderServiceSubComponent {
    private BulkUploaderServiceSubComponentImpl() {}

    @Override
    public void inject(BulkUploaderService arg0) {
      injectBulkUploaderService(arg0);
    }

    private BulkUploaderService injectBulkUploaderService(BulkUploaderService instance) {
      // Set through the members-injector helpers rather than by direct field writes. The
      // BulkDataUtil is a new one per injection.
      BulkUploaderService_MembersInjector.injectAppExecutors(
          instance, executorsProvider.get());
      BulkUploaderService_MembersInjector.injectBulkDataUtil(
          instance, getBulkDataUtil());
      return instance;
    }
  }
}
