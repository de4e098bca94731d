package game.merda_gra_eng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity for the single-screen card game. The field pagina tracks the screen: 0 is the start
 * menu, 2 is the new-game setup, 3 is the running game. onBackPressed depends on these values.
 */
public class Merda_gratis_eng extends Activity{
int pagina=0;
boolean fine_partita,merda_avversaria;
LinearLayout menu_iniziale;
int avversari,tipologia,limite,limite_non_modificabile;
Mazzo_lista lista;
Enemy[] enemy;
mio_giocatore io;
int altezza_schermo,larghezza_schermo;
AudioManager audio;
Timer T2;
String riassunto;
int cambio_colore=-1;

private MediaPlayer mp = null;	
	@Override
    protected void onCreate(Bundle savedInstanceState)
	 {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merda);
        AdBuddiz.cacheAds(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC); //i tasti del volume regolano la musica
        audio=(AudioManager)this.getSystemService(Activity.AUDIO_SERVICE);
        altezza_schermo=getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        larghezza_schermo=getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        sistema_grafica_iniziale();
    	
        //gestione del tempo, quando cade la merda devo contare i tempi di tutti
        T2=new Timer();
		// The task fires every 1 ms, so io.tempo and cambio_colore count milliseconds.
		// cambio_colore=500 therefore gives about half a second of red. Both fields are changed on
		// the UI thread, like the rest of the game state.
		T2.scheduleAtFixedRate(new TimerTask() {
			
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
					// The player's reaction time grows only while an opponent's "shit" is active.
					// vediamo_chi_pesca compares it with the opponents' tempo values.
					if(merda_avversaria==true) io.tempo++;
					// The value -1 means no fake flash is pending. Positive values count down, and
					// reaching 0 restores the black background once.
					if(cambio_colore>0) cambio_colore--;
					if(cambio_colore==0)
					{
						LinearLayout campo_gioco=(LinearLayout)findViewById(R.id.campo_gioco);
						campo_gioco.setBackgroundColor(Color.BLACK);
						cambio_colore=-1;
					}
					}
				});				
			}
		}, 0,1);
    }
	
	@Override
	protected void onDestroy()
	{
		T2.cancel();
		synchronized(this) { if(mp!=null) mp.release(); }
		super.onDestroy();
	}
	
	@Override
	  public void onBackPressed() //resetta le variabili grafiche e faccio sistema_gra_ini
	  {
		if(pagina==0) 
		{
	    AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
	    alertDialog.setTitle("Attention");  
	    alertDialog.setMessage("Do you want exit from Shit?");  
	    alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {  
	        public void onClick(DialogInterface dialog, int id) 
	        {  finish(); }  
	    });  
	    alertDialog.setButton2("No", new DialogInterface.OnClickListener() {  
	        public void onClick(DialogInterface dialog, int id) { 
	        }  
	    });  
	    alertDialog.show();
		}
		// Back from the setup screens rebuilds the menu without asking. A running game (pagina 3)
		// asks for confirmation first, unless fine_partita is already set.
		if(pagina==1 || pagina==2)
		{
			setContentView(R.layout.activity_merda);
			sistema_grafica_iniziale();
			pagina=0;
		}
		if(pagina==3)
		{
			if(fine_partita==false)
			{
		    AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
		    alertDialog.setTitle("Attention");  
		    alertDialog.setMessage("Do you want exit? The current game will be canceled");  
		    alertDialog.setButton("Yes", new DialogInterface.OnClickListener() 
		    {  
		    	public void onClick(DialogInterface dialog, int id) 
		        {  
		    		setContentView(R.layout.activity_merda);
		            sistema_grafica_iniziale();
		            pagina=0;
		        }  
		    });  
		    alertDialog.setButton2("No", new DialogInterface.OnClickListener() {  
		    	public void onClick(DialogInterface dialog, int id) 
		        { }  
		    });  
		    alertDialog.show();
			}
			else
			{
				setContentView(R.layout.activity_merda);
	            sistema_grafica_iniziale();
	            pagina=0;
			}
		}
	  }
	
	public void sistema_grafica_iniziale() //crea i bottoni del menu iniziale
	{ 
		menu_iniziale=(LinearLayout)findViewById(R.id.menu); //preso il menu
		// Cleared first because this runs again each time the player comes back to the menu, so
		// the buttons never duplicate.
		menu_iniziale.removeAllViews();
		cambio_colore=-1; //il menu non ha il campo da gioco da rimettere nero
		
		Button b=new Button(this);
		b.setHeight((altezza_schermo)/10);
		b.setWidth(LayoutParams.WRAP_CONTENT);
		b.setText("NEW GAME");
		b.setOnClickListener(
		new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				nuova_partita();
			}
		}
		);
		menu_iniziale.addView(b);
		
		Button b2=new Button(this);
		b2.setHeight((altezza_schermo)/10);
		b2.setWidth(LayoutParams.WRAP_CONTENT);
		b2.setText("REGULATION");
		b2.setOnClickListener(
		new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				regolamento();
			}
		}
		);
		menu_iniziale.addView(b2);
	}
	
	//mostra dettagli sulla versione pro
	public void versione_Pro()
	{
	AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
    alertDialog.setTitle("Why do you buy the PRO verson?"); 
    String s="The version PRO will arrive soon.\n"
    		+ "You will choose between 5 different difficult and if you want play against 3, 5 or 7 enemies.";
    alertDialog.setMessage(s);   
    alertDialog.show();
	}
	
	public void regolamento()
	{
	AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
    alertDialog.setTitle("RULE"); 
    String s="Shit is a funny card game in Italy.\n"
    		+ "You must have 4 card equals to press the button 'SHIT' in the center of the table. You must press the card that you want change.\n"
    		+ "If you press the button 'SHIT' and you don't have 4 equals card you get some kg of shit.\n"
    		+ "You must pay attention to enemies, if one of them get 4 cards of the same color it will happen 3 things:\n"
    		+ "-in the down of screen will become red\n"
    		+ "-it will show one message: 'SHIT'\n"
    		+ "-you will hear one funny sound\n"
    		+ "You must press the button 'SHIT' faster than you can and the slower will get some kg of shit.\n"
    		+ "Pay attention to jokers, if it happen only one thing (for example the message appear but the down of the screen is still black) you mustn't press the button 'SHIT' or you will get some kg of shit.\n"
    		+ "Enjoy game!!! If you have any problem or if you want suggest me one better translation write me!!! :)";
    alertDialog.setMessage(s);   
    alertDialog.show();
	}
	
	public void nuova_partita()
	{
		avversari=3;
		
		//scelgo quanti avversari si vuol far contro
		setContentView(R.layout.nuova_partita);
		AdBuddiz.showAd(this);
		
		pagina=2;		
	}
	
