/*
 * Opens the app's bundled SQLite database through SQLiteAssetHelper, which copies the named asset
 * database into place on first use; DatabaseAccess creates one and reads and writes through it.
 */
package com.lanvilia.ibuhamil.dbhelper;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {
    private static final String DATABASE_NAME="cara_cepat_hamil_6.jpg"; //nama database yang dibuat
    private static final int DATABASE_VERSION=1;

    private Context context;
    public static String database_version="4";

    public DatabaseOpenHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Deletes the database file by name, so the next open copies it from assets again.
     */
    public void delete_database(Context context)
    {
        context.deleteDatabase(DATABASE_NAME);
    }

}
