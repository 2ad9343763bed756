package app.mycenter

internal class CollectionReloadAction(
    private val owner: CollectionReloadOwner
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        // Reloads using the activity's current pageIndex.
        owner.activity.loadList()
    }
}
