/*
 * Hands its view to BaseViewHolder2 and ignores every item passed to bind.
 */
package app.base;

import android.view.View;

public class ItemViewHolder extends BaseViewHolder2{
    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object item) {

    }
}
