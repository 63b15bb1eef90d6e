/*
 * Shows a scrollable system report and offers a route into the local settings dialog.
 * onCreateDialog inflates the form, fills the report from getSystemInfoText, then calls
 * showControllButtons to wire the close button and the local-settings button. The report is built
 * once each time the dialog is created, from DevicesUtil's environment text plus the formatted
 * software build number.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.StringsUtil;

@SuppressLint({"ValidFragment", "NewApi"})
public class SystemInfoDialog extends BaseDialog {

    private static final String LOG_TAG = "SystemInfoDialog";
    private static final boolean PRINT_LOG = false;


    public View systeminfoDialogForm= null;

    /*
     * UI Components
     */
    public TextView messageBox = null;
    public TextView systemInfoReport = null;

    public Button noButton = null;
    public Button localSettingsButton = null;

    private MainActivity activity = null;

    @SuppressLint("ValidFragment")
    public SystemInfoDialog(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Get the layout inflater
        LayoutInflater inflater = activity.getLayoutInflater();
        systeminfoDialogForm = inflater.inflate(getLayoutResourceID(activity, R.layout.systeminfo_dialog), null);

        messageBox = findTextViewById(systeminfoDialogForm, R.id.systeminfoDialogForm_messageBox);
        systemInfoReport = findTextViewById(systeminfoDialogForm, R.id.systeminfoDialogForm_SystemInfoReport);
        // Lets the report scroll inside its TextView when the text is longer than the visible
        // area.
        systemInfoReport.setMovementMethod(new ScrollingMovementMethod());

        systemInfoReport.setText(getSystemInfoText());

        showControllButtons();

        builder.setView(systeminfoDialogForm);

        return builder.create();
    }



    // Joins the environment parameters and the build version line with a newline. The version line
    // comes from a format resource filled with Constants.SOFTWARE_BUILD_NUMBER.
    private String getSystemInfoText(){
        String text = "";
        text = DevicesUtil.getEnvironmentParams(activity);

        String softwareVersionText = StringsUtil.getStringFromResource(activity, R.string.app_software_build_version);
        text = text
                + "\n"
                + StringsUtil.formatString(softwareVersionText, Constants.SOFTWARE_BUILD_NUMBER);

        return text;
    }

    public void showControllButtons(){
        noButton = findButtonById(systeminfoDialogForm, R.id.systeminfoDialogForm_keyboardNOButton);

        // Dismisses on finger lift and returns false, so the touch is not consumed.
        noButton.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent m) {
                if (m.getAction() == MotionEvent.ACTION_UP)
                    SystemInfoDialog.this.dismiss();
                return false;
            }
        });

        localSettingsButton = findButtonById(systeminfoDialogForm, R.id.systeminfoDialogForm_localSettingsButton);

        localSettingsButton.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent m) {
                // Ignores every touch phase except ACTION_UP, so the switch to settings happens
                // once per tap and not on press or move.
                if (m.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // This dialog is dismissed before the settings dialog is shown, so the two are not
                // on screen together. The new dialog is shown through the activity's fragment
                // manager under a fixed tag.
                SystemInfoDialog.this.dismiss();
                LocalSettingsDialog localSettingsDialog = new LocalSettingsDialog(activity);
                localSettingsDialog.show(activity.getFragmentManager(), "LocalSettingsDialog");
                return false;
            }
        });
    }
}
