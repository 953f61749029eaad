/*
 * Handles the result of a push setting update for the owning fragment; the input passed to accept
 * is ignored. On success it copies the new enabled value into the first listed setting with the
 * same appId and passes the whole list to DeviceIdentity.save. On failure it rebinds that
 * setting's row, shows an error dialog and hides the overlay.
 */
package app.menu;

import android.app.AlertDialog;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import jp.fanpla.app.R;

import app.databinding.PurchaseOverlayBinding;
import app.deeplink.DeviceIdentity;
import app.function2.ThrowingConsumer;
import app.ui.handlers.StaticDialogClickListener;

public final class PushUpdateCallback implements ThrowingConsumer {
    // 0: the update succeeded; anything else: the update failed.
    public final int kind;
    public final PushSettingsFragment owner;
    /**
     * The setting that was sent for update; only its appId and enabled flag are read.
     */
    public final PushSetting data;

    public PushUpdateCallback(PushSettingsFragment owner, PushSetting data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void accept(Object input) {
        switch (kind) {
            case 0: {
                PushSetting settings;
                // Finds the first setting with the same appId; if none matches, nothing changes,
                // but the list is still saved.
                Iterator<PushSetting> it = this.owner.pushSettings.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        settings = null;
                        break;
                    }
                    settings = it.next();
                    if (Objects.equals(settings.appId, this.data.appId)) {
                        break;
                    }
                }
                PushSetting push = settings;
                if (push != null) {
                    boolean enabled = this.data.enabled;
                    push.enabled = enabled;
                }
                // requireContext throws if the fragment is no longer attached.
                DeviceIdentity.save(this.owner.requireContext(), this.owner.pushSettings);
                return;
            }
            default: {
                // The listed setting still holds its old enabled value, because
                // PushCheckedListener sent a copy, so rebinding sets the switch back. Without an
                // adapter the row is not redrawn, but the dialog and overlay steps still run.
                RecyclerView.Adapter adapter = this.owner.adapter;
                if (adapter != null) {
                    List<PushSetting> settings = this.owner.pushSettings;
                    // index counts the settings before the match; with appIds a, b, c and a data
                    // appId of b it stops at 1.
                    int index = 0;
                    Iterator<PushSetting> it = settings.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (!Objects.equals(it.next().appId, this.data.appId)) {
                                index++;
                                continue;
                            }
                        } else {
                            // Not found.
                            index = -1;
                        }
                        // Redraw the row so the switch shows the stored state again.
                        adapter.notifyItemChanged(index);
                        break;
                    }
                }
                new AlertDialog.Builder(this.owner.getContext()).setMessage(R.string.verify_receipt_error_unknown)
                        .setPositiveButton("OK", StaticDialogClickListener.mNoOpDialogClickListener).show();
                ConstraintLayout layout = null;
                PurchaseOverlayBinding binding = this.owner.binding;
                // The overlay is hidden only when the fragment still has its binding and that
                // binding has an overlay layout.
                if (binding != null) {
                    layout = binding.overlayLayout;
                }
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
