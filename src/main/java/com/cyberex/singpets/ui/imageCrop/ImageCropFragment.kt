/*
 * Lets the user crop the picture passed in as imageUri to a fixed 9:16 frame and rotate it in
 * 90-degree steps. Pressing done writes the crop as a JPEG into an Images folder under the app's
 * external files directory. When the crop completes, the saved file's URI is passed to the image
 * selection screen; if it fails, a toast shows the error. The fragment is its own crop listener:
 * it is registered when the view is created and cleared when the view is destroyed.
 */
package com.cyberex.singpets.ui.imageCrop

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyberex.singpets.R
import com.cyberex.singpets.databinding.FragmentImageCropBinding
import com.cyberex.singpets.extensions.navigateSafe
import com.cyberex.singpets.utils.addSystemWindowInsetToMargin
import com.canhub.cropper.CropImageView
import java.io.File

class ImageCropFragment : Fragment(R.layout.fragment_image_crop),
    CropImageView.OnCropImageCompleteListener {

    /**
     * This destination needs an imageUri argument: the picture to crop.
     */
    private val argsLazy by navArgs<ImageCropFragmentArgs>()

    lateinit var binding: FragmentImageCropBinding

    /**
     * The cropper calls this after croppedImageAsync finishes; on success, uriContent is the
     * output file given there.
     */
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        if (result.error == null) {
            findNavController().navigateSafe(
                ImageCropFragmentDirections.actionThisToImageSelectFragment()
                    .setImageUri(result.uriContent.toString())
            )
        } else {
            Toast.makeText(activity, "Crop failed: ${result.error?.message}", Toast.LENGTH_SHORT)
                .show()
        }
    }

    lateinit var uri: Uri

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentImageCropBinding.bind(view)

        uri = Uri.parse(argsLazy.imageUri)
        binding.cropImageView?.apply {
            // Fixed 9:16 crop frame
            setAspectRatio(9, 16)
            setFixedAspectRatio(true)
        }

        binding.cropImageView.setImageUriAsync(uri)
        binding.cropImageView.setOnCropImageCompleteListener(this)

        binding.doneCropping.addSystemWindowInsetToMargin(bottom = true)
        binding.rotateLeft.setOnClickListener {
            binding.cropImageView.rotateImage(-90)
        }
        binding.rotateRight.setOnClickListener {
            binding.cropImageView.rotateImage(90)
        }
        binding.doneCropping.setOnClickListener {
            // A millisecond timestamp gives each crop its own file name.
            val fileName = "${System.currentTimeMillis()}.jpg"
            val storageDir: String =
                context!!.getExternalFilesDir(Environment.getDataDirectory().absolutePath)!!.absolutePath + "/Images"
            // The Images folder is created on first use so the cropper has somewhere to write.
            File(storageDir).also { if (!it.exists()) it.mkdirs() }
            val uri = Uri.fromFile(File(storageDir, fileName))
            // JPEG quality is 100, and RESIZE_INSIDE scales the result to fit within 1080 by 1920
            // while keeping its shape, so a 2160x3840 crop comes out at 1080x1920.
            binding.cropImageView.croppedImageAsync(
                Bitmap.CompressFormat.JPEG,
                100, 1080, 1920,
                CropImageView.RequestSizeOptions.RESIZE_INSIDE,
                uri
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener stops a crop that finishes after the view is gone from calling
        // back into this fragment.
        binding.cropImageView.setOnCropImageCompleteListener(null)
    }
}
