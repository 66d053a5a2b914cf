/*
 * Cuts rectangular regions out of one I420 frame and repacks each region as a compact I420 frame.
 * spliteList splits the source into planes with spliteYuv, crops luma with spliteY and each chroma
 * plane with spliteUorV at half scale, then writes the three crops one after another into a pooled
 * buffer that is handed to the caller's block.
 */
package com.galtabex.live.model.livedomain.player

import com.galtabex.camera.BufferManager
import com.galtabex.live.InvocationLogger
import com.galtabex.live.sliceBuffer
import java.nio.ByteBuffer

/**
 * yuv 帧切割, 将帧按区域分割，分割后的帧是紧贴着重新排列
 */
open class YuvSpliter {

    val TAG = "YuvSpliter"

    /**
     * Pooled output buffers. spliteList writes nothing unless isInit() is true, and clear() and
     * release() forward here.
     */
    val bufferManager = BufferManager(40).apply {
        this.initBuffer(160, 160)
    }

    /**
     * 进行色彩平面数据裁剪
     */
    fun spliteUorV(
        datas: ByteBuffer,
        srcWidth: Int,
        srcHeight: Int,
        startX: Int,
        startY: Int,
        distWidth: Int,
        distHeight: Int
    ): ByteBuffer {
        // Chroma is subsampled by two in both directions, so every coordinate is halved with
        // integer division: a 2x2 region at (0,0) of a 4x4 frame becomes a 1x1 region at (0,0).
        val newStartX = startX / 2
        val newStartY = startY / 2
        val newSrcWidth = srcWidth / 2
        val newSrcHeight = srcHeight / 2
        val newDstWidth = distWidth / 2
        val newDstHeight = distHeight / 2
        return spliteY(
            datas,
            newSrcWidth,
            newSrcHeight,
            newStartX,
            newStartY,
            newDstWidth,
            newDstHeight
        )
    }

    /**
     * plane 截取
     */
    fun spliteY(
        datas: ByteBuffer,
        srcWidth: Int,
        srcHeight: Int,
        startX: Int,
        startY: Int,
        distWidth: Int,
        distHeight: Int
    ): ByteBuffer {
        val cropDatas = ByteBuffer.allocate(distWidth * distHeight)
        for (i: Int in 0 until distHeight) {
            try {
                // Reopens the whole buffer because the previous row narrowed the limit; without
                // this, position(offset) past the old limit would throw.
                datas.limit(datas.capacity())
                // Row start in the source plane: with startX 0, startY 0 and srcWidth 4, rows 0
                // and 1 start at offsets 0 and 4, and each row copies at most up to the source's
                // right edge.
                val offset = startX + (startY + i) * srcWidth
                datas.position(offset)
                datas.limit(offset + minOf(distWidth, srcWidth - startX))
                cropDatas.put(datas.slice())
                // A clipped row keeps its full width in the crop; the cut-off part stays zero.
                cropDatas.position((i + 1) * distWidth)
            } catch (e: Exception) {
                InvocationLogger.log(TAG, "aaa")
                // A row outside the source ends the crop early, and rows not reached are left out
                // of the result.
                break
            }
        }
        // The limit becomes the number of copied rows times distWidth, so the 4x4 example yields
        // source offsets 0, 1, 4 and 5.
        cropDatas.flip()
        return cropDatas
    }

    /**
     * 切割yuv为色彩指平面
     */
    fun spliteYuv(
        datas: ByteBuffer,
        samplesForY: Int,
        samplesForHeight: Int
    ): Array<ByteBuffer> {
        // I420 layout: a 4x4 frame has 16 Y bytes, followed by 4 U bytes and 4 V bytes.
        val feq = samplesForY * samplesForHeight
        val sizeOfY = feq
        val sizeOfUV = feq / 4
        val yuvPlanes = arrayOf(
            datas.sliceBuffer(0, sizeOfY),
            datas.sliceBuffer(sizeOfY, sizeOfY + sizeOfUV),
            datas.sliceBuffer(sizeOfY + sizeOfUV, sizeOfY + sizeOfUV + sizeOfUV)
        )
        return yuvPlanes
    }


    /**
     * 将原始I420 分割为多帧
     *
     * @param originData 原始的YUV块
     * @param srcWidth 原始YUV块中, 每行采样数
     * @param srcHeight 原始YUV块中, 每列采样数
     * @param frames 需要分割的帧
     * @param block 分割结果在block中返回，这里使用对象重用。请在block中及时消费信息，避免被后续数据修改。
     */
    fun spliteList(
        originData: ByteBuffer,
        srcWidth: Int,
        srcHeight: Int,
        frames: List<SizeAbleFrame>,
        block: (SizeAbleFrame) -> Unit
    ) {

        val yuvPlanes = spliteYuv(originData, srcWidth, srcHeight)
        val yPlane = yuvPlanes[0]
        val uPlane = yuvPlanes[1]
        val vPlane = yuvPlanes[2]
        for (frame in frames) {
            // Frames whose top-left corner lies outside the source are skipped; frames that only
            // partly overlap are clipped or shortened by spliteY.
            if (!(frame.userLocation.x < srcWidth && frame.userLocation.y < srcHeight)) {
                continue
            }
            val yCrop = spliteY(
                yPlane, srcWidth, srcHeight,
                frame.userLocation.x.toInt(), frame.userLocation.y.toInt(),
                frame.userLocation.w.toInt(), frame.userLocation.h.toInt()
            )
            val uCrop = spliteUorV(
                uPlane, srcWidth, srcHeight,
                frame.userLocation.x.toInt(), frame.userLocation.y.toInt(),
                frame.userLocation.w.toInt(), frame.userLocation.h.toInt()
            )
            val vCrop = spliteUorV(
                vPlane, srcWidth, srcHeight,
                frame.userLocation.x.toInt(), frame.userLocation.y.toInt(),
                frame.userLocation.w.toInt(), frame.userLocation.h.toInt()
            )

            if (bufferManager.isInit()) {
                bufferManager.getBuffer {
                    // A null buffer from the pool drops this frame without notice.
                    if (it != null) {
                        it.put(yCrop)
                        it.put(uCrop)
                        it.put(vCrop)
                        it.flip()
                        frame.datas = it
                        block(frame)
                        // Clears the reused buffer once block returns, so frame.datas holds valid
                        // data only during the callback.
                        frame.datas?.clear()
                    }
                }
            }
        }
    }

    fun clear() {
        bufferManager.clear()
    }

    fun release() {
        bufferManager.release()
    }
}
