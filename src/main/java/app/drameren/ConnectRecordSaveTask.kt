/*
 * Inserts one connect record into the database when run, as an Rx Action that
 * Completable.fromAction can wrap.
 */
package app.drameren

import app.data.dao.DrameRenDbProvider
import com.renterio.study.modules.drameren.model.ConnectRecordPO
import io.reactivex.functions.Action

class ConnectRecordSaveTask(private val po : ConnectRecordPO) : Action {
    override fun run() {
        DrameRenDbProvider.holder.dao().insertConnectRecord(po)
    }
}
