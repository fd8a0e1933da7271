/*
 * Wraps one SQLite database, provided by DatabaseOpenHelper from app assets, behind a process-wide
 * singleton with one method per setting or table value. Callers get the instance, call open() for
 * a writable handle, then use readers and writers; the handle and the last cursor are fields
 * shared by every caller. Each reader runs a query and concatenates column 0 of every returned row
 * into one String, so a one-row query returns that value and no rows give an empty string. Writers
 * fetch the writable handle again before executing, which also sets the shared handle for later
 * reads.
 */
package com.lanvilia.ibuhamil.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseAccess {
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase db;
    private static DatabaseAccess instance;
    Cursor cursor = null;

    /**
     * Private so instances come only from getInstance.
     */
    private DatabaseAccess(Context context)
    {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * Only the context passed on the first call is kept; later calls return the same instance and
     * their context argument is not used.
     */
    public static DatabaseAccess getInstance(Context context)
    {
        if (instance ==null)
        {
            instance= new DatabaseAccess(context);
        }
        return instance;
    }

    public void open()
    {
        // Readers use this handle, so open() or any writer must run before the first read,
        // otherwise db is still null.
        this.db = openHelper.getWritableDatabase();
    }

    public void close()
    {
        // The null check lets close() run before open() without throwing.
        if (db!=null)
        {
            this.db.close();
        }
    }

    /**
     * Runs the caller's SQL with no bound arguments; several rows are joined without a separator,
     * so rows "a" and "b" give "ab".
     */
    public String selectdata(String query)
    {
        cursor = db.rawQuery(query, new String[]{});
        StringBuffer sb = new StringBuffer();
        while (cursor.moveToNext())
        {
            sb.append(cursor.getString(0)+"");
        }
        return sb.toString();
    }

    /**
     * Executes the SQL string as given; execSQL returns no rows, so this is for statements like
     * UPDATE or DELETE.
     */
    public void updatedata(String query)
    {
        db = openHelper.getWritableDatabase();
        db.execSQL(query);
    }

    public String get_ad_interstisial()
    {
        cursor = db.rawQuery("select ad_interstisial from settings", new String[] {});
        StringBuffer sb = new StringBuffer();
        while (cursor.moveToNext())
        {
            sb.append(cursor.getString(0)+"");
        }
        return sb.toString();
    }

    /**
     * The increment happens inside SQL, so each call adds one to ad_interstisial in every settings
     * row without reading it first, e.g. 2 becomes 3.
     */
    public void set_ad_interstisial()
    {
        db = openHelper.getWritableDatabase();
        db.execSQL("update settings set ad_interstisial = ad_interstisial+1");
    }

    /**
     * Stores the text '0'; later increments still work because SQLite treats it as a number in the
     * addition.
     */
    public void reset_ad_interstisial()
    {
        db = openHelper.getWritableDatabase();
        db.execSQL("update settings set ad_interstisial='0'");
    }

    public String getAgreement(String id_user)
    {
        cursor = db.rawQuery("select agreement from settings where id_user='1'", new String[] {});
        StringBuffer sb = new StringBuffer();
        while (cursor.moveToNext())
        {
            sb.append(cursor.getString(0)+"");
        }
        return sb.toString();
    }

    /**
     * Sets agreement to '1' and stores language, name and HPHT date for the given user, binding
     * the values in the same order as the placeholders.
     */
    public void setAgreement(String id, String nama, String tgl_hpht, String bahasa)
    {
        db = openHelper.getWritableDatabase();
        db.execSQL("update settings set agreement='1', bahasa=?, nama=?, hpht=? where id_user=?",
                new Object[] {String.valueOf(bahasa), String.valueOf(nama), String.valueOf(tgl_hpht), String.valueOf(id)});
    }

    /**
     * Same fields as setAgreement but agreement is left untouched; the array order nama, hpht,
     * bahasa, id follows the placeholders, not the parameter order.
     */
    public void simpan_setting(String id, String nama, String tgl_hpht, String bahasa)
    {
        db = openHelper.getWritableDatabase();
        db.execSQL("update settings set nama=?, hpht=?,bahasa=? where id_user=?",
                new Object[] {String.valueOf(nama), String.valueOf(tgl_hpht), String.valueOf(bahasa), String.valueOf(id)});
    }

    public String getUsername(String id_user)
    {
        cursor = db.rawQuery("select nama from settings where id_user='1'", new String[] {});
        StringBuffer sb = new StringBuffer();
        while (cursor.moveToNext())
        {
            sb.append(cursor.getString(0)+"");
        }
        return sb.toString();
    }

    public String getHpht(String id_user)
    {
        cursor = db.rawQuery("select hpht from settings where id_user='1'", new String[] {});
        StringBuffer sb = new StringBuffer();
        while (cursor.moveToNext())
        {
            sb.append(cursor.getString(0)+"");
        }
        return sb.toString();
    }

    /**
     * Matches the mingguan row whose id equals the week number and whose language matches, e.g.
     * week "12" with "en" returns that row's berat_bayi.
     */
    public String getBeratJanin(String week_count, String bahasa)
    {
        cursor = db.rawQuery("select berat_bayi from mingguan where id=? and language=? ",
                new String[] {String.valueOf(week_count), String.valueOf(bahasa)});
        StringBuffer sb = new StringBuffer();
        while (cursor.moveToNext())
        {
            sb.append(cursor.getString(0)+"");
        }
        return sb.toString();
    }

    public String getBahasa(String id_user)
    {
        cursor = db.rawQuery("select bahasa from settings where id_user='1'", new String[] {});
        StringBuffer sb = new StringBuffer();
        while (cursor.moveToNext())
        {
            sb.append(cursor.getString(0)+"");
        }
        return sb.toString();
    }

    public String getVersiAbout(String id_user)
    {
        cursor = db.rawQuery("select versi from settings where id_user='1'", new String[] {});
        StringBuffer sb = new StringBuffer();
        while (cursor.moveToNext())
        {
            sb.append(cursor.getString(0)+"");
        }
        return sb.toString();
    }

    public String getNamaAplikasiEn(String id_user)
    {
        cursor = db.rawQuery("select nama_aplikasi_en from settings where id_user='1'", new String[] {});
        StringBuffer sb = new StringBuffer();
        while (cursor.moveToNext())
        {
            sb.append(cursor.getString(0)+"");
        }
        return sb.toString();
    }

    public String getNamaAplikasiIn(String id_user)
    {
        cursor = db.rawQuery("select nama_aplikasi_in from settings where id_user='1'", new String[] {});
        StringBuffer sb = new StringBuffer();
        while (cursor.moveToNext())
        {
            sb.append(cursor.getString(0)+"");
        }
        return sb.toString();
    }

    public String getVersiondb(String id_user)
    {
        cursor = db.rawQuery("select database_version from settings where id_user='1'", new String[] {});
        StringBuffer sb = new StringBuffer();
        while (cursor.moveToNext())
        {
            sb.append(cursor.getString(0)+"");
        }
        return sb.toString();
    }

    /**
     * Removes every row of indonesia_lampung; the query that follows is closed right away without
     * reading it.
     */
    public void bersihkan_database()
    {
        db.execSQL("delete from indonesia_lampung");
        cursor = db.rawQuery("select database_version from settings where id_user='1'", new String[] {});
        cursor.close();
    }

    /**
     * Returns the stored favorit value for one nama_bayi id; an id with no row gives an empty
     * string.
     */
    public String cek_fav(String id)
    {
        cursor = db.rawQuery("select favorit from nama_bayi where id=?", new String[] {String.valueOf(id)});
        StringBuffer sb = new StringBuffer();
        while (cursor.moveToNext())
        {
            sb.append(cursor.getString(0)+"");
        }
        return sb.toString();
    }

    /**
     * Writes the status string as favorit for that id; an id with no row changes nothing.
     */
    public void rubah_status_fav(String id, String status)
    {
        db = openHelper.getWritableDatabase();
        db.execSQL("update nama_bayi set favorit=? where id=?",
                new Object[] {String.valueOf(status), String.valueOf(id)});
    }

    /**
     * count() always yields exactly one row, so this returns a number as text, "0" when that
     * language has no favorites.
     */
    public String get_jml_fav(String bahasa)
    {
        cursor = db.rawQuery("select count(favorit) as jumlah_favorit from nama_bayi where favorit='1' and language=?",
                new String[] {String.valueOf(bahasa)});
        StringBuffer sb = new StringBuffer();
        while (cursor.moveToNext())
        {
            sb.append(cursor.getString(0)+"");
        }
        return sb.toString();
    }

    /**
     * Reads the first column from every kali row; the two update methods below have no WHERE
     * clause, so they set every row at once.
     */
    public String get_jml()
    {
        cursor = db.rawQuery("select first from kali", new String[] {});
        StringBuffer sb = new StringBuffer();
        while (cursor.moveToNext())
        {
            sb.append(cursor.getString(0)+"");
        }
        return sb.toString();
    }

    public void update_jml(String first)
    {
        db = openHelper.getWritableDatabase();
        db.execSQL("update kali set first=?", new Object[] {String.valueOf(first)});
    }

    public String get_jml_second()
    {
        cursor = db.rawQuery("select second from kali", new String[] {});
        StringBuffer sb = new StringBuffer();
        while (cursor.moveToNext())
        {
            sb.append(cursor.getString(0)+"");
        }
        return sb.toString();
    }

    public void update_jml_second(String second)
    {
        db = openHelper.getWritableDatabase();
        db.execSQL("update kali set second=?", new Object[] {String.valueOf(second)});
    }

    /**
     * Same query as get_ad_interstisial.
     */
    public String get_interstitialCount()
    {
        cursor = db.rawQuery("select ad_interstisial from settings", new String[] {});
        StringBuffer sb = new StringBuffer();
        while (cursor.moveToNext())
        {
            sb.append(cursor.getString(0)+"");
        }
        return sb.toString();
    }

    public void set_interstitialCount()
    {
        db = openHelper.getWritableDatabase();
        db.execSQL("update settings set ad_interstisial = ad_interstisial+1");
    }

    /**
     * Same update as reset_ad_interstisial, plus a line printed to standard output.
     */
    public void reset_interstitialCount()
    {
        db = openHelper.getWritableDatabase();
        db.execSQL("update settings set ad_interstisial='0'");

        System.out.println("Mengembalikan Interstitial Status ke = 0");
    }

}
