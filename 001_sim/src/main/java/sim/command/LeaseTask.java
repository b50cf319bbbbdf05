package sim.command;

import java.util.TimerTask;

import sim.vo.Device;
import sim.vo.Pc;
import sim.vo.Switch;

/**
 * Runs when a lease expires and clears the addresses handed out by DHCP.
 */
class LeaseTask extends TimerTask
{
	private Device	mudActiveDevice;

	public LeaseTask(Device activeDevice)
	{
		mudActiveDevice = activeDevice;
	}

	@Override
	public void run()
	{
		this.getMudActiveDevice();
		for (Pc pc : Device.getPcs())
		{
			pc.getActiveInterface().setIp("0.0.0.0");
		}
		this.getMudActiveDevice();
		for (Switch sw : Device.getSwitches())
		{
			sw.getActiveInterface().setIp("0.0.0.0");
		}
	}

	/**
	 * @return the mudActiveDevice
	 */
	public Device getMudActiveDevice()
	{
		return mudActiveDevice;
	}

	/**
	 * @param mudActiveDevice
	 *            the mudActiveDevice to set
	 */
	public void setMudActiveDevice(Device mudActiveDevice)
	{
		this.mudActiveDevice = mudActiveDevice;
	}
}
