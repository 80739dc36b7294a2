package com.dalvono.dialclient.activity;

import android.content.Intent;
import android.view.View;

import com.dalvono.dialclient.model.ListResult;
import com.dalvono.dialclient.model.Notification2;

/**
 * Xử lý sự kiện người dùng bấm nút mở màn hình VOD từ menu.
 * 
 */
class VodMenuFavoriteClickListener implements android.view.View.OnClickListener {

    /** Tham chiếu activity chính chứa sự kiện. */
    final VODMenuActivity activity;

    /**
     * Constructor.
     * 
     * @param inActivity trình quản lý activity chính.
     */
    VodMenuFavoriteClickListener(final VODMenuActivity inActivity) {
        activity = inActivity;
    }

    /**
     * The menu index must parse as an int that indexes the VOD menus, and that group must have at
     * least one item. VOD reload is enabled only when the first title, lowercased, equals "yêu
     * thích".
     */
    @Override
    public void onClick(View v) {
        if (((Notification2) ((ListResult) activity.session.getVodMenus().get(Integer.parseInt(activity.session.getMenuIndex()))).
                getItems().get(0)).getTitle().toLowerCase().equals("yêu thích")) {
            activity.session.setVodReloadEnabled(true);
        } else {
            activity.session.setVodReloadEnabled(false);
        }
        
        activity.session.setVodPageIndex(0);
        // The first item's timestamp is stored as the banner URL.
        String logo = ((Notification2) ((ListResult) activity.session.getVodMenus().get(Integer.parseInt(activity.session.
                getMenuIndex()))).getItems().get(0)).getTimestamp();
        activity.session.setBannerUrl(logo);
        activity.session.setVodItemIndex(0);
        Intent intent = new Intent(activity, VODActivity.class);
        activity.startActivity(intent);
    }

}
