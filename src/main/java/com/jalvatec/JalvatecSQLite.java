/*
 * Creates and upgrades the SQLite database behind the notes. It holds a note table of text, type,
 * urgency, due date and time parts and an importance index, plus a setting table with a numbers
 * column added in version 2. SQLiteOpenHelper calls onCreate for a new file and onUpgrade when the
 * stored version is lower.
 */
package com.jalvatec;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class JalvatecSQLite extends SQLiteOpenHelper {

	public static final String TABLE_NOTE = "note";
	/**
	 * cNoteDataSource matches single notes on this column in its where clauses.
	 */
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_TXT = "txt";
	public static final String COLUMN_URGENCY = "urgency";
	public static final String COLUMN_NOTETYPE = "notetype";
	public static final String COLUMN_DUEYEAR = "dueyear";
	public static final String COLUMN_DUEMONTH = "duemonth";
	public static final String COLUMN_DUEDAY = "dueday";
	public static final String COLUMN_DUEHOUR = "duehour";
	public static final String COLUMN_DUEMINUTE = "dueminute";
	public static final String COLUMN_IMPORTANCEINDEX = "importanceindex";
	public static final String TABLE_SETTING = "setting";
	public static final String COLUMN_NUMBERS = "numbers";

	private static final String DATABASE_UPDATETO2 = 
			"create table " + TABLE_SETTING + "(" + 
					COLUMN_ID + " integer primary key autoincrement, " + 
					COLUMN_NUMBERS + " text" +
					");";

	private static final String DATABASE_CREATE = 
			"create table " + TABLE_NOTE + "(" + 
					COLUMN_ID + " integer primary key autoincrement, " + 
					COLUMN_TXT + " text not null, " +
					COLUMN_URGENCY + " integer, " +
					COLUMN_NOTETYPE + " integer, " +
					COLUMN_DUEYEAR + " integer, " +
					COLUMN_DUEMONTH + " integer, " +
					COLUMN_DUEDAY + " integer, " +
					COLUMN_DUEHOUR + " integer, " +
					COLUMN_DUEMINUTE + " integer, " +
					COLUMN_IMPORTANCEINDEX + " integer" +
					"); ";
	
	private static final String DATABASE_NAME = "phlogdroid.db";
	/**
	 * An existing version 1 database reaches onUpgrade with oldVersion 1 and newVersion 2, which
	 * creates the setting table.
	 */
	private static final int DATABASE_VERSION = 2;
	
	public JalvatecSQLite(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		sqLiteDatabase.execSQL(DATABASE_CREATE);
		// a fresh database starts at the current version, so it needs the version 2 table too
		sqLiteDatabase.execSQL(DATABASE_UPDATETO2);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		// Only databases below version 2 get the setting table; a version 2 file already has it
		// from onCreate or an earlier upgrade.
		if (oldVersion < 2) {
			sqLiteDatabase.execSQL(DATABASE_UPDATETO2);
		}
	}

}