public void conferma_numero_avversari(View v)
{
try
{
	Spinner s=(Spinner)findViewById(R.id.avversari);
	avversari=Integer.parseInt(s.getSelectedItem().toString());
		
	setContentView(R.layout.difficolta);
	
	LinearLayout diff=(LinearLayout)findViewById(R.id.difficolta);
	
	// Builds one five-choice difficulty group per opponent, with "normal" preselected. The group
	// ids are (i+1)*10, so they never clash with the radio button ids 0..4.
	for(int i=0;i<avversari;i++)
	{
		
		RadioGroup r=new RadioGroup(this);
		r.setOrientation(RadioGroup.HORIZONTAL);
		r.setId((i+1)*10); //tanto solo avversari*10 valori al massimo
		
		
		TextView text=new TextView(this);
		text.setText("AVVERSARIO "+(i+1));
		
		for(int j=0;j<5;j++)
		{
			RadioButton rb=new RadioButton(this);
			rb.setId(j);
			
			if(j==0) rb.setText("easy");
			if(j==1) { rb.setText("normal"); rb.setChecked(true); }
			if(j==2) rb.setText("hard");
			if(j==3) rb.setText("very hard");
			if(j==4) rb.setText("shit extreme");
			
			r.addView(rb);
		}
		
		// The group and its label are both inserted at position 2i+1, so the label ends up just
		// before its group. This layout needs at least one child already present, or the index is
		// out of range.
		diff.addView(r,2*i+1);
		diff.addView(text,2*i+1);
	}	
}
catch(Exception e)
{
	AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
    alertDialog.setTitle("Attention");  
    alertDialog.setMessage(e+" ");
    alertDialog.show();
}
}	

