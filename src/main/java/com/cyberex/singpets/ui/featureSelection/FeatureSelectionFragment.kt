/*
 * Lets the user place facial landmark points (eyes, mouth, head outline and optional ears) on a
 * pet picture before playback. On first entry it builds a default Points mask for the picture,
 * rescales it if its stored size differs, then clamps points so the features keep a sane layout.
 * If the view model already holds serialized points, it restores them instead. onViewCreated hands
 * the mask, image URI, animations and titles to the FeatureSelectionView and wires listener
 * objects that receive this fragment. onDestroyView writes the points back to the view model as
 * JSON, and goToPlayer stores a user template and navigates to the player with the flattened
 * points.
 */
package com.cyberex.singpets.ui.featureSelection

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.transition.Fade
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyberex.singpets.App
import com.cyberex.singpets.R
import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.databinding.FragmentFeatureSelectionBinding
import com.cyberex.singpets.extensions.navigateSafe
import com.cyberex.singpets.extensions.viewModel
import com.cyberex.singpets.ui.featureSelection.features.DoneButtonClickListener
import com.cyberex.singpets.ui.featureSelection.features.EnterTransitionListener
import com.cyberex.singpets.ui.featureSelection.features.ExitTransitionListener
import com.cyberex.singpets.ui.featureSelection.features.FeatureSelectionView
import com.cyberex.singpets.ui.featureSelection.features.Points
import com.cyberex.singpets.ui.featureSelection.features.ReenterTransitionListener
import com.cyberex.singpets.ui.featureSelection.features.SwitchEarsChangeListener
import com.cyberex.singpets.ui.featureSelection.features.YoYoAnimationComposerPlayOn
import com.cyberex.singpets.ui.featureSelection.features.YoYoAnimatorCallbackGone
import com.cyberex.singpets.ui.featureSelection.features.YoYoAnimatorCallbackVisible
import com.cyberex.singpets.ui.featureSelection.shared.DialogManager
import com.cyberex.singpets.ui.player.PlayerPauseSettingsClickListener
import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.max
import kotlin.math.min

/**
 * The lateinit fields are public, so the listener objects built with this fragment can reach them.
 * They are assigned only in onViewCreated, so reading them before that throws
 * UninitializedPropertyAccessException.
 */
class FeatureSelectionFragment : Fragment(R.layout.fragment_feature_selection) {
    /**
     * The view model outlives the view, so savedPoints written in onDestroyView is still there
     * when the view is recreated from the back stack.
     */
    private val viewModel: FeatureSelectionVM by viewModel()
    /**
     * Supplies imageUri, pictureWidth and pictureHeight, which are read once per onViewCreated.
     */
    private val argsLazy: FeatureSelectionFragmentArgs by navArgs()

    /**
     * These stay zero until onViewCreated copies them from the navigation arguments.
     */
    private var pictureWidth = 0
    private var pictureHeight = 0

    private lateinit var binding: FragmentFeatureSelectionBinding
    /**
     * Rebuilt on every onViewCreated, either as defaults or from the saved JSON, and shared by
     * reference with selectionView.mask.
     */
    lateinit var points: Points

    lateinit var selectionView: FeatureSelectionView

    lateinit var yoYoAnimationComposerOnStart: YoYo.AnimationComposer
    lateinit var yoYoAnimationComposerOnEnd: YoYo.AnimationComposer
    lateinit var magnifyImageView: ImageView


    lateinit var placeholderImageView: ImageView
    lateinit var roundedLinearLayout: FrameLayout

    lateinit var sharedPref: SharedPreferencesManager

    lateinit var uri: Uri




    /**
     * Needs points and uri to be set, so it is only valid after onViewCreated. The same URI string
     * is stored as the template's texture and passed to the player, and the point list is
     * flattened to a FloatArray for the navigation argument.
     */
    fun goToPlayer() {
        viewModel.addUserTemplate(points.pointsForPlayer, uri.toString())

        findNavController().navigateSafe(
            FeatureSelectionFragmentDirections.thisToPlayerFragment()
                .setIsUserTemplate(true)
                .setPoints(points.pointsForPlayer.toFloatArray())
                .setTexturePath(uri.toString())
        )
    }

