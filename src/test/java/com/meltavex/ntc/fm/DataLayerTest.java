/*
 * Tests the song cache at FMApplication.cacheManager and the Parcelable beans directly, with no
 * screen or server. song() builds a SongInfo with every field set and assertSongFields checks
 * those values back, so a field dropped by the database or a Parcel fails its own assertion. The
 * cache tests write through saveSong and the update methods, then read through getSong and
 * getFavSongs; roundTrip writes a bean to a Parcel and reads it back through its CREATOR.
 */
package com.meltavex.ntc.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.ntc.fm.app.FMApplication;
import com.meltavex.ntc.fm.bean.EmotionInfo;
import com.meltavex.ntc.fm.bean.FriendInfo;
import com.meltavex.ntc.fm.bean.SongInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SongDatabase;

/**
 * The data layer the jobs rest on: the song cache (FMApplication.cacheManager) that the download
 * and the offline play queue use, and the beans that travel in intents as Parcels.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	/**
	 * The id also sets songUrl and, with the name, the lyric, so e.g. id 10001 gives
	 * "mp3/10001.mp3"; state is the only other value the tests vary.
	 */
	private static SongInfo song(int id, String name, int state) {
		SongInfo s = new SongInfo();
		s.songId = id;
		s.songName = name;
		s.songUrl = "mp3/" + id + ".mp3";
		s.duration = "214";
		s.albumId = 301;
		s.albumImg = "http://img.example/album/301.png";
		s.albumName = "夏夜";
		s.albumInfo = "林夏的第一张专辑";
		s.artistId = 501;
		s.artistName = "林夏";
		s.lyric = "[00:01.00]" + name;
		s.fav = true;
		s.code = 7;
		s.errMsg = "none";
		s.state = state;
		return s;
	}

	/** Every parcelled field of song(id, name, state) as it was written. */
	private static void assertSongFields(SongInfo back, int id, String name) {
		assertEquals(id, back.songId);
		assertEquals(name, back.songName);
		assertEquals("mp3/" + id + ".mp3", back.songUrl);
		assertEquals("214", back.duration);
		assertEquals(301, back.albumId);
		assertEquals("http://img.example/album/301.png", back.albumImg);
		assertEquals("夏夜", back.albumName);
		assertEquals("林夏的第一张专辑", back.albumInfo);
		assertEquals(501, back.artistId);
		assertEquals("林夏", back.artistName);
		assertEquals("[00:01.00]" + name, back.lyric);
		assertTrue(back.fav);
		assertEquals(7, back.code);
		assertEquals("none", back.errMsg);
	}

	@Test
	public void savedSongReadsBackWithItsFieldsAndDownloadState() {
		SongDatabase db = FMApplication.cacheManager;
		db.saveSong(song(10001, "星河", 1));

		// The cache is read by the id as a String, while songId is an int.
		SongInfo back = db.getSong("10001");
		assertSongFields(back, 10001, "星河");
		assertEquals(1, back.state);
		// An id never saved reads back as null, not as an empty SongInfo.
		assertNull("an unknown id", db.getSong("99999"));
	}

	@Test
	public void finishedDownloadIsStoredAndOnlyDownloadedSongsAreListed() {
		SongDatabase db = FMApplication.cacheManager;
		db.saveSong(song(10001, "星河", 1));
		db.saveSong(song(10002, "远方的信", 1));
		// What DownloadService stores when a song has been saved to the card.
		db.updateState("10001", 2);
		db.updateAlbumImg("10001", "/sdcard/cover/a.png");
		db.updateSongUrl("10001", "/sdcard/song/a.mp3");
		db.updateLyric("10001", null);

		// Only 10001, moved to state 2, is listed; 10002 stays at state 1 and is left out.
		ArrayList<SongInfo> fav = db.getFavSongs();
		assertEquals(1, fav.size());
		SongInfo done = fav.get(0);
		assertEquals(10001, done.songId);
		assertEquals(2, done.state);
		assertEquals("/sdcard/cover/a.png", done.albumImg);
		assertEquals("/sdcard/song/a.mp3", done.songUrl);
		// A null lyric is stored and read back as null.
		assertNull(done.lyric);
		// Fields the updates did not touch keep their saved values.
		assertEquals("星河", done.songName);
		assertEquals(1, db.getSong("10002").state);
	}

	private static Object roundTrip(Parcelable bean, Parcelable.Creator creator) {
		Parcel parcel = Parcel.obtain();
		bean.writeToParcel(parcel, 0);
		// The write leaves the position at the end, so it is reset to 0 before reading; otherwise
		// createFromParcel would read past the written data.
		parcel.setDataPosition(0);
		Object back = creator.createFromParcel(parcel);
		parcel.recycle();
		return back;
	}

	@Test
	public void beansSurviveAParcelRoundTrip() {
		// assertSongFields does not check state, so this round trip asserts nothing about it.
		SongInfo s = (SongInfo) roundTrip(song(10003, "城市灯火", 0), SongInfo.CREATOR);
		assertSongFields(s, 10003, "城市灯火");

		FriendInfo f = new FriendInfo();
		f.type = 1;
		f.id = 200004;
		f.name = "安娜";
		f.num = 3;
		f.headUrl = "http://img.example/head/200004.png";
		FriendInfo f2 = (FriendInfo) roundTrip(f, FriendInfo.CREATOR);
		assertEquals(1, f2.type);
		assertEquals(200004, f2.id);
		assertEquals("安娜", f2.name);
		assertEquals(3, f2.num);
		assertEquals("http://img.example/head/200004.png", f2.headUrl);

		EmotionInfo e = new EmotionInfo();
		e.id = 4;
		e.position = 3;
		e.ubb = "[爱心]";
		e.url = "http://img.example/emotion/4.png";
		e.alt = "爱心";
		EmotionInfo e2 = (EmotionInfo) roundTrip(e, EmotionInfo.CREATOR);
		assertEquals(4, e2.id);
		assertEquals(3, e2.position);
		assertEquals("[爱心]", e2.ubb);
		assertEquals("http://img.example/emotion/4.png", e2.url);
		assertEquals("爱心", e2.alt);
	}
}
