/*
 * Holds the fixed setup of one of twenty numbered football challenges: where each enemigo and
 * jugador Chapa stands, where the ball starts, the turno arrays and their counts, two star pieces,
 * an English and a Spanish title, and a locked flag. The constructor picks the setup by comparing
 * its argument against each number from 1 to 20 and fills every field from hard-coded literals.
 * The getters and setters then expose those fields to the rest of the game without checks or
 * copies. Arrays and Chapa objects returned by the getters are the very objects the fields hold,
 * so a caller that edits one edits this challenge's state.
 */
package org.briberel.examples.game.racer;

import java.util.Locale;

public class Retos {

	/**
	 * Total number of challenges; the constructor has one branch for each value from 1 to 20 and
	 * never changes this count, so it only moves through setNumRetos.
	 */
	int numRetos = 20;
	/**
	 * Overwritten by the constructor argument, so the initial 1 never survives construction.
	 */
	int reto = 1;
	/**
	 * These counts start at 0 and keep that value when the constructor receives a number outside 1
	 * to 20, because no branch then runs.
	 */
	int numEnemigos = 0;
	int numJugadores = 0;
	int numToques = 0;
	int numToquesStar = 0;
	/**
	 * Starts at 1 and every configured challenge overwrites it with 0, 1 or 2; it stays 1 only for
	 * an unmatched challenge number.
	 */
	int posicion = 1;
	/**
	 * Every branch sets this to 0, and every branch creates at least one jugador, so jugador[0]
	 * exists whenever a branch ran.
	 */
	int jugSelect;
	/**
	 * Each branch allocates turno with length numToques and turnoStar with length numToquesStar;
	 * in all twenty setups numToquesStar is at most numToques, for example 4 and 3 in challenge
	 * 10.
	 */
	boolean[] turno;
	boolean[] turnoStar;
	/**
	 * Each branch sizes enemigo to numEnemigos and jugador to numJugadores and fills every slot,
	 * so neither array holds a null entry after a matched construction; for an unmatched number
	 * both stay null.
	 */
	Chapa[] enemigo;
	Chapa[] jugador;
	/**
	 * Starting coordinates of the ball, written by every branch together with the pieces.
	 */
	int balonX, balonY;
	/**
	 * English and Spanish titles; getTitulo chooses between them by the default locale's language.
	 */
	String titulo;
	String titulo_es;
	/**
	 * Every branch sets superficie to 0, 1 or 2 and dificultad to 0 or 1; an unmatched number
	 * leaves both at 0.
	 */
	int superficie;
	int dificultad;
	/**
	 * Both star pieces get the same literal for their third and fourth Chapa arguments, 2,2 for
	 * star1 and 3,3 for star2, while every enemigo and jugador uses 1,1.
	 */
	Chapa star1;
	Chapa star2;
	/**
	 * Challenge 1 is the only setup that sets this to false; challenges 2 to 20 set it to true,
	 * and an unmatched number leaves the Java default false.
	 */
	boolean bloqueado;
	/**
	 * Set to reto followed by the challenge number, for example reto7 for challenge 7.
	 */
	String nombrePref;
	/**
	 * Holds the challenge number as a string of decimal digits, from 1 to 20.
	 */
	String romano;
	/**
	 * No branch of the constructor assigns this array, so getTurnoEnemigo returns null until
	 * setTurnoEnemigo has been called.
	 */
	boolean[] turnoEnemigo;
	
