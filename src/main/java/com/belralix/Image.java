/*
 * Wraps an asset decoded by GT.Imagecreate. The bitmap stays null when the asset cannot be read or
 * decoded.
 */
package com.belralix;

import android.graphics.Bitmap;

import com.gs.jiang.GT;

/**
 * An image read from the assets, in the manner of J2ME's Image.
 */
public class Image {

	Bitmap bitmap;

	public static Image createImage(String res) {
		Image image = new Image();
		image.bitmap = GT.Imagecreate(res);
		return image;
	}
}
