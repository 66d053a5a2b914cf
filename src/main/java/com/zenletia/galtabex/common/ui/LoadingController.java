/*
 * Shows a loading indicator, optionally with a message resource id, and hides it.
 */
package com.zenletia.galtabex.common.ui;

public interface LoadingController {
    void showLoading();
    void showLoadingWithMessage(int message) ;
    void hideLoading();
}
