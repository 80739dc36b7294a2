/*
 * Runs on its own thread after an Internet login. It turns on BoxManager's auto retry and stores
 * the given command there as a type "13" command. It sends that command through CommandSender only
 * when BoxManager's command state is 1.
 */
package com.dalvono.dialclient.provider;

class BoxTurnOnCommandRunnable implements Runnable {

    final BoxTurnOnLoginTask owner;

    private final String command;

    BoxTurnOnCommandRunnable(BoxTurnOnLoginTask loginTask, String command) {
        owner = loginTask;
        this.command = command;
    }

    public void run() {

        BoxManager applicationsession = BoxManager.getInstance();
        applicationsession.setAutoRetry(true);
        applicationsession.setCommand("13", command, "", "0", command,
                "", "", "", "");
        CommandSender commandsender = new CommandSender(owner.activity);
        if (applicationsession.getCommandState() == 1) {

            commandsender.sendCommand(owner.activity);
        }
    }
}
