/*
 * Hosts the app's navigation and holds a screen recorder, remote config, billing-backed
 * preferences and the in-app review flow. On creation it starts a remote config fetch, kicks off
 * data sync, sizes and builds the recorder by trying candidate resolutions, registers a local
 * receiver for finished downloads and routes to onboarding or the list. The recorder's state and
 * finished files reach the UI through ActivityViewModel's channels. A review handle is requested
 * on each resume, and showRateDialog later uses it through launchReview, with a timed counter in
 * SharedPreferences deciding when to prompt for a rating or for support mail.
 */
package com.cyberex.singpets

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.cyberex.singpets.broadcastReceiver.DownloadsBroadcastReceiver
import com.cyberex.singpets.data.billing.SingPetsBilling
import com.cyberex.singpets.databinding.ActivityMainBinding
import com.cyberex.singpets.extensions.navigateSafe
import com.cyberex.singpets.extensions.viewModel
import com.cyberex.singpets.ui.list.ListFragmentDirections
import com.cyberex.singpets.utils.Logger
import com.cyberex.singpets.utils.RateDialog
import com.cyberex.singpets.utils.scrcast.ScreenRecorder
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.jaredrummler.android.device.DeviceName
import java.util.Calendar
import kotlin.math.max
import kotlin.math.roundToInt

class MainActivity : AppCompatActivity() {
  private val activityViewModel: ActivityViewModel by viewModels()
  private val viewModel: MainViewModel by viewModel()

  lateinit var sharedPref: SharedPreferencesManager
  lateinit var billing: SingPetsBilling
  lateinit var config: FirebaseRemoteConfig

  /**
   * Stays null when every candidate size fails in onCreate, so callers must null-check it.
   */
  var recorder: ScreenRecorder? = null
  /**
   * Read by setupScreenRecorder when it builds the options, so it must hold the size being tried
   * before each build.
   */
  var recorderWidth: Int = 0
  var recorderHeight: Int = 0

  private var reviewManager: ReviewManager? = null
  /**
   * Filled asynchronously in onResume only when the review request succeeds; until then
   * launchReview does nothing.
   */
  private var reviewInfo: ReviewInfo? = null

  override fun onBackPressed() = when (navController.currentDestination?.id) {
    // Back navigation is disabled on the onboarding screens
    R.id.onboardingFragment, R.id.videoOnboardingFragment -> {}
    else -> {
      super.onBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    installSplashScreen()

    config = FirebaseRemoteConfig.getInstance()
    // Fetch results are cached for 12 hours and a fetch gives up after 5 seconds; fetchAndActivate
    // is not awaited, so early reads such as in showRateDialog may still see the XML defaults.
    config.setConfigSettingsAsync(
      FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(12 * 60 * 60L)
        .setFetchTimeoutInSeconds(5L)
        .build()
    )
    config.setDefaultsAsync(R.xml.remote_config_defaults)
    config.fetchAndActivate()

    viewModel.syncData()
    viewModel.refreshLocationByIp()

    val binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)

    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    val displayMetrics = Resources.getSystem().displayMetrics
    val width = displayMetrics.widthPixels
    var height = displayMetrics.heightPixels
    val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = if (statusBarId > 0) resources.getDimensionPixelSize(statusBarId) else 0

    // The status bar is subtracted only when it is taller than 24dp in pixels: at densityDpi 480
    // the limit is 72px, so a 96px bar is removed and a 72px one is kept.
    if (statusBarHeight > (displayMetrics.densityDpi / 160f * 24).roundToInt())
      height -= statusBarHeight

    // Scales the screen so its longer side becomes 1920, keeping the aspect ratio; for 1080x2340
    // this gives height 1920 and width 2073600/2340 = 886 in integer math.
    val countedHeight = 1920 * height / max(width, height)
    val countedWidth = 1920 * width / max(width, height)

    // Recorder sizes to try in order: screen-proportional first, then fixed fallbacks
    var framesHeightList = intArrayOf(countedHeight / 4 * 4, 1920, 1280, 1024, -1)
    var framesWidthList = intArrayOf(countedWidth / 4 * 4, 1080, 720, 576, -1)

    // Tries each width and height pair in order and stops at the first one whose build does not
    // throw; a throwing build yields null and the next pair is tried.
    for (i in 0 until framesHeightList.size) {
      recorder = try {
        // These are set before the recorder is built, so they hold the size being tried. If every
        // attempt fails, they keep the last pair.
        recorderHeight = framesHeightList[i]
        recorderWidth = framesWidthList[i]
        setupScreenRecorder()
      } catch (e: java.lang.Exception) {
        null
      }

      if (recorder != null) {
        break
      }
    }

    if (recorder == null) {
      // Reports the raw display size, not the adjusted or tried sizes.
      Logger.Instanse().crashReport("Can't create recorder. Size: W=${displayMetrics.widthPixels} H=${displayMetrics.heightPixels}")
    }

    // Must be set before onBackPressed or any navigation, since it is lateinit.
    navController = findNavController(R.id.nav_host_fragment)
    val appComponent = App.component
    sharedPref = appComponent.sharedPreferencesManager
    billing = appComponent.deprecatedBillingHolder
    val downloadFileIntentFilter = IntentFilter()
    downloadFileIntentFilter.addAction("DOWNLOADED_BROADCAST_ACTION")
    // The action string here must match the one checked in onBroadcastReceived, or downloads are
    // ignored; this registration is undone in onDestroy.
    LocalBroadcastManager.getInstance(this).registerReceiver(downloadsBroadcastReceiver, downloadFileIntentFilter)

    // Copies the billing subscription state into preferences on every creation of the activity.
    sharedPref.setPremiumUser(billing.isSubscribedToPremium())

    (application as App).eventAnalyst.startApp()

    if (sharedPref.isFirstLaunch) {
      val action = ListFragmentDirections.actionThisToOnboarding()
      navController.navigateSafe(action)
    } else {
      navController.navigateSafe(NavGraphDirections.actionThisToListFragment())
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    // Stops any running recording, then drops the reference so nothing uses a recorder tied to a
    // destroyed activity.
    recorder?.stopRecording()
    recorder = null

    LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadsBroadcastReceiver)
  }

