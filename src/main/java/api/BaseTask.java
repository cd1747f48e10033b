package api;

import android.content.Context;

import com.tordavio.app.BaseApp;
import com.tordavio.app.BuildConfig;
import com.tordavio.app.R;
import com.tordavio.app.di.DependencyProvider;
import com.tordavio.app.model.DbManager;

import entity.User.User;

import helper.H;
import helper.IGetRequest;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * One backend request: posts its parameters as a form to the base URL, off the main thread, and
 * hands the parsed reply to onResponse (success) or onError (error body, or null when no reply
 * came) on the client's thread, as the callers expect: they move view work to the UI thread.
 */
public abstract class BaseTask {
    /**
     * Package-private, not private, because BaseTask_MembersInjector assigns it directly.
     */
    @Inject
    OkHttpClient okHttpClient;
    private final IGetRequest request;

    public BaseTask(IGetRequest request) {
        this.request = request;
        // Runs before any subclass constructor body, so okHttpClient is set before the subclass
        // calls createParams.
        DependencyProvider.getInstance().getAppComponent().inject(this);
    }

    public BaseTask() {
        this(null);
    }

    protected void createParams(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value leaves the key out of the form entirely.
            if (e.getValue() != null) form.add(e.getKey(), e.getValue());
        }
        // url is appended verbatim, so each endpoint string carries its own query string (api_key,
        // currency).
        Request httpRequest = new Request.Builder().url(BuildConfig.API_URL + url).post(form.build()).build();
        okHttpClient.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                H.logE(e);
                // No reply: null yields the generic something_went_wrong message.
                deliver(false, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                // json-simple returns null for an empty or unparseable body, so even a 2xx reply
                // like that takes the error path.
                deliver(response.isSuccessful(), JSONValue.parse(body));
            }
        });
    }

    private void deliver(boolean success, Object reply) {
        if (success && reply != null) onResponse(reply);
        else onError(reply);
    }

    protected abstract void onResponse(Object response);

    protected void onError(Object errorBody) {
        if (request == null) return;
        // Only {"error":{"error_message":...}} yields the server's text; any other shape gets the
        // generic message.
        Object error = errorBody instanceof JSONObject ? ((JSONObject) errorBody).get("error") : null;
        request.onError(error instanceof JSONObject ? parseMessage((JSONObject) error, "error_message")
                : getContext().getString(R.string.something_went_wrong));
    }

    protected void onSuccess(String message) {
        if (request != null) request.onSuccess(message);
    }

    /**
     * The message under key, given either as one text or as a list of texts (joined by lines).
     */
    protected String parseMessage(JSONObject json, String key) {
        Object value = json.get(key);
        if (value instanceof JSONArray) {
            StringBuilder text = new StringBuilder();
            for (Object line : (JSONArray) value) {
                // Example: ["Bad email","Too short"] becomes "Bad email\nToo short".
                text.append(text.length() > 0 ? "\n" : "").append(line);
            }
            return text.toString();
        }
        return value == null ? "" : value.toString();
    }

    /** The signed-in member, or an empty one (no member id), whose request the backend refuses. */
    protected User getUser() {
        // Read fresh on every call, so each task sees the member stored at its own construction.
        User user = new DbManager().getUser();
        return user != null ? user : new User();
    }

    protected Context getContext() {
        return BaseApp.getInstance();
    }
}
