/*
 * Shows the height chosen on the person registration range bar, read from the right pin in
 * centimeters, as feet and inches or as a metric value depending on the activity's measurement
 * system.
 */
package app.listeners;

import com.appyvet.rangebar.RangeBar;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Registro_Persona;

public class PersonaRangeChangeListener implements RangeBar.OnRangeBarChangeListener
{
    public final Activity_Registro_Persona activity;

    public PersonaRangeChangeListener(Activity_Registro_Persona activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRangeChangeListener( RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue)
    {
        // In the metric branch the value is divided by 100 before formatting, so a pin of 175 is
        // passed as 1.75; the left pin is never read.
        if (IronSource.isUsOrEnglishCode(activity.measurementSystem))
            activity.heightLabel.setText(IronSource.cmToFeetInches(Integer.valueOf(rightPinValue)));
        else
            activity.heightLabel.setText(String.format(activity.getResources().getString(R.string.centimetersLabel),Float.valueOf(rightPinValue)/100));
    }
}
