package helper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.tordavio.app.BaseApp;

public class MapUtils {

    /** Opens the point in an external map app from the current activity. */
    public static void goToExternalMap(String latitude, String longitude) {
        // The point is used both as location and as query, e.g. "geo:41.9,12.5?q=41.9,12.5".
        String point = latitude + "," + longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point));
        try {
            BaseApp.getInstance().getCurrentActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            H.logE(e);
        }
    }
}
