package ellazo

import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

/** The image cropper library's options, result and cancelled result under the names that the avatar cropper uses. */
typealias CropOptions = CropImageOptions
typealias CropImageResult = CropImageView.CropResult
typealias CropImageResultEmpty = CropImage.CancelledResult
