/*
 * Gathers one router's RIP state: a list of configured networks, a topology map keyed by interface
 * and a list of neighbour tables. adNeighbor merges heard neighbours into the neighbour list while
 * holding a lock on it. addToNetworkTable records a new network and then calls
 * ripNeighbourConverge on each matching live port.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import sim.common.Validate;

public class RipVO implements Serializable
{
	public RipVO(){
		this.networkTable =new ArrayList<RipNetworkTable>();
		this.topologyTable = new HashMap<InterfaceVO, RipTopologyTable>();
		this.neighbourTable =new ArrayList<RipNeighbourTable>();
	}
	ArrayList<RipNetworkTable> networkTable=new ArrayList<RipNetworkTable>();
	HashMap<InterfaceVO,RipTopologyTable> topologyTable = new HashMap<InterfaceVO,RipTopologyTable>();
	ArrayList<RipNeighbourTable>neighbourTable=new  ArrayList<RipNeighbourTable>();
	
	
	
	
	public ArrayList<RipNeighbourTable> getNeighbourTable()
	{
		return neighbourTable;
	}

	public void setNeighbourTable(ArrayList<RipNeighbourTable> neighbourTable)
	{
		this.neighbourTable = neighbourTable;
	}

	// Merges the connected interfaces into the entry with the same outgoing interface, or adds a new entry
	public void adNeighbor(RipNeighbourTable audNeighbourTable){
		synchronized (neighbourTable) {
			RipNeighbourTable tmpNeighbourTable = null;
			int nLoop = 0;
			// A match needs the same outgoing InterfaceVO instance. The stored entry is aged by 30
			// before the reported interfaces are merged, so only the interfaces reported now drop
			// to 0: stored A:0, B:30 plus a report of A give A:0, B:60.
			for(nLoop=0;nLoop< this.neighbourTable.size();nLoop++){
				tmpNeighbourTable = this.neighbourTable.get(nLoop);
				if(tmpNeighbourTable.getInfVoOutgoing()==audNeighbourTable.getInfVoOutgoing()){

					audNeighbourTable.getInfVoConnected();
					tmpNeighbourTable.incrementTimer();

					ArrayList<InterfaceVO> tmpReachables = audNeighbourTable.getInfVoConnected();
					
					for (int nLoop2 = 0; nLoop2 < tmpReachables.size(); nLoop2++) {
						tmpNeighbourTable.addToNeighborTable(tmpReachables.get(nLoop2));
					}
					
					
					
					break;
				}
			}
			// No entry had this outgoing interface, so the caller's table itself is stored, not a
			// copy.
			if(nLoop==this.neighbourTable.size()){
				this.neighbourTable.add(audNeighbourTable);
			}
		}
		
	}
	
	
	public ArrayList<RipNetworkTable> getNetworkTable()
	{
		return networkTable;
	}
	public void setNetworkTable(ArrayList<RipNetworkTable> networkTable)
	{
		this.networkTable = networkTable;
	}
	public HashMap<InterfaceVO, RipTopologyTable> getTopologyTable()
	{
		return topologyTable;
	}
	public void setTopologyTable(
			HashMap<InterfaceVO, RipTopologyTable> topologyTable)
	{
		this.topologyTable = topologyTable;
	}
	
	
	public void addToNetworkTable(Router ausdActiveRouter,RipNetworkTable audNetworkTable){
		
		ArrayList<RipNetworkTable> ripNetworkList = this.networkTable;
		
		boolean blFound=false;
		
		HashMap<String, InterfaceVO> ports = ausdActiveRouter.getPorts();
		
		Iterator<String> iterat = ports.keySet().iterator();
		String key ;
		InterfaceVO infVo ;
		
		// Relies on RipNetworkTable.equals, so a new entry with no network id or with version 0
		// never matches and is always added.
		for (int i = 0; i < ripNetworkList.size(); i++) {
			if(audNetworkTable.equals(ripNetworkList.get(i))){
				blFound=true;
			}
		}
		
		if(!blFound){
			ripNetworkList.add(audNetworkTable);
			
			// traverse through all interface and send update regarding changing to connected networks 
			while(iterat.hasNext()){
				key=iterat.next();
				infVo = ports.get(key);
				
				// Only ports that are up on both status fields, compared ignoring case, and that
				// have a non-empty address in the new network are told to converge; the network is
				// derived from the address by Validate.getNetwork.
				if(infVo.getProtocolStatus().equalsIgnoreCase("up") && infVo.getStatus().equalsIgnoreCase("up")){
					if(!"".equals(infVo.getIp())){
						if(audNetworkTable.getMstrNetId().equals(Validate.getNetwork(infVo.getIp(), null))){
								infVo.ripNeighbourConverge(infVo);
							}
					}
			
				}
			}
			
		}
		
	}
	
}
