import java.awt.Component;

//*** Interface for a report print view's basic methods and classes ***

public interface ReportPrintViewInterface {

	/**
	 * Returns the proxy for the report print view. 
	 */
	public String getProxy();
	
	/**
	 * Method to add a component to the report print view's container
	 */
	public Component add(java.awt.Component inComponent);
}
