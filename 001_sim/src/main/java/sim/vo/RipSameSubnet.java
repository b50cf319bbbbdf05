/*
 * Pairs an interface with a Rechable value and an integer uFd; both objects start non-null, so the
 * getters return non-null values until a setter passes null.
 */
package sim.vo;

import java.io.Serializable;

public class RipSameSubnet implements Serializable
{
	
	
	InterfaceVO infVo=new InterfaceVO();
	Rechable rechable =new Rechable();
	int uFd =0;
	
	public InterfaceVO getInfVo()
	{
		return infVo;
	}
	public void setInfVo(InterfaceVO infVo)
	{
		this.infVo = infVo;
	}
	public Rechable getRechable()
	{
		return rechable;
	}
	public void setRechable(Rechable rechable)
	{
		this.rechable = rechable;
	}
	
	public boolean equals(Object obj){
		if(obj!=null && obj instanceof RipSameSubnet){
			RipSameSubnet other = (RipSameSubnet)obj;
			if(other.getInfVo() !=null && other.getRechable()!=null){
				// Interfaces match by their name strings rather than by reference; a null
				// interface or Rechable on the other object gives false before any name is read.
				if(other.getInfVo().getMstrName().equals(this.infVo.getMstrName()) && other.getRechable().equals(this.rechable) && other.getUFd() ==this.uFd){
					return true;
				}
				return false;

			}
			return false;
		}
		return false;
	}
	public int getUFd()
	{
		return uFd;
	}
	public void setUFd(int fd)
	{
		uFd = fd;
	}

	
}
