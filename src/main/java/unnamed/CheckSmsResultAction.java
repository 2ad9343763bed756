/*
 * Runs after an SMS code check on CheckSmsActivity: it stops the confirm button's loading state
 * and calls navigateAfterCheck with flags taken from the login result that `kind` selects. Kind 0
 * reads the WeChat login, kind 1 the Huawei login, and kind 2 the user info in AppStore. Any other
 * kind throws a NullPointerException.
 */
package unnamed;

import app.bootstrap.AppStore;
import com.renterio.study.data.dto.HuaweiLoginDTO;
import com.renterio.study.data.dto.UserInfoDTO;
import com.renterio.study.data.dto.WeChatLoginDTO;
import com.renterio.study.module.account.CheckSmsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CheckSmsResultAction extends Lambda<Unit> implements Function0<Unit> {
  public final int kind;
  public final Object activity;

  public CheckSmsResultAction(final int kind, final Object activity) {
    super(0);
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final Unit invoke() {
    Unit unit;
    int kind = this.kind;
    if (kind != 0) {
      if (kind == 1) {
        unit = Unit.INSTANCE;
        ((CheckSmsActivity) this.activity).getBinding().tvConfirmBtn.stopLoading();
        CheckSmsActivity checkSms = (CheckSmsActivity) this.activity;
        HuaweiLoginDTO huaweiloginDto = checkSms.huaweiLogin;
        // The third flag is true unless a Huawei result with user info reports that no grade is
        // set. A missing DTO or missing user info also gives true.
        CheckSmsActivity.navigateAfterCheck(checkSms, false, true, huaweiloginDto
                                          == null
                                          || huaweiloginDto.getUserInfo() == null
                                          || huaweiloginDto.getUserInfo().isGradeSet(),
            false);
      } else if (kind == 2) {
        unit = Unit.INSTANCE;
        // Each of the three flags falls back to false when AppStore holds no user info. Here
        // loading is stopped after navigating, which is the reverse of the order in the other
        // kinds.
        UserInfoDTO userInfo = AppStore.INSTANCE.getUserInfo();
        CheckSmsActivity.navigateAfterCheck((CheckSmsActivity) this.activity,
            userInfo != null ? userInfo.isPasswordSet() : false,
            userInfo != null ? userInfo.isNickNameSet() : false,
            userInfo != null ? userInfo.isGradeSet() : false, false);
        ((CheckSmsActivity) this.activity).getBinding().tvConfirmBtn.stopLoading();
      } else {
        throw null;
      }
    } else {
      unit = Unit.INSTANCE;
      ((CheckSmsActivity) this.activity).getBinding().tvConfirmBtn.stopLoading();
      CheckSmsActivity checkSms = (CheckSmsActivity) this.activity;
      WeChatLoginDTO wechatLogin = checkSms.weChatLogin;
      // The third flag is true when there is no WeChat result or when its grade state is true.
      CheckSmsActivity.navigateAfterCheck(checkSms, false, true, wechatLogin == null
              || wechatLogin.getGradeState(), false);
    }
    return unit;
  }
}
