package app.data.dao

import com.renterio.study.app.AppKeyValue
import io.reactivex.functions.Action
import kotlin.jvm.internal.Ref

/**
 * AppKeyValueUtils.SaveValueAction in the form unnamed.PrivacyAcceptAction builds it, around the
 * reference that holds the row.
 */
class SaveValueAction(private val ref: Ref.ObjectRef<AppKeyValue>) : Action {

    override fun run() {
        AppKeyValueUtils.SaveValueAction(ref.element).run()
    }
}
