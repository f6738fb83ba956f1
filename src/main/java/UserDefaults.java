import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Timer;

/**
 * This class is used for accessing and storing user preferences.
 * It abstracts the mechanism for saving the user's preferences,
 * providing a place holder for the second tier.
 */

final class UserDefaults implements ActionListener {

private static Vector			defaults = new Vector();

private String								database;
private String								fileName;
private Hashtable							properties;
private boolean								isDisturbed;
private ObjectOutputStream		out;
private Timer									timer;


	//
	//	Method Name:
	//		UserDefaults
	//
	//	Parameters:
	//		db = String identifying database being used
	//
	//	Return Value:
	//		NONE
	//
	//						
	//	Description:
	//	The constructor loads the user's preferences for the given database
	//	from a file in the user's home directory into a Java hash table,
	//	or starts with an empty one if the file cannot be read.
	//
	private UserDefaults(String db) {
		String
			f,
			s = System.getProperty("user.home");

		s = s + File.separator + ".StepForwardDefaults";
		f = s + File.separator + db;
		fileName = f;
		FileInputStream		fis = null;
		try {

				fis = new FileInputStream(f);
				ObjectInputStream			in = new ObjectInputStream(fis);
											
				properties=(Hashtable) in.readObject();										
				in.close();
				in=null;
		}
		catch (Exception e) {
			System.out.println("UserDefaults (" + fileName + "): " + e);
			properties = new Hashtable();
		}
		finally {
			if (fis != null) {
				try {
					fis.close();
				}
				catch (IOException ie) {}
			}
		}

		File
			file = new File(s);

		if (!file.exists()) {
			//
			// then create the dirs
			//
			try {
				file.mkdirs();
			}
			catch (Exception ex) {
				//
				// what to do here ? -not important
				System.out.println("file.mkdirs(): " + ex);
			}
		}
		isDisturbed = false;
		timer = new Timer(1000 * 30, this);
		timer.setRepeats(false);
		database = db;
	}

	//
	// Method Name:
	//		getHandle
	//
	// Parameters:
	//		NONE
	//
	// Return Value:
	//		Handle on UserDefaults object
	//
	//						
	//	Description:
	//	This is a class method used to get a handle on a UserDefaults object for the current database.
	//
	public static UserDefaults getHandle() {
		return getDefaultsObject(null);
	}


	//
	// Method Name:
	//		getHandle
	//
	// Parameters:
	//		db = a string indicating the database currently being used
	//
	// Return Value:
	//		Handle on UserDefaults object
	//
	//						
	//	Description:
	//	This is a class method used to get a handle on a UserDefaults object for the specified
	//	database.
	//
	public static UserDefaults getHandle(String db) {
		return getDefaultsObject(db);
	}


	//
	// Method Name:
	//		getDefaultsObject
	//
	// Parameters:
	//		db = a string indicating the database currently being used
	//
	// Return Value:
	//		Handle on UserDefaults object
	//
	//						
	//	Description:
	//	This is a class method used by the getHandle() methods
	//
	private static UserDefaults getDefaultsObject(String db) {
		int
			c = defaults.size();

		for (int i = 0; i < c; i++) {
			UserDefaults
				ud = (UserDefaults)defaults.elementAt(i);
			if (ud.hasDatabaseName(db)) {
				return ud;
			}
		}
		UserDefaults
			ud = new UserDefaults(db);
		defaults.addElement(ud);
		return ud;
	}


	//
	// Method Name:
	//		hasDatabaseName
	//
	// Parameters:
	//		db = a string indicating the database currently being used
	//
	// Return Value:
	//		Boolean - true or false
	//
	//						
	//	Description:
	//	This is a method used by the getDefaultsObject() method
	//
	private boolean hasDatabaseName(String db) {
		if (database == null) {
			return db == null;
		}
		return database.equals(db);
	}


	//	
	//	Method Name:
	//		closeFile
	//
	//	Parameters:
	//		NONE
	//
	//	Return Value:
	//		NONE (void)
	//
	//	Description:
	//		Close the file to flush the buffer and since we are exiting.
	//
	private void closeFile() {
		if (out != null) {
			try {
				out.close();
			}
			catch (IOException ie) {}
		}
	}


	//	
	//	Method Name:
	//		shutDown
	//
	//	Parameters:
	//		NONE
	//
	//	Return Value:
	//		NONE (void)
	//
	//	Description:
	//		Closes all database files.
	//
	public static void shutDown() {
		int
			i = defaults.size();
			
		for (int j = 0; j < i; j++) {
			UserDefaults
				ud = (UserDefaults)defaults.elementAt(j);
			ud.save();
			ud.closeFile();
		}
	}


	//	
	//	Method Name:
	//		getUserDefault
	//
	//	Parameters:
	//		key = String - a key to look for when fetching a user default
	//		def = String - a default value to return if no value for the key is found
	//
	//	Return Value:
	//		String - the user default corresponding to the passed-in key
	//
	//	Description:
	//		This method is used to fetch a String-value user default.
	//
	public String getUserDefault(String key, String def) {
		String
			value = (String)properties.get(key);
		if (value == null) {
			value = def;
		}
		return value;
	}


	//	
	//	Method Name:
	//		getUserDefault
	//
	//	Parameters:
	//		key = String - a key to look for when fetching a user default
	//		def = int - a default value to return if no value for the key is found
	//
	//	Return Value:
	//		int - the user default corresponding to the passed-in key
	//
	//	Description:
	//		This method is used to fetch an int-value user default.
	//
	public int getUserDefault(String key, int def) {
		String
			value = (String)properties.get(key);
		if (value == null) {
			return def;
		}
		return Integer.parseInt(value);
	}


