/*
 * Hosts four tab fragments in one container with a bottom bar of four tab views, showing at most
 * one fragment at a time. onCreate binds the views, sets up update checks and push, finds any
 * fragments the FragmentManager has already restored, and opens the discover tab. Tab clicks and a
 * new intent carrying a tag both go through switchTab. In one transaction, switchTab hides every
 * known fragment, clears every tab's selection, then shows or creates the requested fragment and
 * selects its tab. The fragment fields are filled lazily and reused afterwards.
 */
package com.belvitec.supero.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.belvitec.supero.R;
import com.belvitec.supero.ui.fragment.DiscoverFragment;
import com.belvitec.supero.ui.fragment.MyFragment;
import com.belvitec.supero.ui.fragment.SearchFragment;
import com.belvitec.supero.ui.fragment.ToolsFragment;
import com.belvitec.supero.util.Logger;

/**
 * 主界面，fragments+bottom bar
 */
public class MainActivity extends BaseActivity {

    @Bind(R.id.tv_main_tab_discover)
    TextView tvTabDiscover;

    @Bind(R.id.tv_main_tab_search)
    TextView tvTabSearch;

    @Bind(R.id.tv_main_tab_tools)
    TextView tvTabTools;

    @Bind(R.id.tv_main_tab_my)
    TextView tvTabMy;

    /**
     * Null until the tab is first opened, or until findFragments finds a restored fragment with
     * the matching tag.
     */
    private DiscoverFragment discoverFragment;
    private SearchFragment searchFragment;
    private ToolsFragment toolsFragment;
    private MyFragment myFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setBackgroundDrawable(null);
        // Binding must come before switchTab, because resetTabs and the show methods use the tab
        // fields.
        ButterKnife.bind(this);

        //友盟功能
        UmengUpdateAgent.setUpdateAutoPopup(false);
        // Allows update checks on any network, not only WiFi.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        // The listener is installed before update starts the check. With auto popup turned off
        // above, the check's outcome is left to MainUpdateListener.
        setUpdateListener();
        UmengUpdateAgent.update(this);
        PushAgent.getInstance(this).enable();

        // Must run before switchTab. After the activity is recreated, the FragmentManager brings
        // back the tagged fragments. Without this lookup, switchTab would add a second copy of a
        // tab instead of showing the restored one, and it would not hide the others.
        findFragments();
        switchTab("fragment_discover");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the four tags used by switchTab select a tab. Any other non-empty value hides every
        // fragment and leaves no tab selected.
        String fragmentTag = intent.getStringExtra("args_fragment_tag");
        if (!TextUtils.isEmpty(fragmentTag)) {
            switchTab(fragmentTag);
        }
    }

    private void setUpdateListener() {
        UmengUpdateAgent.setUpdateListener(new MainUpdateListener(this));
    }

    @OnClick({R.id.tv_main_tab_discover, R.id.tv_main_tab_search, R.id.tv_main_tab_tools, R.id.tv_main_tab_my})
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.tv_main_tab_discover:
                switchTab("fragment_discover");
                break;

            case R.id.tv_main_tab_search:
                switchTab("fragment_search");
                break;

            case R.id.tv_main_tab_tools:
                switchTab("fragment_tools");
                break;

            case R.id.tv_main_tab_my:
                switchTab("fragment_my");
                break;

            default:
                break;
        }
    }

    private void findFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        discoverFragment = (DiscoverFragment) fragmentManager.findFragmentByTag("fragment_discover");
        searchFragment = (SearchFragment) fragmentManager.findFragmentByTag("fragment_search");
        toolsFragment = (ToolsFragment) fragmentManager.findFragmentByTag("fragment_tools");
        myFragment = (MyFragment) fragmentManager.findFragmentByTag("fragment_my");
    }

    /**
     * For example, with discover shown and search never opened, switching to "fragment_search"
     * hides discover, adds a new SearchFragment under that tag in fl_main_container, and selects
     * the search tab, all committed together. An unknown tag commits a transaction with everything
     * hidden.
     */
    private void switchTab(String fragTag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragments(fragmentTransaction);
        resetTabs();

        switch (fragTag) {
            case "fragment_discover":
                showDiscover(fragmentTransaction);
                break;

            case "fragment_search":
                showSearch(fragmentTransaction);
                break;

            case "fragment_tools":
                showTools(fragmentTransaction);
                break;

            case "fragment_my":
                showMy(fragmentTransaction);
                break;

            default:
                break;
        }

        fragmentTransaction.commit();
    }

    /**
     * Only fragments that already exist are hidden. The requested one is shown again later in the
     * same transaction, so hiding it here does not leave it hidden.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (discoverFragment != null) {
            fragmentTransaction.hide(discoverFragment);
        }
        if (searchFragment != null) {
            fragmentTransaction.hide(searchFragment);
        }
        if (toolsFragment != null) {
            fragmentTransaction.hide(toolsFragment);
        }
        if (myFragment != null) {
            fragmentTransaction.hide(myFragment);
        }
    }

    private void resetTabs() {
        tvTabDiscover.setSelected(false);
        tvTabSearch.setSelected(false);
        tvTabTools.setSelected(false);
        tvTabMy.setSelected(false);
    }

    /**
     * The first time, the fragment is created and added under its tag, so later switches, and
     * findFragments after recreation, can find it. After that it is only shown. The other three
     * show methods follow the same pattern.
     */
    private void showDiscover(FragmentTransaction fragmentTransaction) {
        if (discoverFragment == null) {
            discoverFragment = new DiscoverFragment();
            fragmentTransaction.add(R.id.fl_main_container, discoverFragment, "fragment_discover");
        } else {
            fragmentTransaction.show(discoverFragment);
        }
        tvTabDiscover.setSelected(true);
    }

    private void showSearch(FragmentTransaction fragmentTransaction) {
        if (searchFragment == null) {
            searchFragment = new SearchFragment();
            fragmentTransaction.add(R.id.fl_main_container, searchFragment, "fragment_search");
        } else {
            fragmentTransaction.show(searchFragment);
        }
        tvTabSearch.setSelected(true);
    }

    private void showTools(FragmentTransaction fragmentTransaction) {
        if (toolsFragment == null) {
            toolsFragment = new ToolsFragment();
            fragmentTransaction.add(R.id.fl_main_container, toolsFragment, "fragment_tools");
        } else {
            fragmentTransaction.show(toolsFragment);
        }
        tvTabTools.setSelected(true);
    }

    private void showMy(FragmentTransaction fragmentTransaction) {
        if (myFragment == null) {
            myFragment = new MyFragment();
            fragmentTransaction.add(R.id.fl_main_container, myFragment, "fragment_my");
        } else {
            fragmentTransaction.show(myFragment);
        }
        tvTabMy.setSelected(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A grant only logs here and starts nothing else. A denial shows a toast and
                // passes the result on to the base class.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.log("Agree request permission WRITE_EXTERNAL_STORAGE");
                } else {
                    showToastRes(R.string.permission_storage_failure);
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Uses request code 1, so the outcome arrives in the case 1 branch of
     * onRequestPermissionsResult.
     */
    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
}
