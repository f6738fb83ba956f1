import java.util.Hashtable;

/**
* This static registry keeps track of StepForwardListener clients and gives
* each one an id number.
*/
public class ClientRegistry {
	private static Hashtable clients = new Hashtable();
	private static Hashtable idNumbers = new Hashtable();

	private static int clientId = 0;
	
	/**
	* Adds client to ClientRegistry.
	* 
	* @param agent 	Client to add to ClientRegistry.
	* @return 			Id number assigned to client.
	*/
	
	public static int addClient(StepForwardListener agent)
	{
		clientId++;
		
		Integer i = new Integer(clientId);
		
		clients.put(agent, i);
		idNumbers.put(i, agent);
		
		return clientId;
	}
	
	public static void removeClient(StepForwardListener agent) {
		Integer i = (Integer) clients.remove(agent);
		if (i != null)	// General Data Entry's Quit removes its client twice
			idNumbers.remove(i);
	}
	
	public static int getClientId(StepForwardListener key) {
		return ((Integer) clients.get(key)).intValue();
	}
	
	public static StepForwardListener getClient(int id) {
		return (StepForwardListener) idNumbers.get(new Integer(id));	
	}
}
