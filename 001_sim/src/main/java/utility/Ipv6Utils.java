/*
 * Formats IPv6 address text. manageColon and getGlobalUnicastAddress strip leading zeros from each
 * colon-separated group and then replace one run of zero groups with "::". getLinkLocalAddress
 * builds an FE80:: address from MAC text and strips zeros the same way, and getTimeDiff prints the
 * gap between two dates as hh:mm:ss. All methods are static and keep no state.
 */
package utility;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import sim.common.Validate;

/**
 * contains the generic methods required to perform for ipv6 addresses
 * 
 * 
 */
public class Ipv6Utils
{
	/**
	 * This method returns the compressed form of address
	 * 
	 * @param subnetId address to compress
	 * @return compressed address is returned
	 */
	public static String manageColon(String subnetId)
	{
		// Every group, the last included, gets a colon after it, so the zero-run patterns below
		// can also match a final zero group.
		String[] splitArr = subnetId.split(":");

		StringBuffer buffer = new StringBuffer();

		for (int g = 0 ; g < splitArr.length ;g ++)
		{
			splitArr[g] = splitArr[g].replaceAll("0000","0");

			if (splitArr[g].startsWith("000"))
			{
				splitArr[g] = splitArr[g].replaceAll("000","0");
			}

			if (splitArr[g].startsWith("00"))
			{
				splitArr[g] = splitArr[g].replaceAll("00","0");
			}

			// Together these steps strip leading zeros: 0000 gives 0, 000A gives 0A then A, 00AB
			// gives 0AB then AB, and the length check keeps a lone 0.
			if (splitArr[g].startsWith("0") && splitArr[g].length() > 1)
			{
				splitArr[g] = splitArr[g].substring(1,splitArr[g].length());
			}

			buffer.append(splitArr[g]+":");
		}
		subnetId = buffer.toString();

		// Only text with no "::" yet is compressed, trying four to six zero groups first, then
		// three, then two.
		if (subnetId.indexOf("::") == -1)
		{
			// For example, 2001:DB8:0:0:0:0:1: becomes 2001:DB8::1: here.
			String compressed4 = subnetId.replaceAll("(:0){4,6}:", "::");

			String compressed3 = null;
			String compressed2 = null;

			if (compressed4.equals(subnetId))
			{
				compressed3 = subnetId.replaceAll("(:0){3}:", "::");
				if (compressed3.equals(subnetId))
				{
					compressed2 = subnetId.replaceAll("(:0){2}:", "::");
					// An address may hold only one "::", so if two runs matched, the earlier ones
					// are written back as :0:0:; for example, 1::2::3:4: becomes 1:0:0:2::3:4:.
					if (compressed2.lastIndexOf("::") == compressed2.indexOf("::") )
					{
						subnetId = compressed2;
					}
					else
					{
						int lastIndex = compressed2.lastIndexOf("::");
						subnetId = compressed2.substring(0,lastIndex).replaceAll("::", ":0:0:")+ compressed2.substring(lastIndex,compressed2.length());
					}
				}
				else
				{
					// Same rule for three-group runs, which are written back as :0:0:0:.
					if (compressed3.lastIndexOf("::") == compressed3.indexOf("::"))
					{
						subnetId = compressed3;
					}
					else
					{
						int lastIndex = compressed3.lastIndexOf("::");
						subnetId = compressed3.substring(0,lastIndex).replaceAll("::", ":0:0:0:")+ compressed3.substring(lastIndex,compressed3.length());
					}
				}
			}
			else
			{
				subnetId = compressed4;
			}

			// Drops the colon added after the last group, unless it belongs to a closing "::".
			if (!subnetId.endsWith("::"))
			{
				subnetId = subnetId.substring(0,subnetId.length() - 1);
			}

			// A single trailing zero group becomes "::"; for example, 1:2:3:4:5:6:7:0 gives
			// 1:2:3:4:5:6:7::.
			if (subnetId.endsWith(":0") && subnetId.indexOf("::") == -1)
			{
				int index = subnetId.lastIndexOf(":0");

				subnetId = subnetId.substring(0,index);
				subnetId = subnetId+("::");
			}
			return subnetId;
		}
		return subnetId;
	}
	
	/**
	 * This method is used to get ipv6 linkLocal address
	 * 
	 * @param macAddress is physical address of host
	 * @return linkLocalAddress is the ipv6 linklocal address 
	 */

