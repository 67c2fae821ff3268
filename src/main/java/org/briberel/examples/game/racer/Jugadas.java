package org.briberel.examples.game.racer;

import java.util.Random;

/**
 * Holds the current set play and gives start coordinates for the ball and for positions 0 to 6 of
 * either side. ataca picks the attacking or the defending layout.
 */
public class Jugadas {
	
	/*
	jugada
		1 - inicio
		2 - saque lateral izquierdo
		3 - saque lateral derecho
		4 - corner iz
		5 - corner der
		6 - falta macaca centrada
		7 - falta macaca lejana
		8 - falta normal izquierda
		9 - falta normal derecha
		10 - penalti izquierda
		11 - penalti derecha
		12 - falta o medio campo centrado
		13 - falta o medio campo lejos
	*/
	int jugada;
	int banda;
	int ultimoEnTocar = 0;
		
	/**
	 * Starts with banda 400 and ultimoEnTocar 0. A throw-in needs setJugadaYx to set ultimoEnTocar
	 * to 1 or 2, or no player is placed.
	 */
	public Jugadas (int jugadas) {
		this.jugada = jugadas;
		this.banda = 400;
	}
	
	public int getJugada () {
		return this.jugada;
	}
	
	/**
	 * Changes only the play. banda and ultimoEnTocar keep their earlier values, and throw-ins
	 * still read them.
	 */
	public void setJugada (int jugada) {
		this.jugada = jugada;
	}
	
	/**
	 * banda is the throw-in x and ultimoEnTocar picks the throwing side. Only jugada 2 and 3 read
	 * either one.
	 */
	public void setJugadaYx (int jug, int x, int ultimo) {
		this.jugada = jug;
		this.banda  = x;
		this.ultimoEnTocar  = ultimo;
	}
	
