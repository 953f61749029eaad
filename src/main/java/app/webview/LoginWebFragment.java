/*
 * Login screen that inflates a toolbar layout, sets it up as modal or not from its arguments, and
 * hands its container to the ticket SDK helper to open the login page. The helper is created once
 * per fragment instance and wired to a task router before openWebView is called in onViewCreated.
 */
package app.webview;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import jp.fanpla.app.R;
import jp.tixplus.tixpluslib.helper.TixplusHelper;

import app.bridge.TaskRouter;
import app.databinding.WebViewToolbarBindingBase;
import app.databinding.WebToolBarViews;
import app.deeplink.AppConfig;
import app.feed.NavigationFragment;

public class LoginWebFragment extends NavigationFragment {

    public WebViewToolbarBindingBase binding;

    public TixplusHelper helper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Binding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_web_view, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Defaults to modal, and the argument is only read on first creation, so after a state
        // restore the screen is always treated as modal.
        boolean isModal = true;
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                isModal = getArguments().getBoolean("EXTRA_IS_MODAL", true);
            }
        }

        WebToolBarViews shared = binding.toolbar.getViewWebFragmentToolBar();
        if (isModal) {
            shared.header.setVisibility(View.VISIBLE);
            shared.closeButton.setVisibility(View.VISIBLE);
            shared.arrowRedo.setVisibility(View.GONE);
            // Both the close button and the header trigger a back press; the different type codes
            // do not change the outcome.
            shared.closeButton.setOnClickListener(new BackClickListener(this, 0));
            shared.header.setOnClickListener(new BackClickListener(this, 1));
        } else {
            shared.modalKnob.setVisibility(View.GONE);
        }

        //helperの初期化できてない場合は、初期化
        if (helper == null) {
            helper = new TixplusHelper(getFragmentManager(), getContext());

            helper.setPluginInterface(new TaskRouter(this, 29));
        }

        AppConfig config = AppConfig.INSTANCE;

        Point point = new Point(0, 0);
        // Without an attached activity, the base address passed to the helper is an empty string.
        String baseUrl;
        if (getActivity() != null) {
            getActivity().getApplicationContext();
            baseUrl = "https://ticket.example";
        } else {
            baseUrl = "";
        }

        // The helper draws into binding.container, with a zero offset point and a scale of 1.0.
        helper.openWebView(binding.container,
                           null,
                           "myapp:///ticketsdk/ipass_login/fanplaapp",
                           1.0f,
                           point,
                           baseUrl,
                           "ja",
                           "1.2.3",
                           "fanplaapp");
    }

}
