/*
 * Single-method callback that receives the clicked view and its list position; each drawer
 * listener below implements it.
 */
package app.callbacks;

import android.view.View;

public interface ItemClickCallback {
    void onItemClick(View view, int position);
}
