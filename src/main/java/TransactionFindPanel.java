/*
 * Turns the panel's search and sort rows into SQL filter and order text over SF_TXVTransaction and
 * runs the search on a separate thread. buildWhereClause calls buildSearchString, buildSortOrder
 * and buildTableJoins in that order, because the join step reads searchString and the table lists
 * that the search step fills. The inherited searchString, orderString and whereClause carry text
 * between the steps. doSearch reads the text area, adds "where " where needed, joins tableNameList
 * into tableBuffer and starts a thread whose run passes both to controller.search.
 */
import java.util.Vector;

public class TransactionFindPanel extends FindPanel {
    /**
     * joinString is written by buildTableJoins; tableBuffer is the comma-separated table list
     * built in doSearch and read in run.
     */
    protected String joinString;
    protected String tableBuffer;

    /**
     * The join list holds bare template names and the name list holds full table names; both are
     * kept free of duplicates by addTable and are cleared at the start of each buildSearchString.
     */
    protected Vector tableJoinsListForSearch = new Vector();
    protected Vector tableNameList = new Vector();

    public TransactionFindPanel(FindPanelListener l) {
        super(l);
    }

    public void buildSearchString() {
        tableJoinsListForSearch.removeAllElements();
        tableNameList.removeAllElements();

        searchString = "";
        int searchDataSize = searchData.size();
        boolean firstCriterion = true;
        String setId = null;
        // Decides whether a criterion is prefixed with " and "
        int k = 0;
        for (int i = 0; i < searchDataSize; i++) {
            SearchFieldData criteria = (SearchFieldData) searchData.elementAt(i);
            // Only rows whose isSort is true take part; other rows are skipped without moving k.
            if (!criteria.isSort()) {
                continue;
            }
            // A cellType 2 row links the transaction view to SF_MV plus its set id. For example,
            // id 4 gives "SF_TXVTransaction.SF_IDG = SF_MV4.SF_IDG and SF_TXVTransaction.SF_IDS =
            // SF_MV4.SF_ID". The id is also remembered for later dataType 20 rows.
            if (criteria.cellType() == 2) {
                setId = criteria.comparisonValue();
                if (k != 0)
                    searchString += " and ";
                searchString += "SF_TXVTransaction";
                searchString += ".SF_IDG = SF_MV";
                searchString += setId;
                searchString += ".SF_IDG and ";
                searchString += "SF_TXVTransaction";
                searchString += ".SF_IDS = SF_MV";
                searchString += setId;
                searchString += ".SF_ID";
                firstCriterion = false;
                k++;
                continue;
            }
            // Rows of dataType 2, 3 or 4 with an empty value are dropped, since addValueOfElement
            // would then write nothing usable after the operator.
            if ((criteria.dataType() == 2 || criteria.dataType() == 3
                    || criteria.dataType() == 4)
                    && CommonFunction.isEmptyString(criteria.comparisonValue()))
                continue;
            // comparisonType 6 uses this row and the next as a pair. When the second value is
            // empty, this row is skipped, and the next row then meets the empty-value check above
            // on its own turn. A type 6 row must not be last, or elementAt(i + 1) throws.
            if (criteria.comparisonType() == 6) {
                SearchFieldData nextCriteria = (SearchFieldData) searchData.elementAt(i + 1);
                if ((nextCriteria.dataType() == 2
                        || nextCriteria.dataType() == 3
                        || nextCriteria.dataType() == 4)
                        && CommonFunction.isEmptyString(nextCriteria.comparisonValue()))
                    continue;
            }
            firstCriterion = false;
            if (k != 0)
                searchString += " and ";

            switch (criteria.dataType()) {
                // Uses the set id from the most recent earlier cellType 2 row to name both the
                // SF_MV table and its primary subledger column.
                case 20:
                    String subledger = setId;
                    String name = "SF_MV" + subledger;
                    searchString += name;
                    searchString += ".";
                    String primaryName = GlobalTemplateManager.getPrimarySLFieldSystemName(subledger);
                    searchString += primaryName;
                    addTable(name, tableNameList);
                    break;

                default:
                    // A row with a template reads its column from SF_ET plus the template name and
                    // records both the bare name for the join and the full name for the table
                    // list; otherwise the column comes from the transaction view.
                    if (!CommonFunction.isEmptyString(criteria.template())) {
                        name = "SF_ET" + criteria.template();
                        searchString += name;
                        searchString += ".";
                        addTable(criteria.template(), tableJoinsListForSearch);
                        addTable(name, tableNameList);
                    } else {
                        searchString += "SF_";
                        searchString += "TXVTransaction";
                        searchString += ".";
                    }
                    searchString += criteria.systemName();
                    break;

            }
            searchString += CommonFunction.searchOperator(criteria.comparisonType());
            addValueOfElement(criteria);
            // The second row of a pair is consumed by ++i, so the loop does not handle it again.
            if (criteria.comparisonType() == 6) {
                criteria = (SearchFieldData) searchData.elementAt(++i);
                searchString += " AND ";
                addValueOfElement(criteria);
            }
            k++;
        }
        // Clears any text left when no criterion was written.
        if (firstCriterion)
            searchString = "";
    }

