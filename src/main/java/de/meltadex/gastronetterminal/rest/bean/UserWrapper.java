/*
 * Holds one user's account data and a set of boolean permission flags as a mutable bean. It does
 * nothing beyond storing, returning and printing values. Most fields are public and also have a
 * getter and setter, so code can write a field directly and read it back through its accessor, or
 * the reverse, and get the same value. No setter validates or converts its input; each stores what
 * it is given, including null. toString joins every field into one line, with the settings array
 * expanded element by element.
 */
package de.meltadex.gastronetterminal.rest.bean;

import java.util.Arrays;

public class UserWrapper {

	public int id;

	/**
	 * The String fields start as empty strings rather than null, so a fresh instance returns
	 * non-null text until a setter is passed null.
	 */
	public String password = "";
	public String name = "";
	public String login = "";
	/**
	 * Stored exactly as given with no range enforced, so negative values, values above any
	 * expected maximum, or NaN are all kept.
	 */
	public float discount;

	/**
	 * The only private field; it starts as null and stays null until setSettings is called. Its
	 * length and the meaning of each index are not fixed anywhere in this class.
	 */
	private  boolean [] settings;

	public boolean active;
	/**
	 * Kept as an unrestricted int; this class defines no codes for it, and zero is the default for
	 * a new instance.
	 */
	public int status;

	public String magneticKey = "";


    /**
     * Every permission flag defaults to false, so a freshly constructed user holds none of these
     * rights until each one is set explicitly.
     */
    public boolean canCancelOrders;
    public boolean canInstantlyCancel;
    public boolean canGiveDiscount;
    public boolean canUseNumericKeys;
    
    public boolean canChangeProducts;
    public boolean canChangeStockAmount;
    public boolean canManageCash;
    public boolean canChangeSettings;
    public boolean canUseOffice;
    public boolean canPrintReceipt;
    public boolean canUseSplitPayment;
    
