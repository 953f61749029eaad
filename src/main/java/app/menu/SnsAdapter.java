/*
 * Lists an artist's SNS links as icon rows. Each row picks a bundled icon by the link's type and
 * tints it with the text color of the view model that EventBus.getInstance() holds. On click, the
 * row hands its URL to an ArtistTapListener of kind 3.
 */
package app.menu;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.fanpla.app.R;

import app.artist2.ArtistTapListener;
import app.bridge.TaskRouter;
import app.event.EventBus;
import app.model.FanplaArtistDetailViewModel;

public final class SnsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;

    public final List<FanplaArtistDetailViewModel.Sns> snsItems;

    public final TaskRouter listener;

    public SnsAdapter(LayoutInflater inflater, List<FanplaArtistDetailViewModel.Sns> snsItems, TaskRouter listener) {
        this.inflater = inflater;
        this.snsItems = snsItems;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.menu_list_sns_item_layout, parent, false);
        return new SnsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FanplaArtistDetailViewModel.Sns sns = snsItems.get(position);

        View itemView = holder.itemView;
        ImageView image = itemView.findViewById(R.id.menu_list_sns_image_view);
        String snsUrl = sns.snsUrl;

        // An empty URL skips both the icon and the tint, so a recycled row keeps its earlier icon.
        if (image != null && ! TextUtils.isEmpty(snsUrl)) {
            // Types not listed here leave the image as it was, but it is still tinted below.
            switch (sns.snsType) {
                case YOUTUBE:
                    image.setImageResource(R.drawable.youtube_icon);
                    break;

                case X:
                    image.setImageResource(R.drawable.x_icon);
                    break;

                case BLOG:
                    image.setImageResource(R.drawable.blog_icon);
                    break;

                case INSTAGRAM:
                    image.setImageResource(R.drawable.instagram_icon);
                    break;

                case TIKTOK:
                    image.setImageResource(R.drawable.tiktok_icon);
                    break;

                case FACEBOOK:
                    image.setImageResource(R.drawable.facebook_icon);
                    break;

                case LINE:
                    image.setImageResource(R.drawable.line_icon);
                    break;

                case WEIBO:
                    image.setImageResource(R.drawable.weibo_icon);
                    break;

                default:
                    break;
            }
            // Unlike the menu rows, a failed color lookup falls back to a black tint instead of
            // keeping the old one.
            try {
                int color = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).textColorString);
                image.setColorFilter(color);
            } catch (Exception ignore) {
                image.setColorFilter(Color.BLACK);
            }
        }
        // Every row gets a listener, including rows with an empty URL, and it replaces the one a
        // recycled row had.
        itemView.setOnClickListener(new ArtistTapListener(this, snsUrl, 3));
    }

    @Override
    public int getItemCount() {
        return snsItems.size();
    }

    /**
     * Plain holder, so each bind looks up its views by id.
     */
    public static final class SnsViewHolder extends RecyclerView.ViewHolder {

        public SnsViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

}
