/*
 * Formats times of day as zero-padded text, either from a fractional hour count or from a kotlinx
 * LocalDateTime converted to java.time. It also turns a LocalDateTime back into fractional hours,
 * which is the kind of value formatHoursMinutes reads.
 */
package app.di;

import kotlinx.datetime.ConvertersKt;

import java.time.LocalDateTime;

public abstract class TimeFormats {

    public static String formatHoursMinutes(float hours, boolean twelveHour) {
        int unit = 1;
        int hour = (int) (hours / unit);
        // The whole part gives the hour and the fraction times 60 gives the minutes, truncated
        // rather than rounded: 13.5 gives 13 and 30, and 7.99 gives 7 and 59.
        int minute = (int) (hours % unit * 60);
        // The period is chosen before the 12-hour adjustment, so hour 12 stays 12 PM and hour 0
        // becomes 12 AM.
        String period = hour < 12 ? "AM" : "PM";
        if (twelveHour) {
            if (hour > 12) {
                hour -= 12;
            } else if (hour == 0) {
                hour = 12;
            }
        }
        String hourText = hour < 10 ? "0" + hour : String.valueOf(hour);
        String minuteText = minute < 10 ? "0" + minute : String.valueOf(minute);
        if (twelveHour) {
            return hourText + ":" + minuteText + " " + period;
        }
        return hourText + ":" + minuteText;
    }

    public static String formatTime(kotlinx.datetime.LocalDateTime timeValue, boolean twelveHour, boolean withoutSeconds) {
        Object hourValue;
        LocalDateTime localDateTime = ConvertersKt.toJavaLocalDateTime(timeValue);
        // The 12-hour branch maps hours 0 and 12 to 12, subtracts 12 from later hours and adds no
        // period. For example, 13:05:09 gives 01:05:09, or 01:05 with withoutSeconds.
        if (twelveHour) {
            int hour = localDateTime.getHour();
            int displayHour = 12;
            if (hour > 12) {
                displayHour = localDateTime.getHour() - 12;
            } else if (localDateTime.getHour() != 0) {
                displayHour = localDateTime.getHour();
            }
            String hourText = displayHour < 10 ? "0" + displayHour : String.valueOf(displayHour);
            String minuteText = localDateTime.getMinute() < 10 ? "0" + localDateTime.getMinute() : String.valueOf(localDateTime.getMinute());
            String secondText = localDateTime.getSecond() < 10 ? "0" + localDateTime.getSecond() : String.valueOf(localDateTime.getSecond());
            StringBuilder sb = new StringBuilder();
            sb.append(hourText + ":");
            sb.append(minuteText);
            if (!withoutSeconds) {
                sb.append(":" + secondText);
            }
            return sb.toString();
        }
        // The 24-hour branch pads each part below 10 with a leading zero, so 9:07:03 gives
        // 09:07:03.
        StringBuilder builder = new StringBuilder();
        if (localDateTime.getHour() < 10) {
            hourValue = "0" + localDateTime.getHour();
        } else {
            hourValue = Integer.valueOf(localDateTime.getHour());
        }
        builder.append(String.valueOf(hourValue) + ":");
        builder.append(String.valueOf(localDateTime.getMinute() < 10 ? (Object) ("0" + localDateTime.getMinute()) : (Object) Integer.valueOf(localDateTime.getMinute())));
        if (!withoutSeconds) {
            Object secondValue = localDateTime.getSecond() < 10 ? (Object) ("0" + localDateTime.getSecond()) : (Object) Integer.valueOf(localDateTime.getSecond());
            builder.append(":" + String.valueOf(secondValue));
        }
        return builder.toString();
    }

    public static float toFractionalHours(kotlinx.datetime.LocalDateTime timeValue) {
        LocalDateTime localDateTime = ConvertersKt.toJavaLocalDateTime(timeValue);
        // Minutes and seconds become fractions of an hour, and nanoseconds are ignored: 13:30:36
        // gives 13 + 0.5 + 0.01 = 13.51.
        return (localDateTime.getSecond() / 3600.0f) + ((localDateTime.getMinute() / 60.0f) + localDateTime.getHour());
    }
}
