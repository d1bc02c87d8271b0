/*
 * Edits one stored note, or a new one, above a list of all notes. onCreate reads the "note_id"
 * extra and opens a cNoteDataSource. For an id other than -1, it fills the form from that note and
 * shows Delete. Save and delete work through the same open data source, which onDestroy closes.
 */
package com.jalvatec;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

public class JalvatecEditNotes extends ListActivity {

	cNoteDataSource m_dataSource;
	
	/**
	 * Row id of the edited note; it stays -1 without a "note_id" extra, and then save inserts a
	 * new row.
	 */
	long note_id = -1;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmeditnotes);
		
		TextView edNotes = (TextView) findViewById(R.id.edNotes);
		Spinner edNotesType = (Spinner) findViewById(R.id.edNotesType);
		Spinner edUrgency = (Spinner) findViewById(R.id.edUrgency);
		DatePicker edDueDate = (DatePicker) findViewById(R.id.edDueDate);
		Button btDelete = (Button) findViewById(R.id.btDelete);
		
		btDelete.setVisibility(View.GONE);
		Bundle b = getIntent().getExtras();
		
		if (b != null) {
			note_id = b.getLong("note_id", -1);
		}
		
		m_dataSource = new cNoteDataSource(this);
		// Opened before the reads below, since getNoteByID and getAllNotes use the open database.
		m_dataSource.open();
		
		if (note_id > -1) {
			
			cNote this_note = m_dataSource.getNoteByID(note_id);
			edNotes.setText(this_note.getTxt());
			// Note type and urgency are stored as spinner positions, so they map back directly to
			// the same entries.
			edNotesType.setSelection(this_note.getNoteType());
			edUrgency.setSelection(this_note.getUrgency());
			// DatePicker months count from 0, and save stores getMonth() as it is, so the value
			// read back needs no shift: a note due 3 March is stored with month 2 and restored as
			// 2.
			edDueDate.updateDate(this_note.getDueYear(), this_note.getDueMonth(), this_note.getDueDay());
			btDelete.setVisibility(View.VISIBLE);
			
		}
		
		List<cNote> notes = m_dataSource.getAllNotes();
		
		ArrayAdapter<cNote> adapter = new ArrayAdapter<cNote>(this,android.R.layout.simple_list_item_1, notes);
		
		setListAdapter(adapter);
		
		
	}
	
	@Override
	protected void onDestroy() {
		m_dataSource.close();
		super.onDestroy();
	}
	
	public void btnSaveChanges_Click (View button) {
		
		TextView edNotes = (TextView) findViewById(R.id.edNotes);
		Spinner edNotesType = (Spinner) findViewById(R.id.edNotesType);
		Spinner edUrgency = (Spinner) findViewById(R.id.edUrgency);
		DatePicker edDueDate = (DatePicker) findViewById(R.id.edDueDate);
		try {
					
			@SuppressWarnings("unchecked")
			ArrayAdapter<cNote> adapter =  (ArrayAdapter<cNote>) getListAdapter();
			
			if (note_id > -1) {
				// Due hour and minute are written as 0 and the importance index as 99; getAllNotes
				// sorts by urgency, then this index, so a saved note sorts after lower-indexed
				// notes of equal urgency.
				m_dataSource.updateNote(note_id, edNotes.getText().toString(), edNotesType.getSelectedItemPosition(), edUrgency.getSelectedItemPosition(), edDueDate.getYear(), edDueDate.getMonth(), edDueDate.getDayOfMonth(), 0, 0,99);				
			} else {
				m_dataSource.createNote(edNotes.getText().toString(), edNotesType.getSelectedItemPosition(), edUrgency.getSelectedItemPosition(), edDueDate.getYear(), edDueDate.getMonth(), edDueDate.getDayOfMonth(), 0, 0,99);
			}
			
			// The list is reloaded so that each note shows once, as stored.
			adapter.clear();
			adapter.addAll(m_dataSource.getAllNotes());
			adapter.notifyDataSetChanged();
			
			final AlertDialog dialog = new AlertDialog.Builder(JalvatecEditNotes.this).create();
			dialog.setTitle("Saved");
			dialog.setMessage("These Jalvatec notes have been saved!");
			dialog.setButton("OK", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					// close the edit screen
					JalvatecEditNotes.this.finish();
				}
			});
			dialog.show();
		} catch (RuntimeException | Error err) {
			final AlertDialog dialog = new AlertDialog.Builder(JalvatecEditNotes.this).create();
			dialog.setTitle("There was an issue");
			dialog.setMessage("Could not save to the database" + err.getMessage());
			dialog.setButton("OK", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
				}
			});
			dialog.show();
		}
		
	}

	
	
	public void btnDelete_Click (View button) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Delete?");
		builder.setMessage("Are you sure that you wish to delete this note?");
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Uses note_id as loaded; the button is visible only for a stored note, so YES
				// never deletes with -1.
				m_dataSource.deleteNote(note_id);
				JalvatecEditNotes.this.finish();
			}
			
		});
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				
			}
		});
		
		AlertDialog alert = builder.create();
		alert.show();
		
	}
	
	
}
