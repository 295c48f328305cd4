/*
 * Serves a caller-supplied list of fragments to a view pager, one page per list entry, with the
 * page count and each page taken straight from that list.
 */
package com.milara.bmfclubapp.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

  private final List<Fragment> fragments;

  public SimpleFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> datas) {
    // Only the visible page is moved to RESUMED; the other pages stop at STARTED.
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    fragments = datas;
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @NonNull @Override public Fragment getItem(int position) {
    return fragments.get(position);
  }
}
