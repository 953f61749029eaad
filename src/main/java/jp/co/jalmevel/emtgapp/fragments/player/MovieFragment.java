/*
 * Shows one movie full screen and manages its AudioPlayer across the fragment lifecycle.
 * onCreateView reads the load_url and is_modal arguments, shows the toolbar only in modal mode and
 * leaves at once when the URL is empty. onResume builds or reuses the player, starts playback and
 * seeks to mPlayPosition; onPause releases the player and keeps its position. mPlayPosition,
 * mIsModal and mUrl are saved and restored with Icepick, so playback resumes at the same point
 * after the fragment is recreated. The resize mode follows orientation: zoom in landscape, fit in
 * portrait.
 */
package jp.co.jalmevel.emtgapp.fragments.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import app.player.AudioPlayer;

import app.callbacks.ArtistPage;

import icepick.Icepick;
import icepick.State;

import jp.fanpla.app.R;

import app.ui.ClickListener;

import app.databinding.MoviePlayerBaseBinding;
import app.databinding.ImageLinearBaseBinding;

import app.feed.NavigationFragment;

import app.logging.AppLogger;

public class MovieFragment extends NavigationFragment implements ArtistPage {

    public MoviePlayerBaseBinding binding;
    /**
     * Null between onPause and the next onResume; onResume creates a new player whenever this is
     * null.
     */
    public AudioPlayer moviePlayer = null;
@State
    public long mPlayPosition = 0; // ムービーを再開したときの再生位置を保持する
@State public boolean mIsModal = true;
@State public String mUrl = null;
    /**
     * Not saved by Icepick, so it is false again whenever the fragment is recreated.
     */
    public boolean mIsBlocked = false;

    /**
     * 画面回転時に動作する
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Object[] args = new Object[0];
        AppLogger.logger.log("onConfigurationChanged", args);

        super.onConfigurationChanged(newConfig);
        // The orientation is read from the current resources rather than from newConfig; ZOOM
        // fills the view by cropping the video, while FIT shows the whole frame with bars.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横画面
            binding.moviePlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        } else { // 縦画面
            binding.moviePlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        binding = (MoviePlayerBaseBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_movie_full_screen, container, false);
        ImageLinearBaseBinding includeBinding = binding.toolBar.getViewMovieToolBar();

        // 引数取得処理
        if (getArguments() != null) {
            Bundle args = getArguments();
            // Without arguments the field defaults stay; a missing load_url becomes an empty
            // string, which takes the exit branch below.
            mUrl = args.getString("load_url", "");
            mIsModal = args.getBoolean("is_modal", true);
        }

        // For example, is_modal false gives GONE, so the toolbar appears only in modal mode.
        binding.toolBar.setVisibility(!mIsModal ? View.GONE : View.VISIBLE);

        // With no URL there is nothing to play, so the fragment leaves through the activity's back
        // press when modal and through navigateBack otherwise, and it still returns its view.
        if (TextUtils.isEmpty(mUrl)) {
            mIsBlocked = true;
            if (mIsModal) {
                getActivity().onBackPressed();
            } else {
                navigateBack();
            }
        } else {
            // ステートの復元処理
            if (savedInstanceState != null) {
                Icepick.restoreInstanceState(this, savedInstanceState);
            }
            // 横画面の場合はズーム表示にする
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横画面
                binding.moviePlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            }
        }

        // ツールバーのボタン押下時の処理
        includeBinding.image.setOnClickListener(new ClickListener(this, 6));

        // ステートの復元処理
        if (savedInstanceState != null) {
            // This runs after the arguments were read, so on recreation the saved mUrl, mIsModal
            // and mPlayPosition replace the argument values.
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        Object[] args = new Object[0];
        AppLogger.logger.log("onDestroy", args);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();

        Object[] args = new Object[0];
        AppLogger.logger.log("onPause", args);

        if(moviePlayer != null) {
            moviePlayer.release();
            // The position is taken after release and kept for the seek in the next onResume and
            // for onSaveInstanceState.
            mPlayPosition = moviePlayer.position;
            AppLogger.logger.log("position:" + mPlayPosition + " MovieFragment:" + this);
            moviePlayer = null;
        }
    }

    @Override
    public final void onResume() {
        Object[] args = new Object[0];
        AppLogger.logger.log("onResume", args);
        super.onResume();

        // プレイヤーが空の場合は生成し、再生位置を復元する
        if (moviePlayer == null) {
            getContext();
            moviePlayer = new AudioPlayer();
        }
        // play runs on every resume, including for a player kept from before.
        moviePlayer.play(getContext(), binding.moviePlayerView, mUrl, false, false);
        // The saved position is passed on only when play leaves a non-null player.
        if (moviePlayer.player != null) {
            // In a new fragment mPlayPosition is 0, so playback starts at the beginning; after a
            // pause it continues from the stored position.
            moviePlayer.player.seekTo(mPlayPosition);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Object[] args = new Object[0];
        AppLogger.logger.log("onSaveInstanceState", args);
        // Writes the @State fields into outState for the restoreInstanceState calls in
        // onCreateView.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Object[] args = new Object[0];
        AppLogger.logger.log("onStart", args);
        mIsBlocked = false;
    }

    @Override
    public final boolean handleBackPress() {
        // Returns false only between an empty-URL exit in onCreateView and the next onStart, since
        // mIsBlocked is set there and cleared in onStart.
        return !mIsBlocked;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onStop() {
        super.onStop();
        Object[] args = new Object[0];
        AppLogger.logger.log("onStop", args);
    }
}
