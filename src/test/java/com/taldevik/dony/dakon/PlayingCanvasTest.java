/*
 * Checks the level choice, a whole game, the sowing rules and the opponent's look-ahead, using the
 * DakonTest helpers on a freshly started MIDlet in each test. periksa calls jalan directly with
 * tampil false on hand-built boards. satuPermainanSampaiSelesai plays through key presses and the
 * canvas's background thread.
 */
package com.taldevik.dony.dakon;

import static com.taldevik.dony.dakon.DakonTest.*;
import static com.taldevik.dony.dakon.PlayingCanvas.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PlayingCanvasTest {

	static PlayingCanvas mulaiMain() throws Exception {
		// Assumes both menus have the cursor on their first entry, so the game starts at level 1.
		tekan(Canvas.FIRE);
		tunggu(MenuLevel.class);
		tekan(Canvas.FIRE);
		return (PlayingCanvas) tunggu(PlayingCanvas.class);
	}

	@Test
	public void menuLevelMemilihLevelMusuh() throws Exception {
		Dakon dakon = mulai();
		tekan(Canvas.FIRE);
		MenuLevel menu = (MenuLevel) tunggu(MenuLevel.class);
		tekan(Canvas.UP);
		assertEquals(3, menu.pilihmenu);
		tekan(Canvas.DOWN);
		for (int level = 1; level <= 4; level++) {
			tekan(Canvas.FIRE);
			tunggu(PlayingCanvas.class);
			assertEquals(level, dakon.level_musuh);
			dakon.menulevelDisplay();
			tunggu(MenuLevel.class);
			// The assertions hold only if each menulevelDisplay shows the cursor back on the first
			// entry, so pressing DOWN level times selects level + 1.
			for (int i = 0; i < level; i++) {
				tekan(Canvas.DOWN);
			}
		}
	}

	@Test
	public void satuPermainanSampaiSelesai() throws Exception {
		Dakon dakon = mulai();
		// Zero delays keep the seed animation and the opponent's thinking from sleeping.
		dakon.waktu_jalan_dakon_player = 0;
		dakon.waktu_jalan_dakon_musuh = 0;
		dakon.waktu_musuh_mikir = 0;
		PlayingCanvas main = mulaiMain();
		for (int langkah = 0; langkah < 200; langkah++) {
			for (int i = 0; i < 200 && main.sibuk; i++) {
				Thread.sleep(10);
			}
			if (main.giliran == SELESAI) {
				break;
			}
			// FIRE on an empty hole is ignored, so the cursor first moves right to a hole that has
			// seeds.
			while (main.papan[main.kursor] == 0) {
				tekan(Canvas.RIGHT);
			}
			tekan(Canvas.FIRE);
		}
		assertEquals(SELESAI, main.giliran);
		// 14 holes of 7 seeds make 98, and at the end every seed is in a store.
		assertEquals(98, main.papan[LUMBUNG_PLAYER] + main.papan[LUMBUNG_MUSUH]);
		main.paint(Image.createImage(176, 200).getGraphics());
		tekan(Canvas.FIRE);
		tunggu(MainMenuCanvas.class);
	}

	static void periksa(PlayingCanvas main, int[] isi, int lubang, int sisi,
			int berikut, int[] hasil) {
		// jalan changes isi in place, so the board is compared after the call.
		assertEquals(berikut, main.jalan(isi, lubang, sisi, false));
		assertArrayEquals(hasil, isi);
	}

	@Test
	public void aturanDakon() throws Exception {
		mulai();
		PlayingCanvas main = mulaiMain();
		// melewati kedua lumbung (lumbung musuh tidak diisi), lalu nembak di lubang 1
		periksa(main, new int[] { 0, 0, 0, 0, 0, 0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, 6, PLAYER,
				MUSUH, new int[] { 1, 0, 0, 0, 0, 0, 0, 3, 1, 1, 1, 1, 1, 0, 1, 0 });
		// biji terakhir di lumbung sendiri: jalan lagi
		periksa(main, new int[] { 0, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0 }, 5, PLAYER,
				PLAYER, new int[] { 0, 0, 0, 0, 0, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0 });
		// lubang berisi disebar terus, lalu nembak ke lubang kosong di depan: biji tetap
		periksa(main, new int[] { 2, 0, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0 }, 0, PLAYER,
				MUSUH, new int[] { 0, 1, 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0 });
		// mikul dua lubang sebelah
		periksa(main, new int[] { 0, 0, 0, 0, 0, 0, 3, 0, 0, 0, 4, 0, 0, 0, 0, 0 }, 6, PLAYER,
				MUSUH, new int[] { 0, 0, 0, 0, 0, 0, 0, 6, 0, 1, 0, 0, 0, 0, 0, 0 });
		// musuh mikul di ujung baris: satu lubang sebelah
		periksa(main, new int[] { 0, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0 }, 14, MUSUH,
				PLAYER, new int[] { 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4 });
		// player jalan lagi tanpa biji: selesai, sisa baris musuh ke lumbung musuh
		periksa(main, new int[] { 0, 0, 0, 0, 0, 0, 1, 10, 3, 0, 0, 0, 0, 0, 0, 5 }, 6, PLAYER,
				SELESAI, new int[] { 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 0, 0, 0, 8 });

		// lubang kosong ditolak: tetap giliran player
		main.papan[0] = 0;
		// The cursor is on hole 0, which is now empty, so the press is refused: no thread starts
		// and the board stays unchanged.
		tekan(Canvas.FIRE);
		assertFalse(main.sibuk);
		assertEquals(PLAYER, main.giliran);
		assertEquals(7, main.papan[1]);

		// pesan compares the stores: 50 to 48 wins, 49 to 49 draws, and 49 to 50 loses.
		main.giliran = SELESAI;
		main.papan[LUMBUNG_PLAYER] = 50;
		main.papan[LUMBUNG_MUSUH] = 48;
		assertEquals("Kamu menang!", main.pesan());
		main.papan[LUMBUNG_MUSUH] = 49;
		main.papan[LUMBUNG_PLAYER] = 49;
		assertEquals("Seri!", main.pesan());
		main.papan[LUMBUNG_MUSUH] = 50;
		assertEquals("Kamu kalah!", main.pesan());
	}

	@Test
	public void musuhLebihTinggiMelihatLebihJauh() throws Exception {
		mulai();
		PlayingCanvas main = mulaiMain();
		// dari 9 biji jatuh di lubang 10, di depan lubang 4 tempat player nembak
		int[] isi = { 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0 };
		// At depth 1, the seed from 9 lands in the empty own hole 10, opposite the empty hole 4.
		// The seed from 12 lands in 13, opposite the empty hole 1. Both score 0, so the lower
		// hole, 9, wins.
		assertEquals(9, main.pilihMusuh(isi, 1));
		// At depth 2, after 9 the player's only move sows hole 3 into 4 and captures the seed in
		// 10 plus its own, scoring -2. After 12 the same move captures nothing, so 12 scores 0.
		assertEquals(12, main.pilihMusuh(isi, 2));
		assertEquals(12, main.pilihMusuh(isi, 4));
	}
}
