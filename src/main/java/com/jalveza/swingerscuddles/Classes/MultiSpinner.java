/*
 * A clickable text view that holds one boolean per adapter item. setItemsAdapter sizes and fills
 * that array. A click shows an AlertDialog over a copy of it, and OK copies the edited array back
 * before calling the listener. After every change, refreshText rebuilds the label from the
 * adapter's items, and Cancel leaves the array untouched because only the copy was edited.
 */
package com.jalveza.swingerscuddles.Classes;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;

/**
 * A text that opens a list of the adapter's items to tick any number of them. It shows the ticked
 * items, or the "all" text when every item is ticked.
 */
public class MultiSpinner extends AppCompatTextView implements View.OnClickListener {

    /** Told of the ticked items when the list is accepted. */
    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private ArrayAdapter<?> adapter;
    /**
     * Starts with no items, so hasSelection and refreshText work before any adapter is set; its
     * length must match the adapter's count.
     */
    private boolean[] selected = new boolean[0];
    private String allText = "";
    private MultiSpinnerListener listener;

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setAllText(String allText) {
        this.allText = allText;
        refreshText();
    }

    /** The items to choose from; all of them start ticked when selectAll is true. */
    public void setItemsAdapter(ArrayAdapter<?> adapter, boolean selectAll, MultiSpinnerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        // A new array is made for each adapter, so earlier ticks are dropped rather than carried
        // over.
        selected = new boolean[adapter.getCount()];
        java.util.Arrays.fill(selected, selectAll);
        refreshText();
    }

    public boolean[] getSelected() {
        // Returns the live array, not a copy; writing into it changes the state without refreshing
        // the label.
        return selected;
    }

    public void setSelected(boolean[] selected) {
        // Cloned so that later changes to the caller's array do not reach this view; a null array
        // throws here.
        this.selected = selected.clone();
        refreshText();
    }

    /** Whether at least one item is ticked. */
    public boolean hasSelection() {
        for (boolean b : selected) {
            if (b) return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Before setItemsAdapter there is nothing to list, so a click does nothing.
        if (adapter == null) return;
        CharSequence[] names = new CharSequence[adapter.getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(adapter.getItem(i));
        }
        final boolean[] choice = selected.clone();
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(names, choice, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        choice[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setSelected(choice);
                        // selected is now the clone made by setSelected, so the listener receives
                        // the view's own array.
                        if (listener != null) listener.onItemsSelected(selected);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void refreshText() {
        StringBuilder text = new StringBuilder();
        // all starts true only when there are items, and any unticked item clears it; for example,
        // ticks true, false, true over items A, B, C give "A, C", while three ticks give allText.
        boolean all = selected.length > 0;
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                if (text.length() > 0) text.append(", ");
                text.append(adapter == null ? "" : String.valueOf(adapter.getItem(i)));
            } else {
                all = false;
            }
        }
        setText(all ? allText : text.toString());
    }
}
