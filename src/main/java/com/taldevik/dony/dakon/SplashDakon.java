/*
 * Shows the scaled logo centred on a white screen, then hands over to the main menu. The
 * constructor starts a thread that sleeps LAMA_SPLASH ms and then calls mainmenuDisplay, so the
 * delay counts from construction, not from when the canvas appears.
 */
package com.taldevik.dony.dakon;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashDakon extends Canvas implements Runnable {

	// lama splash tampil, dalam milidetik
	static final int LAMA_SPLASH = 1500;

	int w = getWidth();
	int h = getHeight();

	Image dakon_logo;
	Image dakon_logo_temp;

	private Dakon MainMenuMidlet;
	private ResizeImage resize = new ResizeImage();

	public SplashDakon(Dakon MainMenuMidlet) {
		try {
			dakon_logo_temp = Image.createImage("/dakon_art_logo.png");
		} catch (IOException e) {
			System.err.println("Can`t load the image : " + e.toString());
		}

		// logo diskalakan seperti di CreditDony
		double temp_logo_w = 10 * (w / 12);
		double temp_logo_h = 113 * (temp_logo_w / 200);
		dakon_logo = resize.RubahGambar(dakon_logo_temp, (int) temp_logo_w,
				(int) Math.ceil(temp_logo_h));

		this.MainMenuMidlet = MainMenuMidlet;

		new Thread(this).start();
	}

	protected void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, w, h);
		g.drawImage(dakon_logo, w / 2, h / 2, Graphics.HCENTER
				| Graphics.VCENTER);
	}

	public void run() {
		try {
			Thread.sleep(LAMA_SPLASH);
		} catch (Exception e) {
		}
		MainMenuMidlet.mainmenuDisplay();
	}
}
