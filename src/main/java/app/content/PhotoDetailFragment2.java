/*
 * Shows a titled, dated photo grid in three columns and opens FullscreenPhotoFragment on a tapped
 * image. onCreateView turns the image list into grid rows in a repeating twelve-image pattern,
 * recording in positionMap which row holds each 1-based image id and in imageList the images in id
 * order. currentPosition, a 0-based image index, is the shared state: a tap sets it, the
 * fullscreen viewer reports page changes into it through onActivityResult, and the layout listener
 * and PhotoDetailSharedElementCallback turn it into a row to scroll to and animate from.
 */
package app.content;

import app.logging.AppLogger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import jp.fanpla.app.R;

import app.callback.ClickListener;
import app.callbacks.FragmentCallback;
import app.feed.LoopViewPagerFragment;
import app.feed.NavigationFragment;
import app.feed.ScaleInfo;
import app.content.PhotoDetailAdapter.PhotoDetailType;
import app.databinding.PhotoDetailBaseBinding;
import app.task.PositionTask;

public class PhotoDetailFragment2 extends NavigationFragment implements FragmentCallback {

    public PhotoDetailBaseBinding binding;
    public String                 title;
    public String                 date;
    public ArrayList<ImageData>   images = new ArrayList<>();
    public LoopViewPagerFragment.LoopFragmentData loopData;

    public GridLayoutManager layoutManager = null;
    public PhotoDetailAdapter adapter = null;

    /**
     * Counts images already placed in the previous two-image row; adding it keeps each pass's id
     * equal to the image's 1-based index.
     */
    public int extraCount = 0;

    public ArrayList<ScaleInfo> items = new ArrayList<>();

    /**
     * Images in grid order, handed whole to the fullscreen viewer, so a page index there equals
     * currentPosition here.
     */
    public ArrayList<ImageData> imageList = new ArrayList<>();
    /**
     * 1-based image id to adapter row; both images of a two-image row map to the same row.
     */
    public HashMap positionMap = new HashMap();
    public int currentPosition = 0;

