/*
 * Tests the game's rules on the activity's own methods, with hands and times written into its
 * fields. The rules covered are which card an opponent passes, when four equal values raise the
 * alarm, who takes the kg and how limite shrinks, and the final ranking.
 */
package game.merda_gra_eng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules the game rests on, through the activity's own methods and fields. */
public class RulesTest extends AppTest {

	/**
	 * Reads the first four values, so fewer than four throws; the cards have no button view.
	 */
	private static Carta[] hand(int... values) {
		Carta[] hand = new Carta[4];
		for (int i = 0; i < 4; i++) {
			hand[i] = new Carta();
			hand[i].valore = values[i];
		}
		return hand;
	}

	@Test
	public void anOpponentGivesAwayItsSingleCard() {
		app.avversari = 3;
		// The 4 at index 2 is the only card that is not a 1.
		assertEquals(2, app.quale_carta_passare(hand(1, 1, 4, 1)));
	}

	@Test
	public void onlyFourEqualValuesRaiseTheAlarm() throws InterruptedException {
		startGame("100", false);
		// No hand holds four equal values, so merda_avversaria stays false.
		deal(new int[] {1, 2, 3, 4}, new int[][] {{2, 2, 2, 3}, {1, 1, 1, 4}, {3, 4, 3, 4}});
		app.controllo_merda();
		assertFalse(app.merda_avversaria);
		// PC2 now holds four 4s; its time becomes 0 while the others stay at -1.
		deal(new int[] {1, 2, 3, 4}, new int[][] {{2, 2, 1, 3}, {4, 4, 4, 4}, {3, 1, 3, 1}});
		sound = null;
		app.controllo_merda();
		awaitSound();
		assertTrue(app.merda_avversaria);
		assertEquals(0, app.enemy[1].tempo);
		assertEquals(-1, app.enemy[0].tempo);
	}

	private void times(int player, int... opponents) {
		app.io.tempo = player;
		for (int i = 0; i < opponents.length; i++) app.enemy[i].tempo = opponents[i];
	}

	@Test
	public void theSlowerTakesTheShitAndNeverMoreThanIsLeft() {
		startGame("100", false);
		// The player ties PC2 at 900, and the test expects the player to take the kg.
		times(900, 300, 900, 500);
		app.vediamo_chi_pesca();
		assertEquals(0, opponentsKg());
		assertTrue(app.io.merda >= 1 && app.io.merda <= 10);
		assertEquals(100 - app.io.merda, app.limite);

		int mine = app.io.merda;
		// PC2's 901 is the slowest time; with limite at 1 the load is capped at the 1 kg left.
		times(0, 300, 901, 500);
		app.limite = 1;
		app.vediamo_chi_pesca();
		assertEquals(1, app.enemy[1].merda);
		assertEquals(0, app.limite);
		assertEquals(mine, app.io.merda);
		// Every opponent's time is back at -1 after the hand.
		for (Enemy e : app.enemy) assertEquals(-1, e.tempo);
	}

	@Test
	public void aHandInTurnsCostsOneTurn() {
		startGame("5", true);
		// In turns mode a hand takes one from limite, 5 to 4, while PC1, slowest at 900, takes the
		// kg.
		times(0, 900, 800, 700);
		app.vediamo_chi_pesca();
		assertEquals(4, app.limite);
		assertTrue(app.enemy[0].merda >= 1 && app.enemy[0].merda <= 10);
	}

	@Test
	public void gameOverRanksLowestKgFirst() {
		startGame("20", false);
		app.enemy[0].merda = 5;
		app.enemy[1].merda = 2;
		app.enemy[2].merda = 9;
		app.io.merda = 3;
		// A limite of 0 makes controllo_nuova_mano end the game.
		app.limite = 0;
		app.controllo_nuova_mano();
		assertEquals("Game Over", title());
		// Ranked by ascending kg: PC2 with 2, YOU with 3, PC1 with 5, PC3 with 9.
		assertTrue(message().endsWith("Classification\nPC2=2\nYOU=3\nPC1=5\nPC3=9\n"));
	}
}
