/*
 * Sets or resets the send lifetime of the key currently being edited, which is the key with the
 * router's current key id in its current key chain. The "no" form blanks every send field and
 * drops the stored date. Otherwise a time "hh:mm:ss" plus a day, a month name and a year are
 * parsed into a calendar date on the key. The month name is resolved by getMonth.
 */
package sim.command;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TreeMap;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.KeyChainKeyVO;
import sim.vo.KeyChainVO;

/**
 * Send_lifetime class is created to include the keychain key send lifetime,control command flow
 */
public class Send_lifetime  extends AncestorCommand implements Serializable{

	/** The Constant LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(Send_lifetime.class.getName());

	/**
	 * Instantiates a new send_lifetime.
	 * 
	 * @param audActiveDevice
	 *            the aud active device
	 */
	public Send_lifetime(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		validate();
	}

	/**
	 * Validate.
	 */
	private void validate() {
		if (mudActiveDevice instanceof sim.vo.Router) {
			sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
			String[] command = mudActiveDevice.getCommand();

			// The current key chain must be present in the map, since its id map is read without a
			// check.
			KeyChainVO chainVO = (KeyChainVO) activeRouter.getKeyChainMap().get(activeRouter.getMpdstrKeyChnName());
			TreeMap<Integer, KeyChainKeyVO> idMap = chainVO.getIdMap();

			KeyChainKeyVO keyVO = (KeyChainKeyVO) idMap.get(activeRouter.getNKeyId());

			if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
				/*
				 * Reset the send lifetime back to its default.
				 */
				if (keyVO != null) {
					// The send fields are reset only when the key exists; a missing key makes the
					// "no" form do nothing.
					keyVO.setMstrSendTime("");
					keyVO.setMstrSendMonth("");
					keyVO.setMstrSendDay("");
					keyVO.setMstrSendYear("");
					keyVO.setMstrSendInfinite("");
					keyVO.setMpdSendDate(null);
				}
			} else {
				// Extracting time
				String[] strArrTime = command[2].split(":");
				int nHour = Integer.parseInt(strArrTime[0]);
				int nMinute = Integer.parseInt(strArrTime[1]);
				int nSecond = Integer.parseInt(strArrTime[2]);

				int nMonth = -1, nDate = -1, nYear = -1;
				// Both day-month and month-day orders are accepted. If command[3] is not a number,
				// it is taken as the month and command[4] as the day, so "march 5" gives March,
				// day 5. The year comes from command[5] in either case.
				try {
					Integer.parseInt(command[3]);
					nDate = Integer.parseInt(command[3]);
					// getMonth matches when the lowercased text appears inside a month name, so
					// "mar" gives MARCH. A fragment found in several names takes the first in
					// calendar order, so "ma" also gives MARCH.
					nMonth = getMonth(command[4]);
					nYear = Integer.parseInt(command[5]);
				} catch (NumberFormatException e) {
					LOGGER.severe(e + e.getMessage());
					nDate = Integer.parseInt(command[4]);
					nMonth = getMonth(command[3]);
					nYear = Integer.parseInt(command[5]);
				}
				try {
					// GregorianCalendar is lenient by default, so an unmatched month of -1 is not
					// rejected here and becomes December of the year before.
					GregorianCalendar dtAcceptTime = new GregorianCalendar(nYear, nMonth, nDate, nHour, nMinute, nSecond);
					// If no key has the current id, this call fails, and the catch below logs it
					// without storing a date.
					keyVO.setMpdSendDate(dtAcceptTime);
				} catch (Exception e) {
					LOGGER.info("Error while creating date object " + e.getMessage());
				}
			}

		}
	}

	/**
	 * Gets the month.
	 * 
	 * @param strMonthName
	 *            the str month name
	 * @return the month
	 */
	int getMonth(String strMonthName) {
		// Calendar months are indexed from zero
		if (-1 != "january".indexOf(strMonthName.toLowerCase(Locale.ENGLISH)))
			return Calendar.JANUARY;
		else if (-1 != "february".indexOf(strMonthName.toLowerCase(Locale.ENGLISH)))
			return Calendar.FEBRUARY;
		else if (-1 != "march".indexOf(strMonthName.toLowerCase(Locale.ENGLISH)))
			return Calendar.MARCH;
		else if (-1 != "april".indexOf(strMonthName.toLowerCase(Locale.ENGLISH)))
			return Calendar.APRIL;
		else if (-1 != "may".indexOf(strMonthName.toLowerCase(Locale.ENGLISH)))
			return Calendar.MAY;
		else if (-1 != "june".indexOf(strMonthName.toLowerCase(Locale.ENGLISH)))
			return Calendar.JUNE;
		else if (-1 != "july".indexOf(strMonthName.toLowerCase(Locale.ENGLISH)))
			return Calendar.JULY;
		else if (-1 != "august".indexOf(strMonthName.toLowerCase(Locale.ENGLISH)))
			return Calendar.AUGUST;
		else if (-1 != "september".indexOf(strMonthName.toLowerCase(Locale.ENGLISH)))
			return Calendar.SEPTEMBER;
		else if (-1 != "october".indexOf(strMonthName.toLowerCase(Locale.ENGLISH)))
			return Calendar.OCTOBER;
		else if (-1 != "november".indexOf(strMonthName.toLowerCase(Locale.ENGLISH)))
			return Calendar.NOVEMBER;
		else if (-1 != "december".indexOf(strMonthName.toLowerCase(Locale.ENGLISH)))
			return Calendar.DECEMBER;
		else
			return -1;
	}
}
