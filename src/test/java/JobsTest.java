/*
 * Plays each job through Phone, which presses keys on the live canvas and reads or sets its fields
 * by reflection. The tests share one emulator and may leave it on any screen, so each one first
 * steers to its own start with toMenu, choose or newGame. States that would take long play are set
 * directly, and the test then polls until the game loop reacts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** One test a job of the game (../shared/JOBS.md), played through keys in the emulator. */
public class JobsTest
{
	@BeforeClass
	public static void startPhone() {
		Phone.start();
	}

	/**
	 * Returns the first array in a list field, and that array is live, so writing to it changes
	 * the game; an empty list makes elementAt throw.
	 */
	private static int[] first(String list) {
		return (int[]) Phone.list(list).elementAt(0);
	}

	/** Counts the pure green pixels the menu paints in the rows of one item. */
	private static int greenIn(int itemY) {
		Image image = Phone.paint();
		int[] rgb = new int[128 * 15];
		// Reads a band 15 rows high across the full width, starting at itemY; alpha is masked off
		// so only the colour is compared.
		image.getRGB(rgb, 0, 128, 0, itemY, 128, 15);
		int green = 0;
		for (int i = 0; i < rgb.length; i++) {
			if ((rgb[i] & 0xffffff) == 0x00ff00) {
				green++;
			}
		}
		return green;
	}

	@Test
	public void menuCursorStepsAndWrapsAndTheChosenItemIsGreen() {
		Phone.toMenu();
		// Presses DOWN until the cursor wraps to 70, and each press waits for the cursor to move,
		// so one press is one step.
		while (Phone.num("menuCursor") != 70) {
			int from = Phone.num("menuCursor");
			Phone.press(Phone.DOWN, () -> Phone.num("menuCursor") != from);
		}
		// UP from 70 wraps to 115 and DOWN from 115 wraps back to 70; only the chosen item shows
		// green.
		Phone.press(Phone.UP, () -> Phone.num("menuCursor") != 70);
		assertEquals(115, Phone.num("menuCursor"));
		Phone.press(Phone.DOWN, () -> Phone.num("menuCursor") != 115);
		assertEquals(70, Phone.num("menuCursor"));
		Phone.press(Phone.DOWN, () -> Phone.num("menuCursor") != 70);
		assertEquals(85, Phone.num("menuCursor"));
		assertTrue(greenIn(85) > 0);
		assertEquals(0, greenIn(70));
	}

	@Test
	public void helpStaysOpenUntilTheRightSoftKey() {
		Phone.choose(85);
		assertEquals(Phone.HELP, Phone.num("screen"));
		// SELECT does not leave help; only the right soft key does.
		Phone.tap(Phone.SELECT);
		assertEquals(Phone.HELP, Phone.num("screen"));
		Phone.press(Phone.RIGHT_SOFT, () -> Phone.num("screen") == Phone.MENU);
	}

	@Test
	public void aboutTextScrollsUpUntilBack() {
		Phone.choose(100);
		assertEquals(Phone.ABOUT, Phone.num("screen"));
		// A creditsY below 0 means the text has scrolled up past the top.
		Phone.waitFor(() -> Phone.num("creditsY") < 0, 3000);
		Phone.press(Phone.RIGHT_SOFT, () -> Phone.num("screen") == Phone.MENU);
	}

	@Test
	public void startBeginsLevelOneWithFullHealthAndAnEnemy() {
		Phone.choose(70);
		assertEquals(Phone.GAME, Phone.num("screen"));
		assertEquals(1, Phone.num("level"));
		assertEquals(72, Phone.num("health"));
		assertEquals(2, Phone.num("lives"));
		assertEquals(0, Phone.num("score"));
		Phone.waitFor(() -> Phone.list("enemiesA").size() == 1, 3000);
		Phone.paint();
	}

	@Test
	public void arrowsMoveThePlayerAndScrollTheMapWithinBounds() {
		Phone.newGame();
		int x = Phone.num("playerX");
		int scroll = Phone.num("scrollOffset");
		Phone.press(Phone.RIGHT, () -> Phone.num("playerX") > x);
		int right = Phone.num("playerX");
		int scrolled = Phone.num("scrollOffset");
		assertEquals(right - x, scrolled - scroll);
		Phone.press(Phone.LEFT, () -> Phone.num("playerX") < right);
		assertTrue(Phone.num("scrollOffset") < scrolled);
		// Here 86 is the top bound, so a further UP changes nothing; key code 56, the 8 key, moves
		// the player down to 94.
		Phone.press(Phone.UP, () -> Phone.num("playerY") == 86);
		Phone.tap(Phone.UP);
		assertEquals(86, Phone.num("playerY"));
		Phone.press(56, () -> Phone.num("playerY") == 94);
	}

