/*
 * Shows a list of images as swipeable full-size pages opened from the photo grid, one
 * PhotoDetailFragment per page on the child fragment manager. The starting index comes from the
 * arguments, or from saved state after recreation, and page changes are pushed to the target
 * fragment through sendPositionResult so the grid knows which image to return to. currentPosition
 * is written by FullscreenPageListener and read by FullscreenSharedElementCallback to pick the
 * shared image. On a fresh start the enter transition stays postponed until a page's image load
 * ends and GlideLoadCallback starts it on this parent.
 */
package app.content;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import jp.fanpla.app.R;

import app.web.FullscreenCallbacks;
import app.feed.NavigationFragment;
import app.databinding.FullscreenBinding;

/**
 *
 * 全画面写真表示ページ
 *
 */
public class FullscreenPhotoFragment extends NavigationFragment implements FullscreenCallbacks {

    public FullscreenBinding binding;
    public int currentPosition = 0;
    public Fragment targetFragment;
    private FullscreenPageListener pageListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view recreation, so a return from the back stack reuses the
        // same view tree.
        if(binding == null) {
            binding = (FullscreenBinding) DataBindingUtil.inflate(inflater, R.layout.photo_detail_fullscreen_layout, container, false);
        }
        if(getArguments() != null) {
            targetFragment = this.getTargetFragment();
            currentPosition = getArguments().getInt("photo_detail_selecte_item_position");
        }

      // Runs after the arguments are read, so a saved position overrides the initial one; the
      // restored index is sent to the target at once.
      if (savedInstanceState != null) {
          currentPosition = savedInstanceState.getInt("current_item_position");
          sendPositionResult(currentPosition);
      } else {
          this.postponeEnterTransition();
      }

        ArrayList<ImageData> image_list = new ArrayList<>();
        if (getArguments() != null)
            image_list = (ArrayList<ImageData>) getArguments().getSerializable("image_list");

        ImagePagerAdapter imageAdapter = new ImagePagerAdapter(this, image_list);
        binding.viewPager.setAdapter(imageAdapter);
        binding.viewPager.setCurrentItem(currentPosition);
        ViewPager viewPager = binding.viewPager;
        // Removing the old listener first keeps a reused ViewPager from reporting each change
        // twice; it is added only after setCurrentItem.
        if (pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        pageListener = new FullscreenPageListener(this);
        viewPager.addOnPageChangeListener(pageListener);

        binding.closeIcon.setOnClickListener(new FullscreenClickListener(this));

        Transition enterTransition = TransitionInflater.from(this.getContext()).inflateTransition(R.transition.photo_enter_transition);
        Transition sharedEnterTransition = TransitionInflater.from(this.getContext()).inflateTransition(R.transition.image_shared_element_transiton);
        setEnterTransition(enterTransition);
        setSharedElementEnterTransition(sharedEnterTransition);
        setEnterSharedElementCallback(new FullscreenSharedElementCallback(this));

        return binding.getRoot();
    }

    /**
     * Calls the target's onActivityResult directly, with this fragment's target request code and
     * -1, the value of Activity.RESULT_OK. targetFragment must already be set from the arguments
     * branch.
     */
    public final void sendPositionResult(int item_position) {
        Intent intent = new Intent();
        intent.putExtra("photo_hullscreen_item_position", item_position);
        targetFragment.onActivityResult(this.getTargetRequestCode(), -1, intent);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read back by the restore branch in onCreateView to reopen on the same page.
        outState.putInt("current_item_position", currentPosition);
    }


    /***
     * 画像のviewPagerクラス
     */
    public final class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<ImageData> images;

        public ImagePagerAdapter(Fragment fragment, ArrayList<ImageData> images) {
            super(fragment.getChildFragmentManager());
            this.images = images;
        }

        @Override
        public final int getCount() {
            return images.size();
        }

        /**
         * One PhotoDetailFragment per image, given its ImageData under "images_data".
         */
        @Override
        public final Fragment getItem(int position) {
            PhotoDetailFragment page = new PhotoDetailFragment();
            Bundle args = new Bundle();
            args.putSerializable("images_data", images.get(position));
            page.setArguments(args);
            return page;
        }

    }

}
