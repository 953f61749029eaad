/*
 * Shows radio feed items as rows with a thumbnail and play controls, and links each row to
 * playback in BackgroundService. The playback id is the adapter position as a decimal string.
 * startPlayback sends a MediaItem with that id to the service, and registerServiceCallback stores
 * a PlaybackListener under the same id in the service's playbackListeners. The listener turns
 * state and progress reports into notifyItemChanged calls with tagged payloads, which bindContent
 * uses to refresh only the buttons or the progress bar. A bind with no payload rebuilds the whole
 * row.
 */
package app.content;

import app.logging.AppLogger;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.FeedAdapter;
import app.feed.LoopViewPagerFragment;
import app.feed.NavigationFragment;
import app.model.ContentResponse;
import app.media.MediaItem;
import app.media.PlaybackListener;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.services.BackgroundService;
import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.fanpla.app.R;
import app.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class RadioAdapter extends FeedAdapter {

    /**
     * どの要素をバインドして再生したかを覚えておくマップ
     */
    public final HashMap requestedIds = new HashMap();
    /**
     * Set in the constructor. Its backgroundService field is read on every bind and callback, and
     * when that field is null the playback state reads as the empty string.
     */
    public EMTGApplication application;

    /**
     * parent must already be attached to an activity, because getActivity().getApplication() is
     * called here.
     */
    public RadioAdapter(NavigationFragment parent, LayoutInflater inflater, LoopViewPagerFragment.LoopFragmentData data) {
        super(parent.getContext(), inflater, data);
        application = (EMTGApplication) parent.getActivity().getApplication();
    }

    /**
     * Requires the item at position to be a RadioItem. Builds a MediaItem from its entry's stream
     * URL and title, with fixed contentText and the background flag set, and sends it with command
     * to BackgroundService through an Intent on the application context. It then records the id
     * and registers a listener so later state changes reach this row. For position 4 the id is
     * "4".
     */
    public final void startPlayback(String command, int position) {
        ContentResponse.Entry entry = ((RadioItem) getItem(position)).content;
        String id = String.valueOf(position);
        MediaItem item = new MediaItem();
        item.streamUrl = entry.streamUrl;
        item.id = id;
        item.isBackground = true;
        item.contentText = "サンプル放送！";
        item.title = entry.title;

        final Context context = application;
        final Intent intent = new Intent(context, BackgroundService.class);
        intent.putExtra("command", command);
        intent.putExtra("data", item);
        context.startService(intent);

        // Stores the id as both key and value. The listener removes it when the state none
        // arrives.
        requestedIds.put(id, id);
        registerServiceCallback(position);
    }

    /**
     * RADIO_CONTENT (1) uses the radio layout and INVALID (-1) the dummy layout. Both valueOf
     * overloads and getLayoutId scan the constants and fall back to INVALID for any unmatched
     * type.
     */
    public enum RadioViewType {

        RADIO_CONTENT(1, R.layout.radio_content_layout),
        INVALID(-1, R.layout.dummy_content_layout);

        public int type;
        public int layoutId;

        RadioViewType(int type, int layoutId) {
            this.type = type;
            this.layoutId = layoutId;
        }

        public static RadioViewType valueOf(ItemSize size) {
            for (RadioViewType item : values()) {
                if (item.type == size.type) {
                    return item;
                }
            }
            return INVALID;
        }

        public static RadioViewType valueOf(int value) {
            for (RadioViewType item : values()) {
                if (item.type == value) {
                    return item;
                }
            }
            return INVALID;
        }

        public static int getLayoutId(int itemType) {
            for (RadioViewType item : values()) {
                if (item.type == itemType) {
                    return item.layoutId;
                }
            }
            return INVALID.layoutId;
        }
    }

    @Override
    public final int getItemViewType(int i) {
        // An empty list or a non-RadioItem gives INVALID's -1, which onCreateViewHolder maps to
        // the dummy layout.
        if (getListSize() > 0 && getItem(i) instanceof RadioItem) {
            return ((RadioItem) getItem(i)).itemType.type;
        }
        return RadioAdapter.RadioViewType.INVALID.type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        if (holder instanceof RadioAdapter.RadioViewHolder) {
            switch (RadioViewType.valueOf(((RadioViewHolder) holder).itemSize)) {
                case RADIO_CONTENT:
                case INVALID:
                    // A null payload forces the full bind. bindContent itself skips items that are
                    // not RadioItem.
                    bindContent((RadioViewHolder) holder, index, null);
                    break;
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public final int getItemCount() {
        return super.getItemCount();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // レイアウトIDを取得する
        super.onCreateViewHolder(parent, viewType);
        // The ItemSize stored in the holder is what both onBindViewHolder variants and
        // onViewRecycled switch on.
        ItemSize size = new RadioAdapter.RadioLayoutItem(viewType);
        View view = inflater.inflate(size.layoutId, parent, false);
        return new RadioAdapter.RadioViewHolder(view, size);
    }

    public final class RadioLayoutItem extends ItemSize {

        public RadioLayoutItem(int itemType) {
            super(itemType, RadioViewType.getLayoutId(itemType));
        }
    }
    public static final class RadioViewHolder extends FeedViewHolder {

        public static final int defaultValue = 0;

        public RadioViewHolder(View itemView, ItemSize itemSize) {
            super(itemView, itemSize);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof RadioViewHolder) {
            // Only RADIO_CONTENT rows clear their thumbnail, so the previous item's image is
            // released when the row is recycled.
            switch (RadioViewType.valueOf(((RadioViewHolder) holder).itemSize)) {
                case RADIO_CONTENT:
                    ((ImageView) ((RadioViewHolder) holder).itemView.findViewById(R.id.thumbnail)).setImageDrawable(null);
                    break;
            }
        }
    }

    /**
     * Builds a listener for the row at position and stores it under the position string. If the
     * service is not set, nothing is registered and only a log line is written, so that row
     * receives no updates from this call.
     */
    public final void registerServiceCallback(int position) {
        // 状態を取得するためコールバックをセット
        EMTGApplication app = application;
        String playBackId = String.valueOf(position);
        PlaybackListener listener = new PlaybackListener() {
            @Override
            public final void onStateChanged(String playBackId, String stateName) {
                // Returns before both the refresh and the state switch. While animating, a none
                // report therefore neither removes the listener nor clears requestedIds.
                if (animating) return;
                try {
                    // The reported id is parsed back to a position. A non-numeric id is swallowed
                    // by the catch, and an id at or past the list size is ignored. The state
                    // switch below runs in either case.
                    int updateTarget = Integer.parseInt(playBackId);
                    if (updateTarget < getListSize()) {
                        // The payload is a list with its tag at index 0. RecyclerView delivers it
                        // inside its own list of payloads, which is why bindContent casts twice.
                        List<Object> payload = new ArrayList<>();
                        payload.add("update_play_state");
                        notifyItemChanged(updateTarget, payload);
                    }
                } catch (Exception ignored) {
                }

                // Only none ends monitoring, by removing the entry keyed by the reported id from
                // the service and from requestedIds. loading, playing and pause need nothing
                // beyond the refresh above.
                switch (stateName) {
                    case "loading":
                    case "playing":
                    case "pause":
                        break;
                    case "none":
                        // 再生終了
                        // 終了時は監視終了
                        BackgroundService service = application.backgroundService;
                        if (service != null) {
                            service.playbackListeners.remove(playBackId);
                        }
                        requestedIds.remove(playBackId);
                        break;
                }
            }

            @Override
            public final void onProgressChanged(String playBackId, long durationMillis, long positionMillis) {
                if (animating) return;
                try {
                    int updateTarget = Integer.parseInt(playBackId);
                    if (updateTarget < getListSize()) {
                        List<Object> payload = new ArrayList<>();
                        payload.add("update_progress");
                        // duration and position are autoboxed to Long, the type bindContent casts
                        // them back to.
                        payload.add(durationMillis);
                        payload.add(positionMillis);
                        notifyItemChanged(updateTarget, payload);
                    }
                } catch (Exception ignored) {
                }

            }

            @Override
            public final void onCleared() {
                // NOP
            }
        };

        if (app.backgroundService != null) {
            // The key is the position string, the same id startPlayback puts on the MediaItem.
            app.backgroundService.playbackListeners.put(playBackId, listener);
        } else {
            AppLogger.logger.log("service null??? initService() should be called inside Application#onCreate()");
        }
    }

    /**
     * Sets control visibility from the service state for position, reading "" when there is no
     * service. loading and playing show pause, pause shows play, and all three then show replay.
     * Any other state, such as ready, none or "", shows only play and hides replay, the progress
     * bar and the time text. For the three active states, progress and time are left as they are.
     */
    public final void updatePlayButtons(View holder, int position) {
        ImageView btnPlay = holder.findViewById(R.id.btn_play);
        ImageView btnPause = holder.findViewById(R.id.btn_pause);
        ImageView btnReplay = holder.findViewById(R.id.btn_replay);
        View progress = holder.findViewById(R.id.progress);
        View txtTimePlay = holder.findViewById(R.id.txt_time_play);
        String os = "";
        String playBackId = String.valueOf(position);
        BackgroundService service = application.backgroundService;
        if (service != null) {
            os = service.getPlaybackStateName(playBackId);
        }
        switch (os) {
            case "loading":
            case "playing":
                btnPlay.setVisibility(View.GONE);
                btnPause.setVisibility(View.VISIBLE);
                break;
            case "pause":
                btnPlay.setVisibility(View.VISIBLE);
                btnPause.setVisibility(View.GONE);
                break;
            default:
                btnPlay.setVisibility(View.VISIBLE);
                btnPause.setVisibility(View.GONE);
                btnReplay.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                txtTimePlay.setVisibility(View.GONE);
                return;
        }
        btnReplay.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index, List<Object> payload) {
        // Receives the payloads RecyclerView collected for this row. An empty list takes the
        // full-bind path in bindContent.
        if (holder instanceof RadioViewHolder) {
            switch (RadioViewType.valueOf(((RadioViewHolder) holder).itemSize)) {
                case RADIO_CONTENT:
                case INVALID:
                    bindContent((RadioViewHolder) holder, index, payload);
                    break;
            }
        }
    }

    /**
     * Handles both full binds and partial updates. A first payload tagged update_play_state or
     * update_progress changes only the controls and returns early. Any other tag, an empty list or
     * null rebuilds the row. The height is itemWidth × 0.5602, truncated, on every path: 1000 px
     * wide gives 560 px.
     */
    public final void bindContent(RadioViewHolder holder, int index, List<Object> payload) {
        if (getItem(index) instanceof RadioItem) {
            RadioItem item = (RadioItem) getItem(index);
            // サイズの計算・設定
            int realWidth = itemWidth;
            float ratio = 0.5602F;
            int realHeight = (int) (realWidth * ratio);
            holder.itemView.getLayoutParams().height = realHeight;
            View itemView = holder.itemView;
            if (payload != null && payload.size() > 0) {
                // Only the first collected payload is read. If several updates were merged for
                // this row, the later ones are not applied.
                List<Object> innerPayload = (List<Object>) payload.get(0);
                Object arg = innerPayload.get(0);
                if (arg.equals("update_play_state")) {
                    updatePlayButtons(itemView, index);
                    animateEnter(holder.itemView, index, item.position);
                    return;
                } else if (arg.equals("update_progress")) {
                    // The size check guards the two Long reads. A progress payload with fewer than
                    // three elements only re-runs animateEnter.
                    if (innerPayload.size() > 2) {
                        long duration = (Long) innerPayload.get(1);
                        long position = (Long) innerPayload.get(2);
                        final View progress = itemView.findViewById(R.id.progress);
                        final CustomTextView txtTimePlay = itemView.findViewById(R.id.txt_time_play);
                        // Nothing is redrawn until both values are positive, so a report at
                        // position 0 leaves the bar and the time as they were.
                        if (duration > 0 && position > 0) {
                            long secDur = duration / 1000L;
                            long minDur = secDur / 60L;
                            long secPos = position / 1000L;
                            long minPos = secPos / 60L;
                            // Example: 185000 ms duration and 65000 ms position give 185 s = 3 min
                            // and 65 s = 1 min, so the text reads 1:05 / 3:05.
                            String text = String.format(Locale.US, "%d:%02d / %d:%02d", minPos, secPos - 60L * minPos, minDur, secDur - minDur * 60L);
                            txtTimePlay.setText(text);
                            // Multiplying as long before dividing keeps the fraction: with
                            // itemWidth 1000 the bar is 1000 × 65000 / 185000 = 351 px wide.
                            progress.getLayoutParams().width = (int) (itemWidth * position / duration);
                            progress.setVisibility(View.VISIBLE);
                            txtTimePlay.setVisibility(View.VISIBLE);
                        }
                        updatePlayButtons(itemView, index);
                    }
                    animateEnter(holder.itemView, index, item.position);
                    return;
                }
            }
            // empty_thumbnail is used here without a null check, so the radio and dummy layouts
            // must both contain it. The placeholder drawable passed is 0.
            ViewGroup emptyThumbnail = itemView.findViewById(R.id.empty_thumbnail);
            setPlaceholder(emptyThumbnail, (ImageView) emptyThumbnail.findViewById(R.id.empty_thumbnail_image), 0);

            ContentResponse.Entry entry = item.content;
            // A missing entry shows the placeholder only for INVALID items. A RADIO_CONTENT item
            // without an entry keeps whatever visibility the recycled view had.
            if (entry == null) {
                if (item.itemType == RadioViewType.INVALID) {
                    emptyThumbnail.setVisibility(View.VISIBLE);
                }
            } else {
                if (entry.isValid()) {
                    emptyThumbnail.setVisibility(View.GONE);
                    // テキストの設定・各種ViewのSetVisibility
                    TextView titleView = itemView.findViewById(R.id.title);
                    TextView startTimeView = itemView.findViewById(R.id.start_time);
                    TextView haihunView = itemView.findViewById(R.id.haihun);
                    TextView categoryView = itemView.findViewById(R.id.category_name);
                    ImageView thumbnailView = itemView.findViewById(R.id.thumbnail);
                    ViewGroup btnPlays = itemView.findViewById(R.id.control_buttons);
                    ImageView btnPlay = itemView.findViewById(R.id.btn_play);
                    ImageView btnPause = itemView.findViewById(R.id.btn_pause);
                    ImageView btnReplay = itemView.findViewById(R.id.btn_replay);
                    View progress = itemView.findViewById(R.id.progress);
                    View txtTimePlay = itemView.findViewById(R.id.txt_time_play);
                    View separator = itemView.findViewById(R.id.separator);

                    String title = entry.title;
                    String dateText = entry.startTime;
                    String category = entry.categoryName;
                    String thumbnailUrl = entry.thumbnailUrl;
                    int pos = item.position;

                    if (titleView != null) {
                        titleView.setText(title);
                    }
                    if (startTimeView != null) {
                        formatDate(startTimeView, dateText);
                    }
                    // The hyphen view and the category name are shown or hidden together,
                    // depending on whether the category is empty.
                    if (!TextUtils.isEmpty(category)) {
                        if (haihunView != null) {
                            haihunView.setVisibility(View.VISIBLE);
                        }
                        if (categoryView != null) {
                            categoryView.setText(category);
                            categoryView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (haihunView != null) {
                            haihunView.setVisibility(View.GONE);
                        }
                        if (categoryView != null) {
                            categoryView.setVisibility(View.GONE);
                        }
                    }
                    if (thumbnailView != null) {
                        loadThumbnail(thumbnailView, thumbnailUrl);
                    }
                    // Controls, progress, time and separator are hidden first, so a recycled row
                    // starts neutral. The playable branch below shows the controls again.
                    if (btnPlays != null) {
                        btnPlays.setVisibility(View.GONE);
                    }
                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                    if (txtTimePlay != null) {
                        txtTimePlay.setVisibility(View.GONE);
                    }
                    if (separator != null) {
                        separator.setVisibility(View.GONE);
                    }
                    // Playback wiring needs all four control views. If any is missing, or the
                    // entry is disabled or has an empty stream URL, the row instead gets
                    // PlayerActionListener with item.position and 2. Row clicks use item.position,
                    // while the buttons and playback ids use the adapter index.
                    if (btnPlays != null && btnPlay != null && btnPause != null && btnReplay != null) {
                        if (entry.enabled && !entry.streamUrl.isEmpty()) {
                            // 再生可能
                            itemView.setOnClickListener(new ItemClickListener(entry, pos, 3));

                            btnPlays.setVisibility(View.VISIBLE);
                            // 再生ボタンのリスナーを設定する
                            btnPlay.setOnClickListener(new ItemClickListener3(this, entry, pos, index));
                            btnPause.setOnClickListener(new PlayerActionListener(this, index, 0));
                            btnReplay.setOnClickListener(new PlayerActionListener(this, index, 1));

                            swapState:
                            {
                                // The buttons are refreshed from the service first. For loading,
                                // playing, pause or ready, the listener is registered again under
                                // index so a rebound row keeps receiving updates. Other states,
                                // including none or no service, skip registration.
                                updatePlayButtons(itemView, index);

                                String os = "";
                                String playBackId = String.valueOf(index);
                                BackgroundService service = application.backgroundService;
                                if (service != null) {
                                    os = service.getPlaybackStateName(playBackId);
                                }
                                switch (os) {
                                    case "loading":
                                    case "playing":
                                    case "pause":
                                    case "ready":
                                        break;
                                    default:
                                        break swapState;
                                }

                                registerServiceCallback(index);
                            }
                        } else {
                            // 再生できない
                            itemView.setOnClickListener(new PlayerActionListener(this, pos, 2));
                        }

                    } else {
                        // 再生ボタンが見つからない場合
                        itemView.setOnClickListener(new PlayerActionListener(this, pos, 2));
                    }
                } else {
                    //エラーコンテンツ
                    emptyThumbnail.setVisibility(View.VISIBLE);
                }
            }
            // Every full bind of a RadioItem ends with the entry animation keyed on item.position.
            // This includes the placeholder and error cases.
            animateEnter(holder.itemView, index, item.position);
        }
    }

}
