package com.belvelin.kingkong.utils;

/**
 * Holds the listener that is told when installing a downloaded APK fails.
 */
public class InstallApkManager {

    public interface FailureInstall {
        void onFailureInstal();
    }

    private FailureInstall failureInstall;

    public InstallApkManager() {
    }

    public void setOnFailureInstall(FailureInstall failureInstall) {
        this.failureInstall = failureInstall;
    }
}