    /**
     * Unlike the other flags this field name starts with a capital letter; its accessors are
     * isCanRelocateOrder and setCanRelocateOrder, and toString prints it under the capitalised
     * name.
     */
    public boolean CanRelocateOrder;

    
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}


	public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getLogin() {
        return login;
    }
    public void setLogin(String login) {
        this.login = login;
    }
    public float getDiscount() {
        return discount;
    }
    public void setDiscount(float discount) {
        this.discount = discount;
    }
    /**
     * Returns the stored array itself, not a copy, so writes made through the returned reference
     * change this object's settings and what toString prints.
     */
    public boolean[] getSettings() {
        return settings;
    }
    /**
     * Keeps a reference to the caller's array rather than copying it; later writes to that array
     * by the caller also change this user's settings.
     */
    public void setSettings(boolean[] settings) {
        this.settings = settings;
    }
    public boolean isActive() {
        return active;
    }
    public void setActive(boolean active) {
        this.active = active;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * @return the magneticKey
     */
    public String getMagneticKey() {
        return magneticKey;
    }


    /**
     * @param magneticKey the magneticKey to set
     */
    public void setMagneticKey(String magneticKey) {
        this.magneticKey = magneticKey;
    }

    
    /**
     * @return the canCancelOrders
     */
    public boolean isCanCancelOrders() {
        return canCancelOrders;
    }


    /**
     * @param canCancelOrders the canCancelOrders to set
     */
    public void setCanCancelOrders(boolean canCancelOrders) {
        this.canCancelOrders = canCancelOrders;
    }


    /**
     * @return the canInstantlyCancel
     */
    public boolean isCanInstantlyCancel() {
        return canInstantlyCancel;
    }


    /**
     * @param canInstanlyCancel the canInstantlyCancel to set
     */
    public void setCanInstantlyCancel(boolean canInstanlyCancel) {
        this.canInstantlyCancel = canInstanlyCancel;
    }


    /**
     * @return the canGiveDiscount
     */
    public boolean isCanGiveDiscount() {
        return canGiveDiscount;
    }


    /**
     * @param canGiveDiscount the canGiveDiscount to set
     */
    public void setCanGiveDiscount(boolean canGiveDiscount) {
        this.canGiveDiscount = canGiveDiscount;
    }

    /**
     * @return the canUseNumericKeys
     */
    public boolean isCanUseNumericKeys() {
        return canUseNumericKeys;
    }


    /**
     * @param canUseNumericKeys the canUseNumericKeys to set
     */
    public void setCanUseNumericKeys(boolean canUseNumericKeys) {
        this.canUseNumericKeys = canUseNumericKeys;
    }


    /**
     * @return the canChangeProducts
     */
    public boolean isCanChangeProducts() {
        return canChangeProducts;
    }


    /**
     * @param canChangeProducts the canChangeProducts to set
     */
    public void setCanChangeProducts(boolean canChangeProducts) {
        this.canChangeProducts = canChangeProducts;
    }


    /**
     * @return the canChangeStockAmount
     */
    public boolean isCanChangeStockAmount() {
        return canChangeStockAmount;
    }


    /**
     * @param canChangeStockAmount the canChangeStockAmount to set
     */
    public void setCanChangeStockAmount(boolean canChangeStockAmount) {
        this.canChangeStockAmount = canChangeStockAmount;
    }


    /**
     * @return the canManageCash
     */
    public boolean isCanManageCash() {
        return canManageCash;
    }


    /**
     * @param canManageCash the canManageCash to set
     */
    public void setCanManageCash(boolean canManageCash) {
        this.canManageCash = canManageCash;
    }


    /**
     * @return the canChangeSettings
     */
    public boolean isCanChangeSettings() {
        return canChangeSettings;
    }


    /**
     * @param canChangeSettings the canChangeSettings to set
     */
    public void setCanChangeSettings(boolean canChangeSettings) {
        this.canChangeSettings = canChangeSettings;
    }


    /**
     * @return the canUseOffice
     */
    public boolean isCanUseOffice() {
        return canUseOffice;
    }


    /**
     * @param canUseOffice the canUseOffice to set
     */
    public void setCanUseOffice(boolean canUseOffice) {
        this.canUseOffice = canUseOffice;
    }




    /**
     * @return the canPrintReceipt
     */
    public boolean isCanPrintReceipt() {
        return canPrintReceipt;
    }


    /**
     * @param canPrintReceipt the canPrintReceipt to set
     */
    public void setCanPrintReceipt(boolean canPrintReceipt) {
        this.canPrintReceipt = canPrintReceipt;
    }


    /**
     * @return the canUseSplitPayment
     */
    public boolean isCanUseSplitPayment() {
        return canUseSplitPayment;
    }


    /**
     * @param canUseSplitPayment the canUseSplitPayment to set
     */
    public void setCanUseSplitPayment(boolean canUseSplitPayment) {
        this.canUseSplitPayment = canUseSplitPayment;
    }


    /**
     * @return the canRelocateOrder
     */
    public boolean isCanRelocateOrder() {
        // Reads the capitalised field, so a direct read of CanRelocateOrder and this getter always
        // agree.
        return CanRelocateOrder;
    }


    /**
     * @param canRelocateOrder the canRelocateOrder to set
     */
    public void setCanRelocateOrder(boolean canRelocateOrder) {
        // Writes the capitalised field; the parameter name differs only in case, which is why no
        // this qualifier is needed here.
        CanRelocateOrder = canRelocateOrder;
    }


    @Override
    public String toString() {
        // Arrays.toString prints the settings elements in order, for example [true, false], and
        // prints null when no array has been set. The boolean and numeric fields use their default
        // string forms, for example a discount of 10 appears as 10.0.
        return "UserWrapper [id=" + id + ", password=" + password + ", name=" + name + ", login=" + login
                + ", discount=" + discount + ", settings=" + Arrays.toString(settings) + ", active=" + active
                + ", status=" + status + ", magneticKey=" + magneticKey + ", canCancelOrders=" + canCancelOrders
                + ", canInstantlyCancel=" + canInstantlyCancel + ", canGiveDiscount=" + canGiveDiscount
                + ", canUseNumericKeys=" + canUseNumericKeys + ", canChangeProducts=" + canChangeProducts
                + ", canChangeStockAmount=" + canChangeStockAmount + ", canManageCash=" + canManageCash
                + ", canChangeSettings=" + canChangeSettings + ", canUseOffice=" + canUseOffice + ", canPrintReceipt="
                + canPrintReceipt + ", canUseSplitPayment=" + canUseSplitPayment + ", CanRelocateOrder="
                + CanRelocateOrder + "]";
    }
 


 
}
