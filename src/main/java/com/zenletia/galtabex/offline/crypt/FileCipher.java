package com.zenletia.galtabex.offline.crypt;

/**
 * 音视频文件加密解密
 */
public interface FileCipher {

    /**
     * 加密音/视频文件
     */
    void encryptFile();

    /**
     * 解密音/视频文件
     */
    void decryptFile();

}
