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
     * The region must parse as an int that indexes the listeners, and that group must have at
     * least one item. Dialing is enabled only when the first title, lowercased, equals "yêu
     * thích".
     */
    @Override
    public void onClick(View v) {
        if (activity.session.getListeners().get(Integer.parseInt(activity.session.getRegion())).
                getItems().get(0).getTitle().toLowerCase().equals("yêu thích")) {
            activity.session.setEnabledDial(true);
        } else {
            activity.session.setEnabledDial(false);
        }
        
        activity.session.setLastEventId(0);
        // The first item's banner is stored as the phone number.
        String timestamp = activity.session.getListeners().get(Integer.parseInt(activity.session.
                getRegion())).getItems().get(0).getBannerUrl();
        activity.session.setPhoneNumber(timestamp);
        activity.session.setSignalLevel(0);
        Intent intent = new Intent(activity, VODActivity.class);
        activity.startActivity(intent);
    }

}
