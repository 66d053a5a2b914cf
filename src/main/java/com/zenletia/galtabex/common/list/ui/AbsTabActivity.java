/*
 * Builds a tabbed screen: a ViewPager backed by TabPagerAdapter over fragments and titles that
 * subclasses supply, linked to a TabLayout. When the databinding delegate reports the binding, it
 * stores the binding, calls onBindingBound, then builds the content right away unless
 * shouldDeferInit returns true. In that case nothing is built until onPageReady or initContent is
 * called. Subclasses provide the layout id, presenter, pager, tab layout, titles and fragments
 * through the abstract methods.
 */
package com.zenletia.galtabex.common.list.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenletia.galtabex.common.analytics.AnalyticsActivityPresenter;
import com.zenletia.galtabex.common.ui.BaseDatabindingActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsTabActivity<P extends AnalyticsActivityPresenter> extends BaseDatabindingActivity<P>
        implements ViewPager.OnPageChangeListener {
    /**
     * Replaced by the subclass list in initData; this empty list only exists until then.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    private String[] titles;
    /**
     * Null until onBindingCreated runs, so getBinding2 returns null before that.
     */
    private ViewDataBinding binding2;

    private void initData() {
        setTitle2(getToolbarTitle());
        titles = getTitles();
        fragments = getFragments();
    }

    /**
     * The titles array must have at least as many entries as the fragment list, since the adapter
     * indexes titles by fragment position.
     */
    private void initView() {
        showLoadingPage();
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles, fragments);
        getViewPager().setAdapter(pagerAdapter);
        getViewPager().setOffscreenPageLimit(getOffscreenPageLimit());
        getViewPager().addOnPageChangeListener(this);
        getTabLayout().setTabMode(getTabMode());
        getTabLayout().setupWithViewPager(getViewPager());
        getTabLayout().setTabsFromPagerAdapter(pagerAdapter);
    }

    public void initContent() {
        // Data must be loaded first because initView hands titles and fragments straight to the
        // adapter.
        initData();
        initView();
    }

    public ViewDataBinding getBinding2() {
        return binding2;
    }

    public void hideTabLayout() {
        getTabLayout().setVisibility(View.GONE);
    }

    protected void onPageReady() {
        initContent();
    }

    @Override
    protected DataBindingDelegate<P> createDelegate() {
        return new DataBindingDelegate<P>() {
            @Override
            public void onBindingCreated(ViewDataBinding binding, Bundle savedInstanceState) {
                // Stored before onBindingBound so the subclass can already read it through
                // getBinding2 there.
                binding2 = binding;
                onBindingBound();
                if (!shouldDeferInit()) {
                    onPageReady();
                }
            }

            @Override
            public P getPresenter() {
                return createPresenter();
            }

            @Override
            public int getLayoutId() {
                return getLayoutId2();
            }
        };
    }

    @Override
    public void setRetryListener(View.OnClickListener listener) {
        // The retry listener is only passed on while the pager has no child views, so no page has
        // been added to it yet.
        if (getViewPager().getChildCount() == 0) {
            super.setRetryListener(listener);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public abstract List<Fragment> getFragments();

    public abstract P createPresenter();

    public abstract String[] getTitles();

    public abstract String getToolbarTitle();

    public abstract void onBindingBound();

    public abstract ViewPager getViewPager();

    public abstract TabLayout getTabLayout();

    public abstract int getLayoutId2();

    /**
     * 是否需要重写onPageReady，从而延迟某些操作
     */
    public boolean shouldDeferInit() {
        return false;
    }

    public int getOffscreenPageLimit() {
        // Keeps two pages on each side of the current one alive.
        return 2;
    }

    public int getTabMode() {
        return TabLayout.MODE_FIXED;
    }
}
