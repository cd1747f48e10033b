package entity.Map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;

/**
 * Static helper to provide Google Map resource (bitmap)
 * <p/>
 */
public class MapResourceProvider {
    /**
     * Get Bitmap based on the resource Id, after a few resizing
     *
     * @param resourceId drawable resource Id
     * @return final Bitmap
     */
    public static Bitmap getPropertyBitmap(int resourceId) {
        // bitmap size comes from the map dot marker dimensions
        Bitmap bitmap = Bitmap.createBitmap(
                BaseApp.getInstance().getResources().getDimensionPixelSize(R.dimen.map_dot_marker_width),
                BaseApp.getInstance().getResources().getDimensionPixelSize(R.dimen.map_dot_marker_height),
                Bitmap.Config.ARGB_8888);
        // The canvas draws into the new bitmap, so whatever is drawn below ends up in the returned
        // bitmap.
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = BaseApp.getInstance().getResources().getDrawable(resourceId);
        // resize the bitmap accordingly
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Whatever the drawable's own size, it is stretched to the dot marker width and height
        // before drawing.
        drawable.draw(canvas);

        // A new bitmap is made on every call, so each marker gets its own copy.
        return bitmap;
    }
}
