/*
 * Player actions, each paired with a one-letter code that toString returns and an Android color
 * int.
 */
package com.google.samuelhajnik.blackjacksimulator.enums;

import android.graphics.Color;

public enum PlayerOption {
	HIT("H", Color.RED), 
	STAND("S", Color.GRAY), 
	DOUBLE_DOWN("D", Color.BLUE), 
	/**
	 * parseColor turns a hex string into the same ARGB int form as the Color constants.
	 */
	SPLIT("P", Color.parseColor("#008000")), 
	SURRENDER("R", Color.parseColor("#FFCC00"));
	
    private final String value;
    private final int color;
    
    PlayerOption(String value, int color){
    	this.value = value;
    	this.color = color;
    }
    
    public String toString(){
    	return this.value;
    }
    
    public int getColor(){
    	return color;
    }
}
