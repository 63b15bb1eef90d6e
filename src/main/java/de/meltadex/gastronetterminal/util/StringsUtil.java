/*
 * Static helpers for fixed-width text and padding, conversion between umlaut characters and their
 * entity or escape forms, resource strings, and user alerts. The alert methods show a long toast
 * near the top of the screen and then call playErrorSound, which plays a raw sound through
 * Constants.APPLICATION_CONTEXT, so that context must be set before any alert is raised. When a
 * Context turns out to be an Activity, the Context overloads hand off to the Activity overload,
 * which inflates the app's toast layout. Otherwise they build a plain TextView toast.
 */
package de.meltadex.gastronetterminal.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.config.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class StringsUtil {

    private static final String LOG_TAG = "StringsUtil";
    private static final boolean PRINT_LOG = false;

    /**
     * Gives a field of exactly length characters after trimming: longer text is cut and shorter
     * text is padded on the right, so "ab" with length 4 becomes "ab  ". A null value gives "",
     * not a padded field.
     */
    public static String cutString(String val, int length) {
        if (val==null) {
            return "";
        }
        val = val.trim();
        if (val.length() > length) {
            val = val.substring(0, length);
        } else if (val.length() < length) {
            val += getCopyString(" ", length-val.length());
        }
        return val;
    }




    /**
     * Returns the part before the first occurrence of rightString, so "abc=def" with "=" gives
     * "abc". The input is returned unchanged when the marker is absent or either argument is null,
     * and any exception is swallowed.
     */
    public static String leftSubStringToRightString(String valString, String rightString) {
        try {
            if ((valString!=null) && (rightString!=null)) {
                int indexOfString = valString.indexOf(rightString);
                if (indexOfString != Constants.NO_FIND_INDEX) {
                    valString = valString.substring(0, indexOfString);
                }
            }
        } catch (Exception e) {
        }
        return valString;
    }


    /**
     * Выполняет замену специальных символов в строке:
     * Constants.TEMPLATE_LINE_END -> разделитель строк системы;
     * текстовые escape-последовательности умлаутов и "ß" -> 'äÄöÖüÜß'
     * "&auml;", "&Auml;", "&ouml;"
     * "&Ouml;", "&uuml;", "&Uuml;"
     * "&szlig;" -> 'äÄöÖüÜß'
     * @param s - строка для преобразования.
     */
    public static String replaceSpicialChars(String s) {
        // Each escape form is replaced before the entity forms, and the line-end template is
        // replaced last with the platform separator. A null s throws.
        return s.replace("\\u00e4","\u00e4")
                .replace("\\u00c4","\u00c4")
                .replace("\\u00f6","\u00f6")
                .replace("\\u00d6","\u00d6")
                .replace("\\u00fc","\u00fc")
                .replace("\\u00dc","\u00dc")
                .replace("\\u00df","\u00df")
                .replace("&auml;","\u00e4")
                .replace("&Auml;","\u00c4")
                .replace("&ouml;","\u00f6")
                .replace("&Ouml;","\u00d6")
                .replace("&uuml;","\u00fc")
                .replace("&Uuml;","\u00dc")
                .replace("&szlig;","\u00df")

                .replace(Constants.TEMPLATE_LINE_END, System.getProperty("line.separator"));
    }


    /**
     * Заменяет специальные символы:
     * 'äÄöÖüÜß' -> "&auml;", "&Auml;", "&ouml;"
     * "&Ouml;", "&uuml;", "&Uuml;"
     * "&szlig;"
     * @param s - строка для преобразования.
     */
    public static String setSpicialChars(String s) {
        // The result holds the entity forms that replaceSpicialChars turns back into characters.
        // Any '&' already in s is left alone.
        return s.replace("\u00e4","&auml;")
                .replace("\u00c4","&Auml;")
                .replace("\u00f6","&ouml;")
                .replace("\u00d6","&Ouml;")
                .replace("\u00fc","&uuml;")
                .replace("\u00dc","&Uuml;")
                .replace("\u00df", "&szlig;");
    }

    /*
     * '&' -> "%amp;"
     */
    public static String setXMLSpicialChars(String s) {
        // Because setSpicialChars output contains '&', running this afterwards turns "&auml;" into
        // "%amp;auml;".
        return s.replace("&","%amp;");
    }


    /**
     * Возвращает нормированную строку цвета: если строка короче
     * Constants.MIN_STRING_COLOR_LENGTH, то "#" + строка без "#".
     */
    public static String getNormirtColorString(String val) {
        // Strings at or above the minimum length come back untouched, even without '#'. Shorter
        // ones are trimmed, stripped of every '#' and given one leading '#'. Null passes through.
        if (val!=null) {
            if (val.length() < Constants.MIN_STRING_COLOR_LENGTH) {
                val = "#" + val.trim().replace("#","");
            }
        }
        return val;
    }

    public static String getFormatedStringFromResource(Activity activity, int id, String[] fValues) {
        // Five slots are always passed to String.format, so placeholders without a supplied value
        // receive null. fValues must hold at most five entries, or arraycopy throws.
        String[] fValues5 = new String[5];
        System.arraycopy(fValues, 0, fValues5, 0, fValues.length);
        String ret = String.format(activity.getResources().getString(id), fValues5[0], fValues5[1], fValues5[2], fValues5[3], fValues5[4]);
        return ret;
    }


    /**
     * Pads val to size with repeated addChar. If val is already at least size long, it is returned
     * uncut. For center mode, "ab" with size 7 gives a delta of 5, split as 2 on the left and 3 on
     * the right, so any odd extra goes to the right.
     */
    public static String getTemplatedAllignedString(String val, int size, int allignMode, String addChar) {
        String retString = null;
        if (val==null) {
            return retString;
        } else if(size<=val.length()) {
            return val;
        } else {
            retString = "";
            int deltaSize = size - val.length();
            switch (allignMode) {
                case ALIGN_MODE_LEFT: {
                    retString = val + StringsUtil.getCopyString(addChar, deltaSize);
                    break;
                }
                case ALIGN_MODE_RIGHT: {
                    retString = StringsUtil.getCopyString(addChar, deltaSize) + val;
                    break;
                }
                case ALIGN_MODE_CENTER: {
                    int leftSpace = deltaSize / 2;
                    int rightSpace = deltaSize - leftSpace;
                    retString = StringsUtil.getCopyString(addChar, leftSpace) + val + StringsUtil.getCopyString(addChar, rightSpace);
                    break;
                }
                // Unknown mode values pad like ALIGN_MODE_LEFT.
                default: {
                    retString = val + StringsUtil.getCopyString(addChar, deltaSize);
                    break;
                }
            }
        }
        return retString;
    }


    public static final int ALIGN_MODE_LEFT = 1;
    public static final int ALIGN_MODE_RIGHT = 2;
    public static final int ALIGN_MODE_CENTER = 3;

    /**
     * Concatenates val count times. A count of zero or less gives "", and a null val gives null.
     */
    public static String getCopyString(String val, int count) {
        if (val==null) {
            return null;
        }
        String ret = "";
        for (int i = 0; i < count; i++) {
            ret += val;
        }
        return ret;
    }

    public static String getStringFromResource(Context context , int id) {
        return context.getResources().getString(id);
    }

    public static String getStringFromResource(Activity activity , int id) {
        return activity.getResources().getString(id);
    }

    public static void showAlertMessage(Context context, String message) {
        try {
            // If context is not an Activity, the cast throws and the plain toast below is shown
            // instead. An exception raised inside the Activity overload also ends up here.
            Activity activity = (Activity)context;
            showAlertMessage(activity, message);
        } catch (Exception e) {
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 120);
            TextView textView = new TextView(context);
            textView.setText(message);
            textView.setTextSize(Constants.MESSAGE_TEXT_SIZE);
            textView.setBackgroundColor(Color.DKGRAY);
            textView.setTextColor(Color.RED);
            toast.setView(textView);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();

            StringsUtil.playErrorSound();
        }
    }

    /**
     * The gravity, offsets, size and colors only take effect on the fallback path. When context is
     * an Activity, the standard layout toast is shown instead.
     */
    public static void showAlertMessageFlex(Context context, String message,
                                            int gravity, int xOffset, int yOffset,
                                            int textSize, int colorOfBackGround, int colorOfText
                                            ) {
        try {
            Activity activity = (Activity)context;
            showAlertMessage(activity, message);
        } catch (Exception e) {
            Toast toast = new Toast(context);
            toast.setGravity(gravity, xOffset, yOffset);
            TextView textView = new TextView(context);
            textView.setText(message);
            textView.setTextSize(textSize);
            textView.setBackgroundColor(colorOfBackGround);
            textView.setTextColor(colorOfText);
            toast.setView(textView);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();

            StringsUtil.playErrorSound();
        }
    }

    public static void showAlertMessageFromResource(Context context , int id) {
        showAlertMessage(context, context.getResources().getString(id));
    }

    public static void showAlertMessage(Activity activity, String message) {
        // The toast is built on the application context, while the layout is inflated through the
        // activity and uses the container found by R.id.toastLayoutContainer as its root.
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 120);
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast, (ViewGroup)activity.findViewById(R.id.toastLayoutContainer));
        TextView textView = (TextView)layout.findViewById(R.id.toastLayoutContainer_messageText);
        textView.setText(message);
        textView.setText(message);
        textView.setTextSize(Constants.MESSAGE_TEXT_SIZE);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

        StringsUtil.playErrorSound();
    }

    public static void showAlertMessageFromResource(Activity activity , int id) {
        showAlertMessage(activity, getStringFromResource(activity, id));
    }

    /**
     * Both the search value and each item are trimmed before comparing. The first match wins, and
     * null input gives Constants.NO_FIND_INDEX.
     */
    public static int getIndexOfString(String[] items, String val) {
        int ret = Constants.NO_FIND_INDEX;
        if ((val==null) || (items==null)) {
            return ret;
        }
        val = val.trim();
        for (int i=0; i<items.length; i++) {
            if (items[i].trim().equals(val)) {
                ret = i;
                break;
            }
        }
        return ret;
    }


    /**
     * Возвращает массив цифр в виде строк:
	 * fromNumber, fromNumber+1, ... toNumber.
     */
    public static String[] getNumbersStringArray(int fromNumber, int toNumber) {
        // Inclusive range: (3, 5) gives size 3 and {"3","4","5"}. When toNumber is fromNumber
        // minus 1, the array is empty. Anything lower makes size negative, and array creation
        // throws.
        int size = (toNumber-fromNumber) + 1;
        String[] objects = new String[size];
        for (int i=0; i<size; i++) {
            objects[i] = "" + (fromNumber+i);
        }
        return objects;
    }

    public static String getFormatedTimeNowString() {
        Calendar calendar = new GregorianCalendar();
        // A new formatter is made on each call, using the default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat(Constants.DB_DATETIME_FORMAT);
        String timeNowString = df.format(calendar.getTime());
        return timeNowString;
    }

    /**
     * Включить звуковую индикацию для неблагоприятных ситуаций.
     */
    public static void playErrorSound() {
        try {
            // MediaPlayer.create returns null when the sound cannot be prepared. The resulting
            // exception is caught with everything else, so a sound failure never breaks the alert
            // that called this.
            MediaPlayer msp = MediaPlayer.create(Constants.APPLICATION_CONTEXT, R.raw.error_sound);
            msp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    // Releasing in the completion callback frees each player once its sound ends,
                    // because no reference is kept anywhere else.
                    mp.release();
                }
            });
            msp.start();
        } catch(Exception e0) {
        }
    }


    /**
     * Writes each byte as a signed decimal, so values above 127 appear negative. For more than one
     * byte, the separator follows every value, including the last: {1, 2} with "," gives "1,2,". A
     * single byte gives just its value.
     */
    public static String getCSVFromByteArray(byte[] byteArray, String separation) {
        String retString = "";
        if(byteArray==null) {
            return retString;
        }
        for(int i=0; i<byteArray.length; i++) {
            int byteInt = (int)byteArray[i];
            retString += byteInt;
            if (byteArray.length==1) {
            } else {
                retString+=separation;
            }
        }
        return retString;
    }


    /**
     * An invalid pattern or argument mismatch gives "" instead of an exception.
     */
    public static String formatString(String formatString, Object... params) {
        String retString = "";
        try {
            retString = String.format(formatString, params);
        } catch(Exception exc) {
        }
        return retString;
    }


    /**
     * Заменяет умлауты в тексте на соответствующие двухбуквенные сочетания.
	 * (Строчные и заглавные.)
     */
    public static String replaceUmlauts(String val) {
        // Literal characters are replaced before the entity forms, and both kinds map to the same
        // two-letter pairs, so mixed input comes out uniform. A null val throws.
        val = val.replace("ä", "ae")
                .replace("Ä", "Ae")
                .replace("ö", "oe")
                .replace("Ö", "Oe")
                .replace("ü", "ue")
                .replace("Ü", "Ue")
                .replace("ß", "ss")
                .replace("&auml;", "ae")
                .replace("&Auml;", "Ae")
                .replace("&ouml;", "oe")
                .replace("&Ouml;", "Oe")
                .replace("&uuml;", "ue")
                .replace("&Uuml;", "Ue")
                .replace("&szlig;", "ss");
        return val;
    }

    /**
     * Выводит строку в виде Toast-сообщения при помощи Runnable
     * в UI Thread.
     */
    public static void showMessageInThread(Activity activity, String message) {
        // A null activity means the message is dropped silently.
        if (activity==null) {
            return;
        }
        // Toast creation and display must happen on the UI thread, so callers on worker threads
        // can use this. The message string is captured by the Runnable.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast toast = new Toast(Constants.APPLICATION_CONTEXT);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 120);
                toast.setDuration(Toast.LENGTH_LONG);
                TextView textView = new TextView(Constants.APPLICATION_CONTEXT);
                textView.setText(message);
                textView.setTextSize(Constants.MESSAGE_TEXT_SIZE);
                textView.setBackgroundColor(Color.DKGRAY);
                textView.setTextColor(Color.RED);
                toast.setView(textView);
                toast.show();
                playErrorSound();
            }
        });
    }

}
