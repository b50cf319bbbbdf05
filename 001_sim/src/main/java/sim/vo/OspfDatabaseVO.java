/*
 * Serializable holder for one OSPF database entry: link and router IDs, the advertising router,
 * age, link and router counts, area, type, fragment ID, bits, prefix, interface type and a
 * referenced LS type and ID. It also holds a Router object. Setters assign values directly, with
 * no checks.
 */
package sim.vo;

import java.io.Serializable;

public class OspfDatabaseVO implements Serializable
{
	private String linkId = "";
	private String advRouter = "";
	/**
	 * Age is a long while link and count are ints; all three stay 0 until set.
	 */
	private long age;
	private int link;
	private int count;
	/**
	 * Unlike the other String fields, areaId has no initializer and stays null until setAreaId is
	 * called, so callers comparing it must allow for null.
	 */
	private String areaId;
	private String routerId = "";
	private String type = "";
	private String fragmentId = "";
	private String bits = "";
	/**
	 * setRoute stores the given Router reference itself, so changes made through that object are
	 * seen here.
	 */
	private Router route = null;
	/**
	 * Kept as a String, not a number, even though link and count are ints.
	 */
	private String routerCount = "";
	private String interfaceType = "";
	private String prefix = "";
	private String refLsType = "";
    private String refLsID = "";
	

	public String getRefLsType() {
		return refLsType;
	}
	public void setRefLsType(String refLsType) {
		this.refLsType = refLsType;
	}
	public String getPrefix() {
		return prefix;
	}
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	public String getInterfaceType() {
		return interfaceType;
	}
	public void setInterfaceType(String interfaceType) {
		this.interfaceType = interfaceType;
	}
	public String getRouterCount()
	{
		return routerCount;
	}
	public void setRouterCount(String routerCount)
	{
		this.routerCount = routerCount;
	}
	public Router getRoute()
	{
		return route;
	}
	public void setRoute(Router route)
	{
		this.route = route;
	}
	public String getLinkId()
	{
		return linkId;
	}
	public void setLinkId(String linkId)
	{
		this.linkId = linkId;
	}
	public String getAdvRouter()
	{
		return advRouter;
	}
	public void setAdvRouter(String advRouter)
	{
		this.advRouter = advRouter;
	}
	public long getAge()
	{
		return age;
	}
	public void setAge(long age)
	{
		this.age = age;
	}
	public int getLink()
	{
		return link;
	}
	public void setLink(int link)
	{
		this.link = link;
	}
	public int getCount()
	{
		return count;
	}
	public void setCount(int count)
	{
		this.count = count;
	}
	public String getAreaId()
	{
		return areaId;
	}
	public void setAreaId(String areaId)
	{
		this.areaId = areaId;
	}
	public String getRouterId()
	{
		return routerId;
	}
	public void setRouterId(String routerId)
	{
		this.routerId = routerId;
	}
	public String getType()
	{
		return type;
	}
	public void setType(String type)
	{
		this.type = type;
	}
	public String getFragmentId()
	{
		return fragmentId;
	}
	public void setFragmentId(String fragmentId)
	{
		this.fragmentId = fragmentId;
	}
	public String getBits()
	{
		return bits;
	}
	public void setBits(String bits)
	{
		this.bits = bits;
	}
	public String getRefLsID() {
		return refLsID;
	}
	public void setRefLsID(String refLsID) {
		this.refLsID = refLsID;
	}
}
