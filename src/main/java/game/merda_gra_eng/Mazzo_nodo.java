package game.merda_gra_eng;

public class Mazzo_nodo {
	
	/*
	 * classe che modella un nodo a due parti (precedente e successivo) di una lista bidirezionale;
	 * conterrà il colore e il valore della carta rappresentata
	 * */

	Mazzo_nodo prec;
	/**
	 * Only next is followed when traversing or removing; prec is not updated on removal.
	 */
	Mazzo_nodo next;
	
	int colore;
	int valore;
}
