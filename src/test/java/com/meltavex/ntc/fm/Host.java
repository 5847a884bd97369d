package com.meltavex.ntc.fm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.meltavex.ntc.fm.service.DownloadService;
import com.meltavex.ntc.fm.service.MusicService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import fmserver.FmServer;

/**
 * The host's part, which Android plays on a device and Robolectric leaves to the caller: the FM
 * web API stand-in as the network, Wi-Fi up, media info for every MediaPlayer source, and the
 * app's services run for the intents the app starts and binds.
 */
public final class Host {
	public static FmServer server;
	public static MusicService music;

	private Host() {
	}

	/** Starts the stand-in server (once per JVM), points the proxy at it and readies the device. */
	public static void start() {
		if (server == null) {
			server = FmServer.start();
		}
		server.useAsProxy();
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(180000, 0));
		setWifi(true);
		// Frames follow the clock, which runUntil moves with real time: the disc spins on.
		ShadowChoreographer.setPaused(true);
		Application app = RuntimeEnvironment.getApplication();
		music = Robolectric.setupService(MusicService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, MusicService.class), music.onBind(null));
	}

	/** Wi-Fi connected (mobile data off), or no network at all. */
	public static void setWifi(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService("connectivity");
		NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED
				: NetworkInfo.State.DISCONNECTED;
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, connected, state);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setActiveNetworkInfo(connected ? wifi : null);
	}

	/** Delivers the service intents the app has started since the last call. */
	public static void runServices() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
			if (name.equals(MusicService.class.getName())) {
				music.onStartCommand(intent, 0, 1);
			} else if (name.equals(DownloadService.class.getName())) {
				Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
			}
		}
	}

	/**
	 * Runs the main looper, its clock moving with real time, and the started services until the
	 * condition holds; false on time-out.
	 */
	public static boolean runUntil(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			runServices();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return false;
	}

	/** Saves what the activity shows as target/screens/NAME.png. */
	public static File screenshot(Activity activity, String name) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View root = activity.getWindow().getDecorView();
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
