/*
 * Refreshes Activity_Configura_Radar's distance label each time its RangeBar moves. The saved mode
 * is read from the activity's radarPrefs under the key_modo_couples string, with 0 as the default.
 * In mode 0, the right pin value of parejasDistanceBar is shown with the distance_km format. In
 * modes 1 and 2, that value first goes through IronSource.kmToMiles and is shown with distance_mi.
 */
package app.listeners;

import android.support.v4.util.Pair;

import com.appyvet.rangebar.RangeBar;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Configura_Radar;

import app.reporting.ErrorReportTask;

// Listener que actualiza el texto de la distancia al mover el RangeBar
public class RadarRangeListener implements RangeBar.OnRangeBarChangeListener
{
	public final Activity_Configura_Radar activity;

	public RadarRangeListener(final Activity_Configura_Radar owner)
	{
		this.activity = owner;
	}
	
	@Override
	public void onRangeChangeListener(final RangeBar rangeBar, final int leftPinIndex, final int rightPinIndex, final String leftPinValue, final String rightPinValue)
	{
		try
		{
			// The stored long is narrowed to int. A mode other than 0, 1 or 2 matches no case and
			// leaves the label as it was.
			final int modo = (int) activity.radarPrefs.getLong(activity.getResources().getString(R.string.key_modo_couples), 0);
			
			// Según el modo guardado la distancia se muestra en km o en millas
			switch (modo)
			{
				case 0:
				{
					// The value is read from the activity's parejasDistanceBar, not from the
					// rangeBar or rightPinValue arguments. Integer.valueOf throws on a non-numeric
					// pin value, and the catch below reports it.
					activity.parejasDistanceValue.setText(String.format(activity.getResources().getString(R.string.distance_km), Integer.valueOf(activity.parejasDistanceBar.getRightPinValue())));
					
					break;
				}
				case 1:
				{
					activity.parejasDistanceValue.setText(String.format(activity.getResources().getString(R.string.distance_mi), IronSource.kmToMiles(Integer.valueOf(activity.parejasDistanceBar.getRightPinValue()))));
					
					break;
				}
				case 2:
				{
					// Mode 2 formats exactly as mode 1 does.
					activity.parejasDistanceValue.setText(String.format(activity.getResources().getString(R.string.distance_mi), IronSource.kmToMiles(Integer.valueOf(activity.parejasDistanceBar.getRightPinValue()))));
					
					break;
				}
			}
		}
		catch (Exception e)
		{
			// Failures from reading preferences or parsing the pin go to ErrorReportTask, and the
			// label keeps its old text.
			new ErrorReportTask().execute(new Pair<>(e.toString(),"setup_RangeBar_listeners_Parejas"));
		}
	}
}
