package com.dalvono.dialclient.provider;

class ConnectRunnable implements Runnable {

    final BoxTurnOnLoginTask owner;

    private final String message;

    ConnectRunnable(BoxTurnOnLoginTask loginTask, String s) {
        owner = loginTask;
        message = s;
    }

    public void run() {

        BoxManager applicationsession = BoxManager.getInstance();
        applicationsession.setAutoRetry(true);
        applicationsession.setCommand("13", message, "", "0", message,
                "", "", "", "");
        CommandSender commandsender = new CommandSender(owner.activity);
        if (applicationsession.getCommandState() == 1) {

            commandsender.sendCommand(owner.activity);
        }
    }
}
