/*
 * Touch handler for the temporary-bon dialog's print control. When the finger is released over the
 * view tagged as the print button, it closes the dialog and then prints the dialog's temporary
 * bon.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.TempBonDialog;
import de.meltadex.gastronetterminal.modul.PrintModul;

//-----------------------------------------------------------------------

@SuppressLint("NewApi")
public class TempBonDialogButtonsListener  implements View.OnTouchListener
{
   private static final String LOG_TAG = "TempBonDialogButtonsListener";

   public MainActivity activity;

   public TempBonDialog dialog;


   public TempBonDialogButtonsListener(MainActivity act, TempBonDialog d)
   {
      activity=act;
      dialog  = d;
   }


   @Override
   public boolean onTouch(View view, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_UP) {

         // The view's tag, not its id, identifies the control, so any view using this listener
         // must carry a tag.
         if (((TextView) view).getTag()
               .toString().equals(Constants.CONTROL_PRINT_TEMP_BON_BOTTON_TAG))
         {
            dialog.dismiss();

            // Dismissing does not clear the dialog's tempBon field, so it can still be read here
            // after dismiss().
            PrintModul.printTemporaryBon(dialog.tempBon);
         }
      }
      // Returning false leaves the event unconsumed, so other touch handling of the view still
      // runs.
      return false;
   }


}
