/*
 * Holds one user name and password pair, both empty strings until set. The no-argument constructor
 * lets callers build an entry and fill it through the setters.
 */
package sim.vo;

import java.io.Serializable;

/**
 * This class contains the user details
 */
public class UserTableVO implements Serializable{

	private String mstrUsername = "";
	private String mstrPassword = "";
	
	public UserTableVO(){		
	}
	
	/****  Getters and Setters   *****/
	
	public String getMstrPassword() {
		return mstrPassword;
	}
	public void setMstrPassword(String mstrPassword) {
		this.mstrPassword = mstrPassword;
	}
	public String getMstrUsername() {
		return mstrUsername;
	}
	public void setMstrUsername(String mstrUsername) {
		this.mstrUsername = mstrUsername;
	}
	
	
	
}
