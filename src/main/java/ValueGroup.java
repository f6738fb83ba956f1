import java.util.Vector;

/**
 * This class maintains the values under a particular group.
 */

class ValueGroup {

private String  name;

public
	Vector	itemList;
	
//	
//	Constructor
//
public  ValueGroup(String n, Vector v) {
	name=n;
	itemList=v;
	}


//	
//	Method Name:
//		getName
//
//	Parameters:
//		NONE
//	Return Value:
//		The name of the group.
//
public  String getName() {
	return name;
	}

//	
//	Method Name:
//		getItemList
//
//	Parameters:
//		NONE
//	Return Value:
//		The list of items in the group.
//
public  Vector getItemList() {
	return itemList;
	}
}
