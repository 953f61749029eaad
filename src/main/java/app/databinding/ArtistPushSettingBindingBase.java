/*
 * Stores the three row views as final fields, which the subclass supplies already cast. No
 * observable fields are watched.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ArtistPushSettingBindingBase extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public ArtistPushSettingBindingBase(Object _bindingComponent, View _root, TextView artistName
        , ImageView artistThumbnail
        , SwitchCompat pushSettingSwitch
        ) {
        // 0 is the observable field count, matching LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.artistName = artistName;
        this.artistThumbnail = artistThumbnail;
        this.pushSettingSwitch = pushSettingSwitch;
    }
    public final TextView artistName;
    public final ImageView artistThumbnail;
    public final SwitchCompat pushSettingSwitch;
}
