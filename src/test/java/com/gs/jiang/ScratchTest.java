package com.gs.jiang;

import android.graphics.Bitmap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class ScratchTest {
	void shot(Host h, String n) throws Exception {
		try (FileOutputStream o = new FileOutputStream("/tmp/" + n + ".png")) { h.screen.compress(Bitmap.CompressFormat.PNG, 100, o); }
	}
	@Test
	public void run() throws Exception {
		Host h = CampTest.mission(Integer.getInteger("d", 0));
		h.frames(10); shot(h, "m10");
		h.frames(30); shot(h, "m40");
		h.press(690, 380); h.frames(5); shot(h, "fire"); h.release(690,380);
		h.frames(100); shot(h, "m140");
		System.out.println("SPx=" + h.game.gameplay.SPx.size() + " HP=" + Hero.HP + " kills=" + h.game.gameplay.OVEgu);
		h.frame(); shot(h, "last");
		h.game.cSS(7); h.frames(2); shot(h, "pause");
		h.game.cMS(3); h.frames(10); shot(h, "camp");
	}
}
