/*
 * Static drawing helpers over android.graphics. drawImage and drawNumber both come down to
 * drawRegion, which turns an anchor into a top-left corner and copies a source rectangle at its
 * own size. fillRect, drawRect and drawString share one Paint and the colour set by setColor(r, g,
 * b), and each of them sets colour and style again before it draws. Constructing a GT stores the
 * game canvas in iCanvas, and the latest instance wins.
 */
package com.gs.jiang;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.belralix.ArrayByteInput;

import java.io.IOException;
import java.util.Random;

/**
 * Drawing toolbox in the manner of J2ME's Graphics: images from the assets, drawImage and
 * drawRegion with anchors (0 is top-left, 1 centres horizontally, 2 vertically) and transforms (0
 * none, 2 mirror), numbers from digit sheets, and small helpers for hit tests and logging.
 */
public class GT {

	/** Set by the constructor, so sprites can reach the gameplay's images through the canvas. */
	public static maincanvas iCanvas;
	/** Whether a transition effect is showing; cMS clears it on each scene change. */
	public static boolean Txiao;
	/** Characters of a digit sheet, one equal cell each, left to right. */
	private static final String DIGITS = "0123456789:/<";
	private static final Paint paint = new Paint();
	private static final Random random = new Random();
	private static int color = Color.BLACK;

	public GT(maincanvas canvas) {
		iCanvas = canvas;
	}

	/**
	 * Reads the raw asset bytes and lets BitmapFactory decode them. A read failure is logged and
	 * returns null, and decodeByteArray also returns null for bytes it cannot decode.
	 */
	public static Bitmap Imagecreate(String name) {
		try {
			byte[] data = new ArrayByteInput(name).getData();
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			Systemout("找不到图片 " + name);
			return null;
		}
	}

	/** Ends any transition effect, so the new scene starts fully shown. */
	public static void reSetAlphaTransition() {
		Txiao = false;
	}

	/**
	 * Bit 1 centres and bit 8 right-aligns, and bit 1 wins if both are set. For x 100 and width
	 * 40, anchor 1 gives 80, anchor 8 gives 60 and anchor 0 keeps 100. anchorY does the same with
	 * bits 2 and 32.
	 */
	private static float anchorX(float x, float w, int anchor) {
		return (anchor & 1) != 0 ? x - w / 2 : (anchor & 8) != 0 ? x - w : x;
	}

	private static float anchorY(float y, float h, int anchor) {
		return (anchor & 2) != 0 ? y - h / 2 : (anchor & 32) != 0 ? y - h : y;
	}

	public static void drawRegion(Canvas canvas, Bitmap bitmap, float sx, float sy, int w, int h,
			int transform, float x, float y, int anchor) {
		drawRegion(canvas, bitmap, sx, sy, w, h, transform, x, y, anchor, null);
	}

	public static void drawRegion(Canvas canvas, Bitmap bitmap, float sx, float sy, int w, int h,
			int transform, float x, float y, int anchor, Paint p) {
		float dx = anchorX(x, w, anchor);
		float dy = anchorY(y, h, anchor);
		// Source and destination are the same size, so the region is drawn unscaled. Fractional
		// source coordinates are truncated.
		Rect src = new Rect((int) sx, (int) sy, (int) sx + w, (int) sy + h);
		RectF dst = new RectF(dx, dy, dx + w, dy + h);
		canvas.save();
		if (transform == 2) {
			// Mirrors about the vertical centre line of the destination, so the flipped region
			// stays in the same box. The save and restore around it keep the flip from reaching
			// later draws.
			canvas.scale(-1, 1, dx + w / 2f, 0);
		}
		canvas.drawBitmap(bitmap, src, dst, p);
		canvas.restore();
	}

	public static void drawImage(Canvas canvas, Bitmap bitmap, float x, float y, int anchor) {
		drawImage(canvas, bitmap, x, y, anchor, null);
	}