    /**
     * Appends the literal for one criterion: dataType 0 is quoted, with null read as empty; 2, 3,
     * 12 and 13 go in raw; 4 gets DataBase.moneyPrefix; 6 and several named columns swap a display
     * string for its code; 11 is converted by asciiToTime and quoted. Other text is quoted with
     * single quotes doubled, so it's becomes 'it''s'.
     */
    public void addValueOfElement(SearchFieldData criteria) {
        switch (criteria.dataType()) {
            case 0:
                String s = criteria.comparisonValue();
                if (s == null)
                    s = "";
                searchString += ("'" + s + "'");
                break;
            case 2:
            case 3:
            case 12:
            case 13:
                searchString += criteria.comparisonValue();
                break;
            case 4:
                searchString += DataBase.moneyPrefix;
                searchString += criteria.comparisonValue();
                break;
            case 6:
                Vector logical = StringTableManager.logicalList;
                Vector logicalCode = StringTableManager.logicalCodeList;
                // type is the number of leading list entries compared; no match appends nothing.
                int type = 2;
                int i;
                for (i = 0; i < type; i++)
                    if (CommonFunction.stringsAreEqual(criteria.comparisonValue(), (String) logical.elementAt(i))) {
                        searchString += (String) logicalCode.elementAt(i);
                        break;
                    }
                break;
            case 11:
                String timeStr = CommonFunction.asciiToTime(criteria.comparisonValue());
                searchString += "'" + timeStr + "'";
                break;
            default:
                searchString += "'";

                if (CommonFunction.stringsAreEqual(criteria.systemName(), "SF_Posted")) {
                    Vector status = StringTableManager.statusList;
                    Vector statusCode = StringTableManager.statusCodeList;
                    // Each lookup compares the value with the first few entries (3 status, 2
                    // document types, 2 restatement, 2 match, 4 record types) and writes the code
                    // at the same index. With no match only the quotes are written, giving ''.
                    for (i = 0, type = 3; i < type; i++)
                        if (CommonFunction.stringsAreEqual(criteria.comparisonValue(), (String) status.elementAt(i))) {
                            searchString += (String) statusCode.elementAt(i);
                            break;
                        }
                } else if (CommonFunction.stringsAreEqual(criteria.systemName(), "SF_DocType")) {
                    Vector docTypes = StringTableManager.typeList;
                    Vector typeCode = StringTableManager.typeCodeList;
                    for (i = 0, type = 2; i < type; i++)
                        if (CommonFunction.stringsAreEqual(criteria.comparisonValue(), (String) docTypes.elementAt(i))) {
                            searchString += (String) typeCode.elementAt(i);
                            break;
                        }
                } else if (CommonFunction.stringsAreEqual(criteria.systemName(), "SF_Restatement")) {
                    Vector r = StringTableManager.restatementList;
                    Vector restatementCode = StringTableManager.restatementCodeList;
                    for (i = 0, type = 2; i < type; i++)
                        if (CommonFunction.stringsAreEqual(criteria.comparisonValue(), (String) r.elementAt(i))) {
                            searchString += (String) restatementCode.elementAt(i);
                            break;
                        }
                } else if (CommonFunction.stringsAreEqual(criteria.systemName(), "SF_MatchStatus")) {
                    Vector open = StringTableManager.openList;
                    Vector openCode = StringTableManager.openCodeList;
                    for (i = 0, type = 2; i < type; i++)
                        if (CommonFunction.stringsAreEqual(criteria.comparisonValue(), (String) open.elementAt(i))) {
                            searchString += (String) openCode.elementAt(i);
                            break;
                        }
                } else if (CommonFunction.stringsAreEqual(criteria.systemName(), "SF_RecordType")) {
                    Vector r = StringTableManager.recordTypeList;
                    Vector recordTypeCode = StringTableManager.recordTypeCodeList;
                    for (i = 0, type = 4; i < type; i++)
                        if (CommonFunction.stringsAreEqual(criteria.comparisonValue(), (String) r.elementAt(i))) {
                            searchString += (String) recordTypeCode.elementAt(i);
                            break;
                        }
                } else {
                    // The database's case-insensitive form is used only when the database supports
                    // case-sensitive search, this panel is not case sensitive and comparisonType
                    // is 8 or 9.
                    if (DataBase.isCaseSensitiveSearchPossible) {
                        if (caseSensitive == false && (criteria.comparisonType() == 8
                                || criteria.comparisonType() == 9)) {
                            String str = DataBase.caseInsensitiveStringFor(criteria.comparisonValue());
                            searchString += str;
                        } else
                            searchString += criteria.comparisonValue().replace("'", "''");
                    } else
                        searchString += criteria.comparisonValue().replace("'", "''");
                }

                // For comparisonType 8 or 9 with a non-empty value, a % goes before the closing
                // quote, so abc becomes 'abc%'.
                if ((criteria.comparisonType() == 8
                        || criteria.comparisonType() == 9)
                        && !CommonFunction.isEmptyString(criteria.comparisonValue()))
                    searchString += "%";
                searchString += ("'");
                break;
        }
    }

