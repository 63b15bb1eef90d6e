package de.meltadex.gastronetterminal;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.bean.ActivitysSession;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.StringsUtil;

/**
 * BaseActivity - базовый класс активити
 */
public class BaseActivity extends Activity {
	private static final String LOG_TAG = "BaseActivity";
	private static boolean PRINT_LOG = false;
	public boolean checkSystemOK = true;
	public Bundle bundleSavedInstanceState;
	public ActivitysSession activitysSession;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A null state is replaced with an empty Bundle before it reaches super.onCreate, so
		// bundleSavedInstanceState is never null after this point.
		this.bundleSavedInstanceState = savedInstanceState;
		if (this.bundleSavedInstanceState == null) {
			this.bundleSavedInstanceState = new Bundle();
		}

		super.onCreate(this.bundleSavedInstanceState);

		// A fresh session is created first, so the activity still has a non-null session when the
		// intent carries no "Session" extra.
		activitysSession = new ActivitysSession();
		// Создаем контекст (используется в модулях)
		Constants.APPLICATION_CONTEXT = getApplicationContext();

		DisplayMetrics metricsDisplay = DevicesUtil
				.getMetricsDisplay(this);
		int xdpi = (int) metricsDisplay.xdpi;

		// Для плотных дисплеев пересчитываем размеры в dp
		if (xdpi > 160) {
			// 160 dpi is the Android baseline density. For example, 1280 px at 320 xdpi gives 1280
			// * 160 / 320 = 640. Only xdpi is tested, but the height is divided by ydpi.
			Constants.DEVICE_WIDTH = (int) ((metricsDisplay.widthPixels * 160) / metricsDisplay.xdpi);
			Constants.DEVICE_HIGHT = (int) ((metricsDisplay.heightPixels * 160) / metricsDisplay.ydpi);
		} else {
			Constants.DEVICE_WIDTH = metricsDisplay.widthPixels;
			Constants.DEVICE_HIGHT = metricsDisplay.heightPixels;
		}

		// Убираем заголовок окна
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Читаем настройки приложения
		Constants.readProperties(this);

		Config.readConfig(this);

		// Runs last, so a session passed in the intent replaces the one created above.
		readSessionFromIntent();
	}

	/**
	 * Подставляет вариант разметки с суффиксом Constants.LAYOUT_PREFIX, если
	 * он существует
	 */
	@Override
	public void setContentView(int layoutResID) {
		Resources resources = this.getApplicationContext().getResources();
		// The layout name plus LAYOUT_PREFIX is looked up. getIdentifier returns 0 when no such
		// layout exists, and then the requested layout is used unchanged.
		String layoutName = resources.getResourceEntryName(layoutResID)
				+ Constants.LAYOUT_PREFIX;

		int layoutIdentifier = this.getApplicationContext().getResources()
				.getIdentifier(layoutName, "layout", getPackageName());
		if (layoutIdentifier != 0)
			layoutResID = layoutIdentifier;

		super.setContentView(layoutResID);
	}

	/**
	 * Найти таблицу по ее id
	 */
	public ListView findListViewById(int id) {
		ListView li = null;
		try {
			li = (ListView) this.findViewById(id);
		} catch (Exception ex) {
		}
		// Never returns null. A missing id or a widget of another type yields a new detached
		// ListView, so calls on it succeed but nothing appears on screen.
		if (li == null)
			li = new ListView(this.getApplicationContext());
		return li;
	}

	/**
	 * Найти текстовое поле по его id
	 */
	public TextView findTextViewById(int id) {
		TextView tv = null;
		try {
			tv = (TextView) this.findViewById(id);
		} catch (Exception ex) {
		}
		if (tv == null)
			tv = new TextView(this.getApplicationContext());
		return tv;
	}

	/**
	 * Найти EditText по его id
	 */
	public EditText findEditTextById(int id) {
		EditText et = null;
		try {
			et = (EditText) this.findViewById(id);
		} catch (Exception ex) {
		}
		// Same fallback rule as findListViewById. The IME options are also applied to the detached
		// fallback.
		if (et == null)
			et = new EditText(this.getApplicationContext());
		// Задаем клавиатуру (закрывает сразу после нажатия на ней кнопки ввода)
		et.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI
				| EditorInfo.IME_ACTION_DONE);

		return et;
	}

	/**
	 * Найти кнопку по ее id
	 */
	public Button findButtonById(int id) {
		Button bb = null;
		try {
			bb = (Button) this.findViewById(id);
		} catch (Exception ex) {
		}
		if (bb == null)
			bb = new Button(this.getApplicationContext());
		return bb;
	}

	/**
	 * Найти комбо-бокс по его id
	 */
	public Spinner findSpinnerById(int id) {
		Spinner cb = null;
		try {
			cb = (Spinner) this.findViewById(id);
		} catch (Exception ex) {
		}
		if (cb == null)
			cb = new Spinner(this.getApplicationContext());
		return cb;
	}

	/**
	 * Считываем переданную через Intent сессию
	 */
	private void readSessionFromIntent() {
		try {
			// The key "Session" must match the one used in startOtherActivity. Missing extras
			// throw, and the exception is swallowed, leaving the session from onCreate.
			activitysSession = (ActivitysSession) getIntent().getExtras()
					.getSerializable("Session");
			if (activitysSession == null)
				activitysSession = new ActivitysSession();
		} catch (Exception ex) {

		}
	}

	/**
	 * Проверить наличие соединения с сервером и вывести сообщение о его
	 * отсутствии если нужно
	 */
	public void checkNetworkAndShowMessage() {
		try {
			// When the check is switched off in the config, no server request is made.
			if (!Config.CHECK_NETWORK_CONNECT) {
				return;
			}
			// Если отсутствует связь с RESTServer
			if (!MemoryDBModul.checkRESTServerConnection()) {
				StringsUtil
						.showAlertMessageFromResource(this, R.string.ERROR_NO_NETZ);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Запустить заданную Activity
	 * 
	 * @param OtherActivity
	 *            класс запускаемой активити
	 */
	public void startOtherActivity(Class OtherActivity) {
		Intent intent = new Intent(BaseActivity.this, OtherActivity);
		intent.putExtra("Session", activitysSession);
		startActivity(intent);
		// The current activity is finished, so the back key cannot return to it. The session
		// travels only through the intent.
		this.finish();
	}

	/**
	 * Закрыть приложение по Exit
	 */
	public void Exit() {
		Close();
	}

	/**
	 * Закрыть приложение
	 */
	public void Close() {
		finish();
		// Убиваем процесс
		android.os.Process.killProcess(android.os.Process.myPid());
		// Выходит из Java-машины с кодом 0
		System.exit(0);
	}

}
