package com.dalvono.dialclient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dalvono.dialclient.model.ListResult;
import com.dalvono.dialclient.provider.ActivityLogTask;
import com.dalvono.dialclient.provider.BoxManager;

import java.util.List;

/**
 * Người dùng chọn một mục trong menu thể thao: chọn dữ liệu theo id của mục
 * rồi mở màn hình thể thao.
 * 
 */
class SportMenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    /** Tham chiếu activity chính chứa sự kiện. */
    final SportMenuActivity activity;
    
    /**
     * Constructor.
     * 
     * @param inActivity trình quản lý activity chính.
     */
    SportMenuItemClickListener(final SportMenuActivity inActivity) {
        activity = inActivity;
    }
    
    /**
     * The clicked position selects the sport section index and the menu section, so the menu
     * sections must have at least position + 1 items. The row id, as text, is the group key: id
     * 12 matches menu id "12".
     */
    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, 
            final long id) {
        
        activity.session.applySportSectionIndex(position);
        BoxManager.getInstance().setSportPageIndex(0);
        Intent intent = new Intent(activity, SportActivity.class);

        // Kiểm tra dữ liệu.
        String groupKey = String.valueOf(id);
        int totalItems = 0;
        for (ListResult item : (List<ListResult>) activity.session.getItemLists()) {
            if (item.getId().equals(groupKey)) {
                totalItems = item.getItems().size();
                activity.session.setSportSectionTitle(activity.session.getMenuSections().get(position).getTitle());
                activity.session.setSportBannerUrl(activity.session.getMenuSections().get(position).getBannerUrl());
                activity.session.setStatusText(item.getId());
                break;
            }
        }
        
        // totalItems > 0 means the matched group has items, so get(0) is in range. totalItems is then
        // replaced by the parsed totalItem; an empty or non-numeric totalItem leaves the item count.
        if (totalItems > 0) {
            activity.session.setSportSectionId(String.valueOf(id));
            activity.session.setSportSectionIndex(position);
            String sportMenuId = "";
            for (ListResult item : (List<ListResult>) activity.session.getItemLists()) {
                if (item.getId().equals(String.valueOf(id))) {
                    sportMenuId = item.getItems().get(0).getId();
                    try {
                        totalItems = Integer.parseInt(item.getItems().get(0).getTotalItem());
                    } catch (NumberFormatException e) {
                    }
                    
                    // Gửi báo cáo vào menu, lỗi được bỏ qua.
                    try {
                        activity.activityLogTask = new ActivityLogTask(
                                activity, 2100, "MENU", "5", "", "", "", "", "Enter Menu");
                        activity.activityLogTask.execute();
                        activity.session.setSportSectionTitle(activity.session.getMenuSections().
                                get(position).getTitle());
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
            Toast.makeText(activity, activity.getResources().
                    getString(R.string.error_load_data), Toast.LENGTH_LONG).show();
        }
    }

}
