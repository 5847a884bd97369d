package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Han characters (pinyin4j, first reading, lower case, no tone) for the friends list
 * letters, sorting and search.
 */
public class HanyuPinyinTool {
	private static final HanyuPinyinTool instance = new HanyuPinyinTool();

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	protected HanyuPinyinTool() {
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static HanyuPinyinTool getInstance() {
		return instance;
	}

	// The first reading of a Han character, or null for any other character.
	private String toPinyin(char c) {
		try {
			String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			return readings != null && readings.length > 0 ? readings[0] : null;
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			return null;
		}
	}

	/** Upper-case pinyin initial of the first character, the character itself otherwise; '#' when empty. */
	public char getFirstLetter(String text) {
		if (text.length() == 0) {
			return '#';
		}
		String pinyin = toPinyin(text.charAt(0));
		return Character.toUpperCase(pinyin != null ? pinyin.charAt(0) : text.charAt(0));
	}

	/** Each Han character as its syllable, set apart by single spaces; other characters as they are. */
	public String getPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		boolean lastHan = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String pinyin = toPinyin(c);
			if ((pinyin != null || lastHan) && c != ' ' && sb.length() > 0
					&& sb.charAt(sb.length() - 1) != ' ') {
				sb.append(' ');
			}
			sb.append(pinyin != null ? pinyin : String.valueOf(c));
			lastHan = pinyin != null;
		}
		return sb.toString();
	}
}
