/*
 * Static helpers that look up the screen's buttons by resource names built from a prefix,
 * configure them from ButtonParameter entries, and switch them on, off or blinking. The usual path
 * is to get an array from one of the getButtonArray methods, pass it to setButtonsParameter, then
 * pass it to disableUnusedButtons. Lookup and configuration failures are swallowed per button and
 * leave a null slot or an unchanged button, so callers must expect null entries. Each method
 * changes the given buttons in place and returns the same button or array for chaining.
 */
package de.meltadex.gastronetterminal.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

import de.meltadex.gastronetterminal.bean.ButtonParameter;
import de.meltadex.gastronetterminal.config.Constants;

import java.util.Vector;

public class ButtonsUtil {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "ButtonsUtil";

	
    /**
     * Attaches the listener, enables the button and makes it visible, reversing disableButton.
     */
    public static Button enableButton(Button button, OnTouchListener onTouchListener) {
        button.setOnTouchListener(onTouchListener);
        button.setEnabled(true);
        button.setVisibility(View.VISIBLE);
        return button;
    }    
    
    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout, so the positions of its
     * neighbours do not shift.
     */
    public static Button disableButton(Button button) {
        button.setOnTouchListener(null);
        button.setEnabled(false);
        button.setVisibility(View.INVISIBLE);
        return button;
    }
    
    /**
     * The alpha runs from opaque to transparent over time milliseconds, then REVERSE plays it
     * back. One full blink is therefore 2 * time; with the 500 used by setButtonsParameter, that
     * is one second. INFINITE repeat means it runs until the animation is cleared.
     */
    public static Button setButtonBlinkend(Button button, int time) {
    	Animation anim = new AlphaAnimation(1.0f, 0.0f);
    	anim.setDuration(time);
    	anim.setInterpolator(new LinearInterpolator());
    	anim.setRepeatCount(Animation.INFINITE);
    	anim.setRepeatMode(Animation.REVERSE);
    	button.startAnimation(anim);
    	return button;
    }
    
    /**
     * Buttons at indices below usedButtonsCount get the listener, and all later ones are stripped
     * of listener, text and tag. For example, 8 buttons with usedButtonsCount 5 leave indices 5 to
     * 7 cleared. Null slots are skipped. Used buttons are not made visible again here.
     */
    public static Button[] disableUnusedButtons(Button[] buttonsArray, int usedButtonsCount, OnTouchListener onTouchListener, boolean hideUnusedButtons) {
    	for(int i=0; i<buttonsArray.length; i++) {
    		if(buttonsArray[i] != null) {
    			if(i < usedButtonsCount) {
    				buttonsArray[i].setOnTouchListener(onTouchListener);
    			} else {
        			buttonsArray[i].setOnTouchListener(null);
        			buttonsArray[i].setText("");
        			buttonsArray[i].setTag(null);

        			// Unless the flag is set, cleared buttons stay visible but empty and
        			// unresponsive.
        			if(hideUnusedButtons) {
        				buttonsArray[i].setVisibility(View.INVISIBLE);
        			}

    			}
    		}
    	}
    	return buttonsArray;
    }
	
	
	/**
	 * Each id name is the prefix plus the matching suffix string, so prefix "btn_" and suffix "3"
	 * give "btn_3".
	 */
	public static Button[] getButtonArrayByNumber(String[] buttonsIdsArray, String idFormatName2, Activity activity) {
		
		if(buttonsIdsArray == null) {
			return null;
		}
		
		Button[] buttonsArray = new Button[buttonsIdsArray.length];

		for (int i = 0; i < buttonsIdsArray.length; i++) {
				
			// A failed lookup or cast only leaves this slot null; the other buttons are still
			// resolved.
			try {
				String idName = idFormatName2 + buttonsIdsArray[i]; 
				buttonsArray[i] = (Button) activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
			} catch (Exception e) {
			}
		}
		
		return buttonsArray;
	}

