/*
 * Unwraps a BaseDTO envelope: a failed one becomes a thrown ApiException, after a bus event for
 * some codes, and a successful one yields its result.
 */
package app.error;

import com.renterio.study.data.http.BaseDTO;

import app.model.holder.TitleHolder;
import app.model.holder.UnusedTextHolder;
import app.util2.EventBus;
import io.reactivex.functions.Function;
import io.reactivex.internal.util.ExceptionHelper;

public class ResultUnwrapper implements Function {
  public final RxCallWrapper wrapper;

  public ResultUnwrapper(RxCallWrapper wrapper) {
    this.wrapper = wrapper;
  }

  @Override public Object apply(Object o) {
    if (o instanceof BaseDTO) {
      BaseDTO dto = (BaseDTO) o;
      if (!dto.isSuccess()) {
        // Codes -101 and -102 post an UnusedTextHolder and -5 a TitleHolder; other codes post
        // nothing.
        if (dto.getCode() == -102 || dto.getCode() == -101) {
          EventBus.INSTANCE.post(new UnusedTextHolder(dto.getMessage()));
        } else if (dto.getCode() == -5){
          EventBus.INSTANCE.post(new TitleHolder(dto.getMessage()));
        }
        throw ExceptionHelper.wrapOrThrow(
            new ApiException(dto.getCode(), dto.getMessage(), dto.getResult(), dto.getAction()));
      }
      // Success resets the counter that RetryOnTokenError checks.
      wrapper.retryCount = 0;
      // RxJava rejects null items, hence the plain Object.
      return dto.getResult() != null ? dto.getResult() : new Object();
    }
    return null;
  }
}
