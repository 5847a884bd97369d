package unnamed;

import android.os.Parcel;
import android.support.v4.view.ViewPager;

/**
 * Builds ViewPager.SavedState from a parcel and passes the caller's class loader straight to the
 * SavedState constructor.
 */
public final class ViewPagerSavedStateCreator implements ClassLoaderParcelCreator<ViewPager.SavedState> {

	@Override
	public ViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
		return createSavedState(in, loader);
	}

	@Override
	public ViewPager.SavedState[] newArray(int size) {
		return newSavedStateArray(size);
	}

	public ViewPager.SavedState createSavedState(Parcel in, ClassLoader loader) {
		return new ViewPager.SavedState(in, loader);
	}

	public ViewPager.SavedState[] newSavedStateArray(int size) {
		return new ViewPager.SavedState[size];
	}

}
