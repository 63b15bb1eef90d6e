package de.meltadex.gastronetterminal.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class BitMapUtils {

	private static final String LOG_TAG = "BitMapUtils";
	private static final boolean PRINT_LOG = false;

	/**
	 * Pixels darker than this (0..255) are printed black.
	 */
	private static final int BLACK_THRESHOLD = 128;

	/**
	 * Turns the bitmap into an ESC/POS raster image: GS v 0 m xL xH yL yH followed by one bit per
	 * pixel, 8 pixels per byte, most significant bit left, each row padded to whole bytes.
	 * Transparent pixels count as white.
	 */
	public static byte[] decodeBitmap(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int bytesPerRow = (width + 7) / 8;

		byte[] result = new byte[8 + bytesPerRow * height];
		result[0] = 0x1D;
		result[1] = 0x76;
		result[2] = 0x30;
		result[3] = 0x00;
		result[4] = (byte) (bytesPerRow % 256);
		result[5] = (byte) (bytesPerRow / 256);
		result[6] = (byte) (height % 256);
		result[7] = (byte) (height / 256);

		int[] pixels = new int[width * height];
		bmp.getPixels(pixels, 0, width, 0, 0, width, height);

		int index = 8;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int pixel = pixels[y * width + x];
				int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
				if (Color.alpha(pixel) > 127 && gray < BLACK_THRESHOLD) {
					result[index + x / 8] |= (byte) (0x80 >> (x % 8));
				}
			}
			index += bytesPerRow;
		}
		return result;
	}

	/**
	 * Draws the text as a black on white QR code of the given size.
	 */
	public static Bitmap makeQRBitmap(String text, int width, int height) throws WriterException {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
		int matrixWidth = matrix.getWidth();
		int matrixHeight = matrix.getHeight();
		int[] pixels = new int[matrixWidth * matrixHeight];
		for (int y = 0; y < matrixHeight; y++) {
			for (int x = 0; x < matrixWidth; x++) {
				pixels[y * matrixWidth + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
		return bitmap;
	}
}
