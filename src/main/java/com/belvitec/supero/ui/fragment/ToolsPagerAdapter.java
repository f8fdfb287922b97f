/*
 * Builds ToolsFragment's three tool list pages and wires each one to the fragment as refresh
 * callback and to a provider that filters the shared cache. It also writes each page into
 * ToolsFragment's page fields, which is how onToolsLoaded and the pay receiver reach the pages.
 * getItem covers newly created pages, and instantiateItem covers pages the fragment manager brings
 * back without a provider.
 */
package com.belvitec.supero.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class ToolsPagerAdapter extends FragmentPagerAdapter {
    final ToolsFragment toolsFragment;

    ToolsPagerAdapter(ToolsFragment toolsFragment, FragmentManager fm) {
        super(fm);
        this.toolsFragment = toolsFragment;
    }

    @Override
    public int getCount() {
        // The page count follows tabTitles, so the titles and the switch in getItem must stay in
        // step.
        return toolsFragment.tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no page exists yet for the position. Each case
        // builds a new page, records it in the matching field, and sets its callback and provider
        // before returning it.
        Fragment fragment = null;
        switch (position) {
            case 0:
                toolsFragment.hotToolListFragment = new ToolListFragment();
                toolsFragment.hotToolListFragment.setRefreshCallback(toolsFragment);
                toolsFragment.hotToolListFragment.setToolProvider(new HotToolsProvider(this));
                fragment = toolsFragment.hotToolListFragment;
                break;
            case 1:
                toolsFragment.allToolListFragment = new ToolListFragment();
                toolsFragment.allToolListFragment.setRefreshCallback(toolsFragment);
                toolsFragment.allToolListFragment.setToolProvider(new AllToolsProvider(this));
                fragment = toolsFragment.allToolListFragment;
                break;
            case 2:
                toolsFragment.paidToolListFragment = new ToolListFragment();
                toolsFragment.paidToolListFragment.setRefreshCallback(toolsFragment);
                toolsFragment.paidToolListFragment.setToolProvider(new PaidToolsProvider(this));
                fragment = toolsFragment.paidToolListFragment;
                break;
            default:
                // Any position outside 0 to 2 throws here.
                throw new ArrayIndexOutOfBoundsException();
        }
        return fragment;
    }

    /**
     * A list restored by the fragment manager (the screen was recreated) does not come from
     * getItem, so it is hooked up here as getItem would have done, then filled from the cache.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ToolListFragment fragment = (ToolListFragment) super.instantiateItem(container, position);
        // Pages that already have a provider, including all pages from getItem, are returned
        // untouched.
        if (fragment.toolProvider == null) {
            fragment.setRefreshCallback(toolsFragment);
            if (position == 0) {
                toolsFragment.hotToolListFragment = fragment;
                fragment.setToolProvider(new HotToolsProvider(this));
            } else if (position == 1) {
                toolsFragment.allToolListFragment = fragment;
                fragment.setToolProvider(new AllToolsProvider(this));
            } else {
                toolsFragment.paidToolListFragment = fragment;
                fragment.setToolProvider(new PaidToolsProvider(this));
            }
            // The load is posted only when the page already has a view. Otherwise nothing fills
            // the page here.
            if (fragment.getView() != null) {
                fragment.getView().post(new ToolListLoadRunnable(fragment));
            }
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes tabTitles, so a position past its end throws.
        return toolsFragment.tabTitles[position];
    }
}
