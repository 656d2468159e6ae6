/*
 * Stores love-calculation results as rows in the history table and reads them back. Callers must
 * call open before any other method, because the database field stays null until then, and close
 * releases the helper's connection. createHistory copies a User's names, note and percentage into
 * a new row, adds a timestamp, and reads that row back. getAllNotes and cursorToHistory turn rows
 * into History objects, and deleteNote removes one row or all of them.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth.Db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalrivia.lovecalculatorbyphotodateofbirth.model.History;
import com.zalrivia.lovecalculatorbyphotodateofbirth.model.User;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HistoryDAO {
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;

    public HistoryDAO(Context context) {
        dbHelper = new MySQLiteHelper(context);

    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public History createHistory(User user) {
        String note = user.getNote();
        // The timestamp uses the current local time as month abbreviation, day, year and 24-hour
        // time, formatted with the default locale.
        SimpleDateFormat format = new SimpleDateFormat("MMM dd,yyyy HH:mm");
        String currentDateandTime = format.format(new Date());

        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_NOTE, note);
        values.put(MySQLiteHelper.COLUMN_NAME1, user.getName1());
        values.put(MySQLiteHelper.COLUMN_NAME2, user.getName2());
        values.put(MySQLiteHelper.COLUMN_PER, user.getPercentage());
        values.put(MySQLiteHelper.COLUMN_DATE_TIME, currentDateandTime);


        // insert returns the new row's _id. The query below reads the row back by that id, so the
        // returned History carries the id the database assigned.
        long insertId = database.insert(MySQLiteHelper.TABLE_HISTORY, null,
                values);

        Cursor cursor = database.query(MySQLiteHelper.TABLE_HISTORY, null,
                MySQLiteHelper.COLUMN_ID + " = " + insertId, null, null, null,
                null);
        // cursorToHistory reads whatever row the cursor is on, so the cursor must first move to
        // the single matching row.
        cursor.moveToFirst();
        History newNote = cursorToHistory(cursor);
        cursor.close();

        return newNote;
    }

    public void deleteNote(History note) {
        // A null argument clears the whole history table. Otherwise only the row with the note's
        // id is removed.
        if (note == null) {
            database.delete(MySQLiteHelper.TABLE_HISTORY, null, null);

        } else {
            long id = note.getId();
            System.out.println("note deleted with id: " + id);
            database.delete(MySQLiteHelper.TABLE_HISTORY, MySQLiteHelper.COLUMN_ID
                    + " = " + id, null);
        }

    }

    public ArrayList<History> getAllNotes() {
        ArrayList<History> historyList = new ArrayList<>();

        Cursor cursor = database.query(MySQLiteHelper.TABLE_HISTORY, null, null,
                null, null, null, "");

        // On an empty table isAfterLast is already true after moveToFirst, so the loop never runs
        // and the list comes back empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            History note = cursorToHistory(cursor);
            historyList.add(note);
            cursor.moveToNext();
        }

        cursor.close();
        return historyList;
    }

    /**
     * Looks up each column by name with getColumnIndex, so column order in the table does not
     * matter. The caller must already have positioned the cursor on a row.
     */
    private History cursorToHistory(Cursor cursor) {
        History history = new History();
        history.setId(cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.COLUMN_ID)));
        history.setNote(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.COLUMN_NOTE)));
        history.setName1(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.COLUMN_NAME1)));
        history.setName2(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.COLUMN_NAME2)));
        history.setPercentage(cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.COLUMN_PER)));

        return history;
    }
}
