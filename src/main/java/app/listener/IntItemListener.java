/*
 * Callback that receives a clicked item's position and its data.
 */
package app.listener;

public interface IntItemListener<T> {
    void onItemClick(int position, T data);
}
