/*
 * Shows the stored per-artist push switches in a list and sends each toggle to the server.
 * onCreateView loads the settings through DeviceIdentity and gives them to PushSettingAdapter,
 * whose listener calls sendSetting. The request runs on an io thread and its result comes back on
 * the main thread, where a PushUpdateCallback handles it. The TaskRouter in doFinally runs once
 * either way. binding is only valid between onCreateView and onDestroyView.
 */
package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.bridge.TaskRouter;
import app.databinding.PurchaseOverlayBinding;
import app.deeplink.AppConfig;
import app.deeplink.DeviceIdentity;
import app.feed.NavigationFragment;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.fanpla.app.R;

/**
 * Push notification settings: one switch per artist app the user has added. A change is sent to
 * common/v1/push/setting with the overlay shown; PushUpdateCallback stores it (kind 0) or puts
 * the row back and reports the failure (kind 1).
 */
public class PushSettingsFragment extends NavigationFragment {
    public PurchaseOverlayBinding binding;
    public List<PushSetting> pushSettings;
    public RecyclerView.Adapter adapter;

    public final PushSettingAdapter.OnPushSettingChangedListener settingListener = new PushSettingAdapter.OnPushSettingChangedListener() {
        @Override
        public void onSettingChanged(PushSetting item) {
            sendSetting(item);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (PurchaseOverlayBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_push_settings, container, false);
        // The overlay starts hidden, and sendSetting makes it visible when a request starts.
        binding.overlayLayout.setVisibility(View.GONE);
        pushSettings = DeviceIdentity.load(requireContext());
        adapter = new PushSettingAdapter(requireContext(), pushSettings, settingListener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    /**
     * push_flg is 1 for on and 0 for off.
     */
    public final void sendSetting(PushSetting item) {
        binding.overlayLayout.setVisibility(View.VISIBLE);
        EMTGApplication application = (EMTGApplication) requireActivity().getApplication();
        // The identity comes from the global AppConfig. getAppUidHash derives the MD5 hash from
        // appUid on first use, so before setAppUid has run both the hash and the uid are sent
        // empty.
        application.repository().fanplaApi.postPushSettingUpdate("1.2.3", AppConfig.getAppUidHash(), AppConfig.INSTANCE.appUid, "",
                        item.enabled ? 1 : 0, item.appId, item.serviceId, "json")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(new TaskRouter(this, 28))
                .subscribe(new PushUpdateCallback(this, item, 0), new PushUpdateCallback(this, item, 1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // sendSetting reads binding, so it must not run after this point.
        binding = null;
    }
}
