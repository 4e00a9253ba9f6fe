/*
 * Wires the app's object graph by hand. initialize creates one Provider per dependency, and each
 * wraps a factory that receives the providers it depends on. The AppComponent getters just call
 * get() on the matching provider. Most providers are wrapped in DoubleCheck, so the first get()
 * builds the object and every later call, from any thread, returns that same instance.
 */
package com.cyberex.singpets.di;

import android.app.Application;

import com.cyberex.singpets.SharedPreferencesManager;
import com.cyberex.singpets.analytics.purchase.IPurchaseAnalyst;
import com.cyberex.singpets.data.ContentJsonParser;
import com.cyberex.singpets.data.billing.SingPetsBilling;
import com.cyberex.singpets.data.db.AppDatabase;
import com.cyberex.singpets.data.download.DownloadNotifications;
import com.cyberex.singpets.data.network.ApiInterface;
import com.cyberex.singpets.domain.DataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent {
    private DaggerAppComponent() {
    }

    public static final class AppComponentImpl implements AppComponent {
        public Provider<SingPetsBilling> provideBillingProvider;
        public Provider<SharedPreferencesManager> provideShPreferencesProvider;
        public Provider<Application> appProvider;
        public Provider<IPurchaseAnalyst> providePurchaseAnalystProvider;
        public Provider<OkHttpClient> provideOkHttpProvider;
        public Provider<Retrofit> provideRetrofitProvider;
        public Provider<DataRepository> provideDataRepositoryProvider;
        public Provider<DownloadNotifications> provideDownloadNotificationsProvider;
        public Provider<ContentJsonParser> provideContentJsonParserProvider;
        public Provider<ApiInterface> provideApiInterfaceProvider;
        public Provider<AppDatabase> provideAppDatabaseProvider;
        /**
         * The two DAO factories are kept without a DoubleCheck wrapper, so nothing here caches a
         * DAO. Each get() goes back to the factory, while the database behind it comes from the
         * memoized database provider.
         */
        public RoomModule_ProvideEffectsDaoFactory provideEffectsDaoProvider;
        public RoomModule_ProvideSongsDaoFactory provideSongsDaoProvider;

        /**
         * Wiring happens once, here. The RoomModule is kept by the database and DAO factories, and
         * the Application becomes the root provider that most factories read from.
         */
        public AppComponentImpl(RoomModule module, Application application) {
            this.initialize(module, application);
        }

        @Override
        public SharedPreferencesManager getSharedPreferencesManager() {
            return this.provideShPreferencesProvider.get();
        }

        @Override
        public SingPetsBilling getDeprecatedBillingHolder() {
            return this.provideBillingProvider.get();
        }

        @Override
        public DataRepository getDataRepository() {
            return this.provideDataRepositoryProvider.get();
        }

        /**
         * Returns the same memoized instance as getSharedPreferencesManager, because both read the
         * one DoubleCheck provider.
         */
        @Override
        public SharedPreferencesManager provideShPreferences() {
            return this.provideShPreferencesProvider.get();
        }

        /**
         * Hands out the provider itself, so a caller can put off creating the preferences manager
         * until it first calls get().
         */
        @Override
        public Provider<SharedPreferencesManager> provideShPreferencesProvider() {
            return this.provideShPreferencesProvider;
        }

        /**
         * Order matters here. Each factory captures the Provider fields as they stand when it is
         * constructed, so a dependency must be assigned first. For example, moving the preferences
         * line below the billing line would pass null into the billing factory.
         */
        private void initialize(final RoomModule module, Application application) {
            this.appProvider = InstanceFactory.create(application);
            this.providePurchaseAnalystProvider = DoubleCheck.provider(new AppModule_ProvidePurchaseAnalystFactory(this.appProvider));
            this.provideShPreferencesProvider = DoubleCheck.provider(new AppModule_ProvideShPreferencesFactory(this.appProvider));
            this.provideBillingProvider = DoubleCheck.provider(new AppModule_ProvideBillingFactory(this.appProvider, this.providePurchaseAnalystProvider, this.provideShPreferencesProvider));
            this.provideOkHttpProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpFactory.create());
            this.provideRetrofitProvider = DoubleCheck.provider(new NetworkModule_ProvideRetrofitFactory(this.provideOkHttpProvider, this.appProvider));
            // SingleCheck also memoizes the first result, but it uses plain lazy initialization
            // instead of a lock.
            this.provideApiInterfaceProvider = SingleCheck.provider(new NetworkModule_ProvideApiInterfaceFactory(this.provideRetrofitProvider));
            this.provideAppDatabaseProvider = DoubleCheck.provider(new RoomModule_ProvideAppDatabaseFactory(module, this.appProvider));
            this.provideEffectsDaoProvider = new RoomModule_ProvideEffectsDaoFactory(module, this.provideAppDatabaseProvider);
            this.provideSongsDaoProvider = new RoomModule_ProvideSongsDaoFactory(module, this.provideAppDatabaseProvider);
            this.provideContentJsonParserProvider = DoubleCheck.provider(new RepoModule_ProvideContentJsonParserFactory(this.appProvider, this.provideApiInterfaceProvider, this.provideShPreferencesProvider, this.provideEffectsDaoProvider, this.provideSongsDaoProvider));
            // The repository and the parser read the same memoized preferences and API providers,
            // so they share one instance of each.
            this.provideDataRepositoryProvider = DoubleCheck.provider(new RepoModule_ProvideDataRepositoryFactory(this.appProvider, this.provideContentJsonParserProvider, this.provideShPreferencesProvider, this.provideApiInterfaceProvider));
            this.provideDownloadNotificationsProvider = DoubleCheck.provider(new NetworkModule_ProvideDownloadNotificationsFactory(this.appProvider));
        }
    }
}
