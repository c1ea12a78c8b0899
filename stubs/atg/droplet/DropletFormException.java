/* Stand-in for ATG's atg.droplet.DropletFormException: an error in a form's field. */
package atg.droplet;

public class DropletFormException extends Exception {

	public DropletFormException(String pMessage, String pPropertyPath) {
		super(pMessage);
	}
}
