/*
 * Static string helper; Truncate cuts text longer than Length and appends "...".
 */
package com.valvofen;

public final class cString {

	
	private cString() {
		
	}
	
	public static String Truncate (String val, int Length) {
		if (val == null) {
			return val;
		} else if (val.length() > Length) {
			return val.substring(0, Length) + "...";
		} else {
			return val;
		}
		
	}
}
