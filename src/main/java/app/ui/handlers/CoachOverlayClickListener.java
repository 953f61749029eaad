/*
 * Closes the coach-mark overlay on a tap and records, on an IO thread, that the coach mark was
 * shown for the appId of the event bus's current view model. CoachOverlayNavigateListener reuses
 * saveShown.
 */
package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;

import app.database.DisplayedCoachMarkEntity;

import app.event.EventBus;
import app.model.FanplaArtistDetailViewModel;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.activities.MainActivity;

//コーチングマークを閉じるリスナ
public final class CoachOverlayClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final View firstView;
    public final View secondView;
    public final ViewGroup container;

    /**
     * Detaches both click listeners first so a later tap cannot run this again, clears the
     * overlay, then records the coach mark as shown for the current appId.
     */
    @Override
    public final void onClick(View v) {
        firstView.setOnClickListener(null);
        secondView.setOnClickListener(null);
        container.removeAllViews();
        // appId is read from the bus value at tap time. A bus value of any other type throws
        // ClassCastException.
        CoachOverlayClickListener.saveShown(((FanplaArtistDetailViewModel) EventBus.getInstance().value).appId);
    }

    /**
     * コーチマーク表示済みを DB に記録する（バックグラウンド）
     */
    public static void saveShown(String appId) {
        DisplayedCoachMarkEntity entity = new DisplayedCoachMarkEntity();
        entity.appId = appId;
        // The insert runs on Schedulers.io(), and onErrorComplete drops any failure. The caller
        // neither waits nor sees database errors, and a failed insert just leaves the mark
        // unrecorded.
        Completable.fromAction(() -> EMTGApplication.database.coachMarkDao().insert(entity))
                .subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
    }

    public CoachOverlayClickListener(MainActivity activity, View firstView, View secondView, ViewGroup container) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
        this.container = container;
    }
}
