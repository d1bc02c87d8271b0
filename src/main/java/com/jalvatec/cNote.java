/*
 * Holds one note row as read from the database, with a field for each column, and gives its list
 * label. toString cuts the text to 30 characters, which is what an ArrayAdapter with a simple list
 * item shows.
 */
package com.jalvatec;

import com.valvofen.cString;

public class cNote {

	private long id;
	private String Txt;
	private Integer Urgency;
	private Integer NoteType;
	private Integer DueYear;
	private Integer DueMonth;
	private Integer DueDay;
	private Integer DueHour;
	private Integer DueMinutes;
	private int ImportanceIndex;
	
	/**
	 * Row id from the _id column; JalvatecMain passes it as the "note_id" extra.
	 */
	public long getId() {
		return id;
	}
	
	public void setId(long aId) {
		id = aId;
	}
	
	public String getTxt() {
		return Txt;
	}
	
	public void setTxt(String aTxt) {
		Txt = aTxt;
	}
	
	public Integer getUrgency() {
		return Urgency;
	}
	
	public void setUrgency(Integer aUrgency) {
		Urgency = aUrgency;
	}
	
	public Integer getNoteType() {
		return NoteType;
	}
	
	public void setNoteType(Integer aNoteType) {
		NoteType = aNoteType;
	}
	
	public Integer getDueYear() {
		return DueYear;
	}
	
	public void setDueYear(Integer aDueYear) {
		DueYear = aDueYear;
	}
	
	public Integer getDueMonth() {
		return DueMonth;
	}
	
	public void setDueMonth(Integer aDueMonth) {
		DueMonth = aDueMonth;
	}
	
	public Integer getDueDay() {
		return DueDay;
	}
	
	public void setDueDay (Integer aDueDay) {
		DueDay = aDueDay;
	}

	public Integer getDueHour() {
		return DueHour;
	}

	public void setDueHour(Integer aDueHour) {
		DueHour = aDueHour;
	}

	public Integer getDueMinutes() {
		return DueMinutes;
	}

	public void setDueMinutes(Integer aDueMinutes) {
		DueMinutes = aDueMinutes;
	}

	public Integer getImportanceIndex() {
		return ImportanceIndex;
	}

	public void setImportanceIndex(Integer aImportanceIndex) {
		ImportanceIndex = aImportanceIndex;
	}
	
	@Override
	public String toString(){
		// A 40-character text shows as its first 30 characters followed by "...", 33 in all; null
		// text stays null.
		return cString.Truncate(this.Txt, 30);
	}

}
