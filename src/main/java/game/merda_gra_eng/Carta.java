package game.merda_gra_eng;

import android.widget.Button;

/**
 * Holds one drawn card; valore is the game value and colore is an R.drawable image id, as copied
 * from a Mazzo_nodo.
 */
public class Carta {

	
	int valore;
	int colore;
	
	//bottone che rappresenta la carta
	Button b;
}
