/*
 * Builds a national team profile from a numeric index. The profile holds display names, up to
 * three kit colors, an image slot, integer ratings for attack, defense, overall and goalkeeper,
 * and a tactic code. Only the constructor picks these values; the rest of the class is plain
 * getters and setters. The exception is getLevelDefensa, which can return a mapped value instead
 * of the stored one. The goalkeeper slot portero is derived from the image slot once, at
 * construction.
 */
package org.briberel.examples.game.racer;

import org.andengine.util.color.Color;

public class Club {
	/**
	 * Starts at 0 and changes only through setRojas.
	 */
	int rojas = 0;
	/**
	 * The default is always overwritten by the constructor argument.
	 */
	int equipo = 1;
	String nombre = "";
	int portero = 0;
	String nombre_es = "";
	int imagen = 0;
	int posicionIm = 0;
	int levelAtaque = 0;
	int levelDefensa = 0;
	int levelGlobal = 0;
	int levelGK = 0;
	/**
	 * Stays 0 for any index whose branch does not assign it, such as 6, and for indexes outside 0
	 * to 15.
	 */
	int tactica = 0;
	/**
	 * The constructor never touches this, so every club starts at 2 until setMentality runs.
	 */
	int mentality = 2;
	/**
	 * Each profile builds its own Color objects with new, so changing a club's color does not
	 * alter shared constants such as Color.RED.
	 */
	Color color1, color2, color3;
	
	/**
	 * pEquipo 0 to 15 picks a profile. Any other value keeps the field defaults: empty names, zero
	 * levels, posicionIm 0 and null colors. The checks are separate ifs, but each matches only one
	 * value, so their order has no effect.
	 */
	public Club(int pEquipo) {
		equipo = pEquipo;
		
		if(equipo == 0){
			nombre = "GERMANY";
        	nombre_es = "ALEMANIA";
        	posicionIm = 0;
    		color1 = new Color(Color.BLACK);
    		color2 = new Color(Color.YELLOW);
    		color3 = new Color(Color.RED);
			levelAtaque = 10;
			levelDefensa = 10;
			levelGlobal = 10;
			levelGK = 10;
			tactica = 2;
	    }
		if(equipo == 1){
			nombre = "ARGENTINA";
        	nombre_es = "ARGENTINA";
        	posicionIm = 1;
    		color1 = new Color(Color.BLUE);
    		color2 = new Color(Color.WHITE);
    		color3 = new Color(Color.BLUE);
			levelAtaque = 10;
			levelDefensa = 9;
			levelGlobal = 9;
			levelGK = 8;
			tactica = 3;
	    }
		if(equipo == 2){
			nombre = "BRAZIL";
        	nombre_es = "BRASIL";
        	posicionIm = 2;
    		color1 = new Color(Color.GREEN);
    		color2 = new Color(Color.YELLOW);
    		color3 = new Color(Color.BLUE);
			levelAtaque = 9;
			levelDefensa = 9;
			levelGlobal = 9;
			levelGK = 8;
			tactica = 1;
	    }
		if(equipo == 3){
			nombre = "NETHERLANDS";
        	nombre_es = "HOLANDA";
        	posicionIm = 3;
    		color1 = new Color(1f, 0.549f, 0f);
    		color2 = new Color(Color.WHITE);
    		color3 = new Color(1f, 0.549f, 0f);
			levelAtaque = 8;
			levelDefensa = 6;
			levelGlobal = 7;
			levelGK = 7;
			tactica = 2;
	    }
		if(equipo == 4){
			nombre = "SPAIN";
    		nombre_es = "ESPAÑA";
    		posicionIm = 0;
    		color1 = new Color(Color.RED);
    		color2 = new Color(Color.YELLOW);
    		color3 = new Color(Color.RED);
			levelAtaque = 8;
			levelDefensa = 8;
			levelGlobal = 8;
			levelGK = 8;
			tactica = 1;
	    }
		if(equipo == 5){
			nombre = "FRANCE";
        	nombre_es = "FRANCIA";
        	posicionIm = 1;
    		color1 = new Color(Color.RED);
    		color2 = new Color(Color.WHITE);
    		color3 = new Color(Color.BLUE);
			levelAtaque = 8;
			levelDefensa = 8;
			levelGlobal = 8;
			levelGK = 7;
			tactica = 1;
	    }
		if(equipo == 6){
			nombre = "ITALY";
        	nombre_es = "ITALIA";
        	posicionIm = 2;
    		color1 = new Color(Color.GREEN);
    		color2 = new Color(Color.WHITE);
    		color3 = new Color(Color.RED);
			levelAtaque = 7;
			levelDefensa = 9;
			levelGlobal = 8;
			levelGK = 8;
	    }
		if(equipo == 7){
			nombre = "RUSSIA";
        	nombre_es = "RUSIA";
        	posicionIm = 3;
    		color1 = new Color(Color.WHITE);
    		color2 = new Color(Color.RED);
    		color3 = new Color(Color.BLUE);
			levelAtaque = 7;
			levelDefensa = 6;
			levelGlobal = 6;
			levelGK = 6;
			tactica = 1;
	    }
		if(equipo == 8){
			nombre = "CAMEROON";
        	nombre_es = "CAMERUN";
        	posicionIm = 0;
    		color1 = new Color(Color.GREEN);
    		color2 = new Color(Color.YELLOW);
    		color3 = new Color(Color.RED);
			levelAtaque = 5;
			levelDefensa = 4;
			levelGlobal = 4;
			levelGK = 4;
			tactica = 0;
	    }
		if(equipo == 9){
			nombre = "MEXICO";
        	nombre_es = "MEXICO";
        	posicionIm = 1;
    		color1 = new Color(Color.GREEN);
    		color2 = new Color(Color.WHITE);
    		color3 = new Color(Color.RED);
			levelAtaque = 6;
			levelDefensa = 5;
			levelGlobal = 6;
			levelGK = 7;
			tactica = 1;
	    }
		if(equipo == 10){
			nombre = "ENGLAND";
        	nombre_es = "INGLATERRA";
        	posicionIm = 2;
    		color1 = new Color(Color.RED);
    		color2 = new Color(Color.WHITE);
    		color3 = new Color(Color.RED);
			levelAtaque = 7;
			levelDefensa = 8;
			levelGlobal = 7;
			levelGK = 7;
			tactica = 1;
	    }
		if(equipo == 11){
			nombre = "COLOMBIA";
        	nombre_es = "COLOMBIA";
        	posicionIm = 3;
    		color1 = new Color(Color.YELLOW);
    		color2 = new Color(Color.RED);
    		color3 = new Color(Color.BLUE);
			levelAtaque = 8;
			levelDefensa = 6;
			levelGlobal = 6;
			levelGK = 5;
			tactica = 2;
	    }
		if(equipo == 12){
			nombre = "CHILE";
        	nombre_es = "CHILE";
        	posicionIm = 0;
    		color1 = new Color(Color.RED);
    		color2 = new Color(Color.WHITE);
    		color3 = new Color(Color.BLUE);
			levelAtaque = 7;
			levelDefensa = 5;
			levelGlobal = 6;
			levelGK = 6;
			tactica = 3;
	    }
		if(equipo == 13){
			nombre = "URUGUAY";
        	nombre_es = "URUGUAY";
        	posicionIm = 1;
    		color1 = new Color(Color.GREEN);
    		color2 = new Color(Color.WHITE);
    		color3 = new Color(Color.RED);
			levelAtaque = 7;
			levelDefensa = 6;
			levelGlobal = 6;
			levelGK = 5;
			tactica = 0;
	    }
		// No colors are assigned in this branch, so color1 to color3 stay null for this profile;
		// the same holds for index 15.
		if(equipo == 14){
			nombre = "PORTUGAL";
        	nombre_es = "PORTUGAL";
        	posicionIm = 2;
			levelAtaque = 8;
			levelDefensa = 5;
			levelGlobal = 6;
			levelGK = 6;
			tactica = 1;
	    }
		if(equipo == 15){
			nombre = "TURKEY";
        	nombre_es = "TURQUIA";
        	posicionIm = 3;
			levelAtaque = 6;
			levelDefensa = 5;
			levelGlobal = 5;
			levelGK = 5;
			tactica = 2;
	    }
		// Across indexes 0 to 15, posicionIm cycles 0, 1, 2, 3, so portero lands in 4 to 7. For
		// example, SPAIN with posicionIm 0 gets 4 and TURKEY with 3 gets 7. An unknown index keeps
		// posicionIm 0 and so gets 4.
		portero = posicionIm + 4;
	}
	