    /**
     * Adds s only if no element is equal by stringsAreEqual, keeping the first-insertion order.
     */
    public void addTable(String s, Vector v) {
        boolean alreadySelected = false;
        int numberOfElements = v.size();
        for (int i = 0; i < numberOfElements; i++) {
            if (CommonFunction.stringsAreEqual(s, (String) v.elementAt(i))) {
                alreadySelected = true;
                break;
            }
        }
        if (alreadySelected == false)
            v.addElement(s);
    }

    /**
     * Writes " order by " before the first marked row and commas between rows. sortOrder 1 gives
     * DESC and any other value ASC, e.g. " order by SF_TXVTransaction.SF_Posted
     * DESC,SF_TXVTransaction.SF_DocType ASC".
     */
    public void buildSortOrder() {
        orderString = "";
        boolean firstTime = true;
        int sortDataSize = sortData.size();
        for (int i = 0; i < sortDataSize; i++) {
            SortOrderData order = (SortOrderData) sortData.elementAt(i);
            if (!order.isSort())
                continue;
            if (firstTime) {
                orderString += " order by ";
                firstTime = false;
            } else
                orderString += ",";
            orderString += "SF_";
            orderString += "TXVTransaction";
            orderString += ".";
            orderString += order.systemName();
            String sort;
            switch (order.sortOrder()) {
                case 1:
                    sort = " DESC";
                    break;
                default:
                    sort = " ASC";
                    break;
            }
            orderString += sort;
        }
    }

    /**
     * Must run after buildSearchString, whose table list and text it reads. Each template T adds
     * "SF_TXVTransaction.SF_ID = SF_ETT.SF_ID", led by "where " when there is no search text and
     * by " and " otherwise, with " and" between entries.
     */
    public void buildTableJoins() {
        int numberOfJoins = tableJoinsListForSearch.size();
        if (numberOfJoins > 0) {
            if (CommonFunction.isEmptyString(searchString))
                joinString = "where ";
            else
                joinString = " and ";
            for (int i = 0; i < numberOfJoins; i++) {
                String s = (String) tableJoinsListForSearch.elementAt(i);
                String join = " SF_" + "TXVTransaction" + ".SF_ID = ";
                join += "SF_ET";
                join += s;
                join += ".SF_ID";
                if (i != 0)
                    joinString += " and";
                joinString += join;
            }
        } else
            joinString = "";
    }

    public void buildWhereClause() {
        buildSearchString();
        buildSortOrder();
        buildTableJoins();

        // trim removes the leading space left by " and " or " order by ", so a clause with only
        // sort rows starts with "order by ", the form doSearch leaves without a where prefix.
        whereClause = searchString + joinString + orderString;
        whereClause = whereClause.trim();
    }

    public void doSearch() {
        frame.setVisible(false);
        // The text-area contents are searched, so edits made there take effect. The lower-case
        // comparison also leaves "ORDER BY ..." unprefixed, and an empty text stays empty.
        whereClause = textArea.getText();
        if ((whereClause.length() != 0) && whereClause.toLowerCase().startsWith("order by ") == false)
            whereClause = "where " + whereClause;

        // The table list starts with the transaction view and adds each name from the last
        // buildSearchString, e.g. "SF_TXVTransaction,SF_ETX".
        tableBuffer = "SF_TXVTransaction";
        int numberOfElements = tableNameList.size();
        for (int i = 0; i < numberOfElements; i++) {
            String str = (String) tableNameList.elementAt(i);
            tableBuffer += ",";
            tableBuffer += str;
        }
        // The search runs through run on the new thread, which reads whereClause and tableBuffer
        // as set just above.
        Thread thread = new Thread(this);
        thread.start();
    }

    public void run() {
        controller.search(whereClause, tableBuffer);
    }

    /**
     * Supplies the transaction-specific criteria object that the base panel asks for.
     */
    protected SearchCriteria getSearchCriteria() {
        return new TransactionSearchCriteria();
    }
}
