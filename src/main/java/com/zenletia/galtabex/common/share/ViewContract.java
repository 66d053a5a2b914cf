/*
 * Marker interface that gives view-side contracts such as DownloadContract the IModel type.
 */
package com.zenletia.galtabex.common.share;

import com.jaldavio.supermvp.model.IModel;

public interface ViewContract extends IModel {
}
