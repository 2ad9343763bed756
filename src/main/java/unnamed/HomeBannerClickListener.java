/*
 * Click actions for the new-user course dialog held in target, both driven by the dialog's banner.
 * Each one checks the banner's link term id: a positive id leads to a course page, otherwise the
 * banner's link URL, if any, opens in the H5 web screen. Kind 1 opens the course detail page and
 * kind 0 opens the order confirmation page for that term. Both dismiss the dialog afterwards,
 * whether or not anything opened. Other kinds throw a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.renterio.study.data.dto.HomeBannerDTO;
import com.renterio.study.webview.H5Activity;

import java.util.Arrays;

import app.banner.NewUserCourseDialog;
import app.webview.share.H5Navigator;
import kotlin.jvm.internal.Intrinsics;

public final class HomeBannerClickListener implements View.OnClickListener {
    // Selects which of the two click actions this instance performs.
    public final int kind;
    /**
     * Cast to NewUserCourseDialog on each access and read through its banner field, which may be
     * null.
     */
    public final Object target;

    public HomeBannerClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            HomeBannerDTO homeBannerDTO = ((NewUserCourseDialog) this.target).banner;
            Integer valueOf;
            int termId;
            // A missing banner or a missing link term id counts as 0, so it falls to the link URL
            // branch. Negative ids go the same way.
            if (homeBannerDTO != null && (valueOf = homeBannerDTO.getLinkTermId()) != null) {
                termId = valueOf;
            } else {
                termId = 0;
            }
            if (termId > 0L) {
                // The banner and the term id are null-checked again before use, and nothing opens
                // if either is null at this point.
                HomeBannerDTO homeBannerDTO2 = ((NewUserCourseDialog) this.target).banner;
                if (homeBannerDTO2 != null) {
                    Number linkTermIdNumber = homeBannerDTO2.getLinkTermId();
                    if (linkTermIdNumber != null) {
                        int linkTermId = linkTermIdNumber.intValue();
                        Context context = ((NewUserCourseDialog) this.target).getContext();
                        String valueOf2 = String.valueOf(linkTermId);
                        if (valueOf2 == null) {
                            Intrinsics.checkParameterIsNotNull(valueOf2, "termId");
                            throw null;
                        }
                        if (context != null) {
                            // A term id of 42 gives "/course/detail/42", which is appended to the
                            // H5 base before opening.
                            String format = String.format("/course/detail/%s", Arrays.copyOf(new Object[]{valueOf2}, 1));
                            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
                            String url = H5Navigator.getH5Base() + format;
                            H5Activity.start(context, url, null, 0);
                        }
                    }
                }
            } else {
                HomeBannerDTO homeBannerDTO3 = ((NewUserCourseDialog) this.target).banner;
                if (homeBannerDTO3 != null) {
                    // With no positive term id and no link URL, or with no context, nothing opens
                    // and only the dismiss below runs.
                    String str = homeBannerDTO3.getLinkUrl();
                    if (str != null) {
                        Context context2 = ((NewUserCourseDialog) this.target).getContext();
                        if (context2 != null) {
                            H5Activity.start(context2, str, null, 0);
                        }
                    }
                }
            }
            ((NewUserCourseDialog) this.target).dismiss();
            return;
        }
        HomeBannerDTO homeBannerDTO4 = ((NewUserCourseDialog) this.target).banner;
        Integer valueOf3;
        int termId2;
        if (homeBannerDTO4 != null && (valueOf3 = homeBannerDTO4.getLinkTermId()) != null) {
            termId2 = valueOf3;
        } else {
            termId2 = 0;
        }
        if (termId2 > 0L) {
            HomeBannerDTO homeBannerDTO5 = ((NewUserCourseDialog) this.target).banner;
            if (homeBannerDTO5 != null) {
                Number linkTermIdNumber2 = homeBannerDTO5.getLinkTermId();
                if (linkTermIdNumber2 != null) {
                    int linkTermId2 = linkTermIdNumber2.intValue();
                    // The format string and the term id are passed to H5Navigator.open as separate
                    // arguments.
                    H5Navigator.INSTANCE.open(((NewUserCourseDialog) this.target).getContext(), "/order/confirm/?id=%s", String.valueOf(linkTermId2));
                }
            }
        } else {
            HomeBannerDTO homeBannerDTO6 = ((NewUserCourseDialog) this.target).banner;
            if (homeBannerDTO6 != null) {
                String str2 = homeBannerDTO6.getLinkUrl();
                if (str2 != null) {
                    Context context3 = ((NewUserCourseDialog) this.target).getContext();
                    if (context3 != null) {
                        H5Activity.start(context3, str2, null, 0);
                    }
                }
            }
        }
        ((NewUserCourseDialog) this.target).dismiss();
    }
}
