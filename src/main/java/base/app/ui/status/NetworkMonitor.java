/*
 * Polls the activity's isNetworkConnected on the main looper every INTERVAL_MS while checking is
 * on, stores each answer in activity.networkConnected, and on the first true stops polling and
 * calls activity.reloadGame. startChecking and stopChecking turn the loop on and off, and the
 * checking flag is the state they share with the runnable.
 */
package base.app.ui.status;

import android.os.Handler;
import android.os.Looper;

import com.zenvonia.clashofclans.ClashOfClansActivity;

/**
 * While checking, asks the activity's ConnectivityManager check every two seconds, and reloads the
 * game once the network is back.
 */
public class NetworkMonitor {
    private static final long INTERVAL_MS = 2000;

    private final ClashOfClansActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean checking;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            // Once checking is off, the runnable returns without posting itself again, which ends
            // the loop.
            if (!checking) {
                return;
            }
            activity.networkConnected = activity.isNetworkConnected();
            if (activity.networkConnected) {
                // The flag is cleared before reloadGame, so a later startChecking can begin a new
                // loop.
                checking = false;
                activity.reloadGame();
            } else {
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public NetworkMonitor(ClashOfClansActivity activity) {
        this.activity = activity;
    }

    public boolean isChecking() {
        return checking;
    }

    public void startChecking() {
        // This guard keeps a second call from starting a second chain of the same runnable.
        if (!checking) {
            checking = true;
            handler.post(check);
        }
    }

    public void stopChecking() {
        checking = false;
        // Removes any check still queued, so no run is left waiting to fire.
        handler.removeCallbacks(check);
    }
}
