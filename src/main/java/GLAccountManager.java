import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

/*****************************************************
 * Class that implements account and prefix validation.
 *****************************************************/
public class GLAccountManager {

	private static GLAccountManager 	accountManager 	= new GLAccountManager();
	private static Vector    		accountDataList;       // master cache of account info
	private static Vector    		accountLevelList;      // account format information

	private Vector				prefixList;			// validated prefixes
	private int				maxPrefixLength;	// max prefix size
	private int				glLength;			// maximum account number size
	private String				lastPrefix;			// last prefix
	private String				lastPrefixName;		// name associated with last prefix
    	private String                          accountLevelName;           // Name for account level

	/*************************************************
	 * Constructor.
	 * Initializes accounting field information.
	 *************************************************/
  	public GLAccountManager() {
    		
      		try {

      			accountLevelList = ServerConnectionManager.getAccountLevels();
      			accountDataList  = new Vector();
      			prefixList       = new Vector();

      			int size = accountLevelList.size() - 1;
      			maxPrefixLength = 0;
      			for (int i = 0; i < size; i++) {
      				AccountLevel level = (AccountLevel) accountLevelList.elementAt(i);
      				maxPrefixLength += level.getLength();
      			}
      			AccountLevel accountlevel = (AccountLevel) accountLevelList.lastElement();
      			glLength = accountlevel.getLength();
            	accountLevelName = accountlevel.getUserName();
      		} catch(RemoteException re) {

      			System.out.println(re);
      		}
  	}

	
	/**************************************************
	 * Get the singleton instance.
	 **************************************************/
	public static GLAccountManager getInstance() {
		if (accountLevelList == null)		// the server could not be reached when it was made
			accountManager = new GLAccountManager();
		return accountManager;
	}
	

	/*************************************************
	 * Validate a prefix.
	 * Returns the following codes:
	 * 0 - prefix is valid
	 * 1 - the server could not be reached
	 * 2 - prefix is too long
	 * otherwise the error code returned by the server
	 *************************************************/
  	public int validatePrefix(String prefix, ObjectWrapper returnPrefixName, 
                            ObjectWrapper returnNameList, ObjectWrapper errorMessage) {

	        if (CommonFunction.isEmptyString(prefix)) {
            if (returnPrefixName != null) {
                returnPrefixName.setObject(null);
            }
            if (returnNameList != null) {
                returnNameList.setObject(null);
            }
            if (errorMessage != null) {
                errorMessage.setObject(null);
            }
            return 0;
        }


    		prefix = prefix.trim();
					
    		if (prefix.length() > maxPrefixLength) {
      			if (errorMessage != null) {
        			errorMessage.setObject("Prefix " + prefix + " is too long");
      			}
      			return 2;
    		}

    		if (CommonFunction.stringsAreEqual(prefix, lastPrefix)) {
      			if (returnPrefixName != null) {
        			returnPrefixName.setObject(lastPrefixName);
    			}
      			if (returnNameList != null) {
        			PrefixData pfd = getPrefixData(prefix);      // Get cached info if we can
        			if (pfd != null) {                           // it's here, return cached info
	        			returnNameList.setObject(pfd.getNameList());
	      			}
      			}
      			return 0;
    		}

    		AccountData accountData = getAccountData(prefix, null);
    		if (accountData != null) {
	  		lastPrefix = prefix;
	  		lastPrefixName = accountData.getPrefixName();    // locally cached data
	  		if (returnPrefixName != null) {
	    			returnPrefixName.setObject(lastPrefixName);
	  		}
	  		if (returnNameList != null) {
	  			PrefixData pfd = getPrefixData(prefix);
	  			if (pfd != null) {
	  				returnNameList.setObject(pfd.getNameList());
	  			}
 	  		}
	  		return 0;
		}

		PrefixData pfd = getPrefixData(prefix);
		try {
    			Vector results = ServerConnectionManager.validatePrefix(prefix);  // remote data request

			int validateCode = ((Integer) results.firstElement()).intValue();

			switch (validateCode) {
	  			case 0:
	    				lastPrefix = prefix;
	    				lastPrefixName = (String) results.elementAt(1);
	    				if (returnNameList != null && results.size() > 2) {
	      					returnNameList.setObject(results.elementAt(2));
					}
	    				if (pfd == null) {
	      					pfd = new PrefixData(prefix);
	      					if (results.size() > 2) {
	        					Vector nameList = (Vector) results.elementAt(2);
	        					pfd.setNameList(nameList);
	        					if (returnNameList != null) {
	          						returnNameList.setObject(nameList);
                        		}
                     		}
	      					prefixList.addElement(pfd);
	    				} else if (returnNameList != null) {
	      					returnNameList.setObject(pfd.getNameList());
	    				}

	    				if (returnPrefixName != null) {
	      					returnPrefixName.setObject(lastPrefixName);
	    				}
	    				break;

	  			default:
	    				if (errorMessage != null) {
	      					errorMessage.setObject(results.elementAt(1));
					}
	    				return validateCode;
			}
		} catch(RemoteException re) {

  			System.out.println(re);
  			if (errorMessage != null) {
  				errorMessage.setObject("Prefix " + prefix + " could not be validated");
  			}
  			return 1;
		}

		return 0;
	}


