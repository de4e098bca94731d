/*
 * Checks Mazzo_lista for each opponent count. The deck holds four cards for each player, the
 * opponents plus one, with values 1 to n+1. pesca removes one card per call and never repeats a
 * colore.
 */
package game.merda_gra_eng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class DeckTest {

	@Test
	public void eachPlayerHasOneRankOfFourCards() {
		// Each row is {opponents, cards, distinct values}; for 3 opponents that is 16 cards, four
		// each of the values 1 to 4.
		int[][] cases = {{3, 16, 4}, {5, 24, 6}, {7, 32, 8}};
		for (int[] c : cases) {
			Mazzo_lista deck = new Mazzo_lista(c[0]);
			assertEquals(c[1], deck.conta_elementi());
			Map<Integer, Integer> perValue = new HashMap<>();
			// Walks the linked list from its head node through next, counting the cards of each
			// value.
			for (Mazzo_nodo n = deck.nodo; n != null; n = n.next) perValue.merge(n.valore, 1, Integer::sum);
			assertEquals("values for " + c[0] + " opponents", c[2], perValue.size());
			for (int v = 1; v <= c[2]; v++) assertEquals("cards of value " + v, Integer.valueOf(4), perValue.get(v));
		}
	}

	@Test
	public void pescaDrawsEveryCardOnceAndEmptiesTheDeck() {
		Mazzo_lista deck = new Mazzo_lista(5);
		Set<Integer> drawn = new HashSet<>();
		for (int i = 24; i > 0; i--) {
			assertEquals(i, deck.conta_elementi());
			// colore serves as the card's identity; HashSet.add returns false for a colore already
			// drawn.
			assertTrue("drawn twice", drawn.add(deck.pesca().colore));
		}
		assertEquals(0, deck.conta_elementi());
	}
}