	public static void drawImage(Canvas canvas, Bitmap bitmap, float x, float y, int anchor, Paint p) {
		drawRegion(canvas, bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), 0, x, y, anchor, p);
	}

	public static void drawNumber(Canvas canvas, Bitmap sheet, String s, int x, int y) {
		drawNumber(canvas, sheet, s, x, y, null);
	}

	/** Prints s with the digit sheet, one cell per character from x to the right. */
	public static void drawNumber(Canvas canvas, Bitmap sheet, String s, int x, int y, Paint p) {
		// The cell width is the sheet width divided by the 13 characters of DIGITS. A 130-pixel
		// sheet gives 10-pixel cells, so "1:" draws cell 1 at x and cell 10 at x+10. An unknown
		// character is not drawn but still takes up one cell width.
		int w = sheet.getWidth() / DIGITS.length();
		for (int i = 0; i < s.length(); i++) {
			int cell = DIGITS.indexOf(s.charAt(i));
			if (cell >= 0)
				drawRegion(canvas, sheet, cell * w, 0, w, sheet.getHeight(), 0, x + i * w, y, 0, p);
		}
	}

	/** Draws the bitmap at x, y, rotated by degrees and scaled by sx, sy around the point px, py of the bitmap. */
	public static void Angledraw(Canvas canvas, Bitmap bitmap, int x, int y, int px, int py,
			float sx, float sy, int degrees) {
		canvas.save();
		canvas.translate(x, y);
		// The rotation and the scale pivot on px, py in the bitmap's own coordinates, because they
		// are applied after the origin has moved to x, y.
		canvas.rotate(degrees, px, py);
		canvas.scale(sx, sy, px, py);
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.restore();
	}

	/** Draws the bitmap rotated and scaled around its anchor point x, y. */
	public static void drawRotateBitmap(Canvas canvas, Bitmap bitmap, int x, int y, float degrees,
			float scale, int anchor) {
		canvas.save();
		canvas.translate(x, y);
		canvas.rotate(degrees);
		canvas.scale(scale, scale);
		// The anchor offset is applied after the rotation and scale, so the bitmap turns and
		// scales about its anchor point, which lands on x, y.
		canvas.drawBitmap(bitmap, anchorX(0, bitmap.getWidth(), anchor),
				anchorY(0, bitmap.getHeight(), anchor), null);
		canvas.restore();
	}

	public static void setColor(int r, int g, int b) {
		color = Color.rgb(r, g, b);
	}

	/** Gives p the colour rgb and keeps its alpha. */
	public static void setColor(Paint p, int rgb) {
		// Keeps the alpha in the top byte and takes only the low 24 bits of rgb, so any alpha
		// given in rgb is ignored.
		p.setColor((p.getAlpha() << 24) | (rgb & 0xFFFFFF));
	}

	public static void fillRect(Canvas canvas, int x, int y, int w, int h) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public static void drawRect(Canvas canvas, int x, int y, int w, int h) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public static void drawString(Canvas canvas, String s, int x, int y, int anchor) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(24);
		float w = paint.measureText(s);
		// The text size is fixed at 24. Subtracting the negative ascent puts the top of the text
		// at y. Only the horizontal anchor bits take effect.
		canvas.drawText(s, anchorX(x, w, anchor), y - paint.ascent(), paint);
	}

	/** Whether the point px, py lies in the rectangle x, y, w, h. */
	public static boolean fang(int px, int py, int x, int y, int w, int h) {
		// The rectangle is half-open, so a point on the right or bottom edge counts as outside.
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	public static boolean intersectRect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		// Rectangles that only touch along an edge do not count as intersecting.
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	/** A random int from a to b, both included. */
	public static int getRandEx(int a, int b) {
		// b must not be less than a, or nextInt throws. For 3 to 5 the result is 3 + nextInt(3).
		return a + random.nextInt(b - a + 1);
	}

	public static void Systemout(String s) {
		Log.i("jiang", s);
	}
}
