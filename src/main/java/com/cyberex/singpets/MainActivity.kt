package com.cyberex.singpets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.cyberex.singpets.databinding.ActivityMainBinding
import com.cyberex.singpets.utils.scrcast.ScreenRecorder
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    private val recorderWidth = 540
    private val recorderHeight = 800
    private lateinit var destinationChangeListener: NavController.OnDestinationChangedListener

    private var reviewInfo: ReviewInfo? = null
    private val reviewManager by lazy { ReviewManagerFactory.create(this) }

    @Inject
    lateinit var sharedPref: SharedPrefs

    val activityViewModel: ActivityViewModel by viewModels()

    val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        binding.apply {
            /** Navigation */
            navController = findNavController(R.id.nav_host_fragment_content_main)
            // MenuFragment is a top-level destination, so no Up arrow is shown there.
            appBarConfiguration = AppBarConfiguration(
                setOf(
                    R.id.MenuFragment),
            )
            setupActionBarWithNavController(
                navController,
                (appBarConfiguration)
            )

            /** Destination change listener: asks for review info on the image select and results screens */
            destinationChangeListener = NavController.OnDestinationChangedListener { _, destination, _ ->
                when (destination.id) {
                    R.id.ImageSelectFragment-> {
                        if (sharedPref.rated() == false) {
                            getReviewInfo()
                        }
                    }
                    R.id.ResultsFragment -> {
                        if (sharedPref.rated() == false) {
                            getReviewInfo()
                        }
                    }
                }
            }
            navController.addOnDestinationChangedListener(destinationChangeListener)
        }

        setupScreenRecorder()
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // Falls back to the default behaviour when the nav graph cannot go up.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    private fun setupScreenRecorder() {
        ScreenRecorder.init(this).apply {
            // trySend never suspends, so these callbacks return at once. Its result is not
            // checked.
            onRecordingStateChange { recordingState ->
                activityViewModel._onRecordingStateChangeEvent.trySend(recordingState)
            }

            onRecordingFinished { file ->
                activityViewModel._onRecordingFinishedEvent.trySend(file)
            }

            options {
                video {
                    width = recorderWidth
                    height = recorderHeight
                    // Recordings are capped at 60 seconds, at 30 frames per second of 540x800
                    // video.
                    maxLengthSecs = 60
                    frameRate = 30
                }
                storage {
                    directoryName = "PetsSingRecords"
                }
                notification {
                    icon = ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_camcoder)?.toBitmap()
                    channel {
                        id = "1337"
                        name = "PetsSing Recording Service"
                    }
                    showStop = true
                    showPause = true
                    showTimer = true
                }
                moveTaskToBack = false
                stopOnScreenOff = true
                // Recording starts 1000 ms after it is requested.
                startDelayMs = 1000L
            }
        }
    }

    /**
     * One receiver per activity. It is registered in onStart and unregistered in onStop, so
     * download broadcasts only reach this screen while it is visible.
     */
    private val downloadsBroadcastReceiver = DownloadsBroadcastReceiver(::onBroadcastReceived)

    override fun onStart() {
        super.onStart()

        val intentFilter = IntentFilter().apply {
            addAction("DOWNLOADED_BROADCAST_ACTION")
        }

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app. This
        // registration must stay paired with the unregister call in onStop.
        ContextCompat.registerReceiver(this, downloadsBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /** Forwards every received intent to [onReceived] */
    class DownloadsBroadcastReceiver(private val onReceived: (Intent) -> Unit) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onReceived(intent)
        }
    }

    private fun onBroadcastReceived(intent: Intent) {
        when (intent.action) {
            "DOWNLOADED_BROADCAST_ACTION" -> {
             // The URI is optional and may reach onDownloaded as null. A missing file name, entity
             // id or directory drops the broadcast.
             val downloadedUri =   intent.getStringExtra("DOWNLOADED_URI_BUNDLE_KEY")
                val downloadedFileName =  intent.getStringExtra("DOWNLOADED_FILENAME_BUNDLE_KEY")?: return
                val downloadedEntity =  intent.getStringExtra("DOWNLOADED_ENTITY_ID_KEY")?: return
               val downloadedDir = intent.getStringExtra("DOWNLOADED_DIR_BUNDLE_KEY")?: return

                viewModel.onDownloaded(downloadedFileName, downloadedEntity, downloadedDir, downloadedUri)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // must match the registration in onStart one for one.
        unregisterReceiver(downloadsBroadcastReceiver)
    }

    /**
     * Each call issues a new request, and the latest successful result replaces any earlier one.
     */
    fun getReviewInfo() {
        val manager: ReviewManager = reviewManager
        val request: Task<ReviewInfo> = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                this.reviewInfo = task.result
            } else {
                Log.w("ReviewManager", "task.isNotSuccessful")
            }
        }
        // The complete listener also fires on failure, so a failed request is logged by both
        // listeners.
        request.addOnFailureListener { e ->
            Log.e("ReviewManager", e.message!!)
        }
    }

    /** Launches the in-app review flow and marks the app as rated once it completes */
    fun startReviewFlow() {
        // This does nothing until getReviewInfo has succeeded at least once.
        reviewInfo?.let { info ->
            reviewManager.launchReviewFlow(this, info)
                .addOnCompleteListener {
                    // This runs on any completion of the flow, success or failure, so the app is
                    // marked rated even if no review was given.
                    sharedPref.setRated()
                }
        }
    }
}
