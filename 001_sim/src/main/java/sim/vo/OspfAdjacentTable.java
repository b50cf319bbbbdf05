/*
 * Pairs a local outgoing interface with the interface connected to it, plus a cost kept as a
 * String. All three are set only by the constructor; the fields are package-private.
 */
package sim.vo;

import java.io.Serializable;

public class OspfAdjacentTable implements Serializable
{
	InterfaceVO outgoingInterface;
	InterfaceVO connectedInterface;
        String mstrOspfCost = null;


	public OspfAdjacentTable(InterfaceVO outgoing, InterfaceVO connected,String astrOspfCost)
	{
		this.outgoingInterface = outgoing;
		this.connectedInterface = connected;
                this.mstrOspfCost = astrOspfCost;
	}

	public InterfaceVO getConnectedInterface()
	{
		return this.connectedInterface;
	}

	public InterfaceVO getOutgoingInterface()
	{
		return this.outgoingInterface;
	}

        public String getMstrOspfCost() {
            return mstrOspfCost;
        }
}
