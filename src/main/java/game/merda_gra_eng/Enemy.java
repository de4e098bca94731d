package game.merda_gra_eng;

/*conterrà le caratteristiche dell'avversario*/

public class Enemy {
	/**
	 * Enemy state; carte is an array whose size is set by the code that fills it.
	 */
	int merda;
	Carta [] carte;
	int difficolta;
	int tempo;
}
