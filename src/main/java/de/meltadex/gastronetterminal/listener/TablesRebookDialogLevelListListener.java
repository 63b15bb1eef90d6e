/*
 * Reacts to a new level chosen in the rebook dialog's level spinner. The chosen item's text is
 * used as the level name, and the level, its tables and its first table are stored in the dialog's
 * formValues. The dialog then redraws its table list from those values.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.dialogs.TableRebookDialog;
import de.meltadex.gastronetterminal.modul.LevelsModul;

@SuppressLint("NewApi")
public class TablesRebookDialogLevelListListener
		implements
			AdapterView.OnItemSelectedListener {

	@SuppressWarnings("unused")
	private static final String LOG_TAG = "TablesRebookDialogLevelListListener";

	public MainActivity activity = null;
	public TableRebookDialog parentDialog = null;

	public TablesRebookDialogLevelListListener(MainActivity activity,
			TableRebookDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {

		// The selected item's toString must equal a level name known to LevelsModul. The redraw
		// runs even when the lookup below failed.
		String selectedLevelName = parent.getItemAtPosition(pos).toString();
		setSelectedLevelsTables(selectedLevelName);
		parentDialog.showLevelsTablesList();

	}

	/**
	 * Clearing the selection leaves the stored level and tables unchanged.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Sets the level, its tables and its first table. An exception at any step is swallowed, and
	 * the table list is then cleared.
	 */
	private void setSelectedLevelsTables(String selectedName) {
		// If the level has no tables, get(0) throws. The list then becomes null, while
		// selectedLevel keeps the new level and selectedLevelsTable keeps its earlier value.
		try {
			parentDialog.formValues.selectedLevel = LevelsModul
					.getLevelByName(selectedName);

			parentDialog.formValues.selectedLevelTablesList = parentDialog.formValues.selectedLevel
					.getLevelDetails();

			parentDialog.formValues.selectedLevelsTable = parentDialog.formValues.selectedLevelTablesList
					.get(0);

		} catch (Exception e) {
			parentDialog.formValues.selectedLevelTablesList = null;
		}
	}

}
