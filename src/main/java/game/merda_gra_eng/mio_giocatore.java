/*
 * Groups the player's cards with two integer fields, merda and tempo.
 */
package game.merda_gra_eng;

public class mio_giocatore {
	
	int merda;
	Carta [] mie_carte;
	int tempo;
	
}
