/*
 * Callback that receives one selected position as an int.
 */
package com.zenletia.galtabex.common.ui;

public interface IntCallback {
    void onPositionSelected(int position);
}
