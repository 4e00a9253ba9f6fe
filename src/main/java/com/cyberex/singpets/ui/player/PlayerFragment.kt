/*
 * Drives the player screen: a mask renderer inside the preview frame, an ExoPlayer for the active
 * song, buttons, pinch and drag gestures, dialog results and view-model flows. onViewCreated sets
 * these up in a fixed order. Image, mask and animation changes reach the renderer as operations
 * queued on its shared trackState. Playback changes come back through onIsPlayingChanged and
 * onPlaybackStateChanged. Sharing hides the controls and records through the activity's recorder,
 * and finishMerge restores the controls when a merge ends.
 */
package com.cyberex.singpets.ui.player

import android.Manifest
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.cyberex.singpets.ActivityViewModel
import com.cyberex.singpets.App
import com.cyberex.singpets.MainActivity
import com.cyberex.singpets.R
import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.databinding.FragmentPlayerBinding
import com.cyberex.singpets.render.IRenderCallback
import com.cyberex.singpets.render.model.PetsTrackState
import com.cyberex.singpets.render.ui.MaskRendererView
import com.cyberex.singpets.ui.player.exoPlayer.PlayerEventListener
import com.cyberex.singpets.utils.scrcast.ScreenRecorder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import java.io.File
import java.util.Timer

class PlayerFragment : Fragment(), IRenderCallback {

    val TAG = "PlayerFragment"

    val args: PlayerFragmentArgs by navArgs()
    val viewModel: PlayerFragmentVM by viewModels { PlayerViewModelFactory() }
    val activityViewModel: ActivityViewModel by activityViewModels()

    /**
     * Set in onCreateView. Code that can run after the view is gone, such as onDestroyRender and
     * MergeCompleteCallback, checks view for null before using it.
     */
    lateinit var binding: FragmentPlayerBinding
    lateinit var sharedPref: SharedPreferencesManager

    /**
     * Built in initPlayer, then released and nulled in onDestroyView; every use goes through a
     * safe call, so late callbacks find null and do nothing.
     */
    var exoPlayer: ExoPlayer? = null
    var mMaskRenderer: MaskRendererView? = null
    var isScaling = false
    var touchPos: Pair<Float, Float>? = null
    var isRationaleShown = false
    var buttonValueAnimator: ValueAnimator? = null
    /**
     * Last value handled by onIsPlayingChanged, so only a real change starts or stops the position
     * job; reset to false in onDestroyView so the next view starts from a paused state.
     */
    var isPlayingState = false
    /**
     * Parent of the position-update coroutine launched in repoScope. Cancelling it stops the
     * updater without cancelling repoScope itself.
     */
    var job: Job = SupervisorJob()
    val repoScope = CoroutineScope(Dispatchers.Default)
    private var timer: Timer? = null
    /**
     * Song path last given to the player by loadSong. The dialog result listener compares it with
     * the active song to tell whether the song really changed.
     */
    private var loadedSongPath: String? = null

