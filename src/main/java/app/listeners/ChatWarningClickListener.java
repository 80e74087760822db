/*
 * Click handler that answers every tap with a long not_supported_yet toast. The stored
 * LoadRelationTask serves only as the route to its activity's context and string resources.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Chat;

public class ChatWarningClickListener implements View.OnClickListener {

    public final Activity_Chat.LoadRelationTask section;

    public ChatWarningClickListener(Activity_Chat.LoadRelationTask loadRelationTask) {
        section = loadRelationTask;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(section.activity.getApplicationContext(), section.activity.getResources().getString(R.string.not_supported_yet), Toast.LENGTH_LONG).show();
    }

}
