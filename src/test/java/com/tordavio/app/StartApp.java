/*
 * Builds and resumes the launcher activity, runs the main looper until a fragment fills the main
 * container, then lays the window out at 1080 x 1920, draws it to a PNG and walks the same view
 * tree for its texts.
 */
package com.tordavio.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordavio.app.ui.mainscreen.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the backend stand-in, then App and the launcher activity under Robolectric;
 * saves target/main-screen.png and prints the texts the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Wait.until idles the main looper until the container holds a fragment, so the shot shows
        // the loaded screen and not an empty container; it fails after 20 seconds.
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fm_container) != null);
        View root = activity.getWindow().getDecorView();
        // The tree is measured and laid out by hand at exactly the bitmap's size, so the drawing
        // fills the 1080 x 1920 bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print(root);
    }

    private static void print(View view) {
        // An INVISIBLE or GONE view is skipped with its whole subtree, and empty texts are
        // skipped, so output follows tree order depth first.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
