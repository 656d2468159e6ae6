/*
 * Defines the SQLite schema used by HistoryDAO and UserDAO: one database file holding a users
 * table and a history table. Both tables have the same id, name, note and percentage columns, and
 * history also has a dateTime text column. Each DAO builds its own helper with the same file name,
 * so both read and write the same data.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth.Db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteHelper extends SQLiteOpenHelper {

    /**
     * _id is an autoincrement integer primary key in both tables, so a lookup by the id returned
     * from insert finds exactly that row.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NAME1 = "name1";
    public static final String COLUMN_NAME2 = "name2";
    public static final String COLUMN_NOTE = "note";
    public static final String COLUMN_PER = "perc";
    public static final String COLUMN_DATE_TIME = "dateTime";

    public static final String TABLE_USERS = "users";
    public static final String TABLE_HISTORY = "history";

    private static final String DATABASE_NAME = "lovecalculator_db";
    /**
     * SQLiteOpenHelper calls onCreate only when the database file does not exist yet, and calls
     * onUpgrade only when this number is higher than the stored one.
     */
    private static final int DATABASE_VERSION = 1;


    private static final String DATABASE_CREATE_USERS = "create table IF NOT EXISTS "
            + TABLE_USERS
            + "("
            + COLUMN_ID
            + " integer primary key autoincrement, "
            + COLUMN_NAME1
            + " text, "
            + COLUMN_NAME2
            + " text, "
            + COLUMN_NOTE
            + " text, "
            + COLUMN_PER
            + " integer);";

    private static final String DATABASE_CREATE_HISTORY = "create table IF NOT EXISTS "
            + TABLE_HISTORY
            + "("
            + COLUMN_ID
            + " integer primary key autoincrement, "
            + COLUMN_NAME1
            + " text, "
            + COLUMN_NAME2
            + " text, "
            + COLUMN_NOTE
            + " text, "
            + COLUMN_DATE_TIME
            + " text, "
            + COLUMN_PER
            + " integer);";

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * IF NOT EXISTS lets both statements run against a file that already holds either table
     * without failing.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE_USERS);
        database.execSQL(DATABASE_CREATE_HISTORY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
