/*
 * Serializable data holder for one parameter: its name, a value list, one or two values, an
 * operator, and int codes for the parameter and data types. It offers only plain getters and
 * setters, with no validation. Until set, every String is null, the type codes are 0 and
 * isUserDefined is false.
 */
import java.io.Serializable;

/**
    Serializable parameter holding a name, values, an operator
    and its parameter and data types.
 */
public class ParameterPacket implements Serializable
{
    protected String      name;
    protected String      valueList;
    protected String      value;
    protected String      operator;
    /**
     * Second value, kept next to operator.
     */
    protected String      value2;
    protected int         parameterType;
    protected int         dataType;
    /**
     * Backs setValueListUserDefined and isValueListUserDefined.
     */
    protected boolean     isUserDefined;
    
    public void setName(String aName){
        name = aName;
    }
    
    public void setParameterType(int aParameterType){
        parameterType = aParameterType;
    }
    
    public void setDataType(int aDataType){
        dataType = aDataType;
    }
    
    public void setValueList(String aValueList){
        valueList = aValueList;
    }
    
    public void setValueListUserDefined(boolean aboolean){
        isUserDefined = aboolean;
    }
    
    public void setValue(String aValue){
        value = aValue;
    }
    
    public void setValue2(String aValue){
        value2 = aValue;
    }
    
    public void setOperator(String anOperator){
        operator = anOperator;
    }

    public String getName(){
        return name;
    }
    
    public String getValueList(){
        return valueList;
    }
    
    public String getValue(){
        return value;
    }
    
    public String getValue2(){
        return value2;
    }
    
    public String getOperator(){
        return operator;
    }
    
    public int getParameterType(){
        return parameterType;
    }
    
    public int getDataType(){
        return dataType;
    }
    
    public boolean isValueListUserDefined(){
        return isUserDefined;
    }
    
    /**
     * Returns the same fixed class-name string whatever the packet's contents.
     */
    public String getObjCClassName()
    {
        return "SFParameterPacket";
    }
    
}
