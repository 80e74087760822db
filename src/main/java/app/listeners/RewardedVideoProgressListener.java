/*
 * Rewarded-video callbacks for the free-stars screen. Every outcome except a click hides the
 * progress bar. A finished video credits n_estrellas_video stars: first in local preferences, then
 * on the stars label and in a toast. Finally it starts the activity's SaveStarsTask and
 * ReloadStarsTask.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_estrellas_gratis;

public class RewardedVideoProgressListener implements RewardedVideoCallbacks {

    public final Activity_estrellas_gratis activity;
    public final ProgressBar progressBar;

    public RewardedVideoProgressListener(Activity_estrellas_gratis activity_estrellas_gratis, ProgressBar progressBar1) {
        activity = activity_estrellas_gratis;
        progressBar = progressBar1;
    }

    @Override
    public void onRewardedVideoLoaded(boolean precache) {
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.invalidate();
    }

    @Override
    public void onRewardedVideoFailedToLoad() {
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.invalidate();
    }

    @Override
    public void onRewardedVideoShown() {
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.invalidate();
    }

    @Override
    public void onRewardedVideoFinished(double amount, String name) {
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.invalidate();
        SharedPreferences.Editor prefEditor = activity.prefs.edit();
        // The reward is the fixed resource value, not the amount or name passed to the callback.
        // For example, 3 stored stars plus a resource of 2 stores 5. A missing key counts as 0.
        prefEditor.putLong(activity.getResources().getString(R.string.account_stars_key), activity.prefs.getLong(activity.getString(R.string.account_stars_key), 0) + activity.getResources().getInteger(R.integer.n_estrellas_video));
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // later prefs reads already see the new total.
        prefEditor.apply();
        activity.updateStarsLabel();
        String msg = activity.getResources().getString(R.string.star_add);
        Toast.makeText(activity.getApplicationContext(), String.format(msg, activity.getResources().getInteger(R.integer.n_estrellas_video)), Toast.LENGTH_SHORT).show();
        // SaveStarsTask receives only the increment, not the new total. The reload task is started
        // right after it.
        activity.new SaveStarsTask().execute(activity.getResources().getInteger(R.integer.n_estrellas_video));
        activity.new ReloadStarsTask().execute();
    }

    @Override
    public void onRewardedVideoExpired() {
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.invalidate();
    }

    /**
     * Clicks leave the progress bar and the stars untouched.
     */
    @Override
    public void onRewardedVideoClicked() {
    }

    @Override
    public void onRewardedVideoClosed(boolean finished) {
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.invalidate();
    }

}
