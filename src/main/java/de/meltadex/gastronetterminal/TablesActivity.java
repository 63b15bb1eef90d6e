/*
 * Shows the tables of the selected level as a page of buttons for the logged-in user. onCreate
 * turns away a session that lacks a user or level, may pull server data first, and then fills the
 * table buttons for the current page through showTablesButtons. It also wires the navigation and
 * synchronize buttons to listeners that tell them apart by tag. Paging state lives in formValues.
 * showTablesButtons fills the buttons from LevelsModul for the current page, and
 * showTablesScrollButtons then shows back and forward only where another page exists.
 * setSessionParameter stores the level detail named by a tapped button's tag in the session.
 */
package de.meltadex.gastronetterminal;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.bean.ButtonParameter;
import de.meltadex.gastronetterminal.bean.Level;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.container.TablesActivityFormValues;
import de.meltadex.gastronetterminal.listener.TableButtonsListener;
import de.meltadex.gastronetterminal.listener.TablesControlButtonsListener;
import de.meltadex.gastronetterminal.listener.TablesNavigationButtonsListener;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemServerModul;
import de.meltadex.gastronetterminal.modul.CustomerDisplayModul;
import de.meltadex.gastronetterminal.modul.LevelsModul;
import de.meltadex.gastronetterminal.modul.SynchronizeModul;
import de.meltadex.gastronetterminal.util.ButtonsUtil;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.io.File;
import java.util.Vector;

public class TablesActivity extends BaseActivity {

	private static final String LOG_TAG = "tablesActivity";

	public Bundle bundleSavedInstanceState;

	public View formView;
	public TextView messageBoxView;
	public TextView messageBoxInfoView;
	public TablesActivityFormValues formValues;

	public Button scrollBackButton;
	public Button scrollFortButton;
	public Button toLevelsButton;
	public Button logoutButton;
	public Button synchronizeTablesButton;
	public Button[] tableButtons;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(bundleSavedInstanceState);

		// Checked before any view is built, because the steps below read the selected level's name
		// and the user's id from the session.
		if (!checkSession()) {
			StringsUtil.showAlertMessage(this, "Session Time Out");
			startOtherActivity(LoginActivity.class);
			return;
		}

		// Created before initTables, since showTablesButtons reads formValues.tablesScrollPage and
		// the page count.
		formValues = new TablesActivityFormValues(this);

		setContentView(R.layout.tables);

		this.formView = findViewById(R.id.tablesForm);
		setBackgroudImage();

		messageBoxView = findTextViewById(R.id.tablesForm_messageBox);
		messageBoxInfoView = findTextViewById(R.id.tablesForm_messageBoxUserInfo);

		Level selectedLevel = activitysSession.getSelectedLevel();

		// The two values fill the placeholders of table_form_user_level in this order: user name,
		// then level name.
		String[] alertMessageParams = new String[] { activitysSession.getLoggedUserName(),selectedLevel.getLevelName() };

		String userLevelMessage = StringsUtil.getFormatedStringFromResource(this,
				R.string.table_form_user_level, alertMessageParams);

		messageBoxInfoView.setText(userLevelMessage);

		// When enabled, the download runs on the UI thread before the buttons are built, followed
		// by a fixed 500 ms pause.
		if(Constants.CONFIG_SYNCHRONIZE_AFTER_SUCCESFUL_SALDO){
			SynchronizeModul.downloadTempFromServerAndSetTemp();
			DevicesUtil.Sleep(500);
		}
		
		initTables();

		// --------------------------------------------------------------------------------
		toLevelsButton = findButtonById(R.id.tablesForm_toSelectLevelButton);
		// Both navigation buttons share one listener type and differ only by tag, which the
		// listener uses to tell which one fired.
		toLevelsButton.setTag(Constants.NAVIGATION_TO_LEVELS_BOTTON_TAG);

		toLevelsButton.setOnTouchListener(new TablesNavigationButtonsListener(this));
		// --------------------------------------------------------------------------------
		logoutButton = findButtonById(R.id.tablesForm_logoutButton);
		logoutButton.setTag(Constants.NAVIGATION_LOGOUT_BOTTON_TAG);

		logoutButton.setOnTouchListener(new TablesNavigationButtonsListener(this));
		// --------------------------------------------------------------------------------
		synchronizeTablesButton = findButtonById(R.id.tablesForm_synchronizeTablesButton);
		synchronizeTablesButton.setTag(Constants.CONTROL_SYNCHRONIZE_ORDER_ITEMS_BOTTON_TAG);

		synchronizeTablesButton.setOnTouchListener(new TablesControlButtonsListener(this));

