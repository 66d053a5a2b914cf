/*
 * View-side model contract for download items: load or save the whole list, or load or delete a
 * single item. Each operation reports through a ResultCallback.
 */
package com.zenletia.galtabex.common.share;

import com.zenletia.galtabex.common.network.base.ResultCallback;
import com.zenletia.galtabex.lesson.download.IDownloadItem;

import java.util.List;

public interface DownloadContract<D extends IDownloadItem> extends ViewContract {

    void loadAll(ResultCallback<List<D>> callback);

    void saveAll(List<D> data, ResultCallback callback);

    void loadOne(ResultCallback<D> callback);

    void deleteOne(ResultCallback<D> callback);

}
