/** This interface is used for communication with StepForward database
 *
 */

public interface SFConstants {

    // Login return codes    
    public static final int LOGIN_VALID = 0;
    /**
     * Login results run from LOGIN_VALID at 0 to 5, so any nonzero value is a failure. The two
     * connection-limit codes continue the same numbering.
     */
    public static final int NO_SUCH_USER = 1;
    public static final int BAD_PASSWORD = 2;
    public static final int NO_SUCH_DATABASE = 3;
    
    public static final int NO_MORE_CONNECTS = 4;
    public static final int NO_MORE_CONNECTS_TO_DB = 5;    
    
    // Classes of graphic boxes
    public static final int SF_GRAPHIC_BOX_CLASS = -1; //empty box for spacing
    /**
     * Box class codes start at -1 for the spacing box, so they cannot serve directly as array
     * indexes.
     */
    public static final int SF_GRAPHIC_FIELD_BOX_CLASS = 0; //textfields, popups    
    public static final int SF_GRAPHIC_DISPLAY_FIELD_BOX_CLASS = 1;	//same, only for display
    public static final int SF_GRAPHIC_DETAIL_FIELD_BOX_CLASS = 2;		//not a box, a special field
    public static final int SF_GRAPHIC_CHANGE_FIELD_BOX_CLASS = 3;		//popup
    public static final int SF_GRAPHIC_IMAGE_DISPLAY_CLASS = 4;			//logo field
    public static final int SF_GRAPHIC_TITLE_FIELD_CLASS = 5;			//not a box, just a title
    public static final int SF_GRAPHIC_GROUP_BOX_CLASS = 6;				//titled or untitled group of boxes
    public static final int SF_DETAIL_COLUMN_DATA_CLASS = 7;			//data for columns with listbrowser    

	

  // box type codes

	public static final int TEXTFIELD = 0;
	/**
	 * Box type codes 0 to 6 are numbered apart from the box class codes, so the same number means
	 * different things in the two sets.
	 */
	public static final int BUTTON = 1;
	public static final int POPUP = 2;
	public static final int NOTEFIELD = 3;
	public static final int IMAGEFIELD = 4;   
  public static final int COMBO = 5;   
  public static final int DETAIL = 6;
  
  // some special box numbers
  public static final short DOCTYPE = 3;
  /**
   * These special box numbers are shorts rather than ints, and run without gaps from DOCTYPE at 3
   * to DOCTXNO at 8.
   */
  public static final short DOCSTATUS = 4;
  public static final short DOCUSER = 5;
  public static final short DOCDATE = 6;
  public static final short DOCTIME = 7;
  public static final short DOCTXNO = 8;

	//border (title) positions
	public static final int TITLE_AT_TOP = 0;
	/**
	 * Title positions skip 4, with TITLE_NOT_USED at 5, so the range 0 to 3 covers exactly the
	 * four real positions.
	 */
	public static final int TITLE_AT_BOTTOM = 1;
	public static final int TITLE_AT_LEFT = 2;
	public static final int TITLE_AT_RIGHT = 3;
	public static final int TITLE_NOT_USED = 5;
	
	// border styles for NextStep
	public static final int NSNoBorder = 0;
	/**
	 * Border styles run from 0, no border, to 4.
	 */
	public static final int NSLineBorder = 1;
	public static final int NSBezelBorder = 2;
	public static final int NSGrooveBorder = 3;
	public static final int NSButtonBorder = 4;
		
	// text aligment for NextStep
	public static final int NSLeftTextAlignment = 0;
	/**
	 * Alignment codes run without gaps from 0 to 4.
	 */
	public static final int NSRightTextAlignment = 1;
	public static final int NSCenterTextAlignment = 2;
	public static final int NSJustifiedTextAlignment = 3;
	public static final int NSNaturalTextAlignment = 4;

	// text position of Box title for NextStep
	public static final int NSNoTitle = 0;		
	/**
	 * Title positions run from 0, no title, to 6, in order from above the top down to below the
	 * bottom.
	 */
	public static final int NSAboveTop = 1;		
	public static final int NSAtTop = 2; 			
	public static final int NSBelowTop = 3; 		
	public static final int NSAboveBottom = 4;		
	public static final int NSAtBottom = 5; 		
	public static final int NSBelowBottom = 6; 

