/*
 * Weak holder whose target is restricted to View subclasses.
 */
package ui.viewref;

import android.view.View;

public class ViewHolder<T extends View> extends WeakViewRef<T> {

    public ViewHolder(T view) {
        super(view);
    }
}
