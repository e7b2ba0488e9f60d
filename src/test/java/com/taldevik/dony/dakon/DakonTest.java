/*
 * Runs the Dakon MIDlet in a headless MicroEmulator and drives it like a player would. Helpers
 * start the MIDlet, poll until a displayable of a given class is current, send key presses as game
 * actions, fire commands by label and wait for the MIDlet to end. Each wait is a bounded poll
 * followed by an assertion, so a screen that never appears fails the test instead of hanging it.
 * The tests cover the handover from splash to menu, menu navigation, commands, pause and resume,
 * and the MenuCanvas counter.
 */
package com.taldevik.dony.dakon;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Dakon dijalankan di MicroEmulator tanpa layar, ditekan tombol dan perintahnya seperti oleh pemain. */
public class DakonTest {

	/** Memulai MIDlet: splash tampil dulu, lalu menu utama dengan sendirinya. */
	static Dakon mulai() throws Exception {
		Headless.main(new String[] { "--appclassloader", "system",
				"com.taldevik.dony.dakon.Dakon" });
		tunggu(SplashDakon.class);
		tunggu(MainMenuCanvas.class);
		return (Dakon) MIDletBridge.getCurrentMIDlet();
	}

	static DisplayAccess layar() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Displayable tunggu(Class jenis) throws InterruptedException {
		// At most 250 polls of 20 ms, about five seconds.
		for (int i = 0; i < 250 && !jenis.isInstance(layar().getCurrent()); i++) {
			Thread.sleep(20);
		}
		assertTrue("tampil " + layar().getCurrent(), jenis.isInstance(layar().getCurrent()));
		return layar().getCurrent();
	}

	/** Tombol masuk antrian event; ditunggu sampai antrian sampai ke panggilan sesudahnya. */
	static void tekan(int aksi) throws InterruptedException {
		DisplayAccess d = layar();
		// getKeyCode turns the game action into a device key code, and the canvas's own
		// getGameAction maps it back; the current displayable must be a Canvas.
		d.keyPressed(((Canvas) d.getCurrent()).getKeyCode(aksi));
		final boolean[] sampai = new boolean[1];
		// callSerially runs after the events already queued, so once the flag is set the key has
		// been handled; after about 2.5 seconds the wait gives up without failing.
		d.getDisplay().callSerially(new Runnable() {
			public void run() {
				sampai[0] = true;
			}
		});
		for (int i = 0; i < 250 && !sampai[0]; i++) {
			Thread.sleep(10);
		}
	}

	static void perintah(String label) throws Exception {
		Displayable d = layar().getCurrent();
		// The command list is read through the non-public getCommands by reflection, and the
		// matching command is sent through the display as if the user chose it.
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		Vector daftar = (Vector) m.invoke(d);
		for (int i = 0; i < daftar.size(); i++) {
			Command c = (Command) daftar.elementAt(i);
			if (c.getLabel().equals(label)) {
				layar().commandAction(c, d);
				return;
			}
		}
		fail("tidak ada perintah " + label);
	}

	static void tungguSelesai(Dakon dakon) throws InterruptedException {
		// Waits while this instance is still the current MIDlet, up to about five seconds.
		for (int i = 0; i < 250 && MIDletBridge.getCurrentMIDlet() == dakon; i++) {
			Thread.sleep(20);
		}
		assertNotSame(dakon, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void splashLaluMenuUtama() throws Exception {
		Headless.main(new String[] { "--appclassloader", "system",
				"com.taldevik.dony.dakon.Dakon" });
		Displayable splash = tunggu(SplashDakon.class);
		((SplashDakon) splash).paint(Image.createImage(176, 200).getGraphics());
		tunggu(MainMenuCanvas.class);
	}

	@Test
	public void menuUtamaMembukaPanduanTentangDanKeluar() throws Exception {
		Dakon dakon = mulai();
		MainMenuCanvas menu = (MainMenuCanvas) layar().getCurrent();
		// From the first entry, UP wraps to index 3 and DOWN wraps back to 0.
		tekan(Canvas.UP);
		assertEquals(3, menu.pilihmenu);
		tekan(Canvas.DOWN);
		assertEquals(0, menu.pilihmenu);
		tekan(Canvas.FIRE);
		tunggu(MenuLevel.class);

		dakon.mainmenuDisplay();
		tunggu(MainMenuCanvas.class);
		tekan(Canvas.DOWN);
		tekan(Canvas.FIRE);
		Form petunjuk = (Form) tunggu(Form.class);
		assertEquals("Petunjuk", petunjuk.getTitle());
		assertTrue(((StringItem) petunjuk.get(0)).getText().indexOf("nembak") >= 0);
		assertNotNull(((ImageItem) petunjuk.get(1)).getImage());
		assertNotNull(((ImageItem) petunjuk.get(2)).getImage());
		perintah("Kembali");
		tunggu(MainMenuCanvas.class);

		tekan(Canvas.DOWN);
		tekan(Canvas.DOWN);
		tekan(Canvas.FIRE);
		Form tentang = (Form) tunggu(Form.class);
		assertEquals("Tentang Dakon", tentang.getTitle());
		assertTrue(((StringItem) tentang.get(0)).getText().indexOf("congklak") >= 0);
		perintah("Kembali");
		tunggu(MainMenuCanvas.class);

		tekan(Canvas.UP);
		tekan(Canvas.FIRE);
		tungguSelesai(dakon);
	}

	@Test
	public void perintahExitDanCredit() throws Exception {
		Dakon dakon = mulai();
		perintah("Credit");
		tunggu(CreditDony.class);
		tekan(Canvas.LEFT);
		tunggu(MainMenuCanvas.class);
		perintah("Credit");
		tunggu(CreditDony.class);
		perintah("Exit");
		tungguSelesai(dakon);

		dakon = mulai();
		perintah("Exit");
		tungguSelesai(dakon);
	}

	@Test
	public void jedaLaluLanjutTetapDiLayarYangSama() throws Exception {
		mulai();
		tekan(Canvas.DOWN);
		tekan(Canvas.FIRE);
		Form petunjuk = (Form) tunggu(Form.class);
		// Waiting longer than the splash after the resume checks that resuming keeps the help form
		// current instead of going back through the splash.
		MIDletBridge.getMIDletAccess().pauseApp();
		MIDletBridge.getMIDletAccess().startApp();
		Thread.sleep(SplashDakon.LAMA_SPLASH + 500);
		assertSame(petunjuk, layar().getCurrent());
	}

	@Test
	public void menuCanvasMenghitungTiapDetik() throws Exception {
		mulai();
		MenuCanvas kanvas = new MenuCanvas();
		Thread.sleep(1500);
		int awal = kanvas.count;
		assertTrue(awal >= 1);
		Thread.sleep(1000);
		assertTrue(kanvas.count > awal);
		// Once set near 998, the counter must drop below 998 within 80 polls of 50 ms.
		kanvas.count = 998;
		for (int i = 0; i < 80 && kanvas.count >= 998; i++) {
			Thread.sleep(50);
		}
		assertTrue(kanvas.count < 998);
		kanvas.paint(Image.createImage(176, 200).getGraphics());
	}
}
