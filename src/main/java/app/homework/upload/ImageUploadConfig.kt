package app.homework.upload

import app.base.BaseViewModel
import app.error.ApiException
import app.error.ServerApi
import app.util.awaitFlowable
import com.renterio.study.module.learning.model.AnswerCorrectiionDTO
import com.renterio.study.module.learning.model.AnswerPOJO
import com.renterio.study.module.learning.model.AnswerPhotosDTO

class ImageUploadConfig :BaseViewModel() {
   /**
    * Upper bound in bytes: 1024 * 1024 * 5 = 5,242,880.
    */
   val maxFileSize = 1024 * 1024 * 5//图片大小上限 5M

   /** The web page that shows the photos full size (its path takes the photos' urls); none is known, so photos don't open. */
   val imagesViewerLink: String? = null

   /** Uploads the photo (shrunk first when over [maxFileSize]) and reports its local path and its url. */
   fun uploadImage(path: String, onUploaded: (String, String) -> Unit, onError: (ApiException) -> Unit) =
      launchWithLoading({ UploadPhotoSave(this@ImageUploadConfig, path, onUploaded).save(this) },
         { onError(it as ApiException) }, { onError(it as ApiException) }, showDialog = false)

   /** Submits the photos' urls as the paper's answer, or as its correction when the paper waits for one (status 5). */
   fun submitAnswerPhotos(paperStatus: Int, termId: Long, paperId: Long, answerformId: Long, photos: List<AnswerPOJO>,
                          onSubmitted: (Any) -> Unit, onError: (ApiException) -> Unit) =
      launchWithLoading({
         val result = if (paperStatus == 5) {
            ServerApi.instance.reqVerrectionPaperSubmitPhoto(termId, paperId, AnswerCorrectiionDTO(termId, paperId, answerformId, photos))
         } else {
            ServerApi.instance.reqPaperSubmitPhoto(termId, paperId, AnswerPhotosDTO(photos))
         }.awaitFlowable()
         onSubmitted(result)
      }, { onError(it as ApiException) }, { onError(it as ApiException) })

    companion object {
        const val reserved = 0 * 1024
    }

}
