/*
 * Shows one full-screen zoomable photo with its caption, taken from the ImageData stored under
 * "images_data" in the fragment arguments. The image loads through WrapGlide with a six-hour cache
 * setting and a GlideLoadCallback bound to this fragment. The image URL also serves as the photo
 * view's transition name.
 */
package app.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;

import app.databinding.PhotoDetailBaseBinding2;
import jp.co.jalmevel.emtgapp.utils.WrapGlide;
import jp.fanpla.app.R;

public class PhotoDetailFragment extends Fragment {

    public PhotoDetailBaseBinding2 binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (PhotoDetailBaseBinding2) DataBindingUtil.inflate(inflater, R.layout.photo_detail_fullscreen_content, container, false);
        ImageData imageData = null;
        if (getArguments() != null) imageData = (ImageData) getArguments().getSerializable("images_data");
        String url = imageData.imageUrl;
        PhotoView iv = binding.photo;
        WrapGlide wrapGlide = new WrapGlide(getContext());
        // The URL and callback, then the cache duration, are set before the load starts on the
        // photo view.
        wrapGlide.loadUrl(url, new GlideLoadCallback(this));
        wrapGlide.setCacheDuration(WrapGlide.CacheDuration.HOUR_6);
        wrapGlide.load(iv);
        binding.photo.setTransitionName(imageData.imageUrl);
        // Pinch zoom is capped at four times the fitted size.
        binding.photo.setMaximumScale(4.0f);
        binding.caption.setText(imageData.caption);
        return binding.getRoot();
    }
}