	/**
	 * Returns the ball x when balon is set, else the x of player pos for the side given by ataca.
	 */
	public int dameX (boolean ataca, int pos, boolean balon) {
		boolean modificar = true;
		boolean modificarMucho = false;
		int x = 0;
		
		// Ball x for the current play. A jugada outside 1..13 returns 0, and the ball is never
		// jittered or shifted.
		if (balon) {
			if (jugada == 1) { x = 383; }
			if (jugada == 2 || jugada == 3) { x = banda; }
			if (jugada == 4) { x = 133; }
			if (jugada == 5) { x = 637; }
			// Plays 12 and 13 reuse the ball spots of 6 and 7.
			if (jugada == 6 || jugada == 12) { x = 84; }
			if (jugada == 7 || jugada == 13) { x = 684; }
			if (jugada == 8) { x = 35; }
			if (jugada == 9) { x = 35; }
			if (jugada == 10) { x = 732; }
			if (jugada == 11) { x = 732; }
		} else {
		
			// Saque Inicial ////////////
			if (jugada == 1) {
				if (ataca) { // Ataca A
					if (pos == 0) { x =  100; modificar=false; } // pos
					if (pos == 1) { x =  170; } // def
					if (pos == 2) { x =  170; } // def
					if (pos == 3) { x =  250; modificarMucho=true; } // med
					if (pos == 4) { x =  310; modificarMucho=true; } // med
					if (pos == 5) { x =  310; modificarMucho=true; } // med
					if (pos == 6) { x =  340; } // dt
				} else { // defiende A
					if (pos == 0) { x =  669; modificar=false; } // pos
					if (pos == 1) { x =  630; } // def
					if (pos == 2) { x =  630; } // def
					if (pos == 3) { x =  538; modificarMucho=true; } // med
					if (pos == 4) { x =  468; modificarMucho=true; } // med
					if (pos == 5) { x =  468; modificarMucho=true; } // med
					if (pos == 6) { x =  460; } // dt
				}
			}
			
			// corner izquierdo ////////////
			if (jugada == 4) {
				if (ataca) { // Ataca A
					if (pos == 0) { x = 58; modificar=false; } // por
					if (pos == 1) { x =  255; } // def
					if (pos == 2) { x =  265; } // def
					if (pos == 3) { x =  250; } // med
					if (pos == 4) { x =  365; } // med
					if (pos == 5) { x =  385; } // med
					if (pos == 6) { x =  485; } // dt
				} else { // defiende A
					if (pos == 0) { x = 655; } // pos
					if (pos == 1) { x =  530; } // def
					if (pos == 2) { x =  525; } // def
					if (pos == 3) { x =  195; } // med
					if (pos == 4) { x =  285; } // med
					if (pos == 5) { x =  345; } // med
					if (pos == 6) { x =  498; } // dt
				}
			}
			
			// corner derecho ////////////
			if (jugada == 5) {
				if (ataca) { // Ataca A
					if (pos == 0) { x =  95; } // por
					if (pos == 1) { x =  600; } // def
					if (pos == 2) { x =  205; } // def
					if (pos == 3) { x =  190; } // med
					if (pos == 4) { x =  385; modificarMucho=true; } // med
					if (pos == 5) { x =  400; } // med
					if (pos == 6) { x =  335; } // dt
				} else { // defiende A
					if (pos == 0) { x =  740; modificar=false; } // por
					if (pos == 1) { x =  481; } // def
					if (pos == 2) { x =  485; } // def
					if (pos == 3) { x =  497; } // med
					if (pos == 4) { x =  405; } // med
					if (pos == 5) { x =  365; modificarMucho=true; } // med
					if (pos == 6) { x =  272; } // dt
				}
			}
			
			// falta macaca cerca ////////////
			if (jugada == 6 || jugada == 12) {
				if (ataca) { // Ataca A
					if (pos == 0) { x =  100; } // por
					if (pos == 1) { x =  40; modificar=false; } // def
					if (pos == 2) { x =  220; } // def
					if (pos == 3) { x =  350; } // med
					if (pos == 4) { x =  480; } // med
					if (pos == 5) { x =  550; } // med
					if (pos == 6) { x =  650; } // dt
				} else { // defiende A
					if (pos == 0) { x =  700; modificar=false; } // pos
					if (pos == 1) { x =  630; } // def
					if (pos == 2) { x =  630; } // def
					if (pos == 3) { x =  508; } // med
					if (pos == 4) { x =  550; } // med
					if (pos == 5) { x =  580; } // med
					if (pos == 6) { x =  308; } // dt
				}
			}
			
			// falta macaca Lejos ////////////
			if (jugada == 7 || jugada == 13) {
				if (ataca) { // Ataca A
					if (pos == 0) { x =  100; } // por
					if (pos == 1) { x =  260; modificar=false; } // def
					if (pos == 2) { x =  240; } // def
					if (pos == 3) { x =  350; } // med
					if (pos == 4) { x =  480; } // med
					if (pos == 5) { x =  550; } // med
					if (pos == 6) { x =  600; } // dt
				} else { // defiende A
					if (pos == 0) { x =  700; modificar=false; } // pos
					if (pos == 1) { x =  760; } // def
					if (pos == 2) { x =  630; } // def
					if (pos == 3) { x =  508; } // med
					if (pos == 4) { x =  400; } // med
					if (pos == 5) { x =  380; } // med
					if (pos == 6) { x =  308; } // dt
				}
			}
			
			// falta normal izquierda ////////////
			if (jugada == 8) {
				if (ataca) { // Ataca A
					if (pos == 0) { x =  50; } // por
					if (pos == 1) { x =  45; modificar=false; } // def
					if (pos == 2) { x =  180; } // def
					if (pos == 3) { x =  140; } // med
					if (pos == 4) { x =  220; } // med
					if (pos == 5) { x =  350; modificarMucho=true; } // med
					if (pos == 6) { x =  600; } // dt
				} else { // defiende A
					if (pos == 0) { x =  700; modificar=false; } // pos
					if (pos == 1) { x =  40; modificar=false; } // def
					if (pos == 2) { x =  630; } // def
					if (pos == 3) { x =  580; } // med
					if (pos == 4) { x =  350; modificarMucho=true; } // med
					if (pos == 5) { x =  200; } // med
					if (pos == 6) { x =  160; } // dt
				}
			}
			
			// falta normal derecha ////////////
			if (jugada == 9) {
				if (ataca) { // Ataca A
					if (pos == 0) { x =  50; } // por
					if (pos == 1) { x =  45; modificar=false; } // def
					if (pos == 2) { x =  150; } // def
					if (pos == 3) { x =  170; } // med
					if (pos == 4) { x =  220; modificarMucho=true; } // med
					if (pos == 5) { x =  350; modificarMucho=true; } // med
					if (pos == 6) { x =  600; modificarMucho=true; } // dt
				} else { // defiende A
					if (pos == 0) { x =  700; modificar=false; } // pos
					if (pos == 1) { x =  40; modificar=false; } // def
					if (pos == 2) { x =  630; } // def
					if (pos == 3) { x =  580; } // med
					if (pos == 4) { x =  350; modificarMucho=true; } // med
					if (pos == 5) { x =  170; } // med
					if (pos == 6) { x =  200; } // dt
				}
			}
			
			// Penalti izquierda ////////////
			if (jugada == 10) {
				if (ataca) { // Ataca A
					if (pos == 0) { x =  100; } // por
					if (pos == 1) { x =  760; modificar=false; } // def
					if (pos == 2) { x =  200; } // def
					if (pos == 3) { x =  230; modificarMucho=true; } // med
					if (pos == 4) { x =  400; modificarMucho=true; } // med
					if (pos == 5) { x =  590; } // med
					if (pos == 6) { x =  610; } // dt
				} else { // defiende A
					if (pos == 0) { x =  737; modificar=false; } // pos
					if (pos == 1) { x =  740; } // def
					if (pos == 2) { x =  660; } // def
					if (pos == 3) { x =  600; } // med
					if (pos == 4) { x =  550; modificarMucho=true; } // med
					if (pos == 5) { x =  400; modificarMucho=true; } // med
					if (pos == 6) { x =  300; modificarMucho=true; } // dt
				}
			}
			
			// Penalti derecha ////////////
			if (jugada == 11) {
				if (ataca) { // Ataca A
					if (pos == 0) { x =  100; } // por
					if (pos == 1) { x =  775; modificar=false; } // def
					if (pos == 2) { x =  200; } // def
					if (pos == 3) { x =  230; } // med
					if (pos == 4) { x =  400; modificarMucho=true; } // med
					if (pos == 5) { x =  590; } // med
					if (pos == 6) { x =  570; } // dt
				} else { // defiende A
					if (pos == 0) { x =  737; modificar=false; } // pos
					if (pos == 1) { x =  740; } // def
					if (pos == 2) { x =  660; } // def
					if (pos == 3) { x =  630; } // med
					if (pos == 4) { x =  500; modificarMucho=true; } // med
					if (pos == 5) { x =  400; modificarMucho=true; } // med
					if (pos == 6) { x =  300; modificarMucho=true; } // dt
				}
			}
			
			// saque banda ////////////
			if (jugada == 2 || jugada == 3) {
				if (ataca) { // Ataca A
				
					// Throw-in spots scale with the throw position: par is banda / 10 and parSaque
					// banda / 20, both rounded. With the default banda of 400, par is 40 and
					// parSaque 20, so pos 1 here starts at 40 + 160 = 200 before jitter and the
					// shift.
					int par = Math.round((float)banda/10), parSaque = Math.round((float)banda/20);
			
					// Only ultimoEnTocar 1 and 2 place anyone on a throw-in. With any other value,
					// including the 0 the constructor leaves, every player keeps x 0 and comes
					// back near -32.
					if (ultimoEnTocar == 1) {
						if (pos == 0) { x = par + 45; modificar=false; } 
						if (pos == 1) { x = par + 160;  } 
						if (pos == 2) { x = par + 160; } 
						if (pos == 3) { x = par + 250; modificarMucho=true; } 
						if (pos == 4) { x = par + 310; modificarMucho=true; } 
						if (pos == 5) { x = par + 310; } 
						if (pos == 6) { x = par + 450; modificarMucho=true; } 
					}
					if (ultimoEnTocar == 2) {
						if (pos == 0) { x = par + 80; modificar=false; } 
						if (pos == 1) { x = par + 193; } 
						if (pos == 2) { x = par + 193; } 
						if (pos == 3) {
							// On a left throw with ultimoEnTocar 2, the attacking pos 3 takes it
							// at banda - 12 + parSaque with no jitter. For example, 400 - 12 + 20
							// = 408 is returned as 376.
							if (jugada == 2) { x = banda-12+parSaque; modificar=false; } else { x = par + 340; }
						}
						if (pos == 4) {
							if (jugada == 3) { x = banda-12+parSaque; modificar=false; } else { x = par + 340; }
						} 
						if (pos == 5) { x = par + 360; modificarMucho=true; } 
						if (pos == 6) { x = par + 560; modificarMucho=true; } 
					}

				} else { // defiende A
				
					int par = Math.round((float)banda/10), parSaque = Math.round((float)banda/20);
			
					if (ultimoEnTocar == 1) {
						if (pos == 0) { x = par + 670; modificar=false; } 
						if (pos == 1) { x = par + 550; } 
						if (pos == 2) { x = par + 550; } 
						// With ultimoEnTocar 1 the defending side takes the throw: pos 3 on a left
						// throw, pos 4 on a right one, at banda - 6 + parSaque and unjittered. The
						// one not throwing stands at a fixed 380 that does not follow banda.
						if (pos == 3) {
							if (jugada == 2) { x = banda-6+parSaque; modificar=false; } else { x = 380; }
						} 
						if (pos == 4) {
							if (jugada == 3) { x = banda-6+parSaque; modificar=false; } else { x = 380; }
						} 
						if (pos == 5) { x = par + 400; modificarMucho=true; } 
						if (pos == 6) { x = 250; modificarMucho=true; } 
					}
					if (ultimoEnTocar == 2) {
						if (pos == 0) { x = par + 690; modificar=false; } 
						if (pos == 1) { x = par + 580; } 
						if (pos == 2) { x = par + 580; } 
						if (pos == 3) { x = par + 440; modificarMucho=true; } 
						if (pos == 4) { x = par + 400; modificarMucho=true; } 
						if (pos == 5) { x = par + 400; } 
						if (pos == 6) { x = par + 300; modificarMucho=true; } 
					}
				}
			}
			
			// num lies in 1..valor, so a jittered player always moves by at least 1. valor 1 gives
			// exactly plus or minus 1, the kickoff gives up to 5 and throw-ins up to 2. nextInt
			// needs valor above 0, which every branch keeps.
			int valor=1;
			if (jugada == 1) { valor=5; } 
			if (jugada == 2 || jugada == 3) { valor=2; } 
			// This is set after the per-play sizes, so modificarMucho overrides them with up to
			// 30. Players marked modificar=false stay exact whatever valor is.
			if (modificarMucho) {  valor=30; } 
			// A new Random on each call means x and y jitter independently. Two calls for the same
			// player give different spots.
			Random rand = new Random();
			int num =  rand.nextInt(valor) + 1;
			boolean mas = rand.nextBoolean();	
			
			if (mas && modificar) 	{ x = x + num; }
			if (!mas && modificar) 	{ x = x - num; }
			
			// The jitter and the 32 shift apply to players only. Ball positions from the balon
			// branch come back exactly as listed. A pos outside 0..6 or an unlisted jugada leaves
			// x at 0 and still returns about -32.
			x = x - 32 ;
			
		}
		return x;
	}
	
