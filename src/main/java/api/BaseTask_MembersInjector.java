/*
 * Sets the OkHttpClient field that BaseTask's createParams uses to send its calls.
 */
package api;

import okhttp3.OkHttpClient;

public final class BaseTask_MembersInjector {
  public static void injectOkHttpClient(BaseTask instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
