import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs gfmidlet in MicroEmulator, headless in this JVM, and plays its GameCanvas as the phone
 * does: keys go through keyPressed and keyReleased, and the game's fields are read by reflection.
 * One emulator runs per JVM.
 */
final class Phone
{
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, LEFT_SOFT = -6,
			RIGHT_SOFT = -7, KEY_5 = 53, KEY_HASH = 35;
	static final int SPLASH = 1, MENU = 3, GAME = 4, HELP = 5, END = 7, GAME_OVER = 8, ABOUT = 9,
			CONFIRM = 10;

	static MIDlet midlet;
	static GameCanvas canvas;

	interface Check
	{
		boolean holds();
	}

	/** Starts the MIDlet and returns once its GameCanvas is current. */
	static void start() {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
				"--resizableDevice", "128", "160", "gfmidlet"});
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof gfmidlet
				&& Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof GameCanvas,
				10000);
		midlet = MIDletBridge.getCurrentMIDlet();
		canvas = (GameCanvas) Display.getDisplay(midlet).getCurrent();
	}

	static void waitFor(Check check, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!check.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out after " + millis + " ms");
			}
			sleep(5);
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Paints the current screen offscreen; a missing image makes paint throw. */
	static Image paint() {
		Image image = Image.createImage(128, 160);
		canvas.paint(image.getGraphics());
		return image;
	}

	/** Holds the key until the check holds, then lets it go. */
	static void press(int key, Check until) {
		press(key, until, 0);
	}

	/** As press, but holds the key the given time longer, as a slow thumb does. */
	static void press(int key, Check until, long longer) {
		canvas.keyPressed(key);
		try {
			waitFor(until, 20000);
			sleep(longer);
		} finally {
			canvas.keyReleased(key);
		}
		sleep(250);
	}

	/** Holds the key for about three frames, for a key that should change nothing. */
	static void tap(int key) {
		canvas.keyPressed(key);
		sleep(300);
		canvas.keyReleased(key);
		sleep(250);
	}

	/** From any screen, back to the main menu by the keys a player would use. */
	static void toMenu() {
		waitFor(() -> num("screen") != SPLASH, 5000);
		switch (num("screen")) {
		case GAME:
			press(RIGHT_SOFT, () -> num("screen") == CONFIRM);
			// fall through to confirm
		case CONFIRM:
			press(LEFT_SOFT, () -> num("screen") == MENU);
			break;
		case HELP:
		case ABOUT:
		case END:
		case GAME_OVER:
			press(RIGHT_SOFT, () -> num("screen") == MENU);
			break;
		}
	}

	/** Chooses a main menu item by its y: 70 Start, 85 Help, 100 About, 115 Quit. */
	static void choose(int item) {
		toMenu();
		while (num("menuCursor") != item) {
			int from = num("menuCursor");
			press(DOWN, () -> num("menuCursor") != from);
		}
		press(SELECT, () -> num("screen") != MENU);
	}

	/** Starts a new game and waits for its first enemy. */
	static void newGame() {
		choose(70);
		waitFor(() -> list("enemiesA").size() == 1, 5000);
	}

	static Field field(String name) {
		try {
			Field f = GameCanvas.class.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			throw new AssertionError(e);
		}
	}

	static int num(String name) {
		try {
			Object v = field(name).get(canvas);
			return v instanceof Boolean ? (((Boolean) v) ? 1 : 0) : ((Number) v).intValue();
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	static boolean flag(String name) {
		return num(name) == 1;
	}

	static Vector list(String name) {
		try {
			return (Vector) field(name).get(canvas);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	/** Sets an int or byte field, for a state that would take minutes of play. */
	static void set(String name, int value) {
		try {
			Field f = field(name);
			if (f.getType() == byte.class) {
				f.setByte(canvas, (byte) value);
			} else {
				f.setInt(canvas, value);
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}
}
