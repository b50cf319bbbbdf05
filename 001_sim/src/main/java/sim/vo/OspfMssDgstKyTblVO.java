/*
 * Holds one key-number and key-value pair, both Strings that start empty rather than null.
 */
package sim.vo;

import java.io.Serializable;

public class OspfMssDgstKyTblVO implements Serializable
{
	private String mstrKyNumber = "";
	private String mstrKyValue = "";

	public String getMstrKyNumber()
	{
		return mstrKyNumber;
	}
	public void setMstrKyNumber(String mstrKyNumber)
	{
		this.mstrKyNumber = mstrKyNumber;
	}
	public String getMstrKyValue()
	{
		return mstrKyValue;
	}
	public void setMstrKyValue(String mstrKyValue)
	{
		this.mstrKyValue = mstrKyValue;
	}
}
