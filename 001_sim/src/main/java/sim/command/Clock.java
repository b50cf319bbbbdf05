/*
 * Runs clock commands on a Router, using the tokens from getCommand(). There are three outcomes:
 * "clock set" replaces the simulated device date, "clock timezone" records a zone name and offset,
 * and every other command is handled as a clock rate on the active interface. Both clock forms
 * call refreshNtpSever(false), record when the date was set, and print a CLOCKUPDATE line that
 * shows the formatted date before and after. The constructor runs validate, so creating a Clock
 * executes the command.
 */
package sim.command;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Logger;

import sim.common.Validate;
import sim.vo.Device;
import sim.vo.Router;

/**
 * The simulator uses the Clock class to set the clock and the clock rate on a
 * Router.
 */

public class Clock extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Clock.class.getName());

	/**
	 * Constructs a new instance of the Clock.
	 * 
	 * @param activeDevice
	 *            The Device on which the command will execute
	 */
	public Clock(Device activeDevice) {
		// mudActiveDevice is inherited from AncestorCommand and must be assigned before validate
		// reads it.
		mudActiveDevice = activeDevice;
		validate();
	}

	/**
	 * Handles the clock set, clock timezone and clock rate commands.
	 */

	public void validate() {
		boolean blShut = false;
		// Any device that is not a Router is ignored.
		if (mudActiveDevice instanceof Router) {
			Router activeRouter = (Router) mudActiveDevice;
			String[] command = activeRouter.getCommand();
			boolean match = false;
			// Example token layout: [x, "clock", "set", "10:30:00", "5", "March", "2020"].
			if (command[1].equals("clock") && command[2].equals("set")) {

				activeRouter.refreshNtpSever(false);
				activeRouter.setDeviceDateSetTime(new Date());

				int hour = 0;
				int minute = 0;
				int sec = 0;
				int day = 0;
				int month = 0;
				int year = 0;

				// The time token needs three colon-separated numbers. Fewer parts throw
				// ArrayIndexOutOfBoundsException, and non-numeric parts throw
				// NumberFormatException; neither is caught here.
				String timeArr[] = command[3].split(":");
				hour = Integer.parseInt(timeArr[0]);
				minute = Integer.parseInt(timeArr[1]);
				sec = Integer.parseInt(timeArr[2]);

				// Day and month may come in either order. Whichever token Validate.isMonth
				// recognises sets the month, and the other is parsed as the day, so "5 March" and
				// "March 5" both give day 5. If neither token is a month, month stays 0.
				if (Validate.isMonth(command[4]))
					month = Validate.getMonthIndex(command[4]);
				else
					day = Integer.parseInt(command[4]);

				if (Validate.isMonth(command[5]))
					month = Validate.getMonthIndex(command[5]);
				else
					day = Integer.parseInt(command[5]);

				year = Integer.parseInt(command[6]);

				Calendar calendar = Calendar.getInstance();
				// clear() drops the current fields, including milliseconds, so the result is
				// exactly the given second. Calendar treats the month argument as zero-based and
				// is lenient by default, so out-of-range values roll over into the next field.
				calendar.clear();
				calendar.set(year, month, day, hour, minute, sec);

				// The old date is formatted before setDeviceDate so the message can show both
				// values.
				String prevDate = getFormattedDate(activeRouter.getDeviceTimeZone(), activeRouter.getDeviceDate(),
						false);
				activeRouter.setDeviceDate(calendar.getTimeInMillis());

				String changeLogMsg = new StringBuilder("*").append(activeRouter.getLogFormattedDate())
						.append(": %SYS-6-CLOCKUPDATE: System clock has been updated from ").append(prevDate)
						.append(" to\n")
						.append(getFormattedDate(activeRouter.getDeviceTimeZone(), activeRouter.getDeviceDate(), false))
						.append(", configured from console by console.").toString();
				activeRouter.getCliDesign().restrictedCreatePrompt(changeLogMsg);

			} else if (command[1].equals("clock") && command[2].equals("timezone")) {
				activeRouter.refreshNtpSever(false);
				String prevDate = activeRouter.getFormattedDate(false);
				// Names longer than 7 characters get an error, and the zone and offset are left
				// untouched.
				if (command[3].length() > 7) {
					activeRouter.getCliDesign().createPrompt("%Time zone name is limited to 7 characters");
					return;
				}

				// Uppercasing with an English locale gives the same result under any default
				// locale, for example "est" becomes "EST".
				activeRouter.setDeviceTimeZone(command[3].toUpperCase(Locale.ENGLISH));

				// A missing offset is recorded as "0", so the previous offset always holds a
				// value.
				if (activeRouter.getOffset() == null)
					activeRouter.setPrevOffset("0");
				else
					activeRouter.setPrevOffset(activeRouter.getOffset());

				activeRouter.setOffset(command[4]);

				// The device date keeps the same millisecond value; only the zone and offset
				// change.
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(activeRouter.getDeviceDate());
				activeRouter.setDeviceDate(calendar.getTimeInMillis());
				activeRouter.setDeviceDateSetTime(new Date());
				String changeLogMsg = new StringBuilder("*").append(activeRouter.getLogFormattedDate())
						.append(": %SYS-6-CLOCKUPDATE: System clock has been updated from ").append(prevDate)
						.append(" to\n").append(activeRouter.getFormattedDate(false))
						.append(", configured from console by console.").toString();
				activeRouter.getCliDesign().restrictedCreatePrompt(changeLogMsg);

			} else {
				// Without "no", command[3] must be one of the listed rates. With "no", the rate is
				// reset.
				if (!command[0].equals("no")) {
					String msg = new StringBuilder("clock rate ").append(command[3]).append(" is not supported.").toString();
					Long[] rateList = { 1200L, 2400L, 4800L, 9600L, 14400L, 19200L, 28800L, 32000L, 38400L, 48000L, 56000L,
							57600L, 64000L, 72000L, 115200L, 125000L, 128000L, 148000L, 192000L, 250000L, 256000L, 320000L,
							384000L, 500000L, 512000L, 640000L, 704000L, 768000L, 800000L, 1000000L, 1024000L, 1200000L,
							1536000L, 2000000L, 4000000L, 5300000L, 8000000L };
					for (int i = 0; i < rateList.length; i++) {
						// Parsing happens inside the loop, so a non-numeric rate throws on the
						// first pass. The Long element is unboxed, so the comparison is by value.
						if (Long.parseLong(command[3]) == rateList[i]) {
							if (activeRouter.getActiveInterface().getClockRate() < 0) {
								blShut = true;
							}
							// Only a DCE cable stores the rate. Other interfaces print an error,
							// and only when confirmation messages are off and a set command is in
							// progress.
							if (activeRouter.getActiveInterface().isBDCECable()) {
								activeRouter.getActiveInterface().setClockRate(rateList[i]);
							} else if (!activeRouter.isBlConfMsg() && activeRouter.getCliDesign().inSetCommand) {
								activeRouter.getCliDesign().createPrompt("%Error: This command applies only to DCE interfaces");
							}
							LOGGER.info(new StringBuilder("setClockRate = ").append(rateList[i]).toString());
							// A listed rate counts as matched even when the interface rejects it,
							// so the "not supported" message is only printed for unlisted values.
							match = true;
							break;
						}
					}
					if (!match) {
						activeRouter.getCliDesign().createPrompt(msg);
					}
				} else {
					if (activeRouter.getActiveInterface().getClockRate() > 0) {
						blShut = true;
					}
					// On a DCE cable the stored rate ends at 2000000.
					if (activeRouter.getActiveInterface().isBDCECable()) {
						activeRouter.getActiveInterface().setClockRate(-1L);
						activeRouter.getActiveInterface().setClockRate(2000000L);
					} else if (!activeRouter.isBlConfMsg() && activeRouter.getCliDesign().inSetCommand) {
						activeRouter.getCliDesign().createPrompt("%Error: This command applies only to DCE interfaces");
					}
					LOGGER.info("setClockRate -1");
				}
				// noShutdownRouter runs after every rate outcome, including an unsupported rate or
				// a non-DCE error.
				Shutdown s = new Shutdown();

				s.noShutdownRouter(activeRouter.getActiveInterface(), activeRouter.getActiveInterface().getConnectedInterface(), activeRouter, false);
			}
		}
	}

	/**
	 * Builds the date string from Date.toString(), whose fields are "EEE MMM dd HH:mm:ss zzz
	 * yyyy". The JVM zone token is replaced by timeZone, or "UTC" when it is null, but the time
	 * itself stays in the JVM default zone. Example: "Mon Mar 05 10:30:00 CET 2020" with "EST"
	 * gives "10:30:00 EST Mon 05 Mar 2020". In date-only mode it gives "05 Mar 10:30:00.000" and
	 * ignores timeZone.
	 */
	public String getFormattedDate(String timeZone, long deviceDate, boolean isDateOnly) {
		String retVal = "";
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(deviceDate);
		String[] strDateArr = calendar.getTime().toString().split(" ");
		String tZone = "";
		if (timeZone == null) {
			tZone = "UTC ";
		} else {
			tZone = new StringBuilder(timeZone).append(" ").toString();
		}
		if (isDateOnly) {
			retVal = new StringBuilder(strDateArr[2]).append(" ").append(strDateArr[1]).append(" ").append(strDateArr[3])
					.append(".000").toString();
		} else {
			retVal = new StringBuilder(strDateArr[3]).append(" ").append(tZone).append(strDateArr[0]).append(" ")
					.append(strDateArr[2]).append(" ").append(strDateArr[1]).append(" ").append(strDateArr[5])
					.toString();
		}
		return retVal;

	}
}
