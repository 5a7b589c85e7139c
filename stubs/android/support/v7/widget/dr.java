// Stand-in for the obfuscated support-library list adapter base (shortened name dr); written from its callers.
package android.support.v7.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

public abstract class dr<T extends eq> {
    private final DataSetObservable observers = new DataSetObservable();

    public abstract T a(ViewGroup parent, int viewType);

    public abstract void a(T holder, int position);

    public abstract int a();

    public void registerObserver(DataSetObserver o) {
        observers.registerObserver(o);
    }

    public final void c() {
        observers.notifyChanged();
    }
}