	/**
	 * Same lookup as dameX but with no modificarMucho. A player's y therefore moves at most 5 at
	 * kickoff, 2 on throw-ins and 1 otherwise.
	 */
	public int dameY (boolean ataca, int pos, boolean balon) {
		boolean modificar = true;
		int y = 0;
		
		if (balon) {
			if (jugada == 1) { y = 216; }
			if (jugada == 2) { y = 30; }
			if (jugada == 3) { y = 414; }
			if (jugada == 4) { y = 210; }
			if (jugada == 5) { y = 210; }
			if (jugada == 6 || jugada == 12) { y = 154; }
			if (jugada == 7 || jugada == 13) { y = 154; }
			if (jugada == 8) { y = 36; }
			if (jugada == 9) { y = 399; }
			if (jugada == 10) { y = 36; }
			if (jugada == 11) { y = 399; }
		} else { 
	
	
			// Saque Inicial ////////////
			if (jugada == 1) {
				if (ataca) { // Ataca A
					if (pos == 0) { y =  230; modificar=false; } // pos
					if (pos == 1) { y =  160; } // def
					if (pos == 2) { y =  300; } // def
					if (pos == 3) { y =  240; } // med
					if (pos == 4) { y =  140; } // med
					if (pos == 5) { y =  340; } // med
					if (pos == 6) { y =  240; } // dt
				} else { // defiende A
					if (pos == 0) { y =  230; modificar=false; } // pos
					if (pos == 1) { y =  160; } // def
					if (pos == 2) { y =  300; } // def
					if (pos == 3) { y =  240; } // med
					if (pos == 4) { y =  140; } // med
					if (pos == 5) { y =  340; } // med
					if (pos == 6) { y =  240; } // dt
				}
			}
			
			// corner izquierdo ////////////
			if (jugada == 4) {
				if (ataca) { // Ataca A
					if (pos == 0) { y =  225; } // por
					if (pos == 1) { y =  165; } // def
					if (pos == 2) { y =  225; } // def
					if (pos == 3) { y =  325; } // med
					if (pos == 4) { y =  125; } // med
					if (pos == 5) { y =  335; } // med
					if (pos == 6) { y =  225; } // dt
				} else { // defiende A
					if (pos == 0) { y =  225; } // pos
					if (pos == 1) { y =  145; } // def
					if (pos == 2) { y =  305; } // def
					if (pos == 3) { y =  225; } // med
					if (pos == 4) { y =  125; } // med
					if (pos == 5) { y =  325; } // med
					if (pos == 6) { y =  225; } // dt
				}
			}
			
			// corner derecho ////////////
			if (jugada == 5) {
				if (ataca) { // Ataca A
					if (pos == 0) { y =  225; } // por
					if (pos == 1) { y =  225; } // def
					if (pos == 2) { y =  265; } // def
					if (pos == 3) { y =  145; } // med
					if (pos == 4) { y =  125; } // med
					if (pos == 5) { y =  325; } // med
					if (pos == 6) { y =  245; } // dt
				} else { // defiende A
					if (pos == 0) { y =  225; } // por
					if (pos == 1) { y =  205; } // def
					if (pos == 2) { y =  125; } // def
					if (pos == 3) { y =  290; } // med
					if (pos == 4) { y =  125; } // med
					if (pos == 5) { y =  285; } // med
					if (pos == 6) { y =  255; } // dt
				}
			}
			
			
			// falta normal izquierda ////////////
			if (jugada == 8) {
				if (ataca) { // Ataca A
					if (pos == 0) { y =  200; } // por
					if (pos == 1) { y =  185; } // def
					if (pos == 2) { y =  180; } // def
					if (pos == 3) { y =  260; } // med
					if (pos == 4) { y =  224; } // med
					if (pos == 5) { y =  150; } // med
					if (pos == 6) { y =  270; } // dt
				} else { // defiende A
					if (pos == 0) { y =  224; } // pos
					if (pos == 1) { y =  40; modificar=false; } // def
					if (pos == 2) { y =  280; } // def
					if (pos == 3) { y =  180; } // med
					if (pos == 4) { y =  170; } // med
					if (pos == 5) { y =  180; } // med
					if (pos == 6) { y =  260; } // dt
				}
			}
			
			// falta normal derecha ////////////
			if (jugada == 9) {
				if (ataca) { // Ataca A
					if (pos == 0) { y =  270; } // por
					if (pos == 1) { y =  230; } // def
					if (pos == 2) { y =  170; } // def
					if (pos == 3) { y =  250; } // med
					if (pos == 4) { y =  234; } // med
					if (pos == 5) { y =  150; } // med
					if (pos == 6) { y =  270; } // dt
				} else { // defiende A
					if (pos == 0) { y =  224; } // pos
					if (pos == 1) { y =  440; modificar=false; } // def
					if (pos == 2) { y =  290; } // def
					if (pos == 3) { y =  180; } // med
					if (pos == 4) { y =  230; } // med
					if (pos == 5) { y =  150; } // med
					if (pos == 6) { y =  250; } // dt
				}
			}
			
			
			// Penalti izquierda ////////////
			if (jugada == 10) {
				if (ataca) { // Ataca A
					if (pos == 0) { y =  230; } // por
					if (pos == 1) { y =  40;  modificar=false; } // def
					if (pos == 2) { y =  180; } // def
					if (pos == 3) { y =  260; } // med
					if (pos == 4) { y =  224; } // med
					if (pos == 5) { y =  160; } // med
					if (pos == 6) { y =  270; } // dt
				} else { // defiende A
					if (pos == 0) { y =  224; } // pos
					if (pos == 1) { y =  180; } // def
					if (pos == 2) { y =  280; } // def
					if (pos == 3) { y =  180; } // med
					if (pos == 4) { y =  170; } // med
					if (pos == 5) { y =  180; } // med
					if (pos == 6) { y =  260; } // dt
				}
			}
			
			// Penalti derecha ////////////
			if (jugada == 11) {
				if (ataca) { // Ataca A
					if (pos == 0) { y =  240; } // por
					if (pos == 1) { y =  447; } // def
					if (pos == 2) { y =  170; } // def
					if (pos == 3) { y =  250; } // med
					if (pos == 4) { y =  234; } // med
					if (pos == 5) { y =  160; } // med
					if (pos == 6) { y =  270; } // dt
				} else { // defiende A
					if (pos == 0) { y =  250; } // pos
					if (pos == 1) { y =  280; } // def
					if (pos == 2) { y =  300; } // def
					if (pos == 3) { y =  180; } // med
					if (pos == 4) { y =  230; } // med
					if (pos == 5) { y =  150; } // med
					if (pos == 6) { y =  250; } // dt
				}
			}
			
			
			// falta macaca ////////////
			if (jugada == 6 || jugada == 7 || jugada == 12 || jugada == 13) {
				if (ataca) { // Ataca A
					if (pos == 0) { y =  210; modificar=false; } // por
					if (pos == 1) { y =  165; } // def
					if (pos == 2) { y =  280; } // def
					if (pos == 3) { y =  225; } // med
					if (pos == 4) { y =  120; } // med
					if (pos == 5) { y =  350; } // med
					if (pos == 6) { y =  242; } // dt
				} else { // defiende A
					if (pos == 0) { y =  210; modificar=false; } // pos
					if (pos == 1) { y =  165; } // def
					if (pos == 2) { y =  280; } // def
					if (pos == 3) { y =  225; } // med
					if (pos == 4) { y =  130; } // med
					if (pos == 5) { y =  360; } // med
					if (pos == 6) { y =  238; } // dt
				}
			}
			
			// saque banda izquierda ////////////
			if (jugada == 2) {
				if (ataca) { // Ataca A
					// As in dameX, an ultimoEnTocar other than 1 or 2 leaves y at 0, returned near
					// -32.
					if (ultimoEnTocar == 1) {
						if (pos == 0) { y =  200; modificar=false; } // por
						if (pos == 1) { y =  164; } // def
						if (pos == 2) { y =  236; } // def
						if (pos == 3) { y =  200; } // med
						if (pos == 4) { y =  94; } // med
						if (pos == 5) { y =  306; } // med
						if (pos == 6) { y =  200; } // dt
					}
					if (ultimoEnTocar == 2) {
						if (pos == 0) { y =  200; modificar=false; } // por
						if (pos == 1) { y =  164; } // def
						if (pos == 2) { y =  236; } // def
						// The left-throw taker's y is fixed at 36 with no jitter. This is the
						// attacking pos 3 when ultimoEnTocar is 2, and the defending pos 3 when it
						// is 1, matching dameX.
						if (pos == 3) { y =  36; modificar=false; }
						if (pos == 4) { y =  300; } // med
						if (pos == 5) { y =  220; } // med
						if (pos == 6) { y =  200; } // dt
					}
				} else { // defiende A
					if (ultimoEnTocar == 1) {
						if (pos == 0) { y =  200; modificar=false; } // pos
						if (pos == 1) { y =  164; } // def
						if (pos == 2) { y =  236; } // def
						if (pos == 3) { y =  36; modificar=false; }
						if (pos == 4) { y =  306; } // med
						if (pos == 5) { y =  200; } // med
						if (pos == 6) { y =  200; } // dt
					}
					if (ultimoEnTocar == 2) {
						if (pos == 0) { y =  200; modificar=false; } // pos
						if (pos == 1) { y =  164; } // def
						if (pos == 2) { y =  236; } // def
						if (pos == 3) { y =  200; } // med
						if (pos == 4) { y =  94; } // med
						if (pos == 5) { y =  306; } // med
						if (pos == 6) { y =  200; } // dt
					}
				}
			}
			
			// saque banda derecha ////////////
			if (jugada == 3) {
				if (ataca) { // Ataca A
					if (ultimoEnTocar == 1) {
						if (pos == 0) { y =  254; modificar=false; } // por
						if (pos == 1) { y =  224; } // def
						if (pos == 2) { y =  296; } // def
						if (pos == 3) { y =  120; } // med
						if (pos == 4) { y =  366; } // med
						if (pos == 5) { y =  260; } // med
						if (pos == 6) { y =  254; } // dt
					}
					if (ultimoEnTocar == 2) {
						if (pos == 0) { y =  254; modificar=false; } // por
						if (pos == 1) { y =  224; } // def
						if (pos == 2) { y =  296; } // def
						if (pos == 3) { y =  120; } // med
						// The right-throw taker is pos 4 at y 446, unjittered. It is on the
						// attacking side when ultimoEnTocar is 2 and the defending side when it is
						// 1.
						if (pos == 4) { y =  446; modificar=false; } // med
						if (pos == 5) { y =  260; } // med
						if (pos == 6) { y =  254; } // dt
					}
				} else { // defiende A
					if (ultimoEnTocar == 1) {
						if (pos == 0) { y =  254; modificar=false; } // pos
						if (pos == 1) { y =  224; } // def
						if (pos == 2) { y =  296; } // def
						if (pos == 3) { y =  120; } // med
						if (pos == 4) { y =  446; modificar=false; } // med
						if (pos == 5) { y =  260; } // med
						if (pos == 6) { y =  254; } // dt
					}	
					if (ultimoEnTocar == 2) {
						if (pos == 0) { y =  254; modificar=false; } // pos
						if (pos == 1) { y =  224; } // def
						if (pos == 2) { y =  296; } // def
						if (pos == 3) { y =  120; } // med
						if (pos == 4) { y =  366; } // med
						if (pos == 5) { y =  260; } // med
						if (pos == 6) { y =  254; } // dt
					}
				}
			}
			
			
			int valor = 1;
			if (jugada == 1) 			{ valor=5; } 
			if (jugada == 2 || jugada == 3) 	{ valor=2; } 
			Random rand = new Random();
			int num =  rand.nextInt(valor) + 1;
			boolean mas = rand.nextBoolean();
			if (mas && modificar) 	{ y = y + num; }
			if (!mas && modificar) 	{ y = y - num; }
			
			y = y - 32 ;
			
		}
		return y;
	}
	
}
