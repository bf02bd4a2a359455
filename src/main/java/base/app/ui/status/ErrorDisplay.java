package base.app.ui.status;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenvonia.clashofclans.ClashOfClansActivity;
import com.zenvonia.clashofclans.dialog.ConnectionError;

import java.util.Locale;

/**
 * The error dialog shown over the game for a connection error. Its button reloads the game through
 * the game's resetGameState, which lets loading go on again and connects anew.
 */
public class ErrorDisplay {
    private final ClashOfClansActivity activity;
    private AlertDialog dialog;

    public ErrorDisplay(ClashOfClansActivity activity) {
        this.activity = activity;
    }

    /**
     * A newer error replaces the one on screen.
     */
    public void show(ConnectionError error) {
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setTitle("Connection")
                .setMessage(describe(error))
                .setCancelable(false)
                .setPositiveButton("Reload", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dialog = null;
                        activity.cancelPendingMessages();
                        com.badlogic.gdx.h.a.a(() -> activity.getGameScreen().resetGameState());
                    }
                })
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /** SERVER_IS_UNDER_MAINTENANCE reads "Server is under maintenance." */
    static String describe(ConnectionError error) {
        String text = String.valueOf(error).replace('_', ' ').toLowerCase(Locale.US);
        return Character.toUpperCase(text.charAt(0)) + text.substring(1) + ".";
    }
}