    // The hints go on each time the player is back on top (also after a sheet closes)
    private var playerEntry: NavBackStackEntry? = null
    /**
     * Added to the player's back-stack entry in onViewCreated and removed in onDestroyView, so a
     * recreated view does not register a second observer.
     */
    private val tutorialObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) viewModel.startTutorial()
    }

    val recorder: ScreenRecorder?
        get() = (activity as? MainActivity)?.recorder

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the fragment is created. The grant or denial goes to StoragePermissionResultCallback.
     */
    val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), StoragePermissionResultCallback(this))

    // Posted by TimerTickTask: moves the progress views on while the song plays
    val timer_UiTick = Runnable {
        if (exoPlayer?.isPlaying == true) {
            viewLifecycleOwner.lifecycleScope.launch { PlaybackPositionUpdater(this@PlayerFragment).run() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPref = App.component.provideShPreferencesProvider().get()
        // initRenderer must run before initPlayer: loadSong writes the song's animation into
        // mMaskRenderer's trackState, and with the renderer still null that step would be skipped.
        initRenderer()
        initPlayer()
        setListeners()
        observeViewModel()
        playerEntry = findNavController().getBackStackEntry(R.id.playerFragment).also { it.lifecycle.addObserver(tutorialObserver) }
    }

    private fun initRenderer() {
        val renderer = MaskRendererView(requireContext(), this)
        binding.flPreviewPets.addView(renderer)
        mMaskRenderer = renderer
        val trackState = renderer.mRenderer.render.trackState
        if (args.isUserTemplate) {
            val points = args.points ?: FloatArray(0)
            // type and isAsset come first, then the picture's points
            trackState.mPoints = DoubleArray(points.size + 2) { if (it < 2) 0.0 else points[it - 2].toDouble() }
            trackState.mIsDefault = false
            trackState.mImage = args.texturePath
            // The static picture covers the preview until the renderer reports it has loaded, when
            // HidePetImageRunnable hides it.
            Glide.with(this).load(Uri.parse(args.texturePath)).into(binding.ivPetImage)
        } else {
            // getTemplate may return null; then mImage and the Glide source are null too.
            val template = viewModel.getTemplate(args.templateId)
            trackState.mIsDefault = true
            trackState.mImage = template?.imageUri?.lastPathSegment
            Glide.with(this).load(template?.imageUri).into(binding.ivPetImage)
        }
        trackState.AddRenderOperation(PetsTrackState.ERenderOperation.EChangeImage, "")
        viewModel.getSelectedMasks().forEach { name ->
            viewModel.getMaskByName(name)?.let { renderer.changeMask(it) }
        }
        // A true preference maps to 1 and false to 2. With nothing stored, teeth get 1 and the
        // tongue gets 2.
        trackState.mTeethState = if (sharedPref.mPrefs.getBoolean("IS_TEETH_VISIBLE_PREF", true)) 1 else 2
        trackState.mTongueState = if (sharedPref.mPrefs.getBoolean("IS_TONGUE_VISIBLE_PREF", false)) 1 else 2
        trackState.AddRenderOperation(PetsTrackState.ERenderOperation.EChangeTeethVisibility, "")
        trackState.AddRenderOperation(PetsTrackState.ERenderOperation.EChangeTongueVisibility, "")
    }

    private fun initPlayer() {
        exoPlayer = ExoPlayer.Builder(requireContext()).build().apply {
            addListener(
                PlayerEventListener(
                    IsPlayingChangedCallback(this@PlayerFragment),
                    PlaybackStateChangedCallback(this@PlayerFragment)
                )
            )
        }
        loadSong()
    }

    /**
     * Puts the active song (cached file first, else the bundled asset) into the player and its
     * animation on the render state.
     */
    private fun loadSong() {
        val song = viewModel.getActiveSong()
        loadedSongPath = song.songPath
        // A cached MP3 file takes priority; otherwise the song is read from the bundled assets
        // under music/.
        val songUri = song.cachedMp3Uri?.let { Uri.fromFile(File(it)) }
            ?: Uri.parse("asset:///assets/music/${song.songPath}")
        exoPlayer?.setMediaItem(MediaItem.fromUri(songUri))
        // prepare alone does not start playback; playSongAndUpdateAnimation and the autoplay path
        // set playWhenReady.
        exoPlayer?.prepare()
        mMaskRenderer?.mRenderer?.render?.trackState?.let { trackState ->
            val cachedBin = song.cachedBinUri
            if (cachedBin != null) {
                trackState.mAnimation = cachedBin
                trackState.mAnimationFromAssets = false
            } else {
                // A song with no animations gives only the folder path assets/trackingSeq/.
                trackState.mAnimation = "assets/trackingSeq/${song.animations.firstOrNull() ?: ""}"
                trackState.mAnimationFromAssets = true
            }
            // Queued after both animation fields are set, so the renderer reads the new values.
            trackState.AddRenderOperation(PetsTrackState.ERenderOperation.EChangeAnimation, "")
        }
    }

    private fun setListeners() {
        binding.ibPlay.setOnClickListener(PlayClickListener(this, 0))
        binding.ibShare.setOnClickListener(ShareClickListener(this, 0))
        binding.ibMusic.setOnClickListener(MusicOrOnboardingCloseClickListener(this, 0))
        binding.ibMask.setOnClickListener(MaskTutorialClickListener(this, 0))
        binding.ibEffects.setOnClickListener(EffectTutorialClickListener(this, 0))
        binding.ibAddNew.setOnClickListener(AddNewClickListener(this))
        binding.ibHome.setOnClickListener(BackClickListener(this, 0))
        // A tap on the playing effect or beside the preview pauses
        val pauseListener = PlayerPauseSettingsClickListener(this, 0)
        binding.effectPlayer.setOnClickListener(pauseListener)
        binding.root.setOnClickListener(pauseListener)
        // Pinch gestures scale the mask around the gesture's focus point. The drag listener set up
        // below passes every touch to this detector first.
        val scaleGestureDetector = ScaleGestureDetector(requireContext(), object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                isScaling = true
                return true
            }

            override fun onScale(detector: ScaleGestureDetector): Boolean {
                mMaskRenderer?.tryToSetMaskParams(
                    detector.focusX, binding.flPreviewPets.height - detector.focusY, 0f, 0f, detector.scaleFactor
                )
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                isScaling = false
            }
        })
        binding.flPreviewPets.setOnTouchListener(MaskDragTouchListener(scaleGestureDetector, this))

        // A mask name from a dialog is applied directly. A song pick replays only when its path
        // differs from loadedSongPath, so picking the current song again leaves playback alone. An
        // effect pick replays only while the song is playing.
        setFragmentResultListener("PLAYER_RESULT_LISTENER_KEY") { _, bundle ->
            bundle.getString("SET_MASK_EVENT_BUNDLE_KEY")?.let { viewModel.changeMask(it) }
            val songChanged = bundle.containsKey("SET_SONG_EVENT_BUNDLE_KEY") &&
                viewModel.getActiveSong().songPath != loadedSongPath
            val effectChangedWhilePlaying = bundle.containsKey("SET_EFFECT_EVENT_BUNDLE_KEY") && exoPlayer?.isPlaying == true
            if (songChanged || effectChangedWhilePlaying) playSongAndUpdateAnimation()
        }
        // A result carrying PRODUCT_PURCHASED_KEY continues into shareAction; any other result
        // under this key is ignored.
        setFragmentResultListener("player_share_action_listener_key") { _, bundle ->
            if (bundle.containsKey("PRODUCT_PURCHASED_KEY")) shareAction()
        }
    }

    /**
     * Each flow is collected in its own coroutine on the view lifecycle scope, so one suspended
     * collector does not hold up the others.
     */
    private fun observeViewModel() {
        val owner = viewLifecycleOwner
        val recordingProgressUpdater = RecordingProgressUpdater(this)
        val effectPlayerUpdater = EffectPlayerUpdater(this)
        val maskNameCollector = MaskNameCollector(this)
        owner.lifecycleScope.launch {
            viewModel.tutorialStep.collectWhileStarted(owner) { showTutorialStep(it) }
        }
        owner.lifecycleScope.launch {
            viewModel.recordingTextSF.collectWhileStarted(owner) { recordingProgressUpdater.onRecordingProgress(it) }
        }
        owner.lifecycleScope.launch {
            viewModel.activeUiEffect.filterNotNull().collectWhileStarted(owner) { effectPlayerUpdater.onEffectUiModel(it) }
        }
        owner.lifecycleScope.launch {
            viewModel.changeMaskEvent.collectWhileStarted(owner) { maskNameCollector.onMaskName(it) }
        }
        owner.lifecycleScope.launch {
            activityViewModel.onRecordingStateChangeEvent.collectWhileStarted(owner) { onRecordingState(it) }
        }
        owner.lifecycleScope.launch {
            activityViewModel.onRecordingFinishedEvent.collectWhileStarted(owner) { mergeFile(it) }
        }
    }

    /**
     * Starts the active song from the beginning (loading it anew) with its animation.
     */
    fun playSongAndUpdateAnimation() {
        // loadSong sets the media item again, so the song starts from the beginning. The progress
        // animation is reset to match, and playWhenReady starts the song once it is prepared.
        loadSong()
        mMaskRenderer?.mRenderer?.render?.trackState
            ?.AddRenderOperation(PetsTrackState.ERenderOperation.EResetProgressAnimation, "")
        exoPlayer?.playWhenReady = true
    }

    fun resumeAnimations() {
        mMaskRenderer?.mRenderer?.render?.trackState
            ?.AddRenderOperation(PetsTrackState.ERenderOperation.EPlayAnimation, "")
        if (binding.effectPlayer.isDataSourceSet) binding.effectPlayer.start()
    }

    fun shareAction() {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            startRecordingVideo()
        } else {
            requestPermission.launch(permission)
        }
    }

    fun startRecordingVideo() {
        updateShareVisibilityUI(false)
        // Without a recorder the share UI comes back at once
        recorder?.record() ?: updateShareVisibilityUI(true)
    }

    fun updateShareVisibilityUI(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.llButtons.visibility = visibility
        binding.ibHome.visibility = visibility
        binding.ibAddNew.visibility = visibility
        binding.ibPlay.visibility = visibility
        binding.ivToolbarPets.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    /**
     * Called by MergeCompleteCallback when the merge command ends, whatever its result.
     */
    fun finishMerge() {
        binding.pbMerge.visibility = View.GONE
        updateShareVisibilityUI(true)
    }

    fun resetScale(view: View) {
        view.scaleX = 1f
        view.scaleY = 1f
    }

    fun startButtonValueAnimator(view: View) {
        // Cancelling the previous animator keeps only one pulse running. The new one scales from
        // 1.0 to 1.2 over 600 ms, reverses, and repeats until cancelled.
        buttonValueAnimator?.cancel()
        buttonValueAnimator = ValueAnimator.ofFloat(1f, 1.2f).apply {
            duration = 600
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(ViewScaleUpdateListener(view, 0))
            start()
        }
    }

    override fun onResume() {
        super.onResume()
        mMaskRenderer?.onResume()
        // Ticks start at once and then come every 500 ms. A new Timer is needed on each resume
        // because onPause cancels the old one, and a cancelled Timer cannot be rescheduled.
        timer = Timer().apply { schedule(TimerTickTask(this@PlayerFragment), 0L, 500L) }
    }

    override fun onPause() {
        super.onPause()
        timer?.cancel()
        timer = null
        exoPlayer?.pause()
        binding.effectPlayer.onPause()
        mMaskRenderer?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        playerEntry?.lifecycle?.removeObserver(tutorialObserver)
        // The job is cancelled before the player is released, so the position updater stops before
        // exoPlayer goes away.
        job.cancel()
        buttonValueAnimator?.cancel()
        buttonValueAnimator = null
        exoPlayer?.release()
        exoPlayer = null
        mMaskRenderer = null
        isPlayingState = false
    }

    override fun onLoadedRender() {
        activity?.runOnUiThread(HidePetImageRunnable(this, 0))
    }

    override fun onMaskParamsChanged(points: DoubleArray?, fileName: String?) {
    }

    override fun onDestroyRender() {
        // The render can end after the view is destroyed, so the view is checked before binding is
        // used.
        activity?.runOnUiThread { if (view != null) binding.ivPetImage.visibility = View.VISIBLE }
    }
}
