/*
 * Call parse before getResultStatus; the status stays null for an empty string or one with no
 * resultStatus={...} part.
 */
package com.zenletia.common.pay;

import android.text.TextUtils;

/**
 * Reads the status out of an Alipay result string, "resultStatus={9000};memo={...};result={...}".
 */
class PayResult {

    private final String rawResult;
    private String resultStatus;

    PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    void parse() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                // For "resultStatus={9000}" this keeps "9000"; a later matching part overwrites an
                // earlier one.
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    String getResultStatus() {
        return resultStatus;
    }
}
