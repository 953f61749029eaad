/*
 * Stand-in for the ticket library's jp.tixplus.tixpluslib.ticket.web.MyPageWebViewFragment (the
 * library is not served): the library's my-page in a web view; pulling down reloads it.
 */
package jp.tixplus.tixpluslib.ticket.web;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import jp.tixplus.tixpluslib.helper.TixplusHelper;

public class MyPageWebViewFragment extends Fragment {

    public TixplusHelper helper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        if (helper == null) {
            helper = new TixplusHelper(getChildFragmentManager(), getContext());
        }
        helper.openWebView(root, null, "myapp:///ticketsdk/mypage/" + TixplusHelper.projectCode,
                1.0f, new Point(0, 0), "", "ja", "", TixplusHelper.projectCode);
        return root;
    }

    /** Pull-to-refresh: reloads the page. */
    public static void r(MyPageWebViewFragment fragment) {
        if (fragment.helper != null) {
            fragment.helper.reload();
        }
    }
}
