package sim.common;

import java.util.Comparator;
import java.util.regex.Pattern;

/**
 * Compares two IPv4 addresses (strings) and returns which one is greater.
 * 
 */
public class IpComparator implements Comparator<String> {

	/**
	 * Orders addresses by comparing their octets numerically, one by one. Equal addresses give 0.
	 */
	@Override
	public int compare(String testHashMap1, String testHashMap2) {
		String[] testHashMap1Ips = testHashMap1.split("\\.");
		String[] testHashMap2Ips = testHashMap2.split("\\.");
		int len = Math.min(testHashMap1Ips.length, testHashMap2Ips.length);
		for(int cnt = 0; cnt < len; cnt++) {
			int result = IpComparator.convertStringArrayToLong(new String[] {testHashMap1Ips[cnt]})
					.compareTo(IpComparator.convertStringArrayToLong(new String[] {testHashMap2Ips[cnt]}));
			if(result != 0) {
				return result;
			}
		}
		// When all shared octets are equal, the address with fewer octets sorts first, so "10.1"
		// comes before "10.1.0".
		return Integer.compare(testHashMap1Ips.length, testHashMap2Ips.length);
	}


	/**
	 * Joins the digits of all elements into one Long, e.g. {"12a"} gives 12; an element with no
	 * digits adds nothing, and an all-empty result makes Long.valueOf throw NumberFormatException.
	 */
	public static Long convertStringArrayToLong(String [] theArray) {
		int len = theArray.length;
		StringBuffer br = new StringBuffer();
		Pattern pattern = Pattern.compile(".*[^0-9].*");
		for(int cnt = 0; cnt < len; cnt++) {
			if(!pattern.matcher(theArray[cnt]).matches()) {
				br.append(theArray[cnt]);
			} else {
				String strNum = theArray[cnt].replaceAll("[^0-9]","");
				br.append(strNum);
			}
		}
		return Long. valueOf(br.toString());
	}
}
