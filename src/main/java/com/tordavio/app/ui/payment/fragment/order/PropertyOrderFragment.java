/*
 * Shows a booking order for one property: check-in and check-out dates, a dorm list, a private
 * room list with a per-room or per-guest price toggle, and a footer with nights, guests and
 * totals. The fragment is the view of PropertyOrderPresenter, which it builds from the property
 * and search arguments that newInstance stores. On every resume it asks the presenter for the
 * order, and the presenter answers through showOrder, setDates, updateFooter, showGuestsDialog and
 * the loading methods. Taps on the dates and on the price toggle go to the presenter, while Book
 * now is posted on the EventBus. Views are bound with ButterKnife in onCreateView and released in
 * onDestroyView, but the two room adapters are created in onCreate and so outlive any one view.
 */
package com.tordavio.app.ui.payment.fragment.order;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.adapter.RoomsAndPaymentAdapter;
import com.tordavio.app.dialog.CalendarFragment;
import com.tordavio.app.dialog.GuestsPickerDialog;
import com.tordavio.app.entity.Order;
import com.tordavio.app.entity.PaymentType;
import com.tordavio.app.entity.Room;
import com.tordavio.app.events.OrderBookNowClickedEvent;
import com.tordavio.app.fragments.BaseFragment;
import com.tordavio.app.ui.payment.activity.BookingActivity;

import de.greenrobot.event.EventBus;

import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import helper.DT;
import helper.H;

import java.math.BigDecimal;
import java.util.Date;

import service.Localization;

public class PropertyOrderFragment extends BaseFragment implements PropertyOrderView {

