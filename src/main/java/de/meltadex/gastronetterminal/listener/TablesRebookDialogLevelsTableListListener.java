/*
 * Stores the level table the user picks in a rebook dialog's spinner into that dialog's form
 * values. The selected position is reused as an index into the dialog's own list of level tables,
 * so the adapter feeding the spinner must list its entries in exactly that order.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.dialogs.TableRebookDialog;

//-----------------------------------------------------------------------
@SuppressLint("NewApi")
public class TablesRebookDialogLevelsTableListListener  implements AdapterView.OnItemSelectedListener
{
   private static final String LOG_TAG = "TablesRebookDialogLevelsTableListListener";

   public MainActivity activity;
   public TableRebookDialog parentDialog;


   public TablesRebookDialogLevelsTableListListener(MainActivity act, TableRebookDialog dialog)
   {
      activity=act;
      parentDialog = dialog;
   }


   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
   {
      // An item was selected
      Object item = parent.getItemAtPosition(pos);
      String itemValue = item.toString();

      // Position pos indexes selectedLevelTablesList directly; e.g. pos 2 picks that list's third
      // entry, whatever text the spinner shows there.
      parentDialog.formValues.selectedLevelsTable = parentDialog.formValues.selectedLevelTablesList.get(pos);
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent)
   {

   }
}
