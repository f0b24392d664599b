/*
 * OkHttp callback that passes a response body as text to a JsonResponseListener, or passes the
 * error with its request. Nothing is reported when the listener is null.
 */
package ads.format;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class JsonRequestCallback implements Callback {

    public Request request;
    public JsonResponseListener listener;

    public JsonRequestCallback(Request request, JsonResponseListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        //call request error
        if (listener != null) {
            listener.onError(request, e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (listener != null) {
            try {
                listener.onSuccess(response.body().string());
            } catch (Exception e) {
                listener.onError(response.request(), e);
            }
        }
    }
}
