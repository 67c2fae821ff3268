/*
 * Fills the inherited Retos fields for one of eight training setups chosen by the constructor's
 * number. These fields are the count and position of enemy and player caps, the ball start, the
 * touch count with one turno flag per touch, titles in two languages, superficie, posicion,
 * dificultad, the lock flag and the preference key. The superclass constructor runs first with 0,
 * then a matching branch overwrites its defaults. The cases are separate ifs on distinct
 * constants, so at most one of them runs.
 */
package org.briberel.examples.game.racer;

/**
 * The training levels: the same kind of starting setup as Retos, from its own table of 8 cases.
 * The drills grow from a lone shot to passes around defenders. Trainings use no stars.
 */
public class Training extends Retos {

	/**
	 * Retos(0) matches none of the challenges, so only the field defaults are set before this
	 * table fills them. A number outside 1..8 matches no branch here either.
	 */
	public Training(int reto) {
		
		// Must stay the first statement; the reto it stores is replaced on the next line, so the
		// object reports the training number, not 0.
		super(0);
		this.reto = reto;
		// Set outside the branches, so it is 8 for any argument, even one that no branch matches.
		this.numRetos = 8;
		
		// Each branch assigns the counts before building arrays, since new boolean[numToques] and
		// new Chapa[...] read the fields just set; assigning them afterward would size the arrays
		// from the superclass defaults. Every slot from 0 to count-1 is then filled.
		if(reto==1) {
			this.numEnemigos = 0;
			this.numJugadores = 1;
			this.jugSelect = 0;
			this.numToques = 1;
			this.turno = new boolean[numToques];
			// In all eight cases the last turno flag is false, and only earlier slots may be true;
			// case 5, for example, has true, true, false.
			this.turno[0] = false;
			// With numEnemigos 0 this is an empty array, not null, so enemigo.length is 0.
			this.enemigo = new Chapa[numEnemigos];
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(444,196,1,1);
			this.balonX = 544;
			this.balonY = 212;
			this.titulo = "FIRST SHOT";
			this.titulo_es = "PRIMER TIRO";
			this.superficie = 1;
			this.posicion = 1;
			this.dificultad = 1;
			// Only case 1 leaves bloqueado false; cases 2 to 8 all set it true.
			this.bloqueado = false;
			// nombrePref is always "training" followed by the case number, and romano is that same
			// number as a digit string.
			this.nombrePref = "training1";
			this.romano = "1";
		}
		if(reto==2) {
			this.numEnemigos = 1;
			this.numJugadores = 2;
			this.jugSelect = 0;
			this.numToques = 2;
			this.turno = new boolean[numToques];
			this.turno[0] = true;
			this.turno[1] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(660,120,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(568,368,1,1);
			this.jugador[1] = new Chapa(523,193,1,1);
			this.balonX = 584;
			this.balonY = 314;
			this.titulo = "PASS AND SHOT";
			this.titulo_es = "PASE Y TIRO";
			this.superficie = 1;
			this.posicion = 1;
			this.dificultad = 1;
			this.bloqueado = true;
			this.nombrePref = "training2";
			this.romano = "2";
		}
		if(reto==3) {
			this.numEnemigos = 1;
			this.numJugadores = 1;
			this.jugSelect = 0;
			this.numToques = 2;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[1] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(600,240,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(380,262,1,1);
			this.balonX = 480;
			this.balonY = 278;
			this.titulo = "SHOT PAST A DEFENDER";
			this.titulo_es = "TIRO ANTE UN DEFENSA";
			this.superficie = 0;
			this.posicion = 0;
			// dificultad never drops from one case to the next: 1, 1, 2, 2, 3, 3, 4, 5 for cases 1
			// to 8.
			this.dificultad = 2;
			this.bloqueado = true;
			this.nombrePref = "training3";
			this.romano = "3";
		}
		if(reto==4) {
			this.numEnemigos = 2;
			this.numJugadores = 1;
			this.jugSelect = 0;
			this.numToques = 2;
			this.turno = new boolean[numToques];
			this.turno[0] = true;
			this.turno[1] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(700,170,1,1);
			this.enemigo[1] = new Chapa(560,300,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(260,240,1,1);
			this.balonX = 380;
			this.balonY = 250;
			this.titulo = "CONTROL AND SHOT";
			this.titulo_es = "CONTROL Y TIRO";
			this.superficie = 0;
			this.posicion = 1;
			this.dificultad = 2;
			this.bloqueado = true;
			this.nombrePref = "training4";
			this.romano = "4";
		}
		if(reto==5) {
			this.numEnemigos = 2;
			this.numJugadores = 2;
			this.jugSelect = 0;
			this.numToques = 3;
			this.turno = new boolean[numToques];
			this.turno[0] = true;
			this.turno[1] = true;
			this.turno[2] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(690,120,1,1);
			this.enemigo[1] = new Chapa(560,280,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(260,250,1,1);
			this.jugador[1] = new Chapa(440,140,1,1);
			this.balonX = 360;
			this.balonY = 250;
			this.titulo = "ONE-TWO";
			this.titulo_es = "LA PARED";
			this.superficie = 1;
			this.posicion = 2;
			this.dificultad = 3;
			this.bloqueado = true;
			this.nombrePref = "training5";
			this.romano = "5";
		}
		if(reto==6) {
			this.numEnemigos = 3;
			this.numJugadores = 1;
			this.jugSelect = 0;
			this.numToques = 2;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[1] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(690,230,1,1);
			this.enemigo[1] = new Chapa(560,250,1,1);
			this.enemigo[2] = new Chapa(560,320,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(240,280,1,1);
			this.balonX = 360;
			this.balonY = 300;
			this.titulo = "SHOT ON ICE";
			this.titulo_es = "TIRO SOBRE HIELO";
			this.superficie = 2;
			this.posicion = 0;
			this.dificultad = 3;
			this.bloqueado = true;
			this.nombrePref = "training6";
			this.romano = "6";
		}
		if(reto==7) {
			this.numEnemigos = 4;
			this.numJugadores = 2;
			this.jugSelect = 0;
			this.numToques = 3;
			this.turno = new boolean[numToques];
			this.turno[0] = true;
			this.turno[1] = false;
			this.turno[2] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(690,200,1,1);
			this.enemigo[1] = new Chapa(540,150,1,1);
			this.enemigo[2] = new Chapa(540,195,1,1);
			this.enemigo[3] = new Chapa(540,240,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(200,200,1,1);
			this.jugador[1] = new Chapa(420,330,1,1);
			this.balonX = 300;
			this.balonY = 210;
			this.titulo = "THE WALL";
			this.titulo_es = "LA BARRERA";
			this.superficie = 0;
			this.posicion = 1;
			this.dificultad = 4;
			this.bloqueado = true;
			this.nombrePref = "training7";
			this.romano = "7";
		}
		if(reto==8) {
			this.numEnemigos = 5;
			this.numJugadores = 3;
			this.jugSelect = 0;
			this.numToques = 4;
			// The largest setup has five enemies, three players and four touches, so turno has
			// four slots: true, true, false, false.
			this.turno = new boolean[numToques];
			this.turno[0] = true;
			this.turno[1] = true;
			this.turno[2] = false;
			this.turno[3] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(690,110,1,1);
			this.enemigo[1] = new Chapa(420,330,1,1);
			this.enemigo[2] = new Chapa(560,120,1,1);
			this.enemigo[3] = new Chapa(600,250,1,1);
			this.enemigo[4] = new Chapa(250,200,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(90,300,1,1);
			this.jugador[1] = new Chapa(300,120,1,1);
			this.jugador[2] = new Chapa(500,330,1,1);
			this.balonX = 200;
			this.balonY = 300;
			this.titulo = "COUNTERATTACK";
			this.titulo_es = "CONTRAATAQUE";
			this.superficie = 2;
			this.posicion = 2;
			this.dificultad = 5;
			this.bloqueado = true;
			this.nombrePref = "training8";
			this.romano = "8";
		}
	}
}