public void conferma_partita(View v)
{
try
{
//creo l'io e inizializzo valori
io=new mio_giocatore();
io.merda=0;
io.tempo=0;

pagina=2;
fine_partita=false;

//inizializzo pc
enemy=new Enemy[avversari];

for(int i=0;i<avversari;i++)
{
	enemy[i]=new Enemy();
	enemy[i].merda=0;
	// A tempo of -1 means "not the one who got four of a kind". Only a tempo of 0 is kept by
	// assegna_tempo_avversari.
	enemy[i].tempo=-1;
	// Every opponent gets difficulty 4, whatever was picked on the difficulty screen. With 4, the
	// reaction times from assegna_tempo_avversari fall in 801..1100 ms.
	enemy[i].difficolta=4;
}

//il limite in kg o turni e la tipologia
RadioGroup rt=(RadioGroup)findViewById(R.id.tipologia);
RadioButton rt1=(RadioButton)findViewById(R.id.limite);
int check=rt.getCheckedRadioButtonId();
// tipologia 0 means the game is limited by kg of shit. tipologia 1 means it is limited by a number
// of turns.
if(check==rt1.getId()) { tipologia=0; }
else { tipologia=1; } 

EditText et=(EditText)findViewById(R.id.valore);
// An empty field only shows a toast and stays on the setup screen. A non-numeric value makes
// parseInt throw, which the catch block shows as a dialog.
if( !(et.getText().toString()).equals("") )
{ //setto il valore
limite=Integer.parseInt( et.getText().toString() );
limite_non_modificabile=limite;
 
//andiamo a disegnare l'effettivo campo di gioco
setContentView(R.layout.campo);
pagina=3;
sistema_grafica_gioco();
}
else
{
	Toast.makeText(getApplicationContext(), "Insert a valid value", Toast.LENGTH_SHORT).show();
}

io.tempo=0;
merda_avversaria=false;

	
}
catch(Exception e)
{
	AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
    alertDialog.setTitle("Attention");  
    alertDialog.setMessage(e+" ");
    alertDialog.show();
}
}

public void sistema_grafica_gioco()
{
	
	LinearLayout campo_gioco=(LinearLayout)findViewById(R.id.campo_gioco);
	
	//riga 1
	LinearLayout riga1=new LinearLayout(this);
	riga1.setGravity(Gravity.NO_GRAVITY);
	TableLayout.LayoutParams ptav= new TableLayout.LayoutParams(0,0); //prendiamo i parametri della tabella
	// The table takes 2/6 of the screen height, and each of the other rows takes a third of what
	// is left. For example, a height of 1200 gives a table of 400 and rows of 266.
	ptav.height=(altezza_schermo-((altezza_schermo/6)*2))/3;
	ptav.width=LayoutParams.MATCH_PARENT;
	riga1.setBackgroundResource(R.drawable.prato);
	riga1.setLayoutParams(ptav); //setto
	campo_gioco.addView(riga1); //stampo riga
		
	//definisco lo spazio della tavolata
	LinearLayout tavolo=new LinearLayout(this);
	TableLayout.LayoutParams ptav1= new TableLayout.LayoutParams(0,0); //prendiamo i parametri della tabella
	ptav1.height=((altezza_schermo/6)*2);
	ptav1.width=LayoutParams.MATCH_PARENT;
	tavolo.setBackgroundResource(R.drawable.tavolo);
	tavolo.setLayoutParams(ptav1); //setto
	campo_gioco.addView(tavolo); //stampo tavolo
	tavolo.setGravity(Gravity.CENTER);
	
	//riga 2
	LinearLayout riga2=new LinearLayout(this);
	riga2.setGravity(Gravity.NO_GRAVITY);
	TableLayout.LayoutParams ptav2= new TableLayout.LayoutParams(0,0); //prendiamo i parametri della tabella
	ptav2.height=(altezza_schermo-((altezza_schermo/6)*2))/3;
	ptav2.width=LayoutParams.MATCH_PARENT;
	riga2.setBackgroundResource(R.drawable.prato);
	riga2.setLayoutParams(ptav2); //setto
	campo_gioco.addView(riga2); //stampo riga
	
	// The deck is sized from the number of opponents. The deck must be built before metti_carte
	// and sistema_vettore_miecarte draw from it.
	lista=new Mazzo_lista(avversari);
	metti_carte(riga1,riga2);
	sistema_vettore_miecarte(riga2);
	

	
	Button b=new Button(this);
	b.setHeight( ((altezza_schermo/6)*2)-(altezza_schermo/12) );
	b.setWidth( larghezza_schermo/5 );
	// The text size is a fifth of the button height. For a height of 1200 that is (400-100)/5 =
	// 60.
	b.setTextSize( (((altezza_schermo/6)*2)-(altezza_schermo/12))/5 );
	
	b.setText("SHIT");
	b.setOnClickListener(
	new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			merda(v);
		}
	}
	);
	
	tavolo.addView(b); //aggiungo bottone al centro tavolo
	
	}

