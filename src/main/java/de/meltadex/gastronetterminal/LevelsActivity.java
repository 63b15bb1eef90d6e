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
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.container.LevelsActivityFormValues;
import de.meltadex.gastronetterminal.listener.LevelButtonsListener;
import de.meltadex.gastronetterminal.listener.LevelsControlButtonsListener;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemServerModul;
import de.meltadex.gastronetterminal.modul.CustomerDisplayModul;
import de.meltadex.gastronetterminal.modul.LevelsModul;
import de.meltadex.gastronetterminal.util.ButtonsUtil;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.io.File;
import java.util.Vector;

/**
 * LevelsActivity - активити отображания кнопок уровней
 */
public class LevelsActivity extends BaseActivity {

	private static final String LOG_TAG = "LevelsActivity";

	public Bundle bundleSavedInstanceState;
	public LevelsActivityFormValues formValues;

	public View formView;
	public Button[] levelButtons;
	public TextView messageBoxView;
	public TextView messageBoxInfoView;

	public Button scrollBackButton;
	public Button scrollFortButton;
	public Button logoutButton;

	/**
	 * onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class reads the session from the intent here. Everything below depends on
		// activitysSession being set.
		super.onCreate(savedInstanceState);

		// Вводим форму-контейнер значений
		formValues = new LevelsActivityFormValues(this);

		// Подключаем описание контента активити
		this.setContentView(R.layout.levels);

		// Выбираем внешнюю форму (layout), которая содержит все элементы
		// (fragments)
		formView = this.findViewById(R.id.levelsForm);

		// Must run after formView is assigned, because the background is set on formView.
		this.setBackgroudImage();

		// Поля сообщений
		messageBoxView = findTextViewById(R.id.levelsForm_messageBox);
		messageBoxInfoView = findTextViewById(R.id.levelsForm_messageBoxUserInfo);

		// Подставляем имя активного пользователя
		String string = StringsUtil.getFormatedStringFromResource(this,
				R.string.level_form_user,
				new String[] { activitysSession.getLoggedUserName() });
		// Shows the user name stored in the session at login.
		messageBoxInfoView.setText(string);

		// Система получает кнопки уровней из формы
		String[] levelButtonsIds = StringsUtil.getNumbersStringArray(1,
				Constants.LEVEL_BUTTONS_COUNT);
		// Button ids are looked up as "levelsForm_level_" followed by the numbers 1 to
		// LEVEL_BUTTONS_COUNT.
		levelButtons = ButtonsUtil.getButtonArrayByNumber(levelButtonsIds,
				"levelsForm_level_", this);

		// Отображаем кнопки уровней
		showLevelButtons();

		// Кнопка возврата на страницу входа
		logoutButton = findButtonById(R.id.levelsForm_logoutButton);
		logoutButton.setTag(Constants.NAVIGATION_LOGOUT_BOTTON_TAG);
		logoutButton
				.setOnTouchListener(new LevelsControlButtonsListener(this));

		// Если нет регистрации через пароль
		if (Config.SINGLE_USER_MODE
				&& !Config.NEED_LOGIN_WITH_PASSWORD) {
			// назначаем кнопке "Вернуться на страницу входа" имя
			// "Отказаться"
			String cancelButtonName = StringsUtil.getStringFromResource(
					this, R.string.button_cancel_name);
			logoutButton.setText(cancelButtonName);
		}
	}

	/**
	 * onStart
	 */
	@Override
	protected void onStart() {
		// Order: unsynchronized composite order items are sent first, then the connection is
		// checked, then the customer display is started.
		super.onStart();

		// Стартуем сервисные функции
		this.startServiceFunctions();

		// Проверяем соединение с сервером
		checkNetworkAndShowMessage();

		// Включаем дисплей покупателя
		CustomerDisplayModul.createPresentationDisplay(this);
		// Отсылаем стартовое сообщение дисплею покупателя
		CustomerDisplayModul
				.printCustomerDisplayMessage(Constants.CUSTOMER_DISPLAY_START_MESSAGE);

	}

	/**
	 * Запуск системных фукнций
	 */
	public void startServiceFunctions() {

		// Смотрим были ли несинхронизированные данные composite order item и
		// если были то их скидываем на сервер
		CompositeOrderItemServerModul
				.synchronizeCompositeOrderItemWithServer(activitysSession
						.getLoggedUser());
	}

