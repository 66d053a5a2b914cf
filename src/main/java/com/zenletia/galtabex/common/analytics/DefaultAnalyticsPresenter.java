/*
 * Minimal concrete analytics presenter for a FragmentView: it has no model, since createModel
 * returns null, and initialize does no setup.
 */
package com.zenletia.galtabex.common.analytics;

import com.zenletia.galtabex.common.share.ViewContract;
import com.zenletia.galtabex.common.ui.FragmentView;

public class DefaultAnalyticsPresenter extends AnalyticsActivityPresenter<FragmentView, ViewContract> {

    public DefaultAnalyticsPresenter(FragmentView view) {
        super(view);
    }

    @Override
    public ViewContract createModel() {
        return null;
    }

    @Override
    public void initialize() {

    }


}
