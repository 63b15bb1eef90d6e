/*
 * Builds an alert dialog that shows a partial payment report as scrollable text, with a print
 * button and a cancel button. onCreateDialog inflates the layout, looks up the two text views,
 * fills the report text, and then wires the buttons, so the views must exist before either helper
 * runs. The report comes from zPartPaymentReport, which has to be set through
 * setZPartPaymentReport before the dialog is created because its fields are read directly.
 * getXPartPaymentString joins localized labels with the report's totals line by line, and its two
 * helpers add one line per tax rate taken from the report's tax product map.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Iterator;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.BonTaxProducts;
import de.meltadex.gastronetterminal.bean.ZPartPayment;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.XPartPaymentDialog_ControlButtonsListener;
import de.meltadex.gastronetterminal.util.DateUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

/**
 * ValidFragment lint flags fragments that have a non-default constructor like the one below; the
 * suppression turns that check off for this class.
 */
@SuppressLint({ "ValidFragment", "NewApi" })
public class XPartPaymentDialog extends BaseDialog {

    private static final boolean PRINT_LOG = false;
    private static final String LOG_TAG = "XPartPaymentDialog";

    // Serves as the context for the builder, the inflater, the font asset and every string lookup,
    // and is also handed to each button listener.
    private MainActivity activity;

    // Read without a null check by getXPartPaymentString, so it must hold a report before
    // onCreateDialog runs.
    public ZPartPayment zPartPaymentReport;

    // Set only in onCreateDialog; showControllButtons searches it for the buttons, so that method
    // depends on inflation having already happened.
    public View xpartpaymentDialogForm;

    public TextView zPartPaymentReportView;

    public TextView messageBox;

    public Button printButton;
    public Button noButton;

    @SuppressLint("ValidFragment")
    public XPartPaymentDialog(MainActivity ac) {
            activity = ac;
    }

    public ZPartPayment getZPartPaymentReport() {
            return zPartPaymentReport;
    }

    public void setZPartPaymentReport(ZPartPayment zPartPaymentReport) {
            this.zPartPaymentReport = zPartPaymentReport;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Inflated with a null parent, so layout params on the root element are not applied by
            // a parent; setView below attaches the tree to the dialog.
            xpartpaymentDialogForm = activity.getLayoutInflater().inflate(getLayoutResourceID(activity,R.layout.xpartpayment_dialog), null);

            messageBox = findTextViewById(xpartpaymentDialogForm, R.id.xpartpaymentDialogForm_messageBox);
            zPartPaymentReportView = findTextViewById(xpartpaymentDialogForm, R.id.xpartpaymentDialogForm_zPartPaymentReport);
            // Without a movement method a long report would be cut off inside the TextView instead
            // of scrolling.
            zPartPaymentReportView.setMovementMethod(new ScrollingMovementMethod());

            // Both calls below use views found above, so they must stay after the lookups and
            // before create.
            initXPartReportView();

            showControllButtons();

            builder.setView(xpartpaymentDialogForm);
            return builder.create();
    }

    public void initXPartReportView() {
            // The font is loaded from assets on every call, and the result is applied only to the
            // report view.
            Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/meltadex_suite_light_bd.ttf");
            zPartPaymentReportView.setTypeface(font);
            zPartPaymentReportView.setText(getXPartPaymentString());
    }

    public void showControllButtons() {
            printButton = findButtonById(xpartpaymentDialogForm,R.id.xpartpaymentDialogForm_keyboardPrintButton);
            noButton = findButtonById(xpartpaymentDialogForm,R.id.xpartpaymentDialogForm_keyboardNOButton);

            // Both buttons get their own instance of the same listener class, and the tags are
            // what let that listener tell print from cancel.
            printButton.setTag(Constants.CONTROL_PRINT_XPARTPAYMENT_BOTTON_TAG);
            noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);

