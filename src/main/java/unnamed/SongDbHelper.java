/*
 * Opens the app's SQLite database at version 1 and creates song_table, one row per song keyed by
 * songid. Any upgrade drops the table and recreates it, so stored songs are lost whenever the
 * version number rises.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class SongDbHelper extends SQLiteOpenHelper {

	SongDbHelper(Context context) {
		super(context, "com.meltavex.ntc.fm.db", null, 1);
	}

	private static final String TAG = "SQLDataBase";

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d(TAG, "create table");
		db
				.execSQL("create table song_table ([songid] integer primary key, [songname] text, [songurl] text, [duration] text, [albumid] integer, [albumimg] text, [albumname] text, [albuminfo] text, [artistid] integer, [artistname] text, [lyric] text, [fav] integer, [code] integer, [errmsg] text, [state] integer);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldver,
			int newVersion) {
		// The drop must run before onCreate, because the create statement has no if-not-exists
		// guard and would fail on an existing table.
		db.execSQL("drop table if exists song_table");
		onCreate(db);
	}
}
