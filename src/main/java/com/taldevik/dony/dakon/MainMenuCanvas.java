/*
 * Draws the main menu and moves a selection through its four entries. The constructor stretches a
 * background texture to the full canvas and scales a logo, a small mark and a pointer bar to
 * fractions of the canvas size. paint lays everything out on a grid of h / 30 pixel rows.
 * keyPressed changes pilihmenu and repaints, or on FIRE asks the Dakon MIDlet to show the chosen
 * screen, as the Exit and Credit commands also do.
 */
package com.taldevik.dony.dakon;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MainMenuCanvas extends Canvas implements CommandListener {
	int x;
	int y;
	String event = "";
	int keyCode;

	int pilihmenu;

	int w = getWidth();
	int h = getHeight();

	int taldevik_w;
	int taldevik_h;

	int dakon_logo_w;
	int dakon_logo_h;

	int spasi_pertinggi;
	int spasi_perlebar;
	int spasi_pertengah;
	// ---------- Image ------------
	Image img;

	Image batik_tekstur;
	Image batik_tekstur_temp;

	Image temp2;
	Image taldevik_temp;
	Image taldevik;

	Image dakon_logo;
	Image dakon_logo_temp;

	Image pointer;
	Image pointer_temp;

	boolean flag;
	Sprite sprite;
	private Dakon MainMenuMidlet;
	private String direction;
	private Command exit;
	private Command credit;
	private ResizeImage resize;

	static String[] daftarmenu = { "MAIN", "PANDUAN", "TENTANG DAKON", "KELUAR" };

	public MainMenuCanvas(Dakon MainMenuMidlet) {

		try {
			batik_tekstur_temp = Image.createImage("/batik_tekstur.png");

		} catch (IOException e) {
			System.err.println("Can`t load the image : " + e.toString());
		}
		// The texture is stretched to exactly w by h, ignoring its own aspect ratio, so it fills
		// the whole background drawn from the top-left corner.
		batik_tekstur = RubahGambar(batik_tekstur_temp, w, h);

		try {
			taldevik_temp = Image.createImage("/taldevik.png");

		} catch (IOException e) {
			System.err.println("Can`t load the image : " + e.toString());
		}

		// For w = 240 and h = 320 the mark is 40 wide and ceil(119 * 40 / 400) = ceil(11.9) = 12
		// high, and paint centres it at x = 4 * 48 = 192, y = 9 * 32 = 288.
		double taldevik_temp_wa = w / 6;

		taldevik = RubahGambar(taldevik_temp, toint(taldevik_temp_wa),
				toint(119 * (taldevik_temp_wa / 400)));

		taldevik_w = toint(ngitung(4 * (w / 5)));
		taldevik_h = toint(ngitung(9 * (h / 10)));
		spasi_pertinggi = toint(ngitung(h / 30));
		spasi_perlebar = toint(ngitung(w / 3));
		spasi_pertengah = toint(ngitung(w / 2));

		try {
			dakon_logo_temp = Image.createImage("/dakon_art_logo.png");

		} catch (IOException e) {
			System.err.println("Can`t load the image : " + e.toString());
		}
		// With those sizes the row unit is 10, so the logo becomes 80 by 60: a third of the width
		// and six row units high.
		dakon_logo = RubahGambar(dakon_logo_temp, spasi_perlebar,
				spasi_pertinggi * 6);

		try {
			pointer_temp = Image.createImage("/pointer.png");

		} catch (IOException e) {
			System.err.println("Can`t load the image : " + e.toString());
		}

		// For that screen the pointer bar is 230 by 40, four row units, so it runs from one unit
		// above an entry's text down to just before the next entry.
		pointer = RubahGambar(pointer_temp, w - 10, spasi_pertinggi * 4);
		pilihmenu = 0;
		direction = "";

		this.MainMenuMidlet = MainMenuMidlet;

		exit = new Command("Exit", Command.EXIT, 1);
		credit = new Command("Credit", Command.ITEM, 1);
		addCommand(exit);
		addCommand(credit);
		setCommandListener(this);

	}

	private Image RubahGambar(Image img, int w, int h) {
		int[] rawData = new int[img.getWidth() * img.getHeight()];
		img.getRGB(rawData, 0, img.getWidth(), 0, 0, img.getWidth(),
				img.getHeight());
		int[] rescaledRawData = reescalaArray(rawData, img.getWidth(),
				img.getHeight(), w, h);

		return Image.createRGBImage(rescaledRawData, w, h, true);
	}

	private double ngitung(int takdeprint) {
		return takdeprint;
	}

	private int toint(double doubleke) {
		return (int) Math.ceil(doubleke);
	}

	private int[] reescalaArray(int[] ini, int oriW, int oriH, int nuevoW,
			int nuevoH) {

		int[] dest = new int[nuevoW * nuevoH];
		int oldY = 0;
		for (int y = 0; y < (nuevoH); y++) {
			// para cada linea...
			int oldX = 0;
			oldY = y * oriH / nuevoH;
			for (int x = 0; x < (nuevoW); x++) {
				// para cada columna...
				oldX = x * oriW / nuevoW;
				dest[(y * nuevoW) + x] = ini[(oldY * oriW) + oldX];
			}
		}

		return dest;
	}

	protected void paint(Graphics g) {
		g.setColor(255, 255, 255);

		g.fillRect(0, 0, w, h);

		g.setColor(255, 255, 255);
		// The texture covers from the corner; other drawing is centred on x.
		g.drawImage(batik_tekstur, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(taldevik, taldevik_w, taldevik_h,
				Graphics.HCENTER | Graphics.TOP);
		g.drawImage(dakon_logo, spasi_pertengah, spasi_pertinggi * 2,
				Graphics.HCENTER | Graphics.TOP);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
				Font.SIZE_LARGE));

		// row of the selected entry, redrawn underlined below
		int baris = 0;

		// Entries sit four row units apart; the pointer starts one unit above its entry and baris
		// records the text row, so for pilihmenu = 2 and a unit of 10 the pointer starts at y =
		// 180 and the text at y = 190.
		if (pilihmenu == 0) {

			g.drawImage(pointer, spasi_pertengah, spasi_pertinggi * 10,
					Graphics.HCENTER | Graphics.TOP);
			baris = 11;

		}

		if (pilihmenu == 1) {

			g.drawImage(pointer, spasi_pertengah, spasi_pertinggi * 14,
					Graphics.HCENTER | Graphics.TOP);
			baris = 15;

		}
		if (pilihmenu == 2) {

			g.drawImage(pointer, spasi_pertengah, spasi_pertinggi * 18,
					Graphics.HCENTER | Graphics.TOP);
			baris = 19;

		}

		if (pilihmenu == 3) {

			g.drawImage(pointer, spasi_pertengah, spasi_pertinggi * 22,
					Graphics.HCENTER | Graphics.TOP);
			baris = 23;

		}

		g.drawString(daftarmenu[0], spasi_pertengah, spasi_pertinggi * 11,
				Graphics.HCENTER | Graphics.TOP);
		g.drawString(daftarmenu[1], spasi_pertengah, spasi_pertinggi * 15,
				Graphics.HCENTER | Graphics.TOP);
		g.drawString(daftarmenu[2], spasi_pertengah, spasi_pertinggi * 19,
				Graphics.HCENTER | Graphics.TOP);
		g.drawString(daftarmenu[3], spasi_pertengah, spasi_pertinggi * 23,
				Graphics.HCENTER | Graphics.TOP);

		// The selected entry is drawn again over itself to underline it.
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
				Font.STYLE_UNDERLINED, Font.SIZE_LARGE));
		// The array access relies on pilihmenu staying within 0 to 3; outside that range baris
		// would remain 0 and the index would throw.
		g.drawString(daftarmenu[pilihmenu], spasi_pertengah,
				spasi_pertinggi * baris, Graphics.HCENTER | Graphics.TOP);
	}

	/**
	 * Both commands hand control to the MIDlet, which builds a fresh screen object and makes it
	 * current.
	 */
	public void commandAction(Command c, Displayable s) {
		if (c == exit) {
			MainMenuMidlet.exitMIDlet();
		}
		if (c == credit) {
			MainMenuMidlet.CreditDonyDisplay();
		}
	}

	protected void keyPressed(int keycode) {
		int tombol = getGameAction(keycode);
		switch (tombol) {
		// UP wraps from the first entry to the last and DOWN wraps from the last back to the
		// first, which keeps pilihmenu within 0 to 3.
		case Canvas.UP:
		case Canvas.KEY_NUM2:
			pilihmenu--;
			if (pilihmenu < 0) {
				pilihmenu = 3;
			}
			break;
		case Canvas.DOWN:
		case Canvas.KEY_NUM8:
			pilihmenu++;
			if (pilihmenu > 3) {
				pilihmenu = 0;
			}
			break;
		case Canvas.FIRE:
		case Canvas.KEY_NUM5:
			// FIRE dispatches on the current index: 0 opens the level menu, 1 the guide form, 2
			// the about form, and 3 ends the application.
			if (pilihmenu == 0) {
				MainMenuMidlet.menulevelDisplay();
			}
			if (pilihmenu == 2) {
				MainMenuMidlet.tentangFormDisplay();
			}
			if (pilihmenu == 1) {
				MainMenuMidlet.panduanFormDisplay();
			}
			if (pilihmenu == 3) {
				MainMenuMidlet.exitMIDlet();
			}

			break;
		}
		repaint();
	}
}
