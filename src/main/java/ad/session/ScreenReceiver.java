/*
 * Maps screen broadcasts onto ScreenStateMonitor.setScreenOff. Screen off marks the screen off and
 * user present marks it on. Screen on marks it on only when the keyguard is not restricting input,
 * so a locked screen stays off until unlock.
 */
package ad.session;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver broadcasts when screen is powered on or off.
 */
public class ScreenReceiver extends BroadcastReceiver {
    public final ScreenStateMonitor monitor;

    public ScreenReceiver(ScreenStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents are ignored.
        if (intent == null) {
            return;
        }

        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            ScreenStateMonitor.setScreenOff(monitor, true);
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            ScreenStateMonitor.setScreenOff(monitor, false);
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

            // A missing KeyguardManager leaves the state unchanged.
            if (keyguard != null && !keyguard.inKeyguardRestrictedInputMode()) {
                ScreenStateMonitor.setScreenOff(monitor, false);
            }
        }
    }
}