    /**
     * Filled in by the presenter binder, which builds the presenter through providePresenter and
     * assigns it here.
     */
    @InjectPresenter
    PropertyOrderPresenter presenter;
    @BindView(R.id.board)
    View board;
    @BindView(R.id.bookNow)
    Button bookNow;
    @BindView(R.id.checkInDay)
    TextView checkInDay;
    @BindView(R.id.checkInMonth)
    TextView checkInMonth;
    @BindView(R.id.checkOutDay)
    TextView checkOutDay;
    @BindView(R.id.checkOutMonth)
    TextView checkOutMonth;
    @BindView(R.id.lytFooter)
    ConstraintLayout lytFooter;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.txtGuests)
    TextView txtGuests;
    @BindView(R.id.txtNights)
    TextView txtNights;
    @BindView(R.id.txtTotal)
    TextView txtTotal;
    @BindView(R.id.txtTotalNow)
    TextView txtTotalNow;
    @BindView(R.id.priceTypePicker)
    View priceTypePicker;
    @BindView(R.id.lytPrivate)
    LinearLayout lytPrivate;
    @BindView(R.id.lytDorms)
    LinearLayout lytDorms;
    @BindView(R.id.pricePerRoomBtn)
    Button pricePerRoomBtn;
    @BindView(R.id.pricePerGuestBtn)
    Button pricePerGuestBtn;
    @BindView(R.id.roomList)
    RecyclerView roomList;
    @BindView(R.id.privateRoomList)
    RecyclerView privateRoomList;
    @BindView(R.id.dormsArrow)
    ImageView dormsArrow;
    @BindView(R.id.privateArrow)
    ImageView privateArrow;
    @BindView(R.id.lytPrivateRooms)
    LinearLayout lytPrivateRooms;
    @BindView(R.id.titlePrivateDorm)
    TextView titlePrivateDorm;
    @BindView(R.id.titleDorm)
    TextView titleDorm;
    /**
     * Holds the dorm rows shown in roomList. It is created in onCreate, so it already exists
     * before any view is bound.
     */
    private RoomsAndPaymentAdapter standardRoomAdapter;
    /**
     * Holds the private room rows. It is attached to privateRoomList only in initPrivateRoomList,
     * once an order actually has private rooms.
     */
    private RoomsAndPaymentAdapter privateRoomAdapter;
    /**
     * Read from the arguments in onCreate. It supplies the action bar title, the recommended flag
     * passed to both adapters and the payload of the Book now event.
     */
    private Property property;
    /**
     * Returned by ButterKnife.bind in onCreateView. Calling unbind in onDestroyView sets every
     * bound view field back to null.
     */
    private Unbinder unbinder;

    /**
     * Both objects go into the arguments as Serializable under the keys "property" and
     * "search_properties". providePresenter and onCreate read them back by the same keys, so a key
     * changed here must be changed there too.
     */
    public static PropertyOrderFragment newInstance(Property property, SearchProperty searchProperty) {
        PropertyOrderFragment newPropertyOrderFragment = new PropertyOrderFragment();
        Bundle args = new Bundle();
        args.putSerializable("property", property);
        args.putSerializable("search_properties", searchProperty);
        newPropertyOrderFragment.setArguments(args);
        return newPropertyOrderFragment;
    }

    @ProvidePresenter
    public PropertyOrderPresenter providePresenter() {
        // getArguments is null when the fragment was created without newInstance, and this line
        // then throws NullPointerException.
        return new PropertyOrderPresenter((Property) getArguments().getSerializable("property"), (SearchProperty) getArguments().getSerializable("search_properties"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        standardRoomAdapter = new RoomsAndPaymentAdapter(getActivity());
        privateRoomAdapter = new RoomsAndPaymentAdapter(getActivity());
        property = (Property) getArguments().getSerializable("property");
        H.logD("order fragment: on create method called");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_property_order, container, false);
        // The views must be bound here, before onViewCreated runs, because that method uses
        // roomList, privateRoomList and scrollView.
        unbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nested scrolling is turned off on both lists, so they move with the surrounding
        // NestedScrollView instead of scrolling on their own.
        roomList.setNestedScrollingEnabled(false);
        privateRoomList.setNestedScrollingEnabled(false);
        // Only the dorm list gets its layout manager and adapter at this point; the private list
        // is set up later in initPrivateRoomList.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        roomList.setLayoutManager(layoutManager);
        roomList.setAdapter(standardRoomAdapter);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setDescendantFocusability(NestedScrollView.FOCUS_BEFORE_DESCENDANTS);
        setTypeDormsTitle();
    }

    private void setTypeDormsTitle() {
        // The font is loaded from assets each time the view is created. Each of the two titles
        // then shows one glyph character from that font.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts2/dorm-icons.ttf");
        titleDorm.setTypeface(typeface);
        titlePrivateDorm.setTypeface(typeface);
        titleDorm.setText("\uE902");
        titlePrivateDorm.setText("\uE906");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order is requested on every resume, so coming back to this fragment refreshes it.
        presenter.requestOrder();
        // The cast requires the host activity to be a BookingActivity; any other host throws
        // ClassCastException.
        AppActivity activity = (BookingActivity) getActivity();
        activity.setDefaultActionBar();
        activity.setActionBarTitle(property.getLocationName());
    }

    @Override
    public void showCalendar(Date checkIn, Date checkOut) {
        CalendarFragment.newInstance(checkIn, checkOut).showSingleInstance(getChildFragmentManager());
    }

    private void setCheckInDate(Date checkIn) {
        checkInDay.setText(DT.formatDay(checkIn));
        // toUpperCase without an argument uses the device's default locale.
        checkInMonth.setText(DT.showMonth(checkIn).toUpperCase());
    }

    private void setCheckOutDate(Date checkOut) {
        checkOutDay.setText(DT.formatDay(checkOut));
        checkOutMonth.setText(DT.showMonth(checkOut).toUpperCase());
    }

    @Override
    public void setDates(Date checkIn, Date checkOut) {
        setCheckInDate(checkIn);
        setCheckOutDate(checkOut);
    }

    @OnClick(R.id.datesClickable)
    public void onDatesClick(View view) {
        presenter.showCalendar();
    }

    @Override
    public void hideAll() {
        // The change is posted to the UI thread. board is null after onDestroyView has unbound the
        // views, so the null check skips the change in that case.
        H.runOnUi(() -> {
            if (board != null) {
                board.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * This method is not part of the view interface; only showOrder calls it, to reveal the board
     * before the lists are filled.
     */
    public void showAll() {
        H.runOnUi(() -> {
            if (board != null) {
                board.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void moveView(boolean move) {
        // move true shows the footer and the Book now button, and false removes both from the
        // layout. moveScrollView runs in either case.
        lytFooter.setVisibility(move ? View.VISIBLE : View.GONE);
        bookNow.setVisibility(move ? View.VISIBLE : View.GONE);
        moveScrollView();
    }

    /**
     * The guest count is converted to the picked row: for private rooms a room count, e.g. 4
     * selected guests with an occupancy of 2 gives 2 rooms; for dorms a count of blocks of beds.
     * The price list is built in blocks of the room occupancy for private rooms and in blocks of
     * blockBeds for dorms.
     */
    @Override
    public void showGuestsDialog(Room room, PaymentType selectedPaymentType, boolean pricePerRoom, int nights, String title) {
        // Only a private room priced per room gets the per-room label; dorms always show the
        // per-person label. The guest count uses integer division, so 5 guests with an occupancy
        // of 2 gives 2 and the remainder is dropped. A divisor of 0 throws ArithmeticException.
        GuestsPickerDialog.newInstance(selectedPaymentType.getId(), room.getId(), room.getName(),
                room.isPrivate() && pricePerRoom ? getString(R.string.price_per_room) : getString(R.string.price_per_person),
                selectedPaymentType.getSelectedGuestCount() / (room.isPrivate() ? room.getOccupancy() : room.getBlockBeds()),
                selectedPaymentType.getPriceList(getActivity(), room.getAvailableBeds(), (room.isPrivate() ? room.getOccupancy() : room.getBlockBeds()), nights)
                , title).show(getChildFragmentManager(), GuestsPickerDialog.class.getSimpleName());
    }

    @Override
    public void updateRoomsList() {
        // Redraws both lists from the rooms the adapters already hold; nothing is fetched again.
        standardRoomAdapter.notifyDataSetChanged();
        privateRoomAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDialog(int id) {
        H.showDialog(getString(id));
    }

    @Override
    public void hideLoading() {
        BaseApp.getInstance().hideLoading();
    }

    @Override
    public void showLoading() {
        BaseApp.getInstance().showLoading();
    }

    /**
     * Dorms are hidden when the list is null or empty, and shown again when a later order has
     * them. Private rooms are read without a null check, so getPrivateRooms must not return null.
     */
    @Override
    public void showOrder(Order order) {
        showAll();
        // The dorm list reaches setRooms before the null check, so a null list is passed to the
        // adapter unchanged.
        standardRoomAdapter.setRooms(order.getDorms(), property.isRecommended());
        if (order.getDorms() == null || order.getDorms().isEmpty()) {
            lytDorms.setVisibility(View.GONE);
        } else {
            lytDorms.setVisibility(View.VISIBLE);
        }
        if (order.getPrivateRooms().size() > 0) {
            lytPrivate.setVisibility(View.VISIBLE);
            privateRoomAdapter.setRooms(order.getPrivateRooms(), property.isRecommended());
            privateRoomAdapter.setPricePerRoom(order.isPricePerRoom());
            privateRoomAdapter.notifyDataSetChanged();
            // This runs for every order that has private rooms, and each time it sets a new layout
            // manager and sets the adapter again.
            initPrivateRoomList();
            setEnabled(pricePerRoomBtn, order.isPricePerRoom());
            setEnabled(pricePerGuestBtn, !order.isPricePerRoom());
            H.logD("is price per room: " + order.isPricePerRoom());
        } else {
            lytPrivate.setVisibility(View.GONE);
        }
        // The dorm adapter is refreshed last, after the private room branch has run.
        standardRoomAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.pricePerGuestBtn)
    void onPersonPriceClicked() {
        // The presenter is updated first, and then the buttons and the adapter are redrawn locally
        // without waiting for a new order. onRoomPriceClicked below does the same with the values
        // inverted.
        presenter.setOrderPricePerRoom(false);
        setEnabled(pricePerRoomBtn, false);
        setEnabled(pricePerGuestBtn, true);
        privateRoomAdapter.setPricePerRoom(false);
        privateRoomAdapter.notifyDataSetChanged();
        H.logD("on price per person clicked");
    }

    @OnClick(R.id.pricePerRoomBtn)
    void onRoomPriceClicked() {
        presenter.setOrderPricePerRoom(true);
        setEnabled(pricePerRoomBtn, true);
        setEnabled(pricePerGuestBtn, false);
        privateRoomAdapter.setPricePerRoom(true);
        privateRoomAdapter.notifyDataSetChanged();
        H.logD("on price per room clicked");
    }

    @OnClick(R.id.lytDorms)
    void onDormsRoomsClicked() {
        // isShown is true only when the list and all of its ancestors are visible. A collapsed
        // section therefore expands on the next tap.
        if (roomList.isShown()) {
            showAnimationRotate(dormsArrow, false);
            showSlideAnimation(roomList, false);
        } else {
            showAnimationRotate(dormsArrow, true);
            showSlideAnimation(roomList, true);
        }
    }

    @OnClick(R.id.lytPrivateRoomsClickable)
    void onPrivateRoomsClicked() {
        // The test reads privateRoomList while the animation acts on lytPrivateRooms. This only
        // works while the list stays inside that container, because hiding the container makes the
        // list report not shown.
        if (privateRoomList.isShown()) {
            showAnimationRotate(privateArrow, false);
            showSlideAnimation(lytPrivateRooms, false);
        } else {
            showAnimationRotate(privateArrow, true);
            showSlideAnimation(lytPrivateRooms, true);
            // scroll the expanded private rooms section into view
            lytPrivate.getParent().requestChildFocus(lytPrivate, lytPrivate);
        }
    }

    /**
     * Only the text colour and the background change; the button stays clickable. Selected gives
     * white text on the rounded drawable, and unselected gives blue text on plain white.
     */
    private void setEnabled(Button button, boolean selected) {
        if (selected) {
            button.setTextColor(H.getColor(R.color.white));
            button.setBackground(H.getDrawable(R.drawable.background_rounded_order_button_background));
        } else {
            button.setTextColor(H.getColor(R.color.blue_action));
            button.setBackgroundColor(H.getColor(R.color.white));
        }
    }

    @Override
    public void updateFooter(BigDecimal totalPrice, BigDecimal totalPayNowPrice, int nights, int guestCount) {
        // Returns early once the view is gone, because the bound TextViews are null after
        // onDestroyView.
        if (getView() == null) {
            return;
        }
        H.logD("totalPrice :" + totalPrice + ", totalNow: " + totalPayNowPrice);
        // The count picks the plural entry and is also its format argument. For example, 1 picks
        // the singular form and 3 the plural form.
        txtNights.setText(getResources().getQuantityString(R.plurals.nights, nights, nights));
        txtGuests.setText(getResources().getQuantityString(R.plurals.guests, guestCount, guestCount));
        txtTotal.setText(Localization.getPriceLocalized(totalPrice));
        txtTotalNow.setText(Localization.getPriceLocalized(totalPayNowPrice));
        H.logD("footer updated");
    }

    @OnClick(R.id.bookNow)
    public void onBookNowClicked() {
        // Booking continues outside this fragment: any EventBus subscriber to
        // OrderBookNowClickedEvent receives the property.
        EventBus.getDefault().post(new OrderBookNowClickedEvent(property));
    }

    private void moveScrollView() {
        // The cast requires the scroll view's parent to be a RelativeLayout. The ABOVE rule is
        // added on every moveView call and is never removed.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.lytFooter);
        scrollView.setLayoutParams(layoutParams);
    }

    private void initPrivateRoomList() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        privateRoomList.setLayoutManager(layoutManager);
        privateRoomList.setAdapter(privateRoomAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null. Callbacks that arrive later must check for
        // null, as hideAll, showAll and updateFooter do.
        unbinder.unbind();
    }

    /**
     * To show, the view becomes visible at once while slide_down plays. To hide, the view stays
     * visible during slide_up and becomes GONE only in onAnimationEnd, so a tap during that
     * animation still finds it shown.
     */
    private void showSlideAnimation(final View viewToAnimate, boolean isVisible) {
        Animation slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
        if (isVisible) {
            viewToAnimate.startAnimation(slideDown);
            viewToAnimate.setVisibility(View.VISIBLE);
        } else {
            Animation animateSlideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
            animateSlideUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewToAnimate.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            viewToAnimate.startAnimation(animateSlideUp);
        }
    }

    private void showAnimationRotate(final View viewToAnimate, boolean rotate) {
        // Collapsing passes false and plays rotate_180; expanding passes true and plays
        // rotate_180_up.
        Animation animation = !rotate ? AnimationUtils.loadAnimation(getContext(), R.anim.rotate_180) : AnimationUtils.loadAnimation(getContext(), R.anim.rotate_180_up);
        viewToAnimate.startAnimation(animation);
    }
}
