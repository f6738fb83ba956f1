/*
 * Keeps a name and a contents Vector set in the constructor; the getter returns that same Vector
 * uncopied.
 */
import java.util.Vector;

// holds a document's name and its contents
class DocumentData
{
   private String docName;
   private Vector contentsArray;

   public DocumentData( String n, Vector a )
   {
      docName = n;
      contentsArray = a;
   }

   public String getName()
   {
      return docName;
   }

   public Vector getDocumentContentsArray()
   {
      return contentsArray;
   }
}