    /**
     * Serializes every landmark under a fixed key so the next onViewCreated can rebuild the mask
     * through the JSON constructor of Points. The window overlap flags that onViewCreated turned
     * on are switched back off here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val pointsJsonObj = JSONObject()
        points.putPointToJson(pointsJsonObj, "leftEyePoint", points.leftEyePoint)
        points.putPointToJson(pointsJsonObj, "leftEyeUpPoint", points.leftEyeTopPoint)
        points.putPointToJson(pointsJsonObj, "leftEyeDownPoint", points.leftEyeBottomPoint)
        points.putPointToJson(pointsJsonObj, "leftEyeLeftPoint", points.leftEyeStartPoint)
        points.putPointToJson(pointsJsonObj, "leftEyeRightPoint", points.leftEyeEndPoint)
        points.putPointToJson(
            pointsJsonObj,
            "rightEyePoint",
            points.rightEyePoint
        )
        points.putPointToJson(pointsJsonObj, "rightEyeUpPoint", points.rightEyeTopPoint)
        points.putPointToJson(
            pointsJsonObj,
            "rightEyeDownPoint",
            points.rightEyeBottomPoint
        )
        points.putPointToJson(
            pointsJsonObj,
            "rightEyeLeftPoint",
            points.rightEyeStartPoint
        )
        points.putPointToJson(
            pointsJsonObj,
            "rightEyeRightPoint",
            points.rightEyeEndPoint
        )
        points.putPointToJson(pointsJsonObj, "centreMouthPoint", points.centreMouthPoint)
        points.putPointToJson(pointsJsonObj, "leftMouthPoint", points.leftMouthPoint)
        points.putPointToJson(pointsJsonObj, "rightMouthPoint", points.rightMouthPoint)
        points.putPointToJson(pointsJsonObj, "topHeadPoint", points.topHeadPoint)
        points.putPointToJson(pointsJsonObj, "chinPoint", points.chinPoint)
        points.putPointToJson(pointsJsonObj, "leftHeadPoint", points.leftHeadPoint)
        points.putPointToJson(pointsJsonObj, "rightHeadPoint", points.rightHeadPoint)
        // Ear keys are written only when ears are enabled, so restored JSON lacks them whenever
        // the ear switch was off.
        if (points.hasEar) {
            points.putPointToJson(pointsJsonObj, "leftEarPoint", points.leftEarPoint)
            points.putPointToJson(pointsJsonObj, "rightEarPoint", points.rightEarPoint)
        }

        // JSONObject.put declares JSONException. Catching it here means the points gathered above
        // are still saved even if these two extra fields fail.
        try {
            pointsJsonObj.put("premium", false)
            pointsJsonObj.put(
                "categories",
                "My pets"
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Once this holds a non-empty string, the next onViewCreated takes the restore branch and
        // skips the default layout and clamping.
        viewModel.savedPoints = pointsJsonObj.toString()
        activity?.window?.setAllowEnterTransitionOverlap(false)
        activity?.window?.setAllowReturnTransitionOverlap(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFeatureSelectionBinding.bind(view)


        sharedPref = App.component.provideShPreferencesProvider().get()
        // The back button does not navigate directly; it opens a confirmation dialog that receives
        // the nav controller.
        binding.ibBack.setOnClickListener {
            DialogManager.showLeaveFeatureSelectionAlertDialog(
                requireContext(),
                this.findNavController(),
                false
            )
        }

        roundedLinearLayout = binding.roundedLayout
        magnifyImageView = binding.magnifyingImageView
        selectionView = binding.featureSelectionView
        uri = Uri.parse(argsLazy.imageUri)
        pictureWidth = argsLazy.pictureWidth
        pictureHeight = argsLazy.pictureHeight
        // First entry for this view model: build default points and normalize them. Later entries
        // restore whatever the user left.
        if (viewModel.savedPoints == "") {
            points =
                Points(pictureWidth, pictureHeight, resources.displayMetrics.density)
            //фикс маски
            val width = pictureWidth
            val height = pictureHeight
            // The scale comes from the width alone and is applied to both axes, so an unchanged
            // aspect ratio is assumed. Example: mask width 500 and picture width 1000 give a ratio
            // of 2, so a point at (100, 80) moves to (200, 160). The stored width and height are
            // then set to the picture's size.
            if (points.width != width || points.height != height) {
                val ratio = width.toFloat() / points.width.toFloat()
                points.leftEyePoint.multiplicateByParameter(ratio, ratio)
                points.leftEyeStartPoint.multiplicateByParameter(
                    ratio,
                    ratio
                )
                points.leftEyeEndPoint.multiplicateByParameter(
                    ratio,
                    ratio
                )
                points.leftEyeTopPoint.multiplicateByParameter(
                    ratio,
                    ratio
                )
                points.leftEyeBottomPoint.multiplicateByParameter(
                    ratio,
                    ratio
                )
                points.rightEyePoint.multiplicateByParameter(
                    ratio,
                    ratio
                )
                points.rightEyeStartPoint.multiplicateByParameter(
                    ratio,
                    ratio
                )
                points.rightEyeEndPoint.multiplicateByParameter(
                    ratio,
                    ratio
                )
                points.rightEyeTopPoint.multiplicateByParameter(
                    ratio,
                    ratio
                )
                points.rightEyeBottomPoint.multiplicateByParameter(
                    ratio,
                    ratio
                )
                points.leftMouthPoint.multiplicateByParameter(
                    ratio,
                    ratio
                )
                points.centreMouthPoint.multiplicateByParameter(
                    ratio,
                    ratio
                )
                points.rightMouthPoint.multiplicateByParameter(
                    ratio,
                    ratio
                )
                points.leftHeadPoint.multiplicateByParameter(
                    ratio,
                    ratio
                )
                points.rightHeadPoint.multiplicateByParameter(
                    ratio,
                    ratio
                )
                points.topHeadPoint.multiplicateByParameter(
                    ratio,
                    ratio
                )
                points.chinPoint.multiplicateByParameter(ratio, ratio)
                points.leftEarPoint.multiplicateByParameter(
                    ratio,
                    ratio
                )
                points.rightEarPoint.multiplicateByParameter(
                    ratio,
                    ratio
                )
                points.width = width
                points.height = height
            }
            // Ten density-independent pixels converted to pixels and truncated. At density 2.75
            // this gives 27.5, truncated to 27.
            val margin = (10 * resources.displayMetrics.density).toInt()

            // Swaps the point objects rather than their coordinates, so the left eye always has
            // the smaller x. The later clamps depend on that ordering.
            if (points.leftEyePoint.x > points.rightEyePoint.x) {
                val drawingTempPoint = points.rightEyePoint
                points.rightEyePoint = points.leftEyePoint
                points.leftEyePoint = drawingTempPoint
            }

            // Same ordering rule for the mouth corners: left must have the smaller x.
            if (points.leftMouthPoint.x > points.rightMouthPoint.x) {
                val drawingTempPoint = points.leftMouthPoint
                points.leftMouthPoint = points.rightMouthPoint
                points.rightMouthPoint = drawingTempPoint
            }

            // Screen y grows downward, so each eye is pushed at least margin above the highest
            // mouth point. Example: mouth y values of 400, 410 and 405 with margin 27 cap the eye
            // y at 373.
            if (points.leftEyePoint.y > min(
                    min(
                        points.leftMouthPoint.y,
                        points.centreMouthPoint.y
                    ), points.rightMouthPoint.y
                ) - margin
            ) {
                points.leftEyePoint.y = min(
                    min(
                        points.leftMouthPoint.y,
                        points.centreMouthPoint.y
                    ), points.rightMouthPoint.y
                ) - margin
            }
            if (points.rightEyePoint.y > min(
                    min(
                        points.leftMouthPoint.y,
                        points.centreMouthPoint.y
                    ), points.rightMouthPoint.y
                ) - margin
            ) {
                points.rightEyePoint.y = min(
                    min(
                        points.leftMouthPoint.y,
                        points.centreMouthPoint.y
                    ), points.rightMouthPoint.y
                ) - margin
            }

            // The left head point must lie at least margin left of both the left eye and the left
            // mouth corner. The right head point gets the mirrored rule below.
            if (points.leftHeadPoint.x > min(points.leftEyePoint.x, points.leftMouthPoint.x) - margin
            ) {
                points.leftHeadPoint.x = min(points.leftEyePoint.x, points.leftMouthPoint.x) - margin
            }
            if (points.rightHeadPoint.x < max(
                    points.rightEyePoint.x,
                    points.rightMouthPoint.x
                ) + margin
            ) {
                points.rightHeadPoint.x = max(points.rightEyePoint.x, points.rightMouthPoint.x) + margin
            }
            // The top of the head is raised to at least margin above the higher of the two eyes.
            if (points.topHeadPoint.y > min(points.leftEyePoint.y, points.rightEyePoint.y) - margin) {
                points.topHeadPoint.y = min(points.leftEyePoint.y, points.rightEyePoint.y) - margin
            }
            // The chin is pushed to at least margin below the lowest mouth point.
            if (points.chinPoint.y < max(
                    max(
                        points.leftMouthPoint.y,
                        points.centreMouthPoint.y
                    ), points.rightMouthPoint.y
                ) + margin
            ) {
                points.chinPoint.y = max(
                    max(
                        points.leftMouthPoint.y,
                        points.centreMouthPoint.y
                    ), points.rightMouthPoint.y
                ) + margin
            }

            // Keeps the side head points vertically between the top of the head and the chin. The
            // chin clamp runs last, so if the two are less than twice the margin apart, the chin
            // bound wins.
            if (points.leftHeadPoint.y < points.topHeadPoint.y + margin
            ) {
                points.leftHeadPoint.y = points.topHeadPoint.y + margin
            }
            if (points.rightHeadPoint.y < points.topHeadPoint.y + margin
            ) {
                points.rightHeadPoint.y = points.topHeadPoint.y + margin
            }
            if (points.leftHeadPoint.y > points.chinPoint.y - margin) {
                points.leftHeadPoint.y = points.chinPoint.y - margin
            }
            if (points.rightHeadPoint.y > points.chinPoint.y - margin) {
                points.rightHeadPoint.y = points.chinPoint.y - margin
            }
            // Each ear goes at least margin to its side of the head top's x and at least margin
            // above it. These clamps run even when ears are disabled.
            if (points.leftEarPoint.x > points.topHeadPoint.x - margin
            ) {
                points.leftEarPoint.x = points.topHeadPoint.x - margin
            }
            if (points.leftEarPoint.y > points.topHeadPoint.y - margin
            ) {
                points.leftEarPoint.y = points.topHeadPoint.y - margin
            }
            if (points.rightEarPoint.x < points.topHeadPoint.x + margin
            ) {
                points.rightEarPoint.x = points.topHeadPoint.x + margin
            }
            if (points.rightEarPoint.y > points.topHeadPoint.y - margin
            ) {
                points.rightEarPoint.y = points.topHeadPoint.y - margin
            }

            // Only these eight points get border correction, while the mouth and eye-corner points
            // do not. The ordering rules above are not rechecked after this step.
            points.borderCorrection(points.leftEyePoint)
            points.borderCorrection(points.rightEyePoint)
            points.borderCorrection(points.leftHeadPoint)
            points.borderCorrection(points.rightHeadPoint)
            points.borderCorrection(points.topHeadPoint)
            points.borderCorrection(points.chinPoint)
            points.borderCorrection(points.leftEarPoint)
            points.borderCorrection(points.rightEarPoint)
        } else {
            // Restored points are used as saved, with no rescaling or clamping. A malformed string
            // makes the JSONObject constructor throw JSONException, and nothing here catches it.
            points =
                Points(
                    pictureWidth,
                    pictureHeight,
                    resources.displayMetrics.density,
                    JSONObject(
                        viewModel.savedPoints
                    )
                )
        }

        val switch = SwitchCompat(requireContext())
        // The ear switch listener gets this fragment, so it can act on points and selectionView.
        binding.switchEars.setOnCheckedChangeListener(SwitchEarsChangeListener(this))
        binding.ibSettings.setOnClickListener(PlayerPauseSettingsClickListener(this, 1))
        // Created in code rather than taken from the layout, and handed to the selection view.
        val progressBar = ProgressBar(context)
        // Both composers run for 200 ms. The zoom-in composer makes its target visible as it
        // starts, and the zoom-out composer hides it with GONE when it ends.
        yoYoAnimationComposerOnStart =
            YoYo.with(Techniques.ZoomIn).duration(200)
                .pivot(
                    Float.MAX_VALUE,
                    Float.MAX_VALUE
                ) //middle of the dot.
                .onStart(YoYoAnimatorCallbackVisible(this))

        yoYoAnimationComposerOnEnd =
            YoYo.with(Techniques.ZoomOut).duration(200)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .onEnd(YoYoAnimatorCallbackGone(this))

        selectionView.yoYoAnimationComposerPlayOn = YoYoAnimationComposerPlayOn(this)

        selectionView.progressBar = progressBar
        selectionView.width = pictureWidth
        selectionView.height = pictureHeight
        selectionView.mask = points
        selectionView.uri = uri
        // Reset on every view creation, so each fresh view treats the next eye moves as the first.
        selectionView.isFirstLeftEyePositionChange = true
        selectionView.isFirstRightEyePositionChange = true
        selectionView.eyeTitle = selectionView.context.getString(R.string.eye)
        selectionView.chinTitle = selectionView.context.getString(R.string.chin)
        selectionView.mounthTitle = selectionView.context.getString(R.string.mouth)
        selectionView.topHeadTitle = selectionView.context.getString(R.string.top_of_head)
        selectionView.density = selectionView.resources.displayMetrics.density
        // The mask drawable is decoded off the main thread so the view is not blocked.
        // postInvalidate is used because invalidate must not be called from a background thread,
        // and the view may draw once before the bitmap arrives.
        Thread {
            selectionView.setOutsideBitmap(
                BitmapFactory.decodeResource(
                    selectionView.resources,
                    R.drawable.mask,
                )
            )
            selectionView.postInvalidate()
        }.start()

        binding.doneButton.setOnClickListener(DoneButtonClickListener(this))

        // The placeholder is sized to the picture and loaded by Glide with this fragment's
        // lifecycle, so the request is cleared when the fragment stops.
        binding.placeholderImageView.width = pictureWidth
        binding.placeholderImageView.height = pictureHeight
        placeholderImageView = binding.placeholderImageView
        Glide.with(this).asBitmap().load(uri).into(placeholderImageView)
        // All window calls use safe calls, so without an attached activity they are skipped
        // silently. Overlap is turned on here and off again in onDestroyView.
        activity?.window?.allowEnterTransitionOverlap = true
        activity?.window?.allowReturnTransitionOverlap = true
        activity?.window?.enterTransition = Fade()
        activity?.window?.exitTransition = Fade()
        activity?.window?.reenterTransition = Fade()
        activity?.window?.returnTransition = Fade()
        activity?.window?.sharedElementExitTransition =
            DialogManager.createSharedElementTransition()
        activity?.window?.sharedElementEnterTransition =
            DialogManager.createSharedElementTransition()
        activity?.window?.sharedElementReenterTransition =
            DialogManager.createSharedElementTransition()
        // This name must match the shared element name used by the screen on the other side of the
        // transition.
        placeholderImageView.transitionName = "shared_pet_image"
        // The listeners are attached to the transitions created just above. Each onViewCreated
        // therefore gets fresh transition objects, and listeners do not pile up across view
        // recreations.
        activity?.window?.sharedElementEnterTransition?.addListener(
            EnterTransitionListener(this)
        )
        activity?.window?.sharedElementReenterTransition?.addListener(
            ReenterTransitionListener(this)
        )
        activity?.window?.exitTransition?.addListener(ExitTransitionListener())
        // The paywall sends this only after a purchase; the user then goes on as on Done.
        setFragmentResultListener("FEATURE_SELECTION_LISTENER_KEY") { _, bundle ->
            if (bundle.getString("PRODUCT_PURCHASED_KEY") != null) {
                // Any non-null value under the key triggers navigation; the string's contents are
                // never read.
                goToPlayer()
            }
        }
    }

}
