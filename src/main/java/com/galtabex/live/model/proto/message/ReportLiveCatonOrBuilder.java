/*
 * Read-only accessors shared by the ReportLiveCaton message and its builder.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.MessageOrBuilder;

public interface ReportLiveCatonOrBuilder extends
        MessageOrBuilder {

    long getTime();

    long getBufferTime();

    long getPlayerBufferLength();

    boolean hasComm();

    Reportcommon getComm();

    ReportcommonOrBuilder getCommOrBuilder();

    /**
     * Checks whether proxy is set, because an unset getProxy yields the default instance rather
     * than null.
     */
    boolean hasProxy();

    ReportProxy getProxy();

    ReportProxyOrBuilder getProxyOrBuilder();
}