	// DUPLICATE_ATTITUDE types
	public static final int ASK = 0;
	/**
	 * The ordinary duplicate choices run from 0 to 4. The two display modes sit at 254 and 255,
	 * the top values of an unsigned byte, well apart from them.
	 */
	public static final int SUGGEST = 1;
	public static final int REPEAT = 2;
	public static final int SKIP = 3;
	public static final int LOCK = 4;
	public static final int DISPLAY_AND_TRIGGER = 0xFE; // 254
	public static final int DISPLAY_ONLY = 0xFF; // 255
	
	// access codes constants
	public static final int NO_ACCESS = 0;
	/**
	 * Access levels run from 0 to 2. UNKNOWN_ACCESS uses 255, the same value as DISPLAY_ONLY.
	 */
	public static final int READ_ONLY = 1;
	public static final int READ_WRITE = 2;
	public static final int UNKNOWN_ACCESS = 0xFF; //255

	public static final int COMMON = 0;
	public static final int EXTRA = 1;
	public static final int CHANGE = 2;
	
	/**
	 * These three markers are negative, so they never equal any of the non-negative codes in this
	 * interface.
	 */
	public static final int EMPTY = -3;
	public static final int INVALID = -2;	
	public static final int UNKNOWN = -1;	
    
  // Data types
       
	public static final int DATE = 0;
	/**
	 * Data type codes form one sequence with no gaps, from DATE at 0 to PASSWORD at 23, even
	 * though comments split them into groups.
	 */
	public static final int TEXT = 1;
	public static final int INTEGER = 2;
	public static final int FLOAT = 3;
	public static final int MONEY = 4;
    
	public static final int GL = 5;

	public static final int LOGICAL = 6;
   	public static final int ACCPERIOD = 7;
    
   	public static final int GLACCLIST = 8;
    
   	public static final int GLPREFIX = 9;
	public static final int GLNUMBER = 10;

    
    public static final int TIME = 11;
    public static final int SHORT = 12;
    public static final int TINY = 13;

    public static final int SEARCHKEY = 14;
    public static final int GLACCGROUP = 15;

    public static final int FILENAME = 16;
    public static final int BINARYOBJECT = 17;
    public static final int NOTE = 18;
    public static final int IMAGE = 19;
    public static final int SLNUMBER = 20;

    // java classes
    public static final int DATETIME = 21;
    /**
     * The java class types continue the data type numbering at 21 to 23, straight after SLNUMBER
     * at 20.
     */
    public static final int NSOBJECT = 22;
    public static final int PASSWORD = 23;
    
	public static final int MAXBUNDLE = 20;
	public static final int MAXLENGTH = 255;
		
	/**
	 * Row kinds: DATA is 0, DIVIDER is 1 and HIDDEN is 2.
	 */
	public static final int DATA = 0;
	public static final int DIVIDER = 1;
	public static final int HIDDEN = 2;
    
    // sort direction
    public static final int ASC = 0;
    /**
     * Sort direction: ASC is 0 and DESC is 1.
     */
    public static final int DESC = 1;

    //VALUE LISTS SECTION
    public static final int EQUALS = 0;
    /**
     * Comparison codes form one sequence from 0 to 12. BETWEEN and BETWEEN_AND are two distinct
     * codes, 6 and 7.
     */
    public static final int GREATER = 1;
    public static final int LESS = 2;
    public static final int GREATEROREQUAL = 3;
    public static final int LESSOREQUAL = 4;
    public static final int NOTEQUALS = 5;
    public static final int BETWEEN = 6;
    public static final int BETWEEN_AND = 7;    
    public static final int LIKE = 8;               
    public static final int NOTLIKE = 9;    
    public static final int RUNTIME = 10;    
    public static final int ACCTLIST = 11;    
    public static final int SEARCHSTR = 12;        
    
    
  /**
   * TRANSACTION is a String, unlike the int codes around it.
   */
  public static final String TRANSACTION = "SF_TXVTransaction";    
    
