package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's listener: the answer of an update check.
 */
public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
