/*
 * The tests run in name order, so the launch test sees the splash first and the quit test, which
 * ends the MIDlet, runs last.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Jobs 1 and 5. Runs in a JVM of its own: after Quit the MIDlet is gone. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LaunchAndQuitTest
{
	@BeforeClass
	public static void startPhone() {
		Phone.start();
	}

	@Test
	public void launchShowsTheSplashThenTheMenu() {
		long shown = System.currentTimeMillis();
		assertEquals(Phone.SPLASH, Phone.num("screen"));
		Phone.paint();
		Phone.waitFor(() -> Phone.num("screen") == Phone.MENU, 5000);
		// The splash lasts at least one second, and the menu cursor then starts on 70.
		assertTrue(System.currentTimeMillis() - shown >= 1000);
		assertEquals(70, Phone.num("menuCursor"));
	}

	@Test
	public void quitEndsTheMIDlet() {
		Phone.toMenu();
		// UP from 70 wraps to Quit at 115, and choosing it clears the MIDlet's context.
		Phone.press(Phone.UP, () -> Phone.num("menuCursor") == 115);
		assertNotNull(MIDletBridge.getMIDletContext(Phone.midlet));
		Phone.press(Phone.SELECT, () -> MIDletBridge.getMIDletContext(Phone.midlet) == null);
	}
}