    /**
     * Arguments are read back under the same keys each time onCreateView runs.
     */
    public static PhotoDetailFragment2 newInstance(String title, String date, ArrayList<ImageData> images, LoopViewPagerFragment.LoopFragmentData loopData) {
        PhotoDetailFragment2 fragment = new PhotoDetailFragment2();
        Bundle args = new Bundle();
        args.putString("photo_detail_title", title);
        args.putString("photo_detail_date", date);
        args.putSerializable("photo_detail_images", images);
        args.putSerializable("photo_detail_loop_fragment_data", loopData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the row index for a 1-based image id. An id the layout loop did not put gives
     * row 0.
     */
    public static int positionFor(PhotoDetailFragment2 fragment, int position) {
        int viewPosition = 0;
        Object obj = fragment.positionMap.get(position);
        // The stored row index is read through its string form; e.g. id 9, stored as row 6,
        // returns 6.
        String tag = obj == null ? null : obj.toString();

        if (!TextUtils.isEmpty(tag)) {
            viewPosition = Integer.parseInt(tag);
        }
        return viewPosition;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.logger.log("savedInstanceState=" + savedInstanceState);

        // Read on every view creation, so the fields follow the arguments even when the binding is
        // reused.
        if(getArguments() != null) {
            Bundle args = getArguments();
            title = args.getString("photo_detail_title");
            date = args.getString("photo_detail_date");
            images = (ArrayList<ImageData>) args.getSerializable("photo_detail_images");
            Object data = getArguments().getSerializable("photo_detail_loop_fragment_data");
            if (data instanceof LoopViewPagerFragment.LoopFragmentData) {
                loopData = (LoopViewPagerFragment.LoopFragmentData) data;
            }
        }

        // Only the first creation inflates and fills the header; later creations reuse it.
        if(binding == null) {
            binding = (PhotoDetailBaseBinding) DataBindingUtil.inflate(inflater, R.layout.photo_content_detail_layout, container, false);

            binding.title.setText(title);

            TextView textView = binding.startTime;
            String startTime = date;
            if(TextUtils.isEmpty(startTime)) {
                textView.setText(startTime);
            } else {
                SpannableStringBuilder startTimeSpan = new SpannableStringBuilder();

                // The date's dashes become slashes before parsing, and the result is shown as
                // year.month.day with an uppercased English weekday abbreviation; text that does
                // not parse is shown as received.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.ENGLISH);
                try {
                    Date date = sdf.parse(startTime.replace("-", "/"));
                    sdf.applyPattern("yyyy.MM.dd EEE");
                    String text = sdf.format(date).toUpperCase();
                    startTimeSpan.append(text);
                } catch (ParseException e) {
                    startTimeSpan.clear();
                    startTimeSpan.append(startTime);
                }
                textView.setText(startTimeSpan);
            }

            binding.closeIcon.setOnClickListener( new PhotoDetailClickListener(this));

        } else {
            // A reused root still attached to its old container is detached first, since a view
            // that has a parent cannot be added to another.
            ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
            if (parent != null) {
                parent.removeView(binding.getRoot());
            }
        }

        if(savedInstanceState == null) {
            AppLogger.logger.log("fragment start!");
        } else {
            AppLogger.logger.log("fragment resume!");
        }

        RecyclerView recyclerView = binding.recyclerView;
        GridLayoutManager lm = new GridLayoutManager(getContext(), 3);
        layoutManager = lm;
        lm.setSpanSizeLookup(new PhotoDetailSpanLookup(this));
        recyclerView.setLayoutManager(lm);

        // onDestroyView clears adapter, so each recreated view builds and attaches a new one here.
        if(adapter == null) {
            adapter = new PhotoDetailAdapter(getContext(), inflater, this, loopData);
            adapter.columnCount = 3;
            adapter.setItems(items);
            adapter.listener = itemClickListener;
            recyclerView.setAdapter(adapter);
        }

        // Counters, rows, id map, adapter contents and imageList are all cleared first so a reused
        // fragment does not stack a second copy.
        if(images != null) {
            extraCount = 0;
            items.clear();
            positionMap.clear();
            adapter.reset();
            imageList.clear();
            ArrayList<ScaleInfo> rowItems = new ArrayList<>();

            for (int i = 0; i < images.size(); ++i) {
                    // items stays empty during the loop, so id is extraCount + rowItems.size() +
                    // 1; each pass adds one row or one to extraCount, so id always equals i + 1.
                    int id = items.size() + extraCount;
                    id = rowItems.size() + id + 1;
                    // Position in the twelve-image cycle. E.g. the first twelve images give 10
                    // rows: ids 1–2 together, 3 large, 4, 5, 6, 7 large, ids 8–9 together, 10, 11,
                    // 12; id 9 maps to row 6.
                    int postion = id % 12;

                    // A last image at position 2 was left out of the previous two-image row, so it
                    // becomes a final large cell; e.g. with 2 images, row 0 holds image 1 alone
                    // and row 1 holds image 2.
                    if(id == images.size()) { //最後が中途半端な2の処理
                        if(postion == 2) {
                            rowItems.add(new BlogGridItem(images.get(i).imageUrl, id, 2, 2, PhotoDetailType.PHOTO_DETAIL_LARGE_CONTENT));
                            imageList.add(images.get(i));
                            positionMap.put(id, rowItems.size() - 1);
                            break;
                        }
                    }

                    // 12件周期の位置でレイアウトを決める
                    switch (postion) {
                        // Positions 1 and 8 build one row from this image and, when present, the
                        // next (ids id and id + 1); the next pass is then absorbed by case 2 or 9
                        // or by the end branch above.
                        case 1:
                        case 8: {
                            ArrayList<ScaleInfo> rowItem = new ArrayList<>();
                            rowItem.add(new BlogGridItem(images.get(i).imageUrl, id, 1, 1, PhotoDetailType.PHOTO_DETAIL_NORMAL_CONTENT));
                            imageList.add(images.get(i));
                            // When the next image is the last and lands on position 2, it stays
                            // out of this row for the end branch to place.
                            if(postion == 1 && id == images.size() - 1 ) {
                            } else {
                                if(i + 1 < images.size()) {
                                    rowItem.add(new BlogGridItem(images.get(i + 1).imageUrl, (id + 1), 1, 1, PhotoDetailType.PHOTO_DETAIL_NORMAL_CONTENT));
                                    imageList.add(images.get(i + 1));
                                }
                            }
                            rowItems.add(new BlogGridItem(images.get(i).imageUrl, id, rowItem.size(), PhotoDetailType.PHOTO_DETAIL_VERTICAL_CONTENT, rowItem));
                            break;
                        }
                        case 2:
                        // This image already sits in the previous pass's row; only the counter
                        // moves, and its id still maps to that row below.
                        case 9: { //2の時は2つ分消費の為、消費した分を変えておく
                            ++extraCount;
                            break;
                        }
                        case 3:
                        case 7: {
                            rowItems.add(new BlogGridItem(images.get(i).imageUrl, id, 2, 2, PhotoDetailType.PHOTO_DETAIL_LARGE_CONTENT));
                            imageList.add(images.get(i));
                            break;
                        }
                        default: {
                            rowItems.add(new BlogGridItem(images.get(i).imageUrl, id, 1, 1, PhotoDetailType.PHOTO_DETAIL_NORMAL_CONTENT));
                            imageList.add(images.get(i));
                        }
                    }
                // Records the row just added, or for an absorbed image the previous row.
                positionMap.put(id, rowItems.size() - 1);
            }
            if (!rowItems.isEmpty()) {
                items.addAll(rowItems);
                adapter.addItems(rowItems);
                recyclerView.invalidate();
            }
        }
        if(getExitTransition() == null){
            Transition exitTransition = TransitionInflater.from(getContext()).inflateTransition(R.transition.photo_exit_transition);
            setExitTransition(exitTransition);
        }

        setExitSharedElementCallback(new PhotoDetailSharedElementCallback(this));
        postponeEnterTransition();
        return binding.getRoot();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10001 is the request code given to the fullscreen fragment on a tap; its page index
        // becomes the selected image, 0 when the extra is absent.
        if(requestCode == 10001) {
            currentPosition = data.getIntExtra("photo_hullscreen_item_position", 0);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();

        AppLogger.logger.log("onStart");
    }

    @Override
    public final void onResume() {
        super.onResume();

        AppLogger.logger.log("onResume");
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AppLogger.logger.log("onDestroyView");

        // The next onCreateView then builds a fresh adapter while the binding and data lists are
        // kept.
        if (adapter != null) {
            adapter.listener = null;
            adapter = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView lv = binding.recyclerView;
        // Remove-then-add keeps a single registration when the same binding gets a new view
        // lifecycle.
        lv.removeOnLayoutChangeListener(layoutChangeListener);
        lv.addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * One-shot check after the grid's next layout: it unregisters itself, then posts a
     * PositionTask for the selected image's row when that row is not laid out or only partly
     * visible.
     */
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            RecyclerView lv = binding.recyclerView;
            lv.removeOnLayoutChangeListener(layoutChangeListener);

            RecyclerView.LayoutManager lm = lv.getLayoutManager();
            // positionMap keys are 1-based ids, hence + 1; e.g. currentPosition 8 looks up id 9
            // and gets row 6.
            int expectedPosition = positionFor(PhotoDetailFragment2.this, currentPosition + 1);
            View firstView = lm.findViewByPosition(expectedPosition);
            if (firstView == null || lm.isViewPartiallyVisible(firstView, false, true)) {
                lv.post(new PositionTask(PhotoDetailFragment2.this, expectedPosition, 1));
            }
        }
    };

    public ClickListener itemClickListener = new ClickListener() {
        @Override
        public final void onItemClick(View view, int id) {
        // The adapter's id is 1-based; the fullscreen page index is 0-based.
        currentPosition = id - 1;

        PhotoDetailFragment2 nextFrag = PhotoDetailFragment2.this;
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // Postponed fragment transitions need reordering allowed.
        beginTransaction.setReorderingAllowed(true);

        String transitionName = view.getTransitionName();
        beginTransaction.addSharedElement(view, transitionName);

        ArrayList<ImageData> uri = imageList;
        int position = currentPosition;
        Fragment fullscreen_fragment = new FullscreenPhotoFragment();
        // The fullscreen fragment reports page changes back through onActivityResult with this
        // request code.
        fullscreen_fragment.setTargetFragment(nextFrag, 10001);
        Bundle args = new Bundle();
        args.putSerializable("image_list", uri);
        args.putInt("photo_detail_selecte_item_position", position);
        fullscreen_fragment.setArguments(args);
        // Added to the back stack, so popping it brings this grid back.
        beginTransaction.replace(R.id.wide_over_layer, fullscreen_fragment, FullscreenPhotoFragment.class.getSimpleName());
        beginTransaction.addToBackStack(null);
        beginTransaction.commit();
        }

        @Override
        public final void onItemClick(int id) {
        }

        @Override
        public final void onActionClick(int id) {
        }
    };

    public final void onItemDismissed() {

    }

    public final void onRefresh() {

    }
}
