/*
 * Runnable for SportActivity that waits, then asks the activity to show its resume dialog for the
 * stored number.
 */
package com.dalvono.dialclient.activity;

/**
 * Chờ 4 giây rồi hỏi xem tiếp hay xem từ đầu.
 * 
 */
class SportResumeDialogTask implements Runnable {

    /** Tham chiếu activity chính chứa sự kiện. */
    final SportActivity activity;

    /** Giá trị gửi kèm yêu cầu. */
    private final long number;
    
    /**
     * Constructor.
     * 
     * @param inActivity context.
     * @param inNumber giá trị gửi kèm yêu cầu.
     */
    SportResumeDialogTask(final SportActivity inActivity, final long inNumber) {
        activity = inActivity;
        // The number is passed on only as its decimal string; for example 1234 becomes "1234".
        number = inNumber;
    }

    /**
     * Blocks the running thread for 4000 ms before showing the resume dialog, so this must not
     * run on the UI thread.
     */
    @Override
    public void run() {
        try {
            Thread.sleep(4000L);
        } catch (Exception e) {
        }
        activity.showResumeDialog(String.valueOf(number));
    }

}
