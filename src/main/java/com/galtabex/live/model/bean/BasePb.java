/*
 * Holds one protobuf packet: header values, a time line and file pointer, the raw body bytes and
 * the parsed message of type D. As a BodyHolder it hands its raw body to whatever parses it, and
 * toString prints every field except rawBody.
 */
package com.galtabex.live.model.bean;

import com.galtabex.live.model.livedomain.ver2.parser.BodyHolder;

import org.jetbrains.annotations.NotNull;

/**
 * Desc : 返回 Protobuf 的包结构
 */
public class BasePb<D> implements BodyHolder{


    /**
     * 包头大小，12个字节
     */
    public static final int HEAD_LENGTH = 12;
    public short magicNum;
    public short version;
    public int reserve;
    public int protocolId;
    public int bodyLenth;

    public long timeLine;
    public long filePointer;



    public D message;


    public byte[] rawBody;

    @NotNull
    @Override
    public byte[] getBodyBytes() {
        // Returns the stored array itself, not a copy, so changes made by the caller show in
        // rawBody.
        return rawBody;
    }

    @Override
    public String toString() {
        return "BasePb{" +
                "magicNum=" + magicNum +
                ", version=" + version +
                ", protocolId=" + protocolId +
                ", bodyLenth=" + bodyLenth +
                ", reserve=" + reserve +
                ", timeLine=" + timeLine +
                ", filePointer=" + filePointer +
                ", message=" + message +
                '}';
    }
}
