/*
 * Declares an empty view model for the album content screen.
 */
package album.ui

import app.base.BaseViewModel

class AlbumContentView : BaseViewModel()
