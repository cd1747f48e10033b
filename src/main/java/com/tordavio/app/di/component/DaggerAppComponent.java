/*
 * Builds and holds the app's dependency graph. The Builder requires an AppModule, creates default
 * network, presenter and interactor modules, and constructs the component, whose initialize wires
 * cached providers in dependency order. Each inject method takes a screen, presenter, controller
 * or task and sets its fields, either from shared cached providers (HTTP client, API service, main
 * interactor) or from helpers that build a fresh presenter or interactor per call. A nested
 * payment component, made per PaymentModule, adds its own cached payment providers on top of the
 * parent's Retrofit, user storage, context and exception-logger providers.
 */
package com.tordavio.app.di.component;

import android.content.Context;

import api.BaseTask;
import api.BaseTask_MembersInjector;

import com.tordavio.app.BaseApp;
import com.tordavio.app.di.module.app.AppModule;
import com.tordavio.app.di.module.app.AppModule_ProvideExceptionHandlerFactory;
import com.tordavio.app.di.module.app.AppModule_ProvideUpdateHelperFactory;
import com.tordavio.app.di.module.app.AppModule_ProvideUserStorageFactory;
import com.tordavio.app.di.module.app.AppModule_ProvidesAppContextFactory;
import com.tordavio.app.di.module.app.AppModule_ProvidesKeyValueStorageFactory;
import com.tordavio.app.di.module.app.AppModule_ProvidesMainInteractorFactory;
import com.tordavio.app.di.module.app.AppModule_ProvidesPrefRepoFactory;
import com.tordavio.app.di.module.app.InteractorModule;
import com.tordavio.app.di.module.app.InteractorModule_ProvideContentInteractorFactory;
import com.tordavio.app.di.module.app.InteractorModule_ProvidePropertyInteractorFactory;
import com.tordavio.app.di.module.app.InteractorModule_ProvideReviewsInteractorFactory;
import com.tordavio.app.di.module.app.NetworkModule;
import com.tordavio.app.di.module.app.NetworkModule_ProvideApiFactory;
import com.tordavio.app.di.module.app.NetworkModule_ProvideRetrofitFactory;
import com.tordavio.app.di.module.app.NetworkModule_ProvidesOkHttpClientFactory;
import com.tordavio.app.di.module.app.PresenterModule;
import com.tordavio.app.di.module.app.PresenterModule_ProvideContentFragmentPresenterFactory;
import com.tordavio.app.di.module.app.PresenterModule_ProvideMainActivityPresenterFactory;
import com.tordavio.app.di.module.app.PresenterModule_ProvidePropertyDetailsFragmentPresenterFactory;
import com.tordavio.app.di.module.payment.PaymentModule;
import com.tordavio.app.di.module.payment.PaymentModule_ProvideOrderStorageFactory;
import com.tordavio.app.di.module.payment.PaymentModule_ProvidePaymentInteractorFactory;
import com.tordavio.app.di.module.payment.PaymentModule_ProvidePaymentRepoFactory;
import com.tordavio.app.di.module.payment.PaymentNetworkModule;
import com.tordavio.app.di.module.payment.PaymentNetworkModule_ProvideBookingApiFactory;
import com.tordavio.app.fragments.PropertyDetailsFragment;
import com.tordavio.app.fragments.PropertyDetailsFragment_MembersInjector;
import com.tordavio.app.fragments.booking.ContentFragment;
import com.tordavio.app.fragments.booking.ContentFragment_MembersInjector;
import com.tordavio.app.interactor.content.IContentInteractor;
import com.tordavio.app.interactor.main.IMainInteractor;
import com.tordavio.app.interactor.payment.IPaymentInteractor;
import com.tordavio.app.interactor.property.IPropertyInteractor;
import com.tordavio.app.interactor.reviews.IReviewsInteractor;
import com.tordavio.app.map.RoutesController;
import com.tordavio.app.map.RoutesController_MembersInjector;
import com.tordavio.app.network.ApiService;
import com.tordavio.app.network.booking.IPaymentApi;
import com.tordavio.app.presenters.ContentFragmentPresenter;
import com.tordavio.app.presenters.MyReviewsPresenter;
import com.tordavio.app.presenters.MyReviewsPresenter_MembersInjector;
import com.tordavio.app.presenters.PropertyDetailsFragmentPresenter;
import com.tordavio.app.repository.orderstorage.IOrderStorage;
import com.tordavio.app.repository.payment.IPaymentRepository;
import com.tordavio.app.repository.pref.IKeyValueStorage;
import com.tordavio.app.repository.pref.IPrefRepository;
import com.tordavio.app.repository.userstorage.IUserStorage;
import com.tordavio.app.ui.mainscreen.activity.MainActivity;
import com.tordavio.app.ui.mainscreen.activity.MainActivityPresenter;
import com.tordavio.app.ui.mainscreen.activity.MainActivityPresenter_MembersInjector;
import com.tordavio.app.ui.mainscreen.activity.MainActivity_MembersInjector;
import com.tordavio.app.ui.payment.activity.BookingPresenter;
import com.tordavio.app.ui.payment.activity.BookingPresenter_MembersInjector;
import com.tordavio.app.ui.payment.fragment.inquire.InquiryPresenter;
import com.tordavio.app.ui.payment.fragment.inquire.InquiryPresenter_MembersInjector;
import com.tordavio.app.ui.payment.fragment.longstay.PropertyLongStayPresenter;
import com.tordavio.app.ui.payment.fragment.order.PropertyOrderPresenter;
import com.tordavio.app.ui.payment.fragment.order.PropertyOrderPresenter_MembersInjector;
import com.tordavio.app.ui.payment.fragment.payment.PaymentPresenter;
import com.tordavio.app.ui.payment.fragment.payment.PaymentPresenter_MembersInjector;
import com.tordavio.app.ui.payment.fragment.personalinfo.PersonalInformationPresenter;
import com.tordavio.app.ui.payment.fragment.personalinfo.PersonalInformationPresenter_MembersInjector;
import com.tordavio.app.ui.payment.fragment.summary.OrderSummaryPresenter;
import com.tordavio.app.ui.payment.fragment.summary.OrderSummaryPresenter_MembersInjector;
import com.tordavio.app.util.exceptionhandler.IExceptionLogger;
import com.tordavio.app.util.updatehelper.IUpdateHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Every provider field is wrapped in DoubleCheck, so its first get() builds the object and later
 * calls return that same instance for the life of this component object; building a second
 * component gives a second, separate set.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached ApiService, built on first use from the cached Retrofit, which is built from the cached
   * OkHttpClient; every interactor and presenter helper below reads it.
   */
  private Provider<ApiService> provideApiProvider;

  /**
   * Kept as a field, not only nested inside the API provider, because the payment component builds
   * its booking API on this same Retrofit instance.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Kept separately because RoutesController and BaseTask receive the client directly, so they
   * share the one client Retrofit uses.
   */
  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<IPrefRepository> providesPrefRepoProvider;

  private Provider<IKeyValueStorage> providesKeyValueStorageProvider;

  /**
   * Also handed to the payment interactor, so payment code and the key-value storage see the same
   * Context.
   */
  private Provider<Context> providesAppContextProvider;

  /**
   * Shared by the main interactor and the payment interactor, both receiving this provider rather
   * than an instance.
   */
  private Provider<IExceptionLogger> provideExceptionHandlerProvider;

  private Provider<IUpdateHelper> provideUpdateHelperProvider;

  private Provider<IMainInteractor> providesMainInteractorProvider;

  /**
   * Read only by the payment repository inside the payment component.
   */
  private Provider<IUserStorage> provideUserStorageProvider;

  /**
   * The presenter and interactor modules are kept as fields because the helpers below call them on
   * every injection; the app and network modules are only captured inside factories during
   * initialize.
   */
  private final PresenterModule presenterModule;

  private final InteractorModule interactorModule;

  /**
   * Private, so components come only from Builder.build(), which guarantees all four modules are
   * non-null.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      NetworkModule networkModuleParam,
      PresenterModule presenterModuleParam,
      InteractorModule interactorModuleParam) {
    this.presenterModule = presenterModuleParam;
    this.interactorModule = interactorModuleParam;
    initialize(appModuleParam, networkModuleParam, presenterModuleParam, interactorModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unscoped: each call builds a new presenter, though the ApiService inside it is the shared
   * cached one. Injecting two MainActivity instances gives two presenters over one ApiService.
   */
  private MainActivityPresenter mainActivityPresenter() {
    return PresenterModule_ProvideMainActivityPresenterFactory.provideMainActivityPresenter(presenterModule, provideApiProvider.get());
  }

  private IReviewsInteractor iReviewsInteractor() {
    return InteractorModule_ProvideReviewsInteractorFactory.provideReviewsInteractor(interactorModule, provideApiProvider.get());
  }

  private IPropertyInteractor iPropertyInteractor() {
    return InteractorModule_ProvidePropertyInteractorFactory.providePropertyInteractor(interactorModule, provideApiProvider.get());
  }

  /**
   * Builds a new property interactor and then a new presenter around it on each call, so no two
   * fragments share either object.
   */
  private PropertyDetailsFragmentPresenter propertyDetailsFragmentPresenter() {
    return PresenterModule_ProvidePropertyDetailsFragmentPresenterFactory.providePropertyDetailsFragmentPresenter(presenterModule, iPropertyInteractor());
  }

  private IContentInteractor iContentInteractor() {
    return InteractorModule_ProvideContentInteractorFactory.provideContentInteractor(interactorModule, provideApiProvider.get());
  }

  /**
   * Same pattern as the property chain: a fresh content interactor wrapped in a fresh presenter
   * per injection.
   */
  private ContentFragmentPresenter contentFragmentPresenter() {
    return PresenterModule_ProvideContentFragmentPresenterFactory.provideContentFragmentPresenter(presenterModule, iContentInteractor());
  }

  private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam,
      final PresenterModule presenterModuleParam,
      final InteractorModule interactorModuleParam) {
    // The nested assignments create the OkHttpClient provider first, pass it into the Retrofit
    // factory, then pass that into the ApiService factory; nothing is built yet, since each
    // DoubleCheck defers construction to its first get().
    this.provideApiProvider = DoubleCheck.provider(NetworkModule_ProvideApiFactory.create(networkModuleParam, provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, providesOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvidesOkHttpClientFactory.create(networkModuleParam))))));
    // Same inner-to-outer chain for preferences: Context provider, then key-value storage built on
    // it, then the preference repository built on that.
    this.providesPrefRepoProvider = DoubleCheck.provider(AppModule_ProvidesPrefRepoFactory.create(appModuleParam, providesKeyValueStorageProvider = DoubleCheck.provider(AppModule_ProvidesKeyValueStorageFactory.create(appModuleParam, providesAppContextProvider = DoubleCheck.provider(AppModule_ProvidesAppContextFactory.create(appModuleParam))))));
    this.provideExceptionHandlerProvider = DoubleCheck.provider(AppModule_ProvideExceptionHandlerFactory.create(appModuleParam));
    this.provideUpdateHelperProvider = DoubleCheck.provider(AppModule_ProvideUpdateHelperFactory.create(appModuleParam));
    // Must follow the three assignments above, because the factory captures the provider fields'
    // current values; placed earlier it would capture null. Passing providers keeps those three
    // lazy until the interactor is first built.
    this.providesMainInteractorProvider = DoubleCheck.provider(AppModule_ProvidesMainInteractorFactory.create(appModuleParam, providesPrefRepoProvider, provideExceptionHandlerProvider, provideUpdateHelperProvider));
    this.provideUserStorageProvider = DoubleCheck.provider(AppModule_ProvideUserStorageFactory.create(appModuleParam));
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  /**
   * Sets nothing on BaseApp; the graph has no members to inject into it.
   */
  @Override
  public void inject(BaseApp baseApp) {
  }

  @Override
  public void inject(MainActivityPresenter presenter) {
    injectMainActivityPresenter(presenter);
  }

  @Override
  public void inject(MyReviewsPresenter presenter) {
    injectMyReviewsPresenter(presenter);
  }

  @Override
  public void inject(RoutesController controller) {
    injectRoutesController(controller);
  }

  @Override
  public void inject(BaseTask baseTask) {
    injectBaseTask(baseTask);
  }

  @Override
  public void inject(PropertyDetailsFragment fragment) {
    injectPropertyDetailsFragment(fragment);
  }

  @Override
  public void inject(ContentFragment fragment) {
    injectContentFragment(fragment);
  }

  /**
   * Returns the single cached ApiService; the first call anywhere triggers building the
   * OkHttpClient, Retrofit and ApiService in that order.
   */
  @Override
  public ApiService apiService() {
    return provideApiProvider.get();
  }

  /**
   * A null module throws at once. Each call returns a new payment component with its own cached
   * payment providers, so two calls give two payment interactors, while both reuse this
   * component's Retrofit, user storage, context and logger.
   */
  @Override
  public PaymentComponent plusPaymentComponent(PaymentModule paymentModule) {
    Preconditions.checkNotNull(paymentModule);
    return new PaymentComponentImpl(paymentModule);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // The presenter from mainActivityPresenter() is not passed through injectMainActivityPresenter
    // here, so its interactor field is set only when something calls inject(MainActivityPresenter)
    // on it.
    MainActivity_MembersInjector.injectMainPresenter(instance, mainActivityPresenter());
    return instance;
  }

  private MainActivityPresenter injectMainActivityPresenter(MainActivityPresenter instance) {
    // Unlike the activity's presenter, the interactor is scoped: every presenter injected here
    // receives the same IMainInteractor.
    MainActivityPresenter_MembersInjector.injectMainInteractor(instance, providesMainInteractorProvider.get());
    return instance;
  }

  private MyReviewsPresenter injectMyReviewsPresenter(MyReviewsPresenter instance) {
    MyReviewsPresenter_MembersInjector.injectInteractor(instance, iReviewsInteractor());
    return instance;
  }

  private RoutesController injectRoutesController(RoutesController instance) {
    // The same cached OkHttpClient instance Retrofit was built with, so connection settings and
    // pools are shared.
    RoutesController_MembersInjector.injectOkHttpClient(instance, providesOkHttpClientProvider.get());
    return instance;
  }

  private BaseTask injectBaseTask(BaseTask instance) {
    BaseTask_MembersInjector.injectOkHttpClient(instance, providesOkHttpClientProvider.get());
    return instance;
  }

  private PropertyDetailsFragment injectPropertyDetailsFragment(PropertyDetailsFragment instance) {
    PropertyDetailsFragment_MembersInjector.injectPresenter(instance, propertyDetailsFragmentPresenter());
    return instance;
  }

  private ContentFragment injectContentFragment(ContentFragment instance) {
    ContentFragment_MembersInjector.injectPresenter(instance, contentFragmentPresenter());
    return instance;
  }

  /**
   * Only AppModule can be set from outside; the other three modules have no setters here and are
   * therefore always default-constructed.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private PresenterModule presenterModule;

    private InteractorModule interactorModule;

    private Builder() {
    }

    /**
     * Build fails with IllegalStateException naming AppModule if appModule(...) was never called.
     * Calling build twice yields two independent components with separate cached objects but the
     * same AppModule.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      return new DaggerAppComponent(appModule, networkModule, presenterModule, interactorModule);
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null immediately, so a missing module surfaces at this call rather than at
      // build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * A non-static inner class so it can read the parent's provider fields through
   * DaggerAppComponent.this; it adds only payment-specific providers.
   */
  private final class PaymentComponentImpl implements PaymentComponent {
    private Provider<IOrderStorage> provideOrderStorageProvider;

    private Provider<IPaymentApi> provideBookingApiProvider;

    private Provider<IPaymentRepository> providePaymentRepoProvider;

    private Provider<IPaymentInteractor> providePaymentInteractorProvider;

    private final PaymentNetworkModule paymentNetworkModule;

    private PaymentComponentImpl(PaymentModule paymentModuleParam) {
      // The payment network module is always created here rather than supplied by the caller, so
      // only PaymentModule varies between payment components.
      this.paymentNetworkModule = new PaymentNetworkModule();
      initialize(paymentModuleParam);
    }

    private void initialize(final PaymentModule paymentModuleParam) {
      this.provideOrderStorageProvider = DoubleCheck.provider(PaymentModule_ProvideOrderStorageFactory.create(paymentModuleParam));
      // The booking API is built from the parent's cached Retrofit, so payment calls use the same
      // HTTP client as ApiService.
      this.provideBookingApiProvider = DoubleCheck.provider(PaymentNetworkModule_ProvideBookingApiFactory.create(paymentNetworkModule, DaggerAppComponent.this.provideRetrofitProvider));
      // Order matters: order storage and booking API providers must be assigned before the
      // repository factory captures them, and the repository provider is assigned inline before
      // the interactor factory receives it. The interactor also gets the parent's Context and
      // exception-logger providers.
      this.providePaymentInteractorProvider = DoubleCheck.provider(PaymentModule_ProvidePaymentInteractorFactory.create(paymentModuleParam, providePaymentRepoProvider = DoubleCheck.provider(PaymentModule_ProvidePaymentRepoFactory.create(paymentModuleParam, provideOrderStorageProvider, DaggerAppComponent.this.provideUserStorageProvider, provideBookingApiProvider)), DaggerAppComponent.this.providesAppContextProvider, DaggerAppComponent.this.provideExceptionHandlerProvider));
    }

    @Override
    public void inject(BookingPresenter presenter) {
      injectBookingPresenter(presenter);
    }

    @Override
    public void inject(PropertyOrderPresenter presenter) {
      injectPropertyOrderPresenter(presenter);
    }

    @Override
    public void inject(PaymentPresenter presenter) {
      injectPaymentPresenter(presenter);
    }

    @Override
    public void inject(OrderSummaryPresenter presenter) {
      injectOrderSummaryPresenter(presenter);
    }

    @Override
    public void inject(PersonalInformationPresenter presenter) {
      injectPersonalInformationPresenter(presenter);
    }

    @Override
    public void inject(PropertyLongStayPresenter presenter) {
    }

    @Override
    public void inject(InquiryPresenter presenter) {
      injectInquiryPresenter(presenter);
    }

    private BookingPresenter injectBookingPresenter(BookingPresenter instance) {
      // All six payment presenters injected through one payment component receive the same cached
      // IPaymentInteractor, so booking, order, payment, summary, personal-info and inquiry
      // presenters share its state; a separate plusPaymentComponent call gives them a different
      // one.
      BookingPresenter_MembersInjector.injectPaymentInteractor(instance, providePaymentInteractorProvider.get());
      return instance;
    }

    private PropertyOrderPresenter injectPropertyOrderPresenter(PropertyOrderPresenter instance) {
      PropertyOrderPresenter_MembersInjector.injectPaymentInteractor(instance, providePaymentInteractorProvider.get());
      return instance;
    }

    private PaymentPresenter injectPaymentPresenter(PaymentPresenter instance) {
      PaymentPresenter_MembersInjector.injectPaymentInteractor(instance, providePaymentInteractorProvider.get());
      return instance;
    }

    private OrderSummaryPresenter injectOrderSummaryPresenter(OrderSummaryPresenter instance) {
      OrderSummaryPresenter_MembersInjector.injectPaymentInteractor(instance, providePaymentInteractorProvider.get());
      return instance;
    }

    private PersonalInformationPresenter injectPersonalInformationPresenter(
        PersonalInformationPresenter instance) {
      PersonalInformationPresenter_MembersInjector.injectPaymentInteractor(instance, providePaymentInteractorProvider.get());
      return instance;
    }

    private InquiryPresenter injectInquiryPresenter(InquiryPresenter instance) {
      InquiryPresenter_MembersInjector.injectPaymentInteractor(instance, providePaymentInteractorProvider.get());
      return instance;
    }
  }
}
