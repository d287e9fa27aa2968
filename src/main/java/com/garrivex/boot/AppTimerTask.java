/*
 * Runs on a java.util.Timer background thread and, each time it fires, asks the application to
 * fetch user data.
 */
package com.garrivex.boot;

import java.util.TimerTask;

class AppTimerTask extends TimerTask {
    final MainApplication application;

    AppTimerTask(MainApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        this.application.fetchUserData();
    }
}
