/*
 * Robolectric tests that drive MainActivity on a fixed 360x640dp xhdpi screen with native
 * graphics, from the template list through image select, crop, feature selection and the Done
 * button. The helpers build on each other: openFeatureSelection calls openCropWithPicture, which
 * calls openImageSelect, so each step starts only once the earlier screens are shown. System
 * screens never open. Permission requests, the gallery, the camera and the settings page are
 * answered by reading the intent the activity started from its Robolectric shadow and feeding a
 * result back. The test picture is drawn in code into the cache directory, and purchases go
 * through PaidBilling.
 */
package com.cyberex.singpets.picture

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.canhub.cropper.CropImageView
import com.cyberex.singpets.MainActivity
import com.cyberex.singpets.R
import com.cyberex.singpets.testutil.navHost
import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.testutil.PaidBilling
import com.cyberex.singpets.testutil.idle
import com.cyberex.singpets.testutil.waitFor
import com.cyberex.singpets.ui.featureSelection.FeatureSelectionFragment
import com.cyberex.singpets.ui.featureSelection.features.FeatureSelectionView
import com.cyberex.singpets.ui.featureSelection.features.MyPoint
import com.cyberex.singpets.ui.imageCrop.ImageCropFragment
import com.cyberex.singpets.ui.imageSelect.ImageSelectFragment
import com.cyberex.singpets.ui.list.ListFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** "Add my picture": image select, crop, feature selection and Done, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OwnPictureTest {

    /**
     * Read again on every access, so it always returns the application of the test that is running
     * now.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Stays null until openImageSelect builds the activity, and tearDown copes with that through
     * its safe calls.
     */
    private var activity: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // The safe-call chain skips teardown when a test failed before launching. Pause, stop and
        // destroy follow the lifecycle order so fragments give up their views.
        activity?.pause()?.stop()?.destroy()
    }

    /**
     * The non-null assertion throws if this is read before a launch.
     */
    private val navController: NavController get() = activity!!.navHost.navController

    /**
     * The fragment the NavHost marks as current, so it follows navigation. It can be null or still
     * lack its view during a transition, which is why the waits check both.
     */
    private val currentFragment: Fragment? get() = activity!!.navHost.childFragmentManager.primaryNavigationFragment

    /**
     * Each non-null assertion throws when the fragment, its view or the id is missing, so a test
     * on the wrong screen fails here at once.
     */
    private fun <T : View> view(id: Int): T = currentFragment!!.requireView().findViewById<T>(id)!!

    /** A square picture of a pet, made here and offered as a file. */
    private fun petPicture(size: Int): Uri {
        // The size decides whether the cropper shows the picture subsampled: most tests use 200,
        // and the deleted-file test uses 1000.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.rgb(210, 170, 120))
            // The circle is centred with a radius of a third of the side. For size 200 that gives
            // centre (100, 100) and radius about 66.7, a dark shape on a lighter background.
            drawCircle(size / 2f, size / 2f, size / 3f, Paint().apply { color = Color.rgb(110, 70, 40) })
        }
        // The name is fixed, so each call overwrites the file from the previous call.
        val file = File(app.cacheDir, "pet.png")
        // The use block closes the stream even if compress throws. PNG is lossless, so the quality
        // of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Starts the app as a returning user and opens "Add my picture". */
    private fun openImageSelect() {
        // commit writes synchronously, so the flag is stored before the activity reads it at
        // startup. That sends the app to the list instead of the onboarding.
        app.getSharedPreferences("pets_sing_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_FIRST_LAUNCH_PREF", false).commit()
        // setup() takes the activity through create, start, resume and visible.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the template list") { currentFragment is ListFragment }
        view<View>(R.id.btnAddMyPicture).performClick()
        // The view check is needed because a fragment can become primary before onCreateView has
        // run.
        waitFor("image select") { currentFragment is ImageSelectFragment && currentFragment!!.view != null }
    }

    /** Answers the pending permission request with a refusal, as the system dialog does. */
    private fun refusePermissions() {
        val shadowActivity = shadowOf(activity!!.get())
        // Removes the queued permission request from the shadow. A second call without a new
        // request would find nothing.
        val request = shadowActivity.nextStartedActivityForResult.intent
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.action)
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        // The reply carries the same names with an equal-length results array, each result DENIED,
        // in the form the permission result contract reads.
        val result = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { PackageManager.PERMISSION_DENIED })
        shadowActivity.receiveResult(request, Activity.RESULT_OK, result)
        // Lets the main looper deliver the result to the app's callback before the test goes on.
        idle()
    }

    /**
     * The cast and getButton fail if the latest dialog is not an androidx AlertDialog with a
     * positive button.
     */
    private fun clickDialogOk() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Starts the app as a returning user, opens "Add my picture" and picks a picture from the gallery. */
    private fun openCropWithPicture(picture: Uri = petPicture(200)) {
        // This machine has no GPU for the cropper to ask its texture limit: give it the limit a
        // phone reports.
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize")
            .apply { isAccessible = true }.setInt(null, 4096)
        openImageSelect()
        view<View>(R.id.btnUseLibrary).performClick()
        val shadowActivity = shadowOf(activity!!.get())
        // Taking the request removes it from the queue of started activities.
        val request = shadowActivity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("image/*", request.intent.type)
        // The picture goes back as the data of a RESULT_OK reply, the way a gallery app returns a
        // choice.
        shadowActivity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picture))
        waitFor("the crop screen") { currentFragment is ImageCropFragment && currentFragment!!.view != null }
        // cropRect stays null until the cropper has decoded and laid out the bitmap.
        waitFor("the picture in the cropper") { view<CropImageView>(R.id.cropImageView).cropRect != null }
    }

    /** Crops, comes back to image select with the saved file, and goes on to feature selection. */
    private fun openFeatureSelection(): FeatureSelectionView {
        openCropWithPicture()
        view<View>(R.id.doneCropping).performClick()
        // Image select comes back with a non-empty imageUri argument only after the crop was
        // saved.
        waitFor("image select with the crop") {
            currentFragment is ImageSelectFragment && currentFragment!!.view != null &&
                currentFragment!!.requireArguments().getString("imageUri")!!.isNotEmpty()
        }
        // The preview must have a width because the test checks that the pictureWidth argument
        // equals the preview size.
        waitFor("the preview laid out") { view<View>(R.id.ivProcessImage).width > 0 }
        view<View>(R.id.ibDone).performClick()
        waitFor("feature selection") { currentFragment is FeatureSelectionFragment && currentFragment!!.view != null }
        val selectionView = view<FeatureSelectionView>(R.id.featureSelectionView)
        // The paint is set only once the view has drawn its points, so touches after this land on
        // real positions.
        waitFor("the points drawn") { selectionView.pointOuterPaint != null }
        idle()
        return selectionView
    }

    private fun touch(target: View, action: Int, x: Float, y: Float) {
        // The down time and the event time are both now, with meta state 0. recycle hands the
        // event back to the pool after dispatch.
        val time = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(time, time, action, x, y, 0)
        target.dispatchTouchEvent(event)
        event.recycle()
    }

    /**
     * One move event jumps straight to the target. idle after the up lets the view finish handling
     * it.
     */
    private fun drag(target: View, from: MyPoint, toX: Float, toY: Float) {
        touch(target, MotionEvent.ACTION_DOWN, from.x, from.y)
        touch(target, MotionEvent.ACTION_MOVE, toX, toY)
        touch(target, MotionEvent.ACTION_UP, toX, toY)
        idle()
    }

    @Test
    fun pickedPictureIsCroppedToAnAppFileAndOpensFeatureSelection() {
        val selectionView = openFeatureSelection()

        val uri = Uri.parse(selectionView.uri.toString())
        assertEquals("file", uri.scheme)
        val file = File(uri.path!!)
        // The cropped file must live in the app's own external files directory, not beside the
        // source picture.
        assertTrue(file.path.startsWith(app.getExternalFilesDir(null)!!.path))
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        assertEquals("image/jpeg", bounds.outMimeType)
        assertTrue(bounds.outWidth in 1..1080 && bounds.outHeight in 1..1920)
        // Both sides are capped at 1080x1920, and the ratio must be 16:9 within 0.05. For example,
        // 1080x1920 gives 1.778.
        assertEquals(16.0 / 9.0, bounds.outHeight.toDouble() / bounds.outWidth, 0.05)

        // The picture size is the preview's; 17 points without ears, 19 with them.
        val args = currentFragment!!.requireArguments()
        assertTrue(args.getInt("pictureWidth") > 0)
        assertEquals(args.getInt("pictureWidth"), selectionView.widthBitmap)
        assertEquals(args.getInt("pictureHeight"), selectionView.heightBitmap)
        assertEquals(17, selectionView.myPoints.size)
        view<View>(R.id.switchEars).performClick()
        assertEquals(19, selectionView.myPoints.size)
        assertTrue(selectionView.mask.hasEar)
    }

    @Test
    fun cameraAsksForThePermissionThenTakesAPictureForCropping() {
        openImageSelect()
        val shadowActivity = shadowOf(activity!!.get())
        val packageManager = shadowOf(app.packageManager)
        // With the rationale flag on, a refusal leads to the rationale dialog instead of the
        // settings dialog.
        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)

        // First refusal: the rationale dialog, whose OK asks again; the rationale is shown once.
        view<View>(R.id.btnUseCamera).performClick()
        // The request object is kept so that an identity check can later prove a new request was
        // made.
        val first = shadowActivity.lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), first.requestedPermissions)
        refusePermissions()
        clickDialogOk()
        assertTrue(first !== shadowActivity.lastRequestedPermission)
        refusePermissions()
        // After the second refusal there is no second rationale, only the permission_revoked
        // toast.
        assertEquals(app.getString(R.string.permission_revoked), ShadowToast.getTextOfLatestToast())

        // Refused for good: the settings dialog opens this app's details.
        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        view<View>(R.id.btnUseCamera).performClick()
        refusePermissions()
        // Clears the queue so the next started activity is the one opened by the dialog's OK, not
        // a leftover.
        shadowActivity.clearNextStartedActivities()
        clickDialogOk()
        val settings = shadowActivity.nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)

        // Granted: the photo goes to the URI kept in preferences, then to the crop screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowActivity.clearNextStartedActivities()
        view<View>(R.id.btnUseCamera).performClick()
        val capture = shadowActivity.nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val photoUri = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)
        assertEquals(SharedPreferencesManager(app).cameraUri, photoUri)
        // The reply carries no data because the camera writes to EXTRA_OUTPUT, so the app must
        // take the URI it kept in preferences.
        shadowActivity.receiveResult(capture.intent, Activity.RESULT_OK, null)
        waitFor("the crop screen") { currentFragment is ImageCropFragment }
        assertEquals(photoUri?.toString(), currentFragment!!.requireArguments().getString("imageUri"))
    }

    @Test
    fun pointsMoveWithTheMagnifierAndKeepTheirRules() {
        val selectionView = openFeatureSelection()
        val mask = selectionView.mask
        val magnifier = view<View>(R.id.magnifyingImageView)

        // The first grab of an eye contour point moves the whole eye by its centre.
        val eyeCentre = MyPoint(mask.leftEyePoint.x, mask.leftEyePoint.y)
        val eyeTop = MyPoint(mask.leftEyeTopPoint.x, mask.leftEyeTopPoint.y)
        touch(selectionView, MotionEvent.ACTION_DOWN, eyeTop.x, eyeTop.y)
        // The pause gives the magnifier time to appear while the finger is held down.
        idle(300)
        assertEquals(View.VISIBLE, magnifier.visibility)
        touch(selectionView, MotionEvent.ACTION_MOVE, eyeTop.x + 12, eyeTop.y + 8)
        touch(selectionView, MotionEvent.ACTION_UP, eyeTop.x + 12, eyeTop.y + 8)
        idle(300)
        assertEquals(View.GONE, magnifier.visibility)
        // The tolerance of 1.01 px allows for rounding. Example: eye top at (100, 80) with the
        // centre at (100, 100). A move of +12, +8 puts the centre at (112, 88) and the top at
        // (112, 68), so the offset of -20 is kept.
        assertEquals(eyeTop.x + 12, mask.leftEyePoint.x, 1.01f)
        assertEquals(eyeTop.y + 8, mask.leftEyePoint.y, 1.01f)
        assertEquals(eyeTop.x + 12 + (eyeTop.x - eyeCentre.x), mask.leftEyeTopPoint.x, 1.01f)
        assertEquals(eyeTop.y + 8 + (eyeTop.y - eyeCentre.y), mask.leftEyeTopPoint.y, 1.01f)

        // Later grabs move the contour point alone.
        val centreAfter = MyPoint(mask.leftEyePoint.x, mask.leftEyePoint.y)
        val top = MyPoint(mask.leftEyeTopPoint.x, mask.leftEyeTopPoint.y)
        drag(selectionView, top, top.x, top.y - 10)
        assertEquals(top.y - 10, mask.leftEyeTopPoint.y, 1.01f)
        // The eye centre must not move at all, which is why the tolerance here is only 0.01.
        assertEquals(centreAfter.y, mask.leftEyePoint.y, 0.01f)

        // The mouth centre carries both corners; a drag past the edge stops 10 px inside.
        val leftCorner = MyPoint(mask.leftMouthPoint.x, mask.leftMouthPoint.y)
        drag(selectionView, mask.centreMouthPoint, mask.centreMouthPoint.x, mask.centreMouthPoint.y + 20)
        // Moving the mouth centre down 20 px moves the left corner down the same 20 px.
        assertEquals(leftCorner.y + 20, mask.leftMouthPoint.y, 1.01f)
        drag(selectionView, mask.chinPoint, mask.chinPoint.x, selectionView.heightBitmap + 50f)
        // The drag ends past the bottom edge. For a picture height of 600, a release at 650 leaves
        // the chin at 590.
        assertEquals(selectionView.heightBitmap - 10f, mask.chinPoint.y, 0.01f)

        // The points outlive the view: the paywall on top and back keeps them.
        val chin = MyPoint(mask.chinPoint.x, mask.chinPoint.y)
        view<View>(R.id.doneButton).performClick()
        waitFor("the paywall") { navController.currentDestination?.id == R.id.onboardingFragment }
        // Popping back recreates the feature selection view, so the positions checked below must
        // come from state kept outside the view.
        navController.popBackStack()
        waitFor("feature selection again") {
            currentFragment is FeatureSelectionFragment && currentFragment!!.view != null
        }
        val restored = view<FeatureSelectionView>(R.id.featureSelectionView).mask
        assertEquals(chin.y, restored.chinPoint.y, 0.01f)
        assertEquals(centreAfter.x, restored.leftEyePoint.x, 0.01f)
    }

    @Test
    fun doneAsPremiumSavesTheTemplateAndOpensThePlayer() {
        val selectionView = openFeatureSelection()
        // idle lets the app's billing listener store premium before the check.
        PaidBilling.setPaid()
        idle()
        assertTrue(SharedPreferencesManager(app).isPremiumUserCheck())
        // Taken before Done so it can be compared with what the player receives.
        val expected = selectionView.mask.pointsForPlayer.toFloatArray()

        view<View>(R.id.doneButton).performClick()
        waitFor("the player") { navController.currentDestination?.id == R.id.playerFragment }

        // single() fails if no template was saved, or if more than one was.
        val saved = SharedPreferencesManager(app).getUsersModels().single()
        assertEquals(selectionView.uri.toString(), saved.uriString)
        val args = navController.currentBackStackEntry!!.arguments!!
        assertTrue(args.getBoolean("isUserTemplate"))
        assertEquals(selectionView.uri.toString(), args.getString("texturePath"))
        // A delta of 0 demands exactly the same floats.
        assertArrayEquals(expected, args.getFloatArray("points"), 0f)
        assertEquals(36, expected.size)
    }

    @Test
    fun doneWithoutPremiumOpensThePaywallAndAPurchaseGoesOnToThePlayer() {
        val selectionView = openFeatureSelection()
        assertFalse(SharedPreferencesManager(app).isPremiumUserCheck())

        view<View>(R.id.doneButton).performClick()
        waitFor("the paywall") { navController.currentDestination?.id == R.id.onboardingFragment }
        // This fromAction is the one the paywall pairs with FEATURE_SELECTION_LISTENER_KEY when it
        // sends its purchase result back.
        assertEquals("feature_selection", navController.currentBackStackEntry!!.arguments!!.getString("fromAction"))
        // Nothing is saved while the user has not paid.
        assertTrue(SharedPreferencesManager(app).getUsersModels().isEmpty())

        PaidBilling.offerPlans()
        waitFor("the subscribe button") { currentFragment?.view?.findViewById<View>(R.id.buttonSubscribe) != null }
        view<View>(R.id.buttonSubscribe).performClick()
        waitFor("the player") { navController.currentDestination?.id == R.id.playerFragment }
        // The template is saved only after the purchase, then the player opens.
        assertEquals(selectionView.uri.toString(), SharedPreferencesManager(app).getUsersModels().single().uriString)
    }

    @Test
    fun backAsksBeforeLeaving() {
        openFeatureSelection()
        view<View>(R.id.ibBack).performClick()
        idle()
        // Back opens a confirmation dialog instead of leaving at once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        clickDialogOk()
        waitFor("image select") { navController.currentDestination?.id == R.id.imageSelectFragment }
    }

    @Test
    fun cropOfAPictureThatIsGoneShowsTheToast() {
        // A picture larger than the screen is shown subsampled, so Done reads it again.
        val picture = petPicture(1000)
        openCropWithPicture(picture)
        // The cropper has loaded only a subsampled copy, so deleting the file makes Done fail when
        // it reads the picture again.
        File(picture.path!!).delete()

        view<View>(R.id.doneCropping).performClick()
        waitFor("the toast") { ShadowToast.getTextOfLatestToast()?.startsWith("Crop failed") == true }
        // After a failed crop the app stays on the crop screen.
        assertTrue(currentFragment is ImageCropFragment)
    }
}
