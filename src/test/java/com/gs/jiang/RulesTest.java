/*
 * Unit checks of the SP, ZTime and Hero rules without a running game. Hero keeps static arrays, so
 * the fields copy wu and chengjiu when the test instance is made and restore puts those copies
 * back after each test.
 */
package com.gs.jiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** Rules of the game's own classes that the mission jobs rest on. */
public class RulesTest {

	/**
	 * JUnit makes a new instance for every test, so these copies are taken again before each one.
	 */
	private final int[][] wu = Host.copy(Hero.wu);
	private final int[][] chengjiu = Host.copy(Hero.chengjiu);

	@After
	public void restore() {
		Hero.wu = wu;
		Hero.chengjiu = chengjiu;
	}

	@Test
	public void collideCountsTouchingEdges() {
		SP s = new SP();
		s.W = 59;
		s.H = 20;
		// With W 59 and H 20, a 5x5 box at (59,20) or (-5,-5) only touches an edge and still
		// counts; at x 60 or y 21 it does not.
		assertTrue(s.collide(59, 20, 5, 5));
		assertTrue(s.collide(-5, -5, 5, 5));
		assertFalse(s.collide(60, 0, 5, 5));
		assertFalse(s.collide(0, 21, 5, 5));
	}

	@Test
	public void coinArcRisesToItsApexAndLandsAtItsStartHeight() {
		SP s = new SP();
		s.shotWidth = 100;
		s.shotHeight = 50;
		// With width 100 and height 50, bull gives 100 at both ends and 50 at the middle; starting
		// at x 10 shifts the apex to 60.
		s.setPoint(0, 100);
		assertEquals(100, s.bull());
		s.bulletX = 50;
		assertEquals(50, s.bull());
		s.bulletX = 100;
		assertEquals(100, s.bull());
		s.setPoint(10, 100);
		s.bulletX = 60;
		assertEquals(50, s.bull());
		s.bulletX = 110;
		assertEquals(100, s.bull());
	}

	@Test
	public void countdownTakesLongGapsAsOneSecondAndStopsAtZero() {
		ZTime t = new ZTime(2);
		t.countDown();
		assertTrue(t.s_timeRemain > 1900);
		assertEquals(2, t.oupTim());
		// A last frame moved 5 s back costs only 1000 ms; with 5 ms left and 10 ms gone the timer
		// stops at 0, and a last-frame time of 0 takes nothing more.
		t.s_timeLastFrame -= 5000;
		t.countDown();
		assertEquals(1000, t.s_timeHc - t.s_timeRemain);
		t.s_timeRemain = 5;
		t.s_timeLastFrame = System.currentTimeMillis() - 10;
		t.countDown();
		assertEquals(0, t.oupTime());
		long left = t.s_timeRemain;
		t.s_timeLastFrame = 0;
		t.countDown();
		assertEquals(left, t.s_timeRemain);
	}

	@Test
	public void ornCyclesTheOwnedWeaponsAmongTheFirstFive() {
		// Slots 0, 3 and 5 are usable; orn goes from 0 to 3 and back to 0, never to slot 5.
		for (int i = 0; i < 6; i++)
			Hero.wu[i][1] = i == 0 || i == 3 || i == 5 ? 0 : 1;
		Hero.Weapon = 0;
		Hero.orn();
		assertEquals(3, Hero.WeaponsID);
		Hero.orn();
		assertEquals(0, Hero.WeaponsID);
	}

	@Test
	public void levelAwardsNeedTheExactLevelAndAllOthersGiveFourteen() {
		// ont(31) stays true at level 6; level 5 marks award 31 and sets oth and Texiao; with
		// every award but 0 and 14 marked, duanding with oneREN 100 marks 14 and sets oth to 0.
		Hero.Lv = 6;
		Hero.shengji();
		assertTrue(Hero.ont(31));
		Hero.Lv = 5;
		Hero.shengji();
		assertEquals(1, Hero.chengjiu[31][0]);
		assertEquals(31, Hero.oth);
		assertTrue(Hero.Texiao);
		for (int i = 0; i < Hero.chengjiu.length; i++)
			if (i != 14 && i != 0)
				Hero.chengjiu[i][0] = 1;
		assertTrue(Hero.ont(14));
		Hero.oneREN = 100;
		Hero.duanding();
		assertEquals(1, Hero.chengjiu[14][0]);
		assertEquals(0, Hero.oth);
	}
}
