/*
 * Shows a credits screen: the constructor loads two PNG resources, shrinks them by
 * nearest-neighbour pixel copying and works out positions from the canvas size, then paint draws
 * the scaled logo and one bold line of text on white. The Exit command ends the application
 * through the Dakon MIDlet, and any key press hands the display to a newly built main menu.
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

public class CreditDony extends Canvas implements CommandListener {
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

	public CreditDony(Dakon MainMenuMidlet) {
		try {
			taldevik_temp = Image.createImage("/taldevik.png");
		} catch (IOException e) {
			System.err.println("Can`t load the image : " + e.toString());
		}

		// w / 3 is integer division before widening to double, so for w = 240 the width is 80 and
		// the height is ceil(119 * 80 / 400) = ceil(23.8) = 24.
		double taldevik_temp_wa = w / 3;

		taldevik = RubahGambar(taldevik_temp, toint(taldevik_temp_wa), toint(119 * (taldevik_temp_wa / 400)));

		taldevik_w = toint(ngitung(w / 2));
		taldevik_h = toint(ngitung(7 * (h / 10)));
		spasi_pertinggi = toint(ngitung(h / 30));
		spasi_perlebar = toint(ngitung(w / 3));
		spasi_pertengah = toint(ngitung(w / 2));

		// For w = 240 the logo is 10 * 20 = 200 wide and 113 * 200 / 200 = 113 high; because w /
		// 12 truncates first, w = 250 also gives 200.
		double temp_logo_w = 10 * (w / 12);
		double temp_logo_h = 113 * (temp_logo_w / 200);

		try {
			dakon_logo_temp = Image.createImage("/dakon_art_logo.png");
		} catch (IOException e) {
			System.err.println("Can`t load the image : " + e.toString());
		}

		dakon_logo = RubahGambar(dakon_logo_temp, toint(temp_logo_w), toint(temp_logo_h));

		this.MainMenuMidlet = MainMenuMidlet;

		exit = new Command("Exit", Command.EXIT, 1);
		addCommand(exit);
		setCommandListener(this);
	}

	/**
	 * Copies every ARGB pixel of img into an array, resamples it to w by h and rebuilds an image
	 * with alpha kept, so transparent PNG areas stay transparent.
	 */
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

	/**
	 * Rounds up, so 23.8 becomes 24, while whole values pass unchanged.
	 */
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
			// Each destination row and column maps to the source by floored integer division, so
			// shrinking 400 columns to 80 makes x = 79 read column 395; since x stays below
			// nuevoW, the source index stays below oriW.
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

		g.setColor(0, 0, 0);
		// The x position is the centre of the logo, not its left edge.
		g.drawImage(dakon_logo, spasi_pertengah, spasi_pertinggi * 2,
				Graphics.HCENTER | Graphics.TOP);

		g.setColor(0, 0, 0);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
				Font.SIZE_LARGE));
		// The text is centred on taldevik_w.
		g.drawString("Code By : Rafi Hartono", taldevik_w, taldevik_h,
				Graphics.HCENTER | Graphics.TOP);

	}

	public void commandAction(Command c, Displayable s) {
		if (c == exit) {
			MainMenuMidlet.exitMIDlet();
		}
	}

	protected void keyPressed(int keycode) {
		// any key returns to the main menu
		int tombol = getGameAction(keycode);
		switch (tombol) {
		default:
			MainMenuMidlet.mainmenuDisplay();
			break;
		}
		repaint();
	}
}
