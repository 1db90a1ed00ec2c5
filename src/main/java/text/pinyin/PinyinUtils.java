/*
 * Maps a CJK character to its pinyin name by its offset from '一', looked up in one of three tables
 * split at every 7000 characters. Each nine-bit entry indexes PinyinData.NAMES. An entry of 0
 * counts as not Chinese, and '〇' is handled apart.
 */
package text.pinyin;

public final class PinyinUtils {

    // The bit array holds the ninth bit of each stored offset.
    public static short lookupEntry(final byte[] bits, final byte[] offsets, final int index) {
        // For example, index 10 reads bit 2 of bits[1]; if that bit is set, an offsets byte of 5
        // yields 261.
        int byteIndex = index / 8;
        int bitIndex = index % 8;
        short offset = (short) (offsets[index] & 0xFF);
        return (bits[byteIndex] & PinyinData.MASKS[bitIndex]) != 0 ? (short) (offset | 256) : offset;
    }

    public static int getPinyinIndex(final char ch) {
        int lookupIndex = ch - '一';
        if (lookupIndex < 0 || lookupIndex >= 7000) {
            // Offsets 7000 to 13999 use table two at offset minus 7000, and larger ones use table
            // three at offset minus 14000.
            return (7000 > lookupIndex || lookupIndex >= 14000)
                    ? lookupEntry(PinyinTableThree.BITS, PinyinTableThree.OFFSETS, lookupIndex - 14000)
                    : lookupEntry(PinyinTableTwo.BITS, PinyinTableTwo.OFFSETS, lookupIndex - 7000);
        }
        return lookupEntry(PinyinTableOne.BITS, PinyinTableOne.OFFSETS, lookupIndex);
    }

    public static boolean isChinese(final char ch) {
        return ('一' <= ch && ch <= '龥' && getPinyinIndex(ch) > 0) || '〇' == ch;
    }

    public static String getPinyin(final char ch) {
        return isChinese(ch) ? ('〇' == ch ? "LING" : PinyinData.NAMES[getPinyinIndex(ch)]) : String.valueOf(ch);
    }
}
