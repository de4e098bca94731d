/*
 * Builds a deck of cards as a linked list of Mazzo_nodo and lets callers draw random cards from
 * it. The constructor fills the list once, ordered by value, and leaves nodo on the first node.
 * Each pesca call copies one node into a new Carta and unlinks that node, and conta_elementi
 * counts the remaining nodes by walking next from nodo.
 */
package game.merda_gra_eng;

import java.util.Random;

public class Mazzo_lista {
	
	
	/**
	 * Head of the list; every walk starts here, so code that moves it must put it back on the
	 * first node afterwards.
	 */
	Mazzo_nodo nodo=new Mazzo_nodo();
	int avversari;
	
	public Mazzo_lista(int avver) {
		
		setta_mazzo(avver);
	}
	
	/**
	 * Each step creates next, links its prec back, moves nodo forward and sets the value and the
	 * drawable id. Values 1 to 4 always give 16 cards, more than 3 opponents add values 5 and 6
	 * (24 cards), and more than 5 add 7 and 8 (32 cards).
	 */
	private void setta_mazzo(int avver) {
		
		//crea il mazzo a seconda di quanti giocatori abbiamo
		
		Mazzo_nodo tmp=nodo;
		
		// The first node has no predecessor; tmp keeps it so that nodo can be restored once
		// building ends.
		nodo.prec=null;
		nodo.valore=1;
		nodo.colore=R.drawable.c1;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=1;
		nodo.colore=R.drawable.f1;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=1;
		nodo.colore=R.drawable.p1;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=1;
		nodo.colore=R.drawable.q1;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=2;
		nodo.colore=R.drawable.c13;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=2;
		nodo.colore=R.drawable.f13;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=2;
		nodo.colore=R.drawable.p13;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=2;
		nodo.colore=R.drawable.q13;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=3;
		nodo.colore=R.drawable.c12;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=3;
		nodo.colore=R.drawable.f12;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=3;
		nodo.colore=R.drawable.p12;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=3;
		nodo.colore=R.drawable.q12;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=4;
		nodo.colore=R.drawable.c11;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=4;
		nodo.colore=R.drawable.f11;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=4;
		nodo.colore=R.drawable.p11;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=4;
		nodo.colore=R.drawable.q11;
		
		// For example, 4 opponents pass this check but not the nested one, so the deck has 24
		// cards.
		if (avver>3) {
				
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=5;
		nodo.colore=R.drawable.c10;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=5;
		nodo.colore=R.drawable.f10;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=5;
		nodo.colore=R.drawable.p10;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=5;
		nodo.colore=R.drawable.q10;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=6;
		nodo.colore=R.drawable.c9;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=6;
		nodo.colore=R.drawable.f9;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=6;
		nodo.colore=R.drawable.p9;
		
		nodo.next=new Mazzo_nodo();
		nodo.next.prec=nodo;
		nodo=nodo.next;
		nodo.valore=6;
		nodo.colore=R.drawable.q9;
		
		if (avver>5) {
		
			nodo.next=new Mazzo_nodo();
			nodo.next.prec=nodo;
			nodo=nodo.next;
			nodo.valore=7;
			nodo.colore=R.drawable.c8;
			
			nodo.next=new Mazzo_nodo();
			nodo.next.prec=nodo;
			nodo=nodo.next;
			nodo.valore=7;
			nodo.colore=R.drawable.f8;
			
			nodo.next=new Mazzo_nodo();
			nodo.next.prec=nodo;
			nodo=nodo.next;
			nodo.valore=7;
			nodo.colore=R.drawable.p8;
			
			nodo.next=new Mazzo_nodo();
			nodo.next.prec=nodo;
			nodo=nodo.next;
			nodo.valore=7;
			nodo.colore=R.drawable.q8;
			
			nodo.next=new Mazzo_nodo();
			nodo.next.prec=nodo;
			nodo=nodo.next;
			nodo.valore=8;
			nodo.colore=R.drawable.c7;
			
			nodo.next=new Mazzo_nodo();
			nodo.next.prec=nodo;
			nodo=nodo.next;
			nodo.valore=8;
			nodo.colore=R.drawable.f7;
			
			nodo.next=new Mazzo_nodo();
			nodo.next.prec=nodo;
			nodo=nodo.next;
			nodo.valore=8;
			nodo.colore=R.drawable.p7;
			
			nodo.next=new Mazzo_nodo();
			nodo.next.prec=nodo;
			nodo=nodo.next;
			nodo.valore=8;
			nodo.colore=R.drawable.q7;
		}
		}
		
		
		// The appends left nodo on the last node; it is reset to the first node because pesca and
		// conta_elementi start from it.
		nodo=tmp;
		avversari=avver;
	}
	
	/*
	 * una funzione di pescaggio casuale.
	 * Effettua una scelta tra i nodi di quel mazzo
	 * Ottiene il valore e il colore del pescato, cambia il riferimento next del precedente, e quindi elimina il pescato dal mazzo, restituendo al chiamante la carta pescata
	 * */
	public Carta pesca() {
		
		Carta carta=new Carta();
		Random x=new Random();
		
		// The index lies in 0 to count-1; on an empty deck the count is 0 and Random.nextInt
		// throws IllegalArgumentException.
		int indice=x.nextInt(conta_elementi());
		
		Mazzo_nodo tmp=nodo;
		
		// When one card is left it is taken and nodo is set to null, so later counts return 0.
		if (conta_elementi()==1) {
			carta.valore=nodo.valore;
			carta.colore=nodo.colore;
			nodo=null;
		}
		else {
			
			if (indice==0) {
				carta.valore=nodo.valore;
				carta.colore=nodo.colore;
				nodo=nodo.next;
			}
		
			else {
		
				// Example: with 16 cards and indice 5, this walks to the sixth node (value 2). The
				// loop below then stops on the fifth node and points its next at the seventh.
				for (int i=0; i<indice; i++) {
					nodo=nodo.next;
				}
		
				carta.valore=nodo.valore;
				carta.colore=nodo.colore;
		
				Mazzo_nodo nodoScelto=nodo;
		
				// nodo goes back to the first node before the predecessor is found, and again
				// afterwards.
				nodo=tmp;
		
				for (int i=0; i<indice-1; i++) {
					nodo=nodo.next;
				}
		
				nodo.next=nodoScelto.next;
		
				nodo=tmp;
			}
		}
		return carta;
	}
	
	/**
	 * Walks next from nodo until null; pesca calls this twice per draw.
	 */
	public int conta_elementi() {
		
		Mazzo_nodo tmp=nodo;
		int conteggio=0;
		
		while (tmp!=null) {
			conteggio++;
			tmp=tmp.next;
		}
		
		return conteggio;
	}
}
