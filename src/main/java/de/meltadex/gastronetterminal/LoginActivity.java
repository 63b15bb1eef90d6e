package de.meltadex.gastronetterminal;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.modul.CheckModul;
import de.meltadex.gastronetterminal.modul.CustomerDisplayModul;
import de.meltadex.gastronetterminal.modul.SynchronizeModul;
import de.meltadex.gastronetterminal.modul.UsersModul;
import de.meltadex.gastronetterminal.rest.bean.UserWrapper;
import de.meltadex.gastronetterminal.rest.modul.RESTInteraktionModul;
import de.meltadex.gastronetterminal.rest.modul.RESTModul;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.io.File;

/**
 * LoginActivity - активити логина пользователя
 */
public class LoginActivity extends BaseActivity implements
		android.view.View.OnKeyListener {
	private static final String LOG_TAG = "LoginActivity";
	private static final boolean PRINT_LOG = false;

	public Bundle bundleSavedInstanceState;

	public View formView;
	public TextView messageBoxView;
	public EditText userPasswordView;

	/**
	 * onCreate
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Показываем клавиатуру при входе
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		// Подключаем описание контента активити
		this.setContentView(R.layout.login);

		// Выбираем внешнюю форму (layout), которая содержит все элементы
		// (fragments)
		formView = this.findViewById(R.id.loginForm);

		// Задаем фокус всей форме
		formView.setFocusable(true); // make sure we can get focus
		// The form takes focus first, then the password field below. Together with
		// SOFT_INPUT_STATE_VISIBLE, this opens the keyboard on the password field.
		formView.requestFocus();

		this.setBackgroudImage();

		// Назначаем кнопки
		messageBoxView = findTextViewById(R.id.loginForm_messageBox);
		userPasswordView = findEditTextById(R.id.loginForm_userPassword);
		userPasswordView.requestFocus();
		Button loginButton = findButtonById(R.id.loginForm_loginButton);

		findButtonById(R.id.loginForm_downloadSettingsButton);
		Button exitButton = findButtonById(R.id.loginForm_cancelButton);

		// Если окружение программы не готово
		if (!CheckModul.checkSystemEnveroment()) {

			// When the environment check fails, only the login button is disabled. The red message
			// stays until the activity is recreated.
			messageBoxView.setTextColor(this.getResources().getColor(
					R.color.red));
			messageBoxView
					.setText(this.getResources().getString(
							R.string.system_enveroument_error));

			// Запрещаем вход
			loginButton.setEnabled(false);

		}

		// Действие при отпускании кнопки ЛОГИН
		loginButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Acts only on ACTION_UP. Returning false lets the button still receive the rest
				// of the touch sequence.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					TextView logorText = (TextView) v;

					// Проверяем ошибку окружения
					if (showSystemEnviromentAlert()) {
						return false;
					}

					if (!checkLogin()) { // возврат true если все ок
						showLoginAlert(); // если нет, показываем ошибку логина
						return false;
					}

					startOtherActivity(LevelsActivity.class);
				}
				return false;
			}
		});

		// Действие при отпускании кнопки выхода
		exitButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Close(); // выхожу из приложения
				}
				return false;
			}
		});

		// Действие при нажатии Enter
		userPasswordView.setOnKeyListener(this);
	}

	/**
	 * onStart
	 */
	@Override
	protected void onStart() {
		// Unlike LevelsActivity, the connection is checked before the service functions run.
		super.onStart();

		// Проверяем соединение с сервером
		checkNetworkAndShowMessage();
		// Стартуем сервисные функции
		this.startServiceFunctions();

		// Включаем дисплей покупателя
		CustomerDisplayModul.createPresentationDisplay(this);
		// Отсылаем стартовое сообщение дисплею покупателя
		CustomerDisplayModul
				.printCustomerDisplayMessage(Constants.CUSTOMER_DISPLAY_START_MESSAGE);

	}

	/**
	 * Запуск вспомогательных системных функций
	 */
	public void startServiceFunctions() {
		// Скачиваем настройки сервера при каждом входе в работу
		SynchronizeModul.downloadTempFromServerAndSetTemp();
	}

	/**
	 * Процедура проверки логина пользователя
	 * 
	 * @return true, если вход выполнен
	 */
	public boolean checkLogin() {

		if (this.userPasswordView != null) {

			// An empty or whitespace-only password returns false without any server request. The
			// password is trimmed before it is sent.
			if (!this.userPasswordView.getText().toString().trim()
					.equals("")) {

				String currentUserPassword = this.userPasswordView.getText()
						.toString().trim();

				// Запрашиваем REST-сессию пользователя на сервере и
				// проверяем логин-пароль
				String restSession = RESTInteraktionModul.getUserRESTSession(
						currentUserPassword, Constants.SERVER_IP,
						Constants.REST_SERVER_PORT);

				// Получаем активного пользователя
				UserWrapper userWrapper = RESTModul.getRESTActiveUser(
						restSession, Constants.SERVER_IP,
						Constants.REST_SERVER_PORT);

				// A null result from the server means the login was rejected.
				if (userWrapper == null)
					return false;

				// Получаем реального активного Юзера из БД(берем сессию логина
				// пользователя с RESTServera а уже все его данные из базы)
				User loggedUser = UsersModul.getUserByID(userWrapper.getId());

				// An id unknown to the local database means the login was rejected.
				if (loggedUser == null)
					return false;

				this.activitysSession.setLoggedUser(loggedUser);

				if (loggedUser != null) {
					// The password is kept on the user object read from the local database, not on
					// the server wrapper.
					loggedUser.setPassword(currentUserPassword);
					// Сохраняем имя активного пользователя для отображения
					this.activitysSession.setLoggedUserName(loggedUser
							.getLogin());
				}

				// Сохраняем полученные сессию пользователя в константу
				Constants.AKTIVE_USER_SESSION = restSession;

				return true;
			}
		}
		return false;
	}

	/**
	 * Показать сообщение об ошибке логина
	 */
	public void showLoginAlert() {
		StringsUtil.showAlertMessageFromResource(this,
				R.string.login_password_error);
	}

	/**
	 * Вывести информацию о системе, если вместо пароля введено "systeminfo"
	 * 
	 * @return true, если информация была выведена
	 */
	@SuppressLint("NewApi")
	public boolean showSystemEnviromentAlert() {
		if (this.userPasswordView != null) {

			if (this.userPasswordView.getText().toString().trim()
					.equals("systeminfo")) {

				String infoMessage = DevicesUtil
						.getEnvironmentParams(this);
				DevicesUtil.getMetricsDisplay(this);

				StringsUtil.showAlertMessage(this, infoMessage);

				return true;
			}
		}
		return false;
	}

	/**
	 * Установите фоновую картинку для формы
	 */
	@SuppressLint("NewApi")
	public void setBackgroudImage() {
		try {
			String backgroudImageFileName = Constants.BASE_DIR_PATH
					+ Constants.IMAGES_DIR + File.separator
					+ Constants.PROGRAMM_BACKGROUND_LOGIN_LOGO;
			File imageFile = new File(backgroudImageFileName);
			if (imageFile.exists()) {
				Drawable backGroudImage = Drawable
						.createFromPath(backgroudImageFileName);

				this.formView.setBackground(backGroudImage);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * "Нажималка" для клавиши Enter
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down event of Enter triggers a login, so one press does not log in twice.
		// Returning false lets other handlers see the key.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_ENTER)) {

			if (!checkLogin()) {
				showLoginAlert();
				return false;
			} else {
				startOtherActivity(LevelsActivity.class);
			}
		}
		return false;
	}

	/*
	 * "Нажималка" для кнопки BACK
	 */
	@Override
	public void onBackPressed() {
		// Кнопка "назад" отключена
	}

	/**
	 * При смене конфигурации перечитываем настройки и перезапускаем активити
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		Constants.readProperties(this
				.getApplicationContext());
		// Restarts the login screen with the session from the intent. The password field starts
		// empty.
		this.startOtherActivity(LoginActivity.class);
	}

}
