/*
 * Turns URL strings into Android intents and starts them, choosing the target screen by how the
 * URL matches the prefix lists in UrlSchemes. classifyUrl and matchSchemeIndex read those parallel
 * lists through one shared index. createIntent builds an intent for a cold start, while routeUrl
 * chooses among screens of the running app. routeToMainTask and routeFromCustomScheme look up the
 * app's task and either bring it to the front and call routeUrl, or fall back to createIntent.
 * Every start goes through launchActivity, and the static fields carry state between calls.
 */
package app.deeplink;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.event.EventBus;
import app.event.UiSignalEvent;
import app.model.FanplaArtistDetailViewModel;

import java.util.Objects;

import jp.co.jalmevel.emtgapp.activities.CustomSchemeActivity;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.activities.ShowPushNotificationActivity;
import jp.co.jalmevel.emtgapp.activities.TicketModalActivity;
import jp.fanpla.app.R;

import text.MessageBuilder;

import app.scheme.UrlSchemes;

import app.webview.BaseWebFragment;
import app.webview.TicketWebFragment2;

public final class DeepLinkRouter {
    /**
     * Set to true by routeFromCustomScheme when it has to build a fresh intent for a non-empty URL
     * that is not a show-artist link; nothing here resets it.
     */
    public static boolean launchedExternally = false;

    /** No active network at the last check; the lists show placeholders instead of fetching. */
    public static boolean offline = false;
    /**
     * Artist id taken from the last routed unclassified URL, stored only when it differs from the
     * appId of the current view model; an empty string means no id was found.
     */
    public static String pendingArtistId = "";

    /**
     * Snapshot of one app task: the id that moveTaskToFront needs, plus the class names of its top
     * and base activities.
     */
    public static final class TaskRecord {
        public String baseActivityName;
        public int taskId;
        public String topActivityName;

        /**
         * Arguments come in the order id, top activity, base activity, which differs from the
         * order the fields are declared in.
         */
        public TaskRecord(int i, String str, String str2) {
            this.taskId = i;
            this.topActivityName = str;
            this.baseActivityName = str2;
        }
    }

    /**
     * For class 0 (app path) it builds a MAIN/LAUNCHER intent for MainActivity carrying the full
     * URL, or returns null when the URL's scheme and authority alone match no prefix. Class 2
     * gives the home intent, and every other class, including -1, goes to
     * createNotificationIntent.
     */
    public static Intent createIntent(Context inContext, String inUrlString) {
        Intent intentCreateUrlIntent;
        int iClassifyUrl = classifyUrl(inUrlString);
        int iMatchSchemeIndex = matchSchemeIndex(inUrlString);
        if (iClassifyUrl == 0) {
            Uri uri = Uri.parse(inUrlString);
            intentCreateUrlIntent = new Intent(inContext, MainActivity.class);
            intentCreateUrlIntent.setAction("android.intent.action.MAIN");
            intentCreateUrlIntent.addCategory("android.intent.category.LAUNCHER");
            intentCreateUrlIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
            String schemeAuthority = "";
            if (uri != null) {
                String scheme = uri.getScheme();
                if (scheme != null) {
                    StringBuilder schemeBuilder = MessageBuilder.builderOf(scheme, "://");
                    schemeBuilder.append(uri.getAuthority());
                    schemeAuthority = schemeBuilder.toString();
                }
            }
            boolean isSupported = (TextUtils.isEmpty(schemeAuthority) || matchSchemeIndex(schemeAuthority) < 0) ? false : true;
            Objects.toString(uri);
            if (isSupported) {
                intentCreateUrlIntent.putExtra("fanplaapp_custom_scheme", uri.toString());
            } else {
                intentCreateUrlIntent = null;
            }
        } else {
            if (1 == iClassifyUrl) {
                // String.replace removes every occurrence of the web prefix. For a prefix "P" and
                // the URL "Pnews/1", "news/1" is passed on.
                inUrlString = inUrlString.replace(UrlSchemes.webUrlPrefixes.get(iMatchSchemeIndex), "");
            } else if (2 == iClassifyUrl) {
                return MainActivity.createHomeIntent(inContext);
            }
            // Also reached for classes 3, 4 and 5 and for -1, with the URL unchanged.
            intentCreateUrlIntent = MainActivity.createNotificationIntent(inContext, inUrlString);
        }
        return intentCreateUrlIntent;
    }