	public static String getLinkLocalAddress(String macAddress,int  ipv6SmallPrefix)
	{
		String linkLocalAddress =null;

		// The MAC is read at fixed positions (four characters, skip one, four, skip one, four), so
		// it needs at least 14 characters or substring throws. For 0011.2233.4455 this gives
		// FE80::, the getFlipbit result for 0011, then :22FF:FE33:4455.
		linkLocalAddress = "FE80::"+Validate.getFlipbit(macAddress.substring(0, 4))+":"+macAddress.substring(5,7)+"FF:"+"FE"+macAddress.substring(7,9)+":"+macAddress.substring(10,14);

		String[] splitArr = linkLocalAddress.split(":");

		StringBuffer buffer = new StringBuffer();

		// The empty group left by FE80:: passes through unchanged, so the "::" survives the
		// rebuild.
		for (int g = 0 ; g < splitArr.length ;g ++)
		{
			splitArr[g] = splitArr[g].replaceAll("0000","0");

			if (splitArr[g].startsWith("000"))
			{
				splitArr[g] = splitArr[g].replaceAll("000","0");
			}

			if (splitArr[g].startsWith("00"))
			{
				splitArr[g] = splitArr[g].replaceAll("00","0");
			}

			if (splitArr[g].startsWith("0") && splitArr[g].length() > 1)
			{
				splitArr[g] = splitArr[g].substring(1,splitArr[g].length());
			}

			buffer.append(splitArr[g]+":");
		}

		// Removes the colon appended after the final group.
		linkLocalAddress = buffer.substring(0, buffer.length()-1);

		return linkLocalAddress;
	}
	
	/**
	 * This method is used to get ipv6 glaobal unicast address
	 * 
	 * @param ipv6Address
	 * @return ipv6GlobalUnicastAddress is the ipv6 global unicast address 
	 */

	public static String getGlobalUnicastAddress(String ipv6Address)
	{
		String subnetId=ipv6Address;
		String[] splitArr = subnetId.split(":");

		StringBuffer buffer = new StringBuffer();

		for (int g = 0 ; g < splitArr.length ;g ++)
		{
			splitArr[g] = splitArr[g].replaceAll("0000","0");

			if (splitArr[g].startsWith("000"))
			{
				splitArr[g] = splitArr[g].replaceAll("000","0");
			}

			if (splitArr[g].startsWith("00"))
			{
				splitArr[g] = splitArr[g].replaceAll("00","0");
			}

			if (splitArr[g].startsWith("0") && splitArr[g].length() > 1)
			{
				splitArr[g] = splitArr[g].substring(1,splitArr[g].length());
			}

			buffer.append(splitArr[g]+":");
		}
		subnetId = buffer.toString();

		// Same compression as manageColon, but a single trailing zero group is not turned into
		// "::".
		if (subnetId.indexOf("::") == -1)
		{
			String compressed4 = subnetId.replaceAll("(:0){4,6}:", "::");

			String compressed3 = null;
			String compressed2 = null;

			if (compressed4.equals(subnetId))
			{
				compressed3 = subnetId.replaceAll("(:0){3}:", "::");
				if (compressed3.equals(subnetId))
				{
					compressed2 = subnetId.replaceAll("(:0){2}:", "::");
					if (compressed2.lastIndexOf("::") == compressed2.indexOf("::") )
					{
						subnetId = compressed2;
					}
					else
					{
						int lastIndex = compressed2.lastIndexOf("::");
						subnetId = compressed2.substring(0,lastIndex).replaceAll("::", ":0:0:")+ compressed2.substring(lastIndex,compressed2.length());
					}
				}
				else
				{
					if (compressed3.lastIndexOf("::") == compressed3.indexOf("::"))
					{
						subnetId = compressed3;
					}
					else
					{
						int lastIndex = compressed3.lastIndexOf("::");
						subnetId = compressed3.substring(0,lastIndex).replaceAll("::", ":0:0:0:")+ compressed3.substring(lastIndex,compressed3.length());
					}
				}
			}
			else
			{
				subnetId = compressed4;
			}

			if (!subnetId.endsWith("::"))
			{
				subnetId = subnetId.substring(0,subnetId.length() - 1);
			}
		}
		else
		{
			// For input that already holds "::", only the added final colon is removed, so
			// 2001:DB8::1 comes back as 2001:DB8::1.
			subnetId = subnetId.substring(0,subnetId.length() - 1);
		}

		return subnetId;
	}
	/**
	 * This method is used to get time difference
	 * @param dateOne for which is compared  
	 * @param dateTwo to which dateOne is compared
	 * @return return the time difference
	 */
	public static String getTimeDiff(Date dateOne, Date dateTwo) 
	{
		String diff = "";
		// Math.abs makes the argument order irrelevant.
		long timeDiff = Math.abs(dateOne.getTime() - dateTwo.getTime());
		// Hours are not wrapped at 24, while minutes and seconds are remainders: 3,725,000 ms
		// gives 1 hour, 62-60=2 minutes and 3725-3720=5 seconds, so "01:02:05".
		diff = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(timeDiff), 
				TimeUnit.MILLISECONDS.toMinutes(timeDiff) -  
				TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeDiff)), 
				TimeUnit.MILLISECONDS.toSeconds(timeDiff) - 
				TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeDiff))
						);
		return diff;
	}	
}
