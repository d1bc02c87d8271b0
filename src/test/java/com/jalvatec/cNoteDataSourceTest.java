/*
 * Tests the note data layer on the real SQLite database. One test checks that reorderNotes
 * renumbers importance indexes separately within each urgency. The other builds a version-1
 * database file by hand and checks that the helper upgrades it to version 2, keeping the existing
 * notes.
 */
package com.jalvatec;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class cNoteDataSourceTest {

	@Test
	public void reorderNotesRenumbersWithinEachUrgency() {
		cNoteDataSource data = new cNoteDataSource(RuntimeEnvironment.getApplication());
		data.open();
		long a = data.createNote("a", 0, 1, 2026, 0, 1, 0, 0, 99).getId();
		long b = data.createNote("b", 0, 1, 2026, 0, 1, 0, 0, 99).getId();
		// The third argument is the urgency: a, b and c share urgency 1 with indexes 99, 99 and 5,
		// while d is alone at urgency 2 with index 42.
		long c = data.createNote("c", 0, 1, 2026, 0, 1, 0, 0, 5).getId();
		long d = data.createNote("d", 0, 2, 2026, 0, 1, 0, 0, 42).getId();
		data.reorderNotes();
		// Within urgency 1, c's lowest index 5 becomes 0, then a and b, tied at 99, become 1 and 2
		// in creation order.
		assertEquals(0, (int) data.getNoteByID(c).getImportanceIndex());
		assertEquals(1, (int) data.getNoteByID(a).getImportanceIndex());
		assertEquals(2, (int) data.getNoteByID(b).getImportanceIndex());
		// d is the only note at urgency 2, so its index 42 is renumbered to 0.
		assertEquals(0, (int) data.getNoteByID(d).getImportanceIndex());
		data.close();
	}

	@Test
	public void versionOneDatabaseGainsTheSettingTable() {
		Context context = RuntimeEnvironment.getApplication();
		// The databases directory is created first so the file can be opened before any helper has
		// made it.
		context.getDatabasePath("phlogdroid.db").getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("phlogdroid.db"), null);
		old.execSQL("create table note(_id integer primary key autoincrement, txt text not null, urgency integer, notetype integer, dueyear integer, duemonth integer, dueday integer, duehour integer, dueminute integer, importanceindex integer)");
		old.execSQL("insert into note(txt, urgency) values (?, ?)", new Object[] {"kept", 0});
		// The file has the note table and one row but no setting table, and it is marked as
		// version 1.
		old.setVersion(1);
		old.close();

		SQLiteDatabase db = new JalvatecSQLite(context).getWritableDatabase();
		// Opening the file through the helper moves it to version 2.
		assertEquals(2, db.getVersion());
		// This insert succeeds only if the upgrade created the setting table with a numbers
		// column.
		db.execSQL("insert into setting(numbers) values (?)", new Object[] {"555"});
		// The row written before the upgrade is still the only note.
		assertEquals(1, DatabaseUtils.queryNumEntries(db, JalvatecSQLite.TABLE_NOTE));
	}
}
