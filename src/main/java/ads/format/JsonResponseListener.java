/*
 * Receives a request's body text on success, or the failing request and its exception.
 */
package ads.format;

import okhttp3.Request;

public interface JsonResponseListener {

    void onSuccess(String data);

    void onError(Request request, Exception e);
}
