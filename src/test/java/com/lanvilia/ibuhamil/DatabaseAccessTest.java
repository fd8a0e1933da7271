/*
 * Calls DatabaseAccess directly on the shipped database. It checks counters that start at "0" and
 * return what was written, an interstitial counter that counts up once per call and resets, the
 * clearing call, and reads that join rows into one string.
 */
package com.lanvilia.ibuhamil;

import static org.junit.Assert.assertEquals;

import com.lanvilia.ibuhamil.dbhelper.DatabaseAccess;

import org.junit.Test;

/** The DatabaseAccess calls that no screen uses, and the rules the screens' reads rest on. */
public class DatabaseAccessTest extends AppTestCase {

    @Test
    public void unusedCallsWorkOnTheShippedSchema() {
        DatabaseAccess db = db();
        assertEquals("0", db.get_jml());
        db.update_jml("5");
        assertEquals("5", db.get_jml());
        db.update_jml_second("7");
        assertEquals("7", db.get_jml_second());

        assertEquals("0", db.get_ad_interstisial());
        db.set_ad_interstisial();
        db.set_ad_interstisial();
        // Two increments from "0" give "2", and the counter is read back as text.
        assertEquals("2", db.get_ad_interstisial());
        db.reset_ad_interstisial();
        assertEquals("0", db.get_ad_interstisial());

        db.updatedata("insert into indonesia_lampung (indonesia, lampung) values ('rumah', 'lamban')");
        db.bersihkan_database();
        // After bersihkan_database, indonesia_lampung has no rows, so the row just inserted is
        // gone.
        assertEquals("0", db.selectdata("select count(*) from indonesia_lampung"));
    }

    @Test
    public void readsJoinEveryRowAndGiveNothingForNoRow() {
        DatabaseAccess db = db();
        // selectdata concatenates every matching row with no separator, here three names in id
        // order.
        assertEquals("AhmadHakimRasyid", db.selectdata("select nama_bayi from nama_bayi where kategori='Arabic' and jk='l' order by id"));
        // A lookup that finds no row returns an empty string rather than null; week 41 has no
        // weight row either, while a favourites count with none gives "0".
        assertEquals("", db.cek_fav("999"));
        assertEquals("", db.getBeratJanin("41", "en"));
        assertEquals("0", db.get_jml_fav("in"));
        assertEquals("4", db.getVersiondb("1"));
    }
}
