package com.tordavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import api.API;

import com.tordavio.app.entity.Booking;
import com.tordavio.app.entity.Order;
import com.tordavio.app.entity.Room;
import com.tordavio.app.model.PriceSortFunction;
import com.tordavio.app.model.StatusMessage;
import com.tordavio.app.model.country.Country;

import entity.Property.Properties;
import entity.Property.Property;
import entity.Property.Search.SearchProperty;
import entity.User.User;

import helper.DT;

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
    public void wrongPasswordReachesTheCallersError() {
        String error = Wait.error(cb -> api.login("demo@example.com", "wrong", cb));
        assertFalse(error.isEmpty());
    }
}