	/**
	 * Works like getButtonArrayByNumber, but searches inside the given view and resolves names
	 * against the given package.
	 */
	public static Button[] getButtonArrayByNumberFromView(String[] buttonsIdsArray, String idFormatName2, View view, String packageName) {
		
		if(buttonsIdsArray == null) {
			return null;
		}
		
		Button[] buttonsArray = new Button[buttonsIdsArray.length];

		for (int i = 0; i < buttonsIdsArray.length; i++) {
				
			try {
				String idName = idFormatName2 + buttonsIdsArray[i]; 
				buttonsArray[i] = (Button) view.findViewById(view.getResources().getIdentifier(idName, "id", packageName));
			} catch (Exception e) {
			}
		}
		
		return buttonsArray;
	}

    /**
     * The input array supplies only the count; its contents are ignored.
     */
    public static Button[] getButtonArray(String[] buttonsIdsArray, String idFormatName2, Activity activity) {
        
        if(buttonsIdsArray == null) {
            return null;
        }
        
        Button[] buttonsArray = new Button[buttonsIdsArray.length];
        
        for (int i = 0; i < buttonsArray.length; i++) {
            
            try {
                // button ids are numbered starting at 1
                String idName = idFormatName2 + (i+1); 
                buttonsArray[i] = (Button) activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
            } catch (Exception e) {
            }
        }
        
        return buttonsArray;
    }
	
	
    /**
     * Array index i is paired with the parameter whose button id equals i, so the button resolved
     * as "…1" by getButtonArray takes the parameter with id 0. Buttons with no matching parameter
     * are left untouched.
     */
    public static Button[] setButtonsParameter(Button[] buttonsArray, Vector<ButtonParameter> buttonsParametersArray) {
        
        if(buttonsArray == null) {
            return null;
        }
        
        for (int i = 0; i < buttonsArray.length; i++) {
              
            try {
                ButtonParameter newButtonParameter = getButtonParameterFromListById(buttonsParametersArray, i);
               
                if(buttonsArray[i] != null && newButtonParameter != null) {             
                    buttonsArray[i].setTag(newButtonParameter.getButtonTag());
                    buttonsArray[i].setText(newButtonParameter.getButtonText());
                    
                    // The keyed tag is stored only when a real resource id and a value are both
                    // present.
                    if(newButtonParameter.getResourceId() != 0
                      && newButtonParameter.getValueTag() != null) {
                        buttonsArray[i].setTag(newButtonParameter.getResourceId(), newButtonParameter.getValueTag());
                    }
                    
                    // Text colour is reset to white before the optional override, so a reused
                    // button cannot keep a colour from an earlier configuration; the background
                    // colour has no such reset.
                    buttonsArray[i].setTextColor(Color.WHITE);

                    if(newButtonParameter.getButtonTextColor() != Constants.COLOR_UNSET) {
                        buttonsArray[i].setTextColor(newButtonParameter.getButtonTextColor());                        
                    }

                    if(newButtonParameter.getButtonBackGroundColor() != Constants.COLOR_UNSET) {
                        buttonsArray[i].setBackgroundColor(newButtonParameter.getButtonBackGroundColor());
                    }
                    
                    buttonsArray[i].setEnabled(newButtonParameter.isButtonEnabled());
                    buttonsArray[i].setVisibility(newButtonParameter.getButtonVisible());
                    buttonsArray[i].bringToFront();
                    buttonsArray[i].setFocusableInTouchMode(true);
                    // Clearing the animation first stops any earlier blinking, so only buttons
                    // flagged now start blinking again.
                    buttonsArray[i].setAnimation(null);
                    
                    if(newButtonParameter.isButtonBlinkend()) {
                        buttonsArray[i] = setButtonBlinkend(buttonsArray[i], 500);
                    }
              }

            } catch (Exception e) {
            }

        }
        
        return buttonsArray;
    }

    /**
     * Returns the first entry whose id matches, skipping null entries, or null when none matches.
     */
    public static ButtonParameter getButtonParameterFromListById(Vector<ButtonParameter> buttonParametersArray, int buttonId) {
        
        ButtonParameter result = null;
        ButtonParameter check = null;
                
        for (int i = 0; i < buttonParametersArray.size(); i++) {

            check = buttonParametersArray.get(i);
            
            if(check != null
              && check.getButtonId() == buttonId) {
                result = check;
                break;
            }
        }
                       
        return result;
    }

    
}