//va messo nella riga 2 come tutto io
public void sistema_vettore_miecarte(LinearLayout riga2)
{

io.mie_carte=new Carta[4]; //mie carte

	LinearLayout ltmp=new LinearLayout(this);
	TableLayout.LayoutParams ptav= new TableLayout.LayoutParams(0,0); //prendiamo i parametri della tabella
	ptav.height=(altezza_schermo-((altezza_schermo/6)*2))/3;
	// Each player slot is the screen width divided by (avversari/2)+1. With 3 opponents that is
	// 1/2 of the width, with 5 it is 1/3. Each card is a sixth of a slot.
	ptav.width=larghezza_schermo/((avversari/2)+1);
	ltmp.setLayoutParams(ptav); //setto
	riga2.addView(ltmp); //stampo tavolo
	
		for(int i=0;i<4;i++)
		{
			Carta tmp=lista.pesca();
			io.mie_carte[i]=new Carta();
			io.mie_carte[i].valore=tmp.valore;
			io.mie_carte[i].colore=tmp.colore;
			
			//le mie carte mostrano il loro colore
			io.mie_carte[i].b=new Button(this); 
			io.mie_carte[i].b.setBackgroundResource(io.mie_carte[i].colore);
			io.mie_carte[i].b.setWidth(larghezza_schermo/((avversari/2)+1)/6);
			io.mie_carte[i].b.setHeight(((altezza_schermo-((altezza_schermo/6)*2))/3)-10);
			io.mie_carte[i].b.setOnClickListener(
			new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					premo_mia_carta(v);
				}
			}
			);
			
			TableLayout.LayoutParams par = new TableLayout.LayoutParams(0,0); //prendiamo i parametri della tabella
			par.leftMargin = 5; 
			par.width=larghezza_schermo/((avversari/2)+1)/6;
			par.height=((altezza_schermo-((altezza_schermo/6)*2))/3)-10;
			io.mie_carte[i].b.setLayoutParams(par);
			
			ltmp.addView(io.mie_carte[i].b);
		}
		TextView t=new TextView(this);
		t.setText("IO");
		// Id 1000 for the player's label and ids 100+i for the opponents' labels are how
		// controllo_nuova_mano finds these labels to show the kg.
		t.setId(1000); //codice io
		ltmp.addView(t);
}


