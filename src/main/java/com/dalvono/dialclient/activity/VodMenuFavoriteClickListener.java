package com.dalvono.dialclient.activity;

import android.content.Intent;
import android.view.View;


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
        if (activity.session.getVodMenus().get(Integer.parseInt(activity.session.getMenuIndex())).
                getItems().get(0).getTitle().toLowerCase().equals("yêu thích")) {
            activity.session.setVodReloadEnabled(true);
        } else {
            activity.session.setVodReloadEnabled(false);
        }
        
        activity.session.setVodPageIndex(0);
        // The first item's banner is stored as the banner URL.
        String timestamp = activity.session.getVodMenus().get(Integer.parseInt(activity.session.
                getMenuIndex())).getItems().get(0).getBannerUrl();
        activity.session.setBannerUrl(timestamp);
        activity.session.setVodItemIndex(0);
        Intent intent = new Intent(activity, VODActivity.class);
        activity.startActivity(intent);
    }

}
