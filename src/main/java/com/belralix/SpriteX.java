/*
 * Plays frame sequences from a SpriteXData. setActionFromIndex picks an action and rewinds it,
 * play starts the frame clock, update is called once per game tick and moves at most one frame,
 * and paintLayer draws the current frame relative to a base point. setPlayCount has to come after
 * setActionFromIndex, because that call resets the count to 1.
 */
package com.belralix;

import com.gs.jiang.GT;

/**
 * One animation of a SpriteXData. An action starts at frame 0 and plays once unless the play count
 * is changed (-1 loops). Frames advance on the real clock, each shown for the delay; when the plays
 * are used up the sprite stops on the last frame.
 */
public class SpriteX {

	private final SpriteXData data;
	private int x, y, action, frame, delay, transform;
	private long frameTime;
	public boolean playing;
	public int playCount;

	public SpriteX(SpriteXData data) {
		this.data = data;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setActionFromIndex(int index) {
		action = index;
		frame = 0;
		// Resets to a single pass. It leaves playing as it was, so a sprite that is already
		// playing carries straight on with the new action.
		playCount = 1;
		frameTime = System.currentTimeMillis();
	}

	public void setPlayCount(int count) {
		playCount = count;
	}

	public void setDelay(int ms) {
		delay = ms;
	}

	public void play() {
		playing = true;
		frameTime = System.currentTimeMillis();
	}

	public void stop() {
		playing = false;
	}

	public boolean isPlay() {
		return playing;
	}

	/**
	 * The delay restarts from now, so a late call never catches up on missed frames. On the last
	 * frame a finished pass uses up one play. A count of -1 never reaches 0, so it wraps to frame
	 * 0 for ever. With three frames and a count of 1, calls that are due go 0, 1, 2, and the next
	 * one stops the sprite on 2.
	 */
	public void update() {
		long now = System.currentTimeMillis();
		if (!playing || now - frameTime < delay)
			return;
		frameTime = now;
		if (frame < getSequenceCount() - 1) {
			frame++;
			return;
		}
		if (playCount > 0)
			playCount--;
		if (playCount == 0)
			playing = false;
		else
			frame = 0;
	}

	public int getSequenceIndex() {
		return frame;
	}

	public int getSequenceCount() {
		return data.frames[action].length;
	}

	/** 0 draws as is, 2 mirrors around the foot point. */
	public void setTransform(int transform) {
		this.transform = transform;
	}

	public void paintLayer(LGraphics g, int px, int py) {
		short[] f = data.frames[action][frame];
		// A mirrored frame box is reflected about the foot point. With the foot at 100, offsetX
		// -10 and width 40, the plain box spans 90 to 130 and the mirrored box spans 70 to 110.
		int dx = transform == 2 ? px + x - f[4] - f[2] : px + x + f[4];
		GT.drawRegion(g.canvas, data.image.bitmap, f[0], f[1], f[2], f[3], transform, dx, py + y + f[5], 0);
	}
}
