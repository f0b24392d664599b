package app.listener;

/**
 * Same shape as IntItemListener, for a long click.
 */
public interface IntItemConsumer<T> {
    void onItemLongClick(int position, T data);
}
