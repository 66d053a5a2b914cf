/*
 * Read-only accessors shared by the ReportDownloadFail message and its builder.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ReportDownloadFailOrBuilder extends
        MessageOrBuilder {

    String getUrl();

    ByteString
    getUrlBytes();

    long getPlayType();

    /**
     * Whether comm is set; getComm returns the default instance when it is not.
     */
    boolean hasComm();

    Reportcommon getComm();

    ReportcommonOrBuilder getCommOrBuilder();

    String getFailDescribe();

    ByteString
    getFailDescribeBytes();
}
