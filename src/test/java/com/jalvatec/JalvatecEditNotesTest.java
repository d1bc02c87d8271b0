/*
 * Tests the note editor activity end to end against the real note database. Notes are seeded or
 * read back through a fresh cNoteDataSource, and the editor is started with or without a "note_id"
 * extra. Its widgets are then changed and its buttons clicked, and any confirmation dialog is
 * answered through the latest shadowed AlertDialog. Each test checks both the stored rows and what
 * the editor or the main list shows afterwards.
 */
package com.jalvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JalvatecEditNotesTest {

	/**
	 * Each call opens a new connection on the application context and leaves it open, so reads
	 * always see what the activity has committed.
	 */
	private static cNoteDataSource openData() {
		cNoteDataSource data = new cNoteDataSource(RuntimeEnvironment.getApplication());
		data.open();
		return data;
	}

	/**
	 * A negative id adds no extra, which starts the editor for a new note; setup() runs the
	 * activity through create, start and resume before the widgets are read.
	 */
	private static JalvatecEditNotes editor(long note_id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JalvatecEditNotes.class);
		if (note_id > -1) {
			intent.putExtra("note_id", note_id);
		}
		return Robolectric.buildActivity(JalvatecEditNotes.class, intent).setup().get();
	}

	/**
	 * Idling the main looper after the click runs whatever the dialog's handler posted, such as
	 * finishing the activity, before the caller asserts.
	 */
	private static void press(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void newNoteIsSavedAndShownOnTheMainScreen() {
		// The main screen is paused here and resumed at the end, so its list is checked only after
		// both saves.
		ActivityController<JalvatecMain> main = Robolectric.buildActivity(JalvatecMain.class).setup();
		main.pause();
		JalvatecEditNotes edit = editor(-1);
		// A new note has nothing to delete, so the delete button is expected to be gone.
		assertEquals(View.GONE, edit.findViewById(R.id.btDelete).getVisibility());
		((TextView) edit.findViewById(R.id.edNotes)).setText("call back");
		((Spinner) edit.findViewById(R.id.edNotesType)).setSelection(2);
		((Spinner) edit.findViewById(R.id.edUrgency)).setSelection(1);
		((DatePicker) edit.findViewById(R.id.edDueDate)).updateDate(2027, 2, 15);
		edit.findViewById(R.id.btSaveChanges).performClick();
		assertEquals("Saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(edit.isFinishing());
		// A second editor saved with no edits adds another note; the test expects the edited note
		// after it, at index 1.
		editor(-1).findViewById(R.id.btSaveChanges).performClick();

		List<cNote> notes = openData().getAllNotes();
		assertEquals(2, notes.size());
		cNote note = notes.get(1);
		assertEquals("call back", note.getTxt());
		assertEquals(2, (int) note.getNoteType());
		assertEquals(1, (int) note.getUrgency());
		assertEquals(2027, (int) note.getDueYear());
		assertEquals(2, (int) note.getDueMonth());
		assertEquals(15, (int) note.getDueDay());
		// The picker sets no time, so hour and minute are expected as 0, and a new note gets
		// importance index 99.
		assertEquals(0, (int) note.getDueHour());
		assertEquals(0, (int) note.getDueMinutes());
		assertEquals(99, (int) note.getImportanceIndex());

		main.resume();
		assertEquals(2, main.get().getListAdapter().getCount());
	}

	@Test
	public void existingNoteIsShownAndUpdatedOnce() {
		// The arguments are text, note type 1, urgency 0, due year, month and day, hour, minute
		// and importance index; the spinner and picker asserts below map them back to those
		// widgets.
		cNote stored = openData().createNote("old text", 1, 0, 2026, 11, 24, 0, 0, 99);
		JalvatecEditNotes edit = editor(stored.getId());
		TextView text = edit.findViewById(R.id.edNotes);
		Spinner urgency = edit.findViewById(R.id.edUrgency);
		DatePicker date = edit.findViewById(R.id.edDueDate);
		assertEquals("old text", text.getText().toString());
		assertEquals(1, ((Spinner) edit.findViewById(R.id.edNotesType)).getSelectedItemPosition());
		assertEquals(0, urgency.getSelectedItemPosition());
		assertEquals(2026, date.getYear());
		assertEquals(11, date.getMonth());
		assertEquals(24, date.getDayOfMonth());
		assertEquals(View.VISIBLE, edit.findViewById(R.id.btDelete).getVisibility());

		text.setText("new text");
		urgency.setSelection(2);
		edit.findViewById(R.id.btSaveChanges).performClick();
		// The note is reread from the database rather than from the editor, so this checks what
		// was written.
		cNote saved = openData().getNoteByID(stored.getId());
		assertEquals("new text", saved.getTxt());
		assertEquals(2, (int) saved.getUrgency());
		// After the save, the editor's own list holds exactly one entry with the new text, so
		// updating does not add a second copy.
		assertEquals(1, edit.getListAdapter().getCount());
		assertEquals("new text", edit.getListAdapter().getItem(0).toString());
	}

	@Test
	public void deleteAsksFirst() {
		cNote stored = openData().createNote("to delete", 0, 0, 2026, 0, 1, 0, 0, 99);
		JalvatecEditNotes edit = editor(stored.getId());
		edit.findViewById(R.id.btDelete).performClick();
		assertEquals("Delete?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Cancelling must leave both the activity and the note in place; only the positive button
		// deletes and finishes.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(edit.isFinishing());
		assertEquals(1, openData().getAllNotes().size());

		edit.findViewById(R.id.btDelete).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(edit.isFinishing());
		assertEquals(0, openData().getAllNotes().size());
	}
}
