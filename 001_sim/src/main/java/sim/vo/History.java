/*
 * Keeps a bounded list of command strings, oldest at index 0, and a cursor nPointer that onUpKey
 * and onDownKey move through it to recall entries. A cursor of -1 means recall has not started,
 * and a cursor equal to the list size means it sits past the newest entry.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.logging.Logger;

public class History implements Serializable{
	private static final Logger LOGGER = Logger.getLogger(History.class.getName());
	public int nHISTORY = 10;
	public ArrayList arrList;
	public int nPointer = -1;
	public History(){
		arrList = new ArrayList();
		nPointer = -1;
	}
	/**
	 * Appends while below the limit. At the limit it drops index 0 first, so the list keeps the
	 * newest nHISTORY commands. The cursor is not reset here.
	 */
	public void setArrList(String strCmd) {
		if(arrList.size()<nHISTORY)
			arrList.add(strCmd);
		else if(arrList.size() >= 1){
			arrList.remove(0);
			arrList.add(strCmd);
		}
	}
	/**
	 * With 3 entries and the cursor at -1, the cursor moves to 0 and entry 0 is returned. From 2
	 * it moves to 3 and returns an empty string, and it stays at 3.
	 */
	public String onDownKey(){
		int nAlSize = arrList.size();
		if(nAlSize > 0){
			if(nPointer==nAlSize){
				return "";
			}
			if(nPointer==nAlSize-1){
				nPointer+=1;
				return "";
			}
			if(nPointer != nAlSize-1){
				nPointer=nPointer+1;
			}
			return arrList.get(nPointer).toString();
		}
		return "";
	}
	/**
	 * From -1 the cursor jumps to the size and then steps back. With 3 entries that returns entry
	 * 2, the newest. At 0 it stays at 0 and keeps returning the oldest entry.
	 */
	public String onUpKey(){
		int nAlSize = arrList.size();
		if(nPointer==-1 && nAlSize>0)
			nPointer=nAlSize;
		if(nPointer != -1){
			if(nPointer != 0){
				nPointer=nPointer-1;
			}
			return arrList.get(nPointer).toString();
		}
		return "";
	}
	public ArrayList getArrList() {
		return arrList;
	}
	public void setArrList(ArrayList aArrList) {
		this.arrList = aArrList;
	}
	public int getNHISTORY() {
		return nHISTORY;
	}
	/**
	 * Removes the oldest entries until the list fits the new limit, then stores the limit.
	 */
	public void setNHISTORY(int anHISTORY) {
		try {
			while (arrList.size() > anHISTORY) {
				arrList.remove(0);
			}
		} catch (Exception e) {
			LOGGER.severe(e
					+ e.getMessage());
		}

		nHISTORY = anHISTORY;
	}
	
	public int getNPointer() {
		return nPointer;
	}
	public void setNPointer(int aNPointer) {
		this.nPointer = aNPointer;
	}
}
