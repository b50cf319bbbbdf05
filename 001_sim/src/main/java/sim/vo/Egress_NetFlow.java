/*
 * Holds one boolean egress flag, false until setEgress is called.
 */
package sim.vo;

public class Egress_NetFlow {
	
	private boolean  isEgress;

	public boolean isEgress() {
		return isEgress;
	}

	public void setEgress(boolean isEgress) {
		this.isEgress = isEgress;
	}

}
