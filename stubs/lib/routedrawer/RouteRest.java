// Stand-in for the routedrawer library (served by no registry): asks the backend stand-in's
// directions endpoint (BuildConfig.API_URL + "directions") for a route, one request per travel mode.
package routedrawer;

import androidx.core.util.Pair;

import com.google.android.gms.maps.model.LatLng;
import com.tordavio.app.BuildConfig;

import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import routedrawer.model.TravelMode;
import rx.Observable;

public class RouteRest {
    private final OkHttpClient client;

    public RouteRest(OkHttpClient client) {
        this.client = client;
    }

    /** Emits the raw directions JSON with the mode it was asked for. */
    public Observable<Pair<String, TravelMode>> getJsonDirections(LatLng from, LatLng to, TravelMode mode) {
        return Observable.fromCallable(() -> {
            String url = String.format(Locale.US, "%sdirections?origin=%f,%f&destination=%f,%f&mode=%s", BuildConfig.API_URL,
                    from.latitude, from.longitude, to.latitude, to.longitude, mode.name().toLowerCase(Locale.US));
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                return new Pair<>(response.body().string(), mode);
            }
        });
    }
}
