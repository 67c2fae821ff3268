/*
 * Computes target screen coordinates for a penalty play. When the ball flag is set it returns
 * fixed coordinates. Otherwise it picks a position from the play number, the shooting flag and
 * sube, optionally adds random jitter, and shifts the result by -32. dameX and dameY share the
 * same branching but draw their jitter independently.
 */
package org.briberel.examples.game.racer;

import java.util.Random;

public class JugadasPenaltys {
	int jugada;

	public int getJugada() {
		return jugada;
	}

	public void setJugada(int jugada) {
		this.jugada = jugada;
	}

	public JugadasPenaltys(int pJugada) {
		jugada = pJugada;
	}
	
	public int dameX(boolean dispara, int sube, boolean balon){
		int res;
		// The ball branch returns its fixed value without the -32 shift.
		if(balon)
			res = 475;
		else{
			res = 0;
			// Outside jugada 1 to 2 or sube 0 to 1, res stays 0 and ends at -32.
			boolean dar = false;
			if(dispara){
				if(jugada == 1){
					if(sube == 0)
						res = 240;
					if(sube == 1)
						res = 2000;
				}
				if(jugada == 2){
					if(sube == 0)
						res = 2000;
					if(sube == 1){
						dar = true;
						res = 620;
					}
				}
			}
			else{
				if(jugada == 1){
					if(sube == 0)
						res = 2000;
					if(sube == 1)
						res = 620;
				}
				if(jugada == 2){
					if(sube == 0)
						res = 240;
					if(sube == 1)
						res = 2000;
				}
			}
			Random r = new Random();
	        int num = r.nextInt(30) + 1;
	        boolean mas = r.nextBoolean();
	        // Only dispara with jugada 2 and sube 1 sets dar. There, 620 plus or minus 1 to 30,
	        // minus 32, gives 558 to 618.
	        if(mas && dar)
	    		res = res + num;
	    	if(!mas && dar)
	    		res = res - num;
	        res = res - 32; //ajustar por el centro de imagen
		}
		return res;
	}
	
	public int dameY(boolean dispara, int sube, boolean balon){
		int res;
		if(balon)
			res = 209;
		else{
			res = 0;
			// More cases jitter here than in dameX, including the non-shooting jugada 1, sube 0
			// case whose base is 2000.
			boolean dar = false;
			if(dispara){
				if(jugada == 1){
					if(sube == 0){
						res = 208;
						dar = true;
					}
					if(sube == 1)
						res = 2000;
				}
				if(jugada == 2){
					if(sube == 0)
						res = 2000;
					if(sube == 1){
						dar = true;
						res = 208;
					}
				}
			}
			else{
				if(jugada == 1){
					if(sube == 0){
						dar = true;
						res = 2000;
					}
					if(sube == 1){
						res = 208;
						dar = true;
					}
				}
				if(jugada == 2){
					if(sube == 0){
						dar = true;
						res = 208;
					}
					if(sube == 1)
						res = 2000;
				}
			}
			Random r = new Random();
	        // Jitter spans 1 to 35, so a base of 208 ends between 141 and 211 after the shift.
	        int num = r.nextInt(35) + 1;
	        boolean mas = r.nextBoolean();
	        if(mas && dar)
	    		res = res + num;
	    	if(!mas && dar)
	    		res = res - num;
	        res = res - 32; //ajustar por el centro de imagen
		}
		return res;
	}
	
	
}
