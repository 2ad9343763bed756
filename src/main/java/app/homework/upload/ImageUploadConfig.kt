package app.homework.upload

import app.base.BaseViewModel

class ImageUploadConfig :BaseViewModel() {
   /**
    * Upper bound in bytes: 1024 * 1024 * 5 = 5,242,880.
    */
   val maxFileSize = 1024 * 1024 * 5//图片大小上限 5M

    companion object {
        const val reserved = 0 * 1024
    }

}
