/*
 * Holds one named setting whose value is stored as a string and converted on each read into an
 * int, byte, float, boolean, string array or byte array, with the numeric conversions done by
 * ParserUtils.
 */
package de.meltadex.gastronetterminal.bean;

import de.meltadex.gastronetterminal.util.ParserUtils;

import java.io.Serializable;

public class SettingsParameter implements Serializable {

    private static final long serialVersionUID = 25L;

    private String settingsName;
    private String settingsValue;

    public SettingsParameter() {
        settingsName = "";
        settingsValue = "";
    }

    public SettingsParameter(String settingsName, String settingsValue) {
        this.settingsName = settingsName;
        this.settingsValue = settingsValue;
    }

    public String getSettingsName() {
        return settingsName;
    }

    public void setSettingsName(String settingsName) {
        this.settingsName = settingsName;
    }

    public String getSettingsValue() {

        return settingsValue;
    }

    public int getSettingsIntValue() {
        return ParserUtils.getIntFromString(settingsValue);
    }

    public byte getSettingsByteValue() {
        return ParserUtils.getByteFromString(settingsValue);
    }

    /**
     * The delimiter is a regular expression, as in String.split, so a dot or pipe must be escaped,
     * and trailing empty pieces are dropped.
     */
    public String[] getSettingsStringArrayValues(String delimeter) {
        return settingsValue.split(delimeter);
    }

    public byte[] getSettingsByteArrayValues(String delimeter) {
        String[] arr = getSettingsStringArrayValues(delimeter);
        byte[] byteArr = new byte[arr.length];
        for (int i = 0; i < arr.length; i++) {
            try {
                // Pieces are trimmed before parsing, so "1, 2" split on "," parses "1" and "2". If
                // parsing a piece throws, its slot keeps the array default 0.
                if (arr[i] != null) {
                    arr[i] = arr[i].trim();
                }
                byteArr[i] = ParserUtils.getByteFromString(arr[i]);
            } catch (Exception ex) {
            }
        }
        return byteArr;
    }

    public float getSettingsFloatValue() {
        return ParserUtils.getFloatFromString(settingsValue);
    }

    public boolean getSettingsBooleanValue() {
        // Only the word true yields true, ignoring surrounding spaces and case, so " TRUE " gives
        // true while "1", "yes" or a null value give false.
        if (settingsValue != null) {
            return settingsValue.trim().toLowerCase().equals("true");
        } else {
            return false;
        }
    }

    public void setSettingsValue(String settingsValue) {
        this.settingsValue = settingsValue;
    }

    @Override
    public String toString() {
        return "SettingsParameter [settingsName=" + settingsName + ", settingsValue=" + settingsValue + "]";
    }
}