	//	
	//	Method Name:
	//		getUserDefault
	//
	//	Parameters:
	//		key = String - a key to look for when fetching a user default
	//		def = double - a default value to return if no value for the key is found
	//
	//	Return Value:
	//		double - the user default corresponding to the passed-in key
	//
	//	Description:
	//		This method is used to fetch a double-value user default.
	//
	public double getUserDefault(String key, double def) {
		String
			value = (String)properties.get(key);
		if (value == null) {
			return def;
		}
		return Double.valueOf(value);
	}


	//	
	//	Method Name:
	//		getUserDefault
	//
	//	Parameters:
	//		key = String - a key to look for when fetching a user default
	//		def = boolean - a default value to return if no value for the key is found
	//
	//	Return Value:
	//		boolean - the user default corresponding to the passed-in key
	//
	//	Description:
	//		This method is used to fetch a boolean-value user default.
	//
	public boolean getUserDefault(String key, boolean def) {
		String
			value = (String)properties.get(key);
		if (value == null) {
			return def;
		}
		return (Boolean.valueOf(value));
	}


	//	
	//	Method Name:
	//		getUserDefaultVector
	//
	//	Parameters:
	//		key = String - a key to look for when fetching a user default
	//		def = Vector - a default value to return if no value for the key is found
	//
	//	Return Value:
	//		Vector - the user default corresponding to the passed-in key
	//
	//	Description:
	//		This method is used to fetch a Vector-value user default.
	//
	public Vector getUserDefaultVector(String key, Vector def) {
		Vector
			value = (Vector)properties.get(key);
		if (value == null) {
			value = def;
		}
		return value;
	}


	//	
	//	Method Name:
	//		getUserDefaultObject
	//
	//	Parameters:
	//		key = String - a key to look for when fetching a user default
	//		def = Object - a default value to return if no value for the key is found
	//
	//	Return Value:
	//		Object - the user default corresponding to the passed-in key
	//
	//	Description:
	//		This method is used to fetch generic object-value user defaults.
	//
	public Object getUserDefaultObject(String key, Object def) {
		Object
			value = properties.get(key);
		if (value == null) {
			value = def;
		}
		return value;
	}


	//	
	//	Method Name:
	//		setUserDefault
	//
	//	Parameters:
	//		key = String - a key indicating the user default to set
	//		value = String - the user default as an object
	//
	//	Return Value:
	//		NONE (void)
	//
	//	Description:
	//		This method is used to store a String-value user default.
	//
	public void setUserDefault(String key, String value) {
		properties.put(key,value);
		isDisturbed = true;
		timer.start();
	}


	//	
	//	Method Name:
	//		setUserDefault
	//
	//	Parameters:
	//		key = String - a key indicating the user default to set
	//		value = int - the user default as an object
	//
	//	Return Value:
	//		NONE (void)
	//
	//	Description:
	//		This method is used to store an int-value user default.
	//
	public void setUserDefault(String key, int value) {
		properties.put(key,String.valueOf(value));
		isDisturbed = true;
		timer.start();
	}


	//	
	//	Method Name:
	//		setUserDefault
	//
	//	Parameters:
	//		key = String - a key indicating the user default to set
	//		value = double - the user default as an object
	//
	//	Return Value:
	//		NONE (void)
	//
	//	Description:
	//		This method is used to store a double-value user default.
	//
	public void setUserDefault(String key, double value) {
		properties.put(key,String.valueOf(value));
		isDisturbed = true;
		timer.start();
	}


	//	
	//	Method Name:
	//		setUserDefault
	//
	//	Parameters:
	//		key = String - a key indicating the user default to set
	//		value = boolean - the user default as an object
	//
	//	Return Value:
	//		NONE (void)
	//
	//	Description:
	//		This method is used to store a boolean-value user default.
	//
	public void setUserDefault(String key, boolean value) {
		properties.put(key,String.valueOf(value));
		isDisturbed = true;
		timer.start();
	}


	//	
	//	Method Name:
	//		setUserDefault
	//
	//	Parameters:
	//		key = String - a key indicating the user default to set
	//		value = Vector - the user default as an object
	//
	//	Return Value:
	//		NONE (void)
	//
	//	Description:
	//		This method is used to store a Vector-value user default.
	//
	public void setUserDefault(String key, Vector value) {
		properties.put(key,value);
		isDisturbed = true;
		timer.start();
	}


	//	
	//	Method Name:
	//		setUserDefault
	//
	//	Parameters:
	//		key = String - a key indicating the user default to set
	//		value = Object - the user default as an object
	//
	//	Return Value:
	//		NONE (void)
	//
	//	Description:
	//		This method is used to store a generic object user default.
	//
	public void setUserDefault(String key, Object value) {
		properties.put(key,value);
		isDisturbed = true;
		timer.start();
	}


	//	
	//	Method Name:
	//		save
	//
	//	Parameters:
	//		NONE
	//
	//	Return Value:
	//		NONE (void)
	//
	//	Description:
	//		This method is used to write the user defaults to disk.
	//
	public synchronized void save() {
		if (isDisturbed) {
			try {
			
				out=new ObjectOutputStream(new FileOutputStream(fileName));
				out.writeObject(properties);
				out.close();
				out = null;
				isDisturbed = false;
			}
			catch (Exception e) {
				System.out.println("UserDefaults (" + fileName + "): " + e);
				closeFile();
				out = null;
			}
			timer.stop();
		}
	}


	//	
	//	Method Name:
	//		actionPerformed
	//
	//	Parameters:
	//		ae - an action event (a timer)
	//
	//	Return Value:
	//		NONE (void)
	//
	//	Description:
	//		This method implements ActionListener and is invoked by the timer to save the data after a change.
	//
	public void actionPerformed(ActionEvent ae) {
		save();
	}


}
