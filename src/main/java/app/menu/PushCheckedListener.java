/*
 * Reports a switch change by sending the adapter's listener a new PushSetting with the same four
 * ids and the new checked value. The bound item itself is left unchanged, and adapter.listener is
 * called with no null check.
 */
package app.menu;

import android.widget.CompoundButton;

public final class PushCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final PushSettingAdapter adapter;
    public final PushSetting item;

    public PushCheckedListener(PushSettingAdapter adapter, PushSetting item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.listener.onSettingChanged(new PushSetting(item.artistId, item.appId, item.serviceCode, item.serviceId, isChecked));
    }

}
