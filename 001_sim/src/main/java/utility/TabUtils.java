/*
 * Pads strings so text lines up in columns. getSpacesWithTabs adds tab pairs to what getSpaces
 * returns, and addWhiteSpaces pads every list entry in place to one width.
 */
package utility;

import java.util.ArrayList;

public class TabUtils {

	private static String getSpaces(Integer tabCount, String targetString) {
		String spaces = "";
		// For tabCount 2 and "abc", (16-3)%8 gives 5 spaces; a string longer than tabCount*8 gives
		// a negative count and no spaces.
		Integer noOfSpacesToAdd = ((tabCount * 8) - targetString.length()) % 8;

		for (Integer i = 0; i < noOfSpacesToAdd; i++) {
			spaces = spaces + " ";
		}

		return spaces;
	}

	public static String getSpacesWithTabs(Integer tabCount, String targetString) {
		String spaces = TabUtils.getSpaces(tabCount, targetString);

		// Continuing the example, "abc" plus 5 spaces is 8 long, and (16-8)/8 gives one "\t\t".
		Integer curTab = ((tabCount * 8) - (targetString + spaces).length()) / 8;
		Integer nTabNoNeeded = tabCount - curTab;

		for (Integer i = 0; i < curTab; i++) {
			spaces = spaces + "\t\t";
		}

		return spaces;
	}


	public static void addWhiteSpaces(ArrayList<String> row)
	{
		int maxwidth = 0;
		for(int j=0;j<row.size();j++)
		{
			String item = row.get(j);
			if(item.length()>maxwidth)
			{
				maxwidth = item.length();
			}
		}
		// With entries "a" and "abcd", the width is 4+2, so both become 6 characters.
		maxwidth = maxwidth+2;
		for(int j=0;j<row.size();j++)
		{
			String item = row.get(j);
			int tabCount=0;
			int spaceCount = maxwidth - item.length();
			for(int i=0;i<spaceCount;i++)
			{
				item = item + " ";
			}
			row.set(j,item);
		}
	}

}
