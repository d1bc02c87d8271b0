/*
 * Wraps JalvatecSQLite with note reads and writes, turning rows into cNote objects. open must run
 * before any other call, since every method uses the database it obtains; close releases it
 * through the helper. Create and update write all nine value columns, then read the row back by id
 * so the caller gets what was stored. Lists come back sorted by urgency and then importance index.
 */
package com.jalvatec;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class cNoteDataSource {

	private SQLiteDatabase database;
	private JalvatecSQLite dbHelper;
	/**
	 * The order here is the column order cursorToNote reads by index: id at 0, text at 1, note
	 * type at 2, urgency at 3, then due parts and importance at 9. Reordering one without the
	 * other mixes up fields.
	 */
	private String[] allColumns = {  
		JalvatecSQLite.COLUMN_ID, 
		JalvatecSQLite.COLUMN_TXT, 
		JalvatecSQLite.COLUMN_NOTETYPE,
		JalvatecSQLite.COLUMN_URGENCY,
		JalvatecSQLite.COLUMN_DUEYEAR,
		JalvatecSQLite.COLUMN_DUEMONTH,
		JalvatecSQLite.COLUMN_DUEDAY,
		JalvatecSQLite.COLUMN_DUEHOUR,
		JalvatecSQLite.COLUMN_DUEMINUTE,
		JalvatecSQLite.COLUMN_IMPORTANCEINDEX
	};


	public cNoteDataSource(Context context) {
		dbHelper = new JalvatecSQLite(context);
	}
	
	public void open() throws SQLException {
		// Sets the shared database field that every other method uses; call it before any read or
		// write.
		database = dbHelper.getWritableDatabase();
	}
	
	public void close() {
		dbHelper.close();
	}

	public cNote createNote(String txt, Integer notetype, Integer urgency, Integer dueyear, Integer duemonth, Integer dueday, Integer duehour, Integer dueminute, Integer ImportanceIndex) {
		
		ContentValues values = new ContentValues();
		
		values.put(JalvatecSQLite.COLUMN_TXT, txt);
		values.put(JalvatecSQLite.COLUMN_NOTETYPE, notetype);
		values.put(JalvatecSQLite.COLUMN_URGENCY, urgency);
		values.put(JalvatecSQLite.COLUMN_DUEYEAR, dueyear);
		values.put(JalvatecSQLite.COLUMN_DUEMONTH, duemonth);
		values.put(JalvatecSQLite.COLUMN_DUEDAY, dueday);
		values.put(JalvatecSQLite.COLUMN_DUEHOUR, duehour);
		values.put(JalvatecSQLite.COLUMN_DUEMINUTE, dueminute);
		values.put(JalvatecSQLite.COLUMN_IMPORTANCEINDEX, ImportanceIndex);
		
		// insert returns the new row id, which becomes the where clause of the read-back query.
		long insertid = database.insert(JalvatecSQLite.TABLE_NOTE, null, values);
		
		Cursor cursor = database.query(JalvatecSQLite.TABLE_NOTE, allColumns, JalvatecSQLite.COLUMN_ID + " = " + insertid, null, null, null, null);
		cursor.moveToFirst();
		
		cNote newNote = cursorToNote(cursor);
		cursor.close();
		return newNote;
	}
	
	public cNote updateNote(long id, String txt, Integer notetype, Integer urgency, Integer dueyear, Integer duemonth, Integer dueday, Integer duehour, Integer dueminute, Integer ImportanceIndex) {
		
		ContentValues values = new ContentValues();
		
		values.put(JalvatecSQLite.COLUMN_TXT, txt);
		values.put(JalvatecSQLite.COLUMN_NOTETYPE, notetype);
		values.put(JalvatecSQLite.COLUMN_URGENCY, urgency);
		values.put(JalvatecSQLite.COLUMN_DUEYEAR, dueyear);
		values.put(JalvatecSQLite.COLUMN_DUEMONTH, duemonth);
		values.put(JalvatecSQLite.COLUMN_DUEDAY, dueday);
		values.put(JalvatecSQLite.COLUMN_DUEHOUR, duehour);
		values.put(JalvatecSQLite.COLUMN_DUEMINUTE, dueminute);
		values.put(JalvatecSQLite.COLUMN_IMPORTANCEINDEX, ImportanceIndex);

		// Rows are matched by id only; an update to an id that does not exist changes nothing.
		database.update(JalvatecSQLite.TABLE_NOTE, values, JalvatecSQLite.COLUMN_ID + "=" + id, null);
		
		
		Cursor cursor = database.query(JalvatecSQLite.TABLE_NOTE, allColumns, JalvatecSQLite.COLUMN_ID + " = " + id, null, null, null, null);
		cursor.moveToFirst();
		
		cNote newNote = cursorToNote(cursor);
		cursor.close();
		return newNote;
	}

	
	public void deleteNote(cNote note) {
		long id = note.getId();
		System.out.println("Note deleted with id:" + id);
		database.delete(JalvatecSQLite.TABLE_NOTE, JalvatecSQLite.COLUMN_ID + " = " + id, null);
	}
	
	public void deleteNote(long id) {
		System.out.println("Note deleted with id:" + id);
		database.delete(JalvatecSQLite.TABLE_NOTE, JalvatecSQLite.COLUMN_ID + " = " + id, null);
	}
	
	public List<cNote> getAllNotes() {
		List<cNote> notes = new ArrayList<cNote>();
		// Ordering by urgency then importance index: notes with urgency 0 come first, and within
		// one urgency an index of 0 comes before 99.
		Cursor cursor = database.query(JalvatecSQLite.TABLE_NOTE, allColumns, null, null, null, null, JalvatecSQLite.COLUMN_URGENCY + ", " + JalvatecSQLite.COLUMN_IMPORTANCEINDEX);
		
		// An empty table leaves the cursor after the last row at once, so an empty list is
		// returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			cNote note = cursorToNote(cursor);
			notes.add(note);
			cursor.moveToNext();
		}
		
		cursor.close();
		return notes;
	}
	
	public cNote getNoteByID(long note_id) {
		
		Cursor cursor = database.query(JalvatecSQLite.TABLE_NOTE, allColumns, JalvatecSQLite.COLUMN_ID + " = " + note_id, null, null, null, JalvatecSQLite.COLUMN_URGENCY + ", " + JalvatecSQLite.COLUMN_IMPORTANCEINDEX);
		
		cursor.moveToFirst();
		
		cNote note = cursorToNote(cursor);
		
		cursor.close();
		
		return note;
	}
	
	/**
	 * For each urgency 0, 1 and 2, notes are rewritten in their current importance order with
	 * indexes 0, 1, 2 and so on; for example three notes indexed 5, 99 and 99 become 0, 1 and 2.
	 * Notes with other urgency values are left as they are.
	 */
	public void reorderNotes () {
		// renumber the importance index of the notes within each urgency

		// into 3 urgencies
		int urgencyCounter = 3;
		
		for (int i = 0; i < urgencyCounter; i++) {			
			Cursor cursor = database.query(JalvatecSQLite.TABLE_NOTE, allColumns, JalvatecSQLite.COLUMN_URGENCY + "=" + i, null, null, null, JalvatecSQLite.COLUMN_IMPORTANCEINDEX);
			int counter = 0;
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				cNote note = cursorToNote(cursor);
				// Each row is rewritten with all its own fields except the new index; the note
				// updateNote returns is not used.
				updateNote(note.getId(), note.getTxt(), note.getNoteType(), note.getUrgency(), note.getDueYear(), note.getDueMonth(), note.getDueDay(), note.getDueHour(), note.getDueMinutes(), counter);
				counter++;
				cursor.moveToNext();
			}
			cursor.close();
		}
		
	}
	
	private cNote cursorToNote(Cursor aCursor) {
		cNote note = new cNote();
		note.setId(aCursor.getLong(0));
		note.setTxt(aCursor.getString(1));
		note.setNoteType(aCursor.getInt(2));
		note.setUrgency(aCursor.getInt(3));
		note.setDueYear(aCursor.getInt(4));
		note.setDueMonth(aCursor.getInt(5));
		note.setDueDay(aCursor.getInt(6));
		note.setDueHour(aCursor.getInt(7));
		note.setDueMinutes(aCursor.getInt(8));
		note.setImportanceIndex(aCursor.getInt(9));
		return note;
	}
}
