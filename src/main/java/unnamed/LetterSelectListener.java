package unnamed;

/**
 * Told by the SideBar which letter is under the finger.
 */
public interface LetterSelectListener {
	void onLetterChanged(String letter);
}
