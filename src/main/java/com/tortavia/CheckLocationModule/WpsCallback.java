/*
 * Events WifiScanner sends: a score, home-scan completion, status codes and log messages.
 */
package com.tortavia.CheckLocationModule;

interface WpsCallback {
    void onWpsScore(float wpsScore);

    void onWPSScanHomeFinished();

    void onWPSStatusChanged(int newStatus);

    void onLogMessage(int priority, String message);
}
