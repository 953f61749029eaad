/*
 * Maps this app's layout resource ids and inflated root views to the generated data-binding
 * classes that wrap them. The single-view getDataBinder turns a resource id into a dense index
 * from 1 to 80 through layoutIdToIndex. It then switches on that index and checks the root view's
 * tag against one exact "layout/<name>_0" string before constructing the binding. getLayoutId
 * works in the other direction, from a tag string to a resource id, through the nested
 * LayoutTagMap, and convertBrIdToString turns binding variable ids into names through BrIdNames.
 * Static initializers fill the lookup tables, and collectDependencies returns two further mappers
 * for the framework to consult.
 */
package jp.co.jalmevel.emtgapp;

import collection.MapFiller;

import text.MessageBuilder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityMainBinding;
import app.databinding.ArticleItemBinding;
import app.databinding.ArtistBinding;
import app.databinding.ArtistHeaderBinding;
import app.databinding.ArtistHeaderTitleBinding;
import app.databinding.ArtistImageBinding;
import app.databinding.ArtistItemBinding;
import app.databinding.ArtistLoginBinding;
import app.databinding.ArtistProfileBinding;
import app.databinding.ArtistPushSettingBinding;
import app.databinding.ArtistRecyclerPageBinding;
import app.databinding.ArtistSelectionBinding2;
import app.databinding.ArtistThumbnailBinding;
import app.databinding.BannerBinding;
import app.databinding.BlogSortBinding;
import app.databinding.BlogSortCategoryItemBinding;
import app.databinding.BlogHeaderSortCategoryListLayoutBinding;
import app.databinding.BlogTitleBinding;
import app.databinding.ButtonItemBinding;
import app.databinding.CloseButtonBinding;
import app.databinding.DummyContentLayoutBinding;
import app.databinding.FanplaWebViewBinding;
import app.databinding.FragmentPushSettingsBinding;
import app.databinding.FragmentQrLayoutBinding;
import app.databinding.HomeHeaderBinding;
import app.databinding.HomeItemBinding;
import app.databinding.HomeItemBinding2;
import app.databinding.HomePagerBinding;
import app.databinding.HomeVideoBinding;
import app.databinding.MenuListLinkItemBinding;
import app.databinding.MenuListMainBinding;
import app.databinding.MenuListMainItemViewBinding;
import app.databinding.MenuListMainSeparatorBinding;
import app.databinding.MenuListOtherItemBinding;
import app.databinding.MenuListSubItemBinding;
import app.databinding.MoviePlayerBinding;
import app.databinding.MovieWebViewBinding;
import app.databinding.MyPageWebViewBinding;
import app.databinding.OtherArtistListBinding;
import app.databinding.PhotoDetailBinding;
import app.databinding.PhotoDetailBinding2;
import app.databinding.PhotoDetailFullscreenBinding;
import app.databinding.PhotoDetailFullscreenLayoutBinding;
import app.databinding.PhotoDetailNormalContentLayoutBinding;
import app.databinding.PhotoDetailVerticalContentLayoutBinding;
import app.databinding.PhotoThumbnailListBinding;
import app.databinding.PlayerBinding;
import app.databinding.PlayerControlsBinding;
import app.databinding.PlayerItemBinding;
import app.databinding.PlayerItemBinding2;
import app.databinding.PlayerTitleBinding;
import app.databinding.PostItemBinding;
import app.databinding.ProgressBinding;
import app.databinding.ShowsMainItemBinding;
import app.databinding.SimpleFrameBinding;
import app.databinding.SingleFrameBinding;
import app.databinding.SubContentsBinding;
import app.databinding.ThumbnailBinding;
import app.databinding.ThumbnailEventBinding;
import app.databinding.ThumbnailWithTitleBinding;
import app.databinding.ViewFragmentToolBarBinding;
import app.databinding.ViewWebFragmentToolBarBinding;
import app.databinding.WebViewBinding;
import app.databinding.WebViewModalBinding;
import app.databinding.WebViewRBinding;
import app.databinding.WebViewScreenBinding;
import app.databinding.WebViewToolbarBinding;
import app.databinding.WideOverLayerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.fanpla.app.R;

