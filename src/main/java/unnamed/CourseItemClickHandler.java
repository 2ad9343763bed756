/*
 * Item click callbacks for the course list fragment held in target, each called with the clicked
 * view, its position and the list item. Kind 0 routes by item type: a system course item starts
 * SystemCourseActivity, a term card opens its detail page in the H5 web screen, and other types do
 * nothing. Kind 1 opens the free-trial web page only when the clicked child view is tv_btn. Both
 * kinds return Unit, and kinds other than 0 and 1 throw a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.renterio.study.data.dto.TermCardDTO;
import com.renterio.study.module.course.ui.SystemCourseActivity;
import com.renterio.study.webview.H5Activity;
import com.pijiang.edu.R;

import java.util.Arrays;
import java.util.Objects;

import app.base.ListItem;
import app.course.browse.CourseListFragment;
import app.webview.share.H5Navigator;

public final class CourseItemClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function3<View, Integer, ListItem, kotlin.Unit> {
    // Selects which of the two item click actions this instance performs.
    public final int kind;
    /**
     * Cast to CourseListFragment inside invoke, so a wrong type fails only when an item is
     * clicked.
     */
    public final Object target;

    public CourseItemClickHandler(int kind, Object target) {
        // 3 is the arity passed to Lambda, matching the three parameters of invoke.
        super(3);
        this.kind = kind;
        this.target = target;
    }

    @Override // Function3
    public final kotlin.Unit invoke(View view, Integer num, ListItem listItem) {
        switch (this.kind) {
            case 0:
                View view2 = (View) view;
                ((Number) num).intValue();
                ListItem listItem2 = (ListItem) listItem;
                // A null view or item is rejected by the Kotlin parameter check, which throws
                // before any navigation.
                if (view2 == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view2, "view");
                    throw null;
                } else if (listItem2 == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItem2, "data");
                    throw null;
                }
                int itemType = listItem2.itemType;
                Objects.requireNonNull(ListItem.ItemType.Companion);
                if (itemType == ListItem.ItemType.TYPES.SYSTEM_COURSE) {
                    SystemCourseActivity.Companion companion = SystemCourseActivity.Companion;
                    Context context = ((CourseListFragment) this.target).getContext();
                    // Unlike the term card branch, a missing context is not tolerated here: it
                    // throws NullPointerException.
                    if (context == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context!!");
                    Objects.requireNonNull(companion);
                    context.startActivity(new Intent(context, SystemCourseActivity.class));
                } else if (itemType == ListItem.ItemType.TYPES.TERM_CARD) {
                    Fragment fragment = (CourseListFragment) this.target;
                    Object obj = listItem2.getData();
                    Objects.requireNonNull(fragment);
                    // Term card items whose data is not a TermCardDTO are ignored.
                    if (obj instanceof TermCardDTO) {
                        Context context2 = fragment.getContext();
                        String valueOf = String.valueOf(((TermCardDTO) obj).getId());
                        if (valueOf == null) {
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valueOf, "termId");
                            throw null;
                        }
                        if (context2 != null) {
                            // A term id of 42 gives the path "/course/detail/42", which is then
                            // appended to the H5 base from H5Navigator.
                            String format = String.format("/course/detail/%s", Arrays.copyOf(new Object[]{valueOf}, 1));
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
                            String url = H5Navigator.INSTANCE.getH5Base() + format;
                            // Nothing opens if the fragment has no context.
                            H5Activity.Companion.start(context2, url, null, 0, null);
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                View view3 = (View) view;
                ((Number) num).intValue();
                ListItem listItem4 = (ListItem) listItem;
                if (view3 == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view3, "view");
                    throw null;
                } else if (listItem4 == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItem4, "data");
                    throw null;
                } else {
                    // Kind 1 ignores clicks on every child view other than tv_btn. The fragment
                    // context is passed to H5Navigator.open even when it is null.
                    if (view3.getId() == R.id.tv_btn) {
                        H5Navigator.INSTANCE.open(((CourseListFragment) this.target).getContext(), "/course/free-trial");
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                throw null;
        }
    }
}
