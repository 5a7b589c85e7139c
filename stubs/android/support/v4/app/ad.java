// Stand-in for the obfuscated support-library fragment manager wrapper (shortened name ad); written from its callers.
package android.support.v4.app;

public class ad {
    private final FragmentManager fm;

    public ad(FragmentManager fm) {
        this.fm = fm;
    }

    public FragmentManager a() {
        return fm;
    }
}
