/*
 * Wraps the song_table SQLite table. The constructor opens a writable database through
 * SongDbHelper. The class saves SongInfo rows, reads one back by song id, and updates single
 * columns by song id. Reads map columns by position 0 to 14, so the table's column order must
 * match the order used in saveSong. Each update method then reads the row again, mostly to log the
 * new value. getFavSongs lists the rows whose state is 2.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.meltavex.ntc.fm.bean.SongInfo;

import java.util.ArrayList;

public class SongDatabase {
    private Context context;
    private SQLiteDatabase mSQLiteDatabase;
    private SongDbHelper mSongDbHelper;

    public SongDatabase(Context context) {
        super();
        this.mSQLiteDatabase = null;
        this.mSongDbHelper = null;
        this.context = null;
        this.context = context;
        // If opening fails, the error is only printed and mSQLiteDatabase stays null.
        this.openDatabase();
    }

    public int update(String table, ContentValues values, String selection,
            String[] selectionArgs) {
        return this.mSQLiteDatabase.update(table, values, selection,
                selectionArgs);
    }

    // method insert
    public long insert(ContentValues contentvalues, String s) {
        // A null nullColumnHack is passed; SQLiteDatabase.insert returns the new row id, or -1 on
        // failure.
        return this.mSQLiteDatabase.insert(s, null, contentvalues);
    }

    // method query
    public SongInfo getSong(String songid) {
        SongInfo mSongInfo = null;
        // A null or empty id is logged and null is returned without a query.
        if (songid == null || songid.equals("")) {
            Log.d("SQLDataBase", "songid is empty");
        } else {

            // Selects all columns, so the positions below follow the table's column order.
            Cursor c = this.mSQLiteDatabase.query("song_table", null,
                    "songid=?", new String[] { songid }, null, null, null);
            if (c.getCount() != 0) {
                // Only the first matching row is used.
                c.moveToPosition(0);
                Log.d("TAG",
                        "aas:" + c.getString(0) + c.getString(1)
                                + c.getString(14));
                mSongInfo = new SongInfo();
                mSongInfo.songId = c.getInt(0);
                mSongInfo.songName = c.getString(1);
                mSongInfo.songUrl = c.getString(2);
                mSongInfo.duration = c.getString(3);
                mSongInfo.albumId = c.getInt(4);
                mSongInfo.albumImg = c.getString(5);
                mSongInfo.albumName = c.getString(6);
                mSongInfo.albumInfo = c.getString(7);
                mSongInfo.artistId = c.getInt(8);
                mSongInfo.artistName = c.getString(9);
                mSongInfo.lyric = c.getString(10);
                // saveSong stores fav as a Boolean, which reads back as 1 or 0; any other value
                // leaves fav at its SongInfo default.
                int fav_int = c.getInt(11);
                if (fav_int == 1) {
                    mSongInfo.fav = true;
                } else if (fav_int == 0) {
                    mSongInfo.fav = false;
                }
                mSongInfo.code = c.getInt(12);
                mSongInfo.errMsg = c.getString(13);
                mSongInfo.state = c.getInt(14);
                // The cursor is closed on both branches before returning.
                if (c != null) {
                    c.close();
                    return mSongInfo;
                }
            } else {
                if (c != null) {
                    c.close();
                }
                Log.d("SQLDataBase", "the songid is not found");
                return mSongInfo;
            }

        }
        return mSongInfo;
    }

    // method open
    public void openDatabase() {
        try {
            this.mSongDbHelper = new SongDbHelper(this.context);
            this.mSQLiteDatabase = this.mSongDbHelper.getWritableDatabase();
            this.mSongDbHelper.onOpen(this.mSQLiteDatabase);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null song does nothing, and the insert result is ignored.
     */
    public void saveSong(SongInfo song) {
        if (song != null) {
            ContentValues mContentValues = new ContentValues();

            mContentValues.put("songid", Integer.valueOf(song.songId));
            mContentValues.put("songname", song.songName);
            mContentValues.put("songurl", song.songUrl);
            mContentValues.put("duration", song.duration);
            mContentValues.put("albumId", Integer.valueOf(song.albumId));
            mContentValues.put("albumImg", song.albumImg);
            mContentValues.put("albumName", song.albumName);
            mContentValues.put("albumInfo", song.albumInfo);
            mContentValues.put("artistId", Integer.valueOf(song.artistId));
            mContentValues.put("artistName", song.artistName);
            mContentValues.put("lyric", song.lyric);
            mContentValues.put("fav", Boolean.valueOf(song.fav));
            mContentValues.put("code", Integer.valueOf(song.code));
            mContentValues.put("errMsg", song.errMsg);
            mContentValues.put("state", Integer.valueOf(song.state));
            this.insert(mContentValues, "song_table");
        }
    }

    public void updateState(String songid, int state) {
        ContentValues mContentValues = new ContentValues();
        mContentValues.put("state", Integer.valueOf(state));
        this.update("song_table", mContentValues, "songid=?", new String[] { songid });
        // Reads the row again and discards the result.
        this.getSong(songid);
    }

    public void updateSongUrl(String songid, String songUrl) {
        ContentValues mContentValues = new ContentValues();
        mContentValues.put("songurl", songUrl);
        this.update("song_table", mContentValues, "songid=?", new String[] { songid });
        Log.d("SQLDataBase", "updated songurl = " + this.getSong(songid).songUrl);
    }

    public void close() {
        this.mSQLiteDatabase.close();
    }

    public void updateAlbumImg(String songid, String value) {
        ContentValues mContentValues = new ContentValues();
        mContentValues.put("albumImg", value);
        this.update("song_table", mContentValues, "songid=?", new String[] { songid });
        Log.d("SQLDataBase", "updated albumImg = " + this.getSong(songid).albumImg);
    }

    /**
     * Returns a raw ArrayList of SongInfo. Each row found is reloaded through getSong using the id
     * in column 0, so every song costs a second query.
     */
    public ArrayList getFavSongs() {
        ArrayList list = new ArrayList();
        Cursor c = this.mSQLiteDatabase.query("song_table", null, "state=?",
                new String[] { String.valueOf(2) }, null, null, null);
        Log.d("SQLDataBase", "The Total Num Of Fav Songs : " + c.getCount()
                + "records!!!");
        while (c.moveToNext()) {
            SongInfo song = new SongInfo();
            song = this.getSong(c.getString(0));
            list.add(song);
        }
        if (c != null) {
            c.close();
        }
        return list;
    }

    public void updateLyric(String songId, String lrcValue) {
        ContentValues mContentValues = new ContentValues();
        mContentValues.put("lyric", lrcValue);
        this.update("song_table", mContentValues, "songid=?", new String[] { songId });
        Log.d("SQLDataBase", "updated lyric = " + this.getSong(songId).lyric);
    }

}
