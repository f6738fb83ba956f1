/*
 * A serializable holder for one condition: two parameter strings, an operator, the name of a value
 * list and a user-defined flag, read and written through plain accessors.
 */
import java.io.Serializable;

public class VisualParameter implements Serializable{

	protected String parameter1;
	protected String parameter2;
	protected String operator;
	protected String valueList;
	protected boolean isUserDefined;

	/**
	 * Sets only the two parameters and the operator. The value list name and the user-defined flag
	 * are left unchanged.
	 */
	public void setParameters(String param1, String param2, String op){
		parameter1 = param1;
		parameter2 = param2;
		operator = op;
	}
	public void setParameter1(String param1){
		parameter1 = param1;
	}
	public void setParameter2(String param2){
		parameter2 = param2;
	}
	public void setOperator(String op){
		operator = op;
	}
	public void setValueListName(String listName){
		valueList = listName;
	}
	public void setUserDefined(boolean isUD){
		isUserDefined = isUD;
	}

	public String getParameter1(){
		return parameter1;
	}
	public String getParameter2(){
		return parameter2;
	}
	public String getOperator(){
		return operator;
	}
	public String getValueListName(){
		return valueList;
	}
	public boolean isUserDefined(){
		return isUserDefined;
	}

    /**
     * Every instance returns the same fixed class name, whatever its fields hold.
     */
    public String getObjCClassName () 
    {
        return "SFWebVisualParameter";
    }		
    
}
