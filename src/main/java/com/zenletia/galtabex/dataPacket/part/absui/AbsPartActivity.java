/*
 * A base screen for data-part lists. It supplies a data-binding delegate that inflates
 * acty_part_layout, keeps the generated binding, sets the title from the presenter and attaches a
 * vertical list to the presenter's adapter. Subclasses provide the presenter through
 * createPresenter. The binding's isEdit flag is set true by showLoadingState and false by
 * hideLoadingState.
 */
package com.zenletia.galtabex.dataPacket.part.absui;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.ui.BaseDatabindingActivity;
import com.zenletia.galtabex.common.ui.IBaseView;
import com.zenletia.galtabex.databinding.ActyPartLayoutBinding;
import com.zenletia.galtabex.packet.part.base.AbsPartPresenter;

public abstract class AbsPartActivity<P extends AbsPartPresenter> extends BaseDatabindingActivity<P> implements IBaseView<P> {
    public static final String DATA_PART_EXTRA = "data_part_serializable";


    /**
     * Null until onBindingCreated runs, so getBinding, showLoadingState, hideLoadingState and
     * initView must not run before it.
     */
    private ActyPartLayoutBinding binding;

    public ActyPartLayoutBinding getBinding() {
        return binding;
    }

    @Override
    protected BaseDatabindingActivity.DataBindingDelegate<P> createDelegate() {
        return new BaseDatabindingActivity.DataBindingDelegate<P>() {
            @Override
            public void onBindingCreated(ViewDataBinding viewDataBinding, Bundle bundle) {
                // The cast holds only because getLayoutId returns acty_part_layout. isEdit starts
                // false before the title is set and the views are built.
                AbsPartActivity.this.binding = (ActyPartLayoutBinding) viewDataBinding;
                AbsPartActivity.this.binding.setIsEdit(false);
                AbsPartActivity.this.updateTitle(AbsPartActivity.this.getPresenter().getPageTitle());
                AbsPartActivity.this.initView();
            }

            @Override
            public P getPresenter() {
                // Each call builds a new presenter through createPresenter.
                return AbsPartActivity.this.createPresenter();
            }

            @Override
            public int getLayoutId() {
                return R.layout.acty_part_layout;
            }
        };
    }

    public abstract P createPresenter();

    public void showLoadingState() {
        binding.setIsEdit(true);
    }

    public void hideLoadingState() {
        binding.setIsEdit(false);
    }

    protected void initView() {
        showLoadingPage();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter's adapter must already exist when the binding is created, since the list
        // takes it here.
        binding.recyclerView.setAdapter(getPresenter().getAdapter());
    }

    @Override
    public void showContentPage() {
        super.showContentPage();
        // Any loading dialog is dismissed as well, so a dialog shown for a pending action closes
        // once content appears.
        dismissLoadingDialog();
    }

}
