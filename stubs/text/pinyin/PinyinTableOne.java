// Stand-in for the pinyin library's data (not served): see PinyinData.
package text.pinyin;

final class PinyinTableOne {

    static final byte[] BITS;
    static final byte[] OFFSETS;

    static {
        byte[][] table = PinyinData.table(0, 7000);
        BITS = table[0];
        OFFSETS = table[1];
    }

    private PinyinTableOne() {
    }
}
