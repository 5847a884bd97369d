package unnamed;

/**
 * The sorting and search pinyin tool for releases other than "4.x"; same lookup as HanyuPinyinTool.
 */
public class LegacyPinyinTool extends HanyuPinyinTool {
	private static final LegacyPinyinTool instance = new LegacyPinyinTool();

	public static LegacyPinyinTool getInstance() {
		return instance;
	}
}
