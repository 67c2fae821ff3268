/*
 * Holds a 2D point and optional per-axis offset ranges and movement values, all readable and
 * writable through getters and setters. The two-argument constructor places the point exactly. The
 * other constructors scatter it randomly around a base position and differ only in which axis
 * directions are random and which the caller picks.
 */
package org.briberel.examples.game.racer;

import java.util.Random;

public class Chapa {
	/* The x-coordinate. */
    public float x;

    /* The y-coordinate. */
    public float y;

	/**
	 * Offset ranges stored by the randomizing constructors; the two-argument constructor leaves
	 * them at 0.
	 */
	int variacionX;
    int variacionY;
	/**
	 * No constructor assigns these, so they stay 0 until their setters run.
	 */
	int movX, movY;
    /**
     * Constructor
     *
     * @param pX The initial x-coordinate of this Chapa
     * @param pY The initial y-coordinate of this Chapa
     */
    public Chapa(final float pX, final float pY) {
        x = pX;
        y = pY;
    }
	
	/**
	 * Each axis moves by a random whole amount from 0 to pV-1, in a random direction. For example,
	 * pX 100 and pVX 20 give an x between 81 and 119. A pVX or pVY of 0 or less makes nextInt
	 * throw IllegalArgumentException.
	 */
	public Chapa(final float pX, final float pY, final int pVX, final int pVY) {
    	Random r = new Random();
        boolean laX = r.nextBoolean();
        int moverX = r.nextInt(pVX);
        if(laX)
        	x = moverX + pX;
        else
        	x = pX - moverX;
        boolean laY = r.nextBoolean();
        int moverY = r.nextInt(pVY);
        if(laY)
        	y = moverY + pY;
        else
        	y = pY - moverY;
        variacionX = pVX;
        variacionY = pVY;
    }
	
	/**
	 * pbX true moves x up by the random amount, but pbY works the other way: true moves y down and
	 * false moves y up.
	 */
	public Chapa(final float pX, final float pY, final int pVX, final int pVY,final boolean pbX,final boolean pbY) {
    	Random r = new Random();
        int moverX = r.nextInt(pVX);
        if(pbX)
        	x = moverX + pX;
        else
        	x = pX - moverX;
        int moverY = r.nextInt(pVY);
        if(!pbY)
        	y = moverY + pY;
        else
        	y = pY - moverY;
        variacionX = pVX;
        variacionY = pVY;
    }
	
	/**
	 * The x direction comes from pbX as in the six-argument form, while the y direction is random.
	 */
	public Chapa(final float pX, final float pY, final int pVX, final int pVY, final boolean pbX) {
    	Random r = new Random();
        int moverX = r.nextInt(pVX);
        if(pbX)
        	x = moverX + pX;
        else
        	x = pX - moverX;
        boolean laY = r.nextBoolean();
        int moverY = r.nextInt(pVY);
        if(!laY)
        	y = moverY + pY;
        else
        	y = pY - moverY;
        variacionX = pVX;
        variacionY = pVY;
    }

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public int getVariacionX() {
		return variacionX;
	}

	public void setVariacionX(int variacionX) {
		this.variacionX = variacionX;
	}

	public int getVariacionY() {
		return variacionY;
	}

	public void setVariacionY(int variacionY) {
		this.variacionY = variacionY;
	}

	public int getMovX() {
		return movX;
	}

	public void setMovX(int movX) {
		this.movX = movX;
	}

	public int getMovY() {
		return movY;
	}

	public void setMovY(int movY) {
		this.movY = movY;
	}
}
