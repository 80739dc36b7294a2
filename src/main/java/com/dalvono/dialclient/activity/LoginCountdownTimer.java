package com.dalvono.dialclient.activity;

import android.os.CountDownTimer;

/** 
 * Bộ đếm thời gian giữ nút điều khiển nổi tắt ở mỗi nhịp đếm.
 */
class LoginCountdownTimer extends CountDownTimer {

    /** Tham chiếu activity chính. */
    final LoginActivity activity;
    
    /**
     * Constructor.
     * 
     * @param inActivity tham chiếu activity chính.
     * @param inMillisInFuture tổng thời gian đếm.
     * @param inCountDownInterval khoảng thời gian giữa các nhịp đếm.
     */
    LoginCountdownTimer(final LoginActivity inActivity, final long inMillisInFuture, 
            final long inCountDownInterval) {
        super(inMillisInFuture, inCountDownInterval);
        activity = inActivity;
    }

    /**
     * Hàm được gọi ở mỗi nhịp đếm thời gian.
     */
    @Override public void onTick(final long millisUntilFinished) {
        activity.hudSwitcher.refresh(activity);
    }

    /**
     * Hàm được gọi khi kết thúc đếm thời gian.
     */
    @Override public void onFinish() {
    }

}
