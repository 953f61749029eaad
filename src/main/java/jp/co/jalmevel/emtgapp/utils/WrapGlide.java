/*
 * Wraps Glide for image loads. loadUrl builds a drawable request with GIF animation off, an error
 * placeholder and a callback adapter. The optional setCacheDuration step sets a request signature,
 * and load puts the request into an ImageView. The signature decides whether Glide reuses a cached
 * image: setCacheDuration derives it from a timestamp kept in shared preferences, and clearCache
 * wipes the disk cache and rewrites that timestamp. Calls must come in the order loadUrl, then
 * setCacheDuration if wanted, then load, because load uses the builder that loadUrl stores.
 */
package jp.co.jalmevel.emtgapp.utils;

import app.prefs.PushPrefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Util;

import java.util.concurrent.TimeUnit;

import jp.fanpla.app.R;

public final class WrapGlide {
    public final Context context;
    /**
     * Set by loadUrl and null until then, so load must not be called first.
     */
    public RequestBuilder requestBuilder;
    /**
     * Set by setCacheDuration; when non-empty, load uses it in place of the static cacheDuration.
     */
    public String cacheSignature;


    /**
     * Window lengths in milliseconds. NONE is 1 ms, so dividing the current time by it gives the
     * time itself, and the key changes every millisecond.
     */
    public enum CacheDuration {
        NONE(1),
        SEC_10(TimeUnit.SECONDS.toMillis(10)),
        MIN_1(TimeUnit.MINUTES.toMillis(1)),
        MIN_5(TimeUnit.MINUTES.toMillis(5)),
        MIN_10(TimeUnit.MINUTES.toMillis(10)),
        MIN_30(TimeUnit.MINUTES.toMillis(30)),
        HOUR_1(TimeUnit.HOURS.toMillis(1)),
        HOUR_6(TimeUnit.HOURS.toMillis(6)),
        HOUR_12(TimeUnit.HOURS.toMillis(12)),
        HOUR_24(TimeUnit.HOURS.toMillis(24)),
        DAY_7(TimeUnit.DAYS.toMillis(7));

        public static long getCacheTimeMills(CacheDuration cacheDuration) {
            return cacheDuration.mCacheTimeMills;
        }

        private final long mCacheTimeMills;

        CacheDuration(final long cacheTimeMills) {
            mCacheTimeMills = cacheTimeMills;
        }
    }

    public static class OkHttp3GlideModule extends AppGlideModule {
    }


    /**
     * Shared by every instance. When it is set and no per-instance signature exists, load buckets
     * the current time by this window.
     */
    public static CacheDuration cacheDuration = null;


    public interface ImageViewSource {
    }


    public final void clearCache() {
        // the disk cache may only be cleared off the main thread
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... voids) {
                Glide glide = Glide.get(context);
                if (!Util.isOnBackgroundThread()) {
                    throw new IllegalArgumentException("You must call this method on a background thread");
                }
                glide.clearDiskCache();
                return null;
            }
        }.execute();

        // Rewriting the stamp changes the signature that later setCacheDuration calls derive, so
        // images loaded after this do not match old cache keys; the commit runs at once, while the
        // disk clear runs in the background.
        long now = System.currentTimeMillis();
        PushPrefs prefs = new PushPrefs(context);
        SharedPreferences.Editor editor = prefs.defaultPrefs.edit();
        editor.putLong("image_cache_signature", now);
        editor.commit();
    }

    @SuppressLint("CheckResult")
    public final Target load(final ImageView imageView) {
        // Clears any previous image first, so a reused view does not show it while the new one
        // loads.
        imageView.setImageDrawable(null);

        if (!TextUtils.isEmpty(cacheSignature)) {
            requestBuilder.signature(new ObjectKey(cacheSignature));
        }
        else {
            String key = null;
            if (cacheDuration != null) {
                long millis = System.currentTimeMillis();
                // With MIN_5 (300000 ms), times 600000 and 899999 both give 2, so the same key and
                // the cached image are reused until the next five-minute bucket starts.
                long num = millis / CacheDuration.getCacheTimeMills(cacheDuration);
                key = String.valueOf(num);
            }
            if (!TextUtils.isEmpty(key)) {
                requestBuilder.signature(new ObjectKey(key));
            }
        }

        DrawableImageViewTarget target = new DrawableImageViewTarget(imageView);
        requestBuilder.into(target);
        return target;
    }


    public final WrapGlide loadUrl(final String uri, final ImageLoadCallback callback) {
        RequestManager manager = Glide.with(this.context);
        BaseRequestOptions builder = manager.asDrawable().load(uri)
                .listener(new ImageLoadCallbackAdapter(callback));

        // Glide's set and error return the base options type, hence the casts back to
        // RequestBuilder.
        RequestBuilder build = (RequestBuilder) builder.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE);
        requestBuilder = (RequestBuilder) build.error(R.drawable.empty_dummy_thumbnail_image_square);
        return this;
    }

    /**
     * cacheDuration must be non-null, since its window is read directly.
     */
    public final WrapGlide setCacheDuration(final CacheDuration cacheDuration) {
        PushPrefs service = new PushPrefs(this.context);
        Long imageCacheSignature = service.defaultPrefs.getLong("image_cache_signature", 0L);
        // On first use the current time is stored, so every later call reads the same stamp.
        if (imageCacheSignature == 0L) {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor editor = service.defaultPrefs.edit();
            editor.putLong("image_cache_signature", currentTimeMillis);
            editor.commit();
            imageCacheSignature = currentTimeMillis;
        }

        long nowMilliSeconds = imageCacheSignature.longValue();
        long divideValue = CacheDuration.getCacheTimeMills(cacheDuration);
        long additionValue = nowMilliSeconds / divideValue;

        // Example: stamp 1000000 with MIN_1 (60000) gives 16 + 1000000, so the signature is
        // "1000016". It changes only when the stamp does, which happens on first use or in
        // clearCache, not with the clock.
        cacheSignature = String.valueOf(additionValue + nowMilliSeconds);
        return this;
    }

    public WrapGlide(Context context) {
        this.context = context;
    }

    public interface ImageLoadCallback {
        void onSuccess(Drawable drawable);

        void onError();
    }


}
