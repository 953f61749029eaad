/*
 * Swallows touches for short windows: 200 ms after each completed single-finger tap or certain
 * state events (navBlocked), and 2000 ms after a UI signal (gestureLocked). Event-bus
 * subscriptions made in onStart feed EventObserver, which sets the flags. ResetFlagRunnable tasks
 * posted on the shared handler clear them. dispatchTouchEvent reads the flags, and it skips all of
 * this when the topmost fragment implements FullscreenCallbacks.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.event.EventBus;
import app.event.StateChangedEvent;
import app.event.UiSignalEvent;
import app.web.FullscreenCallbacks;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

//タッチ抑制処理
public abstract class BaseTouchGuardActivity extends AppCompatActivity {

    public final Handler handler = new Handler();
    public boolean navBlocked = false; //タッチ抑制フラグ
    public boolean touchStarted = false; //タッチ中フラグ
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public boolean gestureLocked = false; //強制抑制の有無
    /**
     * unlockTask clears gestureLocked and navRestoreTask clears navBlocked. Both are posted on
     * handler, which is bound to the looper of the thread that created the activity.
     */
    public final ResetFlagRunnable unlockTask = new ResetFlagRunnable(this, 0);
    public final ResetFlagRunnable navRestoreTask = new ResetFlagRunnable(this, 1);

    @Override
    public void onStart() {
        super.onStart();
        //タッチ抑制リスナの登録
        EventBus bus = EventBus.instance;
        subscriptions.add(bus.observe(UiSignalEvent.class).subscribe(new EventObserver(this, 0)));
        subscriptions.add(bus.observe(StateChangedEvent.class).subscribe(new EventObserver(this, 1)));
    }

    @Override
    public void onStop() {
        super.onStop();
        //解除
        subscriptions.clear();
        // Only the gesture-lock task is removed here. gestureLocked is reset by hand so that a
        // stop during the 2000 ms window does not leave touches locked when the activity returns.
        handler.removeCallbacks(unlockTask);
        gestureLocked = false;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        //最前面の Fragment が FullscreenCallbacks の場合はタッチ抑制を行わない
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null && fragments.size() > 0) {
            // The last entry of getFragments is taken as the topmost fragment.
            Fragment fragment = fragments.get(fragments.size() - 1);
            if (fragment instanceof FullscreenCallbacks) {
                return super.dispatchTouchEvent(motionEvent);
            }
        }

        // Returning true reports the event as handled without passing it to any view. During a
        // block even ACTION_DOWN is dropped, so touchStarted stays false.
        if (navBlocked) return true;    //フラグがONの場合はイベント処理しない
        if (gestureLocked) return true; //操作理でフラグONの場合は抑制

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStarted = true;
                break;
            case MotionEvent.ACTION_UP:
                //ACTION_UPのタイミングで有効な（1本指の）タッチの完了があった場合はフラグOFFまでの抑制を開始
                if (motionEvent.getPointerCount() <= 1 && touchStarted) {
                    touchStarted = false;
                    handler.removeCallbacks(navRestoreTask);
                    handler.postDelayed(navRestoreTask, 200L);
                    navBlocked = true;
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(motionEvent);   //本来のタッチイベント
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
