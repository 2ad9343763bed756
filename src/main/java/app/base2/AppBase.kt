/*
 * Declares AppBase as a subclass of BaseViewModel that adds no members of its own.
 */
package app.base2

import app.base.BaseViewModel

class AppBase : BaseViewModel()
