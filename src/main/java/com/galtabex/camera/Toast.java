/*
 * Java entry points to a native video encoder, plus a main method that exercises them. start
 * configures source size, target size and frame rate, encode turns one raw frame held in a direct
 * buffer into encoded bytes, and stop ends the session. The test run calls encode 256 times with a
 * 1280x720 source, a 160x120 target and 15 fps, and appends every positive-length result to
 * encode.h264.
 */
package com.galtabex.camera;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;

public class Toast {
    // 编码器初始化返回的句柄
    public long handle = 0;

    // 加载本地库
    static
    {
        System.loadLibrary("yuv");
        System.loadLibrary("openh264");
        System.loadLibrary("encoder_toast");
    }

    // 开启编码, 需要编码视频的原始宽高、编码要求宽高、帧率
    public native int start(int width, int height,
                            int dest_width, int dest_height, int fps);
    // 停止编码
    public native int stop();
    // 编码
    public native int encode(ByteBuffer input_buff,
                             ByteBuffer output_buff, int output_size);

    // 测试编码库接口, a b 为两个输入参数
    public native int test(int a, int b);

    public static void main(String[] args) throws Exception
    {
        Toast toastTest = new Toast();

        // 测试接口
        System.out.println("Test toast interface " + toastTest.test(1, 1));

        // toast编码，开启编码器, 参数分别为宽, 高，目标宽度，目标高度，帧率
        int toastRet = toastTest.start(1280, 720, 160, 120, 15);

        System.out.println("Toast start ret " + toastRet);

        // 输入参数
        ByteBuffer input_buff = ByteBuffer.allocateDirect(1280 * 720 * 3 / 2);
        // 输出参数
        ByteBuffer output_buff = ByteBuffer.allocateDirect(1280 * 720 * 3 / 2);
        try (FileOutputStream fileout = new FileOutputStream("encode.h264")) {

        // The bounds are inclusive, so the loop runs 256 times.
        for (int index = 0; index <= 255; index++) {

            // Setting position to the full frame size and then flipping leaves position 0 and
            // limit 1280*720*3/2 = 1382400 bytes, so the whole input buffer is offered as one
            // frame.
            input_buff.position(1280 * 720 * 3 / 2);
            input_buff.flip();

            output_buff.clear();
            // 编码, 第一个参数输入原始视频帧，第二个参数为输出参数
            int encode_output = toastTest.encode(input_buff, output_buff, 0);

            input_buff.clear();
            // A zero or negative return writes nothing for this frame.
            if (encode_output <= 0) {
                output_buff.clear();

            } else {
                // Position n followed by flip gives limit n and position 0, so get copies exactly
                // the n bytes the encoder reported.
                output_buff.position(encode_output);
                output_buff.flip();
                byte[] encoded = new byte[encode_output];
                output_buff.get(encoded);
                fileout.write(encoded);

            }
            System.out.println("Toast encode ret "
                    + encode_output);
        }
        }

        // 停止编码器
        toastRet = toastTest.stop();

        System.out.println("Toast stop ret " + toastRet);

        System.out.println("Toast Test End");
    }
}
