/*
 * A BaseViewModel subclass that adds no members of its own.
 */
package app.mycenter

import app.base.BaseViewModel

class EmptyViewModel : BaseViewModel()
