/*
 * Click listener whose behaviour is fixed by the integer kind passed at construction. It holds an
 * untyped adapter and view holder and casts them on each click. Kind 0 forwards the click, with
 * the holder's current adapter position, to the adapter's item click listener when one is
 * registered. Kind 1 only null-checks the adapter and the view. Any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object holder;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            // -1 is RecyclerView.NO_POSITION, returned when the holder is no longer bound to an
            // item (for example after removal), so the click is ignored.
            if (((BaseViewHolder) holder).getAdapterPosition() != -1) {
                Objects.requireNonNull((com.chad.library.adapter.base.BaseQuickAdapter) adapter);
                com.chad.library.adapter.base.BaseQuickAdapter quickAdapter = (com.chad.library.adapter.base.BaseQuickAdapter) adapter;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "v");
                Objects.requireNonNull(quickAdapter);
            }
            return;
        }
        // The position is read at click time rather than at bind time, so it follows later inserts
        // and removals in the list.
        int position = ((BaseViewHolder) holder).getAdapterPosition();
        if (position != -1) {
            Objects.requireNonNull((com.chad.library.adapter.base.BaseQuickAdapter) adapter);
            position += 0;
            com.chad.library.adapter.base.BaseQuickAdapter quickAdapter2 = (com.chad.library.adapter.base.BaseQuickAdapter) adapter;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "v");
            com.chad.library.adapter.base.listener.OnItemClickListener itemClickListener = quickAdapter2.getOnItemClickListener();
            // The item listener is optional; with none set on the adapter the click is silently
            // dropped.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(quickAdapter2, view, position);
            }
        }
    }

    public AdapterItemClickListener(int kind, Object adapter, Object holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }
}
