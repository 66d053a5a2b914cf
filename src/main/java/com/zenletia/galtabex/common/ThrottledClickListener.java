/*
 * Passes a click to onSafeClick only when EventInterceptor.shouldSkipEvent returns false; onClick
 * is final, so subclasses cannot bypass that check.
 */
package com.zenletia.galtabex.common;

import android.view.View;

public abstract class ThrottledClickListener  implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        if (EventInterceptor.INSTANCE.shouldSkipEvent(v)) return;
        onSafeClick(v);
    }

    protected abstract void onSafeClick(View view);
}
