/*
 * Modal ticket screen that reads a start URL and a toolbar layout from its arguments, wires the
 * toolbar buttons to FragmentClickListener with distinct codes, and then loads the URL through the
 * ticket SDK helper. onViewCreated must run first so that binding and url are set before
 * loadWebView uses them. The helper is created once and kept for later loads.
 */
package app.webview;

import app.logging.AppLogger;

import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import java.io.Serializable;

import jp.fanpla.app.R;
import jp.tixplus.tixpluslib.helper.TixplusHelper;

import app.databinding.WebViewBaseBinding2;
import app.databinding.WebToolBarViews;
import app.deeplink.AppConfig;
import app.feed.NavigationFragment;

/*
 チケットのWebViewをモーダル表示する画面
*/
public class TicketWebFragment2 extends NavigationFragment {

    /**
     * Base click code: the close button uses it, the knob adds 1 and the back arrow adds 2.
     */
    private static final int DEFAULT_CODE = 0;

    /**
     * Start address; it stays null when the argument is missing or empty, and is then loaded as an
     * empty string.
     */
    public Uri url;

    public WebViewBaseBinding2 binding;
    public TixplusHelper helper;
    /**
     * Null when the argument is absent or is not a ToolBarType, and the toolbar setup then treats
     * it like DEFAULT.
     */
    public ToolBarType toolBarType;

    public enum ToolBarType {
        /**
         * ツールバーを表示する。
         */
        DEFAULT ,

        /**
         * 画面上部を表示しない
         */
        WITHOUT_HEADER ,
        ;
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_modal_ticket_web_view, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are only read on first creation and while url is still null, so once url is
        // set neither value is read from the arguments again.
        if (savedInstanceState == null && url == null) {
            if (getArguments() != null) {

                String initialUrlString = getArguments().getString("initial_url_string");
                if (!TextUtils.isEmpty(initialUrlString)) {
                    AppLogger.LOGGER.log("url = " + initialUrlString);
                    url = Uri.parse(initialUrlString);
                }

                Serializable toolBarTypeSerializable = getArguments().getSerializable("tool_bar_type");
                if (toolBarTypeSerializable instanceof ToolBarType) {
                    toolBarType = (ToolBarType) toolBarTypeSerializable;
                }
            }

        }

        WebToolBarViews toolbarViews = binding.toolbar.getViewWebFragmentToolBar();
        toolbarViews.closeButton.setVisibility(View.VISIBLE);
        toolbarViews.closeButton.setOnClickListener(new FragmentClickListener(this, DEFAULT_CODE));
        // With WITHOUT_HEADER the header is hidden and the knob gets no listener; otherwise,
        // including null, the knob is wired with code 1.
        if(toolBarType != null && (toolBarType == ToolBarType.WITHOUT_HEADER)){
           toolbarViews.header.setVisibility(View.GONE);
        } else {
            toolbarViews.closeKnob.setOnClickListener(new FragmentClickListener(this, DEFAULT_CODE + 1));
        }

        toolbarViews.arrowRedo.setVisibility(View.GONE);
        toolbarViews.arrowUndo.setOnClickListener(new FragmentClickListener(this, DEFAULT_CODE + 2));

        loadWebView();
    }

    /**
     * チケットWebView表示
     */
    public void loadWebView(){

        // Only the first call builds the helper; later calls reuse it with its no-op load listener
        // and plugin listener.
        if (helper == null) {
            helper = new TixplusHelper(getFragmentManager(), getContext());
            helper.setOnLoadInterface(new NoopPageLoadListener());
            helper.setPluginInterface(new MyPagePluginListener(this));
        }

        AppConfig config = AppConfig.INSTANCE;

        // A null url is loaded as an empty string.
        String loadUrl = (url == null ? Uri.parse("") : url).toString();
        Point point = new Point(0, 0);
        // Activity 未アタッチ時はここで例外になる
        getActivity().getApplicationContext();
        helper.openWebView(binding.container,
                           null,
                           loadUrl,
                           1.0f,
                           point,
                           "https://ticket.example",
                           "ja",
                           "1.2.3",
                           "fanplaapp");
    }
}
