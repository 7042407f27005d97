/*
 * Implements AppComponent by wiring every provider and members injector once, when the component
 * is built. initialize creates each provider after the providers it depends on and wraps module
 * bindings in DoubleCheck, so each is built on first use and then reused for the component's
 * lifetime. The inject methods copy those cached objects into activity, fragment and PokemonApi
 * fields. Builder is the only way in: it requires an AppModule and supplies a default NetModule.
 */
package be.fentenix.pokemap.dagger;

import android.app.Application;

import be.fentenix.pokemap.activities.AddPoiActivity;
import be.fentenix.pokemap.activities.AddPoiActivity_MembersInjector;
import be.fentenix.pokemap.activities.BaseActivity;
import be.fentenix.pokemap.activities.BaseActivity_MembersInjector;
import be.fentenix.pokemap.activities.SplashActivity;
import be.fentenix.pokemap.activities.SplashActivity_MembersInjector;
import be.fentenix.pokemap.fragments.AddPOIFragment;
import be.fentenix.pokemap.fragments.AddPOIFragment_MembersInjector;
import be.fentenix.pokemap.fragments.MapFragment;
import be.fentenix.pokemap.fragments.MapFragment_MembersInjector;
import be.fentenix.pokemap.network.IConnection;
import be.fentenix.pokemap.network.IPokemonApi;
import be.fentenix.pokemap.network.PokemonApi;
import be.fentenix.pokemap.network.PokemonApi_MembersInjector;
import be.fentenix.pokemap.network.ServiceGenerator;
import be.fentenix.pokemap.network.retrofit.IRetroFitApi;
import be.fentenix.pokemap.sorting.IPokemonListSorting;
import be.fentenix.pokemap.util.ICountryHelper;
import be.fentenix.pokemap.util.IPokemonParser;
import be.fentenix.pokemap.util.ISettings;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Every provider field is a DoubleCheck wrapper, so get() returns the same instance after the
   * first call, matching the singleton scope.
   */
  private Provider<Application> getApplicationProvider;
  private Provider<IConnection> getConnectionProvider;
  private Provider<ISettings> getSettingsProvider;
  private Provider<IPokemonListSorting> getSortingProvider;
  private Provider<ICountryHelper> getCountryHelperProvider;
  private Provider<IPokemonParser> getParserProvider;
  /**
   * Members injectors hold providers, not values; each inject call sets the target's fields from
   * them again.
   */
  private MembersInjector<SplashActivity> splashActivityMembersInjector;
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private Provider<IPokemonApi> getPokemonApiProvider;
  private MembersInjector<AddPoiActivity> addPoiActivityMembersInjector;
  private MembersInjector<AddPOIFragment> addPOIFragmentMembersInjector;
  private MembersInjector<MapFragment> mapFragmentMembersInjector;
  private Provider<ServiceGenerator> getServiceGeneratorProvider;
  private Provider<IRetroFitApi> getRetroFitApiProvider;
  private MembersInjector<PokemonApi> pokemonApiMembersInjector;

  /**
   * Private; reached only through Builder.build(), which has already checked the modules.
   */
  private DaggerAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: factories receive provider objects, not values, so each provider must exist
    // before it is passed on; the Application provider comes first because almost every other
    // binding needs it.
    this.getApplicationProvider = DoubleCheck.provider(AppModule_GetApplicationFactory.create(builder.appModule));
    this.getConnectionProvider = DoubleCheck.provider(NetModule_GetConnectionFactory.create(builder.netModule, getApplicationProvider));
    this.getSettingsProvider = DoubleCheck.provider(AppModule_GetSettingsFactory.create(builder.appModule, getApplicationProvider));
    this.getSortingProvider = DoubleCheck.provider(AppModule_GetSortingFactory.create(builder.appModule));
    this.getCountryHelperProvider = DoubleCheck.provider(AppModule_GetCountryHelperFactory.create(builder.appModule, getSettingsProvider, getApplicationProvider));
    // The parser provider is given the same settings and country helper providers, so it shares
    // their single instances.
    this.getParserProvider = DoubleCheck.provider(AppModule_GetParserFactory.create(builder.appModule, getSettingsProvider, getCountryHelperProvider, getApplicationProvider));
    // SplashActivity receives five bindings, the most of any target: connection, settings,
    // sorting, parser and country helper.
    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(getConnectionProvider, getSettingsProvider, getSortingProvider, getParserProvider, getCountryHelperProvider);
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(getConnectionProvider);
    // Created after the splash and base injectors, which do not need it, and before the three
    // injectors that do.
    this.getPokemonApiProvider = DoubleCheck.provider(NetModule_GetPokemonApiFactory.create(builder.netModule, getApplicationProvider));
    this.addPoiActivityMembersInjector = AddPoiActivity_MembersInjector.create(getConnectionProvider, getPokemonApiProvider);
    this.addPOIFragmentMembersInjector = AddPOIFragment_MembersInjector.create(getPokemonApiProvider);
    this.mapFragmentMembersInjector = MapFragment_MembersInjector.create(getPokemonApiProvider);
    // The Retrofit API binding depends on the service generator, so that provider is created
    // first.
    this.getServiceGeneratorProvider = DoubleCheck.provider(NetModule_GetServiceGeneratorFactory.create(builder.netModule, getApplicationProvider));
    this.getRetroFitApiProvider = DoubleCheck.provider(NetModule_GetRetroFitApiFactory.create(builder.netModule, getServiceGeneratorProvider, getApplicationProvider));
    this.pokemonApiMembersInjector = PokemonApi_MembersInjector.create(getRetroFitApiProvider);
  }

  @Override
  public void inject(SplashActivity target) {
    splashActivityMembersInjector.injectMembers(target);
  }
  
  @Override
  public void inject(BaseActivity target) {
    baseActivityMembersInjector.injectMembers(target);
  }
  
  @Override
  public void inject(AddPoiActivity target) {
    addPoiActivityMembersInjector.injectMembers(target);
  }
  
  @Override
  public void inject(AddPOIFragment target) {
    addPOIFragmentMembersInjector.injectMembers(target);
  }
  
  @Override
  public void inject(MapFragment target) {
    mapFragmentMembersInjector.injectMembers(target);
  }
  
  @Override
  public void inject(PokemonApi target) {
    pokemonApiMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private AppModule appModule;
    private NetModule netModule;

    private Builder() {  
    }

    /**
     * A missing AppModule throws IllegalStateException; a missing NetModule is replaced with a new
     * one, since it takes no constructor arguments.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {  
      // Passing null fails here with a NullPointerException rather than later at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {  
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
