package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

import sim.command.AncestorCommand;

public class Interfaces extends AncestorCommand implements Serializable {

	// returns the length of the longest prefix of str that matches the start of an entry in arrLst
	public int findWrongPosition(ArrayList <String>arrLst, String str){
    	
    	ArrayList  <String> NewArrLst=new ArrayList ();
    	
    	for (int i=0; i<arrLst.size(); i++){
    	
    	String CmdToMatch=arrLst.get(i)+"";

		String CmdMatchedYet="";
		int loopLength=0;
		if (CmdToMatch.length()<str.length()){
			loopLength=CmdToMatch.length();}
		else{loopLength=str.length();}

		char ch;
		// Only as far as the shorter of the two strings, so charAt never runs past either end; for
		// "sh" against "show" the match is "sh", length 2.
		for (int j=0;j<loopLength;j++){
			ch=(char)str.charAt(j);
			
				if (ch==CmdToMatch.charAt(j) ){
					CmdMatchedYet+=ch;
					
				}else break;
			
		}
		NewArrLst.add(CmdMatchedYet);
			
    	}

		int Position=0;
		int len=0;

		for (int i=0; i<NewArrLst.size(); i++){
			len=(NewArrLst.get(i)+"").length();
			if (len>(NewArrLst.get(Position)+"").length()){
				Position=i;
			}

		}

		// Entries that tie for the longest match keep the earliest index, since the comparison is
		// strict. If arrLst is empty, NewArrLst is empty and this get throws.
		return (NewArrLst.get(Position)+"").length();
	}

   
	private ArrayList<String> sortInterfacePorts(TreeSet<String> strPortSet) {
		Iterator iter = strPortSet.iterator();
		TreeSet<Integer> intSet = new TreeSet<Integer>();
		ArrayList<String> oderedSet = new ArrayList<String>();
		String orderKey;
		String strValueToAdd=null;
		String preeSame = null;
		String same = null;
		int num = 0;
		String[] spliAarr;
		while (iter.hasNext()) {
			 orderKey = (String) iter.next();
			 //interface vlan will directly add to arraylist
			 if(orderKey.charAt(0)!='v'){
				spliAarr = orderKey.split("/");
				same = spliAarr[0].charAt(0) + "";
				if(!orderKey.startsWith("p")){
				num = Integer.parseInt(spliAarr[1]);
				}else{
					// Keys starting with "p" take only their last character as the number, so the
					// number must be one digit.
					num = Integer.parseInt(orderKey.substring(orderKey.length() - 1));
				}
				// The previous group is written out only when the letter changes. A trailing group
				// with no 'v' key after it is never added to the result.
				if (preeSame != null && !same.equals(preeSame)) {
					Iterator<Integer> itera = intSet.iterator();
					while (itera.hasNext()) {
						strValueToAdd = preeSame + "0/" + itera.next();
						oderedSet.add(strValueToAdd);
					}

					intSet = new TreeSet<Integer>();
					intSet.add(num);
					preeSame = same;
				} else {
					preeSame = same;
					intSet.add(num);
				}
			}

			if (orderKey.charAt(0)=='v') {
				Iterator<Integer> itera = intSet.iterator();
				while (itera.hasNext()) {
					strValueToAdd = null;
				
					// preeSame is null if a 'v' key arrives before any other key and the set still
					// holds numbers; this needs intSet empty at that point.
					if (preeSame.charAt(0)=='p'){
						strValueToAdd = preeSame + "o" + itera.next();
					} else {
						strValueToAdd = preeSame + "0/" + itera.next();
					}
				
					oderedSet.add(strValueToAdd);
				}
				intSet = new TreeSet<Integer>();
				oderedSet.add(orderKey);
			}
		}

		
		return oderedSet;

	}
}
