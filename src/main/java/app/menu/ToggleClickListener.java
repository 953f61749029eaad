/*
 * Handles a click for a ToggleFragment. Kind 0 flips the fragment's checked flag and passes the
 * new value on, so false becomes true and setToggled(true) runs. Other kinds ask the hosting
 * activity to go back.
 */
package app.menu;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {

    // 0: toggle the fragment's state; anything else: navigate back.
    public final int kind;
    public final ToggleFragment fragment;

    public ToggleClickListener(ToggleFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                this.fragment.checked = !this.fragment.checked;
                this.fragment.setToggled(this.fragment.checked);
                return;
            default:
                this.fragment.getActivity().onBackPressed();
                return;
        }
    }
}
