package com.tordavio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.API;

import com.tordavio.app.model.DbManager;

import entity.User.User;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Runs the main looper until a backend request has answered. */
public final class Wait {
    private Wait() {
    }

    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer in time");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The data a request hands its callback; an error fails with its message. */
    public static <T> T data(Consumer<API.IGetRealTimeObject> request) {
        Object[] reply = new Object[2];
        request.accept(new API.IGetRealTimeObject() {
            @Override
            public void getData(Object data) {
                reply[0] = data == null ? "" : data;
            }

            @Override
            public void onError(String error) {
                reply[1] = error;
            }
        });
        until(() -> reply[0] != null || reply[1] != null);
        if (reply[1] != null) throw new AssertionError("error: " + reply[1]);
        @SuppressWarnings("unchecked") T data = (T) reply[0];
        return data;
    }

    /** The error message a request hands its callback. */
    public static String error(Consumer<API.IGetRealTimeObject> request) {
        String[] reply = new String[1];
        request.accept(new API.IGetRealTimeObject() {
            @Override
            public void getData(Object data) {
                throw new AssertionError("expected an error, got " + data);
            }

            @Override
            public void onError(String error) {
                reply[0] = error;
            }
        });
        until(() -> reply[0] != null);
        return reply[0];
    }

    /** Signs the stand-in's demo member in and keeps the user, as the login screen does. */
    public static User signIn() {
        User login = data(cb -> API.getInstance().login("demo@example.com", "secret", cb));
        User user = data(cb -> API.getInstance().getUserProfile(login, cb));
        user.setEmail("demo@example.com");
        user.setSessionId(login.getSessionId());
        user.setMemberId(login.getMemberId());
        new DbManager().saveUser(user);
        return user;
    }

    /** The first view under root that is shown and shows text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the view under root that shows text (or its nearest clickable parent), as a user taps a row. */
    public static boolean tap(View root, String text) {
        View view = find(root, text);
        if (view == null) return false;
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** What the user sees on top: the dialog showing, else the activity's window. */
    public static View screen(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** Waits for the next activity the app starts from the one shown, then moves on to it as Android does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> follow(ActivityController<?> shown) {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        shown.pause().stop();
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(started[0].getComponent().getClassName()), started[0]).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