	public static final int APP_NONE = 0;
	/**
	 * Application codes cover every value from APP_NONE at 0 to DATA_SECURITY at 29, with no gaps
	 * or repeats.
	 */
	public static final int GL_TEMPLATES = 1;
	public static final int SL_TEMPLATES = 2;
	public static final int TX_TEMPLATES = 3;
	public static final int GLOBAL_PROCEDURES = 4;
	public static final int SL_PROCEDURES = 5;
	public static final int TX_PROCEDURES = 6;
	public static final int USER_FUNCTIONS = 7;
	public static final int ACCOUNT_STRUCTURE = 8;
	public static final int ACCOUNT_CHART = 9;
	public static final int ACCOUNT_HEADERS = 10;
	public static final int SOURCE_DOCUMENTS = 11;
	public static final int ACCOUNT_LISTS = 12;
	public static final int ACCOUNT_GROUPS = 13;
	public static final int VALUE_LISTS = 14;
	public static final int FISCAL_PERIODS = 15;
	public static final int DATE_FORMATS_EDIT = 16;
	public static final int PRINT_TEMPLATES = 17;
	public static final int REPORT_PROCS = 18;
	public static final int PROCESS_PROCS = 19;
	public static final int REPORT_WRITER = 20;
	public static final int PROCESS_RUNNER = 21;
	public static final int MASTER_DATA_ENTRY = 22;
	public static final int TX_DATA_ENTRY = 23;
	public static final int CREATE_DATABASE = 24;
	public static final int DROP_DATABASE = 25;
	public static final int TRANSFER_DATABASE = 26;
	public static final int USER_CONTROL = 27;
	public static final int USER_RIGHTS = 28;
	public static final int DATA_SECURITY = 29;
    
    /**
     * NEWCRITERIA is a String, unlike the int codes around it.
     */
    public static final String NEWCRITERIA = "New search criteria";
        // Virtual account types

    public static final int GLPREFIX_OR_STAR = 98;
    /**
     * Virtual account types use 98 and 99, outside the data type range of 0 to 23, so they differ
     * from GLPREFIX (9) and GLNUMBER (10).
     */
    public static final int GLNUMBER_OR_STAR = 99;    
    
    // string modes
    public static final int SM_USER_CASE = 0;
    /**
     * String modes run from 0, the user's own case, to 4.
     */
    public static final int SM_UPPER_CASE = 1;
    public static final int SM_CAPITALIZE_FIRST_LETTER = 2;
	public static final int SM_CAPITALIZE_WORDS = 3;
	public static final int SM_LOWER_CASE = 4;
    
    // special tags
    public static final int NONE = -1;

    // document editing modes
    public static final int SAVE = 0;
    /**
     * ALLOCATE is defined as SAVE, so both equal 0 and a switch over these modes cannot have
     * separate cases for them.
     */
    public static final int ALLOCATE = SAVE;
    public static final int OPEN = 1;
    public static final int CANCEL = 2;
	public static final int SELECT = 3;

    // record operation modes
    public static final int NEW_RECORD_MODE = 0;
    /**
     * Record modes run from 0 to 3.
     */
    public static final int SEARCH_RECORD_MODE = 1;
    public static final int CLONE_RECORD_MODE = 2;
	public static final int CHANGE_RECORD_MODE = 3;

    // allocation method constants
    public static final byte ALLOC_NONE = 0;
    /**
     * Allocation methods are bytes from 0 to 2.
     */
    public static final byte ALLOC_BOTH = 1;
    public static final byte ALLOC_FUTURE = 2;

    // new page flag
    public static final int NEWPAGEFLAG = -1;

    //--- Report generator things
    //vertical texts types
    public static final int STATIC = 0;
    /**
     * Report text types run without gaps from 0 to 7.
     */
    public static final int DYNAMIC = 1;
    public static final int DBMASTER = 2;
    public static final int SGMDIVIDER = 3;
    public static final int USTATIC = 4;
    public static final int PAGE = 5;
    public static final int CURRENTDATE = 6;
    public static final int CURRENTTIME = 7;
    
    // process or report run status
    public static final int JOB_LAUNCHING = 0;
    /**
     * Job statuses run from 0 to 5; JOB_SCHEDULED at 4 comes after JOB_COMPLETED at 3.
     */
    public static final int JOB_RUNNING = 1;
    public static final int JOB_FAILED = 2;
    public static final int JOB_COMPLETED = 3;
    public static final int JOB_SCHEDULED = 4;
    public static final int JOB_KILLED = 5;
 
    public static final int SUNDAY_SCHD = 0;
	/**
	 * Day codes start with Sunday at 0 and end with Saturday at 6, one less than the matching
	 * java.util.Calendar day constants.
	 */
	public static final int MONDAY_SCHD = 1;
	public static final int TUESDAY_SCHD = 2;
	public static final int WEDNESDAY_SCHD = 3;
	public static final int THURSDAY_SCHD = 4;
	public static final int FRIDAY_SCHD = 5;
	public static final int SATURDAY_SCHD = 6;

