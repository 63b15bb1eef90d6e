/*
 * Keeps an EditText formatted as an amount with two decimals, treating the typed digits as cents.
 * After each change it strips leading zeros and separators, drops the remaining separators,
 * divides by 100 and writes the result back: typing 5 after '0.12' gives '0.125', then '125', then
 * 1.25.
 */
package de.meltadex.gastronetterminal.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextNumberWatcher implements TextWatcher {

	private static final String START_TEXT = "0.00";
	
	@SuppressWarnings("unused")
	private static final String TAG = EditTextNumberWatcher.class.getSimpleName();
	private EditText et;

	public EditTextNumberWatcher(EditText et) {
		this.et = et;
	}

	public void afterTextChanged(Editable s) {

		// The watcher detaches itself while rewriting the text, since setText would otherwise call
		// afterTextChanged again; it reattaches at the end even when parsing failed.
		et.removeTextChangedListener(this);

		String cleanString = s.toString();
		while ((cleanString.startsWith("0")) || (cleanString.startsWith(",")) || (cleanString.startsWith("."))) {
			cleanString = cleanString.substring(1);
		}
		cleanString = cleanString.replace(",", "");
		cleanString = cleanString.replace(".", "");

		try {
			String formated = "";
			if (cleanString.equals("") || (cleanString.length() < 1)) {
				formated = START_TEXT;
				et.setText(formated);
			} else {
				double parsed = Double.parseDouble(cleanString);
				// String.format uses the device's default locale, so the decimal separator written
				// back may be a comma rather than a dot.
				formated = String.format("%.2f", (parsed / 100));
				et.setText(formated);
			}
			et.setSelection(et.length());

		} catch (Exception e) {
		}
		et.requestFocus();
		et.addTextChangedListener(this);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
