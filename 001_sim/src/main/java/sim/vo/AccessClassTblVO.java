/*
 * Holds the four string values of one access-class table row and treats two rows as equal when all
 * four match, so they act as one entry in hash-based collections.
 */
package sim.vo;

import java.io.Serializable;

public  class AccessClassTblVO implements Serializable
{
	
	 /**
	  * All four fields start as empty strings rather than null, so two freshly built rows compare
	  * equal.
	  */
	 private String mstrAccessNme="";   
	 private String mstrAccessNumbr="";
	 private String mstrIn="";
	 private String mstrOut="";
	 
	public String getMstrAccessNme() {
		return mstrAccessNme;
	}
	public void setMstrAccessNme(String aIn) {
		this.mstrAccessNme = aIn;
	}
	
	public String getMstrAccessNumbr() {
		return mstrAccessNumbr;
	}
	public void setMstrAccessNumbr(String aIn) {
		this.mstrAccessNumbr = aIn;
	}
	
	public String getMstrIn() {
		return mstrIn;
	}
	public void setMstrIn(String aIn) {
		this.mstrIn = aIn;
	}
	
	public String getMstrOut() {
		return mstrOut;
	}
	public void setMstrOut(String aOut) {
		this.mstrOut = aOut;
	}
	
	@Override
	public int hashCode()
	{
		// Folds the same four fields that equals compares, in a fixed order, using the 17/31
		// scheme; a null field adds 0, so equal rows always hash alike.
		int result = 17;
		result = 31 * result + (mstrAccessNme == null ? 0 : mstrAccessNme.hashCode());
		result = 31 * result + (mstrAccessNumbr == null ? 0 : mstrAccessNumbr.hashCode());
		result = 31 * result + (mstrIn == null ? 0 : mstrIn.hashCode());
		result = 31 * result + (mstrOut == null ? 0 : mstrOut.hashCode());
		return result;
	}
	
	@Override
	public boolean equals (Object adAccVO)
	{
		 if(adAccVO !=null && adAccVO instanceof AccessClassTblVO)
		  {
			AccessClassTblVO accTable =(AccessClassTblVO)adAccVO; 
		    if(this.mstrAccessNme.equals(accTable.getMstrAccessNme()) && this.mstrAccessNumbr.equals(accTable.getMstrAccessNumbr()) && this.mstrIn.equals(accTable.getMstrIn())  && this.mstrOut.equals(accTable.getMstrOut()) )
		     {
		      return true;
		     }
		        else
		         {        
		           return false;
		         }   
		 }
		 
		  else
		  {
		  return false;  
		  }
		   
		
	}   
  	
    		 	
}
