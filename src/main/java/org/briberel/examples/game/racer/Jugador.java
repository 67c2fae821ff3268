/*
 * Holds one player's per-action state along with card and kick-taker flags. The per-action state
 * covers shot, control, pass and play values, collision counters, distance, angle, force, spin and
 * a target point. reseteaPlayer returns the per-action values to their declared defaults but
 * leaves tieneAmarilla, estaSacando and amarilla untouched, so those persist between actions. Two
 * setter overloads choose randomly: setEfecto picks between two given values, and setFuerza draws
 * from a float range.
 */
package org.briberel.examples.game.racer;

import java.util.Random;

public class Jugador {
	/**
	 * The constructor forces this to false whatever pAmarilla is; only setTieneAmarilla changes
	 * it.
	 */
	boolean tieneAmarilla = false;
	int valorTiro = 0;
	int valorControl = 0;
	int valorPase = 0;
	int valorJug = 0;
	int choca = 0;
	int chocaCon = 0;
	float distancia = 0;
	int posicion = 1;
	float angulo = 0;
	float fuerza = 0;
	boolean deCara = false;
	int efecto = 2;
	float targetX = 0;
	float targetY = 0;
	boolean estaSacando;
	int amarilla;
	
	public Jugador(boolean pSaca, int pAmarilla) {
		estaSacando = pSaca;
		amarilla = pAmarilla;
		tieneAmarilla = false;
	}

	public float getTargetX() {
		return targetX;
	}

	public void setTargetX(float targetX) {
		this.targetX = targetX;
	}

	public float getTargetY() {
		return targetY;
	}

	public void setTargetY(float targetY) {
		this.targetY = targetY;
	}

	/**
	 * The values here must match the field initializers so that a reset player equals a new one,
	 * apart from card and kick-taker state.
	 */
	public void reseteaPlayer() {
		valorTiro = 0;
		valorControl = 0;
		valorPase = 0;
		valorJug = 0;
		choca = 0;
		chocaCon = 0;
		distancia = 0;
		posicion = 1;
		angulo = 0;
		fuerza = 0;
		deCara = false;
		efecto = 2;
		targetX = 0;
		targetY = 0;
	}
	
	public int getChocaCon() {
		return chocaCon;
	}

	public void setChocaCon(int pchocaCon) {
		this.chocaCon = pchocaCon;
	}

	/**
	 * The collision counters only grow through choca() and chocaCon(); reseteaPlayer or the
	 * setters bring them back down.
	 */
	public void choca() {
		this.choca++;
	}
	
	public void chocaCon() {
		this.chocaCon++;
	}

	public int getChoca() {
		return choca;
	}

	public void setChoca(int choca) {
		this.choca = choca;
	}

	public int getValorControl() {
		return valorControl;
	}
	
	public void setValorControl(int valorControl) {
		this.valorControl = valorControl;
	}
	
	public int getValorPase() {
		return valorPase;
	}
	
	public void setValorPase(int valorPase) {
		this.valorPase = valorPase;
	}
	
	public int getValorJug() {
		return valorJug;
	}
	
	public void setValorJug(int valorJug) {
		this.valorJug = valorJug;
	}
	
	public int getEfecto() {
		return efecto;
	}
	
	public void setEfecto(int efecto) {
		this.efecto = efecto;
	}
	
	/**
	 * Each value has an even chance, drawn from a fresh Random on every call.
	 */
	public void setEfecto(int pefecto1, int pefecto2) {
		Random r = new Random();
        boolean porc50 = r.nextBoolean();
        if(porc50)
        	this.efecto = pefecto1;
        else
        	this.efecto = pefecto2;
	}
	
	public boolean isDeCara() {
		return deCara;
	}

	public void setDeCara(boolean deCara) {
		this.deCara = deCara;
	}

	public float getFuerza() {
		return fuerza;
	}

	public void setFuerza(float fuerza) {
		this.fuerza = fuerza;
	}
	
	/**
	 * The result is uniform in [fuerza1, fuerza2), so 10 and 20 give 10 up to just under 20. If
	 * the arguments are swapped, the result lands in (fuerza2, fuerza1] instead.
	 */
	public void setFuerza(float fuerza1, float fuerza2) {
		float forze = randRange(fuerza1, fuerza2);
		this.fuerza = forze;
	}
	
	private float randRange(float min, float max) {
    	return ((float) Math.random() * (max - min)) + min;
	}

	public float getAngulo() {
		return angulo;
	}

	public void setAngulo(float angulo) {
		this.angulo = angulo;
	}

	public int getValorTiro() {
		return valorTiro;
	}

	public void setValorTiro(int valorTiro) {
		this.valorTiro = valorTiro;
	}

	public float getDistancia() {
		return distancia;
	}

	public void setDistancia(float distancia) {
		this.distancia = distancia;
	}

	public int getPosicion() {
		return posicion;
	}

	public void setPosicion(int posicion) {
		this.posicion = posicion;
	}

	public boolean tieneAmarilla() {
		return tieneAmarilla;
	}

	public void setTieneAmarilla(boolean tieneAmarilla) {
		this.tieneAmarilla = tieneAmarilla;
	}

	public boolean isEstaSacando() {
		return estaSacando;
	}

	public void setEstaSacando(boolean estaSacando) {
		this.estaSacando = estaSacando;
	}

	public int getAmarilla() {
		return amarilla;
	}

	public void setAmarilla(int amarilla) {
		this.amarilla = amarilla;
	}
}
