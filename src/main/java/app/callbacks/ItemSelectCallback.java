/*
 * Callback with the same view-and-position signature as ItemClickCallback, kept as its own type
 * for selection events.
 */
package app.callbacks;

import android.view.View;

public interface ItemSelectCallback {
    void onItemSelect(View view, int position);
}
