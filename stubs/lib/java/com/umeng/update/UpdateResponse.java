package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's description of an available update.
 */
public class UpdateResponse {
    public String version;
    public String updateLog;
}