  override fun onResume() {
    super.onResume()

    val context: Context = applicationContext ?: this
    // A new manager is made and a new review request sent on every resume, replacing the earlier
    // handle.
    reviewManager = ReviewManagerFactory.create(context)
    val request = reviewManager!!.requestReviewFlow()
    request.addOnCompleteListener { task ->
      // We can get the ReviewInfo object
      if (task.isSuccessful) {
        reviewInfo = task.result
      }
    }
  }

  /**
   * Created with the activity object, before onCreate runs, so the receiver already exists when it
   * is registered.
   */
  private val downloadsBroadcastReceiver = DownloadsBroadcastReceiver(::onBroadcastReceived)

  lateinit var navController: NavController

  private fun setupScreenRecorder(): ScreenRecorder {
    // Both callbacks forward to ActivityViewModel channels with trySend, which does not suspend;
    // its result is not checked.
    return ScreenRecorder.init(this).apply {
      onRecordingStateChange { recordingState ->
        activityViewModel._onRecordingStateChangeEvent.trySend(recordingState)
      }

      onRecordingFinished { file ->
        activityViewModel._onRecordingFinishedEvent.trySend(file)
      }

      options {
        video {
          // Reads the size fields at build time, which is why onCreate sets them before calling
          // this.
          width = recorderWidth
          height = recorderHeight
          // Recordings are capped at 60 seconds, at 30 frames per second.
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
        startDelayMs = 1000L
      }
    }
  }

  private fun onBroadcastReceived(intent: Intent) {
    when (intent.action) {
      "DOWNLOADED_BROADCAST_ACTION" -> {
      // The URI may be null and is passed on as is, while a missing file name, entity ID or
      // directory ends handling silently.
      val downloadedUri =   intent.getStringExtra("DOWNLOADED_URI_BUNDLE_KEY")
        val downloadedFileName =  intent.getStringExtra("DOWNLOADED_FILENAME_BUNDLE_KEY")?: return
        val downloadedEntity =  intent.getStringExtra("DOWNLOADED_ENTITY_ID_KEY")?: return
       val downloadedDir = intent.getStringExtra("DOWNLOADED_DIR_BUNDLE_KEY")?: return

        viewModel.onDownloaded(downloadedDir, downloadedFileName, downloadedUri, downloadedEntity)
      }
    }
  }


  fun showRateDialog(fromPlace: String) {
    val useExternalRateDialogue = config.getBoolean("show_rateus_withextra_dialogue")

    // A stored time of 0 means the first call always passes this gate.
    val showRateIntervalTime = Calendar.getInstance().timeInMillis > sharedPref.mPrefs.getLong("SHOW_RATE_INTERVAL_PREF", 0L)
    if (!sharedPref.mPrefs.getBoolean("IS_RATED_PREF", false) && showRateIntervalTime) {
      val calendar = Calendar.getInstance()
      // Sets the next allowed prompt to two minutes from now; Calendar is lenient, so minute 59
      // plus 2 rolls into minute 1 of the next hour.
      calendar[Calendar.MINUTE] = calendar.get(Calendar.MINUTE) + 2
      val finalTime = calendar.timeInMillis
      sharedPref.mPrefs.edit().putLong("SHOW_RATE_INTERVAL_PREF", finalTime).apply()

      val rate_times = sharedPref.mPrefs.getInt("COUNT_RATE_TIMES_PREF", 0) + 1
      sharedPref.mPrefs.edit().putInt("COUNT_RATE_TIMES_PREF", rate_times).apply()

      // apply updates the in-memory preferences at once, so this read sees the new count; the
      // support mail opens once, on the fourth passing call (count 4 > 3), and the rate prompt
      // still follows.
      if (sharedPref.mPrefs.getInt("COUNT_RATE_TIMES_PREF", 0) > 3 && !sharedPref.mPrefs.getBoolean("IS_SUPPORT_PASSED_PREF", false)) {
        (application as App).eventAnalyst.log("${fromPlace}_action_show_support_dialog")
        writeToSupport()
        sharedPref.mPrefs.edit().putBoolean("IS_SUPPORT_PASSED_PREF", true).apply()
      }

      (application as App).eventAnalyst.log("${fromPlace}_action_show_rate_dialog")

      if (useExternalRateDialogue) {
        val rateDialog = RateDialog(
          this@MainActivity,
          {
            launchReview()
            sharedPref.setRated()
            (application as App).eventAnalyst.log("${fromPlace}_action_show_rate_dialog_yes")
          },
          {
            (application as App).eventAnalyst.log("${fromPlace}_action_show_rate_dialog_no")
          }
        )
        rateDialog.setCancelable(false)
        rateDialog.show()
      } else {
        // Without the extra dialog the user is marked as rated right away, which stops all later
        // prompts.
        launchReview()
        sharedPref.setRated()
      }
    }

  }

  fun launchReview() {
    val manager = reviewManager
    val flow = reviewInfo
    // Both values come from onResume; if the request has not finished or failed, the call is a
    // silent no-op.
    if (manager == null || flow == null) {
      // Review flow not requested yet
    } else {
      manager.launchReviewFlow(this, flow)
        .addOnFailureListener { e ->
          // May handle caching errors or log an exception
        }
        .addOnCompleteListener { task ->
          // Not necessarily correctly displayed
        }
    }
  }



  @SuppressLint("IntentReset", "HardwareIds")
  fun writeToSupport() {
    var feedbackMail = "support@mail.example"

    // The body carries the app version, device name and SDK level for the support reply.
    var feedbackBody = "\n\nPLEASE DO NOT REMOVE THE FOLLOWING INFORMATION\n"
    feedbackBody += "-------------------------------"
    feedbackBody += "\nApp Version: 1.61"
    feedbackBody += "\nDevice: " + DeviceName.getDeviceName()
    feedbackBody += "\nAndroid Version:" + Build.VERSION.SDK_INT

    val emailIntent = Intent(Intent.ACTION_SENDTO)

    val uriText = "mailto:" + feedbackMail

    // Subject and body go into the mailto query so mail apps that ignore extras still fill them;
    // EXTRA_TEXT repeats the body for apps that read extras.
    emailIntent.data = Uri.parse(uriText).buildUpon()
      .appendQueryParameter("subject", "Sing Pets Android")
      .appendQueryParameter("body", feedbackBody)
      .build()

    emailIntent.putExtra(Intent.EXTRA_TEXT, feedbackBody)

    // The chooser opens only when some app can handle the mail intent; otherwise nothing happens.
    if (emailIntent.resolveActivity(packageManager) != null) {
      startActivity(Intent.createChooser(emailIntent, "Choose app to share:"))
    }

  }

  fun openTermsOfUse() {
    // Opens the terms page in whatever app handles a view intent for that address.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://singpets.example/terms")))
  }

  fun openPrivacyPolicy() {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://singpets.example/privacy")))
  }

}
