/*
 * Static helpers convert between date strings, Date, Calendar and epoch values using
 * SimpleDateFormat, mostly in the device's default time zone, and compare results against the
 * current clock. Units differ by method: getdateFormat, getdateFormatByMD and getDateTimeFormat
 * take seconds and multiply by 1000, while getTime and getLongToString take milliseconds directly.
 * getStringToLong is the shared parser behind getWxTimeString, getClearTime and getStringToString.
 * It returns 0 on empty input and the current time on parse failure, so those callers do not throw
 * on bad text. Every call builds its own SimpleDateFormat, so no formatter state is shared between
 * calls.
 */
package com.rendador.yjc.tools;

import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeTools {

    /**
     * Formats a "yyyy-MM-dd HH:mm:ss" string relative to now. The same day shows the time only,
     * and the previous day in the same month adds the 昨天 prefix. Other dates in this year drop the
     * year, and other years keep it. Example: if today is the 10th and the input is the 9th at
     * 08:30, days is 1 and the result is "昨天 08:30".
     */
    public static String getWxTimeString(String createdAt) {
        String ret = "";
        // Empty input yields 0, the epoch, which normally lands in the year branch and prints the
        // full year.
        long lResult = getStringToLong(createdAt,"yyyy-MM-dd HH:mm:ss");
        try {
            Calendar now = Calendar.getInstance();
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(lResult);

            if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
                if (now.get(Calendar.MONTH) == time.get(Calendar.MONTH)) {
                    // Only day-of-month is compared, so a date from the last day of the previous
                    // month takes the month-day branch rather than 昨天.
                    int days = now.get(Calendar.DAY_OF_MONTH)
                            - time.get(Calendar.DAY_OF_MONTH);

                    if (0 == days) {
                        ret = getTime(lResult,"HH:mm");
                    } else if (1 == days) {
                        ret = "昨天 " + getTime(lResult,"HH:mm");
                    } else {
                        ret = getTime(lResult,"M月d日 HH:mm");
                    }
                } else {
                    ret = getTime(lResult,"M月d日 HH:mm");
                }
            } else {
                ret = getTime(lResult,"yyyy年M月d日 HH:mm");
            }
        } catch (Exception e) {
            Log.e("getTimeString", e.getMessage());
        }
        return ret;
    }
    /**
     * timestamp is in milliseconds.
     */
    public static String getTime(long timestamp,String dateFormat) {
        Date mDate = new Date(timestamp);
        return dateFormat(mDate,dateFormat);
    }
    public static String dateFormat(Date date,String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(date);
    }
    /**
     * timestamp is in seconds, so 86400 formats as the day after the epoch in the local zone.
     */
    public static String getdateFormat(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date date = new Date(timestamp * 1000);
        return sdf.format(date);
    }
    public static long format2time(String dateFormat,String date){
        SimpleDateFormat sdf=new SimpleDateFormat(dateFormat);
        // Etc/GMT-8 is UTC+8 in tz database naming, so this parse ignores the device zone. Any
        // failure, including null input, returns -1.
        sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-8"));
        try {
            return sdf.parse(date).getTime();
        } catch (Exception e) {
            return -1;
        }

    }
    /**
     * Drops the time part by parsing and reformatting. Empty input returns "", and unparseable
     * text yields today's date through the getStringToLong fallback.
     */
    public static String getClearTime(String startTime) {
        String ret = "";
        if(TextUtils.isEmpty(startTime))
            return ret;
        long stretTime = getStringToLong(startTime,"yyyy-MM-dd HH:mm:ss");
        ret = getLongToString(stretTime,"yyyy-MM-dd");
        return ret;
    }
    public static Calendar strToCalendar(String str,String dateFormat){
        SimpleDateFormat sdf    = new SimpleDateFormat(dateFormat);
        Calendar d = Calendar.getInstance();
        try {
            // On a parse failure the trace is printed and the Calendar keeps the current time.
            d.setTime(sdf.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    public static String getStringToString(String date,String srcFormat,String destFormat){
        long startTime = getStringToLong(date,srcFormat);
        return getLongToString(startTime,destFormat);
    }

    public static String getdateFormatByMD(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "MM.dd");
        Date date = new Date(timestamp * 1000);
        return sdf.format(date);
    }
    public static String getdateFormat(String timestamp) {
        try {
            long time = Long.parseLong(timestamp);
            return getdateFormat(time);
        } catch (Exception e) {
            // Non-numeric text is returned unchanged. Null makes parseLong throw and comes back as
            // the string "null".
            return new StringBuilder().append(timestamp).toString();
        }
    }

    public static long format2time(String date){

        // Parses in the default zone, unlike the two-argument overload.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdf.parse(date).getTime();
        } catch (Exception e) {
            return -1;
        }

    }
    public static String getDateTimeFormat(String timestamp) {
        try {
            long time = Long.parseLong(timestamp);
            return getDateTimeFormat(time);
        } catch (Exception e) {
            return new StringBuilder().append(timestamp).toString();
        }
    }

    public static String getDateTimeFormat(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timestamp * 1000);
        return sdf.format(date);
    }
    public static boolean isAfterDate(int year,int month,int day){
        boolean ret = false;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // month is zero-based, as Calendar.MONTH expects. The time of day stays at the moment the
        // Calendar was created, so today's date is not after the later clock read and gives false.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        long tt = calendar.getTime().getTime();
        if(tt>getCurTimeLong())
            ret = true;
        return ret;
    }
    /**
     * 将毫秒时长格式化为 "天,时,分,秒," 形式
     */
    public static String formatDuring(long mss) {
        // Integer division splits the duration. 90061000 ms gives 1 day, 1 hour, 1 minute and 1
        // second, producing "1,1,1,1,". Negative input produces negative fields because Java's %
        // keeps the sign.
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        StringBuilder strTime = new StringBuilder();
        strTime.append(days).append(",");
        strTime.append(hours).append(",");
        strTime.append(minutes).append(",");
        strTime.append(seconds).append(",");
        return strTime.toString();
    }
    public static boolean isContrastDayTime(long endtime,int day){
        boolean ret = false;
        try {

            // endtime is in milliseconds. An endtime already passed gives a zero or negative day
            // count, which is below any positive day. Any exception leaves the result false.
            String[] s = formatDuring(endtime - getCurTimeLong()).split(",");
            int _day = Integer.parseInt(Arrays.asList(s).get(0));
            if(_day<day){
                ret = true;
            }
        } catch (Exception e) {

        }
        return ret;
    }
    public static boolean isContrastFenzTime(long _first,long _last,int minute){
        boolean ret = false;
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting and reparsing at second precision drops milliseconds before the difference is
        // taken. The result is true when the whole minutes from _first to _last are fewer than
        // minute, including when _last is earlier.
        String _end = s.format(_last);
        String _start = s.format(_first);

        DateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = d.parse(_end);
            Date d2 = d.parse(_start);

            long diff = d1.getTime() - d2.getTime();
            long minutes = diff / (1000 * 60);
            if(minutes<minute)
                ret  =true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }
    public static String formatDuring(Date startTime, Date endTime) {
        return formatDuring(endTime.getTime() - startTime.getTime());
    }

    public static Date getLongToDate(long l){
        Date date	= new Date(l);
        return date;
    }
    public static String getDateToString(Date date, String dateFormat){
        SimpleDateFormat f	= new SimpleDateFormat(dateFormat);
        return f.format(date);
    }

    /**
     * 将Calendar转换为string型日期时间
     * @param c
     * @param dateFormat 如:yyyy-MM-dd HH:mm:ss
     */
    public static String getCalendarToString(Calendar c, String dateFormat){
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(c.getTime());
    }

    /**
     * 将long转换为string型日期时间
     *
     * @param millis  毫秒数
     * @param dateFormat 如:yyyy-MM-dd HH:mm:ss
     */
    public static String getLongToString(long millis, String dateFormat) {
        // The value is in milliseconds and goes straight to Date.
        Date date	= new Date(millis);
        SimpleDateFormat f	= new SimpleDateFormat(dateFormat);
        return f.format(date);
    }

    /**
     * 将指定格式的日期字符串转换为Date，解析失败时返回当前时间
     */
    public static Date getStringToDate(String date, String dateFormat) {
        SimpleDateFormat f	= new SimpleDateFormat(dateFormat);
        // Returned as is when parsing fails, so failure yields the current time.
        Date d	= new Date();
        try {
            d	= f.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }
    public static long getCurTimeLong() {
        long curTime = System.currentTimeMillis();
        return curTime;
    }


    public static long getTimestampMinusOneYear(long timeStamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeStamp);
        // Calendar.add clamps an invalid result, so 29 February becomes 28 February of the prior
        // year.
        c.add(Calendar.YEAR, -1);
        return c.getTimeInMillis();
    }


    /**
     * 当前时间的秒数
     */
    public static long getCurTimem() {
        // Seconds, matching the helpers that multiply their argument by 1000.
        long curTime = System.currentTimeMillis() / 1000;
        return curTime;
    }
    /**
     * 商品到期时间是否在240天以内;
     *
     * @param stime yyyy-MM-dd
     */
    public static boolean isGoodsSoon(String stime) {
        if(TextUtils.isEmpty(stime))
            return false;
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd");
        try {
            long time = sdf.parse(stime).getTime();
            // The L suffix keeps the product in long. 240 days is 20736000000 ms, which would
            // overflow int.
            final long validity = 240L*24*3600*1000;
            long now = System.currentTimeMillis()+validity;
            // Dates already in the past also count as soon. Empty input or a parse failure gives
            // false.
            if (time<now)
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     *  将指定日期时间转换为long
     * @param date
     * @param dateFormat 如:yyyy-MM-dd HH:mm:ss
     */
    public static long getStringToLong(String date, String dateFormat){
        // Empty input maps to 0 (the epoch). A parse failure leaves d at the current time, so
        // callers cannot tell a bad string from now.
        if(TextUtils.isEmpty(date))
            return 0;
        SimpleDateFormat f	= new SimpleDateFormat(dateFormat);
        Date d	= new Date();
        try {
            d	= f.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long l	= d.getTime();
        return l;
    }

}
