package unnamed;

/**
 * The letter index's pinyin tool for releases other than "4.x"; same lookup as HanyuPinyinTool.
 */
public class HanziIndexer extends HanyuPinyinTool {
	private static final HanziIndexer instance = new HanziIndexer();

	public static HanziIndexer getInstance() {
		return instance;
	}
}