/**
 * Answers the data-binding framework's lookups for 80 layouts. Three places must stay in step: the
 * index table, the switch in the single-view getDataBinder, and the tag map. If a layout is added
 * to only one of them, its lookups end in null or 0, or its index reaches no case. Every
 * overriding method is final, and the class declares no instance fields, so all of its data sits
 * in static tables that every instance shares.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Turns a layout resource id into a case number from 1 to 80 for the switch in getDataBinder. It
   * is sized for the 80 entries put in the static block below.
   */
  public static final SparseIntArray layoutIdToIndex = new SparseIntArray(80);

  static {
    // Indices start at 1 and follow the alphabetical order of the layout names. Index 0 is never
    // used, and that matters: SparseIntArray.get returns 0 for an absent key, so getDataBinder can
    // read 0 as a layout this table does not hold.
    layoutIdToIndex.put(R.layout.activity_main, 1);
    layoutIdToIndex.put(R.layout.activity_movie_full_screen, 2);
    layoutIdToIndex.put(R.layout.activity_photo_detail_fullscreen, 3);
    layoutIdToIndex.put(R.layout.activity_show_push_notification, 4);
    layoutIdToIndex.put(R.layout.activity_ticket_modal, 5);
    layoutIdToIndex.put(R.layout.artist_browsed_header_layout, 6);
    layoutIdToIndex.put(R.layout.artist_list_content_layout, 7);
    layoutIdToIndex.put(R.layout.artist_other_content_layout, 8);
    layoutIdToIndex.put(R.layout.artist_other_header_layout, 9);
    layoutIdToIndex.put(R.layout.artist_registered_content_layout, 10);
    layoutIdToIndex.put(R.layout.artist_selection_horizontal_recycler_view, 11);
    layoutIdToIndex.put(R.layout.blog_content_header_layout, 12);
    layoutIdToIndex.put(R.layout.blog_content_layout, 13);
    layoutIdToIndex.put(R.layout.blog_header_layout, 14);
    layoutIdToIndex.put(R.layout.blog_header_sort_category_list_item, 15);
    layoutIdToIndex.put(R.layout.blog_header_sort_category_list_layout, 16);
    layoutIdToIndex.put(R.layout.dummy_content_layout, 17);
    layoutIdToIndex.put(R.layout.fragment_artist_selection, 18);
    layoutIdToIndex.put(R.layout.fragment_artist_selection_list, 19);
    layoutIdToIndex.put(R.layout.fragment_artist_selection_non_login, 20);
    layoutIdToIndex.put(R.layout.fragment_emtg_web_view, 21);
    layoutIdToIndex.put(R.layout.fragment_fanpla_portarl, 22);
    layoutIdToIndex.put(R.layout.fragment_login_web_view, 23);
    layoutIdToIndex.put(R.layout.fragment_loop_view_page, 24);
    layoutIdToIndex.put(R.layout.fragment_main_container, 25);
    layoutIdToIndex.put(R.layout.fragment_member, 26);
    layoutIdToIndex.put(R.layout.fragment_modal_ticket_web_view, 27);
    layoutIdToIndex.put(R.layout.fragment_movie_full_screen, 28);
    layoutIdToIndex.put(R.layout.fragment_my_page, 29);
    layoutIdToIndex.put(R.layout.fragment_push_settings, 30);
    layoutIdToIndex.put(R.layout.fragment_qr_layout, 31);
    layoutIdToIndex.put(R.layout.fragment_recycler_base_layout, 32);
    layoutIdToIndex.put(R.layout.fragment_recycler_menu_list, 33);
    layoutIdToIndex.put(R.layout.fragment_redirect_web_view, 34);
    layoutIdToIndex.put(R.layout.fragment_splash, 35);
    layoutIdToIndex.put(R.layout.fragment_web_view, 36);
    layoutIdToIndex.put(R.layout.home_content_layout, 37);
    layoutIdToIndex.put(R.layout.home_dummy_vertical_content_layout, 38);
    layoutIdToIndex.put(R.layout.home_header_layout, 39);
    layoutIdToIndex.put(R.layout.home_medium_banner_content_layout, 40);
    layoutIdToIndex.put(R.layout.home_movie_content_layout, 41);
    layoutIdToIndex.put(R.layout.home_next_live_banner_content_layout, 42);
    layoutIdToIndex.put(R.layout.home_sample_content_layout, 43);
    layoutIdToIndex.put(R.layout.home_show_icon_content_layout, 44);
    layoutIdToIndex.put(R.layout.home_vertical_content_layout, 45);
    layoutIdToIndex.put(R.layout.media_content_layout, 46);
    layoutIdToIndex.put(R.layout.menu_list_divider_layout, 47);
    layoutIdToIndex.put(R.layout.menu_list_link_item_left_layout, 48);
    layoutIdToIndex.put(R.layout.menu_list_link_item_right_layout, 49);
    layoutIdToIndex.put(R.layout.menu_list_main_item_layout, 50);
    layoutIdToIndex.put(R.layout.menu_list_main_item_left_layout, 51);
    layoutIdToIndex.put(R.layout.menu_list_main_item_right_layout, 52);
    layoutIdToIndex.put(R.layout.menu_list_main_item_view, 53);
    layoutIdToIndex.put(R.layout.menu_list_other_item_left_layout, 54);
    layoutIdToIndex.put(R.layout.menu_list_other_item_middle_layout, 55);
    layoutIdToIndex.put(R.layout.menu_list_other_item_right_layout, 56);
    layoutIdToIndex.put(R.layout.menu_list_sub_item_layout, 57);
    layoutIdToIndex.put(R.layout.news_content_layout, 58);
    layoutIdToIndex.put(R.layout.no_thumbnail_view_layout, 59);
    layoutIdToIndex.put(R.layout.photo_content_detail_layout, 60);
    layoutIdToIndex.put(R.layout.photo_content_primary_layout, 61);
    layoutIdToIndex.put(R.layout.photo_content_secondary_layout, 62);
    layoutIdToIndex.put(R.layout.photo_detail_fullscreen_content, 63);
    layoutIdToIndex.put(R.layout.photo_detail_fullscreen_layout, 64);
    layoutIdToIndex.put(R.layout.photo_detail_normal_content_layout, 65);
    layoutIdToIndex.put(R.layout.photo_detail_vertical_content_layout, 66);
    layoutIdToIndex.put(R.layout.photo_thumbnail_layout, 67);
    layoutIdToIndex.put(R.layout.push_setting_item, 68);
    layoutIdToIndex.put(R.layout.qa_content_layout, 69);
    layoutIdToIndex.put(R.layout.radio_content_layout, 70);
    layoutIdToIndex.put(R.layout.shows_content_layout, 71);
    layoutIdToIndex.put(R.layout.thumbnail_layout, 72);
    layoutIdToIndex.put(R.layout.thumbnail_layout_home, 73);
    layoutIdToIndex.put(R.layout.video_content_layout, 74);
    layoutIdToIndex.put(R.layout.videos_content_layout, 75);
    layoutIdToIndex.put(R.layout.view_circle_progress, 76);
    layoutIdToIndex.put(R.layout.view_custom_button, 77);
    layoutIdToIndex.put(R.layout.view_fanpla_fragment_tool_bar, 78);
    layoutIdToIndex.put(R.layout.view_movie_fragment_tool_bar, 79);
    // Last and highest index. A new layout would take 81. It would also need its own case in
    // getDataBinder and its own tag pair in LayoutTagMap, or its lookups end in null or 0.
    layoutIdToIndex.put(R.layout.view_web_fragment_tool_bar, 80);
  }

  /**
   * Builds the binding for one inflated root view. The steps run in this order: resource id to
   * index, then a check that the view has a tag, then an exact tag match for that index. The
   * component argument goes unchanged into the binding constructor. Example:
   * R.layout.fragment_qr_layout gives index 31. A view tagged "layout/fragment_qr_layout_0" then
   * yields a new FragmentQrLayoutBinding, and any other non-null tag throws
   * IllegalArgumentException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. A resource id this table lacks
    // therefore yields 0 here instead of an exception.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // Only ids found in the table are checked further. Any other id skips to return null, which
    // tells the caller that this mapper does not handle the layout.
    if(localizedLayoutId > 0) {
      // The tag is read once. The same object is used both for the null check and for the string
      // comparison in the matching case.
      final Object tag = view.getTag();
      // For a known layout, a root view with no tag is a hard error and not an unhandled layout,
      // so RuntimeException is thrown instead of returning null. This check must come before the
      // switch. Without it, a null tag would fail the equals test in its case and produce
      // IllegalArgumentException with a received value of null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string: "layout/", then the layout name, then "_0". It
      // rejects everything else. There is no default branch, so an index with no case leaves the
      // switch and reaches return null.
      switch(localizedLayoutId) {
        case  1: {
          // The literal is the receiver of equals, so the test runs for any tag object. A tag that
          // is not a String fails it. So does a String with a different case or suffix, such as
          // "layout/activity_main_1".
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          // MessageBuilder.concat receives the fixed text and the received tag, so the message
          // includes what was found on the view. For a known index with a non-null tag, this
          // method either returns a binding or throws; it never returns null.
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_main is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/activity_movie_full_screen_0".equals(tag)) {
            // Binding class names here do not follow the layout names; for example,
            // activity_movie_full_screen builds WideOverLayerBinding. When changing a case, go by
            // the pairing written in this switch, not by either name.
            return new WideOverLayerBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_movie_full_screen is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/activity_photo_detail_fullscreen_0".equals(tag)) {
            return new PhotoDetailFullscreenBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_photo_detail_fullscreen is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/activity_show_push_notification_0".equals(tag)) {
            // SimpleFrameBinding is built for six layouts, at indices 4, 17, 43, 45, 46 and 47.
            // Each of those layouts still has its own tag. A view inflated from one of them but
            // passed with another's layout id fails the tag test and throws.
            return new SimpleFrameBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_show_push_notification is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/activity_ticket_modal_0".equals(tag)) {
            return new SingleFrameBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_ticket_modal is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/artist_browsed_header_layout_0".equals(tag)) {
            return new ArtistHeaderTitleBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for artist_browsed_header_layout is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/artist_list_content_layout_0".equals(tag)) {
            return new ArtistImageBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for artist_list_content_layout is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/artist_other_content_layout_0".equals(tag)) {
            return new ArtistItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for artist_other_content_layout is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/artist_other_header_layout_0".equals(tag)) {
            return new ArtistHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for artist_other_header_layout is invalid. Received: ", tag));
        }
        case  10: {
          if ("layout/artist_registered_content_layout_0".equals(tag)) {
            return new ArtistBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for artist_registered_content_layout is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/artist_selection_horizontal_recycler_view_0".equals(tag)) {
            return new ArtistSelectionBinding2(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for artist_selection_horizontal_recycler_view is invalid. Received: ", tag));
        }
        case  12: {
          if ("layout/blog_content_header_layout_0".equals(tag)) {
            return new BlogTitleBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for blog_content_header_layout is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/blog_content_layout_0".equals(tag)) {
            return new PostItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for blog_content_layout is invalid. Received: ", tag));
        }
        case  14: {
          if ("layout/blog_header_layout_0".equals(tag)) {
            return new BlogSortBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for blog_header_layout is invalid. Received: ", tag));
        }
        case  15: {
          if ("layout/blog_header_sort_category_list_item_0".equals(tag)) {
            return new BlogSortCategoryItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for blog_header_sort_category_list_item is invalid. Received: ", tag));
        }
        case  16: {
          if ("layout/blog_header_sort_category_list_layout_0".equals(tag)) {
            return new BlogHeaderSortCategoryListLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for blog_header_sort_category_list_layout is invalid. Received: ", tag));
        }
        case  17: {
          if ("layout/dummy_content_layout_0".equals(tag)) {
            return new SimpleFrameBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for dummy_content_layout is invalid. Received: ", tag));
        }
        case  18: {
          if ("layout/fragment_artist_selection_0".equals(tag)) {
            // Indices 18 and 19 build the same OtherArtistListBinding from two different layouts.
            // Only the tag comparison tells the two inputs apart.
            return new OtherArtistListBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_artist_selection is invalid. Received: ", tag));
        }
        case  19: {
          if ("layout/fragment_artist_selection_list_0".equals(tag)) {
            return new OtherArtistListBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_artist_selection_list is invalid. Received: ", tag));
        }
        case  20: {
          if ("layout/fragment_artist_selection_non_login_0".equals(tag)) {
            return new ArtistLoginBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_artist_selection_non_login is invalid. Received: ", tag));
        }
        case  21: {
          if ("layout/fragment_emtg_web_view_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_emtg_web_view is invalid. Received: ", tag));
        }
        case  22: {
          if ("layout/fragment_fanpla_portarl_0".equals(tag)) {
            return new FanplaWebViewBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_fanpla_portarl is invalid. Received: ", tag));
        }
        case  23: {
          if ("layout/fragment_login_web_view_0".equals(tag)) {
            return new WebViewToolbarBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_login_web_view is invalid. Received: ", tag));
        }
        case  24: {
          if ("layout/fragment_loop_view_page_0".equals(tag)) {
            return new HomePagerBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_loop_view_page is invalid. Received: ", tag));
        }
        case  25: {
          if ("layout/fragment_main_container_0".equals(tag)) {
            return new SubContentsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_main_container is invalid. Received: ", tag));
        }
        case  26: {
          if ("layout/fragment_member_0".equals(tag)) {
            return new WebViewScreenBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_member is invalid. Received: ", tag));
        }
        case  27: {
          if ("layout/fragment_modal_ticket_web_view_0".equals(tag)) {
            return new WebViewModalBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_modal_ticket_web_view is invalid. Received: ", tag));
        }
        case  28: {
          if ("layout/fragment_movie_full_screen_0".equals(tag)) {
            return new MoviePlayerBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_movie_full_screen is invalid. Received: ", tag));
        }
        case  29: {
          if ("layout/fragment_my_page_0".equals(tag)) {
            return new MyPageWebViewBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_my_page is invalid. Received: ", tag));
        }
        case  30: {
          if ("layout/fragment_push_settings_0".equals(tag)) {
            return new FragmentPushSettingsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_push_settings is invalid. Received: ", tag));
        }
        case  31: {
          if ("layout/fragment_qr_layout_0".equals(tag)) {
            return new FragmentQrLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_qr_layout is invalid. Received: ", tag));
        }
        case  32: {
          if ("layout/fragment_recycler_base_layout_0".equals(tag)) {
            return new ArtistRecyclerPageBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_recycler_base_layout is invalid. Received: ", tag));
        }
        case  33: {
          if ("layout/fragment_recycler_menu_list_0".equals(tag)) {
            return new ArtistProfileBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_recycler_menu_list is invalid. Received: ", tag));
        }
        case  34: {
          if ("layout/fragment_redirect_web_view_0".equals(tag)) {
            return new WebViewRBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_redirect_web_view is invalid. Received: ", tag));
        }
        case  35: {
          if ("layout/fragment_splash_0".equals(tag)) {
            // fragment_splash is paired with PlayerBinding. As in the rest of this switch, only
            // this case fixes the pairing.
            return new PlayerBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_splash is invalid. Received: ", tag));
        }
        case  36: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new MovieWebViewBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_web_view is invalid. Received: ", tag));
        }
        case  37: {
          if ("layout/home_content_layout_0".equals(tag)) {
            return new HomeVideoBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for home_content_layout is invalid. Received: ", tag));
        }
        case  38: {
          if ("layout/home_dummy_vertical_content_layout_0".equals(tag)) {
            return new DummyContentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for home_dummy_vertical_content_layout is invalid. Received: ", tag));
        }
        case  39: {
          if ("layout/home_header_layout_0".equals(tag)) {
            return new HomeHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for home_header_layout is invalid. Received: ", tag));
        }
        case  40: {
          if ("layout/home_medium_banner_content_layout_0".equals(tag)) {
            return new HomeItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for home_medium_banner_content_layout is invalid. Received: ", tag));
        }
        case  41: {
          if ("layout/home_movie_content_layout_0".equals(tag)) {
            return new PlayerItemBinding2(component, view);
          }
          // home_movie_content_layout builds PlayerItemBinding2, while video_content_layout at
          // index 74 builds PlayerItemBinding. These are distinct classes, not two names for one.
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for home_movie_content_layout is invalid. Received: ", tag));
        }
        case  42: {
          if ("layout/home_next_live_banner_content_layout_0".equals(tag)) {
            return new BannerBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for home_next_live_banner_content_layout is invalid. Received: ", tag));
        }
        case  43: {
          if ("layout/home_sample_content_layout_0".equals(tag)) {
            return new SimpleFrameBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for home_sample_content_layout is invalid. Received: ", tag));
        }
        case  44: {
          if ("layout/home_show_icon_content_layout_0".equals(tag)) {
            return new HomeItemBinding2(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for home_show_icon_content_layout is invalid. Received: ", tag));
        }
        case  45: {
          if ("layout/home_vertical_content_layout_0".equals(tag)) {
            return new SimpleFrameBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for home_vertical_content_layout is invalid. Received: ", tag));
        }
        case  46: {
          if ("layout/media_content_layout_0".equals(tag)) {
            return new SimpleFrameBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for media_content_layout is invalid. Received: ", tag));
        }
        case  47: {
          if ("layout/menu_list_divider_layout_0".equals(tag)) {
            return new SimpleFrameBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for menu_list_divider_layout is invalid. Received: ", tag));
        }
        case  48: {
          if ("layout/menu_list_link_item_left_layout_0".equals(tag)) {
            // The left and right link-item layouts, 48 and 49, share MenuListLinkItemBinding. The
            // same sharing holds for 51 and 52 with MenuListMainBinding, and for 54 to 56 with
            // MenuListOtherItemBinding.
            return new MenuListLinkItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for menu_list_link_item_left_layout is invalid. Received: ", tag));
        }
        case  49: {
          if ("layout/menu_list_link_item_right_layout_0".equals(tag)) {
            return new MenuListLinkItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for menu_list_link_item_right_layout is invalid. Received: ", tag));
        }
        case  50: {
          if ("layout/menu_list_main_item_layout_0".equals(tag)) {
            // menu_list_main_item_layout builds MenuListMainSeparatorBinding, not the
            // MenuListMainBinding that the left and right main-item layouts in the next two cases
            // use.
            return new MenuListMainSeparatorBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for menu_list_main_item_layout is invalid. Received: ", tag));
        }
        case  51: {
          if ("layout/menu_list_main_item_left_layout_0".equals(tag)) {
            return new MenuListMainBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for menu_list_main_item_left_layout is invalid. Received: ", tag));
        }
        case  52: {
          if ("layout/menu_list_main_item_right_layout_0".equals(tag)) {
            return new MenuListMainBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for menu_list_main_item_right_layout is invalid. Received: ", tag));
        }
        case  53: {
          if ("layout/menu_list_main_item_view_0".equals(tag)) {
            return new MenuListMainItemViewBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for menu_list_main_item_view is invalid. Received: ", tag));
        }
        case  54: {
          if ("layout/menu_list_other_item_left_layout_0".equals(tag)) {
            return new MenuListOtherItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for menu_list_other_item_left_layout is invalid. Received: ", tag));
        }
        case  55: {
          if ("layout/menu_list_other_item_middle_layout_0".equals(tag)) {
            return new MenuListOtherItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for menu_list_other_item_middle_layout is invalid. Received: ", tag));
        }
        case  56: {
          if ("layout/menu_list_other_item_right_layout_0".equals(tag)) {
            return new MenuListOtherItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for menu_list_other_item_right_layout is invalid. Received: ", tag));
        }
        case  57: {
          if ("layout/menu_list_sub_item_layout_0".equals(tag)) {
            return new MenuListSubItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for menu_list_sub_item_layout is invalid. Received: ", tag));
        }
        case  58: {
          if ("layout/news_content_layout_0".equals(tag)) {
            return new ThumbnailEventBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for news_content_layout is invalid. Received: ", tag));
        }
        case  59: {
          if ("layout/no_thumbnail_view_layout_0".equals(tag)) {
            return new ArticleItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for no_thumbnail_view_layout is invalid. Received: ", tag));
        }
        case  60: {
          if ("layout/photo_content_detail_layout_0".equals(tag)) {
            return new PhotoDetailBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for photo_content_detail_layout is invalid. Received: ", tag));
        }
        case  61: {
          if ("layout/photo_content_primary_layout_0".equals(tag)) {
            // The primary and secondary photo layouts, 61 and 62, share PhotoThumbnailListBinding.
            // Indices 63 to 66 each construct a different class.
            return new PhotoThumbnailListBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for photo_content_primary_layout is invalid. Received: ", tag));
        }
        case  62: {
          if ("layout/photo_content_secondary_layout_0".equals(tag)) {
            return new PhotoThumbnailListBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for photo_content_secondary_layout is invalid. Received: ", tag));
        }
        case  63: {
          if ("layout/photo_detail_fullscreen_content_0".equals(tag)) {
            // The fullscreen content layout builds PhotoDetailBinding2.
            // photo_content_detail_layout at index 60 builds PhotoDetailBinding instead.
            return new PhotoDetailBinding2(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for photo_detail_fullscreen_content is invalid. Received: ", tag));
        }
        case  64: {
          if ("layout/photo_detail_fullscreen_layout_0".equals(tag)) {
            return new PhotoDetailFullscreenLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for photo_detail_fullscreen_layout is invalid. Received: ", tag));
        }
        case  65: {
          if ("layout/photo_detail_normal_content_layout_0".equals(tag)) {
            return new PhotoDetailNormalContentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for photo_detail_normal_content_layout is invalid. Received: ", tag));
        }
        case  66: {
          if ("layout/photo_detail_vertical_content_layout_0".equals(tag)) {
            return new PhotoDetailVerticalContentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for photo_detail_vertical_content_layout is invalid. Received: ", tag));
        }
        case  67: {
          if ("layout/photo_thumbnail_layout_0".equals(tag)) {
            return new ArtistThumbnailBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for photo_thumbnail_layout is invalid. Received: ", tag));
        }
        case  68: {
          if ("layout/push_setting_item_0".equals(tag)) {
            return new ArtistPushSettingBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for push_setting_item is invalid. Received: ", tag));
        }
        case  69: {
          if ("layout/qa_content_layout_0".equals(tag)) {
            return new ThumbnailWithTitleBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for qa_content_layout is invalid. Received: ", tag));
        }
        case  70: {
          if ("layout/radio_content_layout_0".equals(tag)) {
            return new PlayerControlsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for radio_content_layout is invalid. Received: ", tag));
        }
        case  71: {
          if ("layout/shows_content_layout_0".equals(tag)) {
            return new ShowsMainItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for shows_content_layout is invalid. Received: ", tag));
        }
        case  72: {
          if ("layout/thumbnail_layout_0".equals(tag)) {
            // thumbnail_layout and thumbnail_layout_home, 72 and 73, both build ThumbnailBinding.
            // A view of either layout must still carry its own layout's tag.
            return new ThumbnailBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for thumbnail_layout is invalid. Received: ", tag));
        }
        case  73: {
          if ("layout/thumbnail_layout_home_0".equals(tag)) {
            return new ThumbnailBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for thumbnail_layout_home is invalid. Received: ", tag));
        }
        case  74: {
          if ("layout/video_content_layout_0".equals(tag)) {
            return new PlayerItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for video_content_layout is invalid. Received: ", tag));
        }
        case  75: {
          if ("layout/videos_content_layout_0".equals(tag)) {
            return new PlayerTitleBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for videos_content_layout is invalid. Received: ", tag));
        }
        case  76: {
          if ("layout/view_circle_progress_0".equals(tag)) {
            return new ProgressBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for view_circle_progress is invalid. Received: ", tag));
        }
        case  77: {
          if ("layout/view_custom_button_0".equals(tag)) {
            return new ButtonItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for view_custom_button is invalid. Received: ", tag));
        }
        case  78: {
          if ("layout/view_fanpla_fragment_tool_bar_0".equals(tag)) {
            return new ViewFragmentToolBarBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for view_fanpla_fragment_tool_bar is invalid. Received: ", tag));
        }
        case  79: {
          if ("layout/view_movie_fragment_tool_bar_0".equals(tag)) {
            // view_movie_fragment_tool_bar builds CloseButtonBinding, unlike the two other
            // tool-bar layouts, each of which builds a class of its own.
            return new CloseButtonBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for view_movie_fragment_tool_bar is invalid. Received: ", tag));
        }
        case  80: {
          if ("layout/view_web_fragment_tool_bar_0".equals(tag)) {
            // Index 80 is the last case and matches the last entry in layoutIdToIndex. Each index
            // from 1 to 80 therefore has exactly one case.
            return new ViewWebFragmentToolBarBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for view_web_fragment_tool_bar is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the layout id is absent from layoutIdToIndex, which gives index 0. Every
    // index in the table has a case that either returns or throws.
    return null;
  }

  /**
   * Variant for a binding whose input is several root views. It checks its input in the same order
   * as the single-view method but never constructs a binding: each path that does not throw
   * returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any element is read. views[0] below is therefore
    // read only when the array has at least one element.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same rule as the single-view lookup, where an absent key yields 0. Ids outside this
    // table return null.
    if(layoutIdToIndex.get(layoutId) <= 0) {
      return null;
    }
    // Only the first view's tag is checked. For a known layout with an untagged first view, this
    // throws RuntimeException, as the single-view method does. A null first element makes getTag
    // throw NullPointerException.
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Even with a present tag, the result is null, so no layout id gets a binding from this
    // method.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to a layout resource id. Null and unknown tags both give
   * 0, so callers can treat 0 as not found without catching exceptions.
   */
  @Override
  public final int getLayoutId(String tag) {
    // HashMap accepts a null key, so this early return is what keeps a null tag out of the map
    // lookup. The result matches what a lookup of an absent key gives here: 0.
    if (tag == null) {
      return 0;
    }
    // If nothing has touched LayoutTagMap earlier, reading its field here runs that nested class's
    // static initializer. The tag table is then built on the first call, not when the outer class
    // loads.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // The Integer is unboxed only after the null test, so an unknown tag such as
    // "layout/missing_0" gives 0 instead of NullPointerException. A known tag such as
    // "layout/fragment_splash_0" gives the layout id paired with it in LayoutTagMap.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through BrIdNames. SparseArray.get returns null for
   * an absent key, so ids outside 0 to 18 come back as null, not as an exception. For example, 18
   * yields "viewModel" and 19 yields null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.idToName.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers for the framework to consult alongside this one: the data-binding
   * library's base-adapters mapper, then a mapper from another package. Each call creates two new
   * instances in that order; nothing is cached.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.tixplus.tixpluslib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for binding variable ids, keyed from 0 to 18 with no gaps. convertBrIdToString reads
   * this table.
   */
  public static final class BrIdNames {
    /**
     * Sized for the 19 entries put in the static block below.
     */
    public static final SparseArray<String> idToName = new SparseArray<String>(19);
    static {
      // Id 0 is "_all". Ids 1 to 18 follow the alphabetical order of the remaining names, with
      // uppercase sorting before lowercase; that is why "mainCell" comes before "maincell".
      idToName.put(0, "_all");
      idToName.put(1, "blur");
      idToName.put(2, "footer");
      idToName.put(3, "fullscreen");
      idToName.put(4, "gatePass");
      idToName.put(5, "headerCell");
      idToName.put(6, "mainCell");
      // mainCell and maincell are two distinct ids, 6 and 7, whose names differ only in the case
      // of one letter. convertBrIdToString returns each name for its own id.
      idToName.put(7, "maincell");
      idToName.put(8, "navigationBar");
      idToName.put(9, "newCollectionCell");
      idToName.put(10, "qrCheck");
      idToName.put(11, "smartTicketList");
      idToName.put(12, "stampCheck");
      idToName.put(13, "subCell");
      idToName.put(14, "ticketCell");
      idToName.put(15, "ticketPage");
      idToName.put(16, "ticketSubCell");
      idToName.put(17, "vaccineUnlock");
      idToName.put(18, "viewModel");
    }
  }

  /**
   * Tag-to-resource-id table for getLayoutId. Each layout contributes one tag of the form
   * "layout/<name>_0", the same string that its case in getDataBinder compares against. A tag
   * accepted there must resolve here to the same layout to keep both directions consistent.
   */
  public static final class LayoutTagMap {
    /**
     * Initial capacity 80, one slot per layout tag added below.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(80);

    // Each call adds four tag-to-layout entries.
    static {
      // The arguments come in this order: the first layout id, the target map, the first tag, then
      // three more id-and-tag pairs. This call covers indices 1 to 4 of layoutIdToIndex, and each
      // later call continues with the next four layouts in the same alphabetical order.
      MapFiller.putEntries(R.layout.activity_main, tagToLayoutId, "layout/activity_main_0",
          R.layout.activity_movie_full_screen, "layout/activity_movie_full_screen_0",
          R.layout.activity_photo_detail_fullscreen, "layout/activity_photo_detail_fullscreen_0",
          R.layout.activity_show_push_notification, "layout/activity_show_push_notification_0");
      MapFiller.putEntries(R.layout.activity_ticket_modal, tagToLayoutId, "layout/activity_ticket_modal_0",
          R.layout.artist_browsed_header_layout, "layout/artist_browsed_header_layout_0",
          R.layout.artist_list_content_layout, "layout/artist_list_content_layout_0",
          R.layout.artist_other_content_layout, "layout/artist_other_content_layout_0");
      MapFiller.putEntries(R.layout.artist_other_header_layout, tagToLayoutId, "layout/artist_other_header_layout_0",
          R.layout.artist_registered_content_layout, "layout/artist_registered_content_layout_0",
          R.layout.artist_selection_horizontal_recycler_view, "layout/artist_selection_horizontal_recycler_view_0",
          R.layout.blog_content_header_layout, "layout/blog_content_header_layout_0");
      MapFiller.putEntries(R.layout.blog_content_layout, tagToLayoutId, "layout/blog_content_layout_0",
          R.layout.blog_header_layout, "layout/blog_header_layout_0",
          R.layout.blog_header_sort_category_list_item, "layout/blog_header_sort_category_list_item_0",
          R.layout.blog_header_sort_category_list_layout, "layout/blog_header_sort_category_list_layout_0");
      MapFiller.putEntries(R.layout.dummy_content_layout, tagToLayoutId, "layout/dummy_content_layout_0",
          R.layout.fragment_artist_selection, "layout/fragment_artist_selection_0",
          R.layout.fragment_artist_selection_list, "layout/fragment_artist_selection_list_0",
          R.layout.fragment_artist_selection_non_login, "layout/fragment_artist_selection_non_login_0");
      MapFiller.putEntries(R.layout.fragment_emtg_web_view, tagToLayoutId, "layout/fragment_emtg_web_view_0",
          R.layout.fragment_fanpla_portarl, "layout/fragment_fanpla_portarl_0",
          R.layout.fragment_login_web_view, "layout/fragment_login_web_view_0",
          R.layout.fragment_loop_view_page, "layout/fragment_loop_view_page_0");
      MapFiller.putEntries(R.layout.fragment_main_container, tagToLayoutId, "layout/fragment_main_container_0",
          R.layout.fragment_member, "layout/fragment_member_0",
          R.layout.fragment_modal_ticket_web_view, "layout/fragment_modal_ticket_web_view_0",
          R.layout.fragment_movie_full_screen, "layout/fragment_movie_full_screen_0");
      MapFiller.putEntries(R.layout.fragment_my_page, tagToLayoutId, "layout/fragment_my_page_0",
          R.layout.fragment_push_settings, "layout/fragment_push_settings_0",
          R.layout.fragment_qr_layout, "layout/fragment_qr_layout_0",
          R.layout.fragment_recycler_base_layout, "layout/fragment_recycler_base_layout_0");
      MapFiller.putEntries(R.layout.fragment_recycler_menu_list, tagToLayoutId, "layout/fragment_recycler_menu_list_0",
          R.layout.fragment_redirect_web_view, "layout/fragment_redirect_web_view_0",
          R.layout.fragment_splash, "layout/fragment_splash_0",
          R.layout.fragment_web_view, "layout/fragment_web_view_0");
      // Twenty calls of four layouts each give 80 pairs. The groups line up with layoutIdToIndex,
      // so this tenth call starts at index 37, home_content_layout.
      MapFiller.putEntries(R.layout.home_content_layout, tagToLayoutId, "layout/home_content_layout_0",
          R.layout.home_dummy_vertical_content_layout, "layout/home_dummy_vertical_content_layout_0",
          R.layout.home_header_layout, "layout/home_header_layout_0",
          R.layout.home_medium_banner_content_layout, "layout/home_medium_banner_content_layout_0");
      MapFiller.putEntries(R.layout.home_movie_content_layout, tagToLayoutId, "layout/home_movie_content_layout_0",
          R.layout.home_next_live_banner_content_layout, "layout/home_next_live_banner_content_layout_0",
          R.layout.home_sample_content_layout, "layout/home_sample_content_layout_0",
          R.layout.home_show_icon_content_layout, "layout/home_show_icon_content_layout_0");
      MapFiller.putEntries(R.layout.home_vertical_content_layout, tagToLayoutId, "layout/home_vertical_content_layout_0",
          R.layout.media_content_layout, "layout/media_content_layout_0",
          R.layout.menu_list_divider_layout, "layout/menu_list_divider_layout_0",
          R.layout.menu_list_link_item_left_layout, "layout/menu_list_link_item_left_layout_0");
      MapFiller.putEntries(R.layout.menu_list_link_item_right_layout, tagToLayoutId, "layout/menu_list_link_item_right_layout_0",
          R.layout.menu_list_main_item_layout, "layout/menu_list_main_item_layout_0",
          R.layout.menu_list_main_item_left_layout, "layout/menu_list_main_item_left_layout_0",
          R.layout.menu_list_main_item_right_layout, "layout/menu_list_main_item_right_layout_0");
      MapFiller.putEntries(R.layout.menu_list_main_item_view, tagToLayoutId, "layout/menu_list_main_item_view_0",
          R.layout.menu_list_other_item_left_layout, "layout/menu_list_other_item_left_layout_0",
          R.layout.menu_list_other_item_middle_layout, "layout/menu_list_other_item_middle_layout_0",
          R.layout.menu_list_other_item_right_layout, "layout/menu_list_other_item_right_layout_0");
      MapFiller.putEntries(R.layout.menu_list_sub_item_layout, tagToLayoutId, "layout/menu_list_sub_item_layout_0",
          R.layout.news_content_layout, "layout/news_content_layout_0",
          R.layout.no_thumbnail_view_layout, "layout/no_thumbnail_view_layout_0",
          R.layout.photo_content_detail_layout, "layout/photo_content_detail_layout_0");
      MapFiller.putEntries(R.layout.photo_content_primary_layout, tagToLayoutId, "layout/photo_content_primary_layout_0",
          R.layout.photo_content_secondary_layout, "layout/photo_content_secondary_layout_0",
          R.layout.photo_detail_fullscreen_content, "layout/photo_detail_fullscreen_content_0",
          R.layout.photo_detail_fullscreen_layout, "layout/photo_detail_fullscreen_layout_0");
      MapFiller.putEntries(R.layout.photo_detail_normal_content_layout, tagToLayoutId, "layout/photo_detail_normal_content_layout_0",
          R.layout.photo_detail_vertical_content_layout, "layout/photo_detail_vertical_content_layout_0",
          R.layout.photo_thumbnail_layout, "layout/photo_thumbnail_layout_0",
          R.layout.push_setting_item, "layout/push_setting_item_0");
      MapFiller.putEntries(R.layout.qa_content_layout, tagToLayoutId, "layout/qa_content_layout_0",
          R.layout.radio_content_layout, "layout/radio_content_layout_0",
          R.layout.shows_content_layout, "layout/shows_content_layout_0",
          R.layout.thumbnail_layout, "layout/thumbnail_layout_0");
      MapFiller.putEntries(R.layout.thumbnail_layout_home, tagToLayoutId, "layout/thumbnail_layout_home_0",
          R.layout.video_content_layout, "layout/video_content_layout_0",
          R.layout.videos_content_layout, "layout/videos_content_layout_0",
          R.layout.view_circle_progress, "layout/view_circle_progress_0");
      // The final call covers indices 77 to 80 and ends at view_web_fragment_tool_bar, the same
      // last layout as in layoutIdToIndex. A layout added elsewhere needs a matching pair here, or
      // getLayoutId returns 0 for its tag.
      MapFiller.putEntries(R.layout.view_custom_button, tagToLayoutId, "layout/view_custom_button_0",
          R.layout.view_fanpla_fragment_tool_bar, "layout/view_fanpla_fragment_tool_bar_0",
          R.layout.view_movie_fragment_tool_bar, "layout/view_movie_fragment_tool_bar_0",
          R.layout.view_web_fragment_tool_bar, "layout/view_web_fragment_tool_bar_0");
    }
  }
}