	/***************************************************
	 * Validate account.
	 * Validates a full or partial account number against the GL. 
	 * If name parameter is not null, returns the name of the account.
	 * Returns 0 if account is valid; otherwise an error code.
	 * If errorMessage parameter is non-null then returns an error message.
	 ****************************************************/
	public int validateAccount(String prefix,
                             String account, 
                             ObjectWrapper returnAccountName,
                             ObjectWrapper errorMessage) {

  		AccountData accountData = null;

  		if (CommonFunction.isEmptyString(account)) {
    			if (returnAccountName != null) {
    				returnAccountName.setObject(null);
			}
    			if (errorMessage != null) {
    				errorMessage.setObject("GL account number is not valid");
  			}
    			return 4;
  		}

		// Force account lengths to the appropriate size
		int realLen = account.length();
		if (realLen < glLength) {
			for (int i = 0, nlen = glLength - realLen; i < nlen; i++) {
				account = account + " ";
			}
		}

  		if (!CommonFunction.isEmptyString(prefix) && !prefix.equals("*") && maxPrefixLength != 0) {  // prefix used?
    			prefix = prefix.trim();
    			if (!CommonFunction.isEmptyString(prefix)) {
      				int pCode = validatePrefix(prefix, null, null, errorMessage);
      				if (pCode != 0) {
        				return pCode;
      				}
    			}
  		}

  		accountData = getAccountData(prefix, account);      // check if the account is in the cache
  		if (accountData != null) {                          // found account information
    			if (returnAccountName != null) {
    				returnAccountName.setObject(accountData.getAccountName());
  			}
    			return 0;
  		}

  		try {
    			Vector results = ServerConnectionManager.validateAccount(prefix, account);  // actually check with the server

    			int validateCode = ((Integer) results.firstElement()).intValue();

    			switch (validateCode) {
	  			case 0:
	    				accountData = (AccountData) results.elementAt(1);
	    				accountDataList.addElement(accountData);
	    				if (returnAccountName != null) {
	    					returnAccountName.setObject(accountData.getAccountName());
					}
	    				break;

	  			default:
	    				if (errorMessage != null) {
	      					errorMessage.setObject(results.elementAt(1));
					}
	    				return validateCode;
			}
		} catch(RemoteException re) {
			System.out.println(re);
			if (errorMessage != null) {
				errorMessage.setObject("GL account number " + account.trim() + " could not be validated");
			}
			return 1;
  		}
		return 0;
	}


	/***************************************************
	 * Get subledger name.
	 * Returns the subledger associated with a particular account, or null
	 * if there is no subledger.
	 ****************************************************/
	public String getSubledgerName(String prefix, String account) {

		AccountData accountData = getAccountData(prefix, account);      // check if the account is in the cache
		if (accountData == null) {
			int validateCode = validateAccount(prefix, account, null, null);      // account may not have already been validated
			if (validateCode != 0) {
				return null;
			}
			accountData = getAccountData(prefix, account);
		}

		if (accountData != null) {
			return accountData.getSubLedger();
		} else {
			return null;
		}
	}


	/***************************************************
	 * Get internal GL account number
	 ****************************************************/
	public int getInternalGLNumber(String prefix, String account) {
		AccountData accountData = getAccountData(prefix, account);      // check if the account is in the cache
		if (accountData == null) {
			int validateCode = validateAccount(prefix, account, null, null);      // account may not have already been validated
			if (validateCode != 0) {
				return 0;
			}
			accountData = getAccountData(prefix, account);
		}

		if (accountData != null) {
			return accountData.getNumber();
		} else {
			return 0;
		}
	}

	/***************************************************
	 * True if prefix is used.
	 ****************************************************/
	public boolean isPrefixUsed() {
		return maxPrefixLength > 0;
	}


	/***************************************************
	 * Return the number of prefix segments.
	 * This is the number of account levels, excluding
	 * the last level, which is the account number itself
	 * and is not part of the prefix.
	 ****************************************************/
	public int getPrefixSegmentCount() {

		return accountLevelList.size() - 1;
	}


	/***************************************************
	 * Return the name which the user has given to a particular prefix segment.
	 ****************************************************/
	public String getPrefixSegmentNameAt(int index) {

		AccountLevel acl = (AccountLevel) accountLevelList.elementAt(index);
		return acl.getUserName();
	}


	/***************************************************
	 * This method returns the name which the user has given to the account number.
	 ****************************************************/
    public String getAccountLevelName() {
        
        return accountLevelName;
    
    }

	/***************************************************
	 * Return the allocation flag of an account, validated first if not cached.
	 ****************************************************/
	public char getAllocationFlag(String prefix, String account) {

		AccountData accountData = getAccountData(prefix, account);      // check if the account is in the cache
		if (accountData == null && validateAccount(prefix, account, null, null) == 0)	// the server may have picked it
			accountData = getAccountData(prefix, account);
		return (accountData == null) ? ' ' : accountData.getAllocation();
	}


	/*************************************************
	 * Private method to search for prefix.
	 * Returns the matching prefix information, or 
	 * null if not found.
	 *************************************************/
	private PrefixData getPrefixData(String prefix) {

		PrefixData pfd;
		Enumeration enum1 = prefixList.elements();
		while (enum1.hasMoreElements()) {
			pfd = (PrefixData) enum1.nextElement();
			if (CommonFunction.stringsAreEqual(pfd.getPrefix(), prefix)) {
    				return pfd;
  			}
		}
		return null;
	}


	/*************************************************
	 * Private method to search for account.
	 * Returns the matching account information, or 
	 * null if not found.
	 *************************************************/
	private AccountData getAccountData(String prefix, String account) {

		Enumeration enum1 = accountDataList.elements();
		AccountData ad;
		String prefix1;
		while (enum1.hasMoreElements()) {
			ad = (AccountData) enum1.nextElement();
			
			prefix1 = ad.getPrefix();
			if (!CommonFunction.isEmptyString(prefix1) || !CommonFunction.isEmptyString(prefix)) {
				if (!CommonFunction.stringsAreEqual(prefix1, prefix)) {
					continue;
				}
			}

    			if (account != null && !CommonFunction.stringsAreEqual(ad.getAccount(), account)) {
    				continue;
    			}
    			
    			return ad;
		}
		
		return null;
	}
}