public void metti_carte(LinearLayout riga1,LinearLayout riga2)
{
	for(int i=0;i<avversari;i++) 
	{
		//posso distribuire i player o in 2 righe o y tutti i lati, questo è il 1° caso.
		LinearLayout tmp=new LinearLayout(this); //formato per formato carte
		TableLayout.LayoutParams ptav= new TableLayout.LayoutParams(0,0); //prendiamo i parametri della tabella
		ptav.height=(altezza_schermo-((altezza_schermo/6)*2))/3;
		ptav.width=larghezza_schermo/((avversari/2)+1);
		enemy[i].carte=new Carta[4];
		tmp.setLayoutParams(ptav); //setto,
		
		// The first (avversari/2)+1 opponents sit in the top row and the rest share the bottom row
		// with the player. For example, with 3 opponents, PC1 and PC2 are on top and PC3 is below.
		if(i<((avversari/2)+1))  //disegno la pagina
		{
			riga1.addView(tmp);
		}
		else
		{ 
			riga2.addView(tmp);
		}
		//le carte degli avversari sono coperte
		for(int j=0;j<4;j++)
		{
			Carta c=lista.pesca();
			enemy[i].carte[j]=new Carta();
			enemy[i].carte[j].valore=c.valore;
			enemy[i].carte[j].colore=c.colore;
			enemy[i].carte[j].b=new Button(this);
			enemy[i].carte[j].b.setBackgroundResource(R.drawable.carta);
			
			TableLayout.LayoutParams par = new TableLayout.LayoutParams(0,0);
			par.leftMargin = 5; 
			par.width=larghezza_schermo/((avversari/2)+1)/6;
			par.height=((altezza_schermo-((altezza_schermo/6)*2))/3)-10;
			
			enemy[i].carte[j].b.setLayoutParams(par);
			tmp.addView(enemy[i].carte[j].b); //metto la carta
		}
		
		TextView t=new TextView(this); //definisco il nome nel campo
		t.setText("PC"+(i+1));
		t.setId(i+100); //codice id PC i+1
		tmp.addView(t);
	}
}

public void premo_mia_carta(View v)
{
try
{
int indice=-1;	
int i=0;

//vediamo innanzitutto quale mia carta è stata premuta
while(indice==-1) 
{
	
	if(io.mie_carte[i].b.equals(v)) indice=i;
	i++;
	
}

Carta tmp=null;

// The cards pass round in a ring. The chosen card goes to PC1, the card PC1 drops goes to PC2, and
// so on. The card dropped by the last opponent comes back to the player.
for(int j=0;j<avversari;j++)
{
	//ogni giocatore guarda quale ha meno carte dello stesso tipo
	int n= quale_carta_passare(enemy[j].carte);
	
	//scambio carta con avversario j (se j=0 di scambiare carte con PC 0)
	if(j==0)
	{
		tmp=new Carta();
		
		//salvo la carta n dell'avversario j
		tmp.colore=enemy[j].carte[n].colore;
		tmp.valore=enemy[j].carte[n].valore;
		
		//do all'avversario j la mia carta
		enemy[j].carte[n].colore=io.mie_carte[indice].colore;
		enemy[j].carte[n].valore=io.mie_carte[indice].valore;
	}
	
	//gli avversari invece si scambiano la carta con l'avversario precedente
	if(j>0 && j<avversari)
	{
		//do al giocatore j due carte la sua e quella del precendente
		Carta tmp2=new Carta();
		tmp2.colore=enemy[j].carte[n].colore;
		tmp2.valore=enemy[j].carte[n].valore;
		
		enemy[j].carte[n].colore=tmp.colore;
		enemy[j].carte[n].valore=tmp.valore;
		tmp=tmp2;
	}
}

//alla funzione arriva tmp che è la carta dell'ultimo avversario, va ricevuta da me
//setto perciò il valore di carta dell'ultimo avversario alla mia carta
io.mie_carte[indice].valore=tmp.valore;
io.mie_carte[indice].colore=tmp.colore;
io.mie_carte[indice].b.setBackgroundResource(tmp.colore);

cambia_colore();
controllo_merda(); //controllo in tutte le mani se cade merda
}
catch(Exception e)
{
	AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
    alertDialog.setTitle("Attention");  
    alertDialog.setMessage(e+" ");
    alertDialog.show();
}
}

