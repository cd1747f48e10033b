/*
 * Sets RoutesController's package-visible okHttpClient field directly, which is why this class is
 * in the same package.
 */
package com.tordavio.app.map;

import okhttp3.OkHttpClient;

public final class RoutesController_MembersInjector {
  public static void injectOkHttpClient(RoutesController instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
