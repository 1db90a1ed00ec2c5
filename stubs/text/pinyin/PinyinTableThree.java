// Stand-in for the pinyin library's data (not served): see PinyinData.
package text.pinyin;

final class PinyinTableThree {

    static final byte[] BITS;
    static final byte[] OFFSETS;

    static {
        byte[][] table = PinyinData.table(14000, '龥' - '一' + 1);
        BITS = table[0];
        OFFSETS = table[1];
    }

    private PinyinTableThree() {
    }
}
