/*
 * Deletes one image from its PictureAnswerView by dropping the path and its uploaded URL, then
 * redraws.
 */
package app.live.question

import app.live.overlay.ActionSheetDialog

class DeleteOption(private val owner: PictureAnswerView, private val fileName: String) : ActionSheetDialog.OnItemClickListener {
    override fun onItemClick(which: Int) {
        owner.imagePaths.remove(fileName)
        owner.uploadedUrls.remove(fileName)
        owner.updateView()
    }
}
