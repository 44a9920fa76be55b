package com.calmetra.cetbest;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * CET4 and CET6 are held on one day: the first Saturday on or after the 13th of June and of
 * December.
 */
public class CetUtils {

    public static int getDayIntervalToCet4() {
        return getDayIntervalToExam(Calendar.getInstance());
    }

    public static int getDayIntervalToCet6() {
        return getDayIntervalToExam(Calendar.getInstance());
    }

    /**
     * Whole days from now's date to the next exam day; 0 on the exam day itself.
     */
    static int getDayIntervalToExam(Calendar now) {
        Calendar today = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        for (int i = 0; ; i++) {
            Calendar exam = new GregorianCalendar(today.get(Calendar.YEAR) + i / 2, i % 2 == 0 ? Calendar.JUNE : Calendar.DECEMBER, 13);
            while (exam.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
                exam.add(Calendar.DAY_OF_MONTH, 1);
            }
            if (!exam.before(today)) {
                return Math.round((exam.getTimeInMillis() - today.getTimeInMillis()) / 86400000f);
            }
        }
    }
}
