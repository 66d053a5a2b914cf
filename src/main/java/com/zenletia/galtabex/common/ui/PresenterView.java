package com.zenletia.galtabex.common.ui;

import com.jaldavio.supermvp.android.i.e.b;

/**
 * 专门为适配{@link b}设计的接口，增加了loading机制
 */
public interface PresenterView<P extends b>  extends com.jaldavio.supermvp.android.i.b<P>, LoadingController {

}