    /**
     * Tries the intent as given, then again with FLAG_ACTIVITY_NEW_TASK, which a
     * non-Activity context needs. The UI signal is posted only after a start succeeds.
     */
    public static boolean launchActivity(Context inContext, Intent intent) {
        // The first attempt keeps the caller's flags, so an Activity context starts the screen in
        // its own task.
        try {
            inContext.startActivity(intent);
        } catch (Exception e) {
            e.toString();
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                inContext.startActivity(intent);
            } catch (Exception e2) {
                e.toString();
                return false;
            }
        }
        // Reached only after one of the two starts succeeds; both failures return false before
        // this.
        EventBus.instance.post(new UiSignalEvent());
        return true;
    }

    /**
     * shouldLaunchBrowser gets the first chance at the URL, and routing stops when it returns
     * true. Otherwise the classification picks the intent, and the launch result is ignored.
     */
    public static void routeUrl(Context inContext, String inUrlString) {
        Uri uri = Uri.parse(inUrlString);
        if (BaseWebFragment.shouldLaunchBrowser(inContext, AppConfig.getWhiteList(), uri, null)) {
            return;
        }
        Intent intent = null;
        int iClassifyUrl = classifyUrl(inUrlString);
        int iMatchSchemeIndex = matchSchemeIndex(inUrlString);
        if (iClassifyUrl == 0) {
            intent = MainActivity.createTicketIntent(inContext, inUrlString);
        } else if (1 == iClassifyUrl) {
            inUrlString = inUrlString.replace(UrlSchemes.webUrlPrefixes.get(iMatchSchemeIndex), "");
            intent = ShowPushNotificationActivity.createClearTopIntent(inContext, inUrlString);
        } else if (2 == iClassifyUrl) {
            intent = MainActivity.createHomeIntent(inContext);
        } else if (3 == iClassifyUrl) {
            String queryParameter = null;
            // getQueryParameter throws for an opaque URI. The catch leaves null, which leads to
            // the home intent.
            try {
                queryParameter = uri.getQueryParameter("selected_artist_app_id");
            } catch (Exception unused) {
            }
            if (!TextUtils.isEmpty(queryParameter)) {
                intent = new Intent(inContext, MainActivity.class);
                // CLEAR_TOP clears activities above an existing MainActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("fanplaapp_show_artist", queryParameter);
            } else {
                intent = MainActivity.createHomeIntent(inContext);
            }
        } else if (4 == iClassifyUrl) {
            intent = ShowPushNotificationActivity.createClearTopIntent(inContext, "https://members.example/regist/mailset.php?type=0&na=1&artist_app_scheme=jp.fanpla.app");
        } else if (5 == iClassifyUrl) {
            intent = new Intent(inContext, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("fanplaapp_show_login", true);
        } else if (!TextUtils.isEmpty(inUrlString) && iMatchSchemeIndex == -1) {
            String strExtractArtistId = extractArtistId(inUrlString);
            // If the URL has no artist id and the current appId is non-empty, the two differ, so
            // pendingArtistId becomes "".
            if (!((FanplaArtistDetailViewModel) EventBus.getInstance().value).appId.equals(strExtractArtistId)) {
                pendingArtistId = strExtractArtistId;
            }
            intent = ShowPushNotificationActivity.createUrlIntent(inContext, inUrlString);
        } else {
            intent = MainActivity.createHomeIntent(inContext);
        }
        launchActivity(inContext, intent);
    }

    public static boolean openTicketModal(Context inContext, String inUrlString, TicketWebFragment2.ToolBarType inToolBarType) {
        Intent intentCreateIntent = new Intent(inContext, TicketModalActivity.class);
        // Always starts in a new task and clears activities above an existing TicketModalActivity.
        intentCreateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentCreateIntent.putExtra("intent_extra_url", inUrlString);
        intentCreateIntent.putExtra("intent_extra_tool_bar_type", inToolBarType);
        if (!(inContext instanceof Activity)) {
            intentCreateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return launchActivity(inContext, intentCreateIntent);
    }

    public static String extractArtistId(String inUrlString) {
        if (inUrlString.isEmpty()) {
            return "";
        }
        Uri uri = Uri.parse(inUrlString);
        // An opaque URI such as mailto: has no query to read.
        String queryParameter = uri.isHierarchical() ? uri.getQueryParameter("selected_artist_app_id") : null;
        return (queryParameter == null || queryParameter.isEmpty()) ? "" : queryParameter;
    }

    /**
     * Walks getAppTasks in order and returns the first task whose top activity belongs to this
     * package, or null when there is none.
     */
    public static TaskRecord findAppTask(Context inContext, ActivityManager inActivityManager) {
        String packageName = inContext.getPackageName();
        for (ActivityManager.AppTask appTask : inActivityManager.getAppTasks()) {
            ActivityManager.RecentTaskInfo taskInfo = appTask.getTaskInfo();
            if (taskInfo != null) {
                ComponentName componentName = taskInfo.topActivity;
                if (componentName != null && packageName.equals(componentName.getPackageName())) {
                    return new TaskRecord(taskInfo.id, taskInfo.topActivity.getClassName(), taskInfo.baseActivity.getClassName());
                }
            }
        }
        return null;
    }

    public static int matchSchemeIndex(String inUrlString) {
        int index = -1;
        for (String str : UrlSchemes.schemePrefixes) {
            if (inUrlString.startsWith(str)) {
                index = UrlSchemes.schemePrefixes.indexOf(str);
            }
        }
        return index;
    }

    /**
     * Returns 0 for an app path, 1 for a web URL, 2 for a bare prefix, 3 for show-artist,
     * 4 for mail settings, 5 for login and -1 when the URL matches none of them.
     */
    public static int classifyUrl(String inUrlString) {
        // Null or empty input gives -1.
        if (TextUtils.isEmpty(inUrlString)) {
            return -1;
        }
        int iMatchSchemeIndex = matchSchemeIndex(inUrlString);
        if (iMatchSchemeIndex == -1) {
            return -1;
        }
        // Exact equality is checked first, because the app-path and web tests below need a URL
        // strictly longer than the prefix.
        if (inUrlString.equals(UrlSchemes.appPathPrefixes.get(iMatchSchemeIndex)) || inUrlString.equals(UrlSchemes.webUrlPrefixes.get(iMatchSchemeIndex))) {
            return 2;
        }
        if (inUrlString.startsWith(UrlSchemes.appPathPrefixes.get(iMatchSchemeIndex)) && UrlSchemes.appPathPrefixes.get(iMatchSchemeIndex).length() < inUrlString.length()) {
            return 0;
        }
        if (inUrlString.startsWith(UrlSchemes.webUrlPrefixes.get(iMatchSchemeIndex)) && UrlSchemes.webUrlPrefixes.get(iMatchSchemeIndex).length() < inUrlString.length()) {
            return 1;
        }
        if (inUrlString.startsWith(UrlSchemes.showArtistPrefixes.get(iMatchSchemeIndex)) && UrlSchemes.showArtistPrefixes.get(iMatchSchemeIndex).length() < inUrlString.length()) {
            return 3;
        }
        // Unlike the other categories, an exact mail-settings prefix with nothing after it still
        // counts.
        if (inUrlString.startsWith(UrlSchemes.mailSettingsPrefixes.get(iMatchSchemeIndex))) {
            return 4;
        }
        return (inUrlString.startsWith(UrlSchemes.loginPrefixes.get(iMatchSchemeIndex)) && UrlSchemes.loginPrefixes.get(iMatchSchemeIndex).length() < inUrlString.length()) ? 5 : -1;
    }

    /**
     * An existing task is reused only when its base activity is MainActivity; otherwise a
     * cold-start intent is built.
     */
    public static void routeToMainTask(Context inContext, String inUrlString) {
        ActivityManager activityManager = (ActivityManager) inContext.getSystemService("activity");
        TaskRecord appTask = findAppTask(inContext, activityManager);
        if (appTask != null && appTask.baseActivityName != null && appTask.baseActivityName.equals(MainActivity.class.getName())) {
            activityManager.moveTaskToFront(appTask.taskId, ActivityManager.MOVE_TASK_WITH_HOME);
            // The task comes to the front first, so the screen that routeUrl starts lands in it.
            routeUrl(inContext, inUrlString);
        } else {
            launchActivity(inContext, createIntent(inContext, inUrlString));
        }
    }

    public static void routeFromCustomScheme(Context inContext, String inUrlString) {
        ActivityManager activityManager = (ActivityManager) inContext.getSystemService("activity");
        TaskRecord appTask = findAppTask(inContext, activityManager);
        // topActivityName is never null here, because findAppTask only builds a record when
        // topActivity is non-null.
        if (appTask == null || appTask.topActivityName.equals(CustomSchemeActivity.class.getName())) {
            if (!TextUtils.isEmpty(inUrlString) && !inUrlString.contains("jp.fanpla.app://showartist?selected_artist_app_id=")) {
                launchedExternally = true;
            }
            launchActivity(inContext, createIntent(inContext, inUrlString));
            return;
        }
        activityManager.moveTaskToFront(appTask.taskId, ActivityManager.MOVE_TASK_WITH_HOME);
        routeUrl(inContext, inUrlString);
    }

    public static boolean openInBrowser(Context inContext, Uri inUrl) {
        Intent intent = new Intent("android.intent.action.VIEW", inUrl);
        if (!TextUtils.isEmpty(null)) {
            Bundle bundle = new Bundle();
            bundle.putString("Authorization", null);
            intent.putExtra("com.android.browser.headers", bundle);
        }
        // A non-Activity context has no task of its own, so the new-task flag is needed.
        if (!(inContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return launchActivity(inContext, intent);
    }

    public static boolean openPlayStore(Context inContext, String inPackageName) {
        // The Play Store base URL resource has the package name appended directly.
        Uri uri = Uri.parse(inContext.getString(R.string.play_store_url_base) + inPackageName);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        if (!(inContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return launchActivity(inContext, intent);
    }

    public static boolean dialNumber(Context inContext, String inNumber) {
        Uri uri = Uri.parse("tel:" + inNumber);
        // The number goes into the tel: URI unchanged. ACTION_CALL places the call directly and
        // needs the CALL_PHONE permission.
        return launchActivity(inContext, new Intent("android.intent.action.CALL", uri));
    }
}
