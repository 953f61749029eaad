/*
 * Shows one row per PushSetting, with a switch for its enabled flag and the name and circle
 * thumbnail of the artist whose appId matches. Switch changes do not touch the list.
 * PushCheckedListener hands the listener a new PushSetting carrying the new value, so the listed
 * item stays as it was until something else updates it and the row is rebound. The list is held by
 * reference, so whoever changes it must call the adapter's notify methods.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;

import jp.fanpla.app.R;

import app.artist.ArtistComparators;
import app.databinding.ArtistPushSettingBindingBase;
import app.model.FanplaArtistAllListViewModel;
import app.prefs.ArtistRepository;

public final class PushSettingAdapter extends RecyclerView.Adapter<PushSettingAdapter.PushViewHolder> {
    public interface OnPushSettingChangedListener {
        void onSettingChanged(PushSetting item);
    }

    public final List<PushSetting> pushSettings;
    /**
     * Must be non-null, since PushCheckedListener calls it without a check.
     */
    public final OnPushSettingChangedListener listener;
    public final Context context;

    public PushSettingAdapter(Context context, List<PushSetting> pushSettingList, OnPushSettingChangedListener listener) {
        this.context = context;
        this.pushSettings = pushSettingList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PushViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Rows are inflated through data binding, so the holder reaches the switch, name and
        // thumbnail views directly.
        ArtistPushSettingBindingBase binding = (ArtistPushSettingBindingBase) DataBindingUtil.inflate(inflater, R.layout.push_setting_item, parent, false);
        return new PushViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PushViewHolder holder, int position) {
        ArtistPushSettingBindingBase binding = holder.binding;
        PushSetting item = pushSettings.get(position);
        boolean enabled = item.enabled;
        // A recycled row still holds the listener of the setting it showed before; it is removed
        // so that setChecked sends no update for that other artist.
        binding.pushSettingSwitch.setOnCheckedChangeListener(null);
        binding.pushSettingSwitch.setChecked(enabled);
        // The new listener goes on only after setChecked, so setting the switch from the stored
        // flag sends no update.
        binding.pushSettingSwitch.setOnCheckedChangeListener(new PushCheckedListener(this, item));
        // Sorting a copy leaves the repository's own order as it is; the copy and sort are redone
        // on every bind.
        List<FanplaArtistAllListViewModel.ArtistAllListInfo> theArtists = new ArrayList<>(ArtistRepository.getInstance().artists);
        // Sorting by name settles which artist wins when several share an appId: the first by
        // name.
        Collections.sort(theArtists, ArtistComparators.BY_NAME);
        // First artist (in sorted order) whose app matches this setting.
        FanplaArtistAllListViewModel.ArtistAllListInfo match = null;
        for (FanplaArtistAllListViewModel.ArtistAllListInfo artist : theArtists) {
            // Objects.equals also counts two null appIds as a match.
            if (Objects.equals(artist.appId, item.appId)) {
                match = artist;
                break;
            }
        }
        if(match == null) {
            // With no matching artist, the name is cleared and the thumbnail shows the placeholder.
            binding.artistName.setText(null);
            // Clearing cancels any Glide load still pending for this recycled view, so a late
            // result cannot replace the placeholder.
            Glide.with(this.context).clear(binding.artistThumbnail);
            binding.artistThumbnail.setImageResource(R.drawable.artist_default_image_circle);
            return;
        }

        binding.artistName.setText(match.name);
        String circleImageUrl = match.circleImageUrl;
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded image on disk, and the
        // placeholder shows until the load completes.
        GlideUrl thumbnailImageModel = new GlideUrl(circleImageUrl);
        // The circle image URL is wrapped in a GlideUrl and loaded through Glide into the row's
        // thumbnail.
        RequestBuilder requestBuilder = Glide.with(this.context).load(thumbnailImageModel).diskCacheStrategy(DiskCacheStrategy.ALL);
        ((RequestBuilder) requestBuilder.placeholder(R.drawable.artist_default_image_circle)).into(binding.artistThumbnail);
    }

    @Override
    public int getItemCount() {
        return pushSettings.size();
    }

    public final class PushViewHolder extends RecyclerView.ViewHolder {
        /**
         * The binding holds the row's views, so each bind needs no view lookups.
         */
        public final ArtistPushSettingBindingBase binding;

        public PushViewHolder(ArtistPushSettingBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
