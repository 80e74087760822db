/*
 * Keeps the device's Firebase Cloud Messaging token in step with the backend profile and turns
 * incoming data messages into chat broadcasts and notifications. onNewToken either uploads the
 * token together with the stored socialauth token or saves it in the socialauth preferences as
 * pending. onMessageReceived ignores messages until a socialauth token exists, then branches on
 * the "tipo" field. Type "2" (private chat) is always broadcast and also notified when the app is
 * not in the foreground. Type "3" (general chat) is stored and notified in the background, or only
 * broadcast in the foreground. Both notification helpers post with ID 0, so each new notification
 * replaces the one shown.
 */
package com.jalveza.swingerscuddles.services;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;

import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Chat;
import com.jalveza.swingerscuddles.activities.Activity_Chat_General;
import com.jalveza.swingerscuddles.activities.Activity_Inicio;

import app.api.ApiServices;
import app.perfil.api.PerfilApi;
import app.match.model.UserProfile;
import app.reporting.ErrorReportTask;

import java.util.Calendar;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    /**
     * token_fcm holds a pending FCM token while no socialauth token is stored, or while its upload
     * failed. Once an upload has succeeded, it is emptied.
     */
    @Override
    public void onNewToken(String s)
    {
        //Cuando genore o actualice un nuevo token avisará aquí
        SharedPreferences sharedPreferencesSociAuth = this.getSharedPreferences(getResources().getString(R.string.shared_preferences_socialauth), MODE_PRIVATE);
        // An empty default means no socialauth token has been saved, so the token cannot yet be
        // linked to a profile.
        final String tokenSocialAuth = sharedPreferencesSociAuth.getString(getResources().getString(R.string.token_socialauth), "");

        if(!tokenSocialAuth.isEmpty())//Puede que no tenga generado tokenSocialAuth, en cuyo caso solo lo guardaré en su memoria para enviarle la notificación una vez se haya loggeado
        {
            String tokenPendiente = "";
            // Stays empty on success, so the write below clears any earlier pending token.
            try
            {
                // execute() blocks until the backend answers or throws, so the preference write
                // below runs only after the outcome is known.
                PerfilApi perfilMessagingService = new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                        .setRootUrl("https://backend.example/_ah/api/")
                        .build();
                UserProfile requestPerfilMessagingService= new UserProfile();
                requestPerfilMessagingService.setTokenSocialauth(tokenSocialAuth);
                requestPerfilMessagingService.setTokenFCM(s);
                // The update request carries only the two tokens; the socialauth token identifies
                // whose profile receives the new FCM token.
                perfilMessagingService.actualizarPerfil(requestPerfilMessagingService).execute();
            }
            catch(Exception e){ tokenPendiente = s; }
            //Ponerlo vacío; si no se pudo enviar, guardarlo para el próximo inicio de sesión
            SharedPreferences.Editor editFCMTokenInMemory = sharedPreferencesSociAuth.edit();
            // Writes the empty string after a successful upload, or the new token after any
            // exception, so a later login can retry.
            editFCMTokenInMemory.putString(getResources().getString(R.string.token_fcm), tokenPendiente);
            editFCMTokenInMemory.apply();
        }
        else
        {
            //No tiene un token_socialauth generado aún. El token_fcm pondrlo en memoria
            SharedPreferences.Editor editFCMTokenInMemory = sharedPreferencesSociAuth.edit();
            editFCMTokenInMemory.putString(getResources().getString(R.string.token_fcm), s);
            editFCMTokenInMemory.apply();
        }
    }

    /**
     * Every failure in message handling, including malformed payloads, is caught below and sent to
     * ErrorReportTask rather than thrown.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        try
        {
            SharedPreferences sharedPreferencesSociAuth = this.getSharedPreferences(getResources().getString(R.string.shared_preferences_socialauth), MODE_PRIVATE);
            final String tokenSocialAuth = sharedPreferencesSociAuth.getString(getString(R.string.token_socialauth), "");

            if(tokenSocialAuth.isEmpty())
            {
                return;//Sin token_socialauth no puede reaccionar a la notificación
            }
            else
            {
                String nickDeQuienLoDijo = "", quienLoDijo="", queDijo="";
                String tipoMensajeNotify= remoteMessage.getData().get("tipo");
                // A message without "tipo" gives null, and switching on a null String throws
                // NullPointerException, which the catch below reports.
                switch (tipoMensajeNotify)
                {
                    case "2":
                        Long cuandoLoDijo;
                        quienLoDijo = remoteMessage.getData().get("token_socialauth_remitente");
                        nickDeQuienLoDijo = remoteMessage.getData().get("nick");
                        queDijo = remoteMessage.getData().get("que_dijo");
                        // A missing or non-numeric "cuando_lo_dijo" throws NumberFormatException
                        // here, so nothing is broadcast or notified for that message.
                        cuandoLoDijo = Long.valueOf(remoteMessage.getData().get("cuando_lo_dijo"));
                        // The broadcast goes out even in the background, so a visible chat screen
                        // can update itself; the notification is added only when
                        // IronSource.appInForeground is false.
                        broadcastChatMessage(queDijo, cuandoLoDijo, quienLoDijo, nickDeQuienLoDijo);
                        if(!IronSource.appInForeground)
                        {
                            showNewMessageNotification(nickDeQuienLoDijo, quienLoDijo);
                        }
                    break;

                    case "3":
                        quienLoDijo = remoteMessage.getData().get("token_socialauth_remitente");
                        queDijo = remoteMessage.getData().get("que_dijo");
                        nickDeQuienLoDijo = remoteMessage.getData().get("nick");

                        if(!IronSource.appInForeground)
                        {
                            // General-chat payloads carry no timestamp, so the time of receipt is
                            // stored instead.
                            Long cuandoLoDijoGeneral = Calendar.getInstance().getTimeInMillis();
                            // Storing happens only on the background path; in the foreground the
                            // broadcast at the else branch is the only delivery.
                            IronSource.storeConversation(getApplicationContext(), quienLoDijo, queDijo, cuandoLoDijoGeneral, nickDeQuienLoDijo);
                            SharedPreferences sharedPreferences_MOSTRAR_CHAT_GENERAL = this.getSharedPreferences(getResources().getString(R.string.shared_preferences_general), MODE_PRIVATE);
                            // Defaults to true, so notifications stay on until the flag is
                            // explicitly saved as false; this flag is read from the general
                            // preferences file.
                            boolean MOSTRAR_CHAT_GENERAL = sharedPreferences_MOSTRAR_CHAT_GENERAL.getBoolean(getString(R.string.mostrar_chat_general), true);
                            if(MOSTRAR_CHAT_GENERAL)//Si es true entonces puede recibir notificaciones
                                showChatGeneralNotification(nickDeQuienLoDijo);
                        }
                        else
                            broadcastChatGeneralMessage(queDijo, quienLoDijo, nickDeQuienLoDijo);
                    break;

                    default:
                    // Any other type is dropped without a broadcast or a notification.
                    return;
                }
            }
        }
        catch (Exception e)
        {
            new ErrorReportTask().execute(new Pair<>(e.toString(),"onMessageReceived de MyFirebaseMessagingService"));
        }
    }

    /**
     * Opens Activity_Inicio when no socialauth token is stored, otherwise Activity_Chat_General.
     * All errors are caught and reported here.
     */
    private void showChatGeneralNotification(String NickDeQuienLoDijo)
    {
        try
        {
            Intent intent;
            SharedPreferences sharedPreferences = this.getSharedPreferences(getResources().getString(R.string.shared_preferences_socialauth), MODE_PRIVATE);
            if(sharedPreferences.getString(getResources().getString(R.string.token_socialauth), "") != null
                    && sharedPreferences.getString(getResources().getString(R.string.token_socialauth), "").isEmpty())
            {
                intent = new Intent(this, Activity_Inicio.class);
            }
            else
            {
                intent = new Intent(this, Activity_Chat_General.class);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets the pending intent be used only once, and request code 0 is
            // shared with the private-message notification.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT);
            Bitmap icon = BitmapFactory.decodeResource(getApplication().getResources(), R.mipmap.tracker);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


            // This second check reads the flag from the socialauth preferences file, not the
            // general one checked in onMessageReceived; it also defaults to true.
            final boolean MOSTRAR_CHAT_GENERAL = sharedPreferences.getBoolean(getString(R.string.mostrar_chat_general), true);

            if(MOSTRAR_CHAT_GENERAL)//if que cuando se está cerrando el chat se puede evitar que siga enviando notificaciones
            {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Notification channels exist only from API 26, so older devices skip this and the
                // builder's channel id is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    String id = "Chat_general";
                    CharSequence name = "Name";
                    String description = "Description";
                    // MIN importance keeps general-chat notifications quiet, unlike the HIGH
                    // importance used for private messages.
                    int importance = NotificationManager.IMPORTANCE_MIN;
                    NotificationChannel mChannel;
                    mChannel = new NotificationChannel(id, name, importance);
                    mChannel.setDescription(description);
                    mChannel.enableLights(true);// Configure the notification channel.
                    mChannel.setLightColor(Color.RED);
                    mChannel.enableVibration(true);
                    mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    mChannel.setShowBadge(false);
                    notificationManager.createNotificationChannel(mChannel);
                }

                // The channel id must match the id registered above, or on API 26+ the
                // notification will not show.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Chat_general")
                        .setLargeIcon(icon)
                        .setSmallIcon(R.drawable.logo_png)
                        .setColor(ContextCompat.getColor(getApplicationContext(), R.color.azultransparente))
                        .setShowWhen(true)
                        .setContentTitle(getString(R.string.titulo_chatgeneral))
                        .setSound(defaultSoundUri)
                        .setContentText(String.format(getApplication().getResources().getString(R.string.menotifycon_tde), NickDeQuienLoDijo))
                        .setAutoCancel(true)
                        .setCategory(Notification.CATEGORY_SOCIAL)
                        .setContentIntent(pendingIntent)
                        .setGroup("NEW_REQUEST")
                        .setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.noun2));

                // ID 0 is shared with showNewMessageNotification, so a general-chat notice
                // replaces a visible private-message notice and the reverse.
                notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
            }
        }
        catch (Exception e)
        {
            new ErrorReportTask().execute(new Pair<>(e.toString(),"sendNotification_nuevo_chat_general de MyFirebaseMessagingService"));
        }
    }

    /**
     * Has no try block of its own; an exception here goes up to onMessageReceived, which reports
     * it.
     */
    private void showNewMessageNotification(String NickDeQuienLoDijo, String quienLoDijo)
    {
        Intent intent;
        SharedPreferences sharedPreferences = this.getSharedPreferences(getResources().getString(R.string.shared_preferences_socialauth), MODE_PRIVATE);

        if(sharedPreferences.getString(getResources().getString(R.string.token_socialauth), "") != null
                && sharedPreferences.getString(getResources().getString(R.string.token_socialauth), "").isEmpty())
        {
            intent = new Intent(this, Activity_Inicio.class);
        }
        else
        {
            intent = new Intent(this, Activity_Chat.class);
        }

        // The extras carry the sender's token and nick, the inicializar_chat action and
        // accion_tras_leer_mensajes set to 0 for the opened screen.
        Bundle extras = new Bundle();
        extras.putString(getResources().getString(R.string.clave_quien_lo_dijo), quienLoDijo);
        extras.putString(getResources().getString(R.string.clave_nick_de_quien_lo_dijo), NickDeQuienLoDijo);
        extras.putInt(getResources().getString(R.string.accion_chat), getResources().getInteger(R.integer.inicializar_chat));
        extras.putInt(getResources().getString(R.string.accion_tras_leer_mensajes), 0);
        intent.putExtras(extras);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching pending intent, so
        // tapping opens the chat of the newest sender.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap icon = BitmapFactory.decodeResource(getApplication().getResources(), R.mipmap.tracker);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            String id = "Nuevo_mensaje";
            CharSequence name = "Name";
            String description = "Description";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel;
            mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);// Configure the notification channel.
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Nuevo_mensaje")
                .setLargeIcon(icon)
                .setSmallIcon(R.drawable.notyfy_logo)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.azultransparente))
                .setShowWhen(true)
                .setContentTitle(getResources().getString(R.string.titulo_chatgeneral))
                .setContentText(String.format(getApplication().getResources().getString(R.string.menotifynick_tde), NickDeQuienLoDijo))
                .setCategory(Notification.CATEGORY_SOCIAL)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)//Solo el 1er mensaje tendrá sonid y aviso en la barra
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.noun2))
                .setGroup("NEW_MESSAGE");

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    //Se encarga de enviar el broadcast a activity chat por si estuviera visible
    private void broadcastChatGeneralMessage(String queDijo, String quienLoDijo, String nickDeQuienLoDijo)
    {
        try
        {
            // The action string comes from resources and must match the filter of the receiver
            // that should get it.
            Intent intent = new Intent(getResources().getString(R.string.intent_filter_chat_general));
            intent.putExtra("que_dijo", queDijo);
            intent.putExtra("quien_lo_dijo", quienLoDijo);
            intent.putExtra("nick_de_quien_lo_dijo", nickDeQuienLoDijo);
            // Only receivers holding permission_chat_messages receive this broadcast;
            // OrderedReceiver runs last as the result receiver, and any exception is swallowed.
            sendOrderedBroadcast(intent, getString(R.string.permission_chat_messages), new OrderedReceiver(), null, Activity.RESULT_OK, null, null);
        }
        catch (Exception e){}
    }

    /**
     * Serves only as the final receiver of the ordered broadcasts and ignores the result.
     */
    private static class OrderedReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) { }
    }

    /**
     * Matches broadcastChatGeneralMessage but also adds the sender's timestamp and uses the
     * private-chat action.
     */
    private void broadcastChatMessage(String queDijo, Long cuandoLoDijo, String quienLoDijo, String nickDeQuienLoDijo)
    {
        try
        {
            Intent intent = new Intent(getResources().getString(R.string.intent_filter_chat_message));
            intent.putExtra("que_dijo", queDijo);
            intent.putExtra("cuando_lo_dijo", cuandoLoDijo);
            intent.putExtra("quien_lo_dijo", quienLoDijo);
            intent.putExtra("nick_de_quien_lo_dijo", nickDeQuienLoDijo);
            sendOrderedBroadcast(intent, getString(R.string.permission_chat_messages), new OrderedReceiver(), null, Activity.RESULT_OK, null, null);
        }
        catch (Exception e){}
    }
}