	@Test
	public void attackingKillsAnEnemyForPointsAndADrop() {
		Phone.newGame();
		// Pressing RIGHT sets facing to 0, and the first kill with KEY_5 is worth exactly 100
		// points and leaves one drop.
		Phone.press(Phone.RIGHT, () -> Phone.num("facing") == 0);
		Phone.press(Phone.KEY_5, () -> Phone.num("score") >= 100);
		assertEquals(100, Phone.num("score"));
		assertEquals(1, Phone.list("drops").size());
	}

	@Test
	public void walkingOntoAHealthDropHealsUpToTheCap() {
		Phone.newGame();
		Phone.set("health", 60);
		// Kind 1 adds 20 health, so 60 would reach 80 but stops at the cap of 72.
		Phone.list("drops").addElement(new int[] {Phone.num("playerX"), Phone.num("playerY"), 0, 1});
		Phone.waitFor(() -> Phone.list("drops").isEmpty(), 2000);
		assertEquals(72, Phone.num("health"));
	}

	@Test
	public void deadlyStrikeCostsHealthAndEnergyAndHitsEveryEnemy() {
		Phone.newGame();
		int[] enemy = first("enemiesA");
		int x = enemy[0];
		Phone.set("energy", 10);
		// From energy 10 the strike costs 5 of each, so health goes from 72 to 67 and energy from
		// 10 to 5.
		Phone.press(Phone.KEY_HASH, () -> Phone.num("playerState") == 8);
		assertEquals(67, Phone.num("health"));
		assertEquals(5, Phone.num("energy"));
		Phone.waitFor(() -> Phone.num("playerState") != 8, 3000);
		// The held array is live: index 5 falls below 10 and index 0 grows as the enemy is pushed
		// right.
		assertTrue(enemy[5] < 10);
		assertTrue(enemy[0] > x);
		// A second press at energy 5 leaves health and energy unchanged.
		Phone.tap(Phone.KEY_HASH);
		assertEquals(67, Phone.num("health"));
		assertEquals(5, Phone.num("energy"));
	}

	@Test
	public void wavesSpawnABAndCInTurnThenANewWave() {
		Phone.newGame();
		// enemiesB stays empty while A lives; setting index 5 to -1 kills an enemy, so the next
		// kind spawns.
		Phone.sleep(1000);
		assertTrue(Phone.list("enemiesB").isEmpty());
		first("enemiesA")[5] = -1;
		Phone.waitFor(() -> Phone.list("enemiesB").size() == 1, 3000);
		assertTrue(Phone.list("enemiesA").isEmpty());
		Phone.sleep(1000);
		assertTrue(Phone.list("enemiesC").isEmpty());
		first("enemiesB")[5] = -1;
		Phone.waitFor(() -> Phone.list("enemiesC").size() == 1, 3000);
		first("enemiesC")[5] = -1;
		// After C dies, waveCount is 1 and no A is on the field; the next A arrives and resets it
		// to 0.
		Phone.waitFor(() -> Phone.num("waveCount") == 1, 3000);
		assertTrue(Phone.list("enemiesA").isEmpty());
		Phone.waitFor(() -> Phone.list("enemiesA").size() == 1, 5000);
		assertEquals(0, Phone.num("waveCount"));
	}

	@Test
	public void firstBossComesAt3000AndItsDeathStartsLevelTwoWithTheBonus() {
		Phone.newGame();
		// A score of 3000 is level one's gate, and its boss has 1 at index 4.
		Phone.set("score", 3000);
		Phone.waitFor(() -> Phone.list("bosses").size() == 1, 2000);
		int[] boss = first("bosses");
		assertEquals(1, boss[4]);
		Phone.paint();
		int x = Phone.num("playerX");
		// A boss placed 20 to the player's left must not stop a step to the right.
		boss[0] = x - 20;
		Phone.press(Phone.RIGHT, () -> Phone.num("playerX") != x);
		assertTrue(Phone.num("playerX") > x);
		boss[5] = -1;
		Phone.waitFor(() -> Phone.num("stageState") == 1, 2000);
		// The confirm screen pauses play, so the score holds for the full second.
		Phone.press(Phone.RIGHT_SOFT, () -> Phone.num("screen") == Phone.CONFIRM);
		int score = Phone.num("score");
		Phone.sleep(1000);
		assertEquals(score, Phone.num("score"));
		Phone.press(Phone.RIGHT_SOFT, () -> Phone.num("screen") == Phone.GAME);
		Phone.waitFor(() -> Phone.num("level") == 2, 15000);
		// Level two starts with the score at 4300, up from 3000, and health back at 72.
		assertEquals(4300, Phone.num("score"));
		assertEquals(72, Phone.num("health"));
		Phone.waitFor(() -> Phone.list("enemiesA").size() == 1, 3000);
	}

