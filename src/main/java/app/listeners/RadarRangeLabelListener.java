/*
 * Keeps the two partner-age labels in step with parejasAgeBar. On every range change, both labels
 * are rewritten through the distance_indicator format string.
 */
package app.listeners;

import com.appyvet.rangebar.RangeBar;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Configura_Radar;

public class RadarRangeLabelListener implements RangeBar.OnRangeBarChangeListener {

    public final Activity_Configura_Radar radar;

    public RadarRangeLabelListener(Activity_Configura_Radar activity) {
        radar = activity;
    }

    @Override
    public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
        // The callback's pin arguments are unused; values are read back from parejasAgeBar. A left
        // pin of "25" is parsed to 25 and formatted in, and a non-numeric pin throws
        // NumberFormatException.
        radar.parejasAgeMinValue.setText(String.format(radar.getResources().getString(R.string.distance_indicator), Integer.valueOf(radar.parejasAgeBar.getLeftPinValue())));
        radar.parejasAgeMaxValue.setText(String.format(radar.getResources().getString(R.string.distance_indicator), Integer.valueOf(radar.parejasAgeBar.getRightPinValue())));
    }
}
