package com.dalvono.dialclient.activity;

import android.content.DialogInterface;

import com.dalvono.dialclient.provider.BoxManager;

/** 
 * Sự kiện người dùng bấm nút xác nhận trong dialog thể thao.
 * 
 */
class SportConfirmListener implements android.content.DialogInterface.OnClickListener {

    /** Tham chiếu activity chính chứa sự kiện. */
    final SportActivity activity;
    
    /** Số được gửi kèm yêu cầu. */
    private final String number;

    /** Constructor.
     * 
     * @param inActivity context.
     * @param inNumber số gửi kèm yêu cầu.
     */
    SportConfirmListener(final SportActivity inActivity, final String inNumber) {
        activity = inActivity;
        number = inNumber;
    }

    /**
     * The versionConf comes from the selected box, so selectedPosition must be a valid index into boxes.
     * The request is sent, and the zero keys after it, only when the command state is 1.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        BoxManager service = BoxManager.getInstance();
        service.setCommand("7", number, activity.offsetResult, "0", number, 
                activity.offsetResult, "", "3", 
                service.boxes.get(service.selectedPosition).getVersionConf());
        if (service.getCommandState() == 1) {
            activity.requestHelper.sendCommand(activity);
            activity.sendZeroKeys();
        }
        dialog.cancel();
    }

}