public int quale_carta_passare(Carta c[])
{
try{
	
// Card values are expected to be in 1..avversari+1, because they are used as value-1 indexes into
// this count array.
int[] valore=new int[avversari+1];
for(int i=0;i<avversari+1;i++)
{
	valore[i]=0;
}

for(int i=0;i<4;i++) valore[c[i].valore-1]++;

// Four entries are enough, since a four-card hand has at most four single cards.
int[] vett_minori=new int[4];
int j=0;

for(int i=0;i<avversari+1;i++)
{
	// The opponent gives away a card whose value appears only once, chosen at random. If the hand
	// has no single card, any of the four positions is chosen at random.
	if(valore[i]==1)
	{
		vett_minori[j]=i+1;
		j++;
	}
}

//se non ci sono carte singole scelgo a caso
if(j==0)
{
	return new Random().nextInt(4);
}
else
{
	//altrimenti scegli tra i possibili valori
	Random x=new Random();
	int ris=x.nextInt(j);
	for(int i=0;i<4;i++)
	{
		if(c[i].valore==vett_minori[ris]) return i;
	}
}

}
catch(Exception e)
{
	AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
    alertDialog.setTitle("Attention");  
    alertDialog.setMessage(e+" ");
    alertDialog.show();
}
return (Integer) null;
}

//controlla se cade merda
public void controllo_merda()
{
	// Only the first opponent found with four equal values starts the alarm. Its tempo set to 0
	// makes it the fastest when the hand is scored.
	for(int i=0;i<avversari;i++)
	{
		int cont=0;
		for(int j=0;j<4;j++)
		{
			if(enemy[i].carte[0].valore==enemy[i].carte[j].valore) cont++;
		}
		if(cont==4) 
		{
			attiva_procedura_merda(); //merda! da attivare
			enemy[i].tempo=0; //inizia a contare da subito
			return;
		}
	}
	
	// When no opponent has four of a kind, finta may still fire a single fake cue.
	finta(); //simulato jolly
}

public void attiva_procedura_merda() //attivo tutto questo
{
	//le carte non sono più cliccabili
	for(int i=0;i<4;i++) 
	{
		// Cards are locked while the alarm is on, so the hand cannot change before the SHIT button
		// is pressed. controllo_nuova_mano unlocks them.
		io.mie_carte[i].b.setEnabled(false);
	}
	
	io.tempo=0;
	cambio_colore=-1; //nessuna finta in sospeso durante la merda vera
	
	LinearLayout zona=(LinearLayout)findViewById(R.id.campo_gioco);
	zona.setBackgroundColor(Color.RED);
	
	Toast.makeText(getApplicationContext(), "SHIT!!!", Toast.LENGTH_SHORT).show();
	
	//giro audio
	playSound(R.raw.scorra);
	
	merda_avversaria=true;
}

public void merda(View v)
{
try
{
	if(fine_partita==false)
	{
		//cosa succede?
		if(merda_avversaria==true) //allora interrompo tutto
		{
			//successo! adesso ti punisco
			LinearLayout campo_gioco=(LinearLayout)findViewById(R.id.campo_gioco);
			campo_gioco.setBackgroundColor(Color.BLACK);
			merda_avversaria=false;
			
			assegna_tempo_avversari(); //gli avversari pensano a quando premere il tasto
			vediamo_chi_pesca();
			controllo_nuova_mano();
			
			synchronized(this)
			{
			if(mp!=null && mp.isPlaying())
			{
			mp.stop();
			}
			}
			
			io.tempo=0;
		}
		else //puoi premere solo se hai 4 carte uguali, inizia nuova mano
		{
			// Pressing SHIT with no active alarm and no four of a kind costs 1..10 kg. The same
			// draw ends the hand through controllo_nuova_mano.
			if(controllo_carte_uguali()==true)
			{
				//giro audio
				playSound(R.raw.scorra);
				
				io.tempo=0; //azzero tempo
				assegna_tempo_avversari();
				
				vediamo_chi_pesca();
				
				controllo_nuova_mano();
			}
			else
			{
				playSound(R.raw.scorra);
				pesca_merda(); //riempo di 1-10kg di merda il giocatore
			}
	}
	
	}
}
catch(Exception e)
{
	AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
    alertDialog.setTitle("Attention");  
    alertDialog.setMessage(e+" ");
    alertDialog.show();
}
}

public void pesca_merda()
{
	int n=new Random().nextInt(10)+1; //da 1 a 10
	io.merda=io.merda+n;
	controllo_nuova_mano();
}

