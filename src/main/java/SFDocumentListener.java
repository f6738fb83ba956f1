/**
 * Empty class with no fields or methods; it adds nothing beyond Object.
 */
public class SFDocumentListener {
}
