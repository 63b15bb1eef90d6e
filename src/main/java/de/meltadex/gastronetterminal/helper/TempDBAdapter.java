/*
 * Opens a temporary SQLite database through SqlLiteTempHelper and reads typed values from a cursor
 * by column name. open creates the helper and opens the database, then close releases both. Each
 * reader finds the column index by name and converts the value, returning a default (0, 0L, "",
 * false) when a step throws, so a missing column reads the same as a real zero or empty value.
 */
package de.meltadex.gastronetterminal.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.meltadex.gastronetterminal.bean.SettingsParameter;
import de.meltadex.gastronetterminal.util.StringsUtil;

public class TempDBAdapter {

    private static final boolean PRINT_LOG = false;
    private static final String LOG_TAG = "TempDBAdapter";

    protected SqlLiteTempHelper dbHelper;
    /**
     * Set only by a successful open; it stays null if the first open attempt throws.
     */
    protected SQLiteDatabase mDb;

    protected Context adapterContext;

    public TempDBAdapter(Context actContext) {
            this.adapterContext = actContext;
    }

    /**
     * Leaves adapterContext null, so open then hands a null context to the helper.
     */
    public TempDBAdapter() {
    }

    /**
     * Returns this on success, so it can be chained after the constructor, and null if
     * openDataBase throws; callers must test the result.
     */
    public TempDBAdapter open() {
            dbHelper = new SqlLiteTempHelper(adapterContext);
            try {
                    mDb = dbHelper.openDataBase();
            } catch (Exception e) {
                    return null;
            }
            return this;
    }

    /**
     * dbHelper is dereferenced without a check, so open must have been called first, and mDb is
     * checked because a failed open leaves it null.
     */
    public void close() {
            if (mDb != null) {
                    mDb.close();
            }
            dbHelper.close();
    }

    public int getIntValueByName(Cursor cr, String cname) {
            int ret = 0;
            try {
                    String[] columnNames = cr.getColumnNames();
                    int index = StringsUtil.getIndexOfString(columnNames, cname);

                    // Any failure here, such as an unknown column name, is caught below and yields
                    // 0.
                    ret = cr.getInt(index);
            } catch (Exception e) {
                    return 0;
            }
            return ret;
    }

    public float getFloatValueByName(Cursor cr, String cname) {
            float ret = 0;

            try {
                    String[] columnNames = cr.getColumnNames();
                    int index = StringsUtil.getIndexOfString(columnNames, cname);
                    ret = cr.getFloat(index);
            } catch (Exception e) {
                    return 0;
            }

            return ret;
    }

    public String getStringValueByName(Cursor cr, String cname) {
            String ret = "";

            try {
                    String[] columnNames = cr.getColumnNames();
                    int index = StringsUtil.getIndexOfString(columnNames, cname);
                    // A null column value makes getBytes throw, which is caught and leaves ret as
                    // "". Otherwise the text is re-encoded through the platform default charset.
                    ret = new String(cr.getString(index).getBytes());
                    ret = StringsUtil.replaceSpicialChars(ret);
                    // replaceSpicialChars may yield null, in which case null is returned without
                    // trimming.
                    if (ret != null) {
                            ret = ret.trim();
                    }

            } catch (Exception e) {
            }

            // If a later step throws, ret keeps the value it had at that point, for example the
            // untrimmed text.
            return ret;
    }

    public Long getLongValueByName(Cursor cr, String cname) {
            Long ret = 0L;

            try {
                    String[] columnNames = cr.getColumnNames();
                    int index = StringsUtil.getIndexOfString(columnNames, cname);

                    ret = cr.getLong(index);

            } catch (Exception e) {
                    return 0L;
            }

            return ret;
    }

    public boolean getBooleanValueByName(Cursor cr, String cname) {
            boolean ret = false;

            try {
                    String value = "";
                    String[] columnNames = cr.getColumnNames();
                    int index = StringsUtil.getIndexOfString(columnNames, cname);

                    value = cr.getString(index);
                    // Accepts "1" or "true" in any case with surrounding spaces, so " TRUE " gives
                    // true while "yes", "0" or null give false.
                    if (value != null && value.trim().toLowerCase().equals("1")) {
                            ret = true;
                    }
                    if (value != null && value.trim().toLowerCase().equals("true")) {
                            ret = true;
                    }

            } catch (Exception e) {
                    return false;
            }
            return ret;
    }

    public boolean getBooleanFromIntValueByName(Cursor cr, String cname) {

            // Only strictly positive values count as true: negatives, 0 and an unreadable column
            // (read as 0) all give false.
            if (getIntValueByName(cr, cname) > 0) {
                    return true;
            } else {
                    return false;
            }
    }

    public byte[] getByteArrayValueByName(Cursor cr, String cname, String byte_values) {

            String value = getStringValueByName(cr, cname);

            // The column name and its string value become a SettingsParameter, which converts the
            // value using byte_values.
            SettingsParameter settingsParameter = new SettingsParameter(cname, value);
            return settingsParameter.getSettingsByteArrayValues(byte_values);
    }

}
