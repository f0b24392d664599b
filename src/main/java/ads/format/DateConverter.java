/*
 * Room type converters between Date and "yyyy-MM-dd HH:mm:ss" text. Both share one formatter that
 * is set to the zone ID "IST" before each use.
 */
package ads.format;

import android.annotation.SuppressLint;

import androidx.room.TypeConverter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateConverter {

    /**
     * Shared by both converters and changed on every call when its time zone is set, which is why
     * both methods are synchronized on the class.
     */
    @SuppressLint("SimpleDateFormat")
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @TypeConverter
    public static synchronized String dateToString(Date date) {
        TimeZone timeZone = TimeZone.getTimeZone("IST");
        dateFormat.setTimeZone(timeZone);
        return date == null ? null : dateFormat.format(date);
    }

    @TypeConverter
    public static synchronized Date stringToDate(String s) {
        Date d = null;

        if (s != null) {
            try {
                TimeZone timeZone = TimeZone.getTimeZone("IST");
                dateFormat.setTimeZone(timeZone);
                d = dateFormat.parse(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return d;
    }


}
