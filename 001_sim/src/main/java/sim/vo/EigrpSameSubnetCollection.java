/*
 * Serializable bean that groups, under one AS number string, several lists of EigrpSameSubnet
 * entries together with an int and a list of integers. Each list setter copies the passed list
 * into a new ArrayList, so later changes to the caller's list do not reach this object. Each
 * getter hands out the live internal list, so changes made through a getter do.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * This VO is for storing same subnet in EIGRP topology, its java bean
 */
public class EigrpSameSubnetCollection implements Serializable {
	String mstrAsno = null;
	ArrayList<EigrpSameSubnet> bestPathList = new ArrayList<EigrpSameSubnet>();
	ArrayList<EigrpSameSubnet> allPathList = new ArrayList<EigrpSameSubnet>();
	int uBestFd = 0;
	/**
	 * Holds Integer values only; the other lists in this class hold EigrpSameSubnet entries.
	 */
	ArrayList<Integer> uAdLessFdList = new ArrayList<Integer>();
	/*
	 * Listof non selected next hops for traffic Need to consider due to
	 * variance
	 */
	ArrayList<EigrpSameSubnet> listSuccesser = new ArrayList<EigrpSameSubnet>();

	public ArrayList<EigrpSameSubnet> getAllPathList() {
		return allPathList;
	}

	public void setAllPathList(ArrayList<EigrpSameSubnet> allPathList) {
		// The ArrayList copy constructor throws NullPointerException on a null argument, so
		// callers must pass an empty list rather than null; the same holds for every list setter
		// here.
		this.allPathList = new ArrayList<EigrpSameSubnet>(allPathList);
	}

	public ArrayList<EigrpSameSubnet> getBestPathList() {
		return bestPathList;
	}

	public void setBestPathList(ArrayList<EigrpSameSubnet> bestPathList) {
		this.bestPathList = new ArrayList<EigrpSameSubnet>(bestPathList);
	}

	public ArrayList<Integer> getUAdLessFdList() {
		return uAdLessFdList;
	}

	public void setUAdLessFdList(ArrayList<Integer> adLessFdList) {
		this.uAdLessFdList = new ArrayList<Integer>(adLessFdList);
	}

	public int getUBestFd() {
		return uBestFd;
	}

	public void setUBestFd(int bestFd) {
		this.uBestFd = bestFd;
	}

	public ArrayList<EigrpSameSubnet> getListSuccesser() {
		return listSuccesser;
	}

	public void setListSuccesser(ArrayList<EigrpSameSubnet> listSuccesser) {
		this.listSuccesser = new ArrayList<EigrpSameSubnet>(listSuccesser);
	}

	public String getMstrAsno() {
		return mstrAsno;
	}

	public void setMstrAsno(String mstrAsno) {
		this.mstrAsno = mstrAsno;
	}

}
