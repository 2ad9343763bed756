/*
 * Handles the pay screen through its ActivityPayBinding and PayActivity. Kinds 1 and 2 flip both
 * payment checkboxes and set the activity's payMethod field to "ALIPAY" or "WEIXIN" from the
 * Alipay box. Kind 0 reads orderId, payMethod and handler from that same activity and starts
 * payment through the binding's PayViewModel. Any other kind throws a NullPointerException.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.pay.PayViewModel;
import app.pay.PlatformPayCoroutine;
import app.pay.ToastErrorHandler;
import com.renterio.study.databinding.ActivityPayBinding;
import com.renterio.study.module.pay.PayActivity;

public final class PayClickListener implements View.OnClickListener {
  public final int kind;
  public final Object binding;
  public final Object activity;

  public PayClickListener(final int kind, final Object binding,
                          final Object activity) {
    this.kind = kind;
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    String ALIPAY;
    String WEIXIN;
    int kind = this.kind;
    if (kind != 0) {
      if (kind == 1) {
        CheckBox alipayBox =
            ((ActivityPayBinding) this.binding).cbAlipay;
        Intrinsics.checkNotNullExpressionValue(alipayBox, "cbAlipay");
        CheckBox cbAlipay = ((ActivityPayBinding) this.binding).cbAlipay;
        Intrinsics.checkNotNullExpressionValue(cbAlipay, "cbAlipay");
        // Both boxes are flipped on every click, so two boxes that start in opposite states stay
        // opposite.
        alipayBox.setChecked(!cbAlipay.isChecked());
        WEIXIN = "WEIXIN";
        ALIPAY = "ALIPAY";
        CheckBox cbWechat = ((ActivityPayBinding) this.binding).cbWechat;
        Intrinsics.checkNotNullExpressionValue(cbWechat, "cbWechat");
        CheckBox cb = ((ActivityPayBinding) this.binding).cbWechat;
        Intrinsics.checkNotNullExpressionValue(cb, "cbWechat");
        // For example, with Alipay checked and WeChat unchecked, one click unchecks Alipay, checks
        // WeChat and sets payMethod to "WEIXIN".
        cbWechat.setChecked(!cb.isChecked());
        ((PayActivity) this.activity).payMethod =
            !(((ActivityPayBinding) this.binding).cbAlipay.isChecked())
            ? WEIXIN
            : ALIPAY;
      } else if (kind == 2) {
        CheckBox cbWechat2 = ((ActivityPayBinding) this.binding).cbWechat;
        Intrinsics.checkNotNullExpressionValue(cbWechat2, "cbWechat");
        CheckBox cb2 = ((ActivityPayBinding) this.binding).cbWechat;
        Intrinsics.checkNotNullExpressionValue(cb2, "cbWechat");
        cbWechat2.setChecked(!cb2.isChecked());
        ALIPAY = "ALIPAY";
        WEIXIN = "WEIXIN";
        CheckBox cbAlipay2 = ((ActivityPayBinding) this.binding).cbAlipay;
        Intrinsics.checkNotNullExpressionValue(cbAlipay2, "cbAlipay");
        CheckBox cb3 = ((ActivityPayBinding) this.binding).cbAlipay;
        Intrinsics.checkNotNullExpressionValue(cb3, "cbAlipay");
        // Same flip as kind 1, done in the other order, with the same result once both boxes have
        // been toggled.
        cbAlipay2.setChecked(!cb3.isChecked());
        ((PayActivity) this.activity).payMethod =
            !(((ActivityPayBinding) this.binding).cbAlipay.isChecked())
            ? WEIXIN
            : ALIPAY;
      } else {
        throw null;
      }
    } else {
      PayViewModel viewModel = ((ActivityPayBinding)
                                     this.binding).getViewModel();
      // When the binding has no view model the click does nothing.
      if (viewModel != null) {
        PayActivity activity = (PayActivity) this.activity;
        Handler handler = activity.handler;
        String orderId = activity.orderId;
        if (orderId == null) {
          // An unset orderId throws Kotlin's UninitializedPropertyAccessException before any
          // payment starts.
          Intrinsics.throwUninitializedPropertyAccessException("orderId");
          throw null;
        }
        String payMethod = activity.payMethod;
        // A null handler or payMethod throws a NullPointerException here, so launch only runs when
        // all three values are present.
        if (handler == null) {
          Intrinsics.checkNotNullParameter(handler, "handler");
          throw null;
        }
        if (payMethod == null) {
          Intrinsics.checkNotNullParameter(payMethod, "selectPlatform");
          throw null;
        }
        // Completion and loading take their defaults: nothing to run after, no loading shown.
        viewModel.launch(
            new PlatformPayCoroutine(
                viewModel, orderId, payMethod, activity, handler, null),
            ToastErrorHandler.instance, () -> Unit.INSTANCE, false);
      }
    }
  }
}
