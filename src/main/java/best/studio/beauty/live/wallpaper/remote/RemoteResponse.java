package best.studio.beauty.live.wallpaper.remote;

import androidx.annotation.Keep;

/**
 * The catalogue server's answer: a status code, a message and the payload, which the
 * repositories read through getData (a group list, or for 4D an encoded string).
 */
@Keep
public class RemoteResponse<T> {
    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
