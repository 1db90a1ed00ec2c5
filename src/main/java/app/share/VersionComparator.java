package app.share;

/**
 * Versions become digit strings, each part zero-padded on the left to the width of the other's, then
 * zero-padded on the right to equal length and compared as longs. For example, "1.2" vs "1.3"
 * becomes 102 vs 103, which is newer.
 */
public class VersionComparator
{

    //非数字字符均记为0；不含.时只取第一个字符
    public final String normalizeVersion(String version)
    {
        String newStr = "1";
        if (version.contains("."))
        {
            newStr = version.replace(".", "0");
        }
        if (newStr.contains("_"))
        {
            newStr = newStr.replace("_", "0");
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < newStr.length(); i++)
        {
            if (isDigit(version.charAt(i)))
            {
                sb.append(version.charAt(i));
            } else
            {
                sb.append("0");
            }
        }
        return sb.toString();
    }

    /**
     * Only ASCII 0–9 count, unlike Character.isDigit.
     */
    public final boolean isDigit(char num)
    {
        switch (num)
        {
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                return true;
        }
        return false;

    }

    /**
     * 判断 v2 是否是最新版本, 若 v2 比 v1 新返回true，否则返回false
     */
    public boolean isNewerVersion(String v1, String v2)
    {
        // Each pair of parts gets the same width first, so "1.9" against "1.10" compares 1009 with
        // 1010.
        String[] parts1 = v1.split("\\.");
        String[] parts2 = v2.split("\\.");
        for (int i = 0; i < Math.min(parts1.length, parts2.length); i++)
        {
            while (parts1[i].length() < parts2[i].length()) parts1[i] = "0" + parts1[i];
            while (parts2[i].length() < parts1[i].length()) parts2[i] = "0" + parts2[i];
        }
        v1 = String.join(".", parts1);
        v2 = String.join(".", parts2);
        v1 = normalizeVersion(v1);
        v2 = normalizeVersion(v2);


        // Equal lengths make the numeric comparison line up digit by digit.
        if (v1.length() > v2.length())
        {
            int len = v1.length() - v2.length();
            for (int i = 0; i < len; i++)
            {
                v2 += "0";
            }
        }
        if (v1.length() < v2.length())
        {
            int len = v2.length() - v1.length();
            for (int i = 0; i < len; i++)
            {
                v1 += "0";
            }
        }


        long versionCode = 0;
        long newVersionCode = 0;

        // If either string overflows a long, newVersionCode stays 0 and the result is false.
        try
        {
            versionCode = Long.parseLong(v1);
            newVersionCode = Long.parseLong(v2);
        } catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        return newVersionCode > versionCode;
    }
}
