/*
 * Tests PopupMenu under Robolectric: it builds its views by the fixed ViewIds and DrawableIds, it
 * refuses to show with no items, and it places itself relative to an anchor. The position test
 * overrides the anchor's getLocationOnScreen with values from a mutable array, shows the menu, and
 * reads the x and y the popup window was given through shownAt().
 */
package com.ui.popup.menu.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupMenuTest {

    @Test
    public void inflatesByFixedIdsAndRefusesToShowEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopupMenu menu = new PopupMenu(activity);
        // The content is found by ViewIds, not by generated resource ids.
        assertTrue(menu.popupWindow.getContentView().findViewById(ViewIds.items) instanceof ListView);
        try {
            // No item has been added yet, so show throws and the window stays hidden.
            menu.show(null);
            fail("an empty menu must not show");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("PopupMenu#add"));
        }
        assertEquals(false, menu.popupWindow.isShowing());

        TextView header = (TextView) menu.popupWindow.getContentView().findViewById(ViewIds.header_title);
        // The header stays GONE until a title is set.
        assertEquals(View.GONE, header.getVisibility());
        menu.setHeaderTitle("Title");
        assertEquals(View.VISIBLE, header.getVisibility());
        assertNotNull(activity.getResources().getDrawable(DrawableIds.rounded_corner));
    }

    @Test
    public void showsBelowItsAnchorOrAboveOneNearTheBottom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The anchor reports this array as its screen position, so the test can move it without
        // layout.
        final int[] at = { 100, 200 };
        View anchor = new View(activity) {
            @Override
            public void getLocationOnScreen(int[] location) {
                location[0] = at[0];
                location[1] = at[1];
            }
        };
        // A 60 by 40 anchor makes the expected offsets below easy to compute.
        activity.setContentView(anchor, new ViewGroup.LayoutParams(60, 40));
        shadowOf(Looper.getMainLooper()).idle();
        PopupMenu menu = new PopupMenu(activity);
        menu.addItem(1, android.R.string.ok);

        menu.show(anchor);
        // The popup sits at the anchor's bottom minus 20: 200 + 40 - 20 = 220.
        assertEquals(200 + 40 - 20, shownAt(menu).y);
        menu.popupWindow.dismiss();
        menu.showWithRoundedBackground(anchor);
        // The rounded variant centres itself on the anchor: its left edge is 100 + 60 / 2 minus
        // half the popup width.
        assertEquals(100 + 30 - menu.popupWindow.getWidth() / 2, shownAt(menu).x);
        assertEquals(200 + 40 - 20, shownAt(menu).y);
        menu.popupWindow.dismiss();

        // With only 50 px below the anchor, the menu opens above it, with its bottom at the
        // anchor's top.
        at[1] = activity.getWindowManager().getDefaultDisplay().getHeight() - 50;
        menu.show(anchor);
        assertEquals(at[1] - menu.popupWindow.getContentView().getMeasuredHeight(), shownAt(menu).y);
    }

    private static WindowManager.LayoutParams shownAt(PopupMenu menu) {
        assertTrue(menu.popupWindow.isShowing());
        // The popup root view's layout params hold the x and y the window was placed at.
        return (WindowManager.LayoutParams) menu.popupWindow.getContentView().getRootView().getLayoutParams();
    }
}
