/*
 * Static lookup tables, each keyed by class. The first maps each presenter class to the provider
 * of its view state, the second maps each view class to its presenter binders, and the third maps
 * each state strategy class to a shared instance. All three maps are filled once in the static
 * initializer when the class loads and are only read afterwards. Ten presenters, ten views and
 * four strategies are registered. A presenter, view or strategy absent from these tables gets null
 * from the getters, so adding a screen means adding its entries here.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.tordavio.app.fragments.PropertyDetailsFragment;
import com.tordavio.app.fragments.PropertyDetailsFragment$$PresentersBinder;
import com.tordavio.app.fragments.booking.ContentFragment;
import com.tordavio.app.fragments.booking.ContentFragment$$PresentersBinder;
import com.tordavio.app.presenters.ContentFragmentPresenter;
import com.tordavio.app.presenters.ContentFragmentPresenter$$ViewStateProvider;
import com.tordavio.app.presenters.PropertyDetailsFragmentPresenter;
import com.tordavio.app.presenters.PropertyDetailsFragmentPresenter$$ViewStateProvider;
import com.tordavio.app.ui.mainscreen.activity.MainActivity;
import com.tordavio.app.ui.mainscreen.activity.MainActivity$$PresentersBinder;
import com.tordavio.app.ui.mainscreen.activity.MainActivityPresenter;
import com.tordavio.app.ui.mainscreen.activity.MainActivityPresenter$$ViewStateProvider;
import com.tordavio.app.ui.payment.activity.BookingActivity;
import com.tordavio.app.ui.payment.activity.BookingActivity$$PresentersBinder;
import com.tordavio.app.ui.payment.activity.BookingPresenter;
import com.tordavio.app.ui.payment.activity.BookingPresenter$$ViewStateProvider;
import com.tordavio.app.ui.payment.fragment.inquire.InquiryFragment;
import com.tordavio.app.ui.payment.fragment.inquire.InquiryFragment$$PresentersBinder;
import com.tordavio.app.ui.payment.fragment.inquire.InquiryPresenter;
import com.tordavio.app.ui.payment.fragment.inquire.InquiryPresenter$$ViewStateProvider;
import com.tordavio.app.ui.payment.fragment.longstay.PropertyLongStayFragment;
import com.tordavio.app.ui.payment.fragment.longstay.PropertyLongStayFragment$$PresentersBinder;
import com.tordavio.app.ui.payment.fragment.longstay.PropertyLongStayPresenter;
import com.tordavio.app.ui.payment.fragment.longstay.PropertyLongStayPresenter$$ViewStateProvider;
import com.tordavio.app.ui.payment.fragment.order.PropertyOrderFragment;
import com.tordavio.app.ui.payment.fragment.order.PropertyOrderFragment$$PresentersBinder;
import com.tordavio.app.ui.payment.fragment.order.PropertyOrderPresenter;
import com.tordavio.app.ui.payment.fragment.order.PropertyOrderPresenter$$ViewStateProvider;
import com.tordavio.app.ui.payment.fragment.payment.PaymentFragment;
import com.tordavio.app.ui.payment.fragment.payment.PaymentFragment$$PresentersBinder;
import com.tordavio.app.ui.payment.fragment.payment.PaymentPresenter;
import com.tordavio.app.ui.payment.fragment.payment.PaymentPresenter$$ViewStateProvider;
import com.tordavio.app.ui.payment.fragment.personalinfo.PersonalInformationFragment;
import com.tordavio.app.ui.payment.fragment.personalinfo.PersonalInformationFragment$$PresentersBinder;
import com.tordavio.app.ui.payment.fragment.personalinfo.PersonalInformationPresenter;
import com.tordavio.app.ui.payment.fragment.personalinfo.PersonalInformationPresenter$$ViewStateProvider;
import com.tordavio.app.ui.payment.fragment.summary.OrderSummaryFragment;
import com.tordavio.app.ui.payment.fragment.summary.OrderSummaryFragment$$PresentersBinder;
import com.tordavio.app.ui.payment.fragment.summary.OrderSummaryPresenter;
import com.tordavio.app.ui.payment.fragment.summary.OrderSummaryPresenter$$ViewStateProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What moxy's compiler would generate: the view-state provider of each presenter, the presenter
 * binders of each view holder, and the state strategies, looked up by MvpProcessor,
 * MvpPresenter.Binder and ViewCommands.
 */
