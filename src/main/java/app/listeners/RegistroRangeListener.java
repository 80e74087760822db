/*
 * Updates the registration screen's weight label from the range bar's right pin on every change.
 * It picks the unit style from activity.country and ignores the left pin.
 */
package app.listeners;

import android.support.v4.util.Pair;

import com.appyvet.rangebar.RangeBar;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Registro_Persona;

public class RegistroRangeListener implements RangeBar.OnRangeBarChangeListener {

    public final Activity_Registro_Persona activity;

    public RegistroRangeListener(Activity_Registro_Persona persona) {
        activity = persona;

    }

    @Override
    public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
        // Country "en" in any case uses kgToStonesAndPounds in a two-value format, and "us" shows
        // kgToPounds text as is. Anything else prints the kilograms, so a right pin of "70" with
        // "es" shows 70 in the metric format. A non-numeric pin throws NumberFormatException, and
        // a null country throws NullPointerException.
        if (activity.country.toLowerCase().contentEquals("en")) {
            Pair<Integer, Float> weightImperial = IronSource.kgToStonesAndPounds(Integer.valueOf(rightPinValue));
            activity.weightLabel.setText(activity.getResources().getString(R.string.height_imperial_indicator, weightImperial.first, weightImperial.second));
        } else if (activity.country.toLowerCase().contentEquals("us")) {
            activity.weightLabel.setText(IronSource.kgToPounds(Integer.valueOf(rightPinValue)));
        } else {
            activity.weightLabel.setText(String.format(activity.getResources().getString(R.string.height_metric_indicator), Integer.valueOf(rightPinValue)));
        }
    }
}
