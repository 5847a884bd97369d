package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Adapts a ClassLoaderParcelCreator to the platform ClassLoaderCreator interface by forwarding
 * every call to the wrapped creator.
 */
class ClassLoaderCreatorAdapter<T> implements Parcelable.ClassLoaderCreator<T> {

	private final ClassLoaderParcelCreator<T> creator;

	public ClassLoaderCreatorAdapter(final ClassLoaderParcelCreator<T> creator) {

		this.creator = creator;
	}

	@Override
	public T createFromParcel(final Parcel in, final ClassLoader classLoader) {

		return creator.createFromParcel(in, classLoader);
	}

	@Override
	public T createFromParcel(final Parcel in) {

		// With no loader supplied, null is passed on as the class loader.
		return creator.createFromParcel(in, null);
	}

	@Override
	public T[] newArray(final int size) {

		return creator.newArray(size);
	}
}
