/*
 * Renders text as a square QR code bitmap. ZXing encodes the content with a UTF-8 character-set
 * hint into a bit matrix, which is copied pixel by pixel into an ARGB bitmap.
 */
package com.norbedex.edu.zxing.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public final class EncodingHandler {

	static String YDHXSTRING = "示例企业" ;

	private static final int BLACK = 0xff000000;

	public static Bitmap createQRCode(String content, int widthAndHeight)
			throws WriterException {
		Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
		// The hint makes ZXing encode non-ASCII text, such as Chinese, as UTF-8 bytes.
		hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
		BitMatrix matrix = new MultiFormatWriter().encode(content,
				BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Set modules become opaque black. Unset ones stay 0, which is fully transparent
				// in ARGB_8888, so whatever is behind the bitmap shows through.
				if (matrix.get(x, y)) {
					pixels[y * width + x] = 0xff000000;
				}

			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
