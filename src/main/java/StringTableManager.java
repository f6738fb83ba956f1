/*
 * Holds fixed display lists and their parallel code lists as public static Vectors, filled once by
 * the static initializer when the class is first initialized. A description at index i pairs with
 * the code at the same index in its partner list, for example statusList index 1 "Completed" with
 * statusCodeList index 1 "C". For that reason, each pair must keep the same order and length.
 * invertedLogicalList and dateUnitList have no code list of their own.
 */
import java.util.Vector;

/**
 * This class contains tables of predefined codes and descriptions
 * in the form of parallel description and code lists.
 */

public class StringTableManager
{
  public static Vector statusList;
  public static Vector statusCodeList;
  /**
   * This list is created at its declaration; all the others are created in the static block. All
   * are public and mutable, so a change made by any caller is seen everywhere.
   */
  public static Vector masterStatusList = new Vector(2);
  public static Vector masterStatusCodeList;
  public static Vector typeList;
  public static Vector typeCodeList;
  public static Vector restatementList;
  public static Vector restatementCodeList;
  public static Vector openList;
  public static Vector openCodeList;
  public static Vector logicalList;
  public static Vector logicalCodeList;
  public static Vector invertedLogicalList;
  public static Vector matchingMethodList;
  public static Vector matchingMethodCodeList;
  public static Vector recordTypeList;
  public static Vector recordTypeCodeList;
  public static Vector dateUnitList;

  static
  {
    // The master lists omit "Posted", which statusList below has at index 0. As a result,
    // "Completed" is index 0 here but index 1 there.
    masterStatusList.addElement("Completed");
    masterStatusList.addElement("Suspended");

    masterStatusCodeList = new Vector(2);
    masterStatusCodeList.addElement("C");
    masterStatusCodeList.addElement("S");

    statusList = new Vector(3);
    statusList.addElement("Posted");
    statusList.addElement("Completed");
    statusList.addElement("Suspended");
    statusCodeList = new Vector(3);
    statusCodeList.addElement("P");
    statusCodeList.addElement("C");
    statusCodeList.addElement("S");

    typeList = new Vector(2);
    typeList.addElement("Actual");
    typeList.addElement("Budget");
    typeCodeList = new Vector(2);
    typeCodeList.addElement("A");
    typeCodeList.addElement("B");

    restatementList = new Vector(2);
    restatementList.addElement("Regular");
    restatementList.addElement("Restatement");
    restatementCodeList = new Vector(2);
    // The code for "Regular" is a single space, not an empty string; recordTypeCodeList uses the
    // same convention.
    restatementCodeList.addElement(" ");
    restatementCodeList.addElement("R");

    recordTypeList = new Vector(4);
    recordTypeList.addElement("Regular");
    recordTypeList.addElement("Payment");
    recordTypeList.addElement("Discount");
    recordTypeList.addElement("Bank");
    recordTypeCodeList = new Vector(4);
    recordTypeCodeList.addElement(" ");
    recordTypeCodeList.addElement("P");
    recordTypeCodeList.addElement("D");
    recordTypeCodeList.addElement("B");

    openList = new Vector(2);
    openList.addElement("Open");
    openList.addElement("Closed");
    openCodeList = new Vector(2);
    openCodeList.addElement("O");
    openCodeList.addElement("C");

    logicalList = new Vector(2);
    logicalList.addElement("Yes");
    logicalList.addElement("No");
    logicalCodeList = new Vector(2);
    // Codes come from DataBase fields rather than literals, so they follow whatever values
    // DataBase defines.
    logicalCodeList.addElement(DataBase.booleanYes);
    logicalCodeList.addElement(DataBase.booleanNo);

    invertedLogicalList = new Vector(2);
    // Same two labels as logicalList but in reverse order, with "No" at index 0.
    invertedLogicalList.addElement("No");
    invertedLogicalList.addElement("Yes");

    matchingMethodList = new Vector(2);
    matchingMethodList.addElement("Automatic");
    matchingMethodList.addElement("Hand-picked");
    matchingMethodCodeList = new Vector(2);
    matchingMethodCodeList.addElement("A");
    // "Hand-picked" pairs with code "S", not a code taken from its label.
    matchingMethodCodeList.addElement("S");

    dateUnitList = new Vector(4);
    // Index 0 to 3 run from the smallest unit to the largest.
    dateUnitList.addElement("Days");
    dateUnitList.addElement("Weeks");
    dateUnitList.addElement("Months");
    dateUnitList.addElement("Years");
  }
}
