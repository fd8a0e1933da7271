package com.lanvilia.ibuhamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TentangActivityTest extends AppTestCase {

    @Test
    public void aboutShowsTitleAndIconCreditsInTheSavedLanguage() {
        TentangActivity about = Robolectric.buildActivity(TentangActivity.class, tap("in", "Tentang")).setup().get();
        assertEquals("Panduan Ibu Hamil", about.getTitle().toString());
        assertTrue(text(about.getWindow().getDecorView(), R.id.sr_flaticon).startsWith("Terimakasih untuk ikon-ikon"));

        about = Robolectric.buildActivity(TentangActivity.class, tap("en", "About")).setup().get();
        assertEquals("Pregnancy Guide Apps", about.getTitle().toString());
        assertTrue(text(about.getWindow().getDecorView(), R.id.sr_flaticon).startsWith("Thank you for the excellent icons"));
    }
}
