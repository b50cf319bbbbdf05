/*
 * Handles the lease command in a router's DHCP pool configuration mode and stores the lease on the
 * router's active pool as text: days, then optional hours and minutes. validate picks a branch by
 * token count and turns the numbers into text through modifyLease. A null lease stands for the
 * default of one day, and the "no" form resets to it. leaseClock schedules a LeaseTask after a
 * delay built from the days, hours and minutes fields, so it reflects whatever modifyLease last
 * stored in them.
 */
package sim.command;

import java.io.Serializable;
import java.util.Timer;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.Router;

import utility.DhcpActivePool;

public class Lease extends AncestorCommand implements Serializable
{
  private Device mudActiveDevice;

  /**
   * The defaults describe a one-day lease; modifyLease overwrites them, and they persist between
   * calls on the same instance.
   */
  private int days = 1;

  private int hrs  = 0;

  private int min  = 0;

  private static final Logger LOGGER = Logger.getLogger(Lease.class.getName());
  
  public Lease(Device activeDevice)
  {
    mudActiveDevice = activeDevice;
    validate();
  }

  /**
   * Purpose: This method is used to validate the lease time command
   */
  public void validate()
  {

    if (mudActiveDevice instanceof Router)
    {
      String currentMode = mudActiveDevice.getMode();

      // In any other mode the pool is left unchanged and nothing is printed.
      if (currentMode.equals("dhcppoolconfig"))
      {
        String[] command = mudActiveDevice.getCommand();

        DhcpActivePool dhcpPool = ((Router) mudActiveDevice).getActivePool();

        if (command[0].equalsIgnoreCase("no") && command[1].equalsIgnoreCase("lease"))
        {
          if (dhcpPool.getLeaseForPool() != null)
          {
            dhcpPool.setLeaseForPool(null);
          }
        }
        else
        {
          if (command.length == 3)
          {
            // A zero lease becomes one minute, giving "0 0 1", and is stored only when the router
            // has an active DHCP pool.
            if (command[2].equals("0"))
            {
              if (((Router) mudActiveDevice).getActiveDhcpPool() != null)
              {
                dhcpPool.setLeaseForPool(this.modifyLease(0, 0, 1));
              }
            }
            else
            {
              // A non-numeric token makes Integer.parseInt throw NumberFormatException; "lease 3"
              // stores "3", while "lease 1" stores null.
              dhcpPool.setLeaseForPool(this.modifyLease(Integer.parseInt(command[2])));
            }
          }

          if (command.length == 4)
          {
            if (command[2].equals("0") && command[3].equals("0"))
            {
              if (((Router) mudActiveDevice).getActiveDhcpPool() != null)
              {
                dhcpPool.setLeaseForPool(this.modifyLease(0, 0, 1));
              }
            }
            else
            {
              dhcpPool.setLeaseForPool(this.modifyLease(Integer.parseInt(command[2]), Integer.parseInt(command[3])));
            }
          }

          if (command.length == 5)
          {
            if (command[2].equals("0") && command[3].equals("0") && command[4].equals("0"))
            {
              if (((Router) mudActiveDevice).getActiveDhcpPool() != null)
              {
                dhcpPool.setLeaseForPool(this.modifyLease(0, 0, 1));
              }
            }
            else
            {
              // For example, "lease 0 0 30" stores "0 0 30".
              dhcpPool.setLeaseForPool(this.modifyLease(Integer.parseInt(command[2]), Integer.parseInt(command[3]), Integer
                  .parseInt(command[4])));
            }
          }

        }
      }

    }

  }

  /**
   * Purpose: This method is used to change the lease time value
   * 
   * @param args Lease time values: days, then optionally hours and minutes
   * @return lease final Lease values, or null for the default lease of one day
   */
  public String modifyLease(int... args)
  {
    StringBuffer leaseString = new StringBuffer();
    // args must hold at least one value. The final test reads the fields, so with fewer arguments
    // the hours and minutes from an earlier call on this instance still count: modifyLease(1, 0,
    // 0) returns null, and modifyLease(2, 5) returns "2 5".
    days = args[0];
    if (args.length >= 2)
    {
      hrs = args[1];
    }
    if (args.length >= 3)
    {
      min = args[2];
    }
    leaseString.append(days);
    if (args.length >= 2)
    {
      leaseString.append(" " + hrs);
      if (args.length >= 3)
      {
        leaseString.append(" " + min);
      }
    }
 
    
    if(days == 1 && hrs == 0 && min == 0)
      return null;
    else
    return leaseString.toString();
  }

  public void leaseClock(int days, int hrs, int min)
  {
    Timer t = new Timer();
    LeaseTask task = new LeaseTask(getMudActiveDevice());
    // The delay in milliseconds is the total minutes times 60000: one day, zero hours and zero
    // minutes is 1440 minutes, or 86,400,000 ms.
    t.schedule(task, ((this.days * 1440) + (this.hrs * 60) + this.min) * 60 * 1000L);
  }

  // setter and getter
  /**
   * @return the mudActiveDevice
   */
  public Device getMudActiveDevice()
  {
    return mudActiveDevice;
  }

  /**
   * @param mudActiveDevice the mudActiveDevice to set
   */
  public void setMudActiveDevice(Device mudActiveDevice)
  {
    this.mudActiveDevice = mudActiveDevice;
  }

}
