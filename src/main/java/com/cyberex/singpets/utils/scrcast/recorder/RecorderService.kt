/*
 * Runs the notification side of a recording that ScreenRecorder starts: it finds its recorder
 * through the companion's static field, set before the service is started. A start with no action
 * creates the channel, goes to the foreground and tells the recorder it may begin capture. Taps on
 * the notification's buttons come back as starts with an action and are passed to the recorder's
 * stop, pause or resume. The recorder calls showNotification on each state change, and
 * buildNotification reads the state, start time and options to draw it.
 */
package com.cyberex.singpets.utils.scrcast.recorder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.graphics.drawable.IconCompat
import com.cyberex.singpets.R
import com.cyberex.singpets.utils.scrcast.ScreenRecorder

/**
 * Foreground service of a screen recording: holds the recording's notification (timer, stop and
 * pause actions as the recorder's options ask) and passes the actions to the recorder.
 */
class RecorderService : Service() {

    /**
     * Used only as a started service; binding returns nothing.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val recorder = recorder
        // With no recorder linked there is nothing to show, so the service stops itself.
        if (recorder == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        // A null intent or one with no action takes the start branch.
        when (intent?.action) {
            ACTION_STOP -> recorder.stopRecording()
            ACTION_PAUSE -> recorder.pauseRecording()
            ACTION_RESUME -> recorder.resumeRecording()
            else -> {
                val config = recorder.options.notification
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getSystemService(NotificationManager::class.java).createNotificationChannel(
                        NotificationChannel(config.channel.id, config.channel.name, NotificationManager.IMPORTANCE_LOW)
                    )
                }
                // From Android 10 the foreground type must declare media projection.
                ServiceCompat.startForeground(
                    this, NOTIFICATION_ID, buildNotification(recorder),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION else 0
                )
                // Called only after startForeground, so the recorder's capture begins while the
                // service is in the foreground.
                recorder.onServiceStarted(this)
            }
        }
        // The service is not recreated after being killed, since the recorder link would be gone.
        return START_NOT_STICKY
    }

    /** Shows the recorder's current state in the notification. */
    internal fun showNotification() {
        // Does nothing once the recorder has been unlinked.
        val recorder = recorder ?: return
        getSystemService(NotificationManager::class.java).notify(NOTIFICATION_ID, buildNotification(recorder))
    }

    private fun buildNotification(recorder: ScreenRecorder): android.app.Notification {
        val config = recorder.options.notification
        val state = recorder.state
        val builder = NotificationCompat.Builder(this, config.channel.id)
            .setContentTitle(getString(if (state == RecordingState.Paused) R.string.recorder_notification_paused else R.string.recorder_notification_title))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
        val icon = config.icon
        if (icon != null) {
            builder.setSmallIcon(IconCompat.createWithBitmap(icon)).setLargeIcon(icon)
        } else {
            builder.setSmallIcon(android.R.drawable.presence_video_online)
        }
        // E.g. wall clock 1000000, elapsed realtime 50000, startedAt 20000 gives a when of 970000,
        // so the chronometer shows 30 seconds.
        if (config.showTimer && state.isRecording) {
            // The chronometer counts from the wall-clock time the running part began
            builder.setUsesChronometer(true).setShowWhen(true)
                .setWhen(System.currentTimeMillis() - (SystemClock.elapsedRealtime() - recorder.startedAt))
        } else {
            builder.setShowWhen(false)
        }
        // Pause shows only while recording and resume only while paused, so at most one of them
        // appears.
        if (config.showPause && state.isRecording) {
            builder.addAction(0, getString(R.string.recorder_pause), action(ACTION_PAUSE, 1))
        } else if (config.showPause && state == RecordingState.Paused) {
            builder.addAction(0, getString(R.string.recorder_resume), action(ACTION_RESUME, 2))
        }
        if (config.showStop) builder.addAction(0, getString(R.string.recorder_stop), action(ACTION_STOP, 3))
        return builder.build()
    }

    /**
     * Distinct request codes keep the three pending intents apart; the same code would make them
     * overwrite each other's action.
     */
    private fun action(action: String, requestCode: Int): PendingIntent = PendingIntent.getService(
        this, requestCode, Intent(this, RecorderService::class.java).setAction(action),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    companion object {
        private const val NOTIFICATION_ID = 1337
        private const val ACTION_STOP = "com.cyberex.singpets.recorder.STOP"
        private const val ACTION_PAUSE = "com.cyberex.singpets.recorder.PAUSE"
        private const val ACTION_RESUME = "com.cyberex.singpets.recorder.RESUME"

        /** The recorder whose recording this service runs; set while one is under way. */
        internal var recorder: ScreenRecorder? = null
    }
}
