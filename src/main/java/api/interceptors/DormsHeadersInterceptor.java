/*
 * Stamps each outgoing OkHttp request with fixed platform and API-key headers, adds member and
 * session headers for a logged-in user, then forwards it.
 */
package api.interceptors;

import api.API;

import com.tordavio.app.model.DbManager;

import entity.User.User;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class DormsHeadersInterceptor implements Interceptor {
    private DbManager dbManager;

    public DormsHeadersInterceptor(final DbManager dbManager) {
        this.dbManager = dbManager;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        // addHeader appends rather than replaces, so a request already carrying one of these names
        // keeps both values.
        Request.Builder builder = chain.request().newBuilder()
                .addHeader("DRM-Platform", "android")
                .addHeader("DRM-Auth", API.API_KEY);
        if(dbManager.isUserLogged()) {
            User user = dbManager.getUser();
            // A logged-in flag with no stored user still sends the request, with only the two
            // fixed headers.
            if (user != null) {
                builder.addHeader("DRM-Member_id", user.getMemberId());
                builder.addHeader("DRM-Session_id", user.getSessionId());
            }
        }
        return chain.proceed(builder.build());
    }
}
