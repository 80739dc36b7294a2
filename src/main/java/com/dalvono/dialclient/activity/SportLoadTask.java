package com.dalvono.dialclient.activity;

import android.app.ProgressDialog;

import com.dalvono.dialclient.provider.BoxManager;

/**
 * Tải dữ liệu thể thao theo thời gian yêu cầu rồi đóng dialog tiến trình.
 * 
 */
class SportLoadTask implements Runnable {

    /** Tham chiếu activity chính chứa sự kiện. */
    final SportActivity activity;

    /** Thời gian yêu cầu. */
    private final long time;
    
    /** Popup gửi yêu cầu. */
    private final ProgressDialog progressDialog;
    
    /**
     * Constructor.
     * 
     * @param inActivity context.
     * @param inTime timestamp.
     * @param dialog tiến trình load.
     */
    SportLoadTask(final SportActivity inActivity, final long inTime, 
            final ProgressDialog dialog) {
        activity = inActivity;
        time = inTime;
        progressDialog = dialog;
    }

    /**
     * The timestamp is stored before the load starts. The dialog is dismissed only after
     * requestOffsetTime returns, so it stays up during the load.
     */
    @Override
    public void run() {
        activity.runOnUiThread(new SportLoadCallback(this));
        // Ghi lại timestamp vào trình quản lý. 
        BoxManager service = BoxManager.getInstance();
        service.setTimestamp(time);
        activity.requestOffsetTime(time);
        progressDialog.dismiss();
    }

}
