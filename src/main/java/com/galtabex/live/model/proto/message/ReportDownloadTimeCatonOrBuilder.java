/*
 * Read-only accessors shared by the ReportDownloadTimeCaton message and its builder, with string
 * fields also offered as UTF-8 ByteStrings.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ReportDownloadTimeCatonOrBuilder extends
        MessageOrBuilder {

    String getFiletype();

    ByteString
    getFiletypeBytes();

    String getUrl();

    ByteString
    getUrlBytes();

    long getPlayType();

    boolean hasComm();

    Reportcommon getComm();

    ReportcommonOrBuilder getCommOrBuilder();

    long getTime();

    /**
     * Tells an unset proxy apart from an empty one; getProxy never returns null.
     */
    boolean hasProxy();

    ReportProxy getProxy();

    ReportProxyOrBuilder getProxyOrBuilder();
}
