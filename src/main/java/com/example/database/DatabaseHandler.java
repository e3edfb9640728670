/*
 * Stores favourite videos in one SQLite table of seven text columns and moves them in and out as
 * Pojo objects. getFavRow reads the columns in the same order as Pojo's constructor takes them,
 * and every lookup or delete matches on the id column alone.
 */
package com.example.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String TABLE_FAVORITE = "favorite";

    public DatabaseHandler(Context context) {
        // Version 1 of the file favorites.db; onCreate runs only when that file does not yet
        // exist.
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (id TEXT, name TEXT, url TEXT, catname TEXT,"
                + " description TEXT, image TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void AddtoFavorite(Pojo pj) {
        ContentValues values = new ContentValues();
        values.put("id", pj.getVideoId());
        values.put("name", pj.getVideoName());
        values.put("url", pj.getVideoUrl());
        values.put("catname", pj.getVideoCatName());
        values.put("description", pj.getVideoDesc());
        values.put("image", pj.getVideoImage());
        values.put("type", pj.getVideoType());
        // The table has no key, so adding an id twice stores two rows; getFavRow then returns both
        // and RemoveFav deletes both.
        getWritableDatabase().insert(TABLE_FAVORITE, null, values);
    }

    public List<Pojo> getFavRow(String id) {
        List<Pojo> rows = new ArrayList<Pojo>();
        // When no row has this id the list comes back empty, which callers can test with isEmpty.
        Cursor cursor = getReadableDatabase().query(TABLE_FAVORITE, new String[]{"id", "name", "url",
                "catname", "description", "image", "type"}, "id = ?", new String[]{id}, null, null, null);
        while (cursor.moveToNext()) {
            rows.add(new Pojo(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)));
        }
        cursor.close();
        return rows;
    }

    public void RemoveFav(Pojo pj) {
        getWritableDatabase().delete(TABLE_FAVORITE, "id = ?", new String[]{pj.getVId()});
    }
}
