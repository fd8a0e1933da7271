package com.lanvilia.ibuhamil.Date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Menambah atau mengurangi waktu pada tanggal, dan menampilkan tanggal dengan pola tertentu.
 */
public class MenambahMengurangDate {

    /**
     * Adds jumlah of the unit satuan to tanggal; a negative jumlah subtracts. The unit the app uses
     * is "hari" (days), so tambahWaktu(tanggal, 280, "hari") is 280 days later; any other unit
     * leaves the date as it is.
     */
    public static Date tambahWaktu(Date tanggal, int jumlah, String satuan) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(tanggal);
        if (satuan.equals("hari")) {
            calendar.add(Calendar.DATE, jumlah);
        }
        return calendar.getTime();
    }

    /**
     * Formats milidetik with the SimpleDateFormat pattern pola, in locale, or in the default
     * locale when locale is null.
     */
    public static String tampilkanTanggalDanWaktu(long milidetik, String pola, Locale locale) {
        return new SimpleDateFormat(pola, locale == null ? Locale.getDefault() : locale).format(new Date(milidetik));
    }
}
