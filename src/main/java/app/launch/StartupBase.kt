/*
 * BaseViewModel subclass that adds no members of its own.
 */
package app.launch

import app.base.BaseViewModel

class StartupBase : BaseViewModel()
