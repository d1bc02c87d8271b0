/*
 * Tests the main list screen. Notes are seeded in the database before the activity starts, and the
 * test checks the order and text of the list rows. It also checks what the add button and a row
 * click start, and how the options menu behaves.
 */
package com.jalvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class JalvatecMainTest {

	@Test
	public void listShowsNotesByUrgencyThenImportanceAndOpensTheEditor() {
		cNoteDataSource data = new cNoteDataSource(RuntimeEnvironment.getApplication());
		data.open();
		// The third argument is the urgency (2 here, 0 below), and the last is the importance
		// index.
		data.createNote("low", 0, 2, 2026, 0, 1, 0, 0, 1);
		data.createNote("a note with a text longer than thirty characters", 0, 0, 2026, 0, 1, 0, 0, 7);
		cNote first = data.createNote("urgent", 0, 0, 2026, 0, 1, 0, 0, 3);
		// The data source is closed before the activity opens its own connection.
		data.close();

		JalvatecMain main = Robolectric.setupActivity(JalvatecMain.class);
		// Idling the looper lets the list lay out its rows before they are counted.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = main.getListView();
		assertEquals(3, list.getChildCount());
		// The last row's bottom must fit inside the list's height, so all three rows are visible.
		assertTrue(list.getChildAt(2).getBottom() <= list.getHeight());
		// Order is by urgency, then importance index: "urgent" (urgency 0, index 3), the long note
		// (0, 7), then "low" (urgency 2).
		assertEquals("urgent", ((TextView) list.getChildAt(0)).getText().toString());
		// The text is cut to its first 30 characters, "a note with a text longer than", with "..."
		// appended.
		assertEquals("a note with a text longer than...", ((TextView) list.getChildAt(1)).getText().toString());
		assertEquals("low", ((TextView) list.getChildAt(2)).getText().toString());

		ShadowActivity shadow = shadowOf(main);
		main.findViewById(R.id.btnAddNew).performClick();
		Intent add = shadow.getNextStartedActivity();
		assertEquals(JalvatecEditNotes.class.getName(), add.getComponent().getClassName());
		// The add button starts the editor with no extras, so no note_id.
		assertNull(add.getExtras());

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent edit = shadow.getNextStartedActivity();
		assertEquals(JalvatecEditNotes.class.getName(), edit.getComponent().getClassName());
		// Clicking row 0 passes the id of the note in that row as "note_id".
		assertEquals(first.getId(), edit.getLongExtra("note_id", -1));
	}

	@Test
	public void freeMenuItemStartsNothing() {
		JalvatecMain main = Robolectric.setupActivity(JalvatecMain.class);
		// A PopupMenu is used here only to get an empty Menu for onCreateOptionsMenu to fill.
		Menu menu = new PopupMenu(main, main.getListView()).getMenu();
		main.onCreateOptionsMenu(menu);
		assertNull(menu.findItem(R.id.miphlogsetttings));
		// The item is reported as handled, yet starts no activity.
		assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.miphlogpaidfor)));
		ShadowActivity shadow = shadowOf(main);
		assertNull(shadow.getNextStartedActivity());
	}
}
