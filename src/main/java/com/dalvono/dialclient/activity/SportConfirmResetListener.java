package com.dalvono.dialclient.activity;

import android.content.DialogInterface;

import com.dalvono.dialclient.provider.BoxManager;

/** 
 * Sự kiện người dùng bấm nút xác nhận, đặt lại offset về "0" trước khi gửi yêu cầu.
 * 
 */
class SportConfirmResetListener implements android.content.DialogInterface.OnClickListener {

    /** Tham chiếu activity chính chứa sự kiện. */
    final SportActivity activity;
    
    /** Số được gửi kèm yêu cầu. */
    private final String number;

    /**
     * Constructor.
     * @param inActivity context.
     * @param inNumber số gửi kèm yêu cầu.
     */
    SportConfirmResetListener(final SportActivity inActivity, final String inNumber) {
        activity = inActivity;
        number = inNumber;
    }

    /**
     * Resets offsetResult before building the network info, so both offset arguments carry "0".
     * The versionConf comes from the selected box. The request is sent only when the command state is 1.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.offsetResult = "0";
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
