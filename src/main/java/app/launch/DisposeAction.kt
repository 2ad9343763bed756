/*
 * Disposes the downloader's current subscription when invoked, or does nothing if there is none.
 */
package app.launch

import app.download.FileDownloader

class DisposeAction(private val holder: FileDownloader) : () -> Unit {
    override fun invoke() {
        holder.disposable?.dispose()
    }
}
