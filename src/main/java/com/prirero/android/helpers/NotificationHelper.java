/*
 * Builds and posts status-bar notifications for push messages, and runs app scripts on request.
 * show checks the message, buildNotification packs event, script and message into extras,
 * createBuilder wraps them in a PendingIntent that reopens PrireRoActivity, and postNotification
 * makes sure a channel exists on Oreo and later before notifying. The static methods work without
 * the singleton, and each of them goes through the application instance for a Context or a system
 * service.
 */
package com.prirero.android.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirero.android.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.content.MessageInfo;

import java.util.Random;

import o.ServiceLocator;
import common.BuildVersions;
import o.ErrorReporter;
import o.Logger;
import app.MainApplication;
import androidx.core.app.NotificationCompat;

/**
 * Singleton helper that turns push messages into system notifications and posts them; every method
 * reads MainApplication.getInstance(), so the application object must exist first.
 */
public final class NotificationHelper {
    private static String TAG = NotificationHelper.class.getSimpleName();

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE only when Holder is first loaded,
     * so creation is lazy and happens once without locking.
     */
    public static final class Holder {
        private static final NotificationHelper INSTANCE = new NotificationHelper();

        public static NotificationHelper getInstance() {
            return Holder.INSTANCE;
        }
    }

    private NotificationHelper() {
        super();
    }

    /**
     * Maps to the legacy per-notification priority constants, which take effect below Oreo;
     * createBuilder also uses the level to choose between sound and vibration.
     */
    public enum Priority {
        MAX(Notification.PRIORITY_MAX), HIGH(Notification.PRIORITY_HIGH), DEFAULT(Notification.PRIORITY_DEFAULT), LOW(Notification.PRIORITY_LOW);

        final int value;

        Priority(int value) {
            this.value = value;
        }
    }

    /**
     * A null message is logged and dropped. A non-empty title becomes the notification ID through
     * its hash, so a later message with the same title replaces the earlier one; for example "Hi"
     * hashes to 72*31+105 = 2337. A null or empty title passes null, which makes postNotification
     * pick a time-based ID.
     */
    public void show(String title, MessageInfo msg, AppScriptInfo appScript, TargetEventInfo eventTarget) {
        if (msg == null){
            Logger.error(TAG, "Message is required for notification.", new IllegalArgumentException("Message is null"));
            return;
        }

        NotificationCompat.Builder notificationBuilder = buildNotification(msg, appScript, eventTarget);

        Notification notification = notificationBuilder.build();

        postNotification(!TextUtils.isEmpty(title) ? title.hashCode() : null, notification);
    }

    public static void postNotification(Integer notificationID, Notification notification) {
        if (notification == null) {
            return;
        }
        // The int cast binds before the modulo, so the fallback is the low 32 bits of the current
        // millisecond time reduced by Integer.MAX_VALUE; two posts in the same millisecond share
        // an ID and the second replaces the first.
        if (notificationID == null) {
            // Fall back to a time-based ID
            notificationID = (int) System.currentTimeMillis() % Integer.MAX_VALUE;
        }

        NotificationManager notificationManager = (NotificationManager) MainApplication.Companion.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel uses the notification's own channel ID as both its ID and its visible name.
        // Calling createNotificationChannel with an existing ID does not raise its importance, so
        // IMPORTANCE_HIGH takes effect when the channel is first created.
        if (BuildVersions.isOreoOrLater()){
            String id = notification.getChannelId();
            CharSequence name = notification.getChannelId();
            int importance = android.app.NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);

            notificationManager.createNotificationChannel(mChannel);
        }

        notificationManager.notify(notificationID, notification);
    }

    /**
     * Removes the posted notifications from the status bar, as when the user opens the messages
     * they announce. Everything this helper posts is a message notification.
     */
    public static void cancelMessageNotifications() {
        // cancelAll removes every notification this app has posted, whatever ID postNotification
        // gave it.
        NotificationManager notificationManager = (NotificationManager) MainApplication.Companion.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Extras are attached only when eventTarget is given; the tap intent then carries event_id,
     * person_id and the serialized script and message, and appScript may be null. Every message
     * goes out at HIGH priority, which in createBuilder means the vibration pattern.
     */
    private NotificationCompat.Builder buildNotification(MessageInfo message, AppScriptInfo appScript, TargetEventInfo eventTarget) {

        Bundle extras = null;

        if (eventTarget != null){
            extras = new Bundle();

            extras.putString("event_id", eventTarget.getEventId());
            extras.putString("person_id", eventTarget.getPersonId());
            extras.putSerializable("app_script", appScript);
            extras.putSerializable("message_info", message);
        }

        NotificationCompat.Builder notificationBuilder = createBuilder(Priority.HIGH, message.getTitle(), message.getBody(), extras);

        return notificationBuilder;
    }

    /**
     * Returns the builder unbuilt so callers can still adjust it; tapping the finished
     * notification reopens PrireRoActivity with the given extras.
     */
    public static NotificationCompat.Builder createBuilder(Priority priority, String title, String content, Bundle extras) {

        Context context = MainApplication.Companion.getInstance();

        Intent notificationIntent = new Intent(context, PrireRoActivity.class);
        notificationIntent.setAction("com.prirero.android.notification");
        if (extras != null) {
            notificationIntent.putExtras(extras);
        }
        // SINGLE_TOP with CLEAR_TOP brings an existing PrireRoActivity to the front, clears
        // activities above it and hands it this intent instead of starting a second copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // PendingIntents match by request code and intent while ignoring extras, so a random
        // request code keeps each notification's extras from overwriting another's;
        // FLAG_CANCEL_CURRENT drops a matching earlier one, and FLAG_IMMUTABLE is required when
        // targeting Android 12 or later.
        PendingIntent intent = PendingIntent.getActivity(context, new Random().nextInt(Integer.MAX_VALUE), notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Auto-cancel dismisses the notification once tapped, and BigTextStyle shows the whole
        // content when expanded.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MainApplication.Companion.getInstance().getNotificationChannelId())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setSmallIcon(R.drawable.ic_stat_icon_prirero)
                .setTicker(content)
                .setStyle(new NotificationCompat.BigTextStyle()
                .bigText(content))
                .setChannelId(MainApplication.Companion.getInstance().getNotificationChannelId())
                .setWhen(System.currentTimeMillis());

        // Set priority
        builder.setPriority(priority.value);


        // Set sound or vibration
        if (priority.value == Priority.MAX.value) {
            // Only MAX plays the default notification sound; on Oreo and later the channel's
            // settings decide sound and vibration instead.
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        } else if (priority.value == Priority.HIGH.value) {
            // HIGH vibrates with the pattern wait 200 ms, vibrate 200, pause 200, vibrate 200;
            // DEFAULT and LOW get neither sound nor vibration.
            builder.setVibrate((new long[]{200, 200, 200, 200}));
        }

        return builder;
    }

    /**
     * Puts name and value into the script's own params map only when both are non-null, so the
     * caller's AppScriptInfo is changed, then runs it through the shared executor. A null script
     * throws, while an Exception from the executor is reported rather than rethrown.
     */
    public static void runAppScript(AppScriptInfo appScript, String name, Object value) {

        if (appScript == null) {
            throw new RuntimeException();
        }

        if (name != null && value != null) {
            appScript.getParams().put(name, value);
        }
        try {
            ServiceLocator.INSTANCE.getAppScriptsExecutor().executeAppScript(appScript, null);

        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
