/*
 * Loads a sprite's frame table through ArrayByteInput and pairs it with a sheet Image. SpriteX
 * reads frames and image straight from this object, so loadImage must run before any paintLayer.
 */
package com.belralix;

import java.io.IOException;

/**
 * A sprite's actions and frames, read from its .sprite file, and the sheet they are cut from. The
 * file holds big-endian shorts: the number of actions; per action the number of frames; per frame
 * the sheet region x, y, w, h and the offset of its top-left corner from the sprite's foot point.
 */
public class SpriteXData {

	/** [action][frame] = {x, y, w, h, offsetX, offsetY} */
	short[][][] frames;
	Image image;

	public static SpriteXData loadSpriteX(String res) {
		try {
			ArrayByteInput in = new ArrayByteInput(res);
			SpriteXData data = new SpriteXData();
			// Each count is used as read, so one wrong count misreads everything after it. An
			// IOException is rethrown unchecked with the resource name, so callers need no try
			// block.
			data.frames = new short[in.readShort()][][];
			for (int a = 0; a < data.frames.length; a++) {
				data.frames[a] = new short[in.readShort()][6];
				for (int f = 0; f < data.frames[a].length; f++)
					in.readShortArray(data.frames[a][f], 0, 6);
			}
			in.close();
			return data;
		} catch (IOException e) {
			throw new IllegalStateException("bad sprite " + res, e);
		}
	}

	public void loadImage(String res, int id) {
		image = Image.createImage(res);
	}

	public void loadImage(Image img, int id) {
		image = img;
	}
}
