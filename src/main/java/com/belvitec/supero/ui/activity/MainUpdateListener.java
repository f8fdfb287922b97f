/*
 * Reacts to the result of an update check for the main screen. Only a status of UpdateStatus.Yes
 * opens the library's update dialog over the held MainActivity, using the returned response; every
 * other status is ignored.
 */
package com.belvitec.supero.ui.activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

/**
 * 主界面检查更新监听
 */
class MainUpdateListener implements UmengUpdateListener {
    final MainActivity activity;
    MainUpdateListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case UpdateStatus.Yes:
                UmengUpdateAgent.showUpdateDialog(activity,updateInfo);//弹出对话框
                break;
            default:
                break;
        }
    }
}