	public int getTactica() {
		return tactica;
	}

	public void setTactica(int tactica) {
		this.tactica = tactica;
	}

	public int getMentality() {
		return mentality;
	}

	public void setMentality(int mentality) {
		this.mentality = mentality;
	}

	public int getLevelGK() {
		return levelGK;
	}

	public void setLevelGK(int levelGK) {
		this.levelGK = levelGK;
	}

	public int getLevelAtaque() {
		return levelAtaque;
	}

	public void setLevelAtaque(int levelAtaque) {
		this.levelAtaque = levelAtaque;
	}

	/**
	 * With v true, returns the stored defense level. With v false, the stored level only acts as a
	 * threshold: 9 or more gives 10, and anything lower gives 9. For example, ARGENTINA at 9 gives
	 * 10 and RUSSIA at 6 gives 9.
	 */
	public int getLevelDefensa(boolean v) {
		int res = 9;
		if(v)
			res = levelDefensa;
		else
			if(levelDefensa >= 9)
				res = 10;
		return res;
	}

	public void setLevelDefensa(int levelDefensa) {
		this.levelDefensa = levelDefensa;
	}

	public int getLevelGlobal() {
		return levelGlobal;
	}

	public void setLevelGlobal(int levelGlobal) {
		this.levelGlobal = levelGlobal;
	}

	public String getNombre_es() {
		return nombre_es;
	}

	public void setNombre_es(String nombre_es) {
		this.nombre_es = nombre_es;
	}

	public int getPosicionIm() {
		return posicionIm;
	}

	/**
	 * portero is not recomputed here, so it keeps the value derived at construction.
	 */
	public void setPosicionIm(int posicionIm) {
		this.posicionIm = posicionIm;
	}

	public int getPortero() {
		return portero;
	}

	public void setPortero(int portero) {
		this.portero = portero;
	}

	public int getRojas() {
		return rojas;
	}

	public void setRojas(int rojas) {
		this.rojas = rojas;
	}

	public int getEquipo() {
		return equipo;
	}

	/**
	 * Changes only the index; names, levels and colors keep the profile chosen at construction.
	 */
	public void setEquipo(int equipo) {
		this.equipo = equipo;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
