/*
 * Handles the cancel and print controls of the X part-payment dialog. Releasing a tagged control
 * either dismisses the dialog or prints the dialog's report on the default printer driver. When
 * printing reports failure, an alert text from resources is shown. While the print call runs, the
 * dialog's print button is disabled so a second run cannot start before it returns.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.XPartPaymentDialog;
import de.meltadex.gastronetterminal.modul.PrintModul;
import de.meltadex.gastronetterminal.util.StringsUtil;

//-----------------------------------------------------------------------
@SuppressLint("NewApi")
public class XPartPaymentDialog_ControlButtonsListener implements View.OnTouchListener
{
   private static final String LOG_TAG = "XPartPaymentDialogButtonsListener";
   private static final boolean PRINT_LOG = false;

   public MainActivity activity;

   public XPartPaymentDialog parentDialog;


   public XPartPaymentDialog_ControlButtonsListener(MainActivity act, XPartPaymentDialog dialog)
   {
      activity=act;
      parentDialog  = dialog;
   }


   @Override
   public boolean onTouch(View view, MotionEvent event)
   {
      if (event.getAction() == MotionEvent.ACTION_UP)
      {
         TextView b = (TextView) view;

         // Both tag checks run independently rather than as else-if; a tag matches at most one of
         // them as long as the two constants differ.
         if (b.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG))
         {
            parentDialog.dismiss();
         }
         if (b.getTag().toString().equals(Constants.CONTROL_PRINT_XPARTPAYMENT_BOTTON_TAG))
         {
            if(!doPrintXPartPayment())
            {
               // Drucken ist nicht erfolgreich
               StringsUtil.showAlertMessageFromResource(activity, R.string.print_xpartpayment_error);
            }
         }

      }

      return false;
   }


   //-------------------------------------------------------------------
   private boolean doPrintXPartPayment()
   //-------------------------------------------------------------------
   {
      boolean printSuccess = false;

      // The button is disabled before the blocking print call and re-enabled after it returns,
      // whatever the result.
      parentDialog.printButton.setEnabled(false);

      // This result alone decides whether onTouch shows the print error alert.
      printSuccess =  PrintModul.printXPartPayment(parentDialog.zPartPaymentReport, PrintModul.getDefaultPrinterDriver());

      parentDialog.printButton.setEnabled(true);

      return printSuccess;
   }
}
