/*
 * Carries the Canvas that SpriteX.paintLayer hands on to GT.drawRegion.
 */
package com.belralix;

import android.graphics.Canvas;

/**
 * The surface that SpriteX paints on: an Android Canvas of the given size.
 */
public class LGraphics {

	final Canvas canvas;

	public LGraphics(Canvas canvas, int width, int height) {
		this.canvas = canvas;
	}
}
