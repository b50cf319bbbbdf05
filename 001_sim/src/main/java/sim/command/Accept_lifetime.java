/*
 * Applies an accept-lifetime command to one key of a router's key chain. The chain is found by the
 * router's current key chain name and the key by its current key id, and both must be set before
 * construction, because validation runs from the constructor. The no form blanks the key's
 * accept-lifetime fields and date. Otherwise the time and date tokens are parsed and stored on the
 * key as a GregorianCalendar.
 */
package sim.command;

import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TreeMap;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.KeyChainKeyVO;
import sim.vo.KeyChainVO;

public class Accept_lifetime extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Accept_lifetime.class.getName());

	public Accept_lifetime(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		validate();
	}

	private void validate() {
		if (mudActiveDevice instanceof sim.vo.Router) {
			sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;

			String[] command = mudActiveDevice.getCommand();
			KeyChainVO chainVO = (KeyChainVO) activeRouter
					.getKeyChainMap().get(
							activeRouter.getMpdstrKeyChnName());
			TreeMap hasId = chainVO.getIdMap();

			// key entry whose accept-lifetime is updated
			KeyChainKeyVO keyVO = (KeyChainKeyVO) hasId.get(activeRouter
					.getNKeyId());
			if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
				if (keyVO != null) {
					keyVO.setMstrAccTime("");
					keyVO.setMstrAccMonth("");
					keyVO.setMstrAccDay("");
					keyVO.setMstrAccYear("");
					keyVO.setMstrAccInfinite("");
					keyVO.setMpdAccDate(null);
				}
			} else {
				// command[2] must be hh:mm:ss, so 08:30:15 gives hour 8, minute 30 and second 15;
				// a value without two colons throws here, before any date is read.
				String[] strArrTime = command[2].split(":");
				int nHour = Integer.parseInt(strArrTime[0]);
				int nMinute = Integer.parseInt(strArrTime[1]);
				int nSecond = Integer.parseInt(strArrTime[2]);
				int nMonth = -1;
				int nDate = -1;
				int nYear = -1;
				// The date may come as day month year or as month day year. If command[3] parses
				// as a number, it is the day and command[4] is the month name. If command[3] is,
				// say, june, parseInt throws, the catch logs it, and the day is taken from
				// command[4] and month 5 from getMonth.
				try {
					Integer.parseInt(command[3]); // check whether date is passed
					// or not.
					nDate = Integer.parseInt(command[3]);
					nMonth = getMonth(command[4]);
					nYear = Integer.parseInt(command[5]);
				} catch (NumberFormatException e) {
					LOGGER.severe(e + e.getMessage());
					nDate = Integer.parseInt(command[4]);
					nMonth = getMonth(command[3]);
					nYear = Integer.parseInt(command[5]);
				}
				// Any exception while building the calendar or storing it on the key is logged,
				// and the key's date is left unchanged.
				try {
					GregorianCalendar dtAcceptTime = new GregorianCalendar(nYear,
							nMonth, nDate, nHour, nMinute, nSecond);
					keyVO.setMpdAccDate(dtAcceptTime);

				} catch (Exception e) {
					LOGGER.severe(e + e.getMessage());
				}

			}

		}
	}

	/**
	 * Treats the token as a substring of each full month name in calendar order, so abbreviations
	 * such as jan or sep work. The first hit wins, so ju yields 5 for june rather than july.
	 * Returns the zero-based month that GregorianCalendar expects, or -1 when no name contains the
	 * token.
	 */
	int getMonth(String astrMon) {

		if (-1 != "january"
				.indexOf(astrMon.toLowerCase(java.util.Locale.ENGLISH))) {
			return 00;
		} else if (-1 != "february".indexOf(astrMon
				.toLowerCase(java.util.Locale.ENGLISH))) {
			return 01;
		} else if (-1 != "march".indexOf(astrMon
				.toLowerCase(java.util.Locale.ENGLISH))) {
			return 02;
		} else if (-1 != "april"
				.indexOf(astrMon.toLowerCase(java.util.Locale.ENGLISH))) {
			return 03;
		} else if (-1 != "may"
				.indexOf(astrMon.toLowerCase(java.util.Locale.ENGLISH))) {
			return 04;
		} else if (-1 != "june"
				.indexOf(astrMon.toLowerCase(java.util.Locale.ENGLISH))) {
			return 05;
		} else if (-1 != "july"
				.indexOf(astrMon.toLowerCase(java.util.Locale.ENGLISH))) {
			return 06;
		} else if (-1 != "august".indexOf(astrMon
				.toLowerCase(java.util.Locale.ENGLISH))) {
			return 07;
		} else if (-1 != "september".indexOf(astrMon
				.toLowerCase(java.util.Locale.ENGLISH))) {
			return 8;
		} else if (-1 != "october".indexOf(astrMon
				.toLowerCase(java.util.Locale.ENGLISH))) {
			return 9;
		} else if (-1 != "november".indexOf(astrMon
				.toLowerCase(java.util.Locale.ENGLISH))) {
			return 10;
		} else if (-1 != "december".indexOf(astrMon
				.toLowerCase(java.util.Locale.ENGLISH))) {
			return 11;
		} else {
			return -1;
		}

	}

}