	/**
	 * Показать кнопки уровней
	 */
	public void showLevelButtons() {
		// Получаем вектор настроек кнопок уровней активного пользователя
		Vector<ButtonParameter> levelsVector = LevelsModul
				.getUserLevelButtonsParameterVector(activitysSession
						.getLoggedUser().getId(), formValues.levelsScrollPage,
						Constants.LEVEL_BUTTONS_COUNT);

		// Устанавливаем параметры кнопок и добавляем слушатели
		levelButtons = ButtonsUtil.setButtonsParameter(levelButtons,
				levelsVector);

		// Buttons from levelsVector.size() onward are disabled here and hidden below. If the
		// vector fills every button, the loop below does nothing.
		levelButtons = ButtonsUtil.disableUnusedButtons(levelButtons,
				levelsVector.size(), new LevelButtonsListener(this), false);

		// Делаем невидимыми оставшиеся неиспользуемые кнопки
		for (int i = levelsVector.size(); i < levelButtons.length; i++) {
			levelButtons[i].setVisibility(View.INVISIBLE);
		}

		// Если есть возможность листания страниц уровней вывод кнопки для этого
		showLevelsScrollButtons();
	}

	/**
	 * Если есть возможность листания страниц уровней вывод кнопки для этого
	 */
	public void showLevelsScrollButtons() {

		// Кнопкa перехода на предудущую страницу
		scrollBackButton = findButtonById(R.id.levelsForm_levelsScrollBackButton);
		// Pages are counted from 1, so the back button appears only from page 2 on. With 3 pages,
		// page 1 shows only forward and page 3 shows only back.
		if (formValues.levelsItemsPagesCount > 1
				&& formValues.levelsScrollPage > 1) {
			scrollBackButton
					.setTag(Constants.CONTROL_LEVELS_SCROLL_BACK_BOTTON_TAG);
			scrollBackButton
					.setOnTouchListener(new LevelsControlButtonsListener(this));
			scrollBackButton.setVisibility(View.VISIBLE);
		} else {
			scrollBackButton.setVisibility(View.INVISIBLE);
			// The listener is removed together with hiding, so no stale scroll listener remains on
			// the button.
			scrollBackButton.setOnTouchListener(null);
		}

		// Кнопка перехода на следующую страницу
		scrollFortButton = findButtonById(R.id.levelsForm_levelsScrollFortButton);
		if (formValues.levelsItemsPagesCount > 1
				&& formValues.levelsScrollPage != formValues.levelsItemsPagesCount) {
			scrollFortButton
					.setTag(Constants.CONTROL_LEVELS_SCROLL_FORT_BOTTON_TAG);
			scrollFortButton
					.setOnTouchListener(new LevelsControlButtonsListener(this));
			scrollFortButton.setVisibility(View.VISIBLE);
		} else {
			scrollFortButton.setVisibility(View.INVISIBLE);
			scrollFortButton.setOnTouchListener(null);
		}

	}

	/**
	 * Установите фоновую картинку для формы
	 */
	@SuppressLint("NewApi")
	public void setBackgroudImage() {
		try {
			String backgroudImageFileName = Constants.BASE_DIR_PATH
					+ Constants.IMAGES_DIR + File.separator
					+ Constants.PROGRAMM_BACKGROUND_LEVELS_LOGO;
			File imageFile = new File(backgroudImageFileName);
			if (imageFile.exists()) {
				Drawable backGroudImage = Drawable
						.createFromPath(backgroudImageFileName);

				// View.setBackground needs API 16, hence the NewApi suppression. If the image file
				// does not exist, the layout's own background stays.
				this.formView.setBackground(backGroudImage);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * При смене конфигурации перечитываем настройки и перезапускаем активити
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		Constants.readProperties(this
				.getApplicationContext());
		// The activity restarts itself through startOtherActivity, which finishes this instance
		// and passes the session to the new one.
		this.startOtherActivity(LevelsActivity.class);

	}

	@Override
	protected void onPause() {
		try {

			// Any exception thrown by super.onPause is swallowed.
			super.onPause();

		} catch (Exception ex) {

		}
	}

	/**
	 * With back disabled, the logout button is the only way off this screen.
	 */
	@Override
	public void onBackPressed() {
		// Кнопка "назад" отключена
	}

}
