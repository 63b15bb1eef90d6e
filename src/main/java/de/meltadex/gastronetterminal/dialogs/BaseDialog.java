/*
 * Base for the terminal's dialog fragments. It provides a helper that picks a prefixed layout
 * variant when one exists, a helper that offsets a created dialog's window, and typed view
 * finders. The finders do not return null: when the id is missing or the found view has another
 * type, they return a fresh widget of the requested type built from the root view's context.
 * Callers can therefore configure results without null checks, but such placeholders are never
 * attached to the screen.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import de.meltadex.gastronetterminal.config.Constants;

@SuppressLint({"ValidFragment", "NewApi"})
public class BaseDialog extends DialogFragment {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = "BaseDialog";

    /**
     * Liefert die ID des Layouts mit angehaengtem LAYOUT_PREFIX, falls
     * vorhanden, sonst die uebergebene ID.
     *
     * @param activity
     * @param formIdentifier
     * @return
     */
    public int getLayoutResourceID(Activity activity, int formIdentifier) {
        // Example: for R.layout.cancel_dialog the entry name is "cancel_dialog", and LAYOUT_PREFIX
        // is appended to the end of it before the lookup.
        Resources res = activity.getApplicationContext().getResources();
        String resourceName = res.getResourceEntryName(formIdentifier);

        resourceName = resourceName + Constants.LAYOUT_PREFIX;

        int resourceID = res.getIdentifier(resourceName, "layout",
                activity.getPackageName());

        // getIdentifier returns 0 when no resource has the built name, so the original layout id
        // is used.
        if (resourceID == 0) {
            resourceID = formIdentifier;
        }

        return resourceID;
    }


    // Writes x and y into the window's layout params; the dialog must already be created so that
    // getWindow returns its window.
    public static AlertDialog setDialogPosition(AlertDialog dialog, int x, int y) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.x = x;
        wl.y = y;
        window.setAttributes(wl);
        return dialog;
    }

    public EditText findEditTextById(View activity, int id) {
        EditText editText = null;
        try {
            // A ClassCastException from a view of another type is swallowed here and handled like
            // a missing view.
            editText = (EditText) activity.findViewById(id);

        } catch (Exception e) {
        }

        if (editText == null) {
            editText = new EditText(activity.getContext());
        }

        // Applied to found and placeholder fields alike; it turns off the full-screen extract
        // editor and sets the Done action.
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);

        return editText;
    }


    /**
     * TextView ueber den Ressourcennamen suchen:
     *
     * @param activity
     * @param rootView
     * @param name
     * @return
     */
    public TextView findTextViewByName(Activity activity, View rootView, String name) {
        // getIdentifier resolves the name to 0 when no such id exists, and that case falls through
        // to the placeholder.
        try {
            int id = activity.getResources().getIdentifier(name, "id",
                    activity.getPackageName());

            TextView textView = (TextView) rootView.findViewById(id);

            if (textView == null) {
                return new TextView(rootView.getContext());
            } else {
                return textView;
            }

        } catch (Exception e) {
            return new TextView(rootView.getContext());
        }
    }

    public TextView findTextViewById(View activity, int id) {
        try {
            TextView textView = (TextView) activity.findViewById(id);

            if (textView == null) {
                return new TextView(activity.getContext());
            } else {
                return textView;
            }

        } catch (Exception e) {
            return new TextView(activity.getContext());
        }
    }

    /**
     * Button ueber den Ressourcennamen suchen:
     *
     * @param activity
     * @param rootView
     * @param name
     * @return
     */
    public Button findButtonByName(Activity activity, View rootView, String name) {
        // Same lookup as findTextViewByName, but the placeholder is a Button.
        try {
            int id = activity.getResources().getIdentifier(name, "id",
                    activity.getPackageName());

            Button button = (Button) rootView.findViewById(id);

            if (button == null) {
                return new Button(rootView.getContext());
            } else {
                return button;
            }

        } catch (Exception e) {
            return new Button(rootView.getContext());
        }
    }

    public Button findButtonById(View activity, int id) {
        try {
            Button button = (Button) activity.findViewById(id);

            if (button == null) {
                return new Button(activity.getContext());
            } else {
                return button;
            }

        } catch (Exception e) {
            return new Button(activity.getContext());
        }
    }

    public ListView findListViewById(View activity, int id) {
        try {
            ListView listView = (ListView) activity.findViewById(id);

            if (listView == null) {
                return new ListView(activity.getContext());
            } else {
                return listView;
            }

        } catch (Exception e) {
            return new ListView(activity.getContext());
        }
    }

    public Spinner findSpinnerById(View activity, int id) {
        try {
            Spinner spinner = (Spinner) activity.findViewById(id);

            if (spinner == null) {
                return new Spinner(activity.getContext());
            } else {
                return spinner;
            }

        } catch (Exception e) {
            return new Spinner(activity.getContext());
        }
    }

    public CheckBox findCheckBoxById(View activity, int id) {
        try {
            CheckBox checkBox = (CheckBox) activity.findViewById(id);

            if (checkBox == null) {
                return new CheckBox(activity.getContext());
            } else {
                return checkBox;
            }

        } catch (Exception e) {
            return new CheckBox(activity.getContext());
        }
    }

}
