/*
 * Shows why start-up failed and lets the user point the app at another server. onCreate turns the
 * error key left in StartActivity.START_LOG_ERROR into a localized message, then clears the key.
 * The buttons save a typed server IP and rerun StartActivity, open ScanActivity, run a server
 * search on a background thread, or close the screen.
 */
package de.meltadex.gastronetterminal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.async.SearchServerThread;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Vector;

@SuppressLint("NewApi")
public class StartErrorActivity extends BaseActivity {

	private static final String LOG_TAG = "StartErrorActivity";
	private static final boolean PRINT_LOG = false;
	
	public static String START_LOG_ERROR = "";
	
	public Bundle bundleSavedInstanceState;
	public View formView;
	public TextView messageBoxView;
	public TextView serverListView;
	public EditText serverIP;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(bundleSavedInstanceState);
		Constants.readProperties(Constants.APPLICATION_CONTEXT);
		setContentView(R.layout.start_error);

		this.formView = findViewById(R.id.startErrorForm);
		
		messageBoxView = findTextViewById(R.id.startErrorForm_messageBox);
		
		// An empty key leaves the message box untouched. A key that matches none of the five
		// constants is shown as raw text, because msg starts as the key itself.
		if(!StartActivity.START_LOG_ERROR.equals("")){
			String msg = StartActivity.START_LOG_ERROR;
			
			if(StartActivity.START_LOG_ERROR.equals(StartActivity.ERROR_GET_DATABASE))
				msg = StringsUtil.getStringFromResource(this, R.string.ERROR_GET_DATABASE);

			if(StartActivity.START_LOG_ERROR.equals(StartActivity.ERROR_CHECK_REST_SERVER))
				msg = StringsUtil.getStringFromResource(this, R.string.ERROR_CHECK_REST_SERVER);
			
			if(StartActivity.START_LOG_ERROR.equals(StartActivity.ERROR_CHECK_DATABASE))
				msg = StringsUtil.getStringFromResource(this, R.string.ERROR_CHECK_DATABASE);
			
			if(StartActivity.START_LOG_ERROR.equals(StartActivity.ERROR_SYSTEMDATE))
				msg = StringsUtil.getStringFromResource(this, R.string.ERROR_SYSTEMDATE);
			
			if(StartActivity.START_LOG_ERROR.equals(StartActivity.ERROR_DEFAULT_TAXES_NOT_SETTED_IN_DB))
				msg = StringsUtil.getStringFromResource(this, R.string.ERROR_NO_DEFEAULT_TAXES_SETTED_IN_DB);
			
			messageBoxView.setText(msg);
		}
		
		// Cleared after display, so a later start-up failure is reported fresh and not mixed with
		// this one.
		StartActivity.START_LOG_ERROR = "";
		
		serverIP = findEditTextById(R.id.startErrorForm_serverIP);

		serverIP.setText(Constants.SERVER_IP);

		findButtonById(R.id.startErrorForm_saveNewServerIPButton)
				.setOnTouchListener(
						new View.OnTouchListener() {

							@Override
							public boolean onTouch(View v,
									MotionEvent event) {
								// Acts only when the finger lifts. Returning false does not
								// consume the event, so the button still does its normal touch
								// handling.
								if (event.getAction() == MotionEvent.ACTION_UP) {
									String newServerIP = serverIP
											.getEditableText().toString()
											.trim();
									// The IP is trimmed and saved, then StartActivity is launched
									// again so that the whole chain of checks runs against the new
									// server.
									Constants.saveNewServerIPToPropertys(newServerIP);
									
									startOtherActivity(StartActivity.class);
								}
								return false;
							}
						});

		findButtonById(R.id.startErrorForm_scanServerIPQRButton)
				.setOnTouchListener(
						new View.OnTouchListener() {

							@Override
							public boolean onTouch(View v,
									MotionEvent event) {
								if (event.getAction() == MotionEvent.ACTION_UP) {
									startOtherActivity(ScanActivity.class);
								}
								return false;
							}
						});

		serverListView = findTextViewById(R.id.startErrorForm_ServerList);

		findButtonById(R.id.startErrorForm_searchServerListButton)
				.setOnTouchListener(
						new View.OnTouchListener() {

							@Override
							public boolean onTouch(View v,
									MotionEvent event) {
								if (event.getAction() == MotionEvent.ACTION_UP) {
									// The search takes up to a minute, so it is waited for off
									// the UI thread.
									new Thread() {
										@Override
										public void run() {
											searchServerList();
										}
									}.start();
								}
								return false;
							}
						});
		
		findButtonById(R.id.startErrorForm_cancelButton).
	    setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					Close();
				}	
				return false;
			}
		});
	}

	/**
	 * The caller, a thread of its own, waits here until the search thread reports it has stopped,
	 * checking every 500 ms. The result is shown on the UI thread.
	 */
	private void searchServerList() {
		SearchServerThread searchServerThread = new SearchServerThread();
		searchServerThread.start();
		
		while(!searchServerThread.isStopped()){
			DevicesUtil.Sleep(500);
		}
		
		Vector<String> serverIpList = searchServerThread.getServerIpList();
		
		// A null or empty result returns early and leaves the list view as it was.
		if(serverIpList == null || serverIpList.size() == 0)
			return;

		String _serverList = "";
		int _len = serverIpList.size(); 
		// Null entries are skipped, and each IP is followed by LINE_END. For example, two
		// addresses become the first IP, LINE_END, the second IP, LINE_END.
		for(int i=0;i<_len;i++){
			String _serverIp = serverIpList.get(i);
			if(_serverIp != null)
				_serverList += _serverIp + Constants.LINE_END;
		}
		final String serverList = _serverList;
		// This method runs on a worker thread, so the view update and the alert are posted to the
		// UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				serverListView.setText(serverList);
				StringsUtil.showAlertMessage(StartErrorActivity.this, serverList);
			}
		});
	}

}
