/*
 * Holds a single ingress flag, which is false until setIngress runs.
 */
package sim.vo;

public class Ingress_NetFlow {
	
	private boolean isIngress;

	public boolean isIngress() {
		return isIngress;
	}

	public void setIngress(boolean isIngress) {
		this.isIngress = isIngress;
	}
	
	

}
