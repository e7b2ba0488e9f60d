package com.taldevik.dony.dakon;

import javax.microedition.lcdui.Image;

public class ResizeImage {

	/**
	 * Nearest-neighbour scale of img to w by h, returned as an RGB image with alpha kept.
	 */
	public Image RubahGambar(Image img, int w, int h) {
		int[] rawData = new int[img.getWidth() * img.getHeight()];
		img.getRGB(rawData, 0, img.getWidth(), 0, 0, img.getWidth(),
				img.getHeight());
		int[] rescaledRawData = reescalaArray(rawData, img.getWidth(),
				img.getHeight(), w, h);

		return Image.createRGBImage(rescaledRawData, w, h, true);
	}

	private int[] reescalaArray(int[] ini, int oriW, int oriH, int nuevoW,
			int nuevoH) {

		int[] dest = new int[nuevoW * nuevoH];
		for (int y = 0; y < nuevoH; y++) {
			// para cada linea...
			int oldY = y * oriH / nuevoH;
			for (int x = 0; x < nuevoW; x++) {
				// para cada columna...
				int oldX = x * oriW / nuevoW;
				dest[(y * nuevoW) + x] = ini[(oldY * oriW) + oldX];
			}
		}

		return dest;
	}
}
