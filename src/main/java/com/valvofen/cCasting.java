package com.valvofen;

public final class cCasting {

	
	private cCasting() {
		
	}
	
	/**
	 * Casts a long to an int; values outside the int range wrap around as Java's cast does.
	 */
	public static int LongToInt (long val) {
		return (int) val;
	}
}
