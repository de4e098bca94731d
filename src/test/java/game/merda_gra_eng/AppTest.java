/*
 * Robolectric base for the game's UI tests. Before each test it finds the launcher activity by
 * querying the package manager with a MAIN/LAUNCHER intent, then builds it and runs it through
 * setup. After each test it cancels the activity's T2 timer. The helpers find buttons by their
 * visible text and tap them, draining the main looper after each tap. They also read the latest
 * AlertDialog, drive the menu into setup and a started game, and overwrite the dealt cards. A
 * create listener stores each new ShadowMediaPlayer in a volatile field, which awaitSound polls
 * because playback starts on another thread.
 */
package game.merda_gra_eng;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts the launcher activity the way Android does and taps through it like a user. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	ActivityController<? extends Activity> screen;
	Merda_gratis_eng app;
	volatile ShadowMediaPlayer sound;

	@Before
	public void launch() throws Exception {
		// Registers the scorra raw resource with the media shadow, giving it a 300 ms duration and
		// no preparation delay, so a player created on that source can start.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://game.merda_gra_eng/" + R.raw.scorra),
				new ShadowMediaPlayer.MediaInfo(300, 0));
		// Runs for every MediaPlayer created, so sound always holds the newest shadow; the field
		// is volatile because the player is created off the test thread.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sound = shadow);
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("game.merda_gra_eng");
		// Takes the first matching activity; get(0) throws if the manifest declares no launcher.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> activity = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		// setup() carries the activity through create, start and resume and makes it visible, as a
		// real launch would.
		screen = Robolectric.buildActivity(activity, main).setup();
		app = (Merda_gratis_eng) screen.get();
	}

	@After
	public void stopTimer() {
		// Cancels the timer so its thread does not outlive the test; a cancelled Timer rejects
		// later schedule calls.
		app.T2.cancel();
	}

	Button button(String text) {
		return find(app.getWindow().getDecorView(), text);
	}

	/**
	 * Depth-first search that returns the first Button whose text equals the given string exactly,
	 * case included; it returns null on no match, so click then fails with a NullPointerException
	 * in tap.
	 */
	private Button find(View v, String text) {
		if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return (Button) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = find(((ViewGroup) v).getChildAt(i), text);
				if (b != null) return b;
			}
		}
		return null;
	}

	void click(String text) {
		tap(button(text));
	}

	void tap(View v) {
		v.performClick();
		// Runs the work posted by the click, so dialogs, toasts and view changes exist before the
		// test asserts on them.
		ShadowLooper.idleMainLooper();
	}

	AlertDialog dialog() {
		// Returns null after ShadowAlertDialog.reset() until a new dialog is shown, which the
		// tests use to prove that no dialog appeared.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	String title() {
		return shadowOf(dialog()).getTitle().toString();
	}

	String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	String label(int id) {
		return ((TextView) app.findViewById(id)).getText().toString();
	}

	/**
	 * The position indexes the spinner's entries: 0 is "3", 1 is "5" and 2 is "7" opponents.
	 */
	void toSetup(int opponentsPosition) {
		click("NEW GAME");
		((Spinner) app.findViewById(R.id.avversari)).setSelection(opponentsPosition);
		click("OK");
	}

	/** Three opponents, in kg of shit or in turns. */
	void startGame(String value, boolean turns) {
		toSetup(0);
		// Tapping R.id.turni switches the setup from kg mode to turns mode before the value is
		// entered.
		if (turns) tap(app.findViewById(R.id.turni));
		((EditText) app.findViewById(R.id.valore)).setText(value);
		click("START");
	}

	/**
	 * Overwrites only the values of the four already dealt cards per hand; if theirs has fewer
	 * rows than there are opponents, the remaining opponents keep their cards.
	 */
	void deal(int[] mine, int[][] theirs) {
		for (int j = 0; j < 4; j++) {
			app.io.mie_carte[j].valore = mine[j];
			for (int i = 0; i < theirs.length; i++) app.enemy[i].carte[j].valore = theirs[i][j];
		}
	}

	/** playSound starts the player on a thread of its own; waits until it plays. */
	void awaitSound() throws InterruptedException {
		// Polls at most 500 times 10 ms, about five seconds, for a shadow in the STARTED state.
		for (int i = 0; i < 500 && (sound == null || sound.getState() != ShadowMediaPlayer.State.STARTED); i++) Thread.sleep(10);
		assertTrue("the sound plays", sound != null && sound.getState() == ShadowMediaPlayer.State.STARTED);
	}

	/** The way to the alarm: the player's 2 completes PC1's three 2s. */
	void raiseAlarm() throws InterruptedException {
		startGame("100", false);
		// After this deal PC1 holds 2, 2, 2, 3, and the player's 2 in slot 0 is the card that
		// gives PC1 four equal values.
		deal(new int[] {2, 1, 3, 4}, new int[][] {{2, 2, 2, 3}, {3, 3, 4, 4}, {1, 1, 1, 4}});
		// Clears any earlier shadow so that awaitSound waits for the player created by this tap.
		sound = null;
		tap(app.io.mie_carte[0].b);
		awaitSound();
	}

	/**
	 * Totals merda over every opponent; tests use it to see whether any opponent took a load.
	 */
	int opponentsKg() {
		int kg = 0;
		for (Enemy e : app.enemy) kg += e.merda;
		return kg;
	}
}