private void playSound(int sFile)
{
	//necessario il thread
	final Thread thread = new Thread(new Runnable() 
	{
		public void run() 
		{
			// A new MediaPlayer replaces mp on each call and the one it replaces is released, so
			// merda stops the last one created.
			synchronized(Merda_gratis_eng.this)
			{
			if(mp!=null) mp.release();
			mp=MediaPlayer.create(getApplicationContext(), sFile); //id della risorsa audio
			mp.start();
			}
		}
	});
	thread.start();
}

public boolean controllo_carte_uguali()
{
	if(io.mie_carte[0].valore==io.mie_carte[1].valore &&
	   io.mie_carte[0].valore==io.mie_carte[2].valore &&
	   io.mie_carte[0].valore==io.mie_carte[3].valore)
	{
		return true;
	}
	else
	{
		return false;
	}
}

public void assegna_tempo_avversari()
{

riassunto="";

for(int i=0;i<avversari;i++)
{
	// The opponent that made four of a kind keeps tempo 0. All the others get a fresh random
	// reaction time.
	if(enemy[i].tempo!=0)
	{
	Random x=new Random();
	enemy[i].tempo=1+x.nextInt(300)+(200*enemy[i].difficolta);
	}
	
	riassunto+="PC"+(i+1)+"="+enemy[i].tempo+"\n";
}

riassunto+="I="+io.tempo;
}

public void vediamo_chi_pesca()
{
int indice_lento=0;
	
for(int i=0;i<avversari;i++)
{
	// The slowest opponent is compared with the player. The opponent loses only if it is strictly
	// slower, so a tie goes against the player.
	if(enemy[i].tempo>enemy[indice_lento].tempo) indice_lento=i;
}
	
Random x=new Random();
int n;
	
if(enemy[indice_lento].tempo>io.tempo)
{
	n=x.nextInt(10)+1;
		
	//ti tolgo i kg totali
	if(tipologia==0) //ha scelto per kg di merda
	{
		// In kg mode the loss is capped at what remains, so limite reaches exactly 0 and
		// controllo_nuova_mano detects the end.
		if(n>limite) { n=limite; }
		limite=limite-n;
	}
		
	enemy[indice_lento].merda=enemy[indice_lento].merda+n; //do merda al lento
}
else 
{
	n=x.nextInt(10)+1;
	
	if(tipologia==0) //ha scelto per kg di merda
	{
		if(n>limite) { n=limite; }
		limite=limite-n;
	}
	
	io.merda=io.merda+n; //lento sei tu! Oh poverello...
}

if(tipologia==1)
{
	limite=limite-1; //ho fatto un turno
}

for(int i=0;i<avversari;i++)
{
	// Every opponent goes back to -1, so no one stays marked as the one who got four of a kind in
	// the next hand.
	enemy[i].tempo=-1; //rivaluto che nessuno cada
}

//riepilogo di fine mano

if(tipologia==0)
{
	riassunto+="\nThere are still "+limite+" Kg of shit";
}
else
{
	riassunto+="\nThere are still "+limite+" of turns";
}

riassunto="Execution time:\n"+riassunto;

AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
alertDialog.setTitle("End of Hand");  
alertDialog.setMessage(riassunto);  
alertDialog.show();
}

