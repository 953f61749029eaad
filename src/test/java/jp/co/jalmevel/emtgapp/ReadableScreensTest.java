/*
 * Checks, on a 411 by 731 dp screen drawn with native graphics, that the texts and controls of one
 * artist's screens are whole and readable. One test walks the app from the artist's home through a
 * web page, the ticket modal, the RADIO and BLOG pages, the menu, settings and both artist
 * pickers. At each stop it asserts through the helpers below. readable() finds views by exact text
 * with shown() and collect(), then checks clipping with bounds() and the text layout for ellipsis
 * or overflow. contrast() compares the text colour with the colour groundBehind() finds behind it,
 * which may be blended with blend(), using luminance().
 */
package jp.co.jalmevel.emtgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.artist2.ArtistAllFragment;
import app.artist2.ArtistShowFragment;
import app.content.RadioListFragment;
import app.databinding.WebToolBarViews;
import app.deeplink.AppConfig;
import app.menu.MenuFragment;
import app.menu.SettingsFragment;
import app.webview.TicketWebFragment2;
import app.webview.WebViewFragment;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.activities.TicketModalActivity;
import jp.fanpla.app.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ApiServer;

/** On a phone-sized screen, the labels and controls of each screen show whole and readable. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class ReadableScreensTest {
    private static ApiServer server;

    @BeforeClass
    public static void host() {
        server = AppScreen.startHost();
        AppScreen.newProcess();
    }

    @AfterClass
    public static void stopHost() {
        server.stop();
    }

    @Test
    public void eachScreenShowsItsLabelsWholeAndReadable() throws Exception {
        MainActivity activity = AppScreen.launchToArtist(server, "1001");
        activity.findViewById(R.id.coach_base_layout).performClick();
        // A condition that never holds makes runUntil wait out the full 1000 ms, so posted work
        // and layout settle before anything is measured.
        AppScreen.runUntil(() -> false, 1000);

        // Home pager header and bottom bar: the neighbours' titles fit their buttons; icons sit above the labels.
        readable(activity, "STAFF BLOG", "NEWS", "Menu", "Ticket", "My page", "Member");
        // The navigation view's first child is the menu view that holds one child per bar item.
        ViewGroup bar = (ViewGroup) ((ViewGroup) activity.binding.bottomNavigation).getChildAt(0);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View item = bar.getChildAt(i);
            // Hidden items are skipped because bounds() asserts that the view has a visible
            // rectangle, and a hidden item would fail that.
            if (item.isShown()) {
                assertTrue(bounds(item.findViewById(R.id.navigation_bar_item_icon_view)).bottom
                        <= bounds(item.findViewById(R.id.navigation_bar_item_small_label_view)).top);
            }
        }

        // Web page tool bar: back shows whether it can be used.
        AppScreen.homePage(activity).handleUrl(server.baseUrl() + "page/1001/faq", null);
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, WebViewFragment.class) != null, 5000));
        ImageView back = (ImageView) AppScreen.fragment(activity, WebViewFragment.class).backButton;
        assertFalse(back.isEnabled());
        // The drawable is kept while back is disabled, and the same ImageView is then enabled: a
        // different current drawable object shows that the image changes with the enabled state.
        Object disabled = back.getDrawable().getCurrent();
        back.setEnabled(true);
        assertNotSame(disabled, back.getDrawable().getCurrent());
        // Leaves the web page, so the next deep link is handled from the home page again.
        activity.onBackPressed();

        // Ticket modal (DEFAULT tool bar): its header's close button and back arrow show.
        AppScreen.homePage(activity).handleUrl("jp.fanpla.app://ticket/live/2", null);
        // Robolectric only records the intent the deep link starts, so the modal activity is built
        // from that recorded intent by hand.
        Intent modal = shadowOf(activity).getNextStartedActivity();
        TicketModalActivity ticket = Robolectric.buildActivity(TicketModalActivity.class, modal).setup().get();
        WebToolBarViews toolbar = ((TicketWebFragment2) ticket.getSupportFragmentManager().getFragments().get(0))
                .binding.toolbar.getViewWebFragmentToolBar();
        AppScreen.runUntil(() -> false, 500);
        for (View control : new View[] {toolbar.closeButton, toolbar.arrowUndo}) {
            assertTrue(control.isShown());
            // A visible height equal to the laid-out height means no ancestor clips the control
            // vertically.
            assertEquals(control.getHeight(), bounds(control).height());
        }

        // A members-only page (RADIO): the header's side titles, and each row's category and date on a readable ground.
        activity.showHomePage("RADIO");
        assertTrue(AppScreen.runUntil(() -> AppScreen.visibleTexts(activity).contains("Talk #2"), 10000));
        readable(activity, "MOVIE", "PHOTO", "Talk #2", "Weekly talk");
        // Contrast of at least 3 is measured against the nearest coloured background, found by
        // groundBehind.
        assertTrue(contrast(shown(activity, "Weekly talk").get(0)) >= 3);

        // A blog row's title, date and counts read on the artist's colour that BlogAdapter paints the row.
        activity.showHomePage("BLOG");
        assertTrue(AppScreen.runUntil(() -> AppScreen.visibleTexts(activity).contains("Back home"), 10000));
        View row = shown(activity, "Back home").get(0);
        // Climbs from the title text up to the row's root view, so the other texts are looked up
        // within that same row only.
        while (row.getId() != R.id.base_layout) {
            row = (View) row.getParent();
        }
        for (int id : new int[] {R.id.title, R.id.start_date, R.id.comment_count, R.id.like_count}) {
            assertTrue(contrast((TextView) row.findViewById(id)) >= 3);
        }

        // Menu tab: the fixed actions, in the artist's text colour on a ground it reads on.
        activity.findViewById(R.id.bottom_navigation_bar_item_menu).performClick();
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, MenuFragment.class) != null
                && AppScreen.visibleTexts(activity).contains("Settings"), 5000));
        String[] actions = {"QR code reader", "Settings", "Privacy policy", "Select artist", "Push notifications",
                "Commercial transactions notice"};
        readable(activity, actions);
        for (String action : actions) {
            // The action name is the failure message, so a failing run names the action whose
            // colour does not read.
            assertTrue(action, contrast(shown(activity, action).get(0)) >= 3);
        }

        // Settings covers the menu as a screen of its own.
        MenuFragment menu = AppScreen.fragment(activity, MenuFragment.class);
        AppScreen.tap(menu.binding.secondaryRecyclerView, "Settings");
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, SettingsFragment.class) != null, 2000));
        AppScreen.runUntil(() -> false, 1000);
        View list = AppScreen.fragment(activity, SettingsFragment.class).getListView();
        // An opaque ColorDrawable on the list, plus bounds equal to the over layer's, means
        // settings fully hides the menu beneath it.
        assertTrue(list.getBackground() instanceof ColorDrawable
                && Color.alpha(((ColorDrawable) list.getBackground()).getColor()) == 255);
        assertEquals(bounds(activity.findViewById(R.id.wide_over_layer)), bounds(list));
        readable(activity, "Autoplay videos");
        activity.onBackPressed();

        // Artist pickers: each cell shows its name, logged out (the grid) and logged in (the sections).
        activity.findViewById(R.id.bottom_navigation_bar_item_menu).performClick();
        // The menu fragment found before settings opened is reused below, so its binding is
        // expected to still be the one on screen.
        AppScreen.runUntil(() -> false, 1000);
        AppScreen.tap(menu.binding.secondaryRecyclerView, "Select artist");
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, ArtistAllFragment.class) != null
                && AppScreen.visibleTexts(activity).contains("Hoshi Trio"), 5000));
        readable(activity, "Aoi Sora", "Hoshi Trio", "Kaze Band");
        activity.onBackPressed();
        // Logging in with the same app UID changes what the header's select-artist item opens:
        // ArtistShowFragment instead of the ArtistAllFragment grid used above.
        assertTrue(AppScreen.logIn(server, AppConfig.INSTANCE.appUid, "fan1", "pass1"));
        menu.binding.headerLayout.findViewById(R.id.menu_header_item_select_artist).performClick();
        assertTrue(AppScreen.runUntil(() -> AppScreen.fragment(activity, ArtistShowFragment.class) != null
                && AppScreen.visibleTexts(activity).contains("Hoshi Trio"), 5000));
        readable(activity, "Aoi Sora", "Hoshi Trio", "Kaze Band");
    }

    /** Each text shows on screen in full: not clipped by a parent, not cut or shortened inside its own view. */
    private static void readable(Activity activity, String... texts) {
        // Every matching view must pass, not just one, and the text must be found at least once.
        for (String text : texts) {
            List<TextView> views = shown(activity, text);
            assertFalse("not shown: " + text, views.isEmpty());
            for (TextView view : views) {
                Rect visible = bounds(view);
                assertTrue(text, view.getHeight() > 0 && visible.height() == view.getHeight()
                        && visible.width() == view.getWidth());
                Layout layout = view.getLayout();
                // The text layout must fit inside the view's height minus its total padding, or
                // lines would be cut off at the bottom.
                assertTrue(text, layout.getHeight() <= view.getHeight() - view.getTotalPaddingTop() - view.getTotalPaddingBottom());
                for (int line = 0; line < layout.getLineCount(); line++) {
                    assertEquals(text, 0, layout.getEllipsisCount(line));
                    // Each line must also fit the padded width; the extra pixel allows for
                    // rounding of measured line widths.
                    assertTrue(text, layout.getLineWidth(line) <= view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight() + 1);
                }
            }
        }
    }

    /** The shown text views (alpha above 0) that hold exactly this text, in the activity's window. */
    private static List<TextView> shown(Activity activity, String text) {
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), text, found);
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        // A view that is not VISIBLE or is fully transparent is pruned together with its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) {
            return;
        }
        // contentEquals compares the characters of any CharSequence, including styled text, and
        // isShown also requires every ancestor to be visible.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    private static Rect bounds(View view) {
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen, so bounds()
        // fails the test for a view that is entirely off screen.
        assertTrue(view.getGlobalVisibleRect(rect));
        return rect;
    }

    /** The contrast ratio of the text's colour to the colour behind it (the nearest backgrounds, blended). */
    private static double contrast(TextView view) {
        int text = view.getCurrentTextColor();
        int ground = groundBehind(view);
        double a = luminance(text) + 0.05;
        double b = luminance(ground) + 0.05;
        // The ratio is always 1 or more whatever the order; for example, white text on black gives
        // 1.05 / 0.05 = 21.
        return Math.max(a, b) / Math.min(a, b);
    }

    private static int groundBehind(View view) {
        // Walks from the view itself up through its parents; only ColorDrawable backgrounds count,
        // so image or shape backgrounds are passed over.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) v.getBackground()).getColor()) > 0) {
                int color = ((ColorDrawable) v.getBackground()).getColor();
                int alpha = Color.alpha(color);
                // An opaque colour, or a translucent one on the root view, is taken as it stands.
                if (alpha == 255 || !(v.getParent() instanceof View)) {
                    return color;
                }
                // A translucent colour is blended over whatever ground lies behind its parent,
                // found by the same search from there.
                int under = groundBehind((View) v.getParent());
                return Color.rgb(blend(Color.red(color), Color.red(under), alpha),
                        blend(Color.green(color), Color.green(under), alpha), blend(Color.blue(color), Color.blue(under), alpha));
            }
        }
        // With no coloured background anywhere up the tree, white is assumed.
        return Color.WHITE;
    }

    private static int blend(int top, int under, int alpha) {
        // Integer alpha compositing per channel; for example top 200 over 100 at alpha 128 gives
        // (25600 + 12700) / 255 = 150.
        return (top * alpha + under * (255 - alpha)) / 255;
    }

    private static double luminance(int color) {
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        for (int i = 0; i < 3; i++) {
            // Converts each sRGB channel to linear light: a small linear segment near black and a
            // 2.4 power curve above it.
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        // The channel weights give relative luminance; for example #757575 is about 0.178, which
        // gives (1.05 / 0.228), about 4.6 against white.
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }
}
