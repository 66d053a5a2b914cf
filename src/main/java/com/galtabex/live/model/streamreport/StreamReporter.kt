/*
 * Frames each report into a small binary record and passes it to the operator's send; if sending
 * fails, it appends the bytes to a cache file on the report thread. init must run before report,
 * because it sets the lateinit operator. init also resends every file left in the cache directory
 * and deletes each one after its send succeeds.
 */
package com.galtabex.live.model.streamreport

import com.galtabex.live.getThread
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object StreamReporter{
    private val streamReportThread = getThread("steamReport")
    private var  cacheFile:File? = null
    private lateinit var reportOperator:ReportOperator
    fun report(type:Int,body:ByteArray){
        reportOperator.log("report type:$type")
        val buff = generateDatas(type,body)
        sendData(buff)
    }

    fun init(reportOperator: ReportOperator){
        this.reportOperator = reportOperator
        val filePath = File(reportOperator.getCachePath())
        GlobalScope.launch(streamReportThread){
            if(filePath.exists()){
                val fs = filePath.listFiles()
                if(fs != null && fs.isNotEmpty()){
                    filePath.listFiles()?.forEach {
                        // Each file is sent whole, so all the records appended to it go out as one
                        // payload. A failed send leaves the file in place for the next init.
                        reportOperator.send(FileInputStream(it).use { s -> s.readBytes() },success = {
                            GlobalScope.launch(streamReportThread){
                                reportOperator.log("delete stream file:${it.name}")
                                it.delete() //删除缓存
                            }
                        })

                    }
                }
            }else{
                filePath.mkdirs()
            }
        }
    }

    private fun sendData(bs:ByteArray){
        reportOperator.send(bs,fail = {
            GlobalScope.launch(streamReportThread){
                val f = getCacheFile()
                reportOperator.log("cache report")
                FileOutputStream(f,true).use { fs -> //打开输出流,
                    fs.write(bs)
                    fs.flush()
                }
            }
        })
    }

    private fun getCacheFile():File{// 写入缓存文件
        var f = cacheFile
        // The size check runs before the write, so a file can pass 1,048,576 bytes by one record
        // before a new file replaces it.
        if(f == null || f.length() > 1024 * 1024){
            val time = System.currentTimeMillis()
            reportOperator.log("create stream file:$time")
            f = File(reportOperator.getCachePath() + File.separator + time)
            cacheFile = f
        }
        return f
    }

    fun generateDatas(type:Int,body:ByteArray):ByteArray{
        // The record has a 4-byte header: a marker byte, the type byte, and the body length as a
        // little-endian short. For example, type 3 with a 5-byte body gives F4 03 05 00, then the
        // body, for 9 bytes in all.
        val buff = ByteBuffer.allocate(body.size + 4).order(ByteOrder.LITTLE_ENDIAN)
        buff.put(244.toByte())
        buff.put(type.toByte())
        buff.putShort(body.size.toShort())
        buff.put(body)
        return buff.array()
    }
}
