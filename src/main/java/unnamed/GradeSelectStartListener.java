/*
 * For both kinds 0 and 1, this ends the loading state of the start button on GradeSelectActivity
 * and ignores the string it receives. Any other kind throws a NullPointerException.
 */
package unnamed;

import com.renterio.study.module.account.GradeSelectActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GradeSelectStartListener extends Lambda<Unit> implements Function1<String, Unit> {
  public final int kind;
  public final Object activity;

  public GradeSelectStartListener(final int kind, final Object activity) {
    super(1);
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final Unit invoke(final String it) {
    Unit unit;
    int kind = this.kind;
    if (kind != 0) {
      if (kind == 1) {
        unit = Unit.INSTANCE;
        ((GradeSelectActivity) this.activity).getBinding().tvStart.stopLoading();
      } else {
        throw null;
      }
    } else {
      unit = Unit.INSTANCE;
      ((GradeSelectActivity) this.activity).getBinding().tvStart.stopLoading();
    }
    return unit;
  }
}
