package app.listener;

/**
 * Same shape as IntItemListener, named as a consumer with accept.
 */
public interface IntItemConsumer<T> {
    void accept(int position, T data);
}
