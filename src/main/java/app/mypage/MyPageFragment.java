package app.mypage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.deeplink.AppConfig;
import app.ui.ResettableArguments;
import app.webview.WebViewFragment;

/**
 * Root of the my page tab: the selected artist's my page (myPageUrl) as a plain web page.
 * loadUrlWithSession leaves the my page URL alone, so it is loaded here when there is no web
 * view state to restore.
 */
public class MyPageFragment extends WebViewFragment implements ResettableArguments {

    @Override
    public final void resetArguments() {
        Bundle arguments = new Bundle();
        arguments.putString("load_url", AppConfig.getArtistDetail().myPageUrl);
        setArguments(arguments);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (savedState == null && !TextUtils.isEmpty(loadUrl)) {
            webView.loadUrl(loadUrl);
        }
        return view;
    }
}
