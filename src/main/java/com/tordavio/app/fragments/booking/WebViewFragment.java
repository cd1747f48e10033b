/*
 * Loads the URL from its arguments in a JavaScript-enabled WebView and watches each page start
 * through a WebViewClient. The BOOKING_TYPE passed to newInstance travels with the event, so the
 * subscriber knows whether a booking or an inquiry was checked. Views are bound with ButterKnife
 * in onCreateView and unbound in onDestroyView.
 */
package com.tordavio.app.fragments.booking;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.events.booking.SecureCheckSuccessEvent;
import com.tordavio.app.fragments.BaseFragment;

import de.greenrobot.event.EventBus;

/**
 * Shows the card issuer's 3-D Secure page. When the page lands on the backend's result page
 * (path ending in RESULT_PAGE, query success=1 or 0) the outcome is posted once as
 * SecureCheckSuccessEvent with the flow type it was opened for.
 */
public class WebViewFragment extends BaseFragment {

    public enum BOOKING_TYPE {BOOKING, INQUIRY}

    static final String RESULT_PAGE = "3ds_result";

    @BindView(R.id.web_view_content)
    WebView webViewContent;

    private Unbinder unbinder;
    /**
     * Set on the first result page, so later starts of that page, such as redirects or reloads,
     * post no second event.
     */
    private boolean reported;

    public static WebViewFragment newInstance(String url, BOOKING_TYPE type) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_web_view, container, false);
        unbinder = ButterKnife.bind(this, layout);
        webViewContent.getSettings().setJavaScriptEnabled(true);
        webViewContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Uri uri = Uri.parse(url);
                // Matches only the path, so any host works; a URL without a path is skipped by the
                // null check.
                if (!reported && uri.getPath() != null && uri.getPath().endsWith(RESULT_PAGE)) {
                    reported = true;
                    // Stops the result page from loading, since only its address is needed.
                    view.stopLoading();
                    // Only success=1 counts: success=0 or a missing success parameter both report
                    // false.
                    EventBus.getDefault().post(new SecureCheckSuccessEvent("1".equals(uri.getQueryParameter("success")),
                            (BOOKING_TYPE) getArguments().getSerializable("type")));
                }
            }
        });
        webViewContent.loadUrl(getArguments().getString("url"));
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppActivity activity = (AppActivity) getActivity();
        activity.setDefaultActionBar();
        activity.setActionBarTitle(getString(R.string.secure_check));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound WebView reference once the view is destroyed.
        unbinder.unbind();
    }
}
