/*
 * Carries the settings for one on-screen button: its id, text and tag, plus optional visibility,
 * enabled state, text and background colors, a resource id, an arbitrary value and a blink flag.
 * Each constructor sets the identity and at most one group of extras, and the rest keep their
 * defaults until a setter changes them. A button built with a resource id therefore has unset
 * colors, and one built with colors has resource id 0 and a null value tag.
 */
package de.meltadex.gastronetterminal.bean;

import de.meltadex.gastronetterminal.config.Constants;

import java.io.Serializable;

public class ButtonParameter implements Serializable{
	
	private static final long serialVersionUID = 4L;
	
	private int buttonId;
	private String buttonText;
	private String buttonTag;
	
	/**
	 * Stored as an int starting at 0; this class gives the number no further meaning.
	 */
	private int buttonVisible = 0;
    private boolean buttonEnabled = true;
	/**
	 * Both colors start at Constants.COLOR_UNSET and keep it unless a color constructor or setter
	 * supplies a value.
	 */
	private int buttonTextColor = Constants.COLOR_UNSET;
	private int buttonBackGroundColor = Constants.COLOR_UNSET;
	/**
	 * Stays 0 unless the constructor taking a resource id and value tag, or setResourceId, sets
	 * it.
	 */
	private int resourceId = 0;
	/**
	 * Any object can travel with the button; because the class is Serializable, serializing it
	 * requires this value to be Serializable or null.
	 */
	private Object valueTag = null;
	private boolean buttonBlinkend = false;
	
	public ButtonParameter(int buttonId, String buttonText, String buttonTag){
		this.buttonId = buttonId;
		this.buttonText = buttonText;
		this.buttonTag = buttonTag;
	}
	
	public ButtonParameter(int buttonId, String buttonText, String buttonTag, int buttonTextColor){
		this.buttonId = buttonId;
		this.buttonText = buttonText;
		this.buttonTag = buttonTag;
		this.buttonTextColor = buttonTextColor;
	}
	
	public ButtonParameter(int buttonId, String buttonText, String buttonTag, 
			                             int buttonTextColor, int buttonBackGroundColor){
		this.buttonId = buttonId;
		this.buttonText = buttonText;
		this.buttonTag = buttonTag;
		this.buttonTextColor = buttonTextColor;
		this.buttonBackGroundColor = buttonBackGroundColor;
	}
	
	/**
	 * Differs from the colors constructor only in the type of the last parameter. Passing an int
	 * literal selects the colors overload, so an int value tag needs a cast to Object to reach
	 * this one.
	 */
	public ButtonParameter(int buttonId, String buttonText, String buttonTag, int resourceId, Object valueTag){
		this.buttonId = buttonId;
		this.buttonText = buttonText;
		this.buttonTag = buttonTag;
		this.resourceId = resourceId;
		this.valueTag = valueTag;
	}
	
	public int getButtonId() {
		return buttonId;
	}
	public void setButtonId(int buttonId) {
		this.buttonId = buttonId;
	}
	public String getButtonText() {
		return buttonText;
	}
	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}
	public String getButtonTag() {
		return buttonTag;
	}
	public void setButtonTag(String buttonTag) {
		this.buttonTag = buttonTag;
	}
	
	public int getButtonVisible() {
		return buttonVisible;
	}

	public void setButtonVisible(int buttonVisible) {
		this.buttonVisible = buttonVisible;
	}
	
    public boolean isButtonEnabled() {
        return buttonEnabled;
    }

    public void setButtonEnabled(boolean buttonEnabled) {
        this.buttonEnabled = buttonEnabled;
    }

	public int getButtonTextColor() {
		return buttonTextColor;
	}

	public void setButtonTextColor(int buttonTextColor) {
		this.buttonTextColor = buttonTextColor;
	}

	public int getButtonBackGroundColor() {
		return buttonBackGroundColor;
	}

	public void setButtonBackGroundColor(int buttonBackGroundColor) {
		this.buttonBackGroundColor = buttonBackGroundColor;
	}

	public int getResourceId() {
		return resourceId;
	}

	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}

	public Object getValueTag() {
		return valueTag;
	}

	public void setValueTag(Object valueTag) {
		this.valueTag = valueTag;
	}
	
	public boolean isButtonBlinkend() {
		return buttonBlinkend;
	}

	public void setButtonBlinkend(boolean buttonBlinkend) {
		this.buttonBlinkend = buttonBlinkend;
	}
	
	@Override
	public String toString() {
		return "ButtonParameter [buttonId=" + buttonId + ", buttonText="
				+ buttonText + ", buttonTag=" + buttonTag + ", buttonVisible="
				+ buttonVisible + ", buttonBlinkend=" + buttonBlinkend
				+ ", buttonTextColor=" + buttonTextColor
				+ ", buttonBackGroundColor=" + buttonBackGroundColor
				+ ", resourceId=" + resourceId + ", valueTag=" + valueTag + "]";
	}
	
}
