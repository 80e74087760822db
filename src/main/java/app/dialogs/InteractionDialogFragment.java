/*
 * Builds a light MaterialDialog titled with the nick from the fragment arguments, with a
 * write-message button and a cancel button. Only the positive button acts: it hands the same
 * arguments to openChat, which copies them into the extras of an Activity_Chat intent under the
 * keys that screen reads.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Chat;

/**
 * The dialog a tapped profile card opens on the main screen. Its arguments (from
 * Activity_Principal.showInteractionDialog) name the profile, the nick shown and the page of the
 * list; writing to the profile opens the chat with it, and the chat's back button returns to that
 * page.
 */
public class InteractionDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Final so that the button callback, which runs after onCreateDialog has returned, can
        // still read it.
        final Bundle args = getArguments();
        // A missing nick key falls back to the default given here rather than null.
        final String nick = args.getString(getString(R.string.llave_que_quiere_hacer), "");
        return new MaterialDialog.Builder(getActivity())
                .theme(Theme.LIGHT)
                .title(nick)
                .positiveText(R.string.escribir_mensaje)
                .negativeText(R.string.texto_cancel_boton)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        openChat(args, nick);
                    }
                })
                .build();
    }

    /** Opens the chat with the extras it reads: the other user, its nick, who opens it and the page to return to. */
    public final void openChat(Bundle args, String nick) {
        Intent intent = new Intent(getActivity(), Activity_Chat.class);
        intent.putExtra(getString(R.string.other_id), args.getString(getString(R.string.llave_token_con_quien)));
        intent.putExtra(getString(R.string.clave_nick_clickeado), nick);
        // getInt gives 0 for an absent key, so a dialog opened without the activity or page keys
        // sends 0 for both.
        intent.putExtra(getString(R.string.source_activity), args.getInt(getString(R.string.llave_cual_activity)));
        intent.putExtra(getString(R.string.calling_tab), args.getInt(getString(R.string.llave_pagina)));
        startActivity(intent);
    }
}
