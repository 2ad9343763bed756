package app.live.chat

import app.live.overlay.ActionSheetDialog

/**
 * Item clicks are deliberately ignored.
 */
class NoOpIntListener : ActionSheetDialog.OnItemClickListener {
    override fun onItemClick(position: Int) {
        //do nothing by now
    }

}
