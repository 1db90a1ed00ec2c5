// Stand-in for the pinyin library's data (not served): see PinyinData.
package text.pinyin;

final class PinyinTableTwo {

    static final byte[] BITS;
    static final byte[] OFFSETS;

    static {
        byte[][] table = PinyinData.table(7000, 14000);
        BITS = table[0];
        OFFSETS = table[1];
    }

    private PinyinTableTwo() {
    }
}
