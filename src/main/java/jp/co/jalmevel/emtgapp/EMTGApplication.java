/*
 * Sets up process-wide state when the app starts and hands out the shared API client. onCreate
 * makes a +9 hour zone the default time zone, routes RxJava errors to Timber, builds the version
 * API and VersionFetcher, registers the activity tracker and opens the Room database.
 * getRepository builds the ApiClient on first use, and repository() does the same under the static
 * lock. The tracker counts started activities to set processState. The service connection stores
 * the bound BackgroundService and runs pendingAction once.
 */
package jp.co.jalmevel.emtgapp;

import app.prefs.VersionFetcher;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import jp.co.jalmevel.emtgapp.api.IEmtgApi;
import jp.co.jalmevel.emtgapp.api.IFanplaApi;
import jp.co.jalmevel.emtgapp.api.IVersionApi;
import jp.co.jalmevel.emtgapp.db.AppDatabase;
import jp.co.jalmevel.emtgapp.services.BackgroundService;
import jp.co.jalmevel.emtgapp.utils.WrapGlide;

import app.deeplink.AppConfig;

import app.database.Migrations;
import app.database2.ApiClient;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import network.ApiClientConfig;
import network.ApiFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

import timber.log.Timber;

public class EMTGApplication extends Application {
    /**
     * ロック用オブジェクト
     * @static
     */
    public static final Object lock = new Object();

    /**
     * アプリのインスタンス
     * @static
     */
    public static EMTGApplication instance = null;

    /**
     * ロックした上でレポジトリインスタンスを取得
     */
    public final ApiClient repository() {
        // getRepository takes no lock itself, so only calls made through this method are
        // serialized. Two unlocked first calls at once could each build their own ApiClient.
        synchronized (lock) {
            return getRepository();
        }
    }

    /**
     * This is static and set only at the end of onCreate, so it is null before then.
     */
    public static AppDatabase database;

    public interface PushListener {
        void onPushReceived(boolean received);
    }

    public enum ProcessState {
        @SuppressWarnings("unused")
        BACKGROUND, RETURNED_TO_FOREGROUND, FOREGROUND
    }

    public PushListener pushListener;

    /**
     * This starts as FOREGROUND before any activity has started, and only ActivityLifecycleTracker
     * changes it.
     */
    public ProcessState processState = ProcessState.FOREGROUND;
    public ActivityLifecycleTracker activityCallbacks = new ActivityLifecycleTracker();

    /**
     * onTerminate時にDisposeするDisposableのまとめ
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * アプリバージョン情報を持つレポジトリ
     */
    public VersionFetcher versionRepo;

    /**
     * APIレポジトリ
     */
    public ApiClient repository;

    /**
     * APIレポジトリを生成するFactory
     */
    public ApiFactory apiFactory;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        instance = this;

        // Tokyo を含むものに対してdefaultを設定
        int offsetMillis = (int) TimeUnit.HOURS.toMillis(9);
        // The offset is 9 h, which is 32,400,000 ms. getAvailableIDs returns the zone IDs with
        // that raw offset. The first ID containing "Tokyo" becomes the default and stops the loop.
        String lastID = null;
        boolean tokyoFound = false;
        for (String id : TimeZone.getAvailableIDs(offsetMillis)) {
            lastID = id;
            if (!id.contains("Tokyo")) {
                continue;
            }
            TimeZone.setDefault(TimeZone.getTimeZone(id));
            tokyoFound = true;
            break;
        }
        // 見つからなければ最後のIDを設定
        if (!tokyoFound && lastID != null) {
            TimeZone.setDefault(TimeZone.getTimeZone(lastID));
        }

        // Glide初期化
        WrapGlide.cacheDuration = WrapGlide.CacheDuration.HOUR_1;

        // Errors RxJava cannot deliver to a subscriber are logged here instead of going to the
        // thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(Timber::e);

