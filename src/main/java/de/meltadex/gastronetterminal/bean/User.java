/*
 * Holds a user's id, name, login, password, aktiv flag, status, color and a fixed-length array of
 * boolean settings that is read and written by index, with out-of-range access swallowed.
 */
package de.meltadex.gastronetterminal.bean;

import de.meltadex.gastronetterminal.config.Constants;

import java.io.Serializable;
import java.util.Arrays;

public class User implements Serializable {

    private static final String LOG_TAG = "User";
    private static final long serialVersionUID = 16L;
    private int id = 0;
    private String Name = "";
    private String Login = "";
    private String Password = "";
    /**
     * The array is sized from Constants.USER_SETTINGS_ARRAY_LENGTH and starts all false.
     * setUserSettings can replace it with an array of any length, or with null.
     */
    private boolean userSettings[] = new boolean[Constants.USER_SETTINGS_ARRAY_LENGTH];
    private boolean aktiv = false;
    private int status = 0;
    /**
     * Unlike the other fields, color has no default and stays null until it is set.
     */
    private String color;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLogin() {
        return Login;
    }

    public void setLogin(String login) {
        Login = login;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    /**
     * Returns the stored array itself, so writing to it changes this user's settings.
     */
    public boolean[] getUserSettings() {
        return userSettings;
    }

    /**
     * An index outside the array, or a null array, is caught and reported as false instead of
     * throwing; for example, index -1 gives false.
     */
    public boolean getUserSetting(int index) {
        try {
            return userSettings[index];
        } catch (Exception ex) {
        }
        return false;
    }

    public void setUserSettings(boolean[] userSettings) {
        this.userSettings = userSettings;
    }

    /**
     * Out-of-range indexes and a null array are silently ignored, so the write simply does not
     * happen.
     */
    public void setUserSetting(int index, boolean value) {
        try {
            userSettings[index] = value;
        } catch (Exception ex) {
        }
    }

    public boolean isAktiv() {
        return aktiv;
    }

    public void setAktiv(boolean aktiv) {
        this.aktiv = aktiv;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return "User [id=" + id + ", Name=" + Name + ", Login=" + Login + ", Password=" + Password + ", userSettings=" + Arrays.toString(userSettings)
                + ", aktiv=" + aktiv + ", status=" + status + ", color=" + color + "]";
    }

}
