package com.zenletia.galtabex.common.ui;

import com.jaldavio.supermvp.android.MvpView;
import com.jaldavio.supermvp.android.fragment.presenter.FragmentPresenter;

/**
 * 专门为适配{@link FragmentPresenter}设计的接口，增加了loading机制
 */
public interface PresenterView<P extends FragmentPresenter>  extends MvpView<P>, LoadingController {

}