    /**
     * Schedule frequencies reuse the values 0 to 4, so a frequency and a day code cannot be told
     * apart by value alone.
     */
    public static final int MONTHLY_SCHD = 0;
    public static final int WEEKLY_SCHD = 1;
    public static final int DAILY_SCHD = 2;
    public static final int HOURLY_SCHD = 3;
    public static final int MINUTELY_SCHD = 4;

	/**
	 * LAST_DAY is 100, outside the day codes 0 to 6.
	 */
	public static final int LAST_DAY = 100;

    /**
     * Job kinds are bytes: REPORT is 0 and PROCESS is 1.
     */
    public static final byte REPORT = 0;
    public static final byte PROCESS = 1;

    public static final byte NO_MODIFIERS = 0;

    //job process procedure statuses
    public static final int POSTED = 0;
    /**
     * Procedure statuses run from 0 to 7.
     */
    public static final int COMPLETED = 1;
    public static final int SUSPENDED = 2;
    public static final int SYSTEM = 3;
    public static final int SYSTEM_EDITABLE = 4;
  	public static final int SAVED = 5;
  	public static final int DISTURBED = 6;
  	public static final int UNSAVED = 7;
  	
  	// ****** User Rights section ******
  	
	//integer bit masks
	public static final int SF_FREEACCESS = -2;
	/**
	 * The right codes below are consecutive integers from 0 to 18, which fit as bit positions
	 * within an int. SF_FREEACCESS at -2 and SF_NOACCESS at -1 lie outside that range.
	 */
	public static final int SF_NOACCESS = -1;
	public static final int SF_CANBEADMINISTRATOR = 0;
	public static final int SF_CANUSEISB = 1;
	public static final int SF_CANUSERB = 2;
	public static final int SF_CANUSERW = 3;
	
	//Transaction entry
	public static final int SF_CANDOTXDE = 4;
	
	//Administrator section
	public static final int SF_CANDOMDE = 5;
	public static final int SF_CANPOSTREALTIME = 6;
	public static final int SF_CANUSECLOSED = 7;
	public static final int SF_CANMAKEBUNDLE = 8;
	
	// working in RW applications 	
	public static final int SF_CANUSEPB = 9;	
	public static final int SF_CANUSEPR = 10;	
	public static final int SF_CANUPDATEGROUP = 11;	//right to edit groups only
	public static final int SF_CANUPDATELIST = 12;	//right to edit lists only
	
	public static final int SF_CANUPDATEPRTEMPL = 13;	
	public static final int SF_CANUPDATEREPORT = 14;
	public static final int SF_CANUPDATEPROCEDURE = 15;
	public static final int SF_CANUPDATETEMPLATE = 16;
	
	public static final int SF_CANUPDATEFUNCTION = 17;
	public static final int SF_CANUPDATEPROCESS = 18;
	
	//*** END USER RIGHTS ******
  
  
  //GLValidator codes
  
	public static final int GV_SUCCESS = 0;
	/**
	 * Validation results are 0 for success and 1 to 6 for each failure.
	 */
	public static final int GV_PREFIXSHORT = 1;
	public static final int GV_INVALIDPREFIX = 2;
	public static final int GV_UNUSEDPREFIX = 3;
	public static final int GV_INVALIDACCOUNT = 4;
	public static final int GV_UNUSEDACCOUNT = 5;
  	public static final int GV_LOCKEDACCOUNT = 6;
  	
  	//***********************V4CR SECTION************************
	public static final int DOLLAR = 0;
	/**
	 * DOLLAR is 0 and PERCENT is 1.
	 */
	public static final int PERCENT = 1;
 	
	public static final int IGNORE = 0;
	/**
	 * IGNORE, APPLY_ALL and APPLY_ONE run from 0 to 2.
	 */
	public static final int APPLY_ALL = 1;
	public static final int APPLY_ONE = 2;
 	//***********************  END V4CR SECTION  ************************
 	
 	//Net button types
 	public static final byte MINUS = 0;
 	/**
 	 * MINUS is 0 and PLUS is 1, both as bytes.
 	 */
 	public static final byte PLUS = 1;
 	
 	//Net button types
 	public static final byte AUTO = 0;
 	/**
 	 * AUTO and HAND reuse the byte values 0 and 1 of MINUS and PLUS.
 	 */
 	public static final byte HAND = 1;
  
  //budget balancing options
  public static final byte ENTITY_BALANCING = 0;
  /**
   * Balancing options are bytes from 0 to 2.
   */
  public static final byte PERIOD_BALANCING = 1;
  public static final byte PL_BALANCING = 2;
  
}
