/*
 * Wraps one SQLite file that holds a single message table. getInstance hands out a shared
 * instance. open must run before any query, because it builds the helper and the writable handle
 * that every other method uses. close releases that handle and clears the shared instance, so the
 * next getInstance builds a new one. The nested helper creates the table when the file is first
 * created, dropping any table of that name first, and does nothing on upgrade. Rows go in through
 * insertRecord with bound arguments and come back from selectAll as BookInfo objects, highest key
 * first.
 */
package com.melvetix.gb.msgbox;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class BookDatabase {
    public static final String TAG = "MSGDatabase";
    /**
     * DATABASE_NAME and DATABASE_VERSION are read only when open builds the helper, while
     * MSG_DB_INFO is concatenated into each statement at the moment it runs.
     */
    public static String DATABASE_NAME = "msg.db";
    public static String MSG_DB_INFO = "MSG_DB";
    public static int DATABASE_VERSION = 1;
    private static BookDatabase database;

    private Context context;
    private SQLiteDatabase db;
    private DatabaseHelper dbHelper;

    public BookDatabase(Context context) {
        this.context = context;
    }

    /**
     * The instance is created lazily and without synchronization. The first caller's context is
     * kept, and later contexts are ignored until close resets the instance to null.
     */
    public static BookDatabase getInstance(Context context) {
        if (database == null) {
            database = new BookDatabase(context);
        }

        return database;
    }

    /**
     * Always returns true; if getWritableDatabase fails, the failure propagates as an exception
     * rather than as false.
     */
    public boolean open() {
        println("opening database [" + DATABASE_NAME + "].");
        dbHelper = new DatabaseHelper(context);
        db = dbHelper.getWritableDatabase();

        return true;
    }

    public void close() {
        println("closing database [" + DATABASE_NAME + "].");
        // Requires db to have been set by open; calling close before open throws
        // NullPointerException.
        db.close();

        database = null;
    }

    /**
     * Returns null when the query throws, so callers must check for null before using the cursor.
     * getCount is read here, which runs the query at once.
     */
    public Cursor rawQuery(String SQL) {
        println("\nexecuteQuery called.\n");

        Cursor c1 = null;

        try {
            c1 = db.rawQuery(SQL, null);
            println("cursor count : " + c1.getCount());
        } catch (Exception ex) {
            Log.e(TAG, "Exception in executeQuery", ex);
        }
        return c1;
    }

    /**
     * Failures are logged and reported only through the false return value; nothing is thrown to
     * the caller.
     */
    public boolean execSQL(String SQL) {
        println("\nexecute called.\n");

        try {
            Log.d(TAG, "SQL : " + SQL);
            db.execSQL(SQL);
        } catch (Exception ex) {
            Log.e(TAG, "Exception in executeQuery", ex);
            return false;
        }

        return true;
    }

    public void insertRecord(String type, String title, String targeturl, String read, String push_id, String datef) {
        try {
            // values are bound as arguments; String.valueOf keeps storing "null" for null input
            db.execSQL("insert into " + MSG_DB_INFO + "(TYPE, TITLE, TARGETURL, READ, PUSH_ID, CREATE_DATE)  values (?, ?, ?, ?, ?, ?);",
                    new Object[]{String.valueOf(type), String.valueOf(title), String.valueOf(targeturl), String.valueOf(read), String.valueOf(push_id), String.valueOf(datef)});
        } catch (Exception ex) {
            Log.e(TAG, "Exception in executing insert SQL.", ex);
        }
    }

    /**
     * Moves one row per pass up to the cursor's count. An exception stops the walk and returns the
     * rows read so far, and the finally block closes the cursor in every case.
     */
    public ArrayList<BookInfo> selectAll() {
        ArrayList<BookInfo> result = new ArrayList<BookInfo>();

        Cursor cursor = null;
        try {
            // The column order here matches BookInfo's constructor order as read by index below
            // (KEY_ID at 0 through PUSH_ID at 6), so reordering either side mismatches the fields.
            cursor = db.rawQuery("select KEY_ID, TYPE, TITLE, TARGETURL, READ, CREATE_DATE, PUSH_ID from " + MSG_DB_INFO + " order by KEY_ID " + "desc", null);

            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();

                String key_id = cursor.getString(0);
                String type = cursor.getString(1);
                String title = cursor.getString(2);
                String targeturl = cursor.getString(3);
                String read = cursor.getString(4);
                String date = cursor.getString(5);
                String push_id = cursor.getString(6);

                BookInfo info = new BookInfo(key_id, type, title, targeturl, read, date, push_id);
                result.add(info);
            }
        } catch (Exception ex) {
            Log.e(TAG, "Exception in executing insert SQL.", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Both onCreate and onUpgrade log errors instead of throwing. onUpgrade leaves the schema
     * untouched, so raising DATABASE_VERSION alone changes no table.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            println("creating table [" + MSG_DB_INFO + "].");

            // Dropping first means onCreate always ends with an empty table, even if a table of
            // that name already exists in the file.
            String DROP_SQL = "drop table if exists " + MSG_DB_INFO;
            try {
                db.execSQL(DROP_SQL);
            } catch (Exception ex) {
                Log.e(TAG, "Exception in DROP_SQL", ex);
            }

            // KEY_ID autoincrements, so selectAll's descending order puts the last inserted row
            // first. Every other column is TEXT, including READ, which holds either the
            // String.valueOf form of the inserted value or "true" written by updateRecord.
            String CREATE_SQL = "create table " + MSG_DB_INFO + "(" +
                    "  KEY_ID" + " INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                    "  TYPE" + " TEXT, " +
                    "  TITLE" + " TEXT, " +
                    "  TARGETURL" + " TEXT, " +
                    "  READ" + " TEXT, " +
                    "  PUSH_ID" + " TEXT, " +
                    "  CREATE_DATE" + " TEXT " + ")";
            try {
                db.execSQL(CREATE_SQL);
            } catch (Exception ex) {
                Log.e(TAG, "Exception in CREATE_SQL", ex);
            }
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            println("opened database [" + DATABASE_NAME + "].");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            println("Upgrading database from version " + oldVersion + " to " + newVersion + ".");
        }

        private void insertRecord(SQLiteDatabase db, String type, String title, String targeturl, String read, String push_id, String datef) {
            try {
                db.execSQL("insert into " + MSG_DB_INFO + "(TYPE, TITLE, TARGETURL, READ, PUSH_ID, CREATE_DATE) " + "values (?, ?, ?, ?, ?, ?);",
                        new Object[]{String.valueOf(type), String.valueOf(title), String.valueOf(targeturl), String.valueOf(read), String.valueOf(push_id), String.valueOf(datef)});
            } catch (Exception ex) {
                Log.e(TAG, "Exception in executing insert SQL.", ex);
            }
        }

        /**
         * Marks one row as read by writing the literal string "true" into READ, which is the exact
         * value BookItemView.setRead checks for. The id is bound as an argument.
         */
        public static void updateRecord(SQLiteDatabase db, String id) {
            try {
                String value = "true";
                db.execSQL("update " + MSG_DB_INFO + " set (" + "READ" + ") = ('" + value + "') WHERE KEY_ID = ?", new Object[]{id});
            } catch (Exception ex) {
                Log.e(TAG, "Exception in executing insert SQL.", ex);
            }
        }
    }

    /**
     * Static, so both the outer class and the static helper log under the same tag.
     */
    private static void println(String msg) {
        Log.d(TAG, msg);
    }
}
