
/**
 * Orders question packets by userName case-sensitively; if either user name is null, this throws
 * NullPointerException.
 */
public class MasterQuestionPacketComparator implements Comparator {
    public int compare( Object obj1, Object obj2) {
        return( ((MasterQuestionPacket)obj1).userName().compareTo(
                ((MasterQuestionPacket)obj2).userName()));
    }
}
