package sim.command;

import java.io.Serializable;
import java.util.HashMap;

import sim.vo.Device;
import sim.vo.EigrpVO;

/**
 * This class is validates the router variance command.
 */
public class Variance extends AncestorCommand implements Serializable{
	
	
	/**
	 * Constructor that sets the active device.
	 * @param  audActiveDevice  active device
	 */	 
	public Variance(Device audActiveDevice){
	    //constructor that sets the active device
		mudActiveDevice = audActiveDevice;
		
		//call the validate method.
		validate();
	}
	
	/**
	 * method validate
	 * class validate method
	 */	
	public void validate(){
		// This command assumes a Router; any other device throws ClassCastException.
		sim.vo.Router activeRouter = (sim.vo.Router)mudActiveDevice;
        // The EIGRP entry for the router's current autonomous number must exist, or get() returns
        // null and the set call throws NullPointerException.
        String[] command = activeRouter.getCommand();
        
        //get the autonomous number of active device
        String asNo = activeRouter.getMstrAutonomousNumber();
        
        //get the hashmap that holds all the active eigrp protocols on the router
        HashMap<String, EigrpVO> eigrpMap = activeRouter.getMapEigrp();
            
        //check if command is "no" or with it
        if (command[0].equalsIgnoreCase("no")){
        	
        	//set variance value to default 1
        	eigrpMap.get(asNo).setNVariance(1);
        }
        else
        {
        	//cmd is "variance <no.>"
        	
        	//set the variance value of the router. get it as integer
        	eigrpMap.get(asNo).setNVariance(Integer.parseInt(command[2]));
        }
	}
}
