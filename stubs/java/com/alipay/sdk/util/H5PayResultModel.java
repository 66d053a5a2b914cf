// Stand-in for the Alipay SDK's H5PayResultModel: written from the project's calls; not the library.
package com.alipay.sdk.util;

/** The outcome of an H5 payment: the address to show afterwards, or null. */
public class H5PayResultModel {

    private final String returnUrl;

    public H5PayResultModel(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