public void controllo_nuova_mano()
{
	for(int i=0;i<4;i++)
	{
		io.mie_carte[i].b.setEnabled(true);
	}
	
	for(int i=0;i<avversari;i++)
	{
		TextView t=(TextView)findViewById(i+100);
		String s="PC"+(i+1)+"\n";
		s=s+"Kg:"+enemy[i].merda;
		t.setText(s);
	}
	
	TextView t=(TextView)findViewById(1000);
	String s="IO\n";
	s=s+"Kg:"+io.merda;
	t.setText(s);
	
	// In turn mode limite drops by one per hand. In kg mode it drops by the kg handed out, and
	// both modes end at 0, or below it when 0 turns were asked for.
	if(limite<=0) //finita la partita
	{
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
		alertDialog.setTitle("Game Over");
		
		//devo mostrare la classifica ed interromperla
		
		s="To ";
		// se è kgmerda
		if(tipologia==0)
		{
		 s=s+"kg of shit - shit in the beginning="+limite_non_modificabile+"\n";
		}
		else
		{
		 s=s+"turns - all turns="+limite_non_modificabile+"\n";	
		}
		
		s=s+"Classification\n";
		
		int indminore=0;
		
		// This is a selection sort over avversari+1 players, lowest kg first. Each entry that has
		// been listed is set to Integer.MAX_VALUE so it is skipped later. The final scores are
		// overwritten, which is acceptable because the game is over.
		for(int i=0;i<avversari+1;i++)
		{
			for(int j=0;j<avversari;j++)
			{
				if(enemy[j].merda<enemy[indminore].merda) indminore=j;
			}
			
			//se lo score io è comunque più sotto me ne esco facile facile
			if(io.merda<enemy[indminore].merda)
			{
				s=s+"YOU="+io.merda;
				io.merda=Integer.MAX_VALUE;
			}
			else
			{
				//altrimenti tolgo il massimo 
				s=s+"PC"+(indminore+1)+"="+enemy[indminore].merda;
				enemy[indminore].merda=Integer.MAX_VALUE;
			}
			
			s=s+"\n";
		}
		
		alertDialog.setMessage(s);  
	    alertDialog.show();
	    
	    // The game stays on screen with the cards disabled. merda ignores presses once
	    // fine_partita is set, and back then returns to the menu without asking.
	    fine_partita=true;
	    
	    for(int i=0;i<4;i++)
		{
			io.mie_carte[i].b.setEnabled(false);
		}
	}
	else
	{
		//altrimenti continuo a giocare
		nuova_mano();
	}
}

//simulo le mie carte e quelle avversarie come se fosse la generazione
public void nuova_mano()
{
// A new deck is built every hand. The card buttons are reused, and cambia_colore updates only the
// player's faces, because the opponents' cards stay face down.
lista=new Mazzo_lista(avversari);
Carta c;

for(int i=0;i<4;i++)
{
	c=lista.pesca();
	io.mie_carte[i].colore=c.colore;
	io.mie_carte[i].valore=c.valore;
}

io.tempo=0;

for(int i=0;i<avversari;i++)
{
	for(int j=0;j<4;j++)
	{
		c=lista.pesca();
		enemy[i].carte[j].colore=c.colore;
		enemy[i].carte[j].valore=c.valore;
	}
}

cambia_colore();
}

//metto anche un poco di interruzione
public void finta()
{
try
{
	// There is a 1-in-10 chance, checked after each card exchange, of exactly one fake cue: red
	// background, toast, or sound. A single cue means the SHIT button must not be pressed.
	int indice=new Random().nextInt(10);
	if(indice==0)
	{
		int n=new Random().nextInt(3);
		if(n==0) 
		{
			LinearLayout zona=(LinearLayout)findViewById(R.id.campo_gioco);
			zona.setBackgroundColor(Color.RED);
			cambio_colore=500; //mezzo secondo di rosso
		}
		if(n==1) Toast.makeText(getApplicationContext(), "SHIT!!!", 15).show();
		if(n==2) playSound(R.raw.scorra);
	}
}
catch(Exception e)
{
	AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
    alertDialog.setTitle("Attention");  
    alertDialog.setMessage(e+" ");
    alertDialog.show();
}
}

// bottoni informazione;

public void guida_kg_merda(View v)
{
	AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
	alertDialog.setTitle("To kg of shit"); 
	String s="You set up one amount of shit. At the end of each hand the player who is slower get some amount of shit. The game ends when the shit finishes.";
	alertDialog.setMessage(s);   
	alertDialog.show();
}

public void guida_turni(View v)
{
	AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
	alertDialog.setTitle("To turns"); 
	String s="You play some turns and in the end who has less kg of shit is the winner";
	alertDialog.setMessage(s);   
	alertDialog.show();
}

//cambio colore!!!

public void cambia_colore()
{
for(int i=0;i<4;i++)
{
	io.mie_carte[i].b.setBackgroundResource(io.mie_carte[i].colore);
}
}

}
