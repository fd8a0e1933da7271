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
     * Adds jumlah of the unit satuan ("hari", "minggu", "bulan" or "tahun") to tanggal; a negative
     * jumlah subtracts, and any other unit leaves the date as it is. For example tambahWaktu(tanggal, 280, "hari") is 280 days later.
     */
    public static Date tambahWaktu(Date tanggal, int jumlah, String satuan) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(tanggal);
        switch (satuan) {
            case "hari": calendar.add(Calendar.DATE, jumlah); break;
            case "minggu": calendar.add(Calendar.WEEK_OF_YEAR, jumlah); break;
            case "bulan": calendar.add(Calendar.MONTH, jumlah); break;
            case "tahun": calendar.add(Calendar.YEAR, jumlah); break;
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
