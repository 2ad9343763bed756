/*
 * Forwards each emitted list to LiveListPanel.updateList on the target panel, passing 1 for kind 0
 * and 0 for kind 1. Other kinds throw a NullPointerException.
 */
package unnamed;

import app.core.study.feature.panel.LiveListPanel;

import java.util.List;

public final class ListObserver<T> implements androidx.lifecycle.Observer<T> {

    public final int kind;
    public final Object target;

    public ListObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        int i = kind;
        if (i == 0) {
            LiveListPanel.updateList((LiveListPanel) target, (List) t, 1);
        } else if (i == 1) {
            LiveListPanel.updateList((LiveListPanel) target, (List) t, 0);
        } else {
            throw null;
        }
    }
}
