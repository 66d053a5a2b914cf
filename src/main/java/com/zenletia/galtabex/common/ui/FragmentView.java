/*
 * View contract for fragments on the default analytics presenter, adding page refresh and fragment
 * access.
 */
package com.zenletia.galtabex.common.ui;

import androidx.fragment.app.Fragment;

import com.zenletia.galtabex.common.analytics.DefaultAnalyticsPresenter;

public interface FragmentView extends BaseView<DefaultAnalyticsPresenter> {

    void refreshPage();

    Fragment getFragment();
}
