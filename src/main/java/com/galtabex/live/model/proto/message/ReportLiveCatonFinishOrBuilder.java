/*
 * Read-only accessors shared by the ReportLiveCatonFinish message and its builder: four long
 * fields plus optional comm and proxy submessages.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.MessageOrBuilder;

public interface ReportLiveCatonFinishOrBuilder extends
        MessageOrBuilder {

    long getTime();

    long getCatonTime();

    long getBufferTime();

    long getPlayerBufferLength();

    boolean hasComm();

    Reportcommon getComm();

    ReportcommonOrBuilder getCommOrBuilder();

    boolean hasProxy();

    ReportProxy getProxy();

    ReportProxyOrBuilder getProxyOrBuilder();
}
