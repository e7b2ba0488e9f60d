/*
 * Shows a grey square and a counter that a background thread, started by the constructor,
 * increments and repaints once a second; the loop never ends, and the counter wraps to 0 after
 * reaching 1000.
 */
package com.taldevik.dony.dakon;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MenuCanvas extends Canvas implements Runnable {
	int count;

	public MenuCanvas() {
		new Thread(this).start();
	}

	public void paint(Graphics g) {
		g.setColor(122, 122, 122);
		g.fillRect(100, 30, 40, 40);

		g.drawString("counter=" + count, 0, 80, Graphics.TOP | Graphics.LEFT);

	}

	protected void keyPressed(int keyCode) {
		repaint();
	}

	public void run() {
		while (true) {
			count++;
			try {
				java.lang.Thread.sleep(1000);
			} catch (Exception e) {
			}
			repaint();
			count = count % 1000;
		}
	}
}
