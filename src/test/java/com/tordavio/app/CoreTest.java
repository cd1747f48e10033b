package com.tordavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.tordavio.app.entity.UserReview;
import com.tordavio.app.model.DbManager;
import com.tordavio.app.room.DormsDatabase;
import com.tordavio.app.room.model.Content;

import entity.Property.Search.Suggestion;
import entity.User.User;

import helper.DT;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dates and nights, the local suggestion history and saved user, and the Room tables. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    private static Date day(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day, 15, 30).getTime();
    }

    @Test
    public void datesAndNights() {
        assertEquals(3, DT.calculateNumberOfNights(day(2027, 3, 30), day(2027, 4, 2)));
        assertEquals(1, DT.calculateNumberOfNights(DT.getDefaultNightsCheckIn(), DT.getDefaultNightsCheckOut()));
        assertEquals("2027-03-05", DT.getDateForAPI(day(2027, 3, 5)));
        assertEquals("03", DT.getFormattedMonth(3));
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, DT.getCurrentMonth());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertTrue(DT.isDateInThePast(yesterday.getTime()));
        assertFalse(DT.isDateInThePast(new Date()));
        assertFalse(DT.isDateInThePast(DT.getDefaultNightsCheckOut()));
    }

    @Test
    public void suggestionHistoryKeepsEachPlaceOnceAndUserSignsOut() {
        DbManager db = new DbManager();
        Suggestion rome = new Suggestion();
        rome.setLinkType(1);
        rome.setPropertyName("Rome");
        Suggestion sameRome = new Suggestion();
        sameRome.setLinkType(1);
        sameRome.setPropertyName("Rome");
        db.addHistorySuggestion(rome);
        db.addHistorySuggestion(sameRome);
        assertEquals(1, db.getHistorySuggestion().size());

        User user = new User();
        user.setMemberId("7");
        user.setSessionId("s");
        db.saveUser(user);
        assertTrue(db.isUserLogged());
        assertEquals("7", db.getUser().getMemberId());
        db.removeUser();
        assertFalse(db.isUserLogged());
        assertNull(db.getHistorySuggestion());
    }

    @Test
    public void roomKeepsContentAndReviews() {
        DormsDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DormsDatabase.class)
                .allowMainThreadQueries().build();
        db.contentDao().saveContent(new Content("terms", "Terms", "<p>old</p>"));
        db.contentDao().saveContent(new Content("terms", "Terms", "<p>new</p>"));
        assertEquals("<p>new</p>", db.contentDao().getContent("terms").blockingGet().getContent());

        UserReview review = new UserReview();
        review.setId("r1");
        review.setTitle("Great stay");
        review.setRatingStaff(9);
        review.setUserRecommend(true);
        db.userReviewsDao().saveReviews(Collections.singletonList(review));
        UserReview read = db.userReviewsDao().getReviews().blockingGet().get(0);
        assertEquals("Great stay", read.getTitle());
        assertEquals(9, read.getRatingStaff());
        assertTrue(read.isUserRecommend());
        db.close();
    }
}