public final class MoxyReflector {
    /**
     * Keyed by presenter class and read by getViewState.
     */
    private static final Map<Class<?>, ViewStateProvider> VIEW_STATE_PROVIDERS = new HashMap<>();
    /**
     * Keyed by view class. Each value is a one-element immutable list holding that view's binder.
     */
    private static final Map<Class<?>, List<Object>> PRESENTER_BINDERS = new HashMap<>();
    /**
     * Keyed by strategy class. Each value is a single shared instance, so every caller asking for
     * a strategy gets the same object.
     */
    private static final Map<Class<?>, Object> STRATEGIES = new HashMap<>();

    static {
        // Each presenter is paired with its own ViewStateProvider. The keys must be the exact
        // presenter classes, because HashMap lookup uses equality and not subclassing.
        VIEW_STATE_PROVIDERS.put(MainActivityPresenter.class, new MainActivityPresenter$$ViewStateProvider());
        VIEW_STATE_PROVIDERS.put(ContentFragmentPresenter.class, new ContentFragmentPresenter$$ViewStateProvider());
        VIEW_STATE_PROVIDERS.put(PropertyDetailsFragmentPresenter.class, new PropertyDetailsFragmentPresenter$$ViewStateProvider());
        VIEW_STATE_PROVIDERS.put(BookingPresenter.class, new BookingPresenter$$ViewStateProvider());
        VIEW_STATE_PROVIDERS.put(InquiryPresenter.class, new InquiryPresenter$$ViewStateProvider());
        VIEW_STATE_PROVIDERS.put(PropertyLongStayPresenter.class, new PropertyLongStayPresenter$$ViewStateProvider());
        VIEW_STATE_PROVIDERS.put(PropertyOrderPresenter.class, new PropertyOrderPresenter$$ViewStateProvider());
        VIEW_STATE_PROVIDERS.put(PaymentPresenter.class, new PaymentPresenter$$ViewStateProvider());
        VIEW_STATE_PROVIDERS.put(PersonalInformationPresenter.class, new PersonalInformationPresenter$$ViewStateProvider());
        VIEW_STATE_PROVIDERS.put(OrderSummaryPresenter.class, new OrderSummaryPresenter$$ViewStateProvider());

        // Collections.singletonList makes each list immutable, so callers cannot add binders to
        // it.
        PRESENTER_BINDERS.put(MainActivity.class, Collections.singletonList(new MainActivity$$PresentersBinder()));
        PRESENTER_BINDERS.put(ContentFragment.class, Collections.singletonList(new ContentFragment$$PresentersBinder()));
        PRESENTER_BINDERS.put(PropertyDetailsFragment.class, Collections.singletonList(new PropertyDetailsFragment$$PresentersBinder()));
        PRESENTER_BINDERS.put(BookingActivity.class, Collections.singletonList(new BookingActivity$$PresentersBinder()));
        PRESENTER_BINDERS.put(InquiryFragment.class, Collections.singletonList(new InquiryFragment$$PresentersBinder()));
        PRESENTER_BINDERS.put(PropertyLongStayFragment.class, Collections.singletonList(new PropertyLongStayFragment$$PresentersBinder()));
        PRESENTER_BINDERS.put(PropertyOrderFragment.class, Collections.singletonList(new PropertyOrderFragment$$PresentersBinder()));
        PRESENTER_BINDERS.put(PaymentFragment.class, Collections.singletonList(new PaymentFragment$$PresentersBinder()));
        PRESENTER_BINDERS.put(PersonalInformationFragment.class, Collections.singletonList(new PersonalInformationFragment$$PresentersBinder()));
        PRESENTER_BINDERS.put(OrderSummaryFragment.class, Collections.singletonList(new OrderSummaryFragment$$PresentersBinder()));

        // One instance of each strategy is created at class load and handed to every caller.
        STRATEGIES.put(SkipStrategy.class, new SkipStrategy());
        STRATEGIES.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
        STRATEGIES.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
        STRATEGIES.put(AddToEndStrategy.class, new AddToEndStrategy());
    }

    /**
     * Returns null for a presenter class with no provider, instead of failing; otherwise it
     * returns the provider's getViewState result.
     */
    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider provider = VIEW_STATE_PROVIDERS.get(presenterClass);
        return provider == null ? null : provider.getViewState();
    }

    /**
     * Returns the stored immutable list, or null when the view class was never registered; a
     * subclass of a registered view also gets null.
     */
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return PRESENTER_BINDERS.get(delegated);
    }

    /**
     * Same rule as above: an exact class match, with null when the class is absent.
     */
    public static Object getStrategy(Class<?> strategyClass) {
        return STRATEGIES.get(strategyClass);
    }
}
