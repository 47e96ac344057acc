/*
 * Drives the camp, the paid shop offers, the campaign purchase and saving through Host. Each test
 * launches the app, taps in 854x480 game coordinates and checks Hero statics and maincanvas fields
 * between frames. AlixPay.setPaid decides whether a payment goes through, and unpaid sets it back
 * after every test. A Host.launch inside a test acts as a restart, so values seen after it come
 * from what the game saved.
 */
package com.gs.jiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gs.alipay.AlixPay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** Jobs 10 (paid offers), 14 to 19 (camp), 32 (campaign purchase) and 33 (saves). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class CampTest {

	@After
	public void unpaid() {
		AlixPay.setPaid(false);
	}

	/** The camp, once its panel has slid in. */
	static Host camp() {
		Host h = Host.atMenu(true);
		h.tap(131, 80);
		// The change to GAME_list comes first. Waiting for oottXX to reach 0 as well keeps taps
		// from landing while the panel is still moving.
		h.until(() -> maincanvas.mainState == maincanvas.GAME_list && h.game.oottXX == 0, 40);
		return h;
	}

	/** Selects a weapon slot and waits for its panel. */
	static void slot(Host h, int x, int y) {
		h.tap(x, y);
		h.until(() -> h.game.oottXX == 0, 10);
	}

	/** A camp button, then the frames until it answers again. */
	static void button(Host h, int x, int y) {
		h.tap(x, y);
		// Every press gets seven frames, so repeated presses in one test are each acted on.
		h.frames(7);
	}

	static boolean logged(String msg) {
		return ShadowLog.getLogsForTag("jiang").stream().anyMatch(l -> l.msg.equals(msg));
	}

	@Test
	public void weaponSlotsSelectTheirWeapon() {
		Host h = camp();
		int[][] slots = {{20, 190}, {140, 190}, {250, 190}, {20, 320}, {140, 320}, {250, 320}};
		// Going from the last slot to the first means every tap, the last one included, has to
		// move tolenIdex away from the slot checked just before.
		for (int i = slots.length - 1; i >= 0; i--) {
			slot(h, slots[i][0], slots[i][1]);
			assertEquals(i, h.game.tolenIdex);
		}
	}

	@Test
	public void upgradeCostsMoneyRaisesAttackUntilTheCap() {
		Host h = camp();
		Hero.money = 1000;
		button(h, 700, 240);
		// The first upgrade costs 375. The second is refused with 625 left, so it costs more than
		// that. With ample money the level goes from 2 to 4 and wu[0][2] to 40. A press at level 4
		// logs the cap message and charges nothing.
		assertEquals(1000 - 375, Hero.money);
		assertEquals(30, Hero.wu[0][2]);
		assertEquals(2, Hero.wu[0][9]);
		button(h, 700, 240);
		assertTrue(logged("金钱不足！无法强化"));
		assertEquals(625, Hero.money);
		assertEquals(2, Hero.wu[0][9]);
		Hero.money = 100000;
		button(h, 700, 240);
		button(h, 700, 240);
		assertEquals(4, Hero.wu[0][9]);
		assertEquals(40, Hero.wu[0][2]);
		int money = Hero.money;
		button(h, 700, 240);
		assertTrue(logged("已强化至最高级！"));
		assertEquals(money, Hero.money);
		assertEquals(4, Hero.wu[0][9]);
	}

	@Test
	public void ammoCostsHundredForFiftyRoundsButNotForTheSickle() {
		Host h = camp();
		Hero.money = 150;
		// 150 buys one lot for 100 and sets wu[0][4] to 100. With 50 left the second press changes
		// nothing. The slot at 250,320, which is index 5, reaches 100 without any charge.
		button(h, 500, 380);
		assertEquals(50, Hero.money);
		assertEquals(100, Hero.wu[0][4]);
		button(h, 500, 380);
		assertEquals(100, Hero.wu[0][4]);
		Hero.money = 1000;
		slot(h, 250, 320);
		button(h, 500, 380);
		assertEquals(1000, Hero.money);
		assertEquals(100, Hero.wu[5][4]);
	}

	@Test
	public void unlockNeedsLevelAndPrice() {
		Host h = camp();
		slot(h, 140, 190);
		Hero.money = 5000;
		// The level refusal is logged first. At Lv 5 the unlock needs exactly 1000, because 999
		// fails and 1000 leaves 0. Slot index 4 stays locked even with a high level and money, and
		// paidShopOffersAreGrantedAndSaved shows the paid offer opening it.
		button(h, 500, 380);
		assertTrue(logged("等级不足！"));
		assertEquals(1, Hero.wu[1][1]);
		Hero.Lv = 5;
		Hero.money = 999;
		button(h, 500, 380);
		assertEquals(1, Hero.wu[1][1]);
		Hero.money = 1000;
		button(h, 500, 380);
		assertEquals(0, Hero.wu[1][1]);
		assertEquals(0, Hero.money);
		Hero.Lv = 80;
		Hero.money = 100000;
		slot(h, 140, 320);
		button(h, 500, 380);
		assertEquals(1, Hero.wu[4][1]);
	}

	@Test
	public void potionCostsHundred() {
		Host h = camp();
		Hero.money = 150;
		int potions = Hero.Yxian;
		// 150 buys one potion for 100, and the 50 left is not enough for another.
		button(h, 700, 60);
		assertEquals(potions + 1, Hero.Yxian);
		button(h, 700, 60);
		assertEquals(potions + 1, Hero.Yxian);
		assertEquals(50, Hero.money);
	}

	@Test
	public void exitReturnsToTheMenu() {
		Host h = camp();
		h.tap(700, 380);
		h.until(() -> maincanvas.mainState == maincanvas.GAME_Menu, 20);
	}

	/** A mission started the way the menu's Start does it. */
	static Host mission(int designated) {
		Host h = Host.atMenu(true);
		Hero.designated = designated;
		Hero.Mapind = 0;
		// cMS is called directly and skips the menu taps. designated and Mapind are set first so
		// the mission starts with them.
		h.game.cMS(maincanvas.GAME_game);
		return h;
	}

	@Test
	public void paidShopOffersAreGrantedAndSaved() {
		Host h = Host.atMenu(true);
		AlixPay.setPaid(true);
		MenuTest.open(h, 800, 120);
		for (int x : new int[] {200, 420, 640}) {
			h.tap(x, 260);
			h.frames(7);
		}
		// Host.launch puts Hero.wu back to its start values, so wu[4][1] being 0 after the
		// relaunch can only come from the save. The three flags are read from the new game.
		assertEquals(0, Hero.wu[4][1]);
		Host next = Host.launch();
		assertEquals(1, next.game.jmove);
		assertEquals(1, next.game.jyan);
		assertEquals(1, next.game.jwuqi);
		assertEquals(0, Hero.wu[4][1]);
	}

	@Test
	public void campaignPurchaseAtLevelThree() {
		Host h = mission(0);
		Hero.Lv = 3;
		Hero.money = 1234;
		// At Lv 3 and unpaid, the mission goes back to the menu within three frames, and the money
		// set before is still there after a restart.
		h.frames(3);
		assertEquals(maincanvas.GAME_Menu, maincanvas.mainState);
		assertFalse(h.game.yingdian);
		Host.launch();
		assertEquals(1234, Hero.money);

		AlixPay.setPaid(true);
		Host paid = mission(0);
		Hero.Lv = 3;
		paid.frames(3);
		assertEquals(maincanvas.GAME_game, maincanvas.mainState);
		assertEquals(maincanvas.S_MainGame, maincanvas.subState);
		assertTrue(paid.game.yingdian);
		AlixPay.setPaid(false);
		// Once yingdian has been bought, an unpaid restart at Lv 3 stays in the main game, and
		// yingdian survives a relaunch.
		paid.game.cMS(maincanvas.GAME_game);
		Hero.Lv = 3;
		paid.frames(3);
		assertEquals(maincanvas.S_MainGame, maincanvas.subState);
		assertTrue(Host.launch().game.yingdian);
	}

	@Test
	public void nextStartRestoresWhatWasSaved() {
		Host h = camp();
		Hero.money = 777;
		Hero.Lv = 12;
		Hero.Jup = 33;
		Hero.Yxian = 9;
		Hero.wu[2][1] = 0;
		Hero.wu[2][4] = 321;
		Hero.chengjiu[5][0] = 1;
		h.game.jyan = 1;
		// Leaving through the camp's exit button is what these values must survive. yindaob comes
		// back true because atMenu set it earlier in this test.
		h.tap(700, 380);
		h.until(() -> maincanvas.mainState == maincanvas.GAME_Menu, 20);
		Host next = Host.launch();
		assertEquals(777, Hero.money);
		assertEquals(12, Hero.Lv);
		assertEquals(33, Hero.Jup);
		assertEquals(9, Hero.Yxian);
		assertEquals(0, Hero.wu[2][1]);
		assertEquals(321, Hero.wu[2][4]);
		assertEquals(1, Hero.chengjiu[5][0]);
		assertTrue(next.game.yindaob);
		assertEquals(1, next.game.jyan);
	}
}
