/*
 * Turns photo list responses into PhotoInfo objects and appends them as ContentItems to a
 * ContentListFragment page by page, and PhotoSubscriber forwards RxJava events into these
 * handlers. Relative image paths are resolved against the thumbnail's scheme and host. The first
 * page clears the list and adapter before appending. New rows alternate between two layouts.
 * Errors or a null first entry make the fragment refresh its items.
 */
package app.artist;

import app.logging.AppLogger;

import io.reactivex.disposables.Disposable;

import android.net.Uri;
import android.text.TextUtils;

import utils.ValueUtils;
import app.content.ContentItem;
import app.content.ContentListFragment;
import app.content.HomeAdapter;
import app.contract.PhotoView;
import app.database2.ApiClient;
import app.deeplink.ErrorFactory;
import app.model.PhotoInfo;
import app.util.StringUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import jp.co.jalmevel.emtgapp.api.entities.EmtgPhotoResponse;
import jp.co.jalmevel.emtgapp.api.entities.Images;

public final class PhotoLoader {

    /**
     * Must be a ContentListFragment whenever it is non-null, because every use casts it.
     */
    public PhotoView view;

     final void fetchDataOnNext(List<EmtgPhotoResponse> responses) {
         // A null first element means no data and triggers a refresh of the items; an empty list
         // throws at get(0).
         if (((EmtgPhotoResponse) responses.get(0)) == null) {
             if (this.view != null) {
                 ((ContentListFragment) this.view).refreshItems();
             }
             return;
         }
         ArrayList photos = new ArrayList();
         if (!responses.isEmpty()) {
             for (EmtgPhotoResponse response : responses) {
                 if (response != null) {
                     String thumbnail = response.getThumbnail();
                     ArrayList<Images> imageList = new ArrayList<>();
                     // Images are kept only when the thumbnail parses with both a scheme and a
                     // host; otherwise the photo gets an empty image list.
                     if (thumbnail != null) {
                         Uri uri = Uri.parse(thumbnail);
                         if (!TextUtils.isEmpty(uri.getHost()) && !TextUtils.isEmpty(uri.getScheme())) {
                             List<Images> images = response.getImages();
                             // The base is scheme plus "://" plus host, so a path with no host,
                             // such as "/p/1.jpg", gets that base prepended.
                             String baseUrl = uri.getScheme() + "://" + uri.getHost();
                             imageList = new ArrayList<>();
                             for (Images image : images) {
                                 // Relative image paths are resolved against the thumbnail's host.
                                 if (TextUtils.isEmpty(Uri.parse(image.getImage()).getHost())) {
                                     imageList.add(new Images(baseUrl + image.getImage(), image.getTitle()));
                                 } else {
                                     imageList.add(image);
                                 }
                             }
                         }
                     }
                     // Text fields go through toSafeString, and the logged-in value goes through
                     // toBoolean.
                     PhotoInfo photoInfo = new PhotoInfo(ValueUtils.toSafeString(response.getIndex()), ValueUtils.toSafeString(response.getCategoryName()), ValueUtils.toSafeString(response.getTitle()), ValueUtils.toSafeString(response.getSubTitle()), ValueUtils.toSafeString(response.getBody()), ValueUtils.toSafeString(response.getStartTime()), ValueUtils.toSafeString(response.getDetailUrl()), imageList, ValueUtils.toBoolean(response.getLoggedIn()));
                     photoInfo.mThumbnail = ValueUtils.toSafeString(response.getThumbnail());
                     photos.add(photoInfo);
                 }
             }
         }
         if (this.view != null) {
             ContentListFragment fragment = (ContentListFragment) this.view;
             // Page index 0 means a fresh load, so existing items and adapter contents are dropped
             // before the new photos are appended.
             if (fragment.pageIndex == 0) {
                 fragment.items.clear();
                 fragment.adapter2.reset();
             }
             ArrayList items = new ArrayList();
             for (int i = 0; i < photos.size(); i++) {
                 // Rows alternate between the primary and secondary photo layouts.
                 HomeAdapter.ContentType contentType = (fragment.items.size() + items.size()) % 2 == 0 ? HomeAdapter.ContentType.PHOTO_CONTENT_PRIMARY : HomeAdapter.ContentType.PHOTO_CONTENT_SECONDARY;
                 // The position stored in each item is 1-based across pages: with 3 items already
                 // shown, the first new photo gets position 4 and, since 3 is odd, the secondary
                 // layout.
                 items.add(new ContentItem((PhotoInfo) photos.get(i), fragment.items.size() + items.size() + 1, contentType));
             }
             // The page index advances only when this response added photos, so an empty page does
             // not skip ahead.
             if (!items.isEmpty()) {
                 fragment.items.addAll(items);
                 fragment.adapter2.addItems(items);
                 fragment.binding.recyclerView.invalidate();
                 fragment.incrementPageIndex();
             }
             // The refresh state is reset whether or not any photos were added.
             fragment.resetRefreshState();
         }
     }

     /**
      * Failures refresh the items only while a view is attached.
      */
     final void fetchDataOnError(Throwable throwable) {
         AppLogger.INSTANCE.error(StringUtils.appendError(throwable, new StringBuilder("fetchData error ")), new Object[0]);
         if (this.view != null) {
             ErrorFactory.create();
             ((ContentListFragment) this.view).refreshItems();
         }
     }

     /**
      * Throws NullPointerException when the subscription starts without a view.
      */
     final void fetchDataOnSubscribe(Disposable disposable) {
         // Fails fast when no view is attached.
         Objects.requireNonNull(this.view);
     }

     final void fetchDataOnCompleted() {
     }

    public final ApiClient apiClient;

     public PhotoLoader(ApiClient apiClient) {
         this.apiClient = apiClient;
     }
}
