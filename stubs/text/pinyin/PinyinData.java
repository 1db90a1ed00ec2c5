// Stand-in for the pinyin library's data (its tables are not served), read by text.pinyin.PinyinUtils: the syllables
// (NAMES, index 0 for none) and the bit masks, with the index of every character from '一' to '龥' taken from the
// served pinyin4j (its first reading, upper case, no tone) and cut into the three tables PinyinUtils looks up.
package text.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

final class PinyinData {

    static final byte[] MASKS = {1, 2, 4, 8, 16, 32, 64, (byte) 128};

    static final String[] NAMES;

    /** The syllable index of each character from '一' ('一' + i). */
    private static final short[] INDEXES = new short['龥' - '一' + 1];

    static {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        List<String> names = new ArrayList<>();
        names.add("");
        for (int i = 0; i < INDEXES.length; i++) {
            String[] readings;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray((char) ('一' + i), format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
            if (readings != null && readings.length > 0) {
                int index = names.indexOf(readings[0]);
                if (index < 0) {
                    index = names.size();
                    names.add(readings[0]);
                }
                INDEXES[i] = (short) index;
            }
        }
        NAMES = names.toArray(new String[0]);
    }

    private PinyinData() {
    }

    /** The indexes of characters from..to-1 as PinyinUtils.lookupEntry reads them: {bits, offsets}. */
    static byte[][] table(int from, int to) {
        byte[] bits = new byte[(to - from + 7) / 8];
        byte[] offsets = new byte[to - from];
        for (int i = 0; i < offsets.length; i++) {
            short index = INDEXES[from + i];
            offsets[i] = (byte) index;
            if (index > 255) {
                bits[i / 8] |= MASKS[i % 8];
            }
        }
        return new byte[][]{bits, offsets};
    }
}
