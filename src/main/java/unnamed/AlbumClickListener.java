/*
 * Handles clicks in the album image viewer, with `kind` choosing one of four actions on the
 * AlbumImageViewActivity held in `host`. Kinds 1 and 3 act on the image under the ViewPager's
 * current page, looked up in the activity's image list on each click: kind 1 toggles its checked
 * flag and kind 3 removes it. Kinds 0 and 2 close the viewer through finishWithSelection, and kind
 * 3 does so once the list is empty. Any other kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import album.ui.LocalImageHelper;
import app.res.AppUtils;
import com.renterio.study.module.learning.album.AlbumImageViewActivity;
import com.renterio.study.module.learning.model.LocalImageVO;

import java.util.List;

public final class AlbumClickListener implements View.OnClickListener {
  public final int kind;
  public final Object host;

  public AlbumClickListener(final int kind, final Object host) {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final void onClick(final View v) {
    LocalImageVO localImageVO;
    int kind = this.kind;
    if (kind != 0) {
      LocalImageVO localImageVO2;
      if (kind == 1) {
        List mImageList = ((AlbumImageViewActivity) this.host).getImages();
        if (mImageList != null) {
          ViewPager mSlidePager = ((AlbumImageViewActivity) this.host).getBinding().viewPager;
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mSlidePager, "binding.viewPager");
          // getOrNull yields null when the current page index falls outside the list, and a null
          // image makes the click do nothing.
          localImageVO = (LocalImageVO) kotlin.collections.CollectionsKt.getOrNull((List<? extends LocalImageVO>) mImageList, mSlidePager.getCurrentItem());
        } else {
          localImageVO = null;
        }

        if (localImageVO != null) {
          int mCheckedCount = ((AlbumImageViewActivity) this.host).getCheckedCount();
          // An image can be checked when maxSelect is negative (no limit) or the count is below
          // it, and a checked image can always be unchecked. For example, with maxSelect 9 and 9
          // checked, an unchecked image is refused with a toast naming the limit.
          if (((AlbumImageViewActivity) this.host).getMaxSelect() < 0 || mCheckedCount < ((AlbumImageViewActivity) this.host).getMaxSelect() || localImageVO.isChecked()) {
            localImageVO.setChecked(!localImageVO.isChecked());
            ((AlbumImageViewActivity) this.host).updateCheckIcon();
            ((AlbumImageViewActivity) this.host).updateCounter();
            // Notifies the shared folder LiveData so other album views pick up the new check
            // state.
            AppUtils.notifyChanged(LocalImageHelper.Companion.getInstance().getFolderLiveData());
          } else {
            AppUtils.showToast("最多只能选" + ((AlbumImageViewActivity) this.host).getMaxSelect() + "张");
          }
        }
      } else if (kind == 2) {
        // Confirming with nothing checked shows a toast and does not finish.
        if (((AlbumImageViewActivity) this.host).getCheckedCount() == 0) {
          AppUtils.showToast(-1, "没有选中的照片");
        } else {
          ((AlbumImageViewActivity) this.host).finishWithSelection(true);
        }
      } else if (kind == 3) {
        List mImageList = ((AlbumImageViewActivity) this.host).getImages();
        if (mImageList != null) {
          ViewPager mSlidePager = ((AlbumImageViewActivity) this.host).getBinding().viewPager;
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mSlidePager, "binding.viewPager");
          localImageVO2 = (LocalImageVO) mImageList.remove(mSlidePager.getCurrentItem());
        } else {
          localImageVO2 = null;
        }

        ViewPager mSlidePager2 = ((AlbumImageViewActivity) this.host).getBinding().viewPager;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mSlidePager2, "binding.viewPager");
        PagerAdapter pagerAdapter = mSlidePager2.getAdapter();
        if (pagerAdapter != null) {
          // The adapter must be notified after the list shrinks, because ViewPager throws if the
          // adapter's item count changes without notifyDataSetChanged.
          pagerAdapter.notifyDataSetChanged();
        }

        ((AlbumImageViewActivity) this.host).updateCounter();
        List mImageList2 = ((AlbumImageViewActivity) this.host).getImages();
        // A null or empty list after the removal closes the viewer, and passes true only when the
        // activity type is 1.
        if ((mImageList2 != null && !mImageList2.isEmpty()) ? false : true) {
          ((AlbumImageViewActivity) this.host).finishWithSelection(((AlbumImageViewActivity) this.host).getType() == 1);
        }
      } else {
        throw null;
      }
    } else {
      ((AlbumImageViewActivity) this.host).finishWithSelection(((AlbumImageViewActivity) this.host).getType() == 1);
    }
  }
}
