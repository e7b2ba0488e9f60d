/*
 * Shows the entries of Dakon.daftarmenu as a centred vertical menu and lets the player choose the
 * opponent level. UP and DOWN move pilihmenu and wrap around at both ends. FIRE stores pilihmenu +
 * 1 in the MIDlet's level_musuh and switches to the playing canvas. Each key press ends in
 * repaint, so the underline always follows pilihmenu.
 */
package com.taldevik.dony.dakon;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MenuLevel extends Canvas {

	int pilihmenu;

	int w = getWidth();
	int h = getHeight();

	/**
	 * With h = 200 the unit is 6, so the rows start at 66, 90, 114 and 138.
	 */
	int spasi_pertinggi = h / 30;
	int spasi_pertengah = w / 2;

	private Dakon MainMenuMidlet;

	public MenuLevel(Dakon MainMenuMidlet) {
		pilihmenu = 0;
		this.MainMenuMidlet = MainMenuMidlet;
	}

	protected void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, w, h);

		g.setColor(0, 0, 0);
		// baris seperti di MainMenuCanvas: 11, 15, 19, 23 satuan dari atas
		for (int i = 0; i < Dakon.daftarmenu.length; i++) {
			// level yang dipilih digambar tebal bergaris bawah
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
					i == pilihmenu ? Font.STYLE_BOLD | Font.STYLE_UNDERLINED
							: Font.STYLE_BOLD, Font.SIZE_LARGE));
			g.drawString(Dakon.daftarmenu[i], spasi_pertengah,
					spasi_pertinggi * (11 + 4 * i),
					Graphics.HCENTER | Graphics.TOP);
		}
	}

	protected void keyPressed(int keycode) {
		int tombol = getGameAction(keycode);
		switch (tombol) {
		case Canvas.UP:
			// From the first entry, UP wraps to the last one.
			pilihmenu--;
			if (pilihmenu < 0) {
				pilihmenu = Dakon.daftarmenu.length - 1;
			}
			break;
		case Canvas.DOWN:
			pilihmenu++;
			if (pilihmenu >= Dakon.daftarmenu.length) {
				pilihmenu = 0;
			}
			break;
		case Canvas.FIRE:
			// MUDAH 1 ... UANGEL 4
			MainMenuMidlet.level_musuh = pilihmenu + 1;
			MainMenuMidlet.playingcanvasDisplay();
			break;
		}
		repaint();
	}
}