		setControllButtonsVisibility();
		
	}

	/**
	 * Left empty, so the back key does nothing and the screen can be left only through its own
	 * buttons.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onStart() {
		super.onStart();

		// onStart runs each time the screen comes back to the front, so the server
		// synchronization, the network message and the customer display are redone each time.
		startServiceFunctions();
		checkNetworkAndShowMessage();

		CustomerDisplayModul.createPresentationDisplay(this);
		CustomerDisplayModul.printCustomerDisplayMessage(activitysSession.getSelectedLevel().getLevelName());
	}

	public void initTables() {
		// The number strings are passed with the tablesForm_table_ prefix to look up the layout's
		// table buttons.
		String[] buttonNameArray = StringsUtil.getNumbersStringArray(1, Constants.TABLE_BUTTONS_COUNT);
		
		tableButtons = ButtonsUtil.getButtonArrayByNumber(buttonNameArray,
				"tablesForm_table_", this);

		showTablesButtons();
	}

	public void startServiceFunctions() {
		CompositeOrderItemServerModul.synchronizeCompositeOrderItemWithServer(activitysSession.getLoggedUser());
	}

	public void setSessionParameter(TextView button) {
		// The tag holds the level detail id as text. The same string is used for the lookup and is
		// parsed to an int for the session's id.
		String buttonIdStr = button.getTag().toString();
		LevelDetail levelDetail = LevelsModul.getLevelDetailById(buttonIdStr);

		activitysSession.setSelectedLevelDetail(levelDetail);
		activitysSession.setSelectedLevelDetailId(ParserUtils.getIntFromString(buttonIdStr));

	}

	public void showTablesButtons() {
		User user = activitysSession.getLoggedUser();

		// The selected level's details are passed for this user's id, together with the page
		// number and TABLE_BUTTONS_COUNT, to get one ButtonParameter per button on this page.
		Vector<ButtonParameter> buttonParameterVector = LevelsModul
				.getLevelDetailsButtonsParameterVector(LevelsModul.getUserLevelDetails(activitysSession
						.getSelectedLevel().getLevelDetails(), user.getId()),
						formValues.tablesScrollPage, Constants.TABLE_BUTTONS_COUNT,
						activitysSession.getLoggedUser());

		tableButtons = ButtonsUtil.setButtonsParameter(tableButtons, buttonParameterVector);

		// Gets the number of buttons that received parameters and a new TableButtonsListener bound
		// to this activity.
		tableButtons = ButtonsUtil.disableUnusedButtons(tableButtons,
				buttonParameterVector.size(), new TableButtonsListener(this), false);

		// Called again after every fill, because a page change alters which scroll buttons apply.
		showTablesScrollButtons();
	}

	private boolean checkSession() {
		if (activitysSession == null)
			return false;

		String loggedUserName = activitysSession.getLoggedUserName();
		if (loggedUserName == null)
			return false;

		User loggedUser = activitysSession.getLoggedUser();
		if (loggedUser == null)
			return false;

		Level selectedLevel = activitysSession.getSelectedLevel();
		if (selectedLevel == null)
			return false;

		int selectedLevelId = activitysSession.getSelectedLevelId();
		// NO_FIND_INDEX means no level id was chosen, and it is rejected like a null level.
		if (selectedLevelId == Constants.NO_FIND_INDEX)
			return false;

		return true;
	}

	private void setControllButtonsVisibility() {

	}

	public void showTablesScrollButtons() {

		scrollBackButton = findButtonById(R.id.tablesFormForm_tablesScrollBackButton);

		// Pages count from 1. With three pages, back is hidden on page 1 and shown on pages 2 and
		// 3.
		if (formValues.tablesItemsPagesCount > 1 && formValues.tablesScrollPage > 1) {
			scrollBackButton.setTag(Constants.CONTROL_TABLES_SCROLL_BACK_BOTTON_TAG);

			scrollBackButton.setOnTouchListener(new TablesControlButtonsListener(this));
			scrollBackButton.setVisibility(View.VISIBLE);
		} else {
			scrollBackButton.setVisibility(View.INVISIBLE);
			// The listener is removed together with hiding, so the button carries none while it is
			// not in use.
			scrollBackButton.setOnTouchListener(null);
		}

		scrollFortButton = findButtonById(R.id.tablesFormForm_tablesScrollFortButton);

		// Forward is hidden on the last page. With three pages it shows on pages 1 and 2 and is
		// hidden on page 3. With a single page both buttons stay hidden.
		if (formValues.tablesItemsPagesCount > 1
				&& formValues.tablesScrollPage != formValues.tablesItemsPagesCount) {
			scrollFortButton.setTag(Constants.CONTROL_TABLES_SCROLL_FORT_BOTTON_TAG);
			scrollFortButton.setOnTouchListener(new TablesControlButtonsListener(this));
			scrollFortButton.setVisibility(View.VISIBLE);
		} else {
			scrollFortButton.setVisibility(View.INVISIBLE);
			scrollFortButton.setOnTouchListener(null);
		}
	}

	@SuppressLint("NewApi")
	public void setBackgroudImage() {
		try {
			// The path is BASE_DIR_PATH plus IMAGES_DIR plus a separator plus the background file
			// name. If the file is missing, the layout's own background stays.
			String imagePath = Constants.BASE_DIR_PATH + Constants.IMAGES_DIR + File.separator
					+ Constants.PROGRAMM_BACKGROUND_TABLES_LOGO;

			File load = new File(imagePath);

			if (load.exists()) {
				Drawable dr = Drawable.createFromPath(imagePath);
				this.formView.setBackground(dr);
				dr = null;
			}

			// Any exception while loading is ignored, so a bad image never stops the screen from
			// opening.
			load = null;
		} catch (Exception e) {
			
		}
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);

		// Instead of laying out again, the properties are reread and the activity is started
		// afresh, which rebuilds the buttons and their page.
		Constants.readProperties(getApplicationContext());
		startOtherActivity(TablesActivity.class);
	}
	
	@Override
    protected void onPause()
    {
        // An exception from super.onPause is swallowed, so pausing never ends the screen with an
        // error.
        try 
        {
            super.onPause();
        }
        catch (Exception ignored)
        {
        }
    }

}
