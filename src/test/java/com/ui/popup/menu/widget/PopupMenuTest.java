package com.ui.popup.menu.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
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
        assertTrue(menu.popupWindow.getContentView().findViewById(ViewIds.items) instanceof ListView);
        try {
            menu.show(null);
            fail("an empty menu must not show");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("PopupMenu#add"));
        }
        assertEquals(false, menu.popupWindow.isShowing());

        TextView header = (TextView) menu.popupWindow.getContentView().findViewById(ViewIds.header_title);
        assertEquals(View.GONE, header.getVisibility());
        menu.setHeaderTitle("Title");
        assertEquals(View.VISIBLE, header.getVisibility());
        assertNotNull(activity.getResources().getDrawable(DrawableIds.rounded_corner));
    }
}
