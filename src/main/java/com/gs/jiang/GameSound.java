/*
 * Plays the game's short sound effects and one looping background track. The constructor loads 22
 * effects into a SoundPool, numbered 0–21. PlaySound plays an effect by number and records its
 * stream ID so CloseSound can stop it. PlaySoundX builds a fresh MediaPlayer through InitSoundX
 * and starts it. iBackClosed gates background playback and iPoolClosed gates effects. CloseSound
 * nulls the pool, so it has to be the last call.
 */
package com.gs.jiang;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class GameSound {
	/**
	 * Holds the last track index passed to PlaySoundX.
	 */
	public int huanc;
	private  MediaPlayer playerback;
	/**
	 * Index into InitSoundX's track table (0–2); -1 means no track has been chosen yet.
	 */
	public  int iSoundTypeX = -1;
	private  SoundPool iSp;
	/**
	 * Sound IDs from SoundPool.load, indexed by effect number; only slots 0–21 are filled, and the
	 * rest stay 0.
	 */
	private  int[] iSpIndex;
	/**
	 * Keeps only the latest stream ID per effect, so earlier overlapping plays of the same effect
	 * are not stopped by CloseSound.
	 */
	private  int[] iStreamIndex = new int[30];
	public  boolean iBackClosed;
	public  boolean iPoolClosed;
	private maincanvas iMain;
	/**
	 * The volumes are read only when a track is created or an effect starts, so changing them does
	 * not affect sound already playing.
	 */
	public static float TiBackVolume = 1.0f;
	public static float TiPoolVolume = 1.0f;
	public static int BackVolum;

	public GameSound(maincanvas aCanvas) {
		this.iMain = aCanvas;
		this.iSoundTypeX = -1;
		this.iSpIndex = new int[30];
		this.iBackClosed = false;
		this.iPoolClosed = false;
		// Allows up to 8 simultaneous effect streams on the music stream.
		this.iSp = new SoundPool(8, AudioManager.STREAM_MUSIC, 100);
		// SoundPool.load returns at once and decodes in the background; an effect played before
		// its load completes gets stream 0 and stays silent.
		this.iSpIndex[0] = this.iSp.load(this.iMain.getContext(),
				R.raw.m_button, 1);
		this.iSpIndex[1] = this.iSp
				.load(this.iMain.getContext(), R.raw.ove, 1);
		this.iSpIndex[2] = this.iSp
				.load(this.iMain.getContext(), R.raw.gun, 1);

		this.iSpIndex[3] = this.iSp.load(this.iMain.getContext(),
				R.raw.shengji, 1);
		this.iSpIndex[4] = this.iSp.load(this.iMain.getContext(),
				R.raw.kaishi, 1);
		this.iSpIndex[5] = this.iSp.load(this.iMain.getContext(),
				R.raw.shouq, 1);

		this.iSpIndex[6] = this.iSp.load(this.iMain.getContext(),
				R.raw.chengg, 1);
		this.iSpIndex[7] = this.iSp.load(this.iMain.getContext(),
				R.raw.shibai, 1);
		this.iSpIndex[8] = this.iSp.load(this.iMain.getContext(),
				R.raw.wusheng, 1);

		this.iSpIndex[9] = this.iSp.load(this.iMain.getContext(),
				R.raw.dianqiang, 1);

		this.iSpIndex[10] = this.iSp.load(this.iMain.getContext(),
				R.raw.bing, 1);

		this.iSpIndex[11] = this.iSp.load(this.iMain.getContext(),
				R.raw.ak, 1);
		this.iSpIndex[12] = this.iSp
				.load(this.iMain.getContext(), R.raw.san, 1);
		this.iSpIndex[13] = this.iSp
				.load(this.iMain.getContext(), R.raw.shou, 1);
		this.iSpIndex[14] = this.iSp
				.load(this.iMain.getContext(), R.raw.huan, 1);
		this.iSpIndex[15] = this.iSp.load(this.iMain.getContext(),
				R.raw.banshou, 1);
		this.iSpIndex[16] = this.iSp
				.load(this.iMain.getContext(), R.raw.bingsi, 1);

		this.iSpIndex[17] = this.iSp.load(this.iMain.getContext(),
				R.raw.daobos, 1);
		this.iSpIndex[18] = this.iSp
				.load(this.iMain.getContext(), R.raw.tu, 1);
		this.iSpIndex[19] = this.iSp.load(this.iMain.getContext(),
				R.raw.tiao, 1);
		this.iSpIndex[20] = this.iSp
				.load(this.iMain.getContext(), R.raw.luo, 1);
		this.iSpIndex[21] = this.iSp
				.load(this.iMain.getContext(), R.raw.jin, 1);
	}

	/**
	 * Passing true also stops the current track; passing false only re-enables PlaySoundX and does
	 * not resume anything.
	 */
	public  void setStopped(final boolean stop) {
		this.iBackClosed = stop;
		if (this.iBackClosed) {
			StopSound();
		}
	}

	/**
	 * Only sets the flag, so effects already playing run to the end.
	 */
	public  void setClosed(final boolean stop) {
		this.iPoolClosed = stop;
	}

	/**
	 * Creates the looping background player for the given track index.
	 */
	private  void InitSoundX(final int type) {

		// type must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException, which the
		// catch clauses below do not handle.
		final int[] icd = { R.raw.m_boss_appear, R.raw.put,
				R.raw.bos };
		this.iSoundTypeX = type;
		try {
			// Releases the previous track before replacing it, so two tracks never overlap.
			if (this.playerback != null) {
				this.playerback.release();
			}
			// MediaPlayer.create returns an already prepared player, so start can follow directly.
			this.playerback = MediaPlayer.create(this.iMain.getContext(),
					icd[this.iSoundTypeX]);
			this.playerback.setLooping(true);
			this.playerback.setVolume(TiBackVolume, TiBackVolume);
		} catch (final IllegalArgumentException e) {
			e.printStackTrace();
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		}

	}

	public  void PlaySoundX(final int type) {
		if (!this.iBackClosed) {
			// Every call, even one repeating the current type, builds a new player, so the track
			// restarts from the beginning.
			if (type != -1) {
				InitSoundX(type);
				huanc = type;
				try {
					this.playerback.start();

				} catch (final IllegalArgumentException e) {
					e.printStackTrace();
				} catch (final IllegalStateException e) {
					e.printStackTrace();
				}

			}
		}
	}

	public  void PlaySound(final int type) {
		if (!this.iPoolClosed) {
			if (type != -1) {
				try {
					// Priority 1, loop 0 (play once), rate 1.0; the returned stream ID replaces
					// the one saved for this effect.
					this.iStreamIndex[type] = this.iSp.play(this.iSpIndex[type], TiPoolVolume,
							TiPoolVolume, 1, 0, 1.0f);
				} catch (final IllegalArgumentException e) {
					e.printStackTrace();
				} catch (final IllegalStateException e) {
					e.printStackTrace();
				}

			}
		}
	}

	public  void StopSound() {
		if (this.playerback != null) {
			try {
				// Nulling the player afterwards lets a later PlaySoundX create a new one and makes
				// a second StopSound call do nothing.
				this.playerback.stop();
				this.playerback.release();
				this.playerback = null;
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}

	public  void CloseSound() {

		StopSound();
		if (this.iSp != null) {
			// SoundPool ignores a stop on stream 0 or on a stream that has already finished.
			this.iSp.stop(this.iStreamIndex[0]);
			this.iSp.stop(this.iStreamIndex[1]);
			this.iSp.stop(this.iStreamIndex[2]);
			this.iSp.stop(this.iStreamIndex[3]);
			this.iSp.stop(this.iStreamIndex[4]);
			this.iSp.stop(this.iStreamIndex[5]);
			this.iSp.stop(this.iStreamIndex[6]);
			this.iSp.stop(this.iStreamIndex[7]);
			this.iSp.stop(this.iStreamIndex[8]);
			this.iSp.stop(this.iStreamIndex[9]);
			this.iSp.stop(this.iStreamIndex[10]);
			this.iSp.stop(this.iStreamIndex[11]);
			this.iSp.stop(this.iStreamIndex[12]);
			this.iSp.stop(this.iStreamIndex[13]);
			this.iSp.stop(this.iStreamIndex[14]);
			this.iSp.stop(this.iStreamIndex[15]);
			this.iSp.stop(this.iStreamIndex[16]);
			this.iSp.stop(this.iStreamIndex[17]);

			this.iSp.stop(this.iStreamIndex[18]);
			this.iSp.stop(this.iStreamIndex[19]);
			this.iSp.stop(this.iStreamIndex[20]);

			this.iSp.stop(this.iStreamIndex[21]);

			this.iSp.release();
			this.iSp = null;
		}

	}
	
	
}
