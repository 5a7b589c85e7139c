// Stand-in for the obfuscated support-library fragment pager adapter (shortened name ap); written from its callers.
package android.support.v4.app;

public abstract class ap extends FragmentPagerAdapter {
    public ap(ad fm) {
        super(fm.a());
    }

    public abstract Fragment a(int position);

    public abstract int b();

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public int getCount() {
        return b();
    }
}
