/*
 * Hosts a three-page pager of tool lists (hot, all and paid) and owns the ToolListLoader whose
 * cached list all three pages read. onCreate creates the loader and pulls tools only when the
 * cache is empty. onCreateView builds the pager, whose adapter creates the pages and stores them
 * in the three page fields. onToolsLoaded splits a loaded list into hot and paid subsets and
 * pushes each to its page, and pages can ask for a reload through requestTools. A receiver for the
 * tool-paid action is registered once and updates the pages after a payment.
 */
package com.belvitec.supero.ui.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvitec.supero.R;
import com.belvitec.supero.api.ToolListListener;
import com.belvitec.supero.api.ToolListLoader;
import com.belvitec.supero.model.Tool;
import com.belvitec.supero.ui.widget.SlidingTabLayout;
import com.belvitec.supero.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ToolsFragment extends Fragment implements ToolListListener, ToolRefreshListener {
    /**
     * Its length sets the pager's page count. The adapter maps index 0, 1 and 2 to the hot, all
     * and paid pages.
     */
    String[] tabTitles = {"最热", "全部", "我的"};

    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;

    @Bind(R.id.viewpager)
    ViewPager viewPager;
    /**
     * The three page fields are set by ToolsPagerAdapter when it creates or restores each page.
     * They stay null until then, so every user checks for null first.
     */
    ToolListFragment hotToolListFragment;
    ToolListFragment allToolListFragment;
    ToolListFragment paidToolListFragment;

    FragmentPagerAdapter pagerAdapter;

    /**
     * Created in onCreate and cleared in onDestroy. The providers and the pay receiver all read
     * its cache.
     */
    ToolListLoader toolDataManager;

    private ToolPayReceiver payReceiver;

    /**
     * Linear search by keyname that returns the first match. A null or empty key name, a null or
     * empty list, or no match all give null. Calling keyName.equals means a tool with a null
     * keyname does not throw.
     */
    @Nullable
    static Tool findTool(List<Tool> tools, String keyName) {
        Tool result = null;
        if (TextUtils.isEmpty(keyName) || tools == null || tools.size() == 0) {
            return null;
        }
        for (Tool tool : tools) {
            if (keyName.equals(tool.keyname)) {
                return tool;
            }
        }
        return result;
    }

    /**
     * Keeps the tools whose hot field equals "1", in list order, and a null hot value simply fails
     * the test. A null or empty input gives null, not an empty list. Example: hot values "1", "0"
     * and null give a one-element list.
     */
    static ArrayList<Tool> filterHotTools(List<Tool> list) {
        ArrayList<Tool> hotTools = null;
        if (list != null && list.size() != 0) {
            hotTools = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if ("1".equals(list.get(i).hot)) {
                    hotTools.add(list.get(i));
                }
            }
        }
        return hotTools;
    }

    /**
     * Same shape as filterHotTools, but keeps tools whose ispay is true. A null or empty input
     * yields null.
     */
    final ArrayList<Tool> filterPaidTools(List<Tool> list) {
        ArrayList<Tool> paidTools = null;
        if (list != null && list.size() != 0) {
            paidTools = new ArrayList<Tool>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).ispay) {
                    paidTools.add(list.get(i));
                }
            }
        }
        return paidTools;
    }

    @Override
    public void onToolsLoaded(@NonNull List<Tool> toolList) {
        Logger.log("tool list = " + toolList);
        ArrayList<Tool> hotTools = filterHotTools(toolList);
        ArrayList<Tool> paidTools = filterPaidTools(toolList);
        if (hotToolListFragment != null && hotTools != null && hotTools.size() > 0) {
            hotToolListFragment.setTools(hotTools);
        }
        if (allToolListFragment != null && toolList.size() > 0) {
            allToolListFragment.setTools(toolList);
        }
        if (paidToolListFragment != null && paidTools != null && paidTools.size() > 0) {
            paidToolListFragment.setTools(paidTools);
        }
    }

    @Override
    public void requestTools() {
        if (toolDataManager != null) {
            toolDataManager.pullAllTools();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolDataManager = new ToolListLoader();
        // The listener is set before any pull starts.
        toolDataManager.setListener(this);
        List<Tool> tools = toolDataManager.getCachedTools();
        // A non-empty cache is reused without pulling.
        if (tools == null || tools.size() == 0) {
            toolDataManager.pullAllTools();
        }
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tools, container, false);
        ButterKnife.bind(this, view);
        // The pages are child fragments, so they live in this fragment's own fragment manager and
        // are restored with it.
        pagerAdapter = new ToolsPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setOnTabSelectListener(new ToolsTabSelectListener(this));

        // onCreateView runs again whenever the view is recreated, but payReceiver survives on the
        // fragment. The null check therefore registers the receiver with the activity only once,
        // and only onDestroy unregisters it.
        if (payReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.belvitec.supero.pay.tool");
            payReceiver = new ToolPayReceiver(this);
            getActivity().registerReceiver(payReceiver, intentFilter);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (toolDataManager != null) {
            toolDataManager.clearCache();
        }
        if (payReceiver != null) {
            // Any exception from unregistering, such as for a receiver that is not registered, is
            // swallowed.
            try {
                getActivity().unregisterReceiver(payReceiver);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound views are released here. The loader and the receiver stay until
        // onDestroy.
        ButterKnife.unbind(this);
    }
}
