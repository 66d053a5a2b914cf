/*
 * Item contract for choosers: a checked flag, plus whether selection is allowed.
 */
package com.zenletia.galtabex.common.ui;

public interface CheckAbleItem {
    boolean isChecked();

    void setChecked(boolean checked);

    boolean canSelect();
}
