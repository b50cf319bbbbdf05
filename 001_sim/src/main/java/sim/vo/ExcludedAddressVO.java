/*
 * Serializable pair of strings for one excluded entry: a low address and, for ranges, a high
 * address; ExcludedIpList leaves the high address null for single-address entries.
 */
package sim.vo;

import java.io.Serializable;

public class ExcludedAddressVO implements Serializable
{
  private String excludeIpLowAddress;
  private String excludeIpHighAddress;
  
  
public String getExcludeIpLowAddress()
{
    return excludeIpLowAddress;
}
public void setExcludeIpLowAddress(String excludeIpLowAddress)
{
    this.excludeIpLowAddress = excludeIpLowAddress;
}
public String getExcludeIpHighAddress()
{
    return excludeIpHighAddress;
}
public void setExcludeIpHighAddress(String excludeIpHighAddress)
{
    this.excludeIpHighAddress = excludeIpHighAddress;
}

   
}
