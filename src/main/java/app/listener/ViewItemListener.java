/*
 * Click callback that also receives the clicked View, along with the position and data.
 */
package app.listener;

import android.view.View;

public interface ViewItemListener<T> {
    void onItemViewClick(View view, int position, T data);
}
