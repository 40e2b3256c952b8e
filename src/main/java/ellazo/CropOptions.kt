/*
 * Shorter local names for the image cropper library's options, crop result and cancelled-result
 * types.
 */
package ellazo

import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

typealias CropOptions = CropImageOptions
typealias CropImageResult = CropImageView.CropResult
typealias CropImageResultEmpty = CropImage.CancelledResult
