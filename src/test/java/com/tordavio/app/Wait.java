package com.tordavio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.API;

import com.tordavio.app.model.DbManager;
import com.tordavio.backend.BackendServer;

import entity.User.User;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Runs the main looper until a backend request has answered. */
public final class Wait {
    private Wait() {
    }

    /**
     * The condition is checked before each pass, so one that is already true returns without
     * running the looper. The 10 ms sleep lets the server's and the HTTP client's threads answer
     * between passes.
     */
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
        // reply[0] holds the data and reply[1] the error. A null answer is stored as "" so that
        // the wait still ends, and it is returned as "".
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
        // When both the data and an error arrived, the error wins.
        if (reply[1] != null) throw new AssertionError("error: " + reply[1]);
        @SuppressWarnings("unchecked") T data = (T) reply[0];
        return data;
    }

    /** Signs the stand-in's demo member in and keeps the user, as the login screen does. */
    public static User signIn() {
        // The session and member ids from the login reply overwrite whatever the profile reply
        // carried.
        User login = data(cb -> API.getInstance().login("demo@example.com", "secret", cb));
        User user = data(cb -> API.getInstance().getUserProfile(login, cb));
        user.setEmail("demo@example.com");
        user.setSessionId(login.getSessionId());
        user.setMemberId(login.getMemberId());
        new DbManager().saveUser(user);
        return user;
    }

    /** The shown dialogs' windows, latest first, then the activity's. */
    private static List<View> windows(Activity activity) {
        List<View> roots = new ArrayList<>();
        // Dismissed dialogs stay in the shown list, so isShowing filters them out. Inserting at
        // index 0 puts the latest dialog first.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) roots.add(0, dialog.getWindow().getDecorView());
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    /** The view with the id in the activity or a dialog over it, or null. */
    public static View find(Activity activity, int id) {
        // The first window that holds the id wins, so a dialog's view hides an activity view with
        // the same id.
        for (View root : windows(activity)) if (root.findViewById(id) != null) return root.findViewById(id);
        return null;
    }

    /** The first shown view that passes the test, in the latest dialog over the activity or in the activity; null if none. */
    public static View find(Activity activity, Predicate<View> test) {
        for (View root : windows(activity)) {
            View found = find(root, test);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View root, Predicate<View> test) {
        // isShown also requires every ancestor to be visible, so a hidden subtree is skipped
        // whole. A parent that passes the test is returned before its children.
        if (!root.isShown()) return null;
        if (test.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    /** The first shown TextView under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        // Only root's own visibility is checked, not its ancestors'. The match is exact and
        // case-sensitive.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first shown text view that shows the text. */
    public static TextView find(Activity activity, String text) {
        return (TextView) find(activity, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** Clicks the text's view, or the nearest parent that takes clicks, as a user taps a row; false if not shown. */
    public static boolean tap(Activity activity, String text) {
        return click(find(activity, text));
    }

    private static boolean click(View row) {
        while (row != null && !row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
        if (row == null || !row.performClick()) return false;
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /**
     * Static, so it outlives a test: close() must run after every test that uses start() or
     * next().
     */
    private static final List<ActivityController<? extends Activity>> running = new ArrayList<>();

    /** Starts the activity as Android would; close() ends it. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        running.add(controller);
        return controller.get();
    }

    /** Follows the activity that the given one started, which stops as under Android. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent. Only the first start is checked, and an
        // activity of a different class fails the test.
        until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!type.getName().equals(started[0].getComponent().getClassName())) throw new AssertionError("started " + started[0]);
        // Only an activity started through this class is paused and stopped; any other keeps
        // running.
        for (ActivityController<? extends Activity> controller : running) if (controller.get() == from) controller.pause().stop();
        return start(type, started[0]);
    }

    /** Ends the activities started here, latest first, so that none hears a later test's events. */
    public static void close() {
        // Each close() takes its activity through pause, stop and destroy.
        for (int i = running.size() - 1; i >= 0; i--) running.get(i).close();
        running.clear();
    }

    /** Clicks the view that shows text, or its nearest clickable parent, as a user taps a row. */
    public static boolean tap(View root, String text) {
        return click(find(root, text));
    }

    /** The message of the last dialog showing now, the loading indicator aside, or null. */
    public static String dialogMessage() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Dialogs with their own layout and no android.R.id.message are passed over.
            TextView message = shown.get(i).findViewById(android.R.id.message);
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof ProgressDialog) && message != null) return message.getText().toString();
        }
        return null;
    }

    /** Runs the steps with an exception that the main thread leaves uncaught failing the test, as it ends the app on Android. */
    public static void withoutCrash(Runnable steps) {
        Thread main = Thread.currentThread();
        // Only the calling thread's handler is replaced. The earlier handler comes back even when
        // the steps throw.
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("the app crashed", e);
        });
        try {
            steps.run();
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
    }

    /** Runs the steps with the backend stand-in answering every request with 503, as when it is unreachable. */
    public static void withBackendDown(Runnable steps) {
        // The flag is volatile because the server's own threads read it. It is cleared even when
        // the steps throw.
        BackendServer.down = true;
        try {
            steps.run();
        } finally {
            BackendServer.down = false;
        }
    }

    /** True while a screen's loading indicator shows. */
    public static boolean loading() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing());
    }

    /** What the user sees on top: the dialog showing, else the activity's window. */
    public static View screen(Activity activity) {
        // Only the latest dialog counts. If it was dismissed, the activity's window is returned
        // even while an older dialog still shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** Waits for the next activity the app starts from the one shown, then moves on to it as Android does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> follow(ActivityController<?> shown) {
        Intent[] started = new Intent[1];
        // The application's shadow records starts made from any context. Taking the intent
        // consumes it.
        until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        shown.pause().stop();
        try {
            // This controller is not added to running, so close() will not end it.
            return Robolectric.buildActivity((Class<T>) Class.forName(started[0].getComponent().getClassName()), started[0]).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
