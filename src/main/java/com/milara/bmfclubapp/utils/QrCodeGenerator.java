/*
 * Encodes text as a QR bit matrix of the requested size and copies each module bit into an ARGB
 * pixel array that becomes the bitmap.
 */
package com.milara.bmfclubapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * QR codes drawn with ZXing.
 */
public class QrCodeGenerator {

    /**
     * The text as a size × size px QR code, black on white.
     */
    public static Bitmap generate(Context context, String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major order: with size 200, the point at x 3, y 2 lands at index 2 * 200
                    // + 3 = 403.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // The checked encoding error is rethrown as an unchecked one, so callers need no try
            // block.
            throw new IllegalArgumentException(e);
        }
    }
}
