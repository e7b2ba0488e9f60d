package com.taldevik.dony.dakon;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public class Dakon extends MIDlet implements CommandListener {

	/**
	 * The Dakon constructor.
	 */
	public Dakon() {
		// get the Display instance
		display = Display.getDisplay(this);

		try {
			nembak_temp = Image.createImage("/nembak.png");
			mikul_temp = Image.createImage("/mikul.png");

		} catch (IOException e) {
			e.printStackTrace();
		}


			// we is never assigned before this point, so it is 0 and the unscaled images are used;
			// a positive we would scale both to we - 10 wide.
			if (we > 0) {
				double nembak_wa = we - 10;

				// The heights keep each picture's own ratio: for width 290, nembak gets ceil(290 *
				// 670 / 300) = 648 and mikul ceil(290 * 583 / 250) = 677.
				double nembak_ha = 670 * (nembak_wa / 300);
				double mikul_ha = 583 * (nembak_wa / 250);

				nembak = RubahGambar(nembak_temp, toint(nembak_wa),
						toint(nembak_ha));
				mikul = RubahGambar(mikul_temp, toint(nembak_wa),
						toint(mikul_ha));
			} else {
				nembak = nembak_temp;
				mikul = mikul_temp;
			}
		}
	

	// -------------- Image Processing ---------------------------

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

	// ---------- Menu ------------------

	public int level_musuh = 3;

	public boolean debug = false;

	/**
	 * Level names in order of index, from easiest to hardest.
	 */
	static String[] daftarmenu = { "MUDAH", "BIASA", "SULIT", "UANGEL" };

	/**
	 * Step delays in milliseconds for the player's and the opponent's moves, then the opponent's
	 * thinking pause.
	 */
	public int waktu_jalan_dakon_player = 500;

	public int waktu_jalan_dakon_musuh = 700;

	public int waktu_musuh_mikir = 1000;
	private MainMenuCanvas canvasMainMenu;
	private Display display;
	private MenuLevel canvasMenuLevel;
	private SplashDakon canvasSplash;
	private PlayingCanvas canvasPlaying;

	private CreditDony canvasCredit;

	private boolean midletPaused = false;

	/**
	 * Initilizes the application. The method is called before the
	 * <code>startMIDlet</code> method.
	 */
	private void initialize() {
		// initialize runs from startApp after the constructor, so nembak is already set when
		// getImage1 hands it over.
		imageItem = new ImageItem("Cara Nembak", getImage1(),
				Item.LAYOUT_DEFAULT, "<Missing Image>");
	}

	/**
	 * Performs an action assigned to the MIDlet start.
	 */
	public void startMIDlet() {
		SplashDakonDisplay();
	}

	/**
	 * Performs an action assigned to the MIDlet resumption.
	 */
	public void resumeMIDlet() {
	}

	/**
	 * Switches a current displayable in a display. The <code>display</code>
	 * instance is taken from <code>getDisplay</code> method.
	 * 
	 * @param alert
	 *            the Alert which is temporarily set to the display; if
	 *            <code>null</code>, then <code>nextDisplayable</code> is set
	 *            immediately
	 * @param nextDisplayable
	 *            the Displayable to be set
	 */
	public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
		Display display = getDisplay();
		if (alert == null) {
			display.setCurrent(nextDisplayable);
		} else {
			display.setCurrent(alert, nextDisplayable);
		}
	}

	/**
	 * Called by a system to indicated that a command has been invoked on a
	 * particular displayable.
	 * 
	 * @param command
	 *            the Command that was invoked
	 * @param displayable
	 *            the Displayable where the command was invoked
	 */
	public void commandAction(Command command, Displayable displayable) {

		// Both forms share the one Kembali command, so the displayable decides which form the back
		// press came from; both go to the main menu.
		if (displayable == Petunjuk) {
			if (command == Kembali) {

				mainmenuDisplay();

			}
		}
		if (displayable == TentangDakon) {
			if (command == Kembali) {

				mainmenuDisplay();

			}
		}

	}

	// ---------------- Panduan & Tentang --------------------------

	private Command Kembali;
	private Command Credit;

	/**
	 * Returns an initiliazed instance of Kembali component.
	 * 
	 * @return the initialized component instance
	 */
	public Command getKembali() {
		// Created lazily once and shared by both forms, so commandAction can compare against the
		// same instance.
		if (Kembali == null) {
			Kembali = new Command("Kembali", Command.BACK, 1);
		}
		return Kembali;
	}

	int we;
	int ha;

	private Image mikul_temp;
	private Image mikul;
	private Image nembak_temp;
	private Image nembak;
	private Form Petunjuk;

	private ImageItem imageItem;
	private StringItem stringItem;
	private ImageItem imageItem1;
	private Form TentangDakon;
	private StringItem stringItem1;
	/**
	 * Returns an initiliazed instance of Petunjuk component.
	 * 
	 * @return the initialized component instance
	 */
	public Form getPetunjuk() {
		// imageItem must already be set by initialize, or the form is built holding a null item.
		if (Petunjuk == null) {
			Petunjuk = new Form("Petunjuk", new Item[] { getStringItem(),
					imageItem, getImageItem1() });
			Petunjuk.addCommand(getKembali());
			Petunjuk.setCommandListener(this);
		}
		return Petunjuk;
	}

	private Image image1;

	/**
	 * Returns an initiliazed instance of image1 component.
	 * 
	 * @return the initialized component instance
	 */
	public Image getImage1() {
		// The loaded resource is always overwritten, so the result is whatever the constructor
		// left in nembak; the load only matters for its side effects.
		if (image1 == null) {
			try {
				image1 = Image.createImage("/nembak.png");
			} catch (java.io.IOException e) {
				e.printStackTrace();
			}
			// the image prepared in the constructor replaces the loaded one
			image1 = nembak;
		}
		return image1;
	}

	/**
	 * Returns an initiliazed instance of stringItem component.
	 * 
	 * @return the initialized component instance
	 */
	public StringItem getStringItem() {
		if (stringItem == null) {
			stringItem = new StringItem("Cara Bermain Dakon",

			buka_file("/caramain.txt"));

		}
		return stringItem;
	}

	/**
	 * Returns an initiliazed instance of imageItem1 component.
	 * 
	 * @return the initialized component instance
	 */
	public ImageItem getImageItem1() {
		if (imageItem1 == null) {
			imageItem1 = new ImageItem("Cara Mikul", getImage2(),
					Item.LAYOUT_DEFAULT, "<Missing Image>");
		}
		return imageItem1;
	}

	private Image image2;

	/**
	 * Returns an initiliazed instance of image2 component.
	 * 
	 * @return the initialized component instance
	 */
	public Image getImage2() {
		// Same as getImage1: the loaded image is replaced by mikul from the constructor.
		if (image2 == null) {
			try {
				image2 = Image.createImage("/mikul.png");
			} catch (java.io.IOException e) {
				e.printStackTrace();
			}
			// the image prepared in the constructor replaces the loaded one
			image2 = mikul;
		}
		return image2;
	}

	/**
	 * Returns an initiliazed instance of TentangDakon component.
	 * 
	 * @return the initialized component instance
	 */
	public Form getTentangDakon() {
		if (TentangDakon == null) {
			TentangDakon = new Form("Tentang Dakon", new Item[] {
					getStringItem1(),
			});
			TentangDakon.addCommand(getKembali());
			TentangDakon.setCommandListener(this);
		}
		return TentangDakon;
	}

	/**
	 * Returns an initiliazed instance of stringItem1 component.
	 * 
	 * @return the initialized component instance
	 */
	public StringItem getStringItem1() {
		if (stringItem1 == null) {
			// The file is read twice and the first item is discarded; only the second StringItem
			// is kept.
			stringItem1 = new StringItem("Dakon", buka_file("/dakon.txt"));
			String text = buka_file("/dakon.txt");
			stringItem1 = new StringItem("Dakon", text);
		}
		return stringItem1;
	}

	public Display getDisplay() {
		return Display.getDisplay(this);
	}

	/**
	 * Each call builds a new canvas, so menu selection and scaled images are not kept between
	 * visits.
	 */
	public void mainmenuDisplay() {
		canvasMainMenu = new MainMenuCanvas(this); 
		display.setCurrent(canvasMainMenu);
	}

	public void SplashDakonDisplay() {
		canvasSplash = new SplashDakon(this); 
		display.setCurrent(canvasSplash);
	}

	public void CreditDonyDisplay() {
		canvasCredit = new CreditDony(this); 
		display.setCurrent(canvasCredit);
	}

	public void panduanFormDisplay() {
		display.setCurrent(getPetunjuk());
	}

	public void tentangFormDisplay() {
		display.setCurrent(getTentangDakon());
	}

	public void menulevelDisplay() {
		canvasMenuLevel = new MenuLevel(this); 
		display.setCurrent(canvasMenuLevel);
	}

	public void playingcanvasDisplay() {
		canvasPlaying = new PlayingCanvas(this); 
		display.setCurrent(canvasPlaying);
	}

	/**
	 * Exits MIDlet.
	 */
	public void exitMIDlet() {
		// Clearing the current displayable before destroyApp and notifyDestroyed is the MIDlet's
		// exit order; destroyApp does nothing here.
		switchDisplayable(null, null);
		destroyApp(true);
		notifyDestroyed();
	}

	/**
	 * Called when MIDlet is started. Checks whether the MIDlet have been
	 * already started and initialize/starts or resumes the MIDlet.
	 */
	public void startApp() {
		// The flag set in pauseApp separates a resume from a first start, so initialize and the
		// splash run only once.
		if (midletPaused) {
			resumeMIDlet();
		} else {
			initialize();
			startMIDlet();
		}
		midletPaused = false;
	}

	/**
	 * Called when MIDlet is paused.
	 */
	public void pauseApp() {
		midletPaused = true;
	}

	/**
	 * Called to signal the MIDlet to terminate.
	 * 
	 * @param unconditional
	 *            if true, then the MIDlet is to be unconditionally terminated
	 *            and all resources are to be released
	 */
	public void destroyApp(boolean unconditional) {
	}

	// -------------------------------------

	private String buka_file(String path_file) {

		// Bytes are read one at a time and cast to char, so text is taken as single-byte
		// characters; multi-byte encodings come out split.
		InputStream is = getClass()
				.getResourceAsStream(path_file);
		StringBuffer buff = new StringBuffer();
		int by = 0;
		try {
			// baca data per byte
			while ((by = is.read()) != -1) {
				buff.append((char) by);
			}
			return buff.toString();
		} catch (Exception e) {
		} finally {
			try {
				is.close();
			} catch (Exception e) {
			}
		}
		return null;
	}


}
