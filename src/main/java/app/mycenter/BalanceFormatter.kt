package app.mycenter

import com.renterio.study.data.dto.BalanceDTO
import java.text.DecimalFormat

class BalanceFormatter(val bindFunc: MyCenterViewModel) : ( BalanceDTO) -> Unit {
  override fun invoke(balance: BalanceDTO) {
      // Pattern "#.##" keeps at most two decimals and drops trailing zeros, for example 12.50
      // becomes "12.5" and 3.0 becomes "3".
      val df = DecimalFormat("#.##")
      bindFunc.balanceText.value = df.format(balance.availableBalance)
  }

}
