/*
 * Static helpers that connect the FM screens to the HTTP API and to SharedPreferences. Most
 * network methods follow one pattern: they check the login session, put string parameters (always
 * including a "from" client tag) into a Bundle, sign it, send it through Util.openUrl, and
 * validate the reply with Util.checkResponse. Replies are then parsed into a list or turned into a
 * boolean. Failures are logged and reported as a toast Runnable posted to the activity's UI
 * thread. Three static bitmap caches sit in front of background loader threads, and the remaining
 * methods read and write playback, invite and first-run state through SharedPrefsUtil, each with
 * its own default.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.meltavex.api.connect.android.Renren;
import com.meltavex.api.connect.android.Util;
import com.meltavex.api.connect.android.exception.RenrenException;
import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.bean.EmotionInfo;
import com.meltavex.ntc.fm.bean.FriendInfo;
import com.meltavex.ntc.fm.bean.RadioInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public class FmApi {
    /**
     * Radio cover cache keyed by RadioInfo.id. Writes happen in cacheRadioBitmap under this map's
     * own lock.
     */
    private static Map radioBitmapCache = new HashMap();
    /**
     * Friend avatar cache keyed by FriendInfo.id. It is the only cache with a size bound, enforced
     * in cacheFriendBitmap.
     */
    private static Map friendBitmapCache = new HashMap();
    /**
     * Emotion image cache keyed by EmotionInfo.id. Nothing in this class removes entries from it.
     */
    private static Map emotionBitmapCache = new HashMap();
    /**
     * Entry count at which cacheFriendBitmap evicts one friend avatar before inserting another.
     */
    private static int maxFriendCacheSize = 100;

    /**
     * Returns -1 when no id has been stored yet, so callers can tell "never set" apart from a real
     * id.
     */
    public static int getLastFmId(Context context) {
        return SharedPrefsUtil.getInt(context, "sharedpref_fm", "key_last_fm_id", -1);
    }

    /**
     * Invite flags share one preferences file and are keyed by the caller's string. A key that was
     * never written reads as false.
     */
    public static Boolean getInviteState(Context context, String str) {
        return SharedPrefsUtil.getBoolean(context, "sharedpref_invite", str, false);
    }

    /**
     * Returns the raw reply text rather than a parsed object. When logged out it shows a toast and
     * returns "". On an exception the result depends on where it failed: if openUrlEx threw, str4
     * is still "", but if checkResponse threw, str4 already holds the rejected reply text. That
     * value is returned after the failure toast.
     */
    public static String shareSong(Activity activity, int i, String str, String str2) {
        if (LoginHelper.checkSession(activity)) {
            Bundle bundle = new Bundle();
            bundle.putString("songId", String.valueOf(i));
            bundle.putString("comment", String.valueOf(str));
            bundle.putString("ip", String.valueOf(str2));
            String versionName = UtilHelper.getVersionName(activity);
            // The client tag is "android_" plus the version name. For example, version "2.3" gives
            // "android_2.3", and a null or empty name gives "android_1.0", because
            // TextUtils.isEmpty treats null as empty.
            bundle.putString("from", new StringBuilder("android_").append(
                    TextUtils.isEmpty(versionName) ? "1.0" : versionName).toString());
            // Signing has to be the last change to the bundle. The signature covers exactly the
            // keys present at this moment, so any parameter added afterwards would not be signed.
            signRequest(bundle, activity);
            String str3 = "http://api.meltavex.com/v2/fm/share/song/create";
            String str4 = "";
            try {
                // This method posts through openUrlEx, while the other methods in this class use
                // openUrl.
                str4 = Util.openUrlEx(str3, "POST", bundle);
                // A null reply skips validation and is returned as null without a toast.
                if (str4 != null) {
                    Util.checkResponse(str4, "json");
                }
                return str4;
            } catch (RenrenException e) {
                e.printStackTrace();
            } catch (RuntimeException e2) {
                e2.printStackTrace();
            }
            activity.runOnUiThread(new ShareSongFailedToast(activity));
            return str4;
        }
        activity.runOnUiThread(new TextToastTask(activity, "您还未登录, 无法分享这首歌"));
        return "";
    }

    /**
     * Needs no login and sends no signature. The query string is fixed in the URL, so the bundle
     * stays empty. The result is null after any failure.
     */
    public static ArrayList fetchUbbStatus(Activity activity) {
        ArrayList arrayList = null;
        Bundle bundle = new Bundle();
        String str = "http://api.meltavex.com/v2/status/ubb?from=iphone_1.0";
        try {
            String openUrl = Util.openUrl(str, "GET", bundle);
            if (openUrl != null) {
                // checkResponse throws RenrenException or RuntimeException on a bad reply, which
                // lands in the catch blocks below and shows the toast.
                Util.checkResponse(openUrl, "json");
                try {
                    // A parse failure is swallowed here. It leaves the result null and shows no
                    // toast, unlike a network or validation error.
                    arrayList = new EmotionListResponse(openUrl).getEmotions();
                } catch (Exception e) {
                }
            }
        } catch (RenrenException e2) {
            e2.printStackTrace();
            activity.runOnUiThread(new EmotionFailedToast(activity));
        } catch (RuntimeException e3) {
            e3.printStackTrace();
            activity.runOnUiThread(new EmotionFailedToast(activity));
        }
        return arrayList;
    }

    /**
     * Pages through the friend list with offset and limit. For example, offset 20 and limit 10
     * asks for the next ten after the first twenty. When logged out it returns null without any
     * toast.
     */
    public static ArrayList getFriendList(Activity activity, int i, int i2) {
        if (LoginHelper.checkSession(activity)) {
            Bundle bundle = new Bundle();
            String versionName = UtilHelper.getVersionName(activity);
            bundle.putString("from", new StringBuilder("android_").append(
                    TextUtils.isEmpty(versionName) ? "1.0" : versionName).toString());
            bundle.putString("offset", String.valueOf(i));
            bundle.putString("limit", String.valueOf(i2));
            signRequest(bundle, activity);
            String str = "http://api.meltavex.com/v2/fm/friend/read";
            ArrayList arrayList = null;
            try {
                String openUrl = Util.openUrl(str, "GET", bundle);
                if (openUrl != null) {
                    Util.checkResponse(openUrl, "json");
                    try {
                        // As in the other list readers, a parse error is silently turned into a
                        // null result.
                        arrayList = new FriendListResponse(openUrl).getFriends();
                    } catch (Exception e) {
                    }
                }
            } catch (RenrenException e2) {
                e2.printStackTrace();
                activity.runOnUiThread(new FriendsListFailedToast(activity));
            } catch (RuntimeException e3) {
                e3.printStackTrace();
                activity.runOnUiThread(new FriendsListFailedToast(activity));
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Works with or without a login. The request is signed only when a session exists, so an
     * anonymous call sends radioId, songId, nextPlayWay and from with no token or sig.
     */
    public static ArrayList getNextSongs(Activity activity, int radioId, int songId, int nextPlayWay) {
        Bundle bundle = new Bundle();
        String versionName = UtilHelper.getVersionName(activity);
        bundle.putString("from", new StringBuilder("android_").append(
                TextUtils.isEmpty(versionName) ? "1.0" : versionName).toString());
        bundle.putString("radioId", String.valueOf(radioId));
        bundle.putString("songId", String.valueOf(songId));
        bundle.putString("nextPlayWay", String.valueOf(nextPlayWay));
        // The session check sits after all parameters are added, so that a signed request covers
        // all four keys.
        if (LoginHelper.checkSession(activity)) {
            signRequest(bundle, activity);
        }
        String str = "http://api.meltavex.com/v2/fm/song/read";
        ArrayList arrayList = null;
        try {
            String openUrl = Util.openUrl(str, "GET", bundle);
            if (openUrl != null) {
                Util.checkResponse(openUrl, "json");
                try {
                    // A null list here means one of three things: a parse failure, a null reply,
                    // or a caught exception. Only the exception path shows PublicSongsFailedToast.
                    arrayList = new SongListResponse(openUrl).getSongs();
                } catch (Exception e) {
                }
            }
        } catch (RenrenException e2) {
            e2.printStackTrace();
            activity.runOnUiThread(new PublicSongsFailedToast(activity));
        } catch (RuntimeException e3) {
            e3.printStackTrace();
            activity.runOnUiThread(new PublicSongsFailedToast(activity));
        }
        return arrayList;
    }

    /**
     * Reads songs for a user-specific source identified by type and uid. It sends the current
     * song, its duration and the play direction. Requires a login and returns null silently
     * without one.
     */
    public static ArrayList getPersonSongs(Activity activity, int type, long uid, int songId, int duration, int nextPlayWay) {
        if (LoginHelper.checkSession(activity)) {
            Bundle bundle = new Bundle();
            String versionName = UtilHelper.getVersionName(activity);
            bundle.putString("from", new StringBuilder("android_").append(
                    TextUtils.isEmpty(versionName) ? "1.0" : versionName).toString());
            bundle.putString("type", String.valueOf(type));
            bundle.putString("uid", String.valueOf(uid));
            bundle.putString("songId", String.valueOf(songId));
            bundle.putString("duration", String.valueOf(duration));
            bundle.putString("nextPlayWay", String.valueOf(nextPlayWay));
            signRequest(bundle, activity);
            String str = "http://api.meltavex.com/v2/fm/song/person/read";
            ArrayList arrayList = null;
            try {
                String openUrl = Util.openUrl(str, "GET", bundle);
                if (openUrl != null) {
                    Util.checkResponse(openUrl, "json");
                    try {
                        arrayList = new SongListResponse(openUrl).getSongs();
                    } catch (Exception e) {
                    }
                }
            } catch (RenrenException e2) {
                e2.printStackTrace();
                activity.runOnUiThread(new PrivateSongsFailedToast(activity));
            } catch (RuntimeException e3) {
                e3.printStackTrace();
                activity.runOnUiThread(new PrivateSongsFailedToast(activity));
            }
            return arrayList;
        }
        return null;
    }

    /**
     * A cache hit is posted to the UI thread at once. A miss starts a new thread on each call, so
     * two quick misses for the same id start two loaders.
     */
    public static void loadEmotionImage(Activity activity, ImageView imageView, EmotionInfo emotionInfo) {
        // The map is read without taking its lock, while cacheEmotionBitmap writes under it.
        Bitmap bitmap = (Bitmap) emotionBitmapCache.get(emotionInfo.id);
        if (bitmap != null) {
            activity.runOnUiThread(new ImageSetterTask(imageView, bitmap));
        } else {
            new Thread(new EmotionImageLoader(emotionInfo, activity, imageView)).start();
        }
    }

    /**
     * Same hit-or-thread flow as loadEmotionImage, but for friend avatars. Hits go through
     * FriendAvatarSetterTask.
     */
    public static void loadFriendImage(Activity activity, ImageView imageView, FriendInfo friendInfo) {
        Bitmap bitmap = (Bitmap) friendBitmapCache.get(friendInfo.id);
        if (bitmap != null) {
            activity.runOnUiThread(new FriendAvatarSetterTask(bitmap, imageView));
        } else {
            new Thread(new FriendAvatarLoader(friendInfo, activity, imageView)).start();
        }
    }

    /**
     * The placeholder is set directly, not through runOnUiThread, so this method must be called on
     * the UI thread. The placeholder shows until the setter task or loader replaces it.
     */
    public static void loadRadioImage(Activity activity, ImageView imageView, RadioInfo radioInfo) {
        imageView.setImageResource(R.drawable.radio_default_img);
        Bitmap bitmap = (Bitmap) radioBitmapCache.get(radioInfo.id);
        // The enabled flag is looked up by the radio id as a string and defaults to true. It is
        // passed on with the bitmap so the setter can choose the appearance.
        Boolean isFmEnabled = isFmEnabled(activity, String.valueOf(radioInfo.id));
        if (bitmap != null) {
            // A copy with alpha value 20 is made up front. RoundedImageSetterTask receives both
            // the plain and the faded bitmap together with the enabled flag.
            Bitmap setBitmapAlpha = ImageUtils.setBitmapAlpha(bitmap, 20);
            activity.runOnUiThread(new RoundedImageSetterTask(isFmEnabled, imageView, bitmap, setBitmapAlpha));
            return;
        }
        // On a miss, RadioCoverLoader receives the same enabled flag, so both paths decide the
        // appearance from one lookup.
        new Thread(new RadioCoverLoader(radioInfo, activity, isFmEnabled, imageView)).start();
    }

    public static void setLastFmId(Context context, int i) {
        SharedPrefsUtil.putInt(context, "sharedpref_fm", "key_last_fm_id", i);
    }

    /**
     * Invite times are kept in a separate preferences file from invite states, under the same
     * caller-supplied key.
     */
    public static void setInviteTime(Context context, String str, long j) {
        SharedPrefsUtil.putLong(context, "sharedpref_invite_time", str, j);
    }

    public static void setInviteState(Context context, String str, Boolean bool) {
        SharedPrefsUtil.putBoolean(context, "sharedpref_invite", str, bool.booleanValue());
    }

    public static void setFirstPublicFm(Context context, boolean z) {
        SharedPrefsUtil.putBoolean(context, "sharedpref_fm", "key_first_public_fm", z);
    }

    // Adds the access token and an MD5 signature over the sorted parameters.
    private static void signRequest(Bundle bundle, Context context) {
        // Picks the token source. With no instance and no pending login, the token comes from
        // LoginHelper.getAccessToken(context). With an instance, it comes from the instance. With
        // no instance while LoginHelper.needsLogin is true, the bundle is left untouched and the
        // request goes out unsigned.
        Renren instance = LoginHelper.getRenren();
        if (instance == null && !LoginHelper.needsLogin) {
            // The token is added before the key list is built, so access_token itself is part of
            // the signed string.
            bundle.putString("access_token", LoginHelper.getAccessToken(context));
            StringBuffer stringBuffer = new StringBuffer();
            // TreeSet orders the keys by natural String order, so the signature does not depend on
            // insertion order. For example, from=android_1.0, songId=5 and access_token=T join as
            // "access_token=Tfrom=android_1.0songId=5", with no separator between pairs, before
            // MD5 hashing.
            for (String str : new TreeSet<>(bundle.keySet())) {
                stringBuffer.append(str);
                stringBuffer.append("=");
                stringBuffer.append(bundle.getString(str));
            }
            // "sig" is added only after hashing, so it is never part of its own input. A bundle
            // signed twice would include the old sig in the new hash.
            bundle.putString("sig", Util.md5(stringBuffer.toString()));
        }
        // This branch and the one above exclude each other, because the first requires instance to
        // be null.
        if (instance != null) {
            bundle.putString("access_token", instance.getAccessToken());
            StringBuffer stringBuffer2 = new StringBuffer();
            for (String str2 : new TreeSet<>(bundle.keySet())) {
                stringBuffer2.append(str2);
                stringBuffer2.append("=");
                stringBuffer2.append(bundle.getString(str2));
            }
            bundle.putString("sig", Util.md5(stringBuffer2.toString()));
        }
    }

    /**
     * Returns true only when a non-null reply passes checkResponse. A null reply returns false
     * with no toast, and a logged-out call returns false silently.
     */
    public static boolean addRadioFriend(Activity activity, int i) {
        if (LoginHelper.checkSession(activity)) {
            Bundle bundle = new Bundle();
            bundle.putString("fid", String.valueOf(i));
            String versionName = UtilHelper.getVersionName(activity);
            bundle.putString("from", new StringBuilder("android_").append(
                    TextUtils.isEmpty(versionName) ? "1.0" : versionName).toString());
            signRequest(bundle, activity);
            String str = "http://api.meltavex.com/v2/fm/radio/friend/create";
            try {
                String openUrl = Util.openUrl(str, "POST", bundle);
                if (openUrl != null) {
                    Util.checkResponse(openUrl, "json");
                    return true;
                }
            } catch (RenrenException e) {
                e.printStackTrace();
                activity.runOnUiThread(new AddFriendRadioFailedToast(activity));
            } catch (RuntimeException e2) {
                e2.printStackTrace();
                activity.runOnUiThread(new AddFriendRadioFailedToast(activity));
            }
        }
        return false;
    }

    /**
     * Same flow as addRadioFriend, but the friend id comes from radioInfo.id.
     */
    public static boolean deleteRadioFriend(Activity activity, RadioInfo radioInfo) {
        if (LoginHelper.checkSession(activity)) {
            Bundle bundle = new Bundle();
            bundle.putString("fid", String.valueOf(radioInfo.id));
            String versionName = UtilHelper.getVersionName(activity);
            bundle.putString("from", new StringBuilder("android_").append(
                    TextUtils.isEmpty(versionName) ? "1.0" : versionName).toString());
            signRequest(bundle, activity);
            String str = "http://api.meltavex.com/v2/fm/radio/friend/delete";
            try {
                String openUrl = Util.openUrl(str, "POST", bundle);
                if (openUrl != null) {
                    Util.checkResponse(openUrl, "json");
                    return true;
                }
            } catch (RenrenException e) {
                e.printStackTrace();
                activity.runOnUiThread(new DeleteFriendRadioFailedToast(activity));
            } catch (RuntimeException e2) {
                e2.printStackTrace();
                activity.runOnUiThread(new DeleteFriendRadioFailedToast(activity));
            }
        }
        return false;
    }

    /**
     * Sends feedback to a separate endpoint through Util.sendFeedbackUrl, without a session check
     * on the request and without signing. Login only affects which identity is reported.
     */
    public static boolean sendFeedback(Activity activity, String str) {
        // The client description is model, build id and OS version joined with underscores, in the
        // form "MODEL_BUILDID_OSVERSION".
        String stringBuilder = new StringBuilder(String.valueOf(Build.MODEL)).append("_").append(
                DeviceUtils.getBuildId()).append("_").append(DeviceUtils.getOsVersion()).toString();
        String str2 = "Unknown User";
        String str3 = "123456";
        // The preset defaults stay in place when there is no session, or when a session exists but
        // LoginHelper has no instance. Only a logged-in instance supplies the real user name and
        // uid.
        if (LoginHelper.checkSession(activity)) {
            Renren instance = LoginHelper.getRenren();
            if (instance == null) {
                str2 = "Unknown User";
                str3 = "123456";
            } else {
                str2 = LoginHelper.getUserName();
                str3 = String.valueOf(instance.getCurrentUid());
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("content", String.valueOf(str));
        bundle.putString("appkey", "YOUR_APP_KEY");
        bundle.putString("versionid", "android1.0");
        bundle.putString("client", String.valueOf(stringBuilder));
        bundle.putString("udid", "default");
        // userid and account both carry the same uid string.
        bundle.putString("userid", str3);
        bundle.putString("account", str3);
        bundle.putString("username", String.valueOf(str2));
        String sendFeedbackUrl = "\thttp://203.0.113.10/feedBack";
        String str4 = null;
        try {
            str4 = Util.sendFeedbackUrl(sendFeedbackUrl, bundle);
            if (str4 != null) {
                // Success means the reply is exactly "finish". Any other text, including an empty
                // one, counts as failure without a toast.
                return "finish".equals(str4);
            }
            return false;
        } catch (RuntimeException e2) {
            e2.printStackTrace();
            activity.runOnUiThread(new FeedbackFailedToast(activity));
        }
        return false;
    }

    /**
     * Returns -1 when no type has been selected yet.
     */
    public static int getSelectedFmType(Context context) {
        return SharedPrefsUtil.getInt(context, "sharedpref_fm", "key_selected_fm_type", -1);
    }

    /**
     * Returns 0 when no invite time has been stored for the key.
     */
    public static long getInviteTime(Context context, String str) {
        return SharedPrefsUtil.getLong(context, "sharedpref_invite_time", str, 0L);
    }

    /**
     * Reads the public radio list without login or signing, and sends an empty accessToken
     * parameter instead. A null reply returns null with no toast. Any Exception, including a parse
     * error, shows PublicRadioFailedToast and returns null.
     */
    public static ArrayList getRadioList(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        // Sends the screen area from UtilHelper as "resolution", which presumably lets the server
        // size the covers.
        bundle.putString("resolution", String.valueOf(UtilHelper.getScreenArea(activity)));
        String versionName = UtilHelper.getVersionName(activity);
        bundle.putString("from", new StringBuilder("android_").append(
                TextUtils.isEmpty(versionName) ? "1.0" : versionName).toString());
        String str = "accessToken";
        String str2 = "";
        bundle.putString(str, str2);
        String str3 = "http://api.meltavex.com/v2/fm/radio/read";
        try {
            String openUrl = Util.openUrl(str3, "GET", bundle);
            if (openUrl != null) {
                Util.checkResponse(openUrl, "json");
                // Unlike the other list readers, parsing here sits inside the outer catch, so a
                // parse failure also triggers the toast.
                return new RadioListResponse(openUrl).getRadios();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new PublicRadioFailedToast(activity));
        return null;
    }

    public static void setSelectedFmType(Context context, int i) {
        SharedPrefsUtil.putInt(context, "sharedpref_fm", "key_selected_fm_type", i);
    }

    /**
     * Enabled flags are keyed per radio; loadRadioImage passes the radio id as a string.
     * isFmEnabled treats an unset key as true.
     */
    public static void setFmEnabled(Context context, String str, Boolean bool) {
        SharedPrefsUtil.putBoolean(context, "sharedpref_fm_enable", str, bool.booleanValue());
    }

    public static void setFirstPrivateFm(Context context, boolean z) {
        SharedPrefsUtil.putBoolean(context, "sharedpref_fm", "key_first_private_fm", z);
    }

    /**
     * Unbounded: a repeated id replaces the earlier bitmap. Meant for the loader threads, so the
     * write takes the map's lock.
     */
    static void cacheEmotionBitmap(EmotionInfo emotionInfo, Bitmap bitmap) {
        synchronized (emotionBitmapCache) {
            emotionBitmapCache.put(emotionInfo.id, bitmap);
        }
    }

    /**
     * Keys are copied into an Integer[], so every key must be an Integer or toArray fails. The
     * evicted entry is the first in HashMap iteration order, not the oldest. If the map holds 100
     * entries and the incoming id is already one of them, one entry is still dropped and the put
     * then replaces the existing one, leaving 99.
     */
    static void cacheFriendBitmap(FriendInfo friendInfo, Bitmap bitmap) {
        synchronized (friendBitmapCache) {
            // Once full, drop one entry before adding the new one.
            if (friendBitmapCache.size() >= maxFriendCacheSize) {
                Integer[] numArr = new Integer[friendBitmapCache.size()];
                numArr = (Integer[]) friendBitmapCache.keySet().toArray(numArr);
                friendBitmapCache.remove(numArr[0]);
            }
            friendBitmapCache.put(friendInfo.id, bitmap);
        }
    }

    /**
     * Same locked, unbounded put as cacheEmotionBitmap, for radio covers.
     */
    static void cacheRadioBitmap(RadioInfo radioInfo, Bitmap bitmap) {
        synchronized (radioBitmapCache) {
            radioBitmapCache.put(radioInfo.id, bitmap);
        }
    }

    /**
     * Returns true only for a non-null, validated reply. A null reply gives false with no toast,
     * and a logged-out call gives false silently.
     */
    public static boolean sendInvitation(Activity activity, int i) {
        if (LoginHelper.checkSession(activity)) {
            Bundle bundle = new Bundle();
            bundle.putString("fid", String.valueOf(i));
            String versionName = UtilHelper.getVersionName(activity);
            bundle.putString("from", new StringBuilder("android_").append(
                    TextUtils.isEmpty(versionName) ? "1.0" : versionName).toString());
            signRequest(bundle, activity);
            String str = "http://api.meltavex.com/v2/fm/invitation/send";
            try {
                String openUrl = Util.openUrl(str, "POST", bundle);
                if (openUrl != null) {
                    Util.checkResponse(openUrl, "json");
                    return true;
                }
            } catch (RenrenException e) {
                e.printStackTrace();
                activity.runOnUiThread(new InviteFriendsFailedToast(activity));
            } catch (RuntimeException e2) {
                e2.printStackTrace();
                activity.runOnUiThread(new InviteFriendsFailedToast(activity));
            }
        }
        return false;
    }

    /**
     * Unlike unlikeSong, a logged-out call shows a toast explaining that the song cannot be liked
     * without a login, then returns false.
     */
    public static boolean likeSong(Activity activity, int radioId, int songId) {
        if (LoginHelper.checkSession(activity)) {
            Bundle bundle = new Bundle();
            bundle.putString("radioId", String.valueOf(radioId));
            bundle.putString("songId", String.valueOf(songId));
            String versionName = UtilHelper.getVersionName(activity);
            bundle.putString("from", new StringBuilder("android_").append(
                    TextUtils.isEmpty(versionName) ? "1.0" : versionName).toString());
            signRequest(bundle, activity);
            String str = "http://api.meltavex.com/v2/fm/song/like/create";
            try {
                String openUrl = Util.openUrl(str, "POST", bundle);
                if (openUrl != null) {
                    Util.checkResponse(openUrl, "json");
                    return true;
                }
            } catch (RenrenException e) {
                e.printStackTrace();
                activity.runOnUiThread(new LikeSongFailedToast(activity));
            } catch (RuntimeException e2) {
                e2.printStackTrace();
                activity.runOnUiThread(new LikeSongFailedToast(activity));
            }
        } else {
            activity.runOnUiThread(new TextToastTask(activity, "用户未登录, 无法将这首歌加入红心电台"));
        }
        return false;
    }

    /**
     * Unset radios count as enabled, so a radio reads as disabled only after setFmEnabled stores
     * false for its key.
     */
    public static Boolean isFmEnabled(Context context, String str) {
        return SharedPrefsUtil.getBoolean(context, "sharedpref_fm_enable", str, true);
    }

    /**
     * Requires a login and returns null silently without one. It sends the screen area as
     * "resolution", as getRadioList does, but signs the request.
     */
    public static ArrayList getPersonRadios(Activity activity) {
        if (LoginHelper.checkSession(activity)) {
            Bundle bundle = new Bundle();
            bundle.putString("resolution", String.valueOf(UtilHelper.getScreenArea(activity)));
            String versionName = UtilHelper.getVersionName(activity);
            bundle.putString("from", new StringBuilder("android_").append(
                    TextUtils.isEmpty(versionName) ? "1.0" : versionName).toString());
            signRequest(bundle, activity);
            String str = "http://api.meltavex.com/v2/fm/radio/person/read";
            ArrayList arrayList = null;
            try {
                String openUrl = Util.openUrl(str, "GET", bundle);
                if (openUrl != null) {
                    Util.checkResponse(openUrl, "json");
                    try {
                        arrayList = new RadioListResponse(openUrl).getRadios();
                    } catch (Exception e) {
                    }
                }
            } catch (RenrenException e2) {
                e2.printStackTrace();
                // This method reports failures through PersonRadioListErrorTask rather than a
                // toast class named like the others.
                activity.runOnUiThread(new PersonRadioListErrorTask(activity));
            } catch (RuntimeException e3) {
                e3.printStackTrace();
                activity.runOnUiThread(new PersonRadioListErrorTask(activity));
            }
            return arrayList;
        }
        return null;
    }

    public static void setPublicAxisIndex(Context context, int i) {
        SharedPrefsUtil.putInt(context, "sharedpref_public_axis_index", "key_public_axis_index", i);
    }

    public static void setProgrammeExit(Context context, boolean z) {
        SharedPrefsUtil.putBoolean(context, "sharedperf_programme_exit", "key_programme_exit", z);
    }

    /**
     * Posts a newsfeed item for a song. A logged-out call shows a toast and returns false;
     * otherwise it follows the same true-only-on-validated-reply rule as the other POST helpers.
     */
    public static boolean createNewsfeed(Activity activity, int i) {
        if (LoginHelper.checkSession(activity)) {
            Bundle bundle = new Bundle();
            bundle.putString("songId", String.valueOf(i));
            String versionName = UtilHelper.getVersionName(activity);
            bundle.putString("from", new StringBuilder("android_").append(
                    TextUtils.isEmpty(versionName) ? "1.0" : versionName).toString());
            signRequest(bundle, activity);
            String str = "http://api.meltavex.com/v2/fm/login/newsfeed/create";
            try {
                String openUrl = Util.openUrl(str, "POST", bundle);
                if (openUrl != null) {
                    Util.checkResponse(openUrl, "json");
                    return true;
                }
            } catch (RenrenException e) {
                e.printStackTrace();
                activity.runOnUiThread(new FirstLoginNewsfeedFailedToast(activity));
            } catch (RuntimeException e2) {
                e2.printStackTrace();
                activity.runOnUiThread(new FirstLoginNewsfeedFailedToast(activity));
            }
        } else {
            activity.runOnUiThread(new TextToastTask(activity, "用户未登录, 无法在首次登陆移动客户端电台时发新鲜事"));
        }
        return false;
    }

    /**
     * Reverses likeSong with the same radioId and songId parameters. A logged-out call returns
     * false with no toast.
     */
    public static boolean unlikeSong(Activity activity, int radioId, int songId) {
        if (LoginHelper.checkSession(activity)) {
            Bundle bundle = new Bundle();
            bundle.putString("radioId", String.valueOf(radioId));
            bundle.putString("songId", String.valueOf(songId));
            String versionName = UtilHelper.getVersionName(activity);
            bundle.putString("from", new StringBuilder("android_").append(
                    TextUtils.isEmpty(versionName) ? "1.0" : versionName).toString());
            signRequest(bundle, activity);
            String str = "http://api.meltavex.com/v2/fm/song/like/cancel";
            try {
                String openUrl = Util.openUrl(str, "POST", bundle);
                if (openUrl != null) {
                    Util.checkResponse(openUrl, "json");
                    return true;
                }
            } catch (RenrenException e) {
                e.printStackTrace();
                activity.runOnUiThread(new CancelLikeFailedToast(activity));
            } catch (RuntimeException e2) {
                e2.printStackTrace();
                activity.runOnUiThread(new CancelLikeFailedToast(activity));
            }
        }
        return false;
    }

    /**
     * Reads as true until setFirstPublicFm stores false.
     */
    public static boolean isFirstPublicFm(Context context) {
        return SharedPrefsUtil.getBoolean(context, "sharedpref_fm", "key_first_public_fm", true);
    }

    /**
     * Skips the session check but still calls signRequest. With no token source available, the
     * request goes out unsigned and the server decides what to return.
     */
    public static ArrayList getLikedSongs(Activity activity) {
        Bundle bundle = new Bundle();
        String versionName = UtilHelper.getVersionName(activity);
        bundle.putString("from", new StringBuilder("android_").append(
                TextUtils.isEmpty(versionName) ? "1.0" : versionName).toString());
        signRequest(bundle, activity);
        String str = "http://api.meltavex.com/v2/fm/song/like/read";
        ArrayList arrayList = null;
        try {
            String openUrl = Util.openUrl(str, "GET", bundle);
            if (openUrl != null) {
                Util.checkResponse(openUrl, "json");
                try {
                    // A parse failure yields null with no toast. Only exceptions from openUrl or
                    // checkResponse show FavSongsListFailedToast.
                    arrayList = new SongListResponse(openUrl).getSongs();
                } catch (Exception e) {
                }
            }
        } catch (RenrenException e2) {
            e2.printStackTrace();
            activity.runOnUiThread(new FavSongsListFailedToast(activity));
        } catch (RuntimeException e3) {
            e3.printStackTrace();
            activity.runOnUiThread(new FavSongsListFailedToast(activity));
        }
        return arrayList;
    }

    public static void setPublicFid(Context context, int i) {
        SharedPrefsUtil.putInt(context, "sharedpref_public_fid", "key_public_fid", i);
    }

    public static void setSdcardPath(Context context, String str) {
        SharedPrefsUtil.putString(context, "sharedpref_sdcard_path", "key_save_sdcardpath", str);
    }

    public static void setManualPause(Context context, boolean z) {
        SharedPrefsUtil.putBoolean(context, "sharedpref_manual_pause", "key_manual_pause", z);
    }

    /**
     * Reads as true until setFirstPrivateFm stores false.
     */
    public static boolean isFirstPrivateFm(Context context) {
        return SharedPrefsUtil.getBoolean(context, "sharedpref_fm", "key_first_private_fm", true);
    }

    /**
     * Returns null when no path has been saved, so callers must handle a missing path.
     */
    public static String getSdcardPath(Context context) {
        return SharedPrefsUtil.getString(context, "sharedpref_sdcard_path", "key_save_sdcardpath", null);
    }

    public static void setCurPlayingSongId(Context context, int i) {
        SharedPrefsUtil.putInt(context, "sharedpref_cur_playing_song_id", "key_cur_playing_song_id", i);
    }

    public static void setPublicAxis(Context context, String str) {
        SharedPrefsUtil.putString(context, "sharedpref_public_axis", "key_public_axis", str);
    }

    /**
     * Returns null until setPublicAxis has stored a value.
     */
    public static String getPublicAxis(Context context) {
        return SharedPrefsUtil.getString(context, "sharedpref_public_axis", "key_public_axis", null);
    }

    public static void setPrivateCurPlayingSongId(Context context, int i) {
        SharedPrefsUtil.putInt(context, "sharedpref_private_cur_playing_song_id", "key_private_cur_playing_id", i);
    }

    public static void setPrivateAxis(Context context, String str) {
        SharedPrefsUtil.putString(context, "sharedpref_private_axis", "key_private_axis", str);
    }

    /**
     * Returns null until setPrivateAxis has stored a value.
     */
    public static String getPrivateAxis(Context context) {
        return SharedPrefsUtil.getString(context, "sharedpref_private_axis", "key_private_axis", null);
    }

    /**
     * Defaults to index 0 when nothing has been stored.
     */
    public static int getPublicAxisIndex(Context context) {
        return SharedPrefsUtil.getInt(context, "sharedpref_public_axis_index", "key_public_axis_index", 0);
    }

    /**
     * Defaults to 0 when no public fid has been stored.
     */
    public static int getPublicFid(Context context) {
        return SharedPrefsUtil.getInt(context, "sharedpref_public_fid", "key_public_fid", 0);
    }

    /**
     * Defaults to 0 when no song id has been stored.
     */
    public static int getCurPlayingSongId(Context context) {
        return SharedPrefsUtil.getInt(context, "sharedpref_cur_playing_song_id", "key_cur_playing_song_id", 0);
    }

    /**
     * Defaults to 10007 when nothing is stored, unlike the public song id, which defaults to 0.
     */
    public static int getPrivateCurPlayingSongId(Context context) {
        return SharedPrefsUtil.getInt(context, "sharedpref_private_cur_playing_song_id", "key_private_cur_playing_id", 10007);
    }

    /**
     * Defaults to false, so playback is treated as not manually paused until setManualPause stores
     * true.
     */
    public static boolean isManualPause(Context context) {
        return SharedPrefsUtil.getBoolean(context, "sharedpref_manual_pause", "key_manual_pause", false);
    }
}
