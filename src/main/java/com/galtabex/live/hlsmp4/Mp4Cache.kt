/*
 * Keeps byte copies as files in Env.decryptDir, each named by an md5 string, and uses them to put
 * back the start of an mp4 file. restoreFile overwrites the file's head with the stored bytes when
 * its md5 differs; getCache checks the md5, tries that restore, and returns the stored bytes once
 * the md5 matches. saveCache and clearCache write and delete entries.
 */
package com.galtabex.live.hlsmp4

import com.galtabex.live.Env
import com.galtabex.live.getFileMd5
import com.galtabex.live.getFileMd5Safe
import com.galtabex.live.log.doLog
import com.galtabex.live.log.getOrCreateThreadContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.RandomAccessFile

object Mp4Cache {

    /**
     * Cache entries live in Env.decryptDir with the md5 string as the file name; returns null
     * when no such file exists.
     */
    private fun readCacheFile(md5: String): ByteArray? {
        val file = File(Env.decryptDir, md5)
        return if (file.exists()) file.readBytes() else null
    }

    /**
     * True when the md5-named file exists; its bytes are read in doing so.
     */
    fun hasCache(md5: String): Boolean {
        return readCacheFile(md5) != null
    }

    fun saveCache(md5: String, encryptData: ByteArray) = run {
        doLog(javaClass.name, "cache waste data")
        // FileOutputStream without append replaces any existing entry for the same md5.
        val wasteFile = File(Env.decryptDir, md5)
        FileOutputStream(wasteFile).run {
            write(encryptData)
            flush()
            close()
        }
    }

    //用缓存重置文件
    fun restoreFile(mp4File: File, md5: String) {
        // Nothing is written when the md5 already matches or no entry exists.
        if (getFileMd5Safe(mp4File) != md5) {
            val data = readCacheFile(md5)
            if (data != null) {
                // RandomAccessFile writes from offset 0 without truncating, so a 512-byte entry
                // over a 10 MB file replaces only the first 512 bytes.
                RandomAccessFile(mp4File, "rw").run {
                    doLog(this@Mp4Cache.javaClass.name, "reset file")
                    seek(0)
                    write(data)
                    close()
                }
            }
        }
        doLog(javaClass.name, "reset file finish filemd5:${mp4File.getFileMd5()} origin:$md5")
    }

    //获取缓存
    fun getCache(file: File, md5: String): ByteArray? {
        doLog(javaClass.name, "getCache")
        // The !! throws if getFileMd5Safe returns null; on a match the entry is returned directly,
        // or null if it is absent.
        if (getFileMd5Safe(file)!!.toByteArray().toString(Charsets.UTF_8) == md5) {
            doLog(javaClass.name, "getCache1")
            return readCacheFile(md5)
        } else {
            doLog(javaClass.name, "getCache2")
            // The first 512 bytes are kept so they can be written back if the md5 matches after
            // restoring but no entry is found.
            val magicData = ByteArray(512)
            FileInputStream(file).use { it.read(magicData) }//取出要被重置的头部数据
            restoreFile(file, md5)//重置头部
            if (getFileMd5Safe(file)!!.toByteArray().toString(Charsets.UTF_8) == md5) {
                doLog(javaClass.name, "getCache3")
                //重置后md5和原始md5一致,可以根据md5取出数据
                val cache = File(Env.decryptDir, md5)
                return if (cache.exists()) cache.readBytes()
                else {
                    //没有缓存则写回原头部数据
                    RandomAccessFile(file, "rw").run {
                        seek(0)
                        write(magicData)
                        close()
                    }
                    null
                }
            } else {
                //重置后md5和原始md5还是不一致
                doLog(javaClass.name, "getCache4")
                // The file keeps whatever restoreFile wrote.
                return null
            }
        }
    }

    fun clearCache(md5: String) {
        doLog(javaClass.name, "clearCache")
        val file = File(Env.decryptDir, md5)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Evaluated once, when Mp4Cache is first initialized.
     */
    val decryptScope = "decrypt".run {
        getOrCreateThreadContext(this)
    }

}