	/**
	 * Fills the fields through twenty separate if statements rather than else-if; since each tests
	 * a different value, at most one body runs. A number outside 1 to 20 runs none, leaving
	 * arrays, titles, stars and nombrePref null and the counts at their initial values, so callers
	 * must pass a number in range.
	 */
	public Retos(int reto) {
		
		this.reto = reto;
		
		// Challenge 1: one enemy against one player, two entries in turno and one in turnoStar,
		// all false.
		if(reto==1) {
			this.numEnemigos = 1;
			this.numJugadores = 1;
			this.jugSelect = 0;
			this.numToques = 2;
			this.numToquesStar = 1;
			// A new boolean array already holds false in every slot, so the explicit false stores
			// in each branch change nothing; only stores of true, such as turnoStar[0] in
			// challenge 2, alter the defaults.
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			// numToques-1 is index 1 here, so this is the second and last slot.
			this.turno[this.numToques-1] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(640,211,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(380,180,1,1);
			this.balonX = 480;
			this.balonY = 200;
			this.titulo = "FACING";
			this.titulo_es = "CARA A CARA";
			this.superficie = 1;
			this.posicion = 1;
			this.dificultad = 0;
			this.star1 = new Chapa(668,100,2,2);
			this.star2 = new Chapa(510,135,3,3);
			this.bloqueado = false;
			this.nombrePref = "reto1";
			this.romano = "1";
		}
		if(reto==2) {
			this.numEnemigos = 2;
			this.numJugadores = 2;
			this.jugSelect = 0;
			this.numToques = 2;
			this.numToquesStar = 2;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[this.numToques-1] = false;
			this.turnoStar = new boolean[numToquesStar];
			// Challenge 2 is the first setup whose turnoStar starts with true; the pattern true
			// then false recurs in challenges 4, 6, 8, 13, 14, 15, 18, 19 and 20.
			this.turnoStar[0] = true;
			this.turnoStar[1] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(680,180,1,1);
			this.enemigo[1] = new Chapa(605,215,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(660,350,1,1);
			this.jugador[1] = new Chapa(620,120,1,1);
			this.balonX = 672;
			this.balonY = 310;
			this.titulo = "ASSIST";
			this.titulo_es = "ASISTENCIA";
			this.superficie = 1;
			this.posicion = 2;
			this.dificultad = 0;
			this.star1 = new Chapa(668,100,2,2);
			this.star2 = new Chapa(600,40,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto2";
			this.romano = "2";
		}
		if(reto==3) {
			this.numEnemigos = 2;
			this.numJugadores = 1;
			this.jugSelect = 0;
			this.numToques = 2;
			this.numToquesStar = 1;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[this.numToques-1] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(600,215,1,1);
			this.enemigo[1] = new Chapa(550,290,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(350,70,1,1);
			this.balonX = 472;
			this.balonY = 110;
			this.titulo = "NOT EASY SHOOT";
			this.titulo_es = "DISPARO ESCORADO";
			this.superficie = 0;
			this.posicion = 0;
			this.dificultad = 0;
			this.star1 = new Chapa(668,210,2,2);
			this.star2 = new Chapa(470,12,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto3";
			this.romano = "3";
		}
		if(reto==4) {
			this.numEnemigos = 1;
			this.numJugadores = 1;
			this.jugSelect = 0;
			this.numToques = 2;
			this.numToquesStar = 2;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[this.numToques-1] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = true;
			this.turnoStar[1] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(640,225,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(260,108,1,1);
			this.balonX = 450;
			this.balonY = 220;
			this.titulo = "CONTROL & SHOOT";
			this.titulo_es = "CONTROL Y TIRO";
			this.superficie = 0;
			this.posicion = 1;
			this.dificultad = 0;
			this.star1 = new Chapa(665,160,2,2);
			this.star2 = new Chapa(480,140,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto4";
			this.romano = "4";
		}
		// Challenge 5 is the first with three entries in turno, so indices 0, 1 and 2 are each
		// written by their literal position.
		if(reto==5) {
			this.numEnemigos = 6;
			this.numJugadores = 5;
			this.jugSelect = 0;
			this.numToques = 3;
			this.numToquesStar = 2;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[1] = false;
			this.turno[2] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = false;
			this.turnoStar[1] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(663,231,1,1);
			this.enemigo[1] = new Chapa(540,116,1,1);
			this.enemigo[2] = new Chapa(538,150,1,1);
			this.enemigo[3] = new Chapa(535,185,1,1);
			this.enemigo[4] = new Chapa(590,50,1,1);
			this.enemigo[5] = new Chapa(590,315,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(385,105,1,1);
			this.jugador[1] = new Chapa(365,140,1,1);
			this.jugador[2] = new Chapa(390,308,1,1);
			this.jugador[3] = new Chapa(500,55,1,1);
			this.jugador[4] = new Chapa(530,310,1,1);
			this.balonX = 450;
			this.balonY = 160;
			this.titulo = "FREE KICK";
			this.titulo_es = "TIRO LIBRE";
			this.superficie = 1;
			this.posicion = 1;
			this.dificultad = 0;
			this.star1 = new Chapa(665,110,2,2);
			this.star2 = new Chapa(480,190,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto5";
			this.romano = "5";
		}
		if(reto==6) {

			this.numEnemigos = 3;
			this.numJugadores = 2;
			this.jugSelect = 0;
			this.numToques = 2;
			this.numToquesStar = 2;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[this.numToques-1] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = true;
			this.turnoStar[1] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(680,180,1,1);
			this.enemigo[1] = new Chapa(560,230,1,1);
			this.enemigo[2] = new Chapa(580,100,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(360,350,1,1);
			this.jugador[1] = new Chapa(520,130,1,1);
			this.balonX = 452;
			this.balonY = 300;
			this.titulo = "ASSIST II";
			this.titulo_es = "ASISTENCIA II";
			this.superficie = 1;
			this.posicion = 2;
			this.dificultad = 0;
			this.star1 = new Chapa(668,100,2,2);
			this.star2 = new Chapa(500,105,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto6";
			this.romano = "6";
		}
		if(reto==7) {
			this.numEnemigos = 2;
			this.numJugadores = 1;
			this.jugSelect = 0;
			this.numToques = 2;
			this.numToquesStar = 1;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[this.numToques-1] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(590,205,1,1);
			this.enemigo[1] = new Chapa(630,100,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(350,70,1,1);
			this.balonX = 475;
			this.balonY = 110;
			this.titulo = "NOT EASY SHOOT II";
			this.titulo_es = "DISPARO ESCORADO II";
			this.superficie = 2;
			this.posicion = 0;
			this.dificultad = 0;
			this.star1 = new Chapa(668,210,2,2);
			this.star2 = new Chapa(520,12,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto7";
			this.romano = "7";
		}
		if(reto==8) {
			this.numEnemigos = 3;
			this.numJugadores = 2;
			this.jugSelect = 0;
			this.numToques = 2;
			this.numToquesStar = 2;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[this.numToques-1] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = true;
			this.turnoStar[1] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(685,180,1,1);
			this.enemigo[1] = new Chapa(625,255,1,1);
			this.enemigo[2] = new Chapa(615,110,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(700,350,1,1);
			this.jugador[1] = new Chapa(570,170,1,1);
			this.balonX = 705;
			this.balonY = 265;
			this.titulo = "KILLER PASS";
			this.titulo_es = "DEJAR ATRAS";
			this.superficie = 1;
			this.posicion = 2;
			this.dificultad = 0;
			this.star1 = new Chapa(668,85,2,2);
			this.star2 = new Chapa(560,85,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto8";
			this.romano = "8";
		}
		if(reto==9) {
			this.numEnemigos = 5;
			this.numJugadores = 3;
			this.jugSelect = 0;
			this.numToques = 3;
			this.numToquesStar = 2;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[1] = false;
			// With numToques at 3 this index is 2, the slot after the two literal indices above.
			this.turno[this.numToques-1] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = false;
			this.turnoStar[1] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(660,190,1,1);
			this.enemigo[1] = new Chapa(425,255,1,1);
			this.enemigo[2] = new Chapa(417,150,1,1);
			this.enemigo[3] = new Chapa(499,170,1,1);
			this.enemigo[4] = new Chapa(520,70,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(300,140,1,1);
			this.jugador[1] = new Chapa(435,295,1,1);
			this.jugador[2] = new Chapa(504,120,1,1);
			this.balonX = 360;
			this.balonY = 193;
			this.titulo = "ATTACK FAST";
			this.titulo_es = "CONTRAATAQUE";
			this.superficie = 1;
			this.posicion = 2;
			this.dificultad = 0;
			this.star1 = new Chapa(668,100,2,2);
			this.star2 = new Chapa(510,190,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto9";
			this.romano = "9";
		}
		// Challenge 10 is the largest setup, with nine enemigo and eight jugador pieces, four
		// entries in turno and three in turnoStar whose middle entry is true.
		if(reto==10) {
			this.numEnemigos = 9;
			this.numJugadores = 8;
			this.jugSelect = 0;
			this.numToques = 4;
			this.numToquesStar = 3;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[1] = false;
			this.turno[2] = false;
			this.turno[this.numToques-1] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = false;
			this.turnoStar[1] = true;
			this.turnoStar[2] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(620,165,1,1);
			this.enemigo[1] = new Chapa(480,70,1,1);
			this.enemigo[2] = new Chapa(495,160,1,1);
			this.enemigo[3] = new Chapa(430,330,1,1);
			this.enemigo[4] = new Chapa(300,120,1,1);
			this.enemigo[5] = new Chapa(260,60,1,1);
			this.enemigo[6] = new Chapa(250,220,1,1);
			this.enemigo[7] = new Chapa(220,290,1,1);
			this.enemigo[8] = new Chapa(90,210,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(150,220,1,1);
			this.jugador[1] = new Chapa(60,235,1,1);
			this.jugador[2] = new Chapa(105,75,1,1);
			this.jugador[3] = new Chapa(190,340,1,1);
			this.jugador[4] = new Chapa(330,140,1,1);
			this.jugador[5] = new Chapa(400,365,1,1);
			this.jugador[6] = new Chapa(470,230,1,1);
			this.jugador[7] = new Chapa(440,85,1,1);
			this.balonX = 230;
			this.balonY = 250;
			this.titulo = "GET THE BALL";
			this.titulo_es = "ROBA Y MARCA";
			this.superficie = 1;
			this.posicion = 2;
			this.dificultad = 0;
			this.star1 = new Chapa(630,124,2,2);
			this.star2 = new Chapa(500,198,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto10";
			this.romano = "10";
		}
		// Challenge 11 sets dificultad to 1 for the first time; every later challenge also uses 1
		// except challenge 18, which sets 0.
		if(reto==11) {
			this.numEnemigos = 6;
			this.numJugadores = 4;
			this.jugSelect = 0;
			this.numToques = 4;
			this.numToquesStar = 3;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[1] = false;
			this.turno[2] = false;
			this.turno[this.numToques-1] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = false;
			this.turnoStar[1] = true;
			this.turnoStar[2] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(660,235,1,1);
			this.enemigo[1] = new Chapa(360,280,1,1);
			this.enemigo[2] = new Chapa(541,160,1,1);
			this.enemigo[3] = new Chapa(569,290,1,1);
			this.enemigo[4] = new Chapa(300,140,1,1);
			this.enemigo[5] = new Chapa(460,190,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(105,72,1,1);
			this.jugador[1] = new Chapa(570,50,1,1);
			this.jugador[2] = new Chapa(567,330,1,1);
			this.jugador[3] = new Chapa(290,240,1,1);
			this.balonX = 190;
			this.balonY = 90;
			this.titulo = "TEAM PLAYER";
			this.titulo_es = "ABRIR A BANDA";
			this.superficie = 1;
			this.posicion = 0;
			this.dificultad = 1;
			this.star1 = new Chapa(660,214,2,2);
			// The y coordinate here is negative; the value is stored as given, since no branch
			// clamps coordinates.
			this.star2 = new Chapa(400,-3,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto11";
			this.romano = "11";
		}
		if(reto==12) {
			this.numEnemigos = 6;
			this.numJugadores = 5;
			this.jugSelect = 0;
			this.numToques = 2;
			this.numToquesStar = 1;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[1] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(673,225,1,1);
			this.enemigo[1] = new Chapa(590,120,1,1);
			this.enemigo[2] = new Chapa(580,155,1,1);
			this.enemigo[3] = new Chapa(425,205,1,1);
			this.enemigo[4] = new Chapa(590,50,1,1);
			this.enemigo[5] = new Chapa(600,250,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(415,65,1,1);
			this.jugador[1] = new Chapa(390,115,1,1);
			this.jugador[2] = new Chapa(410,270,1,1);
			this.jugador[3] = new Chapa(520,45,1,1);
			this.jugador[4] = new Chapa(560,210,1,1);
			this.balonX = 495;
			this.balonY = 135;
			this.titulo = "FREE KICK II";
			this.titulo_es = "TIRO LIBRE II";
			this.superficie = 2;
			this.posicion = 1;
			this.dificultad = 1;
			this.star1 = new Chapa(670,120,2,2);
			this.star2 = new Chapa(570,130,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto12";
			this.romano = "12";
		}
		if(reto==13) {

			this.numEnemigos = 4;
			this.numJugadores = 3;
			this.jugSelect = 0;
			this.numToques = 2;
			this.numToquesStar = 2;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[1] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = true;
			this.turnoStar[1] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(658,201,1,1);
			this.enemigo[1] = new Chapa(532,174,1,1);
			this.enemigo[2] = new Chapa(540,270,1,1);
			this.enemigo[3] = new Chapa(360,285,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(215,55,1,1);
			this.jugador[1] = new Chapa(535,310,1,1);
			this.jugador[2] = new Chapa(320,320,1,1);
			this.balonX = 460;
			this.balonY = 255;
			this.titulo = "CONTROL&SHOOT II";
			this.titulo_es = "CONTROL Y TIRO II";
			this.superficie = 1;
			this.posicion = 2;
			this.dificultad = 1;
			this.star1 = new Chapa(670,115,2,2);
			this.star2 = new Chapa(530,114,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto13";
			this.romano = "13";
		}
		if(reto==14) {
			this.numEnemigos = 3;
			this.numJugadores = 2;
			this.jugSelect = 0;
			this.numToques = 2;
			this.numToquesStar = 2;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[this.numToques-1] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = true;
			this.turnoStar[1] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(675,190,1,1);
			this.enemigo[1] = new Chapa(631,255,1,1);
			this.enemigo[2] = new Chapa(600,120,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(510,360,1,1);
			this.jugador[1] = new Chapa(550,160,1,1);
			this.balonX = 719;
			this.balonY = 289;
			this.titulo = "KILLER PASS II";
			this.titulo_es = "DEJAR ATRAS II";
			this.superficie = 2;
			this.posicion = 2;
			this.dificultad = 1;
			this.star1 = new Chapa(668,100,2,2);
			this.star2 = new Chapa(560,85,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto14";
			this.romano = "14";
		}
		if(reto==15) {
			this.numEnemigos = 5;
			this.numJugadores = 1;
			this.jugSelect = 0;
			this.numToques = 2;
			this.numToquesStar = 2;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[this.numToques-1] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = true;
			this.turnoStar[1] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(655,180,1,1);
			this.enemigo[1] = new Chapa(460,256,1,1);
			this.enemigo[2] = new Chapa(340,280,1,1);
			this.enemigo[3] = new Chapa(540,220,1,1);
			this.enemigo[4] = new Chapa(523,140,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(370,360,1,1);
			this.balonX = 413;
			this.balonY = 324;
			this.titulo = "DRIBBLING";
			this.titulo_es = "REGATEANDO";
			this.superficie = 0;
			this.posicion = 2;
			this.dificultad = 1;
			this.star1 = new Chapa(668,100,2,2);
			this.star2 = new Chapa(450,110,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto15";
			this.romano = "15";
		}
		// Challenge 16 repeats challenge 11 piece for piece, including ball and star positions,
		// except that enemigo[1] sits at (520,108) instead of (360,280) and turno[0] starts true.
		if(reto==16) {
			this.numEnemigos = 6;
			this.numJugadores = 4;
			this.jugSelect = 0;
			this.numToques = 4;
			this.numToquesStar = 3;
			this.turno = new boolean[numToques];
			// This is the only true entry in any turno array across all twenty setups.
			this.turno[0] = true;
			this.turno[1] = false;
			this.turno[2] = false;
			this.turno[this.numToques-1] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = false;
			this.turnoStar[1] = true;
			this.turnoStar[2] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(660,235,1,1);
			this.enemigo[1] = new Chapa(520,108,1,1);
			this.enemigo[2] = new Chapa(541,160,1,1);
			this.enemigo[3] = new Chapa(569,290,1,1);
			this.enemigo[4] = new Chapa(300,140,1,1);
			this.enemigo[5] = new Chapa(460,190,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(105,72,1,1);
			this.jugador[1] = new Chapa(570,50,1,1);
			this.jugador[2] = new Chapa(567,330,1,1);
			this.jugador[3] = new Chapa(290,240,1,1);
			this.balonX = 190;
			this.balonY = 90;
			this.titulo = "TEAM PLAYER II";
			this.titulo_es = "ABRIR A BANDA II";
			this.superficie = 1;
			this.posicion = 0;
			this.dificultad = 1;
			this.star1 = new Chapa(660,214,2,2);
			this.star2 = new Chapa(400,-3,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto16";
			this.romano = "16";
		}
		if(reto==17) {
			this.numEnemigos = 6;
			this.numJugadores = 5;
			this.jugSelect = 0;
			this.numToques = 2;
			this.numToquesStar = 1;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[1] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(688,110,1,1);
			this.enemigo[1] = new Chapa(480,196,1,1);
			this.enemigo[2] = new Chapa(568,250,1,1);
			this.enemigo[3] = new Chapa(578,285,1,1);
			this.enemigo[4] = new Chapa(570,92,1,1);
			this.enemigo[5] = new Chapa(550,142,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(298,375,1,1);
			this.jugador[1] = new Chapa(365,140,1,1);
			this.jugador[2] = new Chapa(300,308,1,1);
			this.jugador[3] = new Chapa(569,40,1,1);
			this.jugador[4] = new Chapa(538,310,1,1);
			this.balonX = 410;
			this.balonY = 334;
			this.titulo = "FREE KICK III";
			this.titulo_es = "TIRO LIBRE III";
			this.superficie = 1;
			this.posicion = 2;
			this.dificultad = 1;
			this.star1 = new Chapa(668,100,2,2);
			this.star2 = new Chapa(538,135,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto17";
			this.romano = "17";
		}
		// Challenge 18 places its two jugador pieces where challenge 8 does, with different enemy
		// and ball coordinates, and uses superficie 2 with dificultad 0.
		if(reto==18) {
			this.numEnemigos = 3;
			this.numJugadores = 2;
			this.jugSelect = 0;
			this.numToques = 2;
			this.numToquesStar = 2;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[this.numToques-1] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = true;
			this.turnoStar[1] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(682,191,1,1);
			this.enemigo[1] = new Chapa(625,235,1,1);
			this.enemigo[2] = new Chapa(685,120,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(700,350,1,1);
			this.jugador[1] = new Chapa(570,170,1,1);
			this.balonX = 715;
			this.balonY = 275;
			this.titulo = "KILLER PASS III";
			this.titulo_es = "DEJAR ATRAS III";
			this.superficie = 2;
			this.posicion = 2;
			this.dificultad = 0;
			this.star1 = new Chapa(668,100,2,2);
			this.star2 = new Chapa(560,85,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto18";
			this.romano = "18";
		}
		if(reto==19) {
			this.numEnemigos = 7;
			this.numJugadores = 6;
			this.jugSelect = 0;
			this.numToques = 2;
			this.numToquesStar = 2;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[1] = false;
			// numToques-1 is 1 here, the same slot written on the previous line, so the array
			// still has just two elements.
			this.turno[this.numToques-1] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = true;
			this.turnoStar[1] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(700,165,1,1);
			this.enemigo[1] = new Chapa(680,85,1,1);
			this.enemigo[2] = new Chapa(603,135,1,1);
			this.enemigo[3] = new Chapa(530,330,1,1);
			this.enemigo[4] = new Chapa(609,199,1,1);
			this.enemigo[5] = new Chapa(460,141,1,1);
			this.enemigo[6] = new Chapa(450,220,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(705,413,1,1);
			this.jugador[1] = new Chapa(560,235,1,1);
			this.jugador[2] = new Chapa(599,75,1,1);
			this.jugador[3] = new Chapa(590,340,1,1);
			this.jugador[4] = new Chapa(530,140,1,1);
			this.jugador[5] = new Chapa(400,365,1,1);
			this.balonX = 720;
			this.balonY = 390;
			this.titulo = "CORNER";
			this.titulo_es = "CORNER";
			this.superficie = 1;
			this.posicion = 2;
			this.dificultad = 1;
			this.star1 = new Chapa(672,105,2,2);
			this.star2 = new Chapa(590,55,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto19";
			this.romano = "19";
		}
		// Challenge 20 is the last branch and the value numRetos counts up to; seven enemies face
		// five players.
		if(reto==20) {
			this.numEnemigos = 7;
			this.numJugadores = 5;
			this.jugSelect = 0;
			this.numToques = 2;
			this.numToquesStar = 2;
			this.turno = new boolean[numToques];
			this.turno[0] = false;
			this.turno[1] = false;
			this.turnoStar = new boolean[numToquesStar];
			this.turnoStar[0] = true;
			this.turnoStar[1] = false;
			this.enemigo = new Chapa[numEnemigos];
			this.enemigo[0] = new Chapa(670,265,1,1);
			this.enemigo[1] = new Chapa(590,240,1,1);
			this.enemigo[2] = new Chapa(575,89,1,1);
			this.enemigo[3] = new Chapa(610,340,1,1);
			this.enemigo[4] = new Chapa(550,300,1,1);
			this.enemigo[5] = new Chapa(440,325,1,1);
			this.enemigo[6] = new Chapa(410,165,1,1);
			this.jugador = new Chapa[numJugadores];
			this.jugador[0] = new Chapa(520,355,1,1);
			this.jugador[1] = new Chapa(589,295,1,1);
			this.jugador[2] = new Chapa(525,75,1,1);
			this.jugador[3] = new Chapa(390,340,1,1);
			this.jugador[4] = new Chapa(340,90,1,1);
			this.balonX = 522;
			this.balonY = 316;
			this.titulo = "LONG SHOT";
			this.titulo_es = "TIRO LEJANO";
			this.superficie = 2;
			this.posicion = 0;
			this.dificultad = 1;
			this.star1 = new Chapa(618,234,2,2);
			// Another negative y coordinate, lower than the -3 used for star2 in challenges 11 and
			// 16.
			this.star2 = new Chapa(466,-28,3,3);
			this.bloqueado = true;
			this.nombrePref = "reto20";
			this.romano = "20";
		}
	}
	
	/**
	 * Returns the digit string set by the constructor, or null for an unmatched challenge number.
	 */
	public String getRomano() {
		return romano;
	}

	public void setRomano(String romano) {
		this.romano = romano;
	}

	public int getBalonX() {
		return balonX;
	}

	public void setBalonX(int balonX) {
		this.balonX = balonX;
	}

	public int getBalonY() {
		return balonY;
	}

	public void setBalonY(int balonY) {
		this.balonY = balonY;
	}

	public int getJugSelect() {
		return jugSelect;
	}

	public void setJugSelect(int jugSelect) {
		this.jugSelect = jugSelect;
	}

	public int getPosicion() {
		return posicion;
	}

	public void setPosicion(int posicion) {
		this.posicion = posicion;
	}

	public int getNumRetos() {
		return numRetos;
	}

	public void setNumRetos(int numRetos) {
		this.numRetos = numRetos;
	}

	public int getReto() {
		return reto;
	}

	public void setReto(int reto) {
		this.reto = reto;
	}

	public int getNumEnemigos() {
		return numEnemigos;
	}

	/**
	 * Only the count changes; the enemigo array keeps its length, so code that loops up to this
	 * count while indexing enemigo needs the two kept in step, for example by also calling
	 * setEnemigo with an array of the new length.
	 */
	public void setNumEnemigos(int numEnemigos) {
		this.numEnemigos = numEnemigos;
	}

	public int getNumJugadores() {
		return numJugadores;
	}

	/**
	 * Same rule as setNumEnemigos: jugador is not resized here.
	 */
	public void setNumJugadores(int numJugadores) {
		this.numJugadores = numJugadores;
	}

	public int getNumToques() {
		return numToques;
	}

	/**
	 * turno keeps its length here; setTurno is the way to supply an array of the new size.
	 */
	public void setNumToques(int numToques) {
		this.numToques = numToques;
	}

	public int getNumToquesStar() {
		return numToquesStar;
	}

	public void setNumToquesStar(int numToquesStar) {
		this.numToquesStar = numToquesStar;
	}

	/**
	 * Returns the field's own array rather than a copy, so writes into it by the caller change
	 * this challenge's turno.
	 */
	public boolean[] getTurno() {
		return turno;
	}

	public void setTurno(boolean[] turno) {
		this.turno = turno;
	}

	public boolean[] getTurnoStar() {
		return turnoStar;
	}

	public void setTurnoStar(boolean[] turnoStar) {
		this.turnoStar = turnoStar;
	}

	/**
	 * Hands out the field's own array, so replacing an element through it alters this challenge's
	 * setup.
	 */
	public Chapa[] getEnemigo() {
		return enemigo;
	}

	public void setEnemigo(Chapa[] enemigo) {
		this.enemigo = enemigo;
	}

	public Chapa[] getJugador() {
		return jugador;
	}

	public void setJugador(Chapa[] jugador) {
		this.jugador = jugador;
	}

	// Spanish title when the device language is Spanish, English otherwise
	public String getTitulo() {
		// Both titles are null for an unmatched challenge number, so either side of the choice
		// then returns null.
		return Locale.getDefault().getLanguage().equals("es") ? this.titulo_es : this.titulo;
	}

	/**
	 * Changes only the English title; on a Spanish-language device getTitulo keeps returning
	 * titulo_es, which only setTitulo_es changes.
	 */
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public void setTitulo_es(String titulo_es) {
		this.titulo_es = titulo_es;
	}

	public int getSuperficie() {
		return superficie;
	}

	public void setSuperficie(int superficie) {
		this.superficie = superficie;
	}

	public int getDificultad() {
		return dificultad;
	}

	public void setDificultad(int dificultad) {
		this.dificultad = dificultad;
	}

	/**
	 * Right after construction this is true for every challenge except 1; afterwards it changes
	 * only through setBloqueado.
	 */
	public boolean isBloqueado() {
		return bloqueado;
	}

	public void setBloqueado(boolean bloqueado) {
		this.bloqueado = bloqueado;
	}

	/**
	 * Returns the reto-plus-number string built by the constructor, or null for an unmatched
	 * number.
	 */
	public String getNombrePref() {
		return nombrePref;
	}

	public void setNombrePref(String nombrePref) {
		this.nombrePref = nombrePref;
	}

	public boolean[] getTurnoEnemigo() {
		return turnoEnemigo;
	}

	public void setTurnoEnemigo(boolean[] turnoEnemigo) {
		this.turnoEnemigo = turnoEnemigo;
	}

	/**
	 * Returns the same Chapa object the field holds, not a new one.
	 */
	public Chapa getStar1() {
		return star1;
	}

	public void setStar1(Chapa star1) {
		this.star1 = star1;
	}

	/**
	 * Returns the same object stored in star2, built with 3,3 as its last two arguments.
	 */
	public Chapa getStar2() {
		return star2;
	}

	public void setStar2(Chapa star2) {
		this.star2 = star2;
	}
	
}
