// Stand-in for the support library's NestedScrollingParent, which SmartRefreshLayout 2.x (built on
// the support library) implements: the AndroidX interface under the old name.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
