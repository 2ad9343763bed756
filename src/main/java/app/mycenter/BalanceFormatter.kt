/*
 * Publishes the available balance into keywordData, formatted with at most two decimals: 12.5
 * stays "12.5" and 10.0 becomes "10".
 */
package app.mycenter

import com.renterio.study.data.dto.BalanceDTO
import java.text.DecimalFormat

internal class BalanceFormatter(val bindFunc: RedPacketViewModel) : ( BalanceDTO) -> Unit {
  override fun invoke(balance: BalanceDTO) {
      val df = DecimalFormat("#.##")
      bindFunc.keywordData.value = df.format(balance.availableBalance)
  }

}
