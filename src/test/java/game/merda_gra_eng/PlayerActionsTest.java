/*
 * One test per thing the player can do through the real activity: the menu, the rules and setup
 * dialogs, starting a game, passing a card, pressing SHIT and pressing back. Each test starts from
 * the launched menu set up by AppTest. Tests that need fixed hands overwrite the dealt values with
 * deal, then tap or click. The tests wait for the sound where an alarm or a penalty plays it. They
 * read results from dialogs, toasts, labels, background colours and the merda and limite fields.
 */
package game.merda_gra_eng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Timer;
import java.util.TimerTask;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** One test for each thing the player can do, then the branches of setup, SHIT and back. */
public class PlayerActionsTest extends AppTest {

	@Test
	public void launchShowsTheStartMenu() {
		LinearLayout menu = app.findViewById(R.id.menu);
		assertEquals(2, menu.getChildCount());
		assertNotNull(button("NEW GAME"));
		assertNotNull(button("REGULATION"));

		// Keeps the first activity's timer so that, after recreate destroys it, scheduling on it
		// can show that it was cancelled.
		Timer old = app.T2;
		screen.recreate();
		app = (Merda_gratis_eng) screen.get();
		assertNotNull(button("NEW GAME"));
		assertThrows("the old screen's timer is cancelled", IllegalStateException.class, () -> old.schedule(new TimerTask() {
			public void run() {}
		}, 0));
	}

	@Test
	public void regulationShowsTheRules() {
		click("REGULATION");
		assertEquals("RULE", title());
		assertTrue(message().contains("You must have 4 card equals"));
	}

	@Test
	public void newGameOffersThreeFiveOrSevenOpponents() {
		click("NEW GAME");
		Spinner opponents = app.findViewById(R.id.avversari);
		assertEquals(3, opponents.getCount());
		assertEquals("3", opponents.getItemAtPosition(0));
		assertEquals("5", opponents.getItemAtPosition(1));
		assertEquals("7", opponents.getItemAtPosition(2));
	}

	@Test
	public void choosingOpponentsGivesEachOneADifficultyGroup() {
		toSetup(1);
		LinearLayout setup = app.findViewById(R.id.difficolta);
		// The setup layout opens with textView2, then has a label at 2i+1 and a five-choice
		// RadioGroup at 2i+2 for each opponent; with 5 opponents, tipologia follows at 1 + 2*5 =
		// 11.
		assertEquals(R.id.textView2, setup.getChildAt(0).getId());
		for (int i = 0; i < 5; i++) {
			assertEquals("AVVERSARIO " + (i + 1), ((TextView) setup.getChildAt(2 * i + 1)).getText().toString());
			RadioGroup levels = (RadioGroup) setup.getChildAt(2 * i + 2);
			assertEquals(5, levels.getChildCount());
			assertEquals("normal", ((RadioButton) levels.findViewById(levels.getCheckedRadioButtonId())).getText());
		}
		assertEquals(R.id.tipologia, setup.getChildAt(11).getId());
	}

	@Test
	public void modeHelpExplainsBothModes() {
		toSetup(0);
		click("Help: to kg of shit");
		assertEquals("To kg of shit", title());
		click("Help: to turns");
		assertEquals("To turns", title());
	}

	@Test
	public void startingAGameDealsTheTable() {
		startGame("20", false);
		assertNotNull(app.findViewById(R.id.campo_gioco));
		for (int i = 0; i < 3; i++) {
			// Opponent labels use ids 100 plus the index and the player's label uses 1000, the ids
			// that label() reads.
			assertEquals("PC" + (i + 1), label(100 + i));
			// Opponents' cards show the card back, while the player's cards show the drawable
			// whose id is held in colore.
			for (Carta c : app.enemy[i].carte) assertEquals(R.drawable.carta, shadowOf(c.b.getBackground()).getCreatedFromResId());
		}
		assertEquals("IO", label(1000));
		for (Carta c : app.io.mie_carte) assertEquals(c.colore, shadowOf(c.b.getBackground()).getCreatedFromResId());
		assertNotNull(button("SHIT"));
	}

	@Test
	public void startRefusesAnEmptyOrNonNumericValue() {
		toSetup(0);
		click("START");
		// An empty field gives only a toast and leaves the setup on screen, since valore is still
		// found.
		assertEquals("Insert a valid value", ShadowToast.getTextOfLatestToast());
		assertNotNull(app.findViewById(R.id.valore));
		((EditText) app.findViewById(R.id.valore)).setText("99999999999");
		click("START");
		assertEquals("Attention", title());
		assertNull(app.findViewById(R.id.campo_gioco));
	}

	@Test
	public void passingACardThatMakesFourRaisesTheAlarm() throws InterruptedException {
		raiseAlarm();
		// PC1's last card became the passed 2 and the player's slot 0 now holds a 4.
		assertEquals(2, app.enemy[0].carte[3].valore);
		assertEquals(4, app.io.mie_carte[0].valore);
		assertEquals(Color.RED, ((ColorDrawable) app.findViewById(R.id.campo_gioco).getBackground()).getColor());
		assertEquals("SHIT!!!", ShadowToast.getTextOfLatestToast());
		for (Carta c : app.io.mie_carte) assertFalse(c.b.isEnabled());
	}

