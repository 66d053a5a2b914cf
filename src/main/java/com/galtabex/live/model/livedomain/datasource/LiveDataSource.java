/*
 * Contract for a live data source that connects to a port, passes data to a listener, loads and
 * caches slide pages, accepts written bytes and reports one of the three connection states below.
 */
package com.galtabex.live.model.livedomain.datasource;

import com.galtabex.live.model.PlayerListener;
import com.galtabex.live.model.http.bean.Port;
import com.galtabex.live.model.proto.message.DownPPTPage;
import com.galtabex.live.model.socket.DataListener;

//数据源
public interface LiveDataSource {
    int STATE_IDLE = 0;
    int STATE_CONNECTING = 1;
    int STATE_CONNECTED = 2;

    void connect(Port port, DataListener dataListener);

    void loadPage(DownPPTPage page, PlayerListener playerListener);

    boolean isCached(DownPPTPage pptPage);

    int getState();
    String getPageUrl(DownPPTPage page);

    void close();

    boolean isConnected();

    int getBufferSize();

    void release();

    void reset();

    void write(byte[] data);
}
