package com.dalvono.dialclient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalvono.dialclient.model.ListResult;
import com.dalvono.dialclient.provider.ActivityLogTask;
import com.dalvono.dialclient.provider.BoxManager;

import java.util.List;

/**
 * Người dùng bấm nút xem trên màn hình menu thể thao: chọn mục theo nhóm
 * đang hiển thị ở header rồi mở màn hình thể thao.
 * 
 */
class SportMenuPlayClickListener implements android.view.View.OnClickListener {

    /** Tham chiếu activity chính chứa sự kiện. */
    final SportMenuActivity activity;

    /**
     * Constructor.
     * 
     * @param inActivity trình quản lý activity chính.
     */
    SportMenuPlayClickListener(final SportMenuActivity inActivity) {
        activity = inActivity;
    }

    /**
     * The first loop finds the group whose menu id matches the header id, and totalItems becomes
     * its item count. It reads menu section 0, so the menu sections must not be empty.
     */
    @Override
    public void onClick(final View v) {
        activity.session.applySportSectionIndex(0);
        BoxManager.getInstance().setSportPageIndex(0);
        Intent intent = new Intent(activity, SportActivity.class);

        // Kiểm tra dữ liệu.
        int totalItems = 0;
        for (ListResult item : (List<ListResult>) activity.session.getItemLists()) {
            if (item.getId().equals(activity.headerGroup.getId())) {
                totalItems = item.getItems().size();
                activity.session.setSportSectionTitle(activity.session.getMenuSections().get(0).getTitle());
                activity.session.setSportBannerUrl(activity.session.getMenuSections().get(0).getBannerUrl());
                activity.session.setStatusText(item.getId());
                break;
            }
        }

        // Status > 0 guarantees the group has items, so get(0) is in range. Example: a group with
        // 3 items passes; a totalItem of "5" then makes the last code 5.
        if (totalItems > 0) {
            activity.session.setSportSectionId(activity.headerGroup.getId());
            activity.session.setSportSectionIndex(0);
            String sportMenuId = "";
            for (ListResult item : (List<ListResult>) activity.session.getItemLists()) {
                if (item.getId().equals(activity.headerGroup.getId())) {
                    sportMenuId = item.getItems().get(0).getId();
                    // The totalItem replaces the item count in totalItems. An empty or non-numeric totalItem
                    // leaves the item count.
                    try {
                        totalItems = Integer.parseInt(item.getItems().get(0).getTotalItem());
                    } catch (NumberFormatException e) {
                    }
                    // Gửi báo cáo vào menu, lỗi được bỏ qua.
                    try {
                        activity.activityLogTask = new ActivityLogTask(activity, 2100,
                                "MENU", "5", "", "", "", "", "Enter Menu");
                        activity.activityLogTask.execute();
                        activity.session.setSportSectionTitle(activity.session.getMenuSections().get(0)
                                .getTitle());
                    } catch (Exception e) {
                    }
                    break;
                }
            }
            activity.session.setLastError(sportMenuId);
            activity.session.setLastCode(totalItems);
            activity.session.setLastStatus(0);
            activity.startActivity(intent);
        } else {
            // Không có dữ liệu.
            Toast.makeText(activity, activity.getResources().getString(R.string.error_load_data), Toast.LENGTH_LONG)
                    .show();
        }
    }

}
