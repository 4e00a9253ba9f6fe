/*
 * Builds the notifications shown while downloads run, and makes sure their channel exists.
 * Construction creates the high-importance channel only if the system has none with this id, so
 * every later build posts to an existing channel. One lazily created builder holds the fixed
 * settings, tap action and icon. getNotification changes only the text on that builder and builds
 * it, and callers post the result themselves through notificationManagerCompat.
 */
package com.cyberex.singpets.data.download

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.cyberex.singpets.MainActivity
import com.cyberex.singpets.R

class DownloadNotifications(val context: Context) {

    /**
     * Public so that callers post and cancel through the same manager; the download service uses
     * it for its progress updates and for clearing everything in onDestroy.
     */
    val notificationManagerCompat = NotificationManagerCompat.from(context)

    /**
     * Created on the first getNotification call, after init has made the channel; every
     * notification comes from this one instance, so anything set on it carries over between calls.
     */
    private val notificationBuilder by lazy {
        NotificationCompat
            .Builder(context, "PetsSing_Channel_ID")
            .apply {
                setContentTitle("Download service")
                setGroup("Pets Sing")
                setGroupSummary(false)
                setDefaults(Notification.DEFAULT_ALL)
                priority = NotificationCompat.PRIORITY_HIGH
                // NEW_TASK lets the activity start from outside any task, and CLEAR_TOP closes
                // activities sitting above an existing MainActivity in its task.
                val downloadNotificationIntent = Intent(context, MainActivity::class.java).apply {
                    flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and
                // updates its extras, while FLAG_IMMUTABLE stops the sender from filling in the
                // intent.
                val downloadNotificationIntentPendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    downloadNotificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                setContentIntent(downloadNotificationIntentPendingIntent)
                setSmallIcon(R.drawable.ic_file_download)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setAutoCancel(true)
            }
    }

    init {

        // The app can't change a channel's importance once it exists, so an existing channel is
        // left alone; the id must match the one passed to the builder.
        if (notificationManagerCompat
                .getNotificationChannel("PetsSing_Channel_ID") == null
        ) {
            val notificationChannelCompat =
                NotificationChannelCompat.Builder(
                    "PetsSing_Channel_ID",
                    NotificationManagerCompat.IMPORTANCE_HIGH
                ).apply {
                    setName("Downloads notification channel")
                    setDescription("Downloads notification channel")
                }.build()

            notificationManagerCompat.createNotificationChannel(
                notificationChannelCompat
            )

        }

    }

    /**
     * Locked because the shared builder is changed here from more than one thread: the service
     * calls this on the main thread and inside an IO coroutine. The lock keeps each text change
     * paired with its own build.
     */
    @Synchronized
    fun getNotification(content: String): Notification {
        notificationBuilder.apply {
            // Silences each built notification despite the DEFAULT_ALL sound and vibration set on
            // the builder.
            setSilent(true)
            setContentText(content)
        }
        return notificationBuilder.build()
    }
}
