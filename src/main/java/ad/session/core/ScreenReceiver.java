/*
 * Turns system screen broadcasts into calls to setScreenOff on the given monitor. SCREEN_OFF marks
 * the screen off and USER_PRESENT marks it on. SCREEN_ON marks it on only when the keyguard is not
 * restricting input, so a lit but locked screen still counts as off until unlock. Null intents and
 * other actions are ignored.
 */
package ad.session.core;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenReceiver extends BroadcastReceiver {
    
    public final ScreenMonitor monitor;
    
    public ScreenReceiver(ScreenMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        
        if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            // OFF
            ScreenMonitor.setScreenOff(monitor, true);
            return;
        }
        
        if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            // ON
            ScreenMonitor.setScreenOff(monitor, false);
            return;
        }
        
        // If the keyguard service is null or input is still restricted, nothing changes here and
        // the later USER_PRESENT broadcast turns the screen on.
        if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
            KeyguardManager manager = (KeyguardManager) context
                    .getSystemService("keyguard");
            if (manager != null && !manager.inKeyguardRestrictedInputMode()) {
                // ON
                ScreenMonitor.setScreenOff(monitor, false);
                return;
            }
        }
    }
}
