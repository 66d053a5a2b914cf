/*
 * Hosts a single fragment in a data-bound layout. On first creation it adds the fragment from
 * getFragment under a tag; after recreation it looks up the restored fragment by that same tag. It
 * calls refreshPage in both cases. Each getPresenter call builds a new DefaultAnalyticsPresenter
 * for this activity.
 */
package com.zenletia.common;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.galtabex.library.base.color.TagLogger;
import com.galtabex.shell.R;
import com.zenletia.galtabex.common.ui.BaseDatabindingActivity;
import com.zenletia.galtabex.common.ui.FragmentView;
import com.zenletia.galtabex.common.analytics.DefaultAnalyticsPresenter;

public abstract class BaseFragmentActivity extends BaseDatabindingActivity<DefaultAnalyticsPresenter> implements FragmentView {

    private static final String TAG4 = "BaseFragmentActivity";

    private Fragment currentFragment;


    //获取Fragment的tag
    protected String getTagName(){
        // The tag is the runtime subclass's simple name, so adding and later finding agree only
        // while the class name stays the same; the name is logged on every call.
        String simpleName = this.getClass().getSimpleName();
        TagLogger.info(TAG4, "simpleName = " + simpleName);
        return simpleName;
    }
    
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    protected DataBindingDelegate<DefaultAnalyticsPresenter> createDelegate() {
        return new DataBindingDelegate<DefaultAnalyticsPresenter>() {

            @Override
            public void onBindingCreated(ViewDataBinding binding, Bundle savedInstanceState) {
                // Only a fresh launch adds a fragment. With saved state nothing is added and the
                // fragment restored under getTagName() is reused.
                if (savedInstanceState == null) {
                    currentFragment = getFragment();
                    TagLogger.info(TAG4,"createFragment");
                    // commit only schedules the add, so the fragment is not yet attached when
                    // refreshPage runs just below.
                    getSupportFragmentManager().beginTransaction().add(R.id.tab_fragment_content, currentFragment, getTagName()).commit();
                    
                } else {
                    // This is null when no fragment was restored under this tag.
                    currentFragment = getSupportFragmentManager().findFragmentByTag(getTagName());
                }
                refreshPage();
            }


            @Override
            public DefaultAnalyticsPresenter getPresenter() {
                return new DefaultAnalyticsPresenter(BaseFragmentActivity.this);
            }

            @Override
            public int getLayoutId() {
                return R.layout.acty_fragment_layout;
            }
        };
    }
}
