/*
 * An immutable pair of drawable and title, read by DrawerItemAdapter when it binds a row.
 */
package app.items;

import android.graphics.drawable.Drawable;

/**
 * One entry of the drawer menu: its icon and its title.
 */
public class DrawerItem {

    public final Drawable icon;
    public final String title;

    public DrawerItem(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
