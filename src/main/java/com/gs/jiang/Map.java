/*
 * Draws a side-scrolling scene from three images picked by a numeric suffix: a far layer, a near
 * layer and a foreground. paint clears the 854×480 screen and tiles the two background layers,
 * with the far one scrolling at a fifth of Mx. Bpaint tiles the foreground at a tenth of Mx. After
 * kong nulls the images, neither paint method can be called.
 */
package com.gs.jiang;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Map {

	public Bitmap maA, maB, front;

	public Map(int Abt) {
			maA = GT.Imagecreate("backback" + Abt + ".png");
			maB = GT.Imagecreate("backfront" + Abt + ".png");
			front = GT.Imagecreate("front" + Abt + ".png");
	}
	public void kong() {
		maA=null;
		maB=null;
		front=null;
	}
	public void Draw(Canvas canvas, Bitmap bitmap, int stepX, int times,
			int beginX, int y) {
		// Draws `times` copies left to right from beginX; a times of zero or less draws nothing.
		for (int i = 0; i < times; i++) {
			GT.drawImage(canvas, bitmap, beginX + stepX * i, y, 0);
		}
	}

	/**
	 * Clears the screen and draws the two parallax background layers.
	 */
	public void paint(Canvas canvas, int Mx, int My, int zhen) {
		GT.setColor(0, 0, 0);
		GT.fillRect(canvas, 0, 0, 854, 480);
		// Since 1712/8560 is 1/5, Mx = -1000 gives k = -200, so this layer moves a fifth as fast.
		int k = Mx * 1712 / 8560;
		Draw(canvas, maA, maA.getWidth(), 5, k, My+zhen);
		Draw(canvas, maB, maB.getWidth(), 10, Mx, My+zhen);
	}

	/**
	 * Draws the foreground layer.
	 */
	public void Bpaint(Canvas canvas, int Mx, int My, int zhen) {
		// Since 854/8540 is 1/10, Mx = -1000 gives k = -100; tiles are stepped by 854 whatever the
		// image width.
		int k = Mx * 854 / 8540;
		Draw(canvas, front, 854, 10, k, My+zhen);
	}

}
