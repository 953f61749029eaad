/*
 * Hosts a single MovieFragment in a full-screen modal that slides up from the bottom and slides
 * back down when it closes. The video URL comes from the launch intent on first creation and from
 * Icepick's saved state after recreation, so the fragment arguments get the same URL either way.
 * On recreation the fragment is looked up by its class-name tag, which is the tag it is added
 * under. It is reused if it still sits in the container.
 */
package jp.co.jalmevel.emtgapp.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import icepick.State;

import app.databinding.WideOverLayerBindingBase;
import app.ui.handlers.BaseTouchGuardActivity;

import app.logging.AppLogger;

import jp.co.jalmevel.emtgapp.fragments.player.MovieFragment;
import jp.fanpla.app.R;

/**
 * 動画再生画面のフルスクリーン表示用 Activity
 *
 * 画面用インテントの Extra で取得するパラメータ
 * <ul>
 * <li>extra_movie_url : 動画のURL
 * </ul>
 */
public class MovieFullScreenActivity extends BaseTouchGuardActivity {
    /**
     * Saved by Icepick in onSaveInstanceState and restored in onCreate. A missing extra leaves it
     * null, and null is passed to the fragment unchanged.
     */
    @State
    public String mUrl;

    public final FragmentManager fragmentManager = this.getSupportFragmentManager();

    public MovieFragment movieFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.instance.log("onCreate");

        final WideOverLayerBindingBase binding = DataBindingUtil.setContentView(this, R.layout.activity_movie_full_screen);

        if (savedInstanceState == null) {
            final Intent intent = this.getIntent();
            if (intent == null) {
                AppLogger.instance.logError("MovieFullScreenActivity", "onCreate intent is null error");
                // 処理が継続できないので終了する
                this.finish();
                return;
            }

            mUrl = intent.getStringExtra("extra_movie_url");
        } else {
            icepick.Icepick.restoreInstanceState(this, savedInstanceState);

            movieFragment = (MovieFragment) this.fragmentManager.findFragmentByTag(MovieFragment.class.getName());
        }
        this.overridePendingTransition(R.anim.slide_in_bottom, R.anim.none_fade);
        // After a restore, the fragment manager has already re-added its fragments in
        // super.onCreate, so creating another one here would stack a second player on top.
        if (this.fragmentManager.findFragmentById(R.id.wide_over_layer) instanceof MovieFragment) {
            AppLogger.instance.log("MovieFragment re use : " + movieFragment);
        } else {
            // A fragment that is found by tag but is not in the container is removed before a
            // fresh one replaces it.
            if (movieFragment != null) {
                AppLogger.instance.logError("MovieFragment delete : " + movieFragment);
                this.fragmentManager.beginTransaction().remove(movieFragment).commit();
            }
            final MovieFragment fragment = new MovieFragment();
            final Bundle args = new Bundle();
            args.putString("load_url", mUrl);
            args.putBoolean("is_modal", true);
            fragment.setArguments(args);
            movieFragment = fragment;

            this.fragmentManager.beginTransaction().replace(R.id.wide_over_layer, movieFragment, movieFragment.getClass().getName()).addToBackStack(null).commit();
            AppLogger.instance.log("MovieFragment start : " + movieFragment);
        }


    }

    @Override
    public final void onDestroy() {
        AppLogger.instance.log("onDestroy");
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        AppLogger.instance.log("onPause");
        super.onPause();
        // The exit animation is swapped only when the activity is really closing, not when another
        // screen merely covers it.
        if (this.isFinishing()) {
            this.overridePendingTransition(R.anim.none_fade, R.anim.slide_out_bottom);
        }
    }

    @Override
    public final void onResume() {
        AppLogger.instance.log("onResume");
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        AppLogger.instance.log("onSaveInstanceState");
        super.onSaveInstanceState(outState);
        icepick.Icepick.saveInstanceState(this, outState);
    }

    @Override
    public final void onStop() {
        AppLogger.instance.log("onStop");
        super.onStop();
    }

    /**
     * Finishes at once instead of popping the back stack. Popping would undo the fragment
     * transaction and leave an empty screen.
     */
    @Override
    public final void onBackPressed() {
        this.finish();
    }
}
