/*
 * Reports whether the active network is available and connected, through one shared instance.
 * isOnline asks ConnectivityManager for the active network and stores the answer in connected. If
 * that throws, it logs the error and returns the last stored value, which is false until a check
 * succeeds.
 */
package avalon.lockscreen.diamondlockscreen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {

	private static ConnectivityChecker instance = new ConnectivityChecker();
	static Context appContext;
	ConnectivityManager connectivityManager;
	boolean connected = false;

	public ConnectivityChecker() {
	}

	public static ConnectivityChecker getInstance(Context ctx) {
		appContext = ctx;
		return instance;
	}

	public boolean isOnline(Context context) {

		try {
			connectivityManager = (ConnectivityManager) context

			.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();

			// A null active network, meaning no connection at all, gives false.
			connected = networkInfo != null && networkInfo.isAvailable()

			&& networkInfo.isConnected();

			return connected;

		} catch (Exception e) {

			System.out.println("CheckConnectivity Exception: "
					+ e.getMessage());

			Log.v("connectivity", e.toString());

		}

		return connected;

	}

}
