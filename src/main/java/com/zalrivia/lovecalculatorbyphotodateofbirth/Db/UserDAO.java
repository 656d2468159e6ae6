/*
 * Saves and queries name pairs, each with a percentage and a note, in the users table. As with
 * HistoryDAO, open must be called before any query and close afterwards. createNote inserts a row
 * and reads it back. The two getAllNotes overloads list either every row sorted by first name or
 * only rows matching a pair of names. cursorToNote builds each User from the cursor's current row.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth.Db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalrivia.lovecalculatorbyphotodateofbirth.model.User;

import java.sql.SQLException;
import java.util.ArrayList;

public class UserDAO {
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;

    public UserDAO(Context context) {
        dbHelper = new MySQLiteHelper(context);

    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Inserts the User's note, names and percentage, then queries by the returned insert id so the
     * result carries the _id the database assigned. The User passed in is only read, never
     * changed.
     */
    public User createNote(User user) {
        String note = user.getNote();
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_NOTE, note);
        values.put(MySQLiteHelper.COLUMN_NAME1, user.getName1());
        values.put(MySQLiteHelper.COLUMN_NAME2, user.getName2());
        values.put(MySQLiteHelper.COLUMN_PER, user.getPercentage());
        long insertId = database.insert(MySQLiteHelper.TABLE_USERS, null,
                values);

        Cursor cursor = database.query(MySQLiteHelper.TABLE_USERS, null,
                MySQLiteHelper.COLUMN_ID + " = " + insertId, null, null, null,
                null);
        cursor.moveToFirst();
        User newNote = cursorToNote(cursor);
        cursor.close();

        return newNote;
    }

    /**
     * Deletes by id only. Unlike HistoryDAO.deleteNote it has no null case, so a null argument
     * fails at getId.
     */
    public void deleteNote(User note) {
        long id = note.getId();
        System.out.println("note deleted with id: " + id);
        database.delete(MySQLiteHelper.TABLE_USERS, MySQLiteHelper.COLUMN_ID
                + " = " + id, null);
    }

    public ArrayList<User> getAllNotes() {
        ArrayList<User> notes = new ArrayList<User>();

        // Rows come back ordered by name1 ascending.
        Cursor cursor = database.query(MySQLiteHelper.TABLE_USERS, null, null,
                null, null, null, MySQLiteHelper.COLUMN_NAME1 + " ASC");

        // The do-while reads the first row before advancing, and moveToFirst returning false skips
        // the loop entirely when the table is empty.
        if (cursor.moveToFirst()) {
            do {
                User note = cursorToNote(cursor);
                notes.add(note);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return notes;
    }


    public ArrayList<User> getAllNotes(String name1,String name2) {
        ArrayList<User> notes = new ArrayList<>();

        // Names are bound as arguments; String.valueOf keeps a null name matching the text "null"
        String first = String.valueOf(name1);
        String second = String.valueOf(name2);
        // In SQL, AND binds tighter than OR, so this clause matches a pair stored in either order.
        // With name1 "A" and name2 "B", the arguments first, second, second, first match both the
        // row (A, B) and the row (B, A).
        Cursor cursor = database.query(MySQLiteHelper.TABLE_USERS, null, MySQLiteHelper.COLUMN_NAME1 + "=?" +
                        " AND " + MySQLiteHelper.COLUMN_NAME2 + "=?" +
                        " OR " + MySQLiteHelper.COLUMN_NAME1 + "=?" +
                        " AND " + MySQLiteHelper.COLUMN_NAME2 + "=?"
                ,
                new String[]{first, second, second, first},
                null, null, null);

        if (cursor.moveToFirst()) {
            do {
                User note = cursorToNote(cursor);
                notes.add(note);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return notes;
    }

    private User cursorToNote(Cursor cursor) {
        User note = new User();
        note.setId(cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.COLUMN_ID)));
        note.setNote(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.COLUMN_NOTE)));
        note.setName1(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.COLUMN_NAME1)));
        note.setName2(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.COLUMN_NAME2)));
        note.setPercentage(cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.COLUMN_PER)));

        // Every row mapped here, including each row listed by either getAllNotes, logs both names
        // at debug level under the tag "test".
        Log.d("test",
                "name1" + note.getName1() + "***");
        Log.d("test",
                "name2" + note.getName2() + "***");
        return note;
    }
}
