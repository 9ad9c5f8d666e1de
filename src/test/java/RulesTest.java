/*
 * Checks pickup caps and each level's boss gate, reaching each state by setting fields directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on: pickup caps and each level's score gate. */
public class RulesTest
{
	@BeforeClass
	public static void startPhone() {
		Phone.start();
	}

	private static void pickUp(int kind) {
		// A drop {x, y, 0, kind} placed at the player is picked up on a later frame, which empties
		// the list.
		Phone.list("drops").addElement(new int[] {Phone.num("playerX"), Phone.num("playerY"), 0, kind});
		Phone.waitFor(() -> Phone.list("drops").isEmpty(), 2000);
	}

	@Test
	public void pickupsAddTheirAmountUpToTheCaps() {
		Phone.newGame();
		Phone.set("health", 40);
		// Kind 1 adds 20 health, from 40 to 60; energy caps at 24, so 20 plus a kind 2 ends at 24;
		// kind 3 adds 150 to the score.
		pickUp(1);
		assertEquals(60, Phone.num("health"));
		pickUp(2);
		assertEquals(12, Phone.num("energy"));
		Phone.set("energy", 20);
		pickUp(2);
		assertEquals(24, Phone.num("energy"));
		pickUp(3);
		assertEquals(150, Phone.num("score"));
	}

	@Test
	public void eachLevelsBossWaitsForItsScoreGate() {
		// Each row is {level, stage, gate, boss index 5}; with the score 10 points short of the
		// gate, no boss comes.
		int[][] gates = {{1, 0, 3000, 80}, {2, 1, 8000, 100}, {3, 2, 14000, 120}};
		for (int[] gate : gates) {
			Phone.newGame();
			Phone.set("score", gate[2] - 10);
			Phone.set("stage", gate[1]);
			Phone.set("level", gate[0]);
			Phone.sleep(1000);
			assertTrue(Phone.list("bosses").isEmpty());
			Phone.set("score", gate[2]);
			Phone.waitFor(() -> Phone.list("bosses").size() == 1, 2000);
			int[] boss = (int[]) Phone.list("bosses").elementAt(0);
			assertEquals(gate[0], boss[4]);
			assertEquals(gate[3], boss[5]);
		}
	}
}
