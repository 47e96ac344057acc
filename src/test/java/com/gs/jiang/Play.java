/*
 * Launches the game, runs it for a set number of frames while replaying taps parsed from system
 * properties, and saves the final screen as a PNG. Each frame first schedules the taps whose frame
 * number matches, then steps once, then prints the mainState/subState pair whenever it changes.
 */
package com.gs.jiang;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the game as its users meet it and plays it for a while (the README's start command):
 * -Dframes=N frames, -Dtaps="frame:x,y;frame:x,y:n" taps in game coordinates, each held for two
 * frames or for n, -Dpng=FILE for the last frame. Each scene reached is printed as
 * mainState/subState.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class Play {

	@Test
	public void play() throws IOException {
		int frames = Integer.getInteger("frames", 200);
		String[] taps = System.getProperty("taps", "").split(";");
		Host h = Host.launch();
		String scene = "";
		for (int f = 0; f < frames; f++) {
			for (String t : taps) {
				// Splitting on ':' and ',' gives the frame, x, y and an optional hold length, so
				// "30:400,300" holds (400,300) for 2 frames from frame 30; blank or short entries
				// give fewer than three parts and are skipped.
				String[] p = t.trim().split("[:,]");
				if (p.length >= 3 && Integer.parseInt(p[0]) == f)
					h.hold(Integer.parseInt(p[1]), Integer.parseInt(p[2]),
							p.length > 3 ? Integer.parseInt(p[3]) : 2);
			}
			h.frame();
			String now = maincanvas.mainState + "/" + maincanvas.subState;
			if (!now.equals(scene))
				System.out.println("frame " + f + ": scene " + (scene = now));
		}
		String png = System.getProperty("png", "target/last-frame.png");
		// FileOutputStream throws if the folder does not exist, and the assert fails if compress
		// reports failure.
		try (FileOutputStream out = new FileOutputStream(png)) {
			assertTrue(h.screen.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
		System.out.println("last frame saved in " + png);
	}
}
