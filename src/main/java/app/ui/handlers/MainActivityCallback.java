/*
 * Holds callbacks for the main activity. onActivityResult stores an artist id to show later.
 * onComplete registers the push token returned by a completed task: kind 2 uses the appId and
 * artistId of the event bus's current view model, and any other kind uses fixed ids. A failed task
 * registers nothing.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.event.EventBus;
import app.database2.ApiClient;
import app.model.FanplaArtistDetailViewModel;
import app.push.PushTokenRegistrar;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

/**
 * Activity Result からアーティストIDを受け取り、トークン取得完了時に登録処理を行うコールバック。
 */
public final class MainActivityCallback implements ActivityResultCallback, CustomBottomNavigationViewBar.TabSelectedListener, OnCompleteListener {
    public final int kind;
    public final MainActivity activity;

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String artistId = data.getStringExtra("open_artist_id_key");
                // A null extra and an empty extra both become an empty string, so queuedShowArtist
                // is never set to null here. A non-OK result or a missing intent leaves it
                // unchanged.
                activity.queuedShowArtist = artistId == null || artistId.isEmpty() ? "" : artistId;
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 2:
                {
                    if (task.isSuccessful()) {
                        // The view model is read from EventBus.getInstance() when the task completes,
                        // not when the task was started.
                        new PushTokenRegistrar()
                                .register(activity, ((EMTGApplication) activity.getApplication()).repository(),
                                ((FanplaArtistDetailViewModel) EventBus.getInstance().value).appId,
                                ((FanplaArtistDetailViewModel) EventBus.getInstance().value).artistId, (String) task.getResult());
                    }
                    return;
                }
            default:
                {
                    if (task.isSuccessful()) {
                        PushTokenRegistrar registrar = new PushTokenRegistrar();
                        ApiClient apiClient = ((EMTGApplication) activity.getApplication()).repository();
                        // These two ids are passed as fixed strings instead of being read from the
                        // view model as in kind 2.
                        registrar.register(activity, apiClient, "230", "368", (String) task.getResult());
                    }
                    return;
                }
        }
    }

    public MainActivityCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