        apiFactory = new ApiFactory();
        // バージョン取得
        if (apiFactory.versionApi == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder().client(apiFactory.createClient(ApiClientConfig.ApiType.FANPLA, 15));
            AppConfig config = AppConfig.INSTANCE;
            apiFactory.versionApi = retrofitBuilder.baseUrl(config.getApiBaseUrl())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create()).build().create(IVersionApi.class);
        }
        IVersionApi versionApi = apiFactory.versionApi;
        versionRepo = new VersionFetcher(versionApi);

        // Registering here lets processState follow every activity start and stop. onTerminate
        // unregisters the same tracker object.
        registerActivityLifecycleCallbacks(this.activityCallbacks);

        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "fanclub.db");
        // Upgrades chain the two migrations, so a version 1 database is moved to version 2 and
        // then to version 3.
        builder.addMigrations(Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3);
        database = (AppDatabase) builder.build();
    }

    protected class BackgroundServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // Any other binder is ignored, which leaves backgroundService and pendingAction as
            // they were.
            if (!(service instanceof BackgroundService.LocalBinder)) {
                return;
            }
            // Return this instance of LocalService so clients can call public methods
            BackgroundService.LocalBinder binder = (BackgroundService.LocalBinder) service;
            backgroundService = binder.getService();
            // 待機中の処理を実行
            if (pendingAction != null) {
                // The action runs once and is then cleared. The field holds only one Runnable, so
                // setting it again before connection replaces the earlier one.
                pendingAction.run();
                pendingAction = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Timber.d("onServiceDisconnected");
            // Clearing the field lets callers see that no service is bound. pendingAction is not
            // refilled.
            backgroundService = null;
        }
    }

    protected class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        private int startedCount = 0;

        public ActivityLifecycleTracker() {
            // NOP
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Objects.toString(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Take one activity starting from zero: the count goes 0→1 and gives
            // RETURNED_TO_FOREGROUND. Switching screens starts the new activity before the old one
            // stops, so the count goes 1→2 (FOREGROUND) and then back to 1.
            startedCount += 1;
            if (startedCount == 1) {
                processState = ProcessState.RETURNED_TO_FOREGROUND;
            } else if (startedCount > 1) {
                processState = ProcessState.FOREGROUND;
            }
            Objects.toString(processState);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Objects.toString(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Objects.toString(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Objects.toString(activity);
            // When the last started activity stops, the count reaches 0 and gives BACKGROUND. The
            // next start makes it 1, which reports RETURNED_TO_FOREGROUND.
            startedCount -= 1;
            if (startedCount == 0) {
                processState = ProcessState.BACKGROUND;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Objects.toString(activity);
        }
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        unregisterActivityLifecycleCallbacks(activityCallbacks);
        // The field is nulled after disposal, so a second call skips this block instead of failing
        // on null.
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * Serviceとの接続が完了次第、実行される
     */
    public Runnable pendingAction = null;

    /**
     * レポジトリを生成して返す
     */
    public final ApiClient getRepository() {
        // The client is built once and cached. This needs apiFactory, which is set in onCreate, so
        // calling it earlier fails on null. The emtg API uses an ARTIST-type client and the fanpla
        // API a FANPLA-type client, both on the same base URL. Either one is reused if the factory
        // already holds it.
        if (repository == null) {
            if (apiFactory.emtgApi == null) {
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder().client(apiFactory.createClient(ApiClientConfig.ApiType.ARTIST, 15));
                AppConfig config = AppConfig.INSTANCE;
                apiFactory.emtgApi = retrofitBuilder.baseUrl(config.getApiBaseUrl())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(MoshiConverterFactory.create()).build().create(IEmtgApi.class);
            }
            IEmtgApi emtgApi = apiFactory.emtgApi;
            if (apiFactory.fanplaApi == null) {
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder().client(apiFactory.createClient(ApiClientConfig.ApiType.FANPLA, 15));
                AppConfig config = AppConfig.INSTANCE;
                apiFactory.fanplaApi = retrofitBuilder.baseUrl(config.getApiBaseUrl())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(MoshiConverterFactory.create()).build().create(IFanplaApi.class);
            }
            IFanplaApi fanplaApi = apiFactory.fanplaApi;
            repository = new ApiClient(emtgApi, fanplaApi);
        }
        return repository;
    }

    /*
    接続中のBackgroundService
     */
    public BackgroundService backgroundService;
    /**
     * This single connection object writes backgroundService and consumes pendingAction when the
     * service connects.
     */
    public BackgroundServiceConnection serviceConnection = new BackgroundServiceConnection();
}
