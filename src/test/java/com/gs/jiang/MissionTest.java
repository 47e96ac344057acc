/*
 * Drives whole missions through a Robolectric host frame by frame, pressing game coordinates, then
 * checks the game's static Hero fields and the current Gameplay. Most tests start from play, which
 * opens a mission row through CampTest.mission, waits out the intro, sets Gunout and removes every
 * sprite of TYPE 10 to 16. The helpers then add an enemy at a known distance, count sprites by
 * TYPE, or ask the Robolectric shadow of the game's SoundPool which raw resources were played.
 * Hero state is static, so each test sets the weapon slots, HP and levels it depends on.
 */
package com.gs.jiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/** Jobs 20 to 31: a mission's controls, enemies, loot, levels and ends, and the pause panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class MissionTest {

	/** A mission of Hero.mode row designated, past its intro, with no enemy yet; spawning off unless spawn. */
	static Host play(int designated, boolean spawn) {
		Host h = CampTest.mission(designated);
		// Steps frames until Beganto clears, with 60 as the limit given to until, so that input
		// and spawning are tested only after the intro.
		h.until(() -> !h.game.gameplay.Beganto, 60);
		// Gunout is set before the sweep below, so that a mission with spawning off cannot add an
		// enemy after it.
		h.game.gameplay.Gunout = spawn;
		// Spawning counts from second 0, so an enemy may come during the intro: tests start without.
		g(h).SPx.removeIf(o -> ((SP) o).TYPE >= 10 && ((SP) o).TYPE <= 16);
		return h;
	}

	static Gameplay g(Host h) {
		return h.game.gameplay;
	}

	/** An enemy of kind 0 (a zombie) dx from the hero. */
	static SP enemy(Host h, int dx) {
		// The test relies on leixi appending the new sprite, so lastElement is the enemy just
		// placed at the hero's mx plus dx.
		g(h).leixi(0, g(h).role().mx + dx);
		return (SP) g(h).SPx.lastElement();
	}

	static int count(Host h, int type) {
		int n = 0;
		for (Object o : g(h).SPx)
			if (((SP) o).TYPE == type)
				n++;
		return n;
	}

	static boolean played(Host h, int rawId) throws ReflectiveOperationException {
		// iSp is private in GameSound, so reflection opens it; Robolectric's SoundPool shadow
		// remembers the resource ids that were played.
		Field f = GameSound.class.getDeclaredField("iSp");
		f.setAccessible(true);
		return shadowOf((SoundPool) f.get(h.game.iSound)).wasResourcePlayed(rawId);
	}

	/** Holds a game button for n frames. */
	static void hold(Host h, int x, int y, int n) {
		// Host.hold only schedules the press for n frames, so the helper also steps those n frames
		// before it returns.
		h.hold(x, y, n);
		h.frames(n);
	}

	@Test
	public void introSlidesTheBannerThenFadesInTheHud() throws ReflectiveOperationException {
		Host h = CampTest.mission(0);
		// After one frame the banner phase is on and the HUD alpha is still 0; once Beganto
		// clears, the alpha must be 255 and buttl at least 1200.
		h.frame();
		assertTrue(g(h).Beganto);
		assertEquals(0, g(h).uiAlpha);
		h.until(() -> !g(h).Beganto, 60);
		assertEquals(255, g(h).uiAlpha);
		assertTrue(g(h).buttl >= 1200);
		assertTrue(played(h, R.raw.kaishi));
	}

	@Test
	public void walkingMovesTheHeroThenScrollsTheMap() {
		Host h = play(1, false);
		int start = g(h).role().mx;
		// Holding (220,400) walks right, and x going negative shows that the camera scrolled;
		// holding (60,400) for longer walks back past the start, and x returns to 0.
		hold(h, 220, 400, 20);
		assertTrue(g(h).role().mx > start);
		assertTrue(g(h).x < 0);
		hold(h, 60, 400, 40);
		assertTrue(g(h).role().mx < start);
		assertEquals(0, g(h).x);
	}

	@Test
	public void fireSpendsARoundAndHitsTheEnemyAhead() throws ReflectiveOperationException {
		Host h = play(0, false);
		SP e = enemy(h, 200);
		hold(h, 690, 380, 5);
		h.frames(8);
		// Slot 0 starts this mission with 50 in wu[0][4], and one shot leaves 49; with 0 there,
		// the same press must leave the enemy's HP alone, mark chengjiu[15] and play shouq.
		assertEquals(49, Hero.wu[0][4]);
		assertTrue(e.HP < e.MAXHP);

		Hero.wu[0][4] = 0;
		int hp = e.HP;
		hold(h, 690, 380, 5);
		h.frames(8);
		assertEquals(hp, e.HP);
		assertEquals(1, Hero.chengjiu[15][0]);
		assertTrue(played(h, R.raw.shouq));
	}

	@Test
	public void longBoxWeaponKillsAtRange() {
		Host h = play(0, false);
		// A 0 in wu[slot][1] marks the slot as usable, as switchCyclesTheOwnedWeapons shows; slot
		// 3's shot leaves 99 and kills an enemy 250 away, so OVEgu becomes 1.
		Hero.wu[3][1] = 0;
		Hero.WeaponsID = 3;
		SP e = enemy(h, 250);
		hold(h, 690, 380, 5);
		h.frames(5);
		assertEquals(99, Hero.wu[3][4]);
		assertFalse(e.Visible);
		assertEquals(1, g(h).OVEgu);
	}

	@Test
	public void switchCyclesTheOwnedWeapons() {
		Host h = play(0, false);
		Hero.wu[2][1] = 0;
		// With slots 0 and 2 usable, the first press moves from 0 to 2; the three frames in
		// between end that press, and the second press wraps back to 0.
		hold(h, 100, 310, 2);
		assertEquals(2, Hero.WeaponsID);
		h.frames(3);
		hold(h, 100, 310, 2);
		assertEquals(0, Hero.WeaponsID);
	}

	@Test
	public void meleeHitsBesideTheHero() {
		Host h = play(0, false);
		SP e = enemy(h, 60);
		// The press at (600,410) takes at least wu[5][2] from an enemy 60 away, while slot 0 keeps
		// its 50.
		hold(h, 600, 410, 2);
		h.frames(10);
		assertTrue(e.HP <= e.MAXHP - Hero.wu[5][2]);
		assertEquals(50, Hero.wu[0][4]);
	}

	@Test
	public void dashRunsFastThenCoolsDown() {
		Host h = play(1, false);
		int start = g(h).role().mx;
		// The dash sets actIndex to R_Sof with heim above 80 and carries the hero over 100 units
		// at speed, then returns SPD_X to 8; a second press made at once leaves mx unchanged.
		hold(h, 780, 310, 2);
		assertEquals(SP.R_Sof, g(h).role().actIndex);
		assertTrue(g(h).heim > 80);
		h.until(() -> g(h).role().actIndex != SP.R_Sof, 30);
		assertTrue(g(h).role().mx - start > 100);
		assertEquals(8, g(h).role().SPD_X);
		int at = g(h).role().mx;
		hold(h, 780, 310, 2);
		assertEquals(at, g(h).role().mx);
	}

	@Test
	public void potionHealsAThirdWhenHurt() {
		Host h = play(0, false);
		int potions = Hero.Yxian;
		// At full HP the potion button does nothing; at 400 HP one potion gives 400 + 800/3 = 666,
		// a third of 800 rounded down by integer division.
		h.press(40, 180);
		h.release(40, 180);
		assertEquals(potions, Hero.Yxian);
		Hero.HP = 400;
		h.press(40, 180);
		h.release(40, 180);
		assertEquals(400 + 800 / 3, Hero.HP);
		assertEquals(potions - 1, Hero.Yxian);
	}

	/** The last sprite added to the mission. */
	static SP last(Host h) {
		return (SP) g(h).SPx.lastElement();
	}

	@Test
	public void enemiesSpawnWalkUpAttackAndDieForExperience() throws ReflectiveOperationException {
		Host h = play(0, true);
		// With spawning on, the second sprite must be of kind 10 to 12 and appear 450 to 660 from
		// the hero, and ten frames later it must be closer.
		h.until(() -> g(h).SPx.size() > 1, 120);
		SP e = (SP) g(h).SPx.elementAt(1);
		int far = Math.abs(e.mx - g(h).role().mx);
		assertTrue(e.TYPE >= 10 && e.TYPE <= 12 && far >= 450 && far <= 660);
		h.frames(10);
		assertTrue(Math.abs(e.mx - g(h).role().mx) < far);
		// Spawning is stopped so that no other enemy interferes; the enemy is moved 60 ahead and
		// must hurt the hero within 40 frames.
		g(h).Gunout = false;
		e.mx = g(h).role().mx + 60;
		h.until(() -> Hero.HP < Hero.MAXHP, 40);

		// Jup one short of MAXUP and 1000 damage on slot 0 make a single shot kill and level up,
		// so all the level-up effects can be checked on one kill.
		Hero.HP = Hero.MAXHP - 100;
		Hero.Jup = Hero.MAXUP - 1;
		Hero.wu[0][2] = 1000;
		hold(h, 690, 380, 5);
		h.until(() -> g(h).OVEgu == 1, 40);
		assertEquals(2, Hero.Lv);
		assertEquals(Hero.MAXHP, Hero.HP);
		assertTrue(g(h).Lvgo);
		assertTrue(played(h, R.raw.shengji));
		assertEquals(1, Hero.chengjiu[12][0]);
		assertTrue(Hero.Texiao);
		h.frames(8);
		assertEquals(77, Hero.jishi);
	}

	@Test
	public void enemyKindsGrowWithLevel() {
		Host h = play(0, false);
		java.util.Set<Integer> low = new java.util.HashSet<>(), high = new java.util.HashSet<>();
		for (int lv : new int[] {1, 25}) {
			Hero.Lv = lv;
			for (int i = 0; i < 60; i++) {
				// The test relies on ce 0 making each dynamic() call add one enemy, so that 60
				// draws per level see every kind: 10 to 12 at level 1, plus 14 to 16 at level 25.
				g(h).ce = 0;
				g(h).dynamic();
				(lv == 1 ? low : high).add(last(h).TYPE);
			}
		}
		assertEquals(java.util.Set.of(10, 11, 12), low);
		assertEquals(java.util.Set.of(10, 11, 12, 14, 15, 16), high);
	}

	@Test
	public void coinsSettleSlideWithTiltPayOnTouchAndFade() {
		Host h = play(1, false);
		int money = Hero.money;
		// Kind 22 drops a coin 250 ahead; the test waits for showBlood, and by then the coin has
		// landed at my 384.
		g(h).SPXS_gua_get(22, 0, g(h).role().mx + 250, 384, (byte) 3, -1, 0, 0);
		SP coin = last(h);
		h.until(() -> coin.showBlood, 150);
		assertEquals(384, coin.my);
		int x = coin.mx;
		// A tilt of -5 moves the coin 45 in three frames, 15 per frame; the coin then reaches the
		// hero and pays 10.
		h.tilt(-5);
		h.frames(3);
		assertEquals(x - 45, coin.mx);
		h.until(() -> !coin.Visible, 40);
		assertEquals(money + 10, Hero.money);

		// With jmove 1, a coin dropped on the hero pays 20 within two frames, taking the total
		// from money + 10 to money + 30.
		h.game.jmove = 1;
		g(h).SPXS_gua_get(22, 0, g(h).role().mx, 384, (byte) 3, -1, 0, 0);
		h.frames(2);
		assertEquals(money + 30, Hero.money);

		h.tilt(0);
		g(h).SPXS_gua_get(22, 0, g(h).role().mx + 400, 384, (byte) 3, -1, 0, 0);
		SP old = last(h);
		// Zeroing the coin's moveTime countdown makes the far coin time out, so it vanishes
		// without paying.
		old.moveTime.countdownStart(0);
		h.until(() -> !old.Visible, 20);
		assertEquals(money + 30, Hero.money);
	}

	@Test
	public void dropsGiveRoundsOrHealOnTouch() {
		Host h = play(1, false);
		int x = g(h).role().mx;
		// Kind 8 with spxNpc rows 0 and 5 drops ammo 50 ahead and a potion 120 ahead; 12 frames of
		// walking pick up both, adding 10, 20 or 30 rounds to the 50 and raising HP from 400 to
		// 600.
		g(h).SPXS_gua_get(8, Hero.spxNpc[0][0], x + 50, 384, (byte) 3, -1, 0, 0);
		SP ammo = last(h);
		g(h).SPXS_gua_get(8, Hero.spxNpc[5][0], x + 120, 384, (byte) 3, -1, 0, 5);
		SP potion = last(h);
		Hero.HP = 400;
		hold(h, 220, 400, 12);
		assertTrue(ammo.chido && potion.chido);
		int rounds = Hero.wu[0][4] - 50;
		assertTrue(rounds == 10 || rounds == 20 || rounds == 30);
		assertEquals(600, Hero.HP);
	}

	/** Waits for the result panel, then its button goes to the camp. */
	static void resultToCamp(Host h) {
		// The test waits for OK to reach 255 before tapping (400,300).
		h.until(() -> g(h).OK >= 255, 30);
		h.tap(400, 300);
		assertEquals(maincanvas.GAME_list, maincanvas.mainState);
	}

	@Test
	public void killMissionWinsAtItsCountAndThePanelGoesToCamp() {
		Host h = play(0, true);
		int money = Hero.money;
		// One kill short of Teove, a one-shot kill with slot 3 wins within two frames, pays 100
		// and sets Sliwanc to 1.
		g(h).OVEgu = g(h).Teove - 1;
		Hero.WeaponsID = 3;
		Hero.wu[3][1] = 0;
		enemy(h, 200);
		hold(h, 690, 380, 5);
		h.frames(2);
		assertTrue(g(h).victory);
		assertEquals(money + 100, Hero.money);
		assertEquals(1, Hero.Sliwanc);
		resultToCamp(h);
	}

	@Test
	public void survivalMissionWinsWhenTheTimerRunsOut() {
		Host h = play(1, true);
		h.frames(2);
		assertFalse(g(h).victory);
		// s_timeRemain counts milliseconds, as RulesTest shows, so 300 left runs out within 20
		// frames.
		g(h).gametim.s_timeRemain = 300;
		h.until(() -> g(h).victory, 20);
	}

	@Test
	public void runMissionWinsAtTheFarEnd() {
		Host h = play(2, true);
		// At mx 2700 the mission has not been won yet, and 12 frames of walking right reach the
		// end.
		g(h).role().mx = 2700;
		h.frames(2);
		assertFalse(g(h).victory);
		hold(h, 220, 400, 12);
		assertTrue(g(h).victory);
	}

	@Test
	public void bossMissionWinsOnceTheBossAndTheRestAreGone() {
		Host h = play(27, true);
		// Mission row 27 puts boss0 as the second sprite, and the boss moves within five frames.
		SP boss = (SP) g(h).SPx.elementAt(1);
		assertEquals(SP.boss0, boss.TYPE);
		int x = boss.mx;
		h.frames(5);
		assertNotEquals(x, boss.mx);
		// A one-frame press of the left button turns the hero toward the boss 150 behind it, and
		// slot 4 then kills the boss at 1 HP; Gunout going false without a victory shows that the
		// other enemies and coins still block the win until they are hidden or timed out.
		Hero.wu[4][1] = 0;
		Hero.WeaponsID = 4;
		boss.HP = 1;
		boss.mx = g(h).role().mx - 150;
		hold(h, 60, 400, 1);
		hold(h, 690, 380, 8);
		h.until(() -> !g(h).Gunout, 40);
		assertFalse(g(h).victory);
		for (Object o : g(h).SPx) {
			SP sp = (SP) o;
			if (sp.TYPE >= 10 && sp.TYPE <= 16)
				sp.Visible = false;
			if (sp.TYPE == SP.money)
				sp.moveTime.countdownStart(0);
		}
		h.until(() -> g(h).victory, 40);
	}

	@Test
	public void noHpIsADefeat() {
		Host h = play(0, true);
		// HP 0 gives a failure within two frames, sets actIndex to R_ove, marks chengjiu[30], and
		// then uses the same result panel to reach the camp.
		Hero.HP = 0;
		h.frames(2);
		assertTrue(g(h).failure);
		assertFalse(g(h).victory);
		assertEquals(SP.R_ove, g(h).role().actIndex);
		assertEquals(1, Hero.chengjiu[30][0]);
		resultToCamp(h);
	}

	@Test
	public void pausePanelResumesRestartsAndAsksBeforeTheMenu() {
		Host h = play(0, false);
		// (800,20) opens the pause panel: (600,330) resumes, (400,330) restarts with a new
		// Gameplay and a new intro, and (200,330) asks the shown question, whose positive answer
		// goes to the menu and leaves gameplay null.
		h.tap(800, 20);
		assertEquals(maincanvas.S_MENU_X, maincanvas.subState);
		h.tap(600, 330);
		h.until(() -> maincanvas.subState == maincanvas.S_MainGame, 5);
		h.frames(5);

		Gameplay before = g(h);
		h.tap(800, 20);
		h.tap(400, 330);
		h.frames(3);
		assertNotEquals(before, g(h));
		assertEquals(maincanvas.S_MainGame, maincanvas.subState);

		h.until(() -> !g(h).Beganto, 60);
		h.tap(800, 20);
		h.tap(200, 330);
		h.frames(3);
		android.app.AlertDialog d = MenuTest.dialog();
		assertEquals("是否返回主菜单？", MenuTest.message(d));
		MenuTest.click(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals(maincanvas.GAME_Menu, maincanvas.mainState);
		assertNull(h.game.gameplay);
	}

	@Test
	public void cameraAndHeroStayInsideTheMap() {
		Host h = play(1, false);
		Gameplay gp = g(h);
		// Taking 854 as the screen width and 2000 as this map's width, x 3 past the right limit is
		// clamped to 854 - 2000 and reports a move, and a second call at the limit reports none;
		// the left limit 0 works the same way.
		gp.x = 854 - 2000 + 3;
		assertTrue(gp.mapCanMove(Gameplay.RIGHT, 8, 10));
		assertEquals(854 - 2000, gp.x);
		assertFalse(gp.mapCanMove(Gameplay.RIGHT, 8, 10));
		gp.x = -3;
		assertTrue(gp.mapCanMove(Gameplay.LEFT, 8, 10));
		assertEquals(0, gp.x);
		assertFalse(gp.mapCanMove(Gameplay.LEFT, 8, 10));
		// At mx 35 a walk to the left leaves the hero where it is.
		gp.role().mx = 35;
		hold(h, 60, 400, 3);
		assertEquals(35, gp.role().mx);
	}

	@Test
	public void experienceDoublesWhenBoughtAndStopsAtLevelEighty() {
		Host h = play(0, false);
		SP e = enemy(h, 300);
		// jyan 1 doubles a kill's experience to 2 * lvis; at Lv 79 a kill one short of MAXUP gives
		// level 80, and after that a kill keeps Lv at 80 and sets Jup to 0.
		h.game.jyan = 1;
		g(h).OVE(e);
		assertEquals(2 * e.lvis, Hero.Jup);
		Hero.Lv = 79;
		// jingy is called after Lv is changed and before MAXUP is read.
		Hero.jingy();
		Hero.Jup = Hero.MAXUP - 1;
		g(h).OVE(e);
		assertEquals(80, Hero.Lv);
		Hero.Jup = 50;
		g(h).OVE(e);
		assertEquals(80, Hero.Lv);
		assertEquals(0, Hero.Jup);
	}
}
