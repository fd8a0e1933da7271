/*
 * Drives the weight-table screen under Robolectric in English and Indonesian. It checks the
 * first-run weight picker, what saving writes to the settings table, and how the table, totals and
 * highlighted week follow from the stored weight. Each test builds the screen through start, then
 * reads labels with shown and row backgrounds with highlighted, so both helpers need start to have
 * run first.
 */
package com.lanvilia.ibuhamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class BeratBadanActivityTest extends AppTestCase {

    /**
     * The screen under test; set by start and read by every other helper.
     */
    private BeratBadanActivity table;

    private void start(String bahasa) {
        // Picks the English tile name for "en" and the Indonesian one for any other code, and
        // passes it with the language to tap to build the starting intent.
        table = Robolectric.buildActivity(BeratBadanActivity.class, tap(bahasa, bahasa.equals("en") ? "Weight During Pregnancy" : "Berat Badan Ibu Hamil")).setup().get();
    }

    private String shown(String id) {
        // Looks the view id up by name at run time, so a string such as "bb40" reaches the same
        // view as R.id.bb40; a name with no match gives id 0.
        return text(table.getWindow().getDecorView(), table.getResources().getIdentifier(id, "id", table.getPackageName()));
    }

    private boolean highlighted(int week) {
        // Rows are named ll1, ll2 and so on by week; a row with no background counts as not
        // highlighted rather than failing, and one with a background counts only if it was
        // inflated from the hover drawable.
        View row = table.findViewById(table.getResources().getIdentifier("ll" + week, "id", table.getPackageName()));
        return row.getBackground() != null && shadowOf(row.getBackground()).getCreatedFromResId() == R.drawable.bg_round_beratbadan_hover;
    }

    @Test
    public void withNoWeightThePickerAsksAndSavingFillsTheTable() {
        start("en");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker picker = dialog.findViewById(R.id.numberpicker_beratbadan);
        // With no weight stored, the picker runs from 40 to 180 and starts at 55.
        assertEquals(40, picker.getMinValue());
        assertEquals(180, picker.getMaxValue());
        assertEquals(55, picker.getValue());
        assertEquals("Weight Before Pregnancy", text(dialog.getWindow().getDecorView(), R.id.judul_beratbadan));

        picker.setValue(60);
        dialog.findViewById(R.id.btn_save).performClick();
        assertFalse(dialog.isShowing());
        // Saving stores the picked value as text in settings.beratbadan.
        assertEquals("60", db().selectdata("select beratbadan from settings"));
        // Week 1 adds 0.1 kg, so its total is 60 + 0.1 = 60.1; week 40 totals 73.7, which is 13.7
        // kg above the start weight.
        assertEquals("0.1", shown("add1"));
        assertEquals("60.1", shown("bb1"));
        assertEquals("73.7", shown("bb40"));
        // The start weight is shown without decimals and the pregnancy total with one, both
        // followed by the (Kg) suffix.
        assertEquals("60 (Kg)", shown("tv_beratbadan"));
        // 100 days since the last period: week 14 is highlighted and its total shown.
        assertEquals("62.0 (Kg)", shown("tv_beratbadan_hamil"));
        assertEquals(true, highlighted(14));
        assertEquals(false, highlighted(13));
        assertEquals("Table of Average Weight During Pregnancy", shown("tv_judultabel"));

        table.findViewById(R.id.btn_edit_kg).performClick();
        // Reopening the picker from the edit button starts it at the saved 60, not at the default
        // 55.
        assertEquals(60, ((NumberPicker) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.numberpicker_beratbadan)).getValue());
    }

    @Test
    public void aStoredWeightFillsTheTableWithoutAsking() {
        // Storing a weight before the screen starts takes the path that skips the picker.
        sql("update settings set beratbadan='70'");
        start("in");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("70 (Kg)", shown("tv_beratbadan"));
        // The total is 2.0 kg above the stored 70, the same gain as 62.0 over 60 in the English
        // test.
        assertEquals("72.0 (Kg)", shown("tv_beratbadan_hamil"));
        // The Indonesian column heading carries a line break.
        assertEquals("Minggu\nKe-", shown("title_week"));
    }
}
