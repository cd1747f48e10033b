/*
 * Callback for a request that receives either the response text or an error message.
 */
package helper;

public interface IGetRequest {
    void onSuccess(String response);

    void onError(String error);
}
