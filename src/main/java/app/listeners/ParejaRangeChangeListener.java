/*
 * Keeps the couple registration screen's minimum and maximum age labels in step with its age range
 * bar, formatting each pin with the age label string resource.
 */
package app.listeners;

import com.appyvet.rangebar.RangeBar;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Registro_Pareja;

public class ParejaRangeChangeListener implements RangeBar.OnRangeBarChangeListener
{
    public final Activity_Registro_Pareja activity;

    public ParejaRangeChangeListener(Activity_Registro_Pareja activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRangeChangeListener( RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue)
    {
        // Both pins are re-read from the activity's bar rather than taken from the callback
        // arguments, then parsed with Integer.valueOf, so a pin of "30" is formatted as the number
        // 30.
        this.activity.minAgeLabel.setText(String.format(activity.getResources().getString(R.string.ageLabel),Integer.valueOf(activity.ageRangeBar.getLeftPinValue())));
        this.activity.maxAgeLabel.setText(String.format(activity.getResources().getString(R.string.ageLabel),Integer.valueOf(activity.ageRangeBar.getRightPinValue())));
    }
}
