/*
 * Turns any Throwable into an ApiException before passing it to the wrapped callback, a Function1
 * that may be null. Kinds 0 and 1 behave the same way: an ApiException is forwarded unchanged, and
 * anything else is replaced by a new ApiException with code -901 and a fixed message. A null
 * callback makes the call a no-op.
 */
package unnamed;

import app.error.ApiException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorMappingHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
  public final int kind;
  public final Object callback;

  public ErrorMappingHandler(final int kind, final Object callback) {
    super(1);
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final Unit invoke(final Throwable it) {
    Unit unit;
    int kind = this.kind;
    if (kind != 0) {
      if (kind == 1) {
        unit = Unit.INSTANCE;
        if (it == null) {
          // A null throwable makes checkNotNullParameter throw a NullPointerException naming "it",
          // so the callback is never reached.
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
          throw null;
        }

        if (it instanceof ApiException) {
          Function1<Throwable, Unit> callback = (Function1<Throwable, Unit>) this.callback;
          if (callback != null) {
            callback.invoke(it);
          }
        } else {
          Function1<Throwable, Unit> callback = (Function1<Throwable, Unit>) this.callback;
          if (callback != null) {
            // For example, an IOException reaches the callback as ApiException(-901, …). The
            // original exception is not passed to the constructor.
            callback.invoke(new ApiException(-901, "服务器开了小差，请稍后再试", null, null));
          }
        }
      } else {
        throw null;
      }
    } else {
      unit = Unit.INSTANCE;
      if (it == null) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        throw null;
      }

      if (it instanceof ApiException) {
        Function1<Throwable, Unit> callback = (Function1<Throwable, Unit>) this.callback;
        if (callback != null) {
          callback.invoke(it);
        }
      } else {
        Function1<Throwable, Unit> callback = (Function1<Throwable, Unit>) this.callback;
        if (callback != null) {
          callback.invoke(new ApiException(-901, "服务器开了小差，请稍后再试", null, null));
        }
      }
    }
    return unit;
  }
}
