/*
 * Checks SpriteX's frame clock with a delay of 0. With that delay every update call is due, so
 * each call takes exactly one step and never waits on the real clock.
 */
package com.belralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpriteXTest {

	/** A sprite whose action 0 has three frames and action 1 one, shown 0 ms each. */
	static SpriteX sprite() {
		SpriteXData data = new SpriteXData();
		// No image is loaded, which is enough because only update and the sequence getters run.
		data.frames = new short[][][] {new short[3][6], new short[1][6]};
		SpriteX s = new SpriteX(data);
		s.setDelay(0);
		return s;
	}

	@Test
	public void anActionPlaysOnceAndStopsOnItsLastFrame() {
		SpriteX s = sprite();
		s.setActionFromIndex(0);
		s.play();
		s.update();
		s.update();
		assertEquals(2, s.getSequenceIndex());
		assertTrue(s.isPlay());
		s.update();
		assertFalse(s.isPlay());
		// A stopped sprite ignores update and stays on its last frame.
		s.update();
		assertEquals(2, s.getSequenceIndex());
		assertEquals(3, s.getSequenceCount());
	}

	@Test
	public void playCountMinusOneLoopsAndDelayHoldsAFrame() {
		SpriteX s = sprite();
		s.setActionFromIndex(0);
		s.setPlayCount(-1);
		s.play();
		// Four due updates over three frames go 1, 2, wrap to 0, then 1.
		for (int i = 0; i < 4; i++)
			s.update();
		assertEquals(1, s.getSequenceIndex());
		assertTrue(s.isPlay());
		s.setDelay(60000);
		// With a 60 s delay the next call comes too early and changes nothing.
		s.update();
		assertEquals(1, s.getSequenceIndex());
	}
}
