/**
 * Describes one field of a date format: its type, width, representation, capitalization and
 * offset. compareTo orders components by ascending offset by subtracting offsets; for example,
 * offsets 4 and 0 compare as 4, which places the second first. toString names type 0 YEAR with YY
 * or YYYY, type 1 MONTH with MM, M, MMM or MONTHNAME, and type 2 DAY with DD or D. Any other type
 * prints only the type label, and an unknown representation leaves its label empty.
 */
public class DateFormatComponent implements Comparable {

  public int offset;
  public int type;
  public int width;
  public int representation;
  public int capitalization;

  public DateFormatComponent(int type, int width, int representation, int capitalization, int offset) {
    this.type = type;
    this.width = width;
    this.representation = representation;
    this.capitalization = capitalization;
    this.offset = offset;
  }

  public int compareTo(Object component) {
    return offset - ((DateFormatComponent)component).offset;
  }

  public String toString() {
    String out = "\ttype = ";

    switch(type) {
      case 0: {
        out += "YEAR";
        out += "\n\trepresentation = ";

        switch(representation) {
          case 0:
            out += "YY";
            break;
          case 1:
            out += "YYYY";
            break;
        }
        break;
      }

      case 1: {
        out += "MONTH";
        out += "\n\trepresentation = ";

        switch(representation) {
          case 0:
            out += "MM";
            break;
          case 1:
            out += "M";
            break;
          case 2:
            out += "MMM";
            break;
          case 3:
            out += "MONTHNAME";
            break;
        }

        break;
      }

      case 2: {
        out += "DAY";
        out += "\n\trepresentation = ";

        switch(representation) {
          case 0:
            out += "DD";
            break;
          case 1:
            out += "D";
            break;
        }

        break;
      }
    }

    return out;
  }
}
