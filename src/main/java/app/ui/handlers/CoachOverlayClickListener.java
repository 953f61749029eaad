package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;

import app.bus.EventBus;
import app.model.ArtistDetailViewModel;
import app.navigation.NavigationRoutes;

import jp.co.jalmevel.emtgapp.activities.MainActivity;

//コーチングマークを閉じるリスナ
public final class CoachOverlayClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final View firstView;
    public final View secondView;
    public final ViewGroup container;

    /**
     * Detaches both click listeners first so a later tap cannot run this again, clears the
     * overlay, then records COACH_MARK for the current appId.
     */
    @Override
    public final void onClick(View v) {
        firstView.setOnClickListener(null);
        secondView.setOnClickListener(null);
        container.removeAllViews();
        activity.appPrefs.forApp(((ArtistDetailViewModel) EventBus.current().value).appId).with(NavigationRoutes.COACH_MARK).prepare().execute();
    }

    public CoachOverlayClickListener(MainActivity activity, View firstView, View secondView, ViewGroup container) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
        this.container = container;
    }
}
