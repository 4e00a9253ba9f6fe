/*
 * Lets the user choose a picture with the camera or from the gallery, previews it, and sends its
 * URI first to a crop screen and then, from the done button, to feature selection. The chosen URI
 * lives in viewModel.imageUri, which is written by three sources: the navigation argument in
 * onViewCreated, the camera result and the gallery result. The camera and gallery results then
 * load the URI with Glide, switch the done icon to enabled and navigate to crop. The camera path
 * first checks permissionsArray and requests any missing permissions through
 * askMultiplePermissions. A refusal then leads to a one-time rationale dialog, a settings dialog
 * or a toast.
 */
package com.cyberex.singpets.ui.imageSelect

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyberex.singpets.App
import com.cyberex.singpets.R
import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.databinding.FragmentImageSelectBinding
import com.cyberex.singpets.extensions.createPhotoUri
import com.cyberex.singpets.extensions.navigateSafe
import com.cyberex.singpets.extensions.viewModel
import com.cyberex.singpets.utils.addSystemWindowInsetToMargin
import com.bumptech.glide.Glide
import java.io.File

class ImageSelectFragment : Fragment(R.layout.fragment_image_select) {
    /**
     * Navigation arguments; only imageUri is read, once in onViewCreated, to restore a picture
     * chosen earlier.
     */
    private val argsLazy by navArgs<ImageSelectFragmentArgs>()
    private val viewModel: ImageSelectVM by viewModel()
    /**
     * Both lateinit fields are assigned in onViewCreated, and reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentImageSelectBinding
    lateinit var sharedPref: SharedPreferencesManager

    /**
     * Allows the rationale dialog to appear once per fragment instance, so later refusals reach
     * the settings dialog or the toast.
     */
    var isRationaleShown = false
    /**
     * From API 29 (Q) only CAMERA is requested, while older versions also need
     * WRITE_EXTERNAL_STORAGE. The camera button launches directly only when every entry is
     * granted.
     */
    val permissionsArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        arrayOf(Manifest.permission.CAMERA)
    } else {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }


    /**
     * Registered in a property initializer because result launchers must be registered before the
     * fragment is started. The callback gets a map from each requested permission to whether it
     * was granted.
     */
    val askMultiplePermissions = this.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        val isAllGranted = it.all { mapItem -> mapItem.value }
        val shouldShowRationale = it.any { mapItem ->
            shouldShowRequestPermissionRationale(mapItem.key)
        }
        // shouldShowRequestPermissionRationale also returns false for granted permissions, so only
        // refused ones are counted.
        val permanentlyDenied = it.any { mapItem ->
            !mapItem.value && !shouldShowRequestPermissionRationale(mapItem.key)
        }
        when {
            isAllGranted -> {
                launchCamera()
            }
            // Example on API 29+: a first refusal gives {CAMERA=false} with rationale true, so
            // this dialog shows. A second refusal with rationale still true skips it and, with
            // permanentlyDenied false, ends in the toast. A refusal with rationale false shows the
            // settings dialog.
            shouldShowRationale && !isRationaleShown -> {
                isRationaleShown = true
                // OK re-requests the same permissions, so that result comes back into this
                // callback with isRationaleShown already true.
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.system_permissions_dialog_title))
                    .setMessage(
                        getString(
                            R.string.system_permissions_dialog_message,
                            requireContext().applicationInfo
                                .loadLabel(requireContext().packageManager).toString()
                        )
                    )
                    .setPositiveButton(android.R.string.ok, ImageSelectPermissionDialogListener(this))
                    .setNegativeButton(android.R.string.cancel, DismissDialogListener)
                    .show()
            }
            // Reached when a refused permission can no longer be asked for through the system
            // dialog. OK opens this app's system settings page.
            permanentlyDenied -> {
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.dialog_camera_permission_denied))
                    .setMessage(getString(R.string.system_permissions_dialog_settings_message))
                    .setPositiveButton(
                        android.R.string.ok,
                        ImageSelectSettingsDialogListener(this, requireActivity())
                    )
                    .setNegativeButton(android.R.string.cancel, SettingsDialogDismissListener)
                    .show()
            }
            else -> {
                // Only reached when a rationale is still allowed but the rationale dialog has
                // already been shown once.
                Toast.makeText(
                    requireContext(),
                    getString(R.string.permission_revoked),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * TakePicture reports only success or failure; the photo is written to the URI given to
     * launch. The preview URI is read back from sharedPref.cameraUri, not from the result.
     */
    val takeCameraPicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                viewModel.imageUri = sharedPref.cameraUri

                binding.ibDone.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_done
                    )
                )
                Glide.with(requireContext())
                    .load(viewModel.imageUri)
                    .into(binding.ivProcessImage)

                Toast.makeText(
                    requireContext(),
                    "Zoom Image/Video to get Facial Feature more precisely.",
                    Toast.LENGTH_LONG
                ).show()
                // Navigation follows right after the preview is set, passing the
                // viewModel.imageUri assigned above.
                goToCrop()
            }
        }

    /**
     * Handles the result of the library button's ACTION_GET_CONTENT intent. A cancelled pick shows
     * a toast, and an OK result with no data URI does nothing.
     */
    private var galleryPickerResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                val imageUri: Uri? = data?.data
                val resolver = requireContext().applicationContext.contentResolver
                if (imageUri != null) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        // Older versions load the picked image from a copy in the cache directory
                        val ext = MimeTypeMap.getSingleton()
                            .getExtensionFromMimeType(resolver.getType(imageUri))
                        try {
                            // The cache copy has a fixed name for each extension, so each pick
                            // overwrites the previous copy. Its file URI replaces the picked
                            // content URI.
                            val filePath = "${requireContext().cacheDir}/temp-image.$ext"
                            val sourceFile = File(filePath)
                            requireContext().contentResolver.openInputStream(imageUri)?.use { input ->
                                sourceFile.outputStream().use { output -> input.copyTo(output) }
                            }

                            viewModel.imageUri = Uri.fromFile(sourceFile)
                        } catch (exception: Exception) {
                            // A failure while copying shows this toast and returns before any
                            // preview or navigation, so an earlier viewModel.imageUri stays
                            // unchanged.
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.cannot_load_selected_image_try_again_or_pick_another_one),
                                Toast.LENGTH_SHORT
                            ).show()
                            return@registerForActivityResult
                        }
                    } else {
                        // From API 28 (P) the content URI from the picker is stored as is, without
                        // a copy.
                        viewModel.imageUri = imageUri
                    }

                    binding.ibDone.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_done
                        )
                    )
                    Glide.with(requireContext())
                        .load(viewModel.imageUri)
                        .into(binding.ivProcessImage)

                    Toast.makeText(
                        requireContext(),
                        "Zoom Image/Video to get Facial Feature more precisely.",
                        Toast.LENGTH_LONG
                    ).show()
                    goToCrop()
                }

            } else {
                Toast.makeText(requireContext(), "No Image Chosen", Toast.LENGTH_SHORT).show()
            }
        }


    /**
     * A picked picture is cropped first; the crop screen saves it under the app's files and comes
     * back here with that file.
     */
    fun goToCrop() {
        // Does nothing when no image is set; otherwise the URI goes to the crop destination as a
        // string.
        viewModel.imageUri?.let {
            findNavController().navigateSafe(
                ImageSelectFragmentDirections.actionThisToImageCropFragment(it.toString())
            )
        }
    }

    /**
     * Creates a new photo URI, stores it in preferences under CAMERA_URI_PREF and launches the
     * camera with sharedPref.cameraUri. Any exception, including the NullPointerException from !!
     * on a null value, shows the permission-revoked toast.
     */
    fun launchCamera() {
        try {
            val cameraUri = createPhotoUri(requireContext())
            sharedPref.mPrefs.edit().putString("CAMERA_URI_PREF", cameraUri?.toString()).apply()
            takeCameraPicture.launch(sharedPref.cameraUri!!)
        } catch (error: Exception) {
            Toast.makeText(
                requireContext(),
                getString(R.string.permission_revoked),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These must be set before any click listener below or any result callback uses binding or
        // sharedPref.
        binding = FragmentImageSelectBinding.bind(view)
        sharedPref = App.component.provideShPreferences()

        // A non-empty argument restores the picture into viewModel and the preview; otherwise the
        // done icon is drawn disabled. Its click handler still checks viewModel.imageUri either
        // way.
        if (argsLazy.imageUri != "") {
            viewModel.imageUri = argsLazy.imageUri.toUri()
            binding.ibDone.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_done
                )
            )
            Glide.with(requireContext())
                .load(viewModel.imageUri)
                .into(binding.ivProcessImage)
        } else {
            binding.ibDone.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_done_disable
                )
            )
        }

        with(binding) {
            btnUseLibrary.addSystemWindowInsetToMargin(bottom = true)

            ibBack.setOnClickListener {
                findNavController().popBackStack()
            }

            btnUseCamera.setOnClickListener {
                // If all permissions are already granted the request is skipped; otherwise the
                // outcome is handled in the askMultiplePermissions callback.
                if (permissionsArray.all {
                        ContextCompat.checkSelfPermission(
                            requireContext(),
                            it
                        ) == PackageManager.PERMISSION_GRANTED
                    }) {
                    launchCamera()
                } else {
                    askMultiplePermissions.launch(permissionsArray)
                }

            }

            btnUseLibrary.setOnClickListener {
                Intent().apply{
                    setType("image/*")
                    action = Intent.ACTION_GET_CONTENT
                }.also { intent ->
                    galleryPickerResultLauncher.launch(intent)
                }
            }

            ibDone.setOnClickListener {
                if (viewModel.imageUri != null) {
                    // The URI string goes with the preview view's current width and height in
                    // pixels.
                    findNavController().navigateSafe(
                        ImageSelectFragmentDirections.actionThisToFeatureSelectionFragment(
                            viewModel.imageUri.toString()
                        )
                            .setPictureWidth(binding.ivProcessImage.width)
                            .setPictureHeight(binding.ivProcessImage.height)
                    )
                } else {
                    Toast.makeText(requireContext(), "Please choose image", Toast.LENGTH_SHORT)
                        .show()
                }

            }

            ibSettings.setOnClickListener {
                findNavController().navigateSafe(ActionOnlyNavDirections(R.id.actionThisToSettings))
            }
        }
    }
}