	@Test
	public void beatingTheThirdBossShowsTheEndScreenUntilAKey() {
		Phone.newGame();
		// These values set level three's gate, and its boss has 3 at index 4; its death leads to
		// the end screen, and KEY_5 returns to the menu.
		Phone.set("score", 14000);
		Phone.set("stage", 2);
		Phone.set("level", 3);
		Phone.waitFor(() -> Phone.list("bosses").size() == 1, 2000);
		assertEquals(3, first("bosses")[4]);
		first("bosses")[5] = -1;
		Phone.waitFor(() -> Phone.num("screen") == Phone.END, 25000);
		Phone.paint();
		Phone.press(Phone.KEY_5, () -> Phone.num("screen") == Phone.MENU);
	}

	@Test
	public void losingAllHealthCostsALifeAndTheLastOneEndsTheGame() {
		Phone.newGame();
		// Losing all health costs one life, from 2 to 1 to 0, and refills health to 72 while play
		// goes on; a loss at 0 lives shows game over.
		for (int lives = 1; lives >= 0; lives--) {
			int left = lives;
			Phone.set("health", -1);
			Phone.waitFor(() -> Phone.num("lives") == left, 2000);
			assertEquals(72, Phone.num("health"));
			assertEquals(Phone.GAME, Phone.num("screen"));
		}
		Phone.set("health", -1);
		Phone.waitFor(() -> Phone.num("screen") == Phone.GAME_OVER, 2000);
		Phone.press(Phone.SELECT, () -> Phone.num("screen") == Phone.MENU, 150);
		assertEquals(Phone.MENU, Phone.num("screen"));
	}

	@Test
	public void leftSoftKeyAndHidingTheCanvasPauseTheGame() {
		Phone.newGame();
		// The key is held 150 ms past the pause, and a tick that stays the same over 300 ms shows
		// the loop has stopped.
		Phone.press(Phone.LEFT_SOFT, () -> Phone.flag("paused"), 150);
		int tick = Phone.num("tick");
		Phone.sleep(300);
		assertEquals(tick, Phone.num("tick"));
		Phone.press(Phone.LEFT_SOFT, () -> !Phone.flag("paused"));
		Display display = Display.getDisplay(Phone.midlet);
		// Hiding the canvas pauses the game; showing it again clears hidden, but play stays paused
		// until LEFT_SOFT.
		display.setCurrent(new Form("away"));
		Phone.waitFor(() -> Phone.flag("paused"), 2000);
		display.setCurrent(Phone.canvas);
		Phone.waitFor(() -> !Phone.flag("hidden"), 2000);
		assertTrue(Phone.flag("paused"));
		Phone.press(Phone.LEFT_SOFT, () -> !Phone.flag("paused"));
	}

	@Test
	public void menuKeyAsksBeforeLeavingTheGame() {
		Phone.newGame();
		// RIGHT_SOFT asks before leaving and pauses the game; RIGHT_SOFT again resumes play, and
		// LEFT_SOFT leaves for the menu.
		Phone.press(Phone.RIGHT_SOFT, () -> Phone.num("screen") == Phone.CONFIRM, 150);
		assertEquals(Phone.CONFIRM, Phone.num("screen"));
		assertTrue(Phone.flag("paused"));
		Phone.press(Phone.RIGHT_SOFT, () -> Phone.num("screen") == Phone.GAME);
		assertFalse(Phone.flag("paused"));
		Phone.press(Phone.RIGHT_SOFT, () -> Phone.num("screen") == Phone.CONFIRM);
		Phone.press(Phone.LEFT_SOFT, () -> Phone.num("screen") == Phone.MENU);
	}
}