	@Test
	public void shitDuringTheAlarmLoadsTheSlowerAndDealsANewHand() throws InterruptedException {
		raiseAlarm();
		// Setting the player's time to 0 keeps the player from being the slowest, so the kg falls
		// to an opponent.
		app.io.tempo = 0;
		click("SHIT");
		assertEquals("End of Hand", title());
		// PC1 is the one that completed four 2s, and its time reads 0.
		assertTrue(message().startsWith("Execution time:\nPC1=0\n"));
		assertEquals(0, app.io.merda);
		int kg = opponentsKg();
		assertTrue(kg >= 1 && kg <= 10);
		assertEquals(100 - kg, app.limite);
		assertEquals(Color.BLACK, ((ColorDrawable) app.findViewById(R.id.campo_gioco).getBackground()).getColor());
		// After the hand, each label shows its player's kg, and the player's stays at 0.
		assertTrue(label(101).startsWith("PC2\nKg:") && label(1000).equals("IO\nKg:0"));
		for (Carta c : app.io.mie_carte) assertTrue(c.b.isEnabled());
	}

	private void pressShitHoldingFourEqual() throws InterruptedException {
		// The player holds four 3s, so pressing SHIT without an alarm counts as a valid call.
		deal(new int[] {3, 3, 3, 3}, new int[][] {{1, 1, 2, 2}, {1, 1, 2, 2}, {4, 4, 4, 4}});
		click("SHIT");
		awaitSound();
	}

	@Test
	public void shitWithoutAlarmRewardsFourEqualAndOtherwisePenalises() throws InterruptedException {
		startGame("100", false);
		pressShitHoldingFourEqual();
		assertEquals("End of Hand", title());
		assertEquals(0, app.io.merda);
		assertTrue(opponentsKg() >= 1 && opponentsKg() <= 10);

		// Resetting lets assertNull(dialog()) below show that a wrong call ends no hand.
		ShadowAlertDialog.reset();
		int before = opponentsKg();
		// Three 3s and a 1: a wrong call, whose kg the test expects the player alone to take.
		deal(new int[] {3, 3, 3, 1}, new int[][] {{1, 1, 2, 2}, {1, 1, 2, 2}, {4, 4, 4, 4}});
		// Keeps the first sound so the test can check that it reaches END once the next sound
		// starts.
		ShadowMediaPlayer first = sound;
		sound = null;
		click("SHIT");
		awaitSound();
		assertEquals("the earlier sound is released", ShadowMediaPlayer.State.END, first.getState());
		assertTrue(app.io.merda >= 1 && app.io.merda <= 10);
		assertEquals(before, opponentsKg());
		assertEquals("IO\nKg:" + app.io.merda, label(1000));
		assertNull(dialog());
	}

	@Test
	public void lastTurnEndsTheGameWithTheRanking() throws InterruptedException {
		// One turn only, so the first ended hand ends the game.
		startGame("1", true);
		pressShitHoldingFourEqual();
		assertEquals("Game Over", title());
		assertTrue(message().startsWith("To turns - all turns=1\nClassification\n") && message().contains("YOU=0\n"));
		for (Carta c : app.io.mie_carte) assertFalse(c.b.isEnabled());
		// After Game Over the cards are disabled, and SHIT opens no further dialog.
		ShadowAlertDialog.reset();
		click("SHIT");
		assertNull(dialog());
	}

	/**
	 * Sends both the down and up events of the back key, then runs the posted work.
	 */
	private void back() {
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	private void yes() {
		// Confirms the latest dialog through its positive button.
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void backInAGameAsksBeforeCancellingIt() throws InterruptedException {
		startGame("20", false);
		// The value makes the activity believe a red flash is still counting down when back is
		// pressed.
		app.cambio_colore = 500; // a fake red flash still counting down
		back();
		assertEquals("Do you want exit? The current game will be canceled", message());
		yes();
		assertNotNull(button("NEW GAME"));
		// Waits past the 500 set above so the countdown expires while the menu shows; the test
		// passes as long as that does not throw.
		Thread.sleep(600);
		ShadowLooper.idleMainLooper(); // the countdown ends on the menu, which has no table
	}

	@Test
	public void backFromMenuSetupAndFinishedGame() throws InterruptedException {
		// From the menu, back asks whether to quit; from setup and from a finished game it returns
		// to the menu with no dialog.
		back();
		assertEquals("Do you want exit from Shit?", message());
		ShadowAlertDialog.reset();
		toSetup(0);
		back();
		assertNotNull(button("NEW GAME"));
		assertNull(dialog());
		startGame("1", true);
		pressShitHoldingFourEqual();
		ShadowAlertDialog.reset();
		back();
		assertNotNull(button("NEW GAME"));
		assertNull(dialog());
		back();
		// Confirming the quit dialog from the menu finishes the activity.
		yes();
		assertTrue(app.isFinishing());
	}

	@Test
	public void proDialogTellsOfThePaidVersion() {
		// Called directly, since the tests reach this dialog through no button.
		app.versione_Pro();
		assertEquals("Why do you buy the PRO verson?", title());
	}
}
