/*
 * Stand-in for the ticket library (jp.tixplus.tixpluslib, not served): the list screen its ticket
 * fragments share. It shows each item of the current list as one line of text.
 */
package jp.tixplus.tixpluslib.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TicketListFragment extends Fragment {

    public final List<Object> items = new ArrayList<>();
    public LinearLayout listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        listView = new LinearLayout(inflater.getContext());
        listView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(listView);
        render();
        return scroll;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
    }

    /** Replaces the items with the new list (null for none) and shows them. */
    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        render();
    }

    public void render() {
        if (listView == null) {
            return;
        }
        listView.removeAllViews();
        for (Object item : items) {
            TextView row = new TextView(listView.getContext());
            row.setText(String.valueOf(item));
            listView.addView(row);
        }
    }

    /** Tabs of the ticket pagers are numbered from 1. */
    public static void numberTab(TabLayout.Tab tab, int position) {
        tab.setText(String.valueOf(position + 1));
    }
}
