package unnamed;

/**
 * Maps int keys to Objects in two parallel arrays kept sorted by key. Removals only mark slots
 * DELETED until gc() compacts them.
 */
public class IntSparseArray {
    /**
     * Creates a new array containing no mappings.
     */
    public IntSparseArray() {
        this(10);
    }

    /**
     * Creates a new array containing no mappings that will not
     * require any additional memory allocation to store the specified
     * number of mappings.
     */
    public IntSparseArray(int initialCapacity) {
        initialCapacity = idealIntArraySize(initialCapacity);
        mKeys = new int[initialCapacity];
        mValues = new Object[initialCapacity];
        mSize = 0;
    }

    /**
     * Given a sorted array and a value, this returns the index of the corresponding
     * value, or the bitwise complement of the index at which the value would be
     * inserted if it does not appear in the slice.
     */
    private static int binarySearch(int[] a, int start, int len, int key) {
        // low and high are exclusive bounds, one before and one past the slice. The loop ends with
        // high at the first element not less than key.
        int high = start + len, low = start - 1, guess;

        while (high - low > 1) {
            guess = (high + low) / 2;

            if (a[guess] < key)
                low = guess;
            else
                high = guess;
        }

        // If high reached the slice end, every element is smaller, so the insertion point is the
        // end.
        if (high == start + len)
            return ~(start + len);
        else if (a[high] == key)
            return high;
        else
            return ~high;
    }
    
    /**
     * Gets the Object mapped from the specified key, or <code>null</code>
     * if no such mapping has been made.
     */
    public Object get(int key) {
        return get(key, null);
    }

    /**
     * Gets the Object mapped from the specified key, or the specified Object
     * if no such mapping has been made.
     */
    public Object get(int key, Object valueIfKeyNotFound) {
        int i = binarySearch(mKeys, 0, mSize, key);

        // A DELETED slot counts as absent even though its key is still in mKeys.
        if (i < 0 || mValues[i] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return mValues[i];
        }
    }

    /**
     * Removes the mapping from the specified key, if there was any.
     */
    public void delete(int key) {
        int i = binarySearch(mKeys, 0, mSize, key);

        if (i >= 0) {
            // Only the first delete of a key sets mGarbage. Repeat deletes change nothing.
            if (mValues[i] != DELETED) {
                mValues[i] = DELETED;
                mGarbage = true;
            }
        }
    }

    /**
     * Removes the mapping from the specified key, if there was any.
     */
    public void remove(int key) {
        delete(key);
    }

    /**
     * Moves live entries to the front in their existing order, so keys stay sorted, and shrinks
     * mSize to the live count. Slots past the new size keep their old contents.
     */
    private void gc() {
        int n = mSize;
        int o = 0;
        int[] keys = mKeys;
        Object[] values = mValues;

        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                }

                o++;
            }
        }

        mGarbage = false;
        mSize = o;
    }
    
    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     */
    public void put(int key, Object value) {
        int i = binarySearch(mKeys, 0, mSize, key);

        if (i >= 0) {
            mValues[i] = value;
        } else {
            i = ~i;

            // Reuses a DELETED slot at the insertion point. Sort order holds because key falls
            // between the neighbouring keys.
            if (i < mSize && mValues[i] == DELETED) {
                mKeys[i] = key;
                mValues[i] = value;
                return;
            }

            // Compacts only when the arrays are full, so the arrays grow only if live entries
            // alone fill them.
            if (mGarbage && mSize >= mKeys.length) {
                gc();

                // Search again because indices may have changed.
                i = ~binarySearch(mKeys, 0, mSize, key);
            }

            if (mSize >= mKeys.length) {
                // For example, mSize 10 at capacity 10 asks for 11 ints, which is 44 bytes. That
                // rounds to 52 bytes, a new capacity of 13.
                int n = idealIntArraySize(mSize + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
                System.arraycopy(mValues, 0, nvalues, 0, mValues.length);

                mKeys = nkeys;
                mValues = nvalues;
            }

            // Shifts the tail one slot right to open index i.
            if (mSize - i != 0) {
                System.arraycopy(mKeys, i, mKeys, i + 1, mSize - i);
                System.arraycopy(mValues, i, mValues, i + 1, mSize - i);
            }

            mKeys[i] = key;
            mValues[i] = value;
            mSize++;
        }
    }
    
    /**
     * Returns the number of key-value mappings that this array
     * currently stores.
     */
    public int size() {
        // size, keyAt and valueAt compact first, so their indices count only live entries.
        if (mGarbage) {
            gc();
        }
        
        return mSize;
    }

    /**
     * Removes all key-value mappings from this IntSparseArray.
     */
    public void clear() {
        // Values are nulled so they can be collected. Keys are left in place because mSize bounds
        // them.
        int n = mSize;
        Object[] values = mValues;

        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        mSize = 0;
        mGarbage = false;
    }
    
    /**
     * Removes the mapping at the given index.
     */
    public void removeAt(int index) {
        // index is a raw slot index and no compaction runs first. While mGarbage is set, it can
        // differ from the index keyAt uses.
        if (mValues[index] != DELETED) {
            mValues[index] = DELETED;
            mGarbage = true;
        }
    }
    
    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the key from the <code>index</code>th key-value mapping that this
     * array stores.
     */
    public int keyAt(int index) {
        if (mGarbage) {
            gc();
        }

        return mKeys[index];
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the value from the <code>index</code>th key-value mapping that this
     * array stores.
     */
    public Object valueAt(int index) {
         if (mGarbage) {
            gc();
        }
         
        return mValues[index];
    }
    
    /**
     * Rounds need up to the next power of two minus 12, from 4 up to 2^31 - 12. Larger needs are
     * returned unchanged.
     */
    static int idealByteArraySize(int need) {
        for (int i = 4; i < 32; i++) {
            if (need <= (1 << i) - 12) {
                return (1 << i) - 12;
            }
        }

        return need;
    }
    
    /**
     * Converts an int count to bytes and back. For example, 10 ints is 40 bytes, which rounds to
     * 52, giving 13.
     */
    static int idealIntArraySize(int need) {
        return idealByteArraySize(need * 4) / 4;
    }

    /**
     * A sentinel compared by identity, so no stored value can be mistaken for it.
     */
    private static final Object DELETED = new Object();
    private boolean mGarbage = false;

    private int[] mKeys;
    private Object[] mValues;
    private int mSize;
}
