/*
 * Main screen: a ViewPager holds the home and mine fragments, and the tab strip is tied to that
 * pager, so swiping and tapping a tab move together.
 */
package com.draletro.tiaose.activity;

import androidx.viewpager.widget.ViewPager;

import com.draletro.tiaose.R;
import com.draletro.tiaose.adapter.FragmentAdapter;
import com.draletro.tiaose.base.BaseActivity;
import com.draletro.tiaose.base.BaseFragment;
import com.draletro.tiaose.fragment.Main1Fragment;
import com.draletro.tiaose.fragment.MineFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 主页：首页和我的两个页面，底部标签切换
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // The fragments list and the titles list below are matched by index: page 0 is
        // Main1Fragment under the home title. Both lists must keep the same length and order.
        ArrayList<BaseFragment> fragments = new ArrayList<>(Arrays.asList(new Main1Fragment(), new MineFragment()));
        ArrayList<String> titles = new ArrayList<>(Arrays.asList(getString(R.string.home), getString(R.string.mine)));
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // setupWithViewPager builds the tabs from the pager's adapter, so it must run after
        // setAdapter above.
        tabLayout.setupWithViewPager(viewPager);
    }
}
