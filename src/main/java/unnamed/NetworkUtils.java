/*
 * Static network checks: the Wi-Fi RSSI of the current connection, whether either of two network
 * types is connected, and whether a given type is connected with a high enough subtype. The
 * connectivity checks obtain the service from FMApplication.getInstance() rather than a passed
 * context, so the application instance must exist first.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.meltavex.ntc.fm.app.FMApplication;

public class NetworkUtils {

	public NetworkUtils() {
	}

	public static int getWifiSignal(Context context) {
		WifiInfo wifiInfo = ((WifiManager) context
				.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
		int rssi = 0;
		// A null BSSID returns 0; otherwise the raw RSSI is returned, a negative dBm value such as
		// -60.
		if (wifiInfo.getBSSID() != null) {
			int rawRssi = wifiInfo.getRssi();
			int level = WifiManager.calculateSignalLevel(rawRssi, 5);
			int linkSpeed = wifiInfo.getLinkSpeed();
			String ssid = wifiInfo.getSSID();
			rssi = wifiInfo.getRssi();
		}
		return rssi;
	}

	public static boolean isNetworkConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) FMApplication
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean connected = false;
		if (connectivityManager != null) {
			// Type 0 is checked first; type 1 is checked only when type 0 is absent or not
			// connected. Either one being connected gives true.
			NetworkInfo mobileInfo = connectivityManager
					.getNetworkInfo(0);
			NetworkInfo wifiInfo = connectivityManager
					.getNetworkInfo(1);
			if ((mobileInfo == null)
					|| (mobileInfo.getState() != NetworkInfo.State.CONNECTED)) {
				if ((wifiInfo != null)
						&& (wifiInfo.getState() == NetworkInfo.State.CONNECTED))
					connected = true;
			} else
				connected = true;
		}
		return connected;
	}

	public static boolean isNetworkTypeConnected(int networkType) {
		ConnectivityManager connectivityManager = (ConnectivityManager) FMApplication
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean connected;
		if (connectivityManager != null) {
			NetworkInfo networkInfo = connectivityManager
					.getNetworkInfo(networkType);
			if ((networkInfo != null)
					&& (networkInfo.getState() == NetworkInfo.State.CONNECTED)) {
				int subtype = networkInfo.getSubtype();
				// Type 1 counts as connected whatever its subtype.
				if (networkType == 1) {
					connected = true;
				} else {
					// Other types need subtype 3 or higher, so subtypes 0 to 2 return false even
					// while connected.
					if (subtype >= 3)
						connected = true;
					else
						connected = false;
				}
			}else
				connected = false;
		} else
			connected = false;
		return connected;
	}
}
