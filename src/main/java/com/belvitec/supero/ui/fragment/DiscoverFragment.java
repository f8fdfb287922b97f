/*
 * Hosts a view pager of article list pages with a sliding tab strip above it. The pager adapter
 * and tab listener are built on each view creation, and the bound views are released in
 * onDestroyView.
 */
package com.belvitec.supero.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvitec.supero.R;
import com.belvitec.supero.ui.widget.SlidingTabLayout;

public class DiscoverFragment extends Fragment {

  @Bind(R.id.slidingTabLayout) SlidingTabLayout slidingTabLayout;
  @Bind(R.id.viewpager) ViewPager viewPager;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_discover, container, false);
    ButterKnife.bind(this, view);

    // Because the adapter works with a FragmentManager, its pages are fragments, and the child
    // manager keeps them nested in this fragment.
    ArticleListPagerAdapter pagerAdapter = new ArticleListPagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(pagerAdapter);

    // Connects the tab strip to the pager so tab selection and paging follow each other.
    slidingTabLayout.setViewPager(viewPager);
    slidingTabLayout.setOnTabSelectListener(new DiscoverTabListener(this));

    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

}
