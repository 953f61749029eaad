/*
 * Shows a TicketWebFragment2 in a portrait modal that slides in from the bottom, built from the
 * URL and the toolbar type in the launch intent. Releasing the back key closes the whole activity
 * rather than leaving the key to the fragment.
 */
package jp.co.jalmevel.emtgapp.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;

import jp.fanpla.app.R;

import app.databinding.FrameContainerBinding;
import app.ui.handlers.BaseTouchGuardActivity;

import app.webview.TicketWebFragment2;

public class TicketModalActivity extends BaseTouchGuardActivity {
    public static final int DEFAULT_VALUE = 0;

    public final FragmentManager fragmentManager = this.getSupportFragmentManager();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException ignored) {
        }

        final FrameContainerBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_ticket_modal);
        final String url = this.getIntent().getStringExtra("intent_extra_url");
        final Serializable type = this.getIntent().getSerializableExtra("intent_extra_tool_bar_type");
        // A missing extra, or one of another type, falls back to ToolBarType.DEFAULT, so the
        // fragment always gets a non-null toolbar type.
        final TicketWebFragment2.ToolBarType tool = type instanceof TicketWebFragment2.ToolBarType ? (TicketWebFragment2.ToolBarType) type : TicketWebFragment2.ToolBarType.DEFAULT;

        final Fragment fragment = new TicketWebFragment2();
        final Bundle args = new Bundle();
        args.putString("initial_url_string", url);
        args.putSerializable("tool_bar_type", tool);
        fragment.setArguments(args);

        final FragmentTransaction ft = this.fragmentManager.beginTransaction();
        // Enter and exit use the slide animations. The two zeros give pop transitions no
        // animation, and this transaction never pops because it is not added to the back stack.
        ft.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, 0, 0);
        ft.add(R.id.base_layout, fragment);
        ft.commit();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up event is consumed; the key-down still goes to super. Finishing here
        // closes the activity before the default back handling on release can run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.finish();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
