/*
 * Runs the real gamemain activity under Robolectric and steps its game thread one frame at a time.
 * frame draws the view into an offscreen 854x480 bitmap, polls the private iPainCycle flag until
 * the thread has ticked, then runs the main looper. Touches go through dispatchTouchEvent with
 * game coordinates scaled to the view, and a finger put down by hold is lifted from inside frame.
 * launch restores the statics a new process would start with before it builds the activity, so
 * within one test only saved data carries from one launch to the next.
 */
package com.gs.jiang;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Plays Android's part for gamemain under Robolectric: draws each frame of the game's view into a
 * bitmap, lets the game thread take its next turn, runs the main looper (dialogs) and gives taps in
 * the game's own 854x480 coordinates. Between two frames the game thread waits, so tests may read
 * and set its state there.
 */
public class Host {

	private static final Field PAINT_CYCLE = field("iPainCycle");
	/**
	 * Taken when Host is first loaded. launch copies them again, so the game's edits never reach
	 * these snapshots.
	 */
	private static final int[][] WU = copy(Hero.wu);
	private static final int[][] CHENGJIU = copy(Hero.chengjiu);

	public final ActivityController<gamemain> controller;
	public final gamemain main;
	public final maincanvas game;
	public final Bitmap screen = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
	private final Canvas screenCanvas = new Canvas(screen);
	private long downTime;
	private int[] finger;

	private Host() {
		// Gives every media source a default MediaInfo so the game's MediaPlayer calls are
		// accepted. It also adds an accelerometer when the shadow has none, before the activity is
		// created.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		if (sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null)
			shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// setup takes the activity through create, start and resume and makes it visible, so the
		// game view and its canvas exist on return.
		controller = Robolectric.buildActivity(gamemain.class).setup();
		main = controller.get();
		game = main.iCanvas;
	}

	/**
	 * Starts the app, with the statics that an earlier start left put back as a new process has
	 * them; what was saved in this test is read back as on a real next start.
	 */
	public static Host launch() {
		Hero.wu = copy(WU);
		Hero.chengjiu = copy(CHENGJIU);
		Hero.Lv = 1;
		// Hero.wu and chengjiu get fresh copies so the game can write into them without touching
		// the snapshots.
		Hero.Smove = Hero.Siw = Hero.Jsshou = Hero.Sliwanc = Hero.oneREN = Hero.WeaponsID = 0;
		return new Host();
	}

	/** Launches and plays the logo and loading screens up to the main menu. */
	public static Host atMenu(boolean tutorialDone) {
		Host h = launch();
		h.until(() -> maincanvas.mainState == maincanvas.GAME_Menu, 400);
		if (tutorialDone) {
			h.game.yindaob = true;
			// The menu is entered again with yindaob set, as after a finished tutorial.
			h.game.cMS(maincanvas.GAME_Menu);
		}
		return h;
	}

	/**
	 * Draws one frame and waits until the game thread has run its next tick and waits for the next
	 * draw again (it clears iPainCycle then), then runs what the tick posted to the main looper.
	 */
	public void frame() {
		game.draw(screenCanvas);
		long end = System.currentTimeMillis() + 10000;
		try {
			// The game thread clears iPainCycle after its tick. If the flag is still set after ten
			// seconds, the thread is stuck or gone.
			while (PAINT_CYCLE.getBoolean(game)) {
				if (System.currentTimeMillis() > end)
					throw new AssertionError("the game thread stopped");
				Thread.sleep(1);
			}
		} catch (ReflectiveOperationException | InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(getMainLooper()).idle();
		// finger[2] counts the frames left before a held finger is lifted. An n of 1 lifts it
		// after the next frame, and 0 or less does the same.
		if (finger != null && --finger[2] <= 0) {
			release(finger[0], finger[1]);
			finger = null;
		}
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	/** Plays frames until the condition holds; fails after max frames. */
	public void until(BooleanSupplier condition, int max) {
		// The condition is checked before each frame, so a condition that already holds costs no
		// frames. Otherwise up to max frames are played, and the check after the last one decides.
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i >= max)
				throw new AssertionError("not reached in " + max + " frames");
			frame();
		}
	}

	private static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** Tilts the device: an accelerometer reading with y as given. */
	public void tilt(float y) {
		Sensor s = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(s, new float[] {0, y, 0}).build());
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN)
			downTime = now;
		// Scales the 854x480 game coordinates to view pixels. Every event of one gesture shares
		// the downTime of its ACTION_DOWN.
		MotionEvent e = MotionEvent.obtain(downTime, now, action, x * game.scaleWidth, y * game.scaleHeight, 0);
		game.dispatchTouchEvent(e);
		e.recycle();
	}

	public void press(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void release(int x, int y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A short tap, then one frame so the game reacts. */
	public void tap(int x, int y) {
		press(x, y);
		release(x, y);
		// Down and up are both sent before the frame, so the game sees a complete tap in a single
		// tick.
		frame();
	}

	/** A finger put down now and lifted after the next n frames, as a player holds a button. */
	public void hold(int x, int y, int n) {
		press(x, y);
		finger = new int[] {x, y, n};
	}

	/** A finger drag from y0 to y1 at x, in steps. */
	public void drag(int x, int y0, int y1) {
		press(x, y0);
		for (int i = 1; i <= 5; i++) {
			SystemClock.sleep(16);
			// Five moves 16 ms apart on SystemClock. Going from 400 to 100 they reach 340, 280,
			// 220, 160 and 100, with no frame in between.
			touch(MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 5);
		}
		release(x, y1);
	}

	private static Field field(String name) {
		try {
			Field f = maincanvas.class.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			throw new AssertionError(e);
		}
	}

	static int[][] copy(int[][] a) {
		// Each row is cloned, which is deep enough for int rows.
		int[][] c = new int[a.length][];
		for (int i = 0; i < a.length; i++)
			c[i] = a[i].clone();
		return c;
	}
}
