/*
 * Date helpers built around a local-time shift: getNowTimeStamp adds the default zone's offset to
 * the current epoch time, and getFormatedString subtracts it again before formatting. Formatting a
 * getNowDate value therefore shows local wall-clock time. isTrialPeriod uses the shifted timestamp
 * to measure how long ago the base directory was last modified.
 */
package de.meltadex.gastronetterminal.util;

import de.meltadex.gastronetterminal.config.Constants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils {

    private static final String LOG_TAG = "DateUtils";
    
    public static String getDayString(Date day) {
        SimpleDateFormat formatter = new SimpleDateFormat (Constants.DATE_FORMAT);
        return formatter.format(day);
    }
    
    
    /**
     * The offset is subtracted before formatting in the local zone. At UTC+1, an instant of 12:00
     * UTC becomes 11:00 UTC, which formats as 12:00.
     */
    public static String getFormatedString(Date day, String timeFormat) {

        if(day == null) {
            return "";
        }
   
        TimeZone timezone = Calendar.getInstance().getTimeZone();

        final long millis = day.getTime();
        long timeFormatAmendment = millis - timezone.getOffset(millis);
        Date newTime = new Date(timeFormatAmendment);

        if(day != null 
          && timeFormat != null
          && !timeFormat.trim().equals("")) {
             // A null or blank pattern yields "" instead of a formatted date.
             return new SimpleDateFormat(timeFormat).format(newTime);
        } else {
             return "";
        }
    }

    /**
     * Month is 1-based here and converted to Calendar's 0-based field. clear() zeroes the
     * milliseconds and any fields not set.
     */
    public static Date createDate(int day, int month, int year, int hour, int minute, int second) {

        GregorianCalendar gc = new GregorianCalendar();
        gc.clear();
        gc.set(year , month-1, day, hour, minute, second);
        return gc.getTime();
    }
    
    public static long getNowTimeStamp() {
       
        TimeZone tz = Calendar.getInstance().getTimeZone();
        
        long currentMillis = Calendar.getInstance(TimeZone.getDefault()).getTime().getTime();
        // The result is not a true epoch instant: at UTC+2 it is two hours ahead.
        currentMillis = currentMillis + tz.getOffset(currentMillis);
        
        return currentMillis;
    }
    
    public static long getTimeZoneOffset() {
       
        TimeZone tz = Calendar.getInstance().getTimeZone();
        
        long currentMillis = Calendar.getInstance(TimeZone.getDefault()).getTime().getTime();
        long timeZoneOffset = tz.getOffset(currentMillis);
        
        return timeZoneOffset;
    }

    
    public static Date getDateFromTimeStamp(long milliSec) {
        return new Date(milliSec);
    }
    
    public static Date getNowDate() {
        return DateUtils.getDateFromTimeStamp(getNowTimeStamp());
    }

    public static boolean isTrialPeriod() {
        
        File path = new File(Constants.BASE_DIR_PATH);
        
        long lastModifiedMS = path.lastModified();
        
        // File.lastModified returns 0 for a missing path, so a missing base directory counts as
        // still in the trial.
        if(lastModifiedMS <= 0) {
            return true;
        }
        
        long nowMS = getNowTimeStamp();
        
        // The difference is in seconds and is compared against the trial length in days times
        // 86400.
        long diffMS = (nowMS - lastModifiedMS) / 1000;
        
        if(diffMS <= (Constants.TRIAL_DAYS_PERIODE * 24 * 60 * 60)) {
            return true;
        }
         
        return false;
    }

    
}
