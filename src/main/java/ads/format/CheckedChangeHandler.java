/*
 * Turns checked-change events into onToggle and adds whether the button was pressed, so subclasses
 * can tell a user tap from a programmatic setChecked.
 */
package ads.format;

import android.widget.CompoundButton;

public abstract class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        onToggle(buttonView, isChecked, buttonView.isPressed());
    }

    public abstract void onToggle(CompoundButton toggle, boolean isChecked, boolean isPress);
}
