package com.tordavio.app.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.tordavio.app.BaseApp;
import com.tordavio.app.R;

import helper.LocaleUtils;

/**
 * Base screen: registers itself as the app's current activity and offers loading, fragment,
 * toolbar, keyboard and permission helpers to presenters and fragments.
 */
public class AppActivity extends MvpAppCompatActivity {

    private ProgressDialog progress;
    private int permissionRequestCode;
    private Runnable permissionGranted;
    private Runnable permissionDenied;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context from LocaleUtils.onAttach becomes the base context, so every resource and
        // string this screen reads goes through it; this has to happen here, before onCreate.
        super.attachBaseContext(LocaleUtils.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on creation and again on resume, so the static goTo helpers start from
        // whichever screen is in front.
        BaseApp.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen makes it current again after another activity had replaced
        // it.
        BaseApp.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        if (progress != null) progress.dismiss();
        super.onDestroy();
    }

    protected void initProgress() {
        progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.loading));
        // Back cannot close the dialog; only hideLoading or onDestroy does.
        progress.setCancelable(false);
    }

    /**
     * Safe to call from any thread.
     */
    public void showLoading() {
        runOnUiThread(() -> {
            // Created lazily on the UI thread; a finishing activity gets no dialog, and an open
            // one is not shown twice.
            if (progress == null) initProgress();
            if (!isFinishing() && !progress.isShowing()) progress.show();
        });
    }

    public void hideLoading() {
        runOnUiThread(() -> {
            if (progress != null && progress.isShowing()) progress.dismiss();
        });
    }

    public void hideLoadingAndBack(int steps) {
        hideLoadingAndBack(steps, null);
    }

    /**
     * Hides loading, pops the given number of back-stack entries, then runs the action.
     */
    public void hideLoadingAndBack(int steps, Runnable then) {
        runOnUiThread(() -> {
            // Already on the UI thread here, so hideLoading's own runOnUiThread runs at once.
            hideLoading();
            // Each popBackStack is queued, not immediate; steps of zero or less pops nothing.
            for (int i = 0; i < steps; i++) getSupportFragmentManager().popBackStack();
            if (then != null) then.run();
        });
    }

    /**
     * Replaces the content of R.id.fm_container, on the back stack and tagged with the class's
     * simple name.
     */
    public void showFragment(Fragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        // Backend replies reach some callers (the inquiry's 3-D Secure step) off the UI thread.
        runOnUiThread(() -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.fm_container, fragment, tag)
                .addToBackStack(tag)
                .commit());
    }

    /**
     * Pops the back stack down to and including the entry that showed this fragment class.
     */
    public void hideFragment(Class<? extends Fragment> fragmentClass) {
        // Matches the tag showFragment gives the entry; if no entry has that name, nothing is
        // popped.
        getSupportFragmentManager().popBackStack(fragmentClass.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void hideKeyboard() {
        runOnUiThread(() -> {
            // With nothing focused the decor view still supplies a window token.
            View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        });
    }

    /**
     * Runs granted at once if the permission is held; otherwise asks for it and runs granted or
     * denied (may be null) with the answer.
     */
    public void checkPermission(String permission, int requestCode, Runnable granted, Runnable denied) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            // granted must not be null and runs synchronously on the caller's thread.
            granted.run();
            return;
        }
        // Only one request is remembered: a second call before the answer replaces the first one's
        // callbacks.
        permissionRequestCode = requestCode;
        permissionGranted = granted;
        permissionDenied = denied;
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to other request codes, or with nothing pending, are left alone.
        if (requestCode != permissionRequestCode || permissionGranted == null) return;
        Runnable action = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ? permissionGranted : permissionDenied;
        // Cleared before running, so the action itself may start a new request.
        permissionGranted = null;
        permissionDenied = null;
        if (action != null) action.run();
    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(title);
    }

    /**
     * Back arrow and the screen's own title; callers set their title afterwards.
     */
    public void setDefaultActionBar() {
        setUpBackNavigation();
        setActionBarTitle(getTitle().toString());
    }

    public void setUpBackNavigation() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Screens without a toolbar are left as they are.
        if (toolbar == null) return;
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Menu button that opens the navigation drawer, on screens that have one.
     */
    public void setHomeButtonToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Needs both views; screens without a drawer keep their own navigation icon.
        if (toolbar == null || drawer == null) return;
        toolbar.setNavigationIcon(new IconDrawable(this, FontAwesomeIcons.fa_bars).colorRes(R.color.white).actionBarSize());
        toolbar.setNavigationOnClickListener(v -> drawer.openDrawer(GravityCompat.START));
    }

    protected void setEnableRightToolbarMenus(Menu menu, boolean enable) {
        if (menu == null) return;
        for (int i = 0; i < menu.size(); i++) menu.getItem(i).setEnabled(enable);
    }
}
