package com.tordavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import api.API;

import com.tordavio.app.buisnessmodel.payment.SuccessfulBookingResult;
import com.tordavio.app.di.module.app.NetworkModule;
import com.tordavio.app.entity.Booking;
import com.tordavio.app.interactor.payment.PaymentInteractor;
import com.tordavio.app.network.booking.PaymentApi;
import com.tordavio.app.network.booking.service.BookingService;
import com.tordavio.app.repository.orderstorage.PaperOrderStorage;
import com.tordavio.app.repository.payment.PaymentRepository;
import com.tordavio.app.repository.userstorage.PaperUserStorage;
import com.tordavio.app.util.exceptionhandler.ExceptionLogger;
import com.tordavio.app.entity.Order;
import com.tordavio.app.entity.Room;
import com.tordavio.app.entity.filters.Filters;
import com.tordavio.app.model.Cancellation;
import com.tordavio.app.model.DbManager;
import com.tordavio.app.model.PriceSortFunction;
import com.tordavio.app.model.StatusMessage;
import com.tordavio.app.model.country.Country;

import entity.Property.Properties;
import entity.Property.Property;
import entity.Property.Search.SearchCity;
import entity.Property.Search.SearchProperty;
import entity.Property.Search.Suggestion;
import entity.User.User;

import helper.DT;
import helper.IGetRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The backend requests as the presenters make them, against the stand-in server, and the models they fill. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private static final API api = API.getInstance();

    private static Date inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day.getTime();
    }

    private static SearchProperty rome() {
        SearchProperty search = new SearchProperty();
        search.setCity("Rome");
        search.setCountry("Italy");
        search.setContinent("Europe");
        search.setArrivalDate(inDays(30));
        search.setDepartureDate(inDays(32));
        search.setNumGuests(2);
        return search;
    }

    @Test
    public void searchFindsTheCitysHostelsAndSortsThemByPrice() {
        Properties found = Wait.data(cb -> api.getPropertiesByLocationAndDate(rome(), 0, cb));
        List<Property> hostels = new ArrayList<>(found.getProperties());
        assertFalse(hostels.isEmpty());
        for (Property hostel : hostels) assertEquals("Rome", hostel.getPropertyAddress().getCity());
        new PriceSortFunction().sort(hostels);
        for (int i = 1; i < hostels.size(); i++) {
            assertTrue(hostels.get(i - 1).getComparedPrice().compareTo(hostels.get(i).getComparedPrice()) <= 0);
        }

        Filters filters = new Filters();
        filters.init(hostels);
        filters.getRoomTypeFilters().get(0).actionOnSetChecked();
        filters.apply();
        for (Property dorms : filters.filterAll(hostels)) assertTrue(dorms.isDorms());
        filters.setSelectedMaxPrice(hostels.get(0).getComparedPrice().doubleValue());
        for (Property cheapest : filters.filterAll(hostels)) assertEquals(0, cheapest.getComparedPrice().compareTo(hostels.get(0).getComparedPrice()));
    }

    @Test
    public void accountSignsUpInAndOut() {
        String email = "guest" + System.nanoTime() + "@example.com";
        String[] answer = new String[1];
        IGetRequest request = new IGetRequest() {
            @Override
            public void onSuccess(String response) {
                answer[0] = "ok";
            }

            @Override
            public void onError(String error) {
                answer[0] = error;
            }
        };
        api.signUp("Ada", "Lovelace", email, "password1", request);
        Wait.until(() -> answer[0] != null);
        assertEquals("ok", answer[0]);
        User user = Wait.data(cb -> api.login(email, "password1", cb));
        new DbManager().saveUser(user);
        User profile = Wait.data(cb -> api.getUserProfile(user, cb));
        assertEquals("Lovelace", profile.getLastName());
        answer[0] = null;
        api.signout(request);
        Wait.until(() -> answer[0] != null);
        assertEquals("ok", answer[0]);
        assertFalse(Wait.error(cb -> api.getUserProfile(user, cb)).isEmpty());
    }

    @Test
    public void suggestionsMatchTheTypedPlace() {
        SearchCity typed = new SearchCity();
        typed.setTerm("Rom");
        List<List<Suggestion>> found = new ArrayList<>();
        api.getSuggestions(typed).subscribe(found::add);
        Wait.until(() -> !found.isEmpty());
        boolean rome = false;
        for (Suggestion suggestion : found.get(0)) rome |= "Rome, Italy".equals(suggestion.getFullLocationTranslated());
        assertTrue(rome);
    }

    @Test
    public void countryPageSummarisesItsHostels() {
        SearchProperty italy = rome();
        italy.setCity(null);
        Country[] country = new Country[1];
        api.searchByCountry(italy).subscribe(found -> country[0] = found);
        Wait.until(() -> country[0] != null);
        assertTrue(country[0].getTopCities().length > 0);
        assertTrue(country[0].getHostelsBestRating().length > 0);
    }

    @Test
    public void availabilityAndSummaryPriceThePickedBeds() {
        Property hostel = Wait.<Properties>data(cb -> api.getPropertiesByLocationAndDate(rome(), 0, cb)).getProperties().get(0);
        Property details = Wait.data(cb -> api.getPropertyDetails(hostel.getPropertyNumber(), "2", cb));
        assertEquals(hostel.getPropertyName(), details.getPropertyName());

        Order order = Wait.data(cb -> api.getPropertyAvailability(hostel.getPropertyNumber(), DT.getDateForAPI(inDays(30)), 2, cb));
        Room dorm = order.getDorms().get(0);
        dorm.getPaymentTypes().get(0).setSelectedGuestCount(2);
        order.setOrderCurrency(entity.Generic.Currency.getCurrency().getCode());
        assertEquals(2, order.getTotalGuests());
        assertTrue(order.getTotalPrice().compareTo(BigDecimal.ZERO) > 0);

        order.setArrivalDate(inDays(30));
        order.setDepartureDate(inDays(32));
        order.setPropertyNumber(hostel.getPropertyNumber());
        Order summary = Wait.data(cb -> api.getBookingSummary(order, cb));
        assertTrue(summary.getSummaryTotalPrice("user").compareTo(BigDecimal.ZERO) > 0);
    }

    @Test
    public void bookingPaysForTheOrderAndListsTheStay() {
        Wait.signIn();
        NetworkModule network = new NetworkModule();
        PaymentInteractor payment = new PaymentInteractor(new PaymentRepository(new PaperOrderStorage(), new PaperUserStorage(),
                new PaymentApi(network.provideRetrofit(network.providesOkHttpClient()).create(BookingService.class))),
                BaseApp.getInstance(), new ExceptionLogger());
        SearchProperty search = rome();
        Property hostel = Wait.<Properties>data(cb -> api.getPropertiesByLocationAndDate(search, 0, cb)).getProperties().get(0);
        Order[] order = new Order[1];
        payment.requestNewOrder(search, hostel).subscribe(found -> order[0] = found);
        Wait.until(() -> order[0] != null);
        order[0].getDorms().get(0).getPaymentTypes().get(0).setSelectedGuestCount(2);
        payment.updateOrder(order[0]);
        boolean[] summed = new boolean[1];
        payment.requestBookingSummary().subscribe(() -> summed[0] = true);
        Wait.until(() -> summed[0]);

        payment.requestExistOrder().subscribe(stored -> order[0] = stored);
        Wait.until(() -> order[0].getSummaryTotalPrice("user").signum() > 0);
        order[0].setFirstName("Demo");
        order[0].setLastName("User");
        order[0].setEmail("demo@example.com");
        order[0].setNationality("Italy");
        order[0].setPhoneNumber("+39 06 1234 5678");
        order[0].setCardHolderName("Demo User");
        order[0].setCreditCardNumber("4111111111111111");
        order[0].setCreditCardType("Visa");
        order[0].setMonth("12");
        order[0].setYear(String.valueOf(DT.getCurrentYear() + 2));
        order[0].setCcv("123");
        payment.updateOrder(order[0]);
        SuccessfulBookingResult[] booked = new SuccessfulBookingResult[1];
        Throwable[] failed = new Throwable[1];
        payment.bookProperty().subscribe(result -> booked[0] = result, error -> failed[0] = error);
        Wait.until(() -> booked[0] != null || failed[0] != null);
        if (failed[0] != null) throw new AssertionError(failed[0]);
        boolean listed = false;
        for (Booking booking : Wait.<List<Booking>>data(cb -> api.getUserBookings(cb))) {
            listed |= booking.getReferenceNumber().equals(booked[0].getBookingNumber());
        }
        assertTrue(listed);
    }

    @Test
    public void memberKeepsFavouritesCardsBookingsAndReviews() {
        Wait.signIn();
        Property hostel = Wait.<Properties>data(cb -> api.getPropertiesByLocationAndDate(rome(), 0, cb)).getProperties().get(0);
        hostel.setArrivalDate(inDays(30));
        hostel.setDepartureDate(inDays(32));
        Property saved = Wait.data(cb -> api.addToFavourite(hostel, cb));
        assertNotNull(saved.getFavouriteId());
        List<Property> favourites = Wait.data(cb -> api.getFavourites(cb));
        assertEquals(hostel.getPropertyNumber(), favourites.get(0).getPropertyNumber());
        Wait.data(cb -> api.deleteFavorite(saved, cb));
        assertTrue(Wait.<List<Property>>data(cb -> api.getFavourites(cb)).isEmpty());

        StatusMessage added = Wait.data(cb -> api.addCreditCard("Demo User", "ENCRYPTED", 12, DT.getCurrentYear() + 2, "123", cb));
        assertEquals("success", added.getStatus());
        assertFalse(Wait.<List<?>>data(cb -> api.getCreditCards(cb)).isEmpty());

        List<Booking> bookings = Wait.data(cb -> api.getUserBookings(cb));
        assertFalse(bookings.isEmpty());
        assertEquals(bookings.size(), new User().getSavedBookings().size());
        assertNotNull(Wait.data(cb -> api.getUserReviews(cb)));
    }

    @Test
    public void memberCancelsAFutureBooking() {
        Wait.signIn();
        Booking future = null;
        for (Booking booking : Wait.<List<Booking>>data(cb -> api.getUserBookings(cb))) {
            if (!booking.isCancelled() && !DT.isDateInThePast(booking.getDepartureDate())) future = booking;
        }
        String transaction = future.getTransactionId();
        Cancellation breakdown = Wait.data(cb -> api.cancelBookingBreakdown(transaction, cb));
        assertFalse(breakdown.getCode().isEmpty());
        String message = Wait.data(cb -> api.cancelBooking(breakdown.getCode(), transaction, "Change of plans", cb));
        assertFalse(message.isEmpty());
        for (Booking booking : Wait.<List<Booking>>data(cb -> api.getUserBookings(cb))) {
            if (booking.getTransactionId().equals(transaction)) assertTrue(booking.isCancelled());
        }
        assertTrue(Wait.<Cancellation>data(cb -> api.cancelBookingBreakdown(transaction, cb)).getCode().isEmpty());
    }

    @Test
    public void wrongPasswordReachesTheCallersError() {
        String error = Wait.error(cb -> api.login("demo@example.com", "wrong", cb));
        assertFalse(error.isEmpty());
    }
}
