/*
 * Renders a "show flash" listing as CLI text for a router or a switch. It sends the text to the
 * device's CLI design to print. The constructor stores the device and runs validate at once. For a
 * router, validate lists one fixed image, then the router's boot-ftp file names with sizes. Each
 * listed file adds to a running byte total, and the total feeds the footer. getDateTime stamps
 * those entries. For a switch, validate prints a fixed directory listing.
 */
package sim.command.show;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import sim.command.AncestorCommand;
import sim.common.CommonConstants;
import sim.common.Constant;
import sim.vo.Device;
import sim.vo.Router;
import sim.vo.Switch;

public class Flash extends AncestorCommand implements Serializable
{
	public Flash(Device activeDevice)
	{
		mudActiveDevice = activeDevice;

		validate();
	}

	/**
	 * A router uses its own stored device time, and any other device uses the current time. The
	 * "MMM/dd/yyyy HH:mm:ss" pattern has its slashes replaced by spaces at the call sites.
	 */
	public String getDateTime()
	{
		DateFormat dateFormat = new SimpleDateFormat("MMM/dd/yyyy HH:mm:ss");
		Date date = new Date();
		if(mudActiveDevice instanceof Router)
		{
			long routerDate = ((Router)mudActiveDevice).getDeviceDate();
			date = new Date(routerDate);
		}
		return dateFormat.format(date);
	}


	public void validate()
	{
		Router activeRouter = null;
		Switch activeSwitch = null;
		Constant CONST=new Constant();
		if(mudActiveDevice instanceof Router)
		{
			activeRouter = (Router)mudActiveDevice;
			StringBuffer buffer = new StringBuffer();
			buffer.append("-#- --length-- -----date/time------------- path\n1     97794040 Oct 29 2012 23:36:58 +00:00 c2900-universalk9-mz.SPA.152-4.M1.bin");
			// usedLength starts from a fixed value and grows with each listed file; available is
			// used only in lab sequence 14.
			long usedLength = 5241049L;
			long available = 256487424L;

			for(int i=0;i<activeRouter.getBootftpFiles().size();i++)
			{
				String fileName = (String) activeRouter.getBootftpFiles().get(i);
				// Numbering starts at 2 because entry 1 is the fixed image line.
				String slNo = (i+2)+"";
				// In lab 14 this file gets a fixed size, and the total is reset to the base image
				// size plus that size: 97794040 + 97991400 = 195785440.
				if(fileName.equals("c2900-universalk9-mz.SPA.152-4.M2.bin") && (CommonConstants.labSequence).equals("14"))
				{
					buffer.append("\n");
					buffer.append(Spanning_tree.addBlankAtRear(slNo,4));
					buffer.append(Spanning_tree.addBlankAtFront("97991400",10)+" ");
					buffer.append(getDateTime().replace("/"," ") + " +00:00 "+fileName);
					usedLength = 97794040;
					usedLength+=Long.parseLong("97991400");
				}
				else
				{
					// stop listing files once the used space reaches the limit
					if(usedLength >= 77946880L )
					{
						break;
					}
					// The size is a random whole number from 20000 to 20131.
					long flLength = (long) (20000.0 + Math.random() * 132.0);
					buffer.append("\n");
					buffer.append(Spanning_tree.addBlankAtRear(slNo,4));
					buffer.append(Spanning_tree.addBlankAtFront(flLength + "",10)+" ");
					buffer.append(getDateTime().replace("/"," ") + " +00:00 "+fileName);
					usedLength+=flLength;
				}
			}
			if((CommonConstants.labSequence).equals("14"))
			{
				// In lab 14 the total is raised to at least the base image size. Free space is
				// 256487424 minus the total, so after the special file 256487424 − 195785440 =
				// 60701984 bytes show as available.
				if(usedLength <= 97794040)
				{
					usedLength = 97794040; 
				}
				buffer.append("\n\n");
				buffer.append((available - usedLength) + " bytes available ("+usedLength+" ");
				buffer.append("bytes used)\n");
			}
			else
			{
				buffer.append("\n\n");
				// Outside lab 14 the available figure is fixed, and only the used figure varies.
				buffer.append("153440256 bytes available ("+usedLength+" ");
				buffer.append("bytes used)\n");
			}
			activeRouter.getCliDesign().createPrompt(buffer.toString());
		}
		if(mudActiveDevice instanceof Switch)
		{
			// The switch listing is constant and ignores the device's state.
			activeSwitch = (Switch)mudActiveDevice;
			StringBuffer buffer = new StringBuffer();
			buffer.append("Directory of flash:/ ");
			buffer.append("\n");
			buffer.append("\n");
			buffer.append("3  -rwx         11049093   Mar 1 1993 00:08:09 +00:00  c2960-lanbasek9-mz.150-1.SE3.bin");
			buffer.append("\n");
			buffer.append("4  -rwx             5144   Mar 1 1993 00:00:55 +00:00  multiple-fs");
			buffer.append("\n");
			buffer.append("5  -rwx             1913   Mar 1 1993 00:00:55 +00:00  private-config.text");
			buffer.append("\n");
			buffer.append("6  -rwx              744   Mar 3 1993 23:06:42 +00:00  vlan.dat");
			buffer.append("\n");
			buffer.append("7  -rwx             1638   Mar 1 1993 00:00:55 +00:00  config.text");
			buffer.append("\n\n\n");
			buffer.append("32514048 bytes total (21452800 bytes free)");
			activeSwitch.getCliDesign().createPrompt(buffer.toString());
		}
	}

}
