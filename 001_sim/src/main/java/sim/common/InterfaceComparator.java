/*
 * Orders interface records by interface name: route records use the name of their reachable or
 * outgoing interface, other records their own name. Names with the same first character are
 * ordered by a number parsed from the name, following the rules in the comments inside compare.
 * Names with different first characters put an 'f' name first, then an 'l' name for route records
 * or an 's' name for other records, and treat any other pair as equal. Only the first argument's
 * type decides how both arguments are read.
 */
package sim.common;

import java.util.Comparator;
import java.util.Locale;

import sim.vo.InterfaceVO;
import sim.vo.Ipv6RouteVO;

public class InterfaceComparator implements Comparator {

	@Override
	public int compare(Object Interface1, Object Interface2) {
		
		// Interface2 is cast the same way as Interface1, so both arguments are expected to be of
		// one type.
		if(Interface1 instanceof Ipv6RouteVO){
			if(((Ipv6RouteVO)Interface1)!=null && ((Ipv6RouteVO)Interface2)!=null){
				
					String mstrInterface1Name=null;
					String mstrInterface2Name=null;
					
					// An algorithm value of "R" takes the reachable interface's name; any other
					// value takes the outgoing interface's name.
					if(((Ipv6RouteVO)Interface1).getMstrAlgoUsed().equals("R")){
						mstrInterface1Name=((Ipv6RouteVO)Interface1).getMudReachable().getMstrName();
					}else{
						mstrInterface1Name=((Ipv6RouteVO)Interface1).getMudOutgoing().getMstrName();
					}
					
					if(((Ipv6RouteVO)Interface2).getMstrAlgoUsed().equals("R")){
						mstrInterface2Name=((Ipv6RouteVO)Interface2).getMudReachable().getMstrName();
					}else{
						mstrInterface2Name=((Ipv6RouteVO)Interface2).getMudOutgoing().getMstrName();
					}
					// The first characters are compared case-sensitively here, so "F1" and "f1"
					// fall through to the letter rules below.
					if(mstrInterface1Name.charAt(0)==mstrInterface2Name.charAt(0)){
						// The slash count of the first name decides the branch; a name with slashes
						// is compared by its last part, whatever the other name's slash count.
						if(mstrInterface1Name.split("/").length==1){
							
							// With no slash the first and last characters are dropped, so "E12s"
							// gives 12; the other name is cut the same way.
							int nInterface1 = Integer.parseInt(mstrInterface1Name.substring(1 , mstrInterface1Name.length() -1));
							int nInterface2 = Integer.parseInt(mstrInterface2Name.substring(1 , mstrInterface2Name.length() -1));
							
							if(nInterface1 > nInterface2){
								return 1;
							}else if(nInterface1 < nInterface2){
								return -1;
							} 				
							else {
								return 0;
							}
						}else if(mstrInterface1Name.split("/").length==3){
							
							// For three parts such as "a/b/7", the third part, 7, is compared with the
							// other name's last part.
							int nInterface1 = Integer.parseInt(mstrInterface1Name.split("/")[2]);
							// If the other name has no slash, lastIndexOf gives -1 and the whole
							// name is parsed.
							int nInterface2 = Integer.parseInt(mstrInterface2Name.substring(mstrInterface2Name.lastIndexOf("/") + 1));
							
							if(nInterface1 > nInterface2){
								return 1;
							}else if(nInterface1 < nInterface2){
								return -1;
							}			
							else {
								return 0;
							}
						}
						
						else{
							// Any other slash count compares the second part, so "F0/3" gives 3, with
							// the other name's last part.
							int nInterface1 = Integer.parseInt(mstrInterface1Name.split("/")[1]);
							int nInterface2 = Integer.parseInt(mstrInterface2Name.substring(mstrInterface2Name.lastIndexOf("/") + 1));
							
							if(nInterface1 > nInterface2){
								return 1;
							}else if(nInterface1 < nInterface2){
								return -1;
							}		
							else {
								return 0;
							}
						}
					}
					
					else if(mstrInterface1Name.toLowerCase(Locale.ENGLISH).charAt(0)=='f'){
						return -1;
					}
					else if(mstrInterface2Name.toLowerCase(Locale.ENGLISH).charAt(0)=='f'){
						return 1;
					}
					else if(mstrInterface1Name.toLowerCase(Locale.ENGLISH).charAt(0)=='l'){
						return -1;

					}
					else if(mstrInterface2Name.toLowerCase(Locale.ENGLISH).charAt(0)=='l'){
						return 1;
					}
				}
	
			else
			{
				// Reached when Interface2 is null, which counts as equal.
				return 0;
			}
		}else{
			String mstrInterface1Name=null;
			String mstrInterface2Name=null;
			// Non-route records are read directly by name and follow the same numeric rules as the
			// route branch.
			mstrInterface1Name=((InterfaceVO)Interface1).getMstrName();
			mstrInterface2Name=((InterfaceVO)Interface2).getMstrName();
			if(mstrInterface1Name.charAt(0)==mstrInterface2Name.charAt(0)){
				if(mstrInterface1Name.split("/").length==1){
					
					int nInterface1 = Integer.parseInt(mstrInterface1Name.substring(1 , mstrInterface1Name.length() -1));
					int nInterface2 = Integer.parseInt(mstrInterface2Name.substring(1 , mstrInterface2Name.length() -1));
					
					if(nInterface1 > nInterface2){
						return 1;
					}else if(nInterface1 < nInterface2){
						return -1;
					} 				
					else {
						return 0;
					}
				}else if(mstrInterface1Name.split("/").length==3){
					
					int nInterface1 = Integer.parseInt(mstrInterface1Name.split("/")[2]);
					int nInterface2 = Integer.parseInt(mstrInterface2Name.substring(mstrInterface2Name.lastIndexOf("/") + 1));
					
					if(nInterface1 > nInterface2){
						return 1;
					}else if(nInterface1 < nInterface2){
						return -1;
					}			
					else {
						return 0;
					}
				}
				
				else{
					int nInterface1 = Integer.parseInt(mstrInterface1Name.split("/")[1]);
					int nInterface2 = Integer.parseInt(mstrInterface2Name.substring(mstrInterface2Name.lastIndexOf("/") + 1));
					
					if(nInterface1 > nInterface2){
						return 1;
					}else if(nInterface1 < nInterface2){
						return -1;
					}		
					else {
						return 0;
					}
				}
			}
			
			else if(mstrInterface1Name.toLowerCase(Locale.ENGLISH).charAt(0)=='f'){
				return -1;
			}
			else if(mstrInterface2Name.toLowerCase(Locale.ENGLISH).charAt(0)=='f'){
				return 1;
			}
			else if(mstrInterface1Name.toLowerCase(Locale.ENGLISH).charAt(0)=='s'){
				return -1;

			}
			else if(mstrInterface2Name.toLowerCase(Locale.ENGLISH).charAt(0)=='s'){
				return 1;
			}
		
		else
		{
			// Two names whose first characters differ and match none of the letters are treated as
			// equal.
			return 0;
		}
		
	}
		// Only the route branch reaches this, when the first characters differ and neither starts
		// with 'f' or 'l'.
		return 0;
	
	
	}

}
