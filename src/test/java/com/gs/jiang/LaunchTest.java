package com.gs.jiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class LaunchTest {

	@Test
	public void launchReachesMainMenuWithMusic() {
		Host h = Host.launch();
		assertEquals(maincanvas.GAME_LOGO, maincanvas.mainState);
		h.until(() -> maincanvas.mainState == maincanvas.GAME_Loding, 200);
		h.until(() -> maincanvas.mainState == maincanvas.GAME_Menu, 200);
		assertEquals(0, h.game.iSound.huanc);
		assertNotNull(h.game.bitmap[2]);
	}
}
