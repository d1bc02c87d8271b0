/*
 * Home screen that starts the call listener service, lists all notes from cNoteDataSource and
 * opens the editor for a tapped or new note. RefreshData opens the data source, onPause closes it,
 * and onResume reopens it with a fresh adapter, so the list follows the database across visits to
 * the editor. An ad banner is appended to the main layout on creation.
 */
package com.jalvatec;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.List;

public class JalvatecMain extends ListActivity {
	
	private cNoteDataSource m_dataSource;
    
	/**
	 * Chooses which options menu is inflated and which item ids are handled.
	 */
	boolean Paid = false;
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		final TextView lbTitle = (TextView) findViewById(R.id.lbTitle);
		ListView lst = getListView();
		
		// A failure to start the service is reported in the title and the screen still loads.
		try {
			Intent i = new Intent(getBaseContext(), JalvatecListenerService.class);
			startService(i);
		}catch (Exception e) {
			
			lbTitle.setText("Welcome to Jalvatec! There was an error in starting the service. :-(");
		}
		m_dataSource = new cNoteDataSource(this);

		RefreshData();
				
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
				// The adapter holds cNote objects, so the item at the tapped position carries the
				// row id passed on as "note_id", the key JalvatecEditNotes reads.
				cNote selectedValue = (cNote) getListAdapter().getItem(position);
				Bundle b = new Bundle();
				b.putLong("note_id", selectedValue.getId());
				
				Intent intent = new Intent(JalvatecMain.this, JalvatecEditNotes.class);
				intent.putExtras(b);
				JalvatecMain.this.startActivity(intent);
				
			}

		});

    }
	
	@Override
	protected void onResume() {
		
		// Reopens the database and rebuilds the list so edits made in JalvatecEditNotes are shown.
		RefreshData();
		super.onResume();
		
	}
	
	@Override
	protected void onPause() {
		
		m_dataSource.close();
		
		super.onPause();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (Paid) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.phlogmain_menu, menu);
		} else {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.phlogmainfree_menu, menu);
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rc = true;
		
		if (Paid) {
			// Handle item selection
			switch (item.getItemId()) {
	        	case R.id.miphlogsetttings:
	        		Intent settingsActivity = new Intent(getBaseContext(), JalvatecPreferences.class);
	        		startActivity(settingsActivity);
	        		rc = true;
	        		break;
	        	default:
	        		rc = super.onOptionsItemSelected(item);
			}
		} else {
			// This is not paid - hence use the other menu
			switch (item.getItemId()) {
				case R.id.miphlogpaidfor:
					break;
					default:
					rc = super.onOptionsItemSelected(item);
			}
			
		}
		return rc;
	}
	
	public void btnAddNew_Click (View button) {
		
		// No extras are passed, so the editor keeps note_id at -1 and saves a new note.
		Intent intent = new Intent(this, JalvatecEditNotes.class);
		startActivity(intent);

	}
	
	/**
	 * Opens the database and replaces the list adapter with one built from a new read, so each
	 * call shows the current rows in urgency, then importance order.
	 */
	void RefreshData() {
		
		m_dataSource.open();
		
		List<cNote> notes = m_dataSource.getAllNotes();
		
		ArrayAdapter<cNote> adapter = new ArrayAdapter<cNote>(this,android.R.layout.simple_list_item_1, notes);
		
		setListAdapter(adapter);
		
	}
	

}
