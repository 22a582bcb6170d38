/*
 * Converts Bitmaps to byte arrays. bmpToByteArray always writes lossless PNG. bitmap2Bytes keeps
 * the PNG if it fits maxLength and otherwise switches to JPEG at falling quality.
 */
package com.rendador.yjc.tools;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {
    /**
     * 从Bitmap到 byte数组的转换
     * 将bitmap转为byte数组
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect. Recycling comes after compress
        // because the bytes are already in the stream, and it leaves bmp unusable for the caller.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 将Bitmap转Byte，并指定传之前的最大长度
     *
     * @param bit       Bitmap
     * @param maxLength 最大长度
     * @return Byte[]
     */
    public static byte[] bitmap2Bytes(Bitmap bit, final int maxLength) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        //先按PNG原质量压缩
        int quality = 100;
        bit.compress(Bitmap.CompressFormat.PNG, 100, baos);
        final int length = baos.toByteArray().length;
        // Example: a maxLength of 50000 and a PNG size of 200000 give a factor of 25, so the image
        // is recompressed as JPEG at 25. The floor of 1 covers a factor of 0.
        if (maxLength < length) {
            final int factor = 100 * maxLength / length;
            quality = factor < 1 ? 1 : factor;
            baos.reset();
            bit.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        //按步长2逐步降低质量
        while (maxLength < baos.toByteArray().length && quality > 2) {
            baos.reset();
            bit.compress(Bitmap.CompressFormat.JPEG, quality -= 2, baos);
        }
        return baos.toByteArray();
    }
}