            printButton.setOnTouchListener(new XPartPaymentDialog_ControlButtonsListener(activity,XPartPaymentDialog.this));
            noButton.setOnTouchListener(new XPartPaymentDialog_ControlButtonsListener(activity,XPartPaymentDialog.this));
    }

    // Each entry is a label from resources passed through StringsUtil.formatString with its
    // values, usually with the currency name as the last argument. A leading "\n" starts each
    // entry on a new line, and "\n\n" leaves a blank line before the price block and before the
    // cash box block.
    public String getXPartPaymentString() {

            ZPartPayment p = zPartPaymentReport;

            String s = "";

            String xPartPaymentUserName = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_report_user);
            s = s + StringsUtil.formatString("\n" + xPartPaymentUserName, p.getUser()
                            .getName());

            String xPartPaymentStartDate = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_report_startdate);
            s = s
                            + StringsUtil.formatString("\n" + xPartPaymentStartDate, DateUtils
                                            .getFormatedString(p.getStartDate(), Config.BON_DATE_FORMAT));

            String xPartPaymentEndDate = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_report_enddate);
            s = s
                            + StringsUtil.formatString("\n" + xPartPaymentEndDate, DateUtils
                                            .getFormatedString(p.getEndDate(), Config.BON_DATE_FORMAT));

            String xPartTotalPrice = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_total_price);
            // A blank line separates the header (user and period) from the money totals.
            s = s
                            + StringsUtil.formatString("\n\n" + xPartTotalPrice,
                                            p.getTotalPrice(), Config.CURRENCY_NAME);

            // Each rate line from the helper ends in "\n", so with rates 7 and 19 this adds "\n",
            // the 7 line, a newline, the 19 line and a newline.
            s += "\n" + getSummsProTaxTypesAsString(p);

            String xPartTotalPriceWithoutTax = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_total_price_without_tax);
            // There is no leading "\n" because the tax section above already ends on a newline,
            // and the empty-map case still gets the "\n" added on the line before it.
            s = s
                            + StringsUtil.formatString(xPartTotalPriceWithoutTax,
                                            p.getTotalPriceWithoutTax(), Config.CURRENCY_NAME);

            String xPartTotalTax = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_total_tax);
            // The same total tax label is used again for the cash and EC tax lines below.
            s = s + StringsUtil.formatString("\n" + xPartTotalTax, p.getTotalTax());

            // Lists the tax amount for each rate, using the same rate filter as the gross-sum
            // section.
            s += "\n" + getTaxProTaxTypesAsString(p);

            String xPartPaymentCash = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_total_price_cash);
            s = s
                            + StringsUtil.formatString("\n" + xPartPaymentCash,
                                            p.getTotalPriceCashPayment(), Config.CURRENCY_NAME);

            // This cash tax line passes no currency name, unlike the cash price line above it.
            s = s
                            + StringsUtil.formatString("\n" + xPartTotalTax, p
                                            .getTotalTaxCashPayment());

            String xPartPaymentEC = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_total_price_ec);
            s = s
                            + StringsUtil.formatString("\n" + xPartPaymentEC, p
                                            .getTotalPriceECPayment(), Config.CURRENCY_NAME);

            s = s
                            + StringsUtil.formatString("\n" + xPartTotalTax, p
                                            .getTotalTaxECPayment(), Config.CURRENCY_NAME);

            String xPartPaymentStorno = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_total_storno);
            s = s
                            + StringsUtil.formatString("\n" + xPartPaymentStorno, p
                                            .getTotalPriceStorno(), Config.CURRENCY_NAME);

            String xPartPaymentStornoTax = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_total_storno_tax);
            s = s
                            + StringsUtil.formatString("\n" + xPartPaymentStornoTax, p
                                            .getTotalTaxPriceStorno(), Config.CURRENCY_NAME);

            String xPartstornoProductsCount = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_total_storno_products_count);
            s = s
                            + StringsUtil.formatString("\n" + xPartstornoProductsCount, p
                                            .getTotalStornoProductsCount());

            String xPartinvoicesCount = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_total_invoices_count);
            s = s
                            + StringsUtil.formatString("\n" + xPartinvoicesCount, p
                                            .getTotalInvoicesCount());

            String xPartsoldProductsCount = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_total_sold_products_count);
            s = s
                            + StringsUtil.formatString("\n" + xPartsoldProductsCount, p
                                            .getTotalSoldProductsCount());

            String xPartinputMoneyCount = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_total_input_money_count);
            s = s
                            + StringsUtil.formatString("\n" + xPartinputMoneyCount, p
                                            .getTotalInputMoneyCount());

            String xPartinputMoney = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_total_input_money);
            s = s
                            + StringsUtil.formatString("\n" + xPartinputMoney, p.getTotalInputMoney(),
                                            Config.CURRENCY_NAME);

            String xPartoutputCount = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_total_output_money_count);
            s = s + StringsUtil.formatString("\n" + xPartoutputCount, p.getTotalOutputMoneyCount());

            String xPartoutput = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_total_output_money);
            s = s + StringsUtil.formatString("\n" + xPartoutput, p.getTotalOutputMoney(),
                            Config.CURRENCY_NAME);

            String xPartstartCashInCashBox = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_start_money_in_cash_box);
            // "\n\n" separates the cash box block from the counters above it.
            s = s
                            + StringsUtil.formatString("\n\n" + xPartstartCashInCashBox, p
                                            .getStartCashInCashBox(), Config.CURRENCY_NAME);

            String xPartcashInCashBox = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_money_in_cash_box);
            s = s
                            + StringsUtil.formatString("\n" + xPartcashInCashBox, p.getCashInCashBox(),
                                            Config.CURRENCY_NAME);

            return s;
    }

    // Returns one line per tax rate with its gross sum, or "" if no entry qualifies. Null entries
    // and rates whose gross total is exactly zero are skipped, and lines follow the iteration
    // order of the map's values.
    private String getSummsProTaxTypesAsString(ZPartPayment paymentReport) {
            String s = "";

            String xPartTaxFormat1 = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_tax_format_1char);
            String xPartTaxFormat2 = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_tax_format_2chars);
            String formatString = "";
            BonTaxProducts bonTaxProducts;
            for (Iterator<BonTaxProducts> iter = paymentReport.getBonTaxProductsList().values()
                            .iterator(); iter.hasNext();) {
                    bonTaxProducts = iter.next();
                    if (bonTaxProducts != null) {
                            // This is an exact float comparison, so only a sum of exactly 0.0F is
                            // left out.
                            if (bonTaxProducts.getTotalBrutto() != 0.0F) {

                                    // single-digit tax rates use their own format
                                    if (bonTaxProducts.getTax() < 10) {
                                            formatString = xPartTaxFormat1;
                                    } else {
                                            formatString = xPartTaxFormat2;
                                    }

                                    // For a rate of 7 the one-char format is used, and for 19 the
                                    // two-char format. Either format receives the rate, the gross
                                    // sum and the currency name in that order.
                                    String taxInfoItemString = StringsUtil.formatString(formatString,
                                                    bonTaxProducts.getTax(), bonTaxProducts.getTotalBrutto(),
                                                    Config.CURRENCY_NAME);

                                    // Every line ends with a newline, including the last, which
                                    // the caller relies on.
                                    s = s + taxInfoItemString + "\n";

                            }

                    }
            }
            // If the map is empty or every rate is filtered out, this returns "".
            return s;
    }

    // Works like getSummsProTaxTypesAsString but prints getTotalAbsoluteTax in place of the gross
    // sum.
    private String getTaxProTaxTypesAsString(ZPartPayment paymentReport) {
            String s = "";
            String xPartTaxFormat1 = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_tax_format_1char);
            String xPartTaxFormat2 = StringsUtil.getStringFromResource(activity,
                            R.string.xpartpayment_tax_format_2chars);

            String formatString = "";

            BonTaxProducts bonTaxProducts;
            for (Iterator<BonTaxProducts> iter = paymentReport.getBonTaxProductsList().values()
                            .iterator(); iter.hasNext();) {
                    bonTaxProducts = iter.next();
                    if (bonTaxProducts != null) {
                            // The filter still checks the gross total, not the tax, so a rate with
                            // nonzero gross and zero tax is listed with a zero amount.
                            if (bonTaxProducts.getTotalBrutto() != 0.0F) {

                                    if (bonTaxProducts.getTax() < 10) {
                                            formatString = xPartTaxFormat1;
                                    } else {
                                            formatString = xPartTaxFormat2;
                                    }

                                    String taxInfoItemString = StringsUtil.formatString(formatString,
                                                    bonTaxProducts.getTax(), bonTaxProducts.getTotalAbsoluteTax(),
                                                    Config.CURRENCY_NAME);

                                    s = s + taxInfoItemString + "\n";

                            }

                    }
            }
            return s;
    }
}
