/*
 * Callback that accepts a BooleanDTO and does nothing with it.
 */
package app.live.report

import com.renterio.study.data.dto.BooleanDTO

class IgnoreBooleanAction : (BooleanDTO) -> Unit {
    override operator fun invoke(booleanDTO: BooleanDTO) {
    }
}
