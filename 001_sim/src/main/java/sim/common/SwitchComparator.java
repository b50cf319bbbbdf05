/*
 * Orders strings by the number after their first '#', breaking ties by case-insensitive and then
 * case-sensitive text comparison.
 */
package sim.common;

import java.io.Serializable;
import java.util.Comparator;

public class SwitchComparator implements Comparator, Serializable
{
    public int compare(Object arg0, Object arg1)
    {
        String str1 = (String) arg0;

        // Without a '#', indexOf gives -1 and the whole string is parsed; a non-numeric suffix
        // throws NumberFormatException. For example, 'a#2' sorts before 'b#10', and 'Sw#3' before
        // 'sw#3'.
        Long nVal1 = Long.parseLong(str1.substring(str1.indexOf("#") + 1));

        String str2 = (String) arg1;
        Long nVal2 = Long.parseLong(str2.substring(str2.indexOf("#") + 1));

        if (nVal1.compareTo(nVal2) < 0)
        {
            return -1;
        }
        else if (nVal1.compareTo(nVal2) == 0)
        {
            // Ties are broken case-insensitively, then case-sensitively; only equal strings
            // return 0.
            if (str1.compareToIgnoreCase(str2) == 0)
            {
                return str1.compareTo(str2);
            }
            else if (str1.compareToIgnoreCase(str2) < 0)
            {
                return -1;
            }
            else
            {
                return 1;
            }
        }
        else
        {
            return 1;
        }
    }

}
