package com.rentanix.adlib;

/**
 * Process-wide settings of the ad library.
 */
public class AdlibConfig {

    private static AdlibConfig instance = null;

    /**
     * The folder where the gapping engine is installed. Null until the owner sets it.
     */
    private String gappingPath = null;

    /**
     * Lazily creates the one shared instance; synchronized so that two threads cannot each create
     * their own.
     */
    public static synchronized AdlibConfig getInstance() {
        if (instance == null) {
            instance = new AdlibConfig();
        }
        return instance;
    }

    public String getGappingPath() {
        return gappingPath;
    }

    public void setGappingPath(String gappingPath) {
        this.gappingPath = gappingPath;
    }
}
