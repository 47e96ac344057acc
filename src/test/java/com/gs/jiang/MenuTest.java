/*
 * Tests the start sequence, the tutorial, the main menu overlays and the activity's dialogs and
 * lifecycle, all through Host taps in game coordinates. Dialogs are found with ShadowAlertDialog,
 * and the main looper is run after each click because the game sees the click only then. Where the
 * game calls System.exit, a NoExit security manager records the attempt and throws instead, and
 * allowExit removes it after every test.
 */
package com.gs.jiang;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;

/** Jobs 1 to 13: start, tutorial, main menu, overlays and dialogs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class MenuTest {

	/** Refuses System.exit, so gamemain.safeExit can be seen without ending the test JVM. */
	static class NoExit extends SecurityManager {
		/**
		 * volatile so that a write from another thread is seen by the test.
		 */
		volatile boolean exited;

		/**
		 * Allows every other permission, so exit is the only thing refused.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			// exited is set before the throw, so the attempt shows even when the exception is
			// caught elsewhere.
			exited = true;
			throw new SecurityException("exit refused");
		}
	}

	@After
	public void allowExit() {
		System.setSecurityManager(null);
	}

	static AlertDialog dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(d);
		return d;
	}

	/** Clicks a dialog button; the dialog hands the click on through the main looper. */
	static void click(AlertDialog d, int which) {
		d.getButton(which).performClick();
		// The button's listener runs through the main looper, so the looper is idled before the
		// test reads any state.
		shadowOf(getMainLooper()).idle();
	}

	static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	/** Opens a menu overlay with a tap and plays its fade-in. */
	static void open(Host h, int x, int y) {
		h.tap(x, y);
		// Overlays fade in over several frames and, as overlayButtonsWaitForTheFade shows, ignore
		// their buttons until Alpa reaches 255.
		h.until(() -> h.game.Alpa >= 255, 20);
	}

	@Test
	public void launchShowsLogoLoadingThenMenuWithMusic() {
		Host h = Host.launch();
		// Checked before any frame has been drawn. The logo and loading screens then get up to 200
		// frames each, and one more frame on the menu sets iSoundTypeX to 0.
		assertEquals(maincanvas.GAME_LOGO, maincanvas.mainState);
		h.until(() -> maincanvas.mainState == maincanvas.GAME_Loding, 200);
		h.until(() -> maincanvas.mainState == maincanvas.GAME_Menu, 200);
		h.frame();
		assertEquals(0, h.game.iSound.iSoundTypeX);
	}

	@Test
	public void tutorialWalksSixteenStepsIntoARealMission() {
		Host h = Host.atMenu(false);
		assertFalse(h.game.yindaob);
		// Sixteen taps make up the tutorial: the camp button, five in the camp, two from the menu
		// to start a mission, seven in the mission each after 11 frames, and a last one at 400,300
		// that ends it with 1000 money.
		h.tap(131, 80);
		h.until(() -> maincanvas.mainState == maincanvas.GAME_list, 30);
		int[][] camp = {{20, 190}, {490, 380}, {680, 230}, {690, 60}, {700, 380}};
		for (int[] t : camp)
			h.tap(t[0], t[1]);
		h.until(() -> maincanvas.mainState == maincanvas.GAME_Menu, 30);
		h.tap(380, 70);
		h.tap(520, 370);
		// The mission starts on the tap itself, with no fade in between.
		assertEquals(maincanvas.GAME_game, maincanvas.mainState);
		int[][] game = {{60, 400}, {220, 400}, {90, 300}, {690, 380}, {600, 410}, {780, 310}, {40, 180}};
		for (int[] t : game) {
			h.frames(11);
			h.tap(t[0], t[1]);
		}
		assertEquals(15, h.game.yinInde);
		int money = Hero.money;
		h.tap(400, 300);
		assertTrue(h.game.yindaob);
		assertEquals(money + 1000, Hero.money);
		assertEquals(maincanvas.GAME_game, maincanvas.mainState);
		assertTrue(h.game.gameplay.Gunout);
		// Once Beganto clears, the taps at 800,20 and 200,330 lead to a confirm dialog. Its
		// positive button must save yindaob, as the relaunch shows.
		h.until(() -> !h.game.gameplay.Beganto, 60);
		h.tap(800, 20);
		h.tap(200, 330);
		h.frames(3);
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(Host.launch().game.yindaob);
	}

	@Test
	public void tutorialCountsOnlyTheHintedTap() {
		Host h = Host.atMenu(false);
		// While the tutorial is pending, the help button and a level point are both ignored: no
		// step is counted, no overlay opens and the menu stays.
		h.tap(488, 428);
		h.tap(380, 70);
		h.frames(3);
		assertEquals(0, h.game.yinInde);
		assertFalse(h.game.Home || h.game.Game);
		assertEquals(maincanvas.GAME_Menu, maincanvas.mainState);
	}

	@Test
	public void campButtonFadesIntoTheCamp() {
		Host h = Host.atMenu(true);
		h.tap(131, 80);
		// The tap starts a fade, so mainState changes only some frames later.
		assertEquals(maincanvas.GAME_Menu, maincanvas.mainState);
		h.until(() -> maincanvas.mainState == maincanvas.GAME_list, 20);
	}

	@Test
	public void moreGamesOpensTheGamesPageAndExits() {
		Host h = Host.atMenu(true);
		NoExit guard = new NoExit();
		System.setSecurityManager(guard);
		h.tap(115, 240);
		// Two frames let the game start the VIEW intent and try to exit. The test then checks the
		// intent, the exit attempt and that the activity is finishing.
		h.frames(2);
		Intent intent = shadowOf(h.main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.gameportal.example/index.html", intent.getDataString());
		assertTrue(guard.exited);
		assertTrue(h.main.isFinishing());
	}

	@Test
	public void exitDialogNoResumesYesSavesAndExits() {
		Host h = Host.atMenu(true);
		h.tap(100, 400);
		h.frames(2);
		AlertDialog d = dialog();
		assertEquals("确认是否退出？", message(d));
		// laidianhua stays true while the dialog is up, and No clears it.
		assertTrue(h.game.laidianhua);
		click(d, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(h.game.laidianhua);

		Hero.money = 4321;
		NoExit guard = new NoExit();
		System.setSecurityManager(guard);
		// Menu item 0 opens the same dialog. Yes saves and then calls System.exit, which NoExit
		// turns into the SecurityException caught here. The relaunch shows that 4321 was saved
		// before the exit.
		assertTrue(shadowOf(h.main).clickMenuItem(0));
		try {
			click(dialog(), DialogInterface.BUTTON_POSITIVE);
		} catch (SecurityException expected) {
		}
		assertTrue(guard.exited);
		System.setSecurityManager(null);
		Host.launch();
		assertEquals(4321, Hero.money);
	}

	@Test
	public void optionsMenuAboutShowsAbout() {
		Host h = Host.atMenu(true);
		assertTrue(shadowOf(h.main).clickMenuItem(1));
		assertEquals("示例游戏工作室", message(dialog()));
	}

	@Test
	public void helpPageOpensAndCloses() {
		Host h = Host.atMenu(true);
		open(h, 488, 428);
		assertTrue(h.game.Home);
		// 800,30 closes the help page, again through a fade.
		h.tap(800, 30);
		h.until(() -> !h.game.Home, 20);
	}

	@Test
	public void overlayButtonsWaitForTheFade() {
		Host h = Host.atMenu(true);
		h.tap(720, 428);
		h.frame();
		assertTrue(h.game.Aound && h.game.Alpa < 255);
		// Tapped during the fade, the close button leaves alpat false. After the fade the same tap
		// closes the overlay.
		h.tap(590, 390);
		assertFalse(h.game.alpat);
		h.until(() -> h.game.Alpa >= 255, 20);
		h.tap(590, 390);
		h.until(() -> !h.game.Aound, 20);
	}

	@Test
	public void achievementsScrollAndGlideOnAfterRelease() {
		Host h = Host.atMenu(true);
		Hero.chengjiu[2][0] = 1;
		open(h, 700, 40);
		assertTrue(h.game.pandcheng);
		// Dragging 300 up leaves yidong negative after release, and it keeps falling for five more
		// frames, which is the glide. Dragging back down raises it again.
		h.drag(400, 400, 100);
		h.frame();
		int released = h.game.yidong;
		assertTrue(released < 0);
		h.frames(5);
		assertTrue(h.game.yidong < released);
		int glided = h.game.yidong;
		h.drag(400, 100, 400);
		assertTrue(h.game.yidong > glided);
		h.tap(780, 450);
		h.until(() -> !h.game.pandcheng, 20);
	}

	@Test
	public void settingsToggleEffectsAndMusic() {
		Host h = Host.atMenu(true);
		open(h, 800, 40);
		assertTrue(h.game.Shezhi);
		h.tap(540, 160);
		// The effects button leaves the game's flag and the sound's flag opposite each other:
		// iPoolClosed is false on the game and true on iSound. The music button works the same
		// way, and a second tap turns both back.
		assertFalse(h.game.iPoolClosed);
		assertTrue(h.game.iSound.iPoolClosed);
		h.tap(540, 290);
		assertFalse(h.game.iPlayerClosed);
		assertTrue(h.game.iSound.iBackClosed);
		h.tap(540, 290);
		assertTrue(h.game.iPlayerClosed);
		assertFalse(h.game.iSound.iBackClosed);
		h.tap(780, 420);
		h.until(() -> !h.game.Shezhi, 20);
	}

	@Test
	public void shopOffersAreRefusedUnpaidAndCloses() {
		Host h = Host.atMenu(true);
		open(h, 800, 120);
		assertTrue(h.game.Shout);
		h.tap(200, 260);
		h.tap(420, 260);
		h.tap(640, 260);
		// Eight frames after the three offer taps nothing is granted and wu[4][1] is still 1,
		// because AlixPay is unpaid.
		h.frames(8);
		assertEquals(0, h.game.jmove + h.game.jyan + h.game.jwuqi);
		assertEquals(1, Hero.wu[4][1]);
		h.tap(790, 80);
		h.until(() -> !h.game.Shout, 20);
	}

	@Test
	public void levelPointOpensBriefingOkClosesStartStarts() {
		Host h = Host.atMenu(true);
		// The point comes from dianwei at index mento[1], and the tap lands 30 pixels inside it.
		int[] p = h.game.dianwei[h.game.mento[1]];
		open(h, p[0] + 30, p[1] + 30);
		assertTrue(h.game.Game);
		assertEquals(1, h.game.GameIDx);
		h.tap(200, 400);
		h.until(() -> !h.game.Game, 20);
		open(h, p[0] + 30, p[1] + 30);
		// The menu's player is taken before the mission starts, so it can be checked for State.END
		// once the mission's sound is up.
		MediaPlayer menuMusic = ReflectionHelpers.getField(h.game.iSound, "playerback");
		h.tap(600, 400);
		assertEquals(maincanvas.GAME_game, maincanvas.mainState);
		assertEquals(Hero.dengj[h.game.Dengj][h.game.ite[1]], Hero.designated);
		h.until(() -> h.game.iSound.iSoundTypeX != 0, 20);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(menuMusic).getState());
	}

	@Test
	public void fangRandPicksTheLevelBand() {
		Host h = Host.atMenu(true);
		// Lv, dengji (1 true), band
		int[][] bands = {{2, 0, 0}, {3, 1, 1}, {9, 1, 3}, {41, 1, 10}, {45, 0, 1}};
		// Each row sets Lv and dengji and checks the band fangRand picks. Lv 45 with dengji false
		// gives 1, while Lv 41 with dengji true gives 10.
		for (int[] b : bands) {
			Hero.Lv = b[0];
			h.game.dengji = b[1] == 1;
			h.game.fangRand();
			assertEquals("Lv " + b[0], b[2], h.game.Dengj);
		}
		// With the tutorial not done, and Lv still 45, the band is 11 and mento[2] is 0.
		h.game.yindaob = false;
		h.game.fangRand();
		assertEquals(11, h.game.Dengj);
		assertEquals(0, h.game.mento[2]);
	}

	@Test
	public void optionsDialogOkAppliesCancelChangesNothing() {
		Host h = Host.atMenu(true);
		// mie(8) leads to the options dialog, which appears after one frame.
		h.main.mie(8);
		h.frame();
		AlertDialog d = dialog();
		// Items 0 and 2 are toggled, and Cancel drops both, so the flags stay as they were.
		// Toggled again and confirmed with OK, iPlayerClosed and iVOpen turn false, iPoolClosed
		// turns true and iSound's iBackClosed follows.
		d.getListView().performItemClick(null, 0, 0);
		d.getListView().performItemClick(null, 2, 2);
		click(d, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(h.game.iPlayerClosed && h.game.iVOpen);
		h.main.mie(8);
		h.frame();
		d = dialog();
		d.getListView().performItemClick(null, 0, 0);
		d.getListView().performItemClick(null, 2, 2);
		click(d, DialogInterface.BUTTON_POSITIVE);
		assertFalse(h.game.iPlayerClosed);
		assertTrue(h.game.iPoolClosed);
		assertFalse(h.game.iVOpen);
		assertTrue(h.game.iSound.iBackClosed);

		h.main.mie(3);
		h.frame();
		assertEquals("示例游戏工作室", message(dialog()));
		// mie(3) shows the about message, and mie(10) writes a line under the log tag jiang.
		h.main.mie(10);
		h.frame();
		assertTrue(ShadowLog.getLogsForTag("jiang").stream().anyMatch(l -> l.msg.equals("按屏幕跳过")));
	}

	@Test
	public void pauseStopsGameAndMusicFocusResumesBoth() {
		Host h = Host.atMenu(true);
		// Pausing sets laidianhua and iBackClosed. A camp tap made in this state leaves the menu
		// unchanged over ten frames.
		h.controller.pause();
		assertTrue(h.game.laidianhua);
		assertTrue(h.game.iSound.iBackClosed);
		h.tap(131, 80);
		h.frames(10);
		assertEquals(maincanvas.GAME_Menu, maincanvas.mainState);
		// After resume and regained focus both flags clear, and within ten frames the camp tap
		// made while paused takes effect.
		h.controller.resume();
		h.main.onWindowFocusChanged(true);
		assertFalse(h.game.laidianhua);
		assertFalse(h.game.iSound.iBackClosed);
		h.frames(10);
		assertEquals(maincanvas.GAME_list, maincanvas.mainState);
	}
}
