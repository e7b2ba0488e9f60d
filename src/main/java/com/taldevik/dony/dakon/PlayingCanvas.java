package com.taldevik.dony.dakon;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class PlayingCanvas extends Canvas implements Runnable {

	// Isi papan: 0-6 lubang player (bawah, kiri ke kanan), 7 lumbung player (kanan), 8-14
	// lubang musuh (atas, kanan ke kiri), 15 lumbung musuh (kiri). Biji berjalan naik indeks,
	// berlawanan arah jarum jam; lubang di depan lubang i adalah 14 - i.
	static final int LUMBUNG_PLAYER = 7;
	static final int LUMBUNG_MUSUH = 15;

	static final int PLAYER = 0;
	static final int MUSUH = 1;
	static final int SELESAI = -1;

	/**
	 * Starts with 7 seeds in each of the 14 holes, 98 in all. Sowing and capturing only move
	 * seeds, so the total stays 98.
	 */
	int[] papan = new int[16];
	int kursor;
	// sisi yang jalan: PLAYER, MUSUH, atau SELESAI
	int giliran = PLAYER;
	// biji sedang berjalan atau musuh berpikir: tombol diabaikan
	boolean sibuk;

	int w = getWidth();
	int h = getHeight();
	/**
	 * The board is nine cells wide: seven holes plus the two stores.
	 */
	int kotak = w / 9;

	private Dakon MainMenuMidlet;

	public PlayingCanvas(Dakon MainMenuMidlet) {
		for (int i = 0; i < 7; i++) {
			papan[i] = 7;
			papan[8 + i] = 7;
		}
		this.MainMenuMidlet = MainMenuMidlet;
	}

	static int lumbung(int sisi) {
		return sisi == PLAYER ? LUMBUNG_PLAYER : LUMBUNG_MUSUH;
	}

	static boolean kosong(int[] isi, int sisi) {
		// sisi * 8 gives indices 0-6 for PLAYER and 8-14 for MUSUH. The stores are never counted.
		for (int i = sisi * 8; i < sisi * 8 + 7; i++) {
			if (isi[i] > 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Aturan satu langkah, untuk langkah yang tampil dan untuk look-ahead: sisi menyebar biji
	 * lubang pada isi. Bila tampil, tiap biji yang jatuh digambar dan ditunggu. Mengembalikan sisi
	 * yang jalan berikutnya, atau SELESAI bila sisi itu tak punya biji lagi; sisa biji tiap baris
	 * lalu masuk lumbung pemiliknya.
	 */
	int jalan(int[] isi, int lubang, int sisi, boolean tampil) {
		int biji = isi[lubang];
		isi[lubang] = 0;
		// By default the turn passes to the other side. Only a last seed in the mover's own store
		// changes that.
		int berikut = 1 - sisi;
		while (biji > 0) {
			// Wraps from 15 back to 0, so sowing can go round the board more than once.
			lubang = (lubang + 1) % 16;
			// lumbung lawan dilewati
			if (lubang == lumbung(1 - sisi)) {
				// continue skips biji--, so the opponent's store never takes a seed.
				continue;
			}
			isi[lubang]++;
			biji--;
			if (tampil) {
				repaint();
				tidur(sisi == PLAYER ? MainMenuMidlet.waktu_jalan_dakon_player
						: MainMenuMidlet.waktu_jalan_dakon_musuh);
			}
			// Only the last seed triggers a rule. Earlier seeds just drop.
			if (biji > 0) {
				continue;
			}
			if (lubang == lumbung(sisi)) {
				// biji terakhir di lumbung sendiri: jalan lagi
				berikut = sisi;
			} else if (isi[lubang] > 1) {
				// lubang sudah berisi: semua diambil dan disebar terus
				biji = isi[lubang];
				// The loop goes on with the picked-up seeds, so one move can chain through several
				// holes.
				isi[lubang] = 0;
			} else if (lubang / 8 == sisi) {
				// nembak: lubang kosong sendiri, isi lubang di depannya ikut ke lumbung
				if (isi[14 - lubang] > 0) {
					// Example: the last seed lands in empty hole 1 and hole 13 holds 2, so the
					// store gains 3. If the opposite hole is empty, the lone seed stays where it
					// fell.
					isi[lumbung(sisi)] += isi[14 - lubang] + 1;
					isi[14 - lubang] = 0;
					isi[lubang] = 0;
				}
			} else {
				// mikul: lubang kosong lawan, isi lubang di sebelahnya masuk lumbung
				for (int t = lubang - 1; t <= lubang + 1; t += 2) {
					// t >= 0 and t % 8 < 7 rule out index -1 and both stores. From hole 14 only
					// hole 13 is taken, and from hole 0 only hole 1. The landing hole keeps its
					// seed.
					if (t >= 0 && t % 8 < 7) {
						isi[lumbung(sisi)] += isi[t];
						isi[t] = 0;
					}
				}
			}
		}
		// The game ends as soon as the side due to move has an empty row.
		if (kosong(isi, berikut)) {
			for (int i = 0; i < 7; i++) {
				isi[LUMBUNG_PLAYER] += isi[i];
				isi[LUMBUNG_MUSUH] += isi[8 + i];
				isi[i] = 0;
				isi[8 + i] = 0;
			}
			return SELESAI;
		}
		return berikut;
	}

	/**
	 * Lubang yang dipilih musuh: yang memberi selisih lumbung terbaik baginya setelah level
	 * langkah; lubang terendah bila sama.
	 */
	int pilihMusuh(int[] isi, int level) {
		// Gives -1 only when holes 8-14 are all empty. run never calls this in that state, because
		// jalan returns MUSUH only when that row has seeds.
		int pilihan = -1;
		int terbaik = Integer.MIN_VALUE;
		for (int i = 8; i < 15; i++) {
			if (isi[i] > 0) {
				int nilai = nilaiLangkah(isi, i, MUSUH, level);
				// Strict > keeps the lowest hole when scores tie.
				if (nilai > terbaik) {
					terbaik = nilai;
					pilihan = i;
				}
			}
		}
		return pilihan;
	}

	// Selisih lumbung musuh - player bila sisi jalan dari lubang dan kedua sisi lalu bermain
	// terbaik sampai dalam langkah habis.
	int nilaiLangkah(int[] isi, int lubang, int sisi, int dalam) {
		int[] salinan = new int[16];
		// jalan changes the array it gets, so each line of look-ahead works on its own copy and
		// isi is left as it was.
		System.arraycopy(isi, 0, salinan, 0, 16);
		int berikut = jalan(salinan, lubang, sisi, false);
		// Each jalan call uses one level of depth, extra turns included. Level 1 scores only the
		// enemy's own move.
		if (berikut == SELESAI || dalam == 1) {
			return salinan[LUMBUNG_MUSUH] - salinan[LUMBUNG_PLAYER];
		}
		// MUSUH maximises and PLAYER minimises. berikut's row is non-empty here, so the start
		// value is always replaced.
		int terbaik = berikut == MUSUH ? Integer.MIN_VALUE : Integer.MAX_VALUE;
		for (int i = berikut * 8; i < berikut * 8 + 7; i++) {
			if (salinan[i] > 0) {
				int nilai = nilaiLangkah(salinan, i, berikut, dalam - 1);
				if (berikut == MUSUH ? nilai > terbaik : nilai < terbaik) {
					terbaik = nilai;
				}
			}
		}
		return terbaik;
	}

	private void tidur(int lama) {
		// An interrupt just ends the wait early.
		try {
			Thread.sleep(lama);
		} catch (Exception e) {
		}
	}

	public void run() {
		// Runs on its own thread: the player's move, then every enemy move while the turn stays
		// MUSUH. Each drawn seed waits its delay.
		giliran = jalan(papan, kursor, PLAYER, true);
		while (giliran == MUSUH) {
			repaint();
			tidur(MainMenuMidlet.waktu_musuh_mikir);
			giliran = jalan(papan, pilihMusuh(papan, MainMenuMidlet.level_musuh),
					MUSUH, true);
		}
		// Cleared only after the enemy is done, so keys stay ignored until the turn is back or the
		// game is over.
		sibuk = false;
		repaint();
	}

	// Lubang atau lumbung dengan jumlah bijinya, berpusat di x, y.
	private void gambarLubang(Graphics g, int jumlah, int x, int y, int tinggi) {
		g.setColor(230, 200, 150);
		g.fillArc(x - kotak / 2 + 1, y - tinggi / 2, kotak - 2, tinggi, 0, 360);
		g.setColor(0, 0, 0);
		g.drawString("" + jumlah, x, y - g.getFont().getHeight() / 2,
				Graphics.HCENTER | Graphics.TOP);
	}

	protected void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, w, h);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
				Font.SIZE_SMALL));
		int tengah = h / 2;

		g.setColor(120, 60, 20);
		g.fillRoundRect(0, tengah - 2 * kotak, w, 4 * kotak, kotak, kotak);
		gambarLubang(g, papan[LUMBUNG_MUSUH], kotak / 2, tengah, 3 * kotak);
		gambarLubang(g, papan[LUMBUNG_PLAYER], 8 * kotak + kotak / 2, tengah,
				3 * kotak);
		for (int i = 0; i < 7; i++) {
			gambarLubang(g, papan[i], (i + 1) * kotak + kotak / 2, tengah
					+ kotak, kotak - 2);
			// The top row uses 14 - i, so each enemy hole sits directly above the hole it faces.
			gambarLubang(g, papan[14 - i], (i + 1) * kotak + kotak / 2, tengah
					- kotak, kotak - 2);
		}
		g.setColor(255, 0, 0);
		g.drawRect((kursor + 1) * kotak, tengah + kotak / 2, kotak - 1,
				kotak - 1);

		g.setColor(0, 0, 0);
		if (giliran == SELESAI) {
			g.drawString("Kamu " + papan[LUMBUNG_PLAYER] + " - Musuh "
					+ papan[LUMBUNG_MUSUH], w / 2, tengah + 2 * kotak + 4,
					Graphics.HCENTER | Graphics.TOP);
		}
		g.drawString(pesan(), w / 2, tengah - 2 * kotak
				- g.getFont().getHeight() - 4, Graphics.HCENTER | Graphics.TOP);
	}

	// Giliran, atau hasil permainan bila sudah selesai: lumbung terbanyak menang.
	String pesan() {
		if (giliran != SELESAI) {
			return giliran == PLAYER ? "Giliran kamu" : "Giliran musuh";
		}
		int selisih = papan[LUMBUNG_PLAYER] - papan[LUMBUNG_MUSUH];
		if (selisih == 0) {
			return "Seri!";
		}
		return selisih > 0 ? "Kamu menang!" : "Kamu kalah!";
	}

	protected void keyPressed(int keycode) {
		if (sibuk) {
			return;
		}
		if (giliran == SELESAI) {
			// tombol apa saja kembali ke menu utama
			MainMenuMidlet.mainmenuDisplay();
			return;
		}
		int tombol = getGameAction(keycode);
		switch (tombol) {
		case Canvas.LEFT:
			// Adding 6 mod 7 steps left one place without going negative, so 0 wraps to 6.
			kursor = (kursor + 6) % 7;
			break;
		case Canvas.RIGHT:
			kursor = (kursor + 1) % 7;
			break;
		case Canvas.FIRE:
			// lubang kosong ditolak: tetap giliran player
			if (papan[kursor] > 0) {
				// Set before the thread starts so a second FIRE cannot start a second move.
				sibuk = true;
				new Thread(this).start();
			}
			break;
		}
		repaint();
	}
}
