/*
 * Forwards each Boolean to the owner's submitState LiveData; postValue allows calling it from any
 * thread.
 */
package app.live.question

class ViewModelFlagObserver(val owner: QuestionFragment): (Boolean)->Unit {
    override fun invoke(value: Boolean) {
       owner.viewModel.submitState.postValue(value)

    }
}
