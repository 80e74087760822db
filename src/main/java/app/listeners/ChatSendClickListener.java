/*
 * Sends a typed chat message. When the text box is not empty, it builds a ChatMessage with the
 * current time, the recipient id, the sender id and the saved nick. It starts the activity's
 * InsertConversationTask with it and clears the box. If the activity has no relation yet, it also
 * saves a new Relacion. If the relation equals a_account_relation_2 and the chat is with the
 * partner, it runs UpdateStatusTask instead. Failures are reported tagged boton_enviar.
 */
package app.listeners;

import android.support.v4.util.Pair;
import android.view.View;
import android.widget.EditText;

import app.chat.model.ChatMessage;
import app.relaciones.model.Relacion;
import app.reporting.ErrorReportTask;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Chat;

import java.util.Calendar;

public class ChatSendClickListener implements View.OnClickListener {

    public final Activity_Chat.LoadRelationTask section;

    public ChatSendClickListener(Activity_Chat.LoadRelationTask loadRelationTask) {
        section = loadRelationTask;
    }

    @Override
    public void onClick(View view) {
        try {
            EditText mensajeEditText = section.activity.findViewById(R.id.editText);
            String text = mensajeEditText.getText().toString();
            // An empty box does nothing at all. Whitespace-only text is not empty, so it is still
            // sent.
            if (!text.isEmpty()) {
                ChatMessage mensajeDeChat = new ChatMessage();
                Calendar cal = Calendar.getInstance();
                mensajeDeChat.setFecha(cal.getTimeInMillis());
                mensajeDeChat.setTokenSocialauthParaQuien(section.activity.otherUserId);
                mensajeDeChat.setTokenSocialauthDeQuien(section.activity.userId);
                mensajeDeChat.setNick(section.activity.prefs.getString(section.activity.getResources().getString(R.string.config_nick_key), ""));
                mensajeDeChat.setQueDijo(text);
                section.activity.new InsertConversationTask().execute(mensajeDeChat);
                // The box is cleared after the task starts. text is an immutable String read
                // beforehand, so clearing cannot change the message that was queued.
                mensajeEditText.getText().clear();
                // With no relation loaded, a request relation is built with an empty message. Its
                // requester token comes from preferences (account_token_key), while the message
                // above uses activity.userId as sender.
                if (section.activity.relation == null) {
                    String tokenSocialDeQuien = section.activity.prefs.getString(section.activity.getResources().getString(R.string.account_token_key), "");
                    String miNick = section.activity.prefs.getString(section.activity.getResources().getString(R.string.config_nick_key), "");
                    Relacion nueva = new Relacion();
                    nueva.setTokenSocialAuthSolicitante(tokenSocialDeQuien);
                    nueva.setTokenSocialAuthSolicitado(section.activity.otherUserId);
                    nueva.setNickSolicitante(miNick);
                    nueva.setNickSolicitado(section.activity.nick);
                    nueva.setMensaje("");
                    section.activity.new SaveRelationTask().execute(nueva);
                } else if (section.activity.relation == section.activity.getResources().getInteger(R.integer.a_account_relation_2) && section.activity.otherUserId.equals(section.activity.partnerId)) {
                    // Reached only when relation equals the a_account_relation_2 integer and
                    // otherUserId equals partnerId; the pair passed is (userId, partnerId). Any
                    // other relation value just sends the message.
                    section.activity.new UpdateStatusTask().execute(new Pair<>(section.activity.userId, section.activity.partnerId));
                }

            }
        } catch (Exception ex) {
            new ErrorReportTask().execute(new Pair<>(ex.toString(), "boton_enviar"));
        }
    }

}
