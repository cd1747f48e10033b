package helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static date helpers; "past" means before the start of today.
 */
public class DT {

    /**
     * A fixed 24 hours. A day across a daylight-saving change lasts 23 or 25 hours, hence the
     * rounding below.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** The yyyy-MM-dd form the API takes; null gives an empty string. */
    public static String getDateForAPI(Date date) {
        // A fixed locale gives the same text on every device, whatever its language.
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    /** A yyyy-MM-dd text as the API sends it; anything else gives null. */
    public static Date parseDateFromAPI(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whole nights between the two days (rounded for daylight saving); 0 when a date is missing. */
    public static int calculateNumberOfNights(Date checkIn, Date checkOut) {
        if (checkIn == null || checkOut == null) return 0;
        // Both ends are moved to midnight first. Across a spring change, midnight to midnight is
        // 23 hours, and 23/24 rounds to 1 night.
        return Math.round((startOfDay(checkOut).getTimeInMillis() - startOfDay(checkIn).getTimeInMillis()) / (float) DAY_MILLIS);
    }

    /** e.g. "7 Mar 2024"; null gives an empty string. */
    public static String formatArrivalDate(Date date) {
        return date == null ? "" : new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(date);
    }

    /** Day of the month, e.g. "07". */
    public static String formatDay(Date date) {
        return new SimpleDateFormat("dd", Locale.getDefault()).format(date);
    }

    /** Short month name, e.g. "Mar". */
    public static String showMonth(Date date) {
        return new SimpleDateFormat("MMM", Locale.getDefault()).format(date);
    }

    /** Month 1-12 as two digits, e.g. 3 gives "03". */
    public static String getFormattedMonth(int month) {
        return String.format(Locale.ENGLISH, "%02d", month);
    }

    /** The current month, 1-12. */
    public static int getCurrentMonth() {
        // Calendar months count from 0, hence the + 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Default nights search: check-in today. */
    public static Date getDefaultNightsCheckIn() {
        return startOfDay(new Date()).getTime();
    }

    /** Default nights search: check-out tomorrow, one night. */
    public static Date getDefaultNightsCheckOut() {
        Calendar calendar = startOfDay(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /** True for a day before today; a null date counts as past. */
    public static boolean isDateInThePast(Date date) {
        // Compared with today's midnight in the device time zone, so any time today is not past.
        return date == null || date.before(startOfDay(new Date()).getTime());
    }

    public static boolean isTimeInThePast(long millis) {
        return isDateInThePast(new Date(millis));
    }

    /**
     * Device time zone and default calendar. Time of day is cleared down to the millisecond.
     */
    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
