package entity.Map.Marker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import entity.Map.MapResourceProvider;

import helper.H;

/**
 * Markers helper class, one for property and one for landmark
 * <p/>
 */
public class MarkerHelper {
    /**
     * Get property based marker, could be radium icon or normal one
     *
     * @param position latlng of location
     * @param isPromote is promoted or not
     * @return customized marker
     */
    public static MarkerOptions getPropertyMarkerOptions(LatLng position, boolean isPromote) {
        // Both the promoted and normal icons go through the same dot marker sizing, so they come
        // out the same size and differ only in drawable.
        MarkerOptions markerOptions = new MarkerOptions();
        // set icon
        markerOptions.icon(BitmapDescriptorFactory
                .fromBitmap(MapResourceProvider.getPropertyBitmap(
                        isPromote ?
                                R.drawable.icon_unselected_recommended :
                                R.drawable.icon_marker_unselected
                )));
        // set position
        markerOptions.position(position);
        // set anchor as center
        markerOptions.anchor(0.5f, 0.5f);
        // set flat
        markerOptions.flat(false);
        // With a centered anchor, the icon's middle sits on the position rather than its bottom
        // edge.
        return markerOptions;
    }

    /**
     * Get landmark based marker, the icon depends on type of landmark
     *
     * @param position latlng of location
     * @param type    landmark type
     * @return customized marker
     */
    public static MarkerOptions getLandmarkMarkerOptions(LatLng position, String type) {
        MarkerOptions markerOptions = new MarkerOptions();
        // set icon
        markerOptions.icon(getCustomLandmarkMarker(type));
        // set position
        markerOptions.position(position);
        // set anchor as center
        markerOptions.anchor(0.5f, 0.5f);
        // set flat
         markerOptions.flat(false);
        return markerOptions;
    }

    /**
     * Get customized icon based on the type of landmark
     *
     * @param type landmark type
     * @return customized icon
     */
    private static BitmapDescriptor getCustomLandmarkMarker(String type) {
        // initialize a drawable
        Drawable drawable = initIcon(type).getCurrent();
        // create bitmap and canvas
        Bitmap bitmap = Bitmap.createBitmap(initIcon(type).getIntrinsicWidth(), initIcon(type).getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap takes its width and height from the icon's intrinsic size, which comes from
        // the action bar sizing in setIconByType.
        Canvas canvas = new Canvas(bitmap);
        // The drawable is drawn with its own bounds, and only what falls inside the bitmap's area
        // is kept.
        drawable.draw(canvas);
        // A new bitmap and descriptor are made on every call, even for the same type.
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Initialize the drawable icon by landmark type
     *
     * @param type landmark type
     * @return associated icon
     */
    private static IconDrawable initIcon(String type) {
        // Matching ignores case, and any type not listed falls back to the eye icon. A null type
        // throws here, because equalsIgnoreCase is called on it.
        return type.equalsIgnoreCase("train_station") ?
                setIconByType(FontAwesomeIcons.fa_train) :
                type.equalsIgnoreCase("airport") ?
                        setIconByType(FontAwesomeIcons.fa_plane) :
                        type.equalsIgnoreCase("city_center") ?
                                setIconByType(FontAwesomeIcons.fa_institution) :
                                setIconByType(FontAwesomeIcons.fa_eye);
    }

    /**
     * Set icon, color and size based on the inputted icon
     *
     * @param icon icon
     * @return customized icon
     */
    private static IconDrawable setIconByType(Icon icon) {
        // The primary color and action bar size set here fix the icon's color and the intrinsic
        // size used for the landmark bitmap.
        return new IconDrawable(BaseApp.getInstance(), icon)
                .color(H.getColor(R.color.colorPrimary))
                .actionBarSize();
    }
}
