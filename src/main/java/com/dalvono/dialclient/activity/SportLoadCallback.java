package com.dalvono.dialclient.activity;

/** 
 * Tác vụ rỗng được đưa lên luồng giao diện khi tải dữ liệu thể thao.
 * 
 */
class SportLoadCallback implements Runnable {

    /** Tham chiếu task tải dữ liệu thể thao. */
    final SportLoadTask task;
    
    /**
     * Hàm khởi tạo.
     * 
     * @param callback task tải dữ liệu.
     */
    SportLoadCallback(final SportLoadTask callback) {
        task = callback;
    }

    /**
     * Runs on the UI thread with no effect; it only holds its task.
     */
    @Override
    public void run() {
    }

}
